/*
 * Abstract binding for a screen with a toolbar, back arrow, title, profile image and a list; the
 * subclass that inflates the layout supplies each view to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView backArrowView;
    public final TextView titleView;
    public final ImageView profileView;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ListToolbarBinding(View view, ImageView backArrowView, TextView titleView, ImageView profileView,
                              RecyclerView recyclerView, Toolbar toolbar) {
        // Zero observable fields and no binding component are passed on.
        super(null, view, 0);
        this.backArrowView = backArrowView;
        this.titleView = titleView;
        this.profileView = profileView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
