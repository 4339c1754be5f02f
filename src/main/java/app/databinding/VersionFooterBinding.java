/*
 * Abstract binding that keeps the footer and version code text views, which a subclass finds and
 * passes in that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class VersionFooterBinding extends androidx.databinding.ViewDataBinding {
    public final TextView footerView;
    public final TextView versionCodeView;

    public VersionFooterBinding(View view, TextView textView, TextView textView2) {
        super(null, view, 0);
        this.footerView = textView;
        this.versionCodeView = textView2;
    }
}
