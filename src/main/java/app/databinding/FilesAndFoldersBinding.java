/*
 * Abstract binding for a screen with a toolbar, back arrow, title and two lists, one for files and
 * one for folders; a subclass supplies the views it finds in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FilesAndFoldersBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView backArrowView;
    public final RecyclerView filesRecyclerView;
    public final RecyclerView foldersRecyclerView;
    public final TextView titleView;
    public final Toolbar toolbar;

    public FilesAndFoldersBinding(View view, ImageView backArrowView, RecyclerView filesRecyclerView,
                                  RecyclerView foldersRecyclerView, TextView titleView, Toolbar toolbar) {
        // Passes no binding component and zero observable fields to the framework.
        super(null, view, 0);
        this.backArrowView = backArrowView;
        this.filesRecyclerView = filesRecyclerView;
        this.foldersRecyclerView = foldersRecyclerView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
}
