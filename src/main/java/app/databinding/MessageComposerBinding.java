package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Holds only the attachment view, which the subclass supplies.
 */
public abstract class MessageComposerBinding extends androidx.databinding.m_2 {

    public final ImageView attachmentView;

    public MessageComposerBinding(View view, ImageView imageView) {
        super(0, view, null);
        attachmentView = imageView;
    }

}
