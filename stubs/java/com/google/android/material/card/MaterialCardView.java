package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for the Material components card: a plain FrameLayout.
public class MaterialCardView extends FrameLayout {
    /**
     * Draws no rounded corners, elevation or stroke, unlike MaterialCardView.
     */
    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
