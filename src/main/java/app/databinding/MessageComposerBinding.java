/*
 * Abstract binding that holds one image view, the attachment icon, which a subclass passes in
 * after finding it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class MessageComposerBinding extends androidx.databinding.ViewDataBinding {

    public final ImageView attachmentView;

    public MessageComposerBinding(View view, ImageView imageView) {
        super(null, view, 0);
        attachmentView = imageView;
    }

}
