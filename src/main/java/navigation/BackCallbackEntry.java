/*
 * Wraps one a0_2 callback for the entries list of BackDispatchState.
 */
package navigation;

import androidx.fragment.app.a0_2;

public final class BackCallbackEntry {
    public final a0_2 callback;

    public BackCallbackEntry(a0_2 callback) {
        this.callback = callback;
    }
}
