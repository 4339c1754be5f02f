package com.evmero.secureme_enterprise;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * PIN entry view of pin_screen: a row of one-character, masked boxes. Focus moves to the next box
 * as each one is filled; a click on the row focuses the first empty box. The delete key in an empty
 * box moves back to the previous box and clears it.
 */
public class Pinview extends LinearLayout implements PinviewMarker, TextWatcher, View.OnKeyListener {
    public static final int PIN_LENGTH = 4;

    public final List<EditText> editTexts = new ArrayList<>();
    public View.OnClickListener clickListener;
    // Set while a delete press that began in an empty box is down; cleared when it is released and
    // on every touch of a box (PinviewTouchListener), which cancels it.
    public boolean keyPressed;
    public final PinviewInputType inputType = PinviewInputType.NUMBER;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < PIN_LENGTH; i++) {
            EditText editText = new EditText(context);
            editText.setLayoutParams(new LayoutParams(size, LayoutParams.WRAP_CONTENT));
            editText.setGravity(Gravity.CENTER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setInputType(inputType == PinviewInputType.NUMBER ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
            editText.setTransformationMethod(new PasswordTransformation());
            editText.setOnTouchListener(new PinviewTouchListener(this));
            editText.addTextChangedListener(this);
            editText.setOnKeyListener(this);
            editTexts.add(editText);
            addView(editText);
        }
        super.setOnClickListener(new PinviewNextFocusListener(this));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Called by PinviewNextFocusListener after it has moved the focus.
        clickListener = listener;
    }

    /** The characters entered so far, box by box. */
    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (EditText editText : editTexts) {
            value.append(editText.getText());
        }
        return value.toString();
    }

    /** A delete in a filled box deletes its character as usual; one in an empty box moves back on release. */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        int index = editTexts.indexOf(view);
        if (keyCode != KeyEvent.KEYCODE_DEL || index <= 0) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            keyPressed = editTexts.get(index).length() == 0;
            return keyPressed;
        }
        if (event.getAction() != KeyEvent.ACTION_UP || !keyPressed) {
            return false;
        }
        keyPressed = false;
        EditText previous = editTexts.get(index - 1);
        previous.requestFocus();
        previous.setText("");
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 1) {
            post(new PinviewRefocusTask(this));
        }
    }
}
