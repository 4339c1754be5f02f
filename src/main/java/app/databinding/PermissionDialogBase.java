package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.m_2;

/**
 * Keeps only the root CardView; no other view of this layout gets a field.
 */
public abstract class PermissionDialogBase extends m_2 {
  public final CardView cardView;
  
  public PermissionDialogBase(View paramView, CardView paramCardView) {
    super(0, paramView, null);
    this.cardView = paramCardView;
  }
}
