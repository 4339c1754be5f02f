/*
 * Abstract binding for the home screen. It keeps the wallpaper, logo, folder, messenger, options
 * and expand icons, a container layout, the root constraint layout and a list. A subclass looks
 * these views up and passes them to the constructor in its parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView expandView;
    public final ImageView folderView;
    public final ImageView logoView;
    public final ImageView messengerView;
    public final RelativeLayout myViewLayout;
    public final ImageView optionsView;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ImageView wallPaperView;

    public HomeBinding(View view, ImageView expandView, ImageView folderView, ImageView logoView, ImageView messengerView,
                       RelativeLayout myViewLayout, ImageView optionsView, ConstraintLayout constraintLayout,
                       RecyclerView recyclerView, ImageView wallPaperView) {
        // Hands the root view to the framework with no binding component and zero observable
        // fields.
        super(null, view, 0);
        this.expandView = expandView;
        this.folderView = folderView;
        this.logoView = logoView;
        this.messengerView = messengerView;
        this.myViewLayout = myViewLayout;
        this.optionsView = optionsView;
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.wallPaperView = wallPaperView;
    }
}
