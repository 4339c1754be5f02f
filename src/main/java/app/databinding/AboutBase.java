/*
 * Keeps one layout's text view, image view, toolbar and web view in public final fields for direct
 * access. A subclass supplies the views it has found, and the root goes to ViewDataBinding with no
 * binding component and no observed fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AboutBase extends ViewDataBinding {
  public final TextView aboutUs;
  
  public final ImageView backArrow;
  
  public final Toolbar toolbar;
  
  public final WebView aboutWebView;
  
  public AboutBase(View paramView, TextView paramTextView, ImageView paramImageView, Toolbar paramToolbar, WebView paramWebView) {
    super(null, paramView, 0);
    this.aboutUs = paramTextView;
    this.backArrow = paramImageView;
    this.toolbar = paramToolbar;
    this.aboutWebView = paramWebView;
  }
}
