package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * footerView takes the first view argument and versionCodeView takes the second.
 */
public abstract class VersionFooterBinding extends androidx.databinding.m_2 {
    public final TextView footerView;
    public final TextView versionCodeView;

    public VersionFooterBinding(View view, TextView textView, TextView textView2) {
        super(0, view, null);
        this.footerView = textView;
        this.versionCodeView = textView2;
    }
}
