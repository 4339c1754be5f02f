/*
 * Wraps one inflated app row so the adapter and the click listener reach its views through the
 * data binding.
 */
package app.listing;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AppItemBinding;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final AppItemBinding binding;

    public AppViewHolder(AppItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
