/*
 * Abstract binding that holds the image and title views of one app item, which a subclass finds
 * and passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AppItemBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView appImageView;
    public final TextView appTitleView;

    public AppItemBinding(View view, ImageView appItem, TextView textView) {
        super(null, view, 0);
        this.appImageView = appItem;
        this.appTitleView = textView;
    }
}
