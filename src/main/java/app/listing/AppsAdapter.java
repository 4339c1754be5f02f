/*
 * Shows installed apps in a RecyclerView: each row gets the app's name, its icon loaded by Glide,
 * and a kind 0 ActionClickListener that opens the app when tapped. The count, the binding and the
 * click lookup all read the apps list, and getFilter hands this adapter to SearchFilter.
 */
package app.listing;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.home.ActivityReference;
import com.evmero.secureme_enterprise.home.AppsInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import filter.SearchFilter;

import java.util.ArrayList;

import app.databinding.AppItemBinding;

public final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Gives the click listener the MainActivity it uses to hide the keyboard and start the app.
     */
    public final ActivityReference activityReference;
    public ArrayList filteredApps;
    public ArrayList apps;

    public AppsAdapter(ArrayList apps, ArrayList filteredApps, ActivityReference activity) {
        this.apps = apps;
        this.activityReference = activity;
        this.filteredApps = filteredApps;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return position;
    }

    @Override
    public final int getItemCount() { return this.apps.size(); }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        int kind = 0;
        AppItemBinding binding = viewHolder.binding;
        // Reads the row from apps through the holder's position rather than the position argument.
        binding.appTitleView.setText(((AppsInfo) this.apps.get(viewHolder.getPosition())).getAppName());

        View root = viewHolder.itemView;
        Context context = root.getContext();

        // The icon Uri is requested through Glide with DiskCacheStrategy.DATA, and ic_logo_without_bg
        // is also passed to the request.
        Uri image = ((AppsInfo) this.apps.get(viewHolder.getPosition())).getAppIcon();
        Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.ic_logo_without_bg).into(binding.appImageView);

        View view = viewHolder.itemView;
        // Kind 0 tells the listener to treat this adapter and holder as the app-launch pair.
        view.setOnClickListener(new ActionClickListener(kind, this, viewHolder));
    }

    @Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        AppItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.recyclerview_apps_item, parent, false);
        return new AppViewHolder(binding);
	}

    @Override
    public final Filter getFilter() {
        return new SearchFilter(this);
    }
}
