/*
 * Key listener that turns an OK or Enter key press into a click on the view it is attached to.
 */
package app.channels;

import android.view.KeyEvent;
import android.view.View;

public final class KeyNavListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // the remote's OK button and Enter click the focused card
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            return v.performClick();
        }
        // Other keys and key-up events return false, so the system's default handling, such as
        // focus movement, still runs.
        return false;
    }
}
