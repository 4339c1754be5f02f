package com.evmero.secureme_enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.evmero.mysecureme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.PinDialogBinding;

@RunWith(RobolectricTestRunner.class)
public class PinviewTest {

    @Test
    public void masksEachDigitMovesFocusOnAndGivesBackTheDigits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PinDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.pin_screen, null, false);
        activity.setContentView(binding.getRoot());
        Pinview pinview = binding.pinView;

        // A tap on the row focuses the first empty box; each typed digit moves the focus on.
        pinview.performClick();
        for (char digit : "4821".toCharArray()) {
            press(pinview, KeyEvent.KEYCODE_0 + digit - '0');
        }

        assertEquals("4821", pinview.getValue());
        for (int i = 0; i < pinview.getChildCount(); i++) {
            EditText box = (EditText) pinview.getChildAt(i);
            CharSequence shown = box.getTransformationMethod().getTransformation(box.getText(), box);
            assertEquals("\u2022", new StringBuilder(shown).toString());
        }
        EditText last = (EditText) pinview.getChildAt(pinview.getChildCount() - 1);
        assertSame(last, pinview.findFocus());
        // One character per box: more typing into the full last box is dropped.
        last.append("9");
        assertEquals("4821", pinview.getValue());

        // Delete clears the last box; each delete in an empty box moves back and clears that box.
        for (int key : new int[]{KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_7}) {
            press(pinview, key);
        }
        assertEquals("4987", pinview.getValue());
    }

    /** A key pressed and released in the focused box, as a keyboard sends it. */
    private static void press(Pinview pinview, int keyCode) {
        pinview.findFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        pinview.findFocus().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
