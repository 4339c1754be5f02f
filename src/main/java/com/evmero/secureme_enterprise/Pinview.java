package com.evmero.secureme_enterprise;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * PIN entry view of pin_screen: a row of one-character, masked boxes. Focus moves to the next box
 * as each one is filled; a click on the row focuses the first empty box.
 */
public class Pinview extends LinearLayout implements PinviewMarker, TextWatcher {
    public static final int PIN_LENGTH = 4;

    public final List<EditText> editTexts = new ArrayList<>();
    public View.OnClickListener clickListener;
    // Cleared on every touch of a box (PinviewTouchListener).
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
