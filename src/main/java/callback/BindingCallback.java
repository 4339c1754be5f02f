package callback;

import android.view.View;

/**
 * Listener of the data-binding click callback (y_2): the binding runs the click of the view that
 * sourceId names.
 */
public interface BindingCallback {
    void _internalCallbackOnClick(int sourceId, View view);
}
