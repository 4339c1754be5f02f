package app.listing;

import recycler.ItemHolder;

import app.databinding.AppItemBinding;

/**
 * Keeps the binding so bind code can reach the row views; the binding's root becomes itemView.
 */
public final class AppViewHolder extends ItemHolder {
    public final AppItemBinding binding;

    public AppViewHolder(AppItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
