package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

// Stand-in for the Material components button: a plain Button.
public class MaterialButton extends Button {
    /**
     * Has no ripple, icon or Material background, unlike MaterialButton.
     */
    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
