/*
 * Abstract binding for a file list screen with a toolbar, back arrow, description text,
 * empty-state text and one list; a subclass finds these views and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilesBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView backArrowView;
    public final RecyclerView filesRecyclerView;
    public final TextView descriptionView;
    public final TextView noDataView;
    public final Toolbar toolbar;

    public FilesBinding(View view, ImageView backArrowView, RecyclerView filesRecyclerView, TextView descriptionView,
                        TextView noDataView, Toolbar toolbar) {
        // No binding component and no observable fields are given to the parent.
        super(null, view, 0);
        this.backArrowView = backArrowView;
        this.filesRecyclerView = filesRecyclerView;
        this.descriptionView = descriptionView;
        this.noDataView = noDataView;
        this.toolbar = toolbar;
    }
}
