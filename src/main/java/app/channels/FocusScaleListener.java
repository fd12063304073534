/*
 * Enlarges a focused view to 105 percent and full opacity, and returns an unfocused one to normal
 * size at 95 percent.
 */
package app.channels;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setScaleX(1.05f);
            v.setScaleY(1.05f);
            v.setAlpha(1.0f);
        } else {
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
            v.setAlpha(0.95f);
        }
    }
}
