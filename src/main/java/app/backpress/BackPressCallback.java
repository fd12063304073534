/*
 * Handles a back press for a callback registered with a dispatcher, whose shared BackDispatchState
 * decides what runs. When this callback is the active one and the active type is -1, it clears
 * that state and runs the pending or looked-up entry's callback. With no entry, it runs the host's
 * fallback action instead, and it emits a completion signal after either path. The dispatcher must
 * be set before handleBackPress is called, and every press that gets past that check ends with
 * enabled cleared.
 */
package app.backpress;

import android.widget.Toast;

import androidx.emoji2.text.w;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.s0_2;

import com.example.livetvpractice.MainActivity;

import navigation.BackCallbackEntry;
import navigation.FallbackHandler;

import support.Checks;

public abstract class BackPressCallback {
    public boolean enabled;
    public w dispatcher;

    public final void handleBackPress() {
        w currentDispatcher = dispatcher;
        if (currentDispatcher == null) {
            // Without a dispatcher there is no shared state to read, so the press is reported
            // through Checks.fail and the method returns without touching enabled.
            Checks.fail("This input is not added to any dispatcher.");
            return;
        }
        if (!enabled) {
            currentDispatcher.j(this, null);
        }
        BackDispatchState state = (BackDispatchState) currentDispatcher.e;
        s0_2 host = (s0_2) currentDispatcher.d;
        if (equals(state.activeCallback)) {
            if (-1 == state.activeType) {
                BackCallbackEntry pending = state.pendingEntry;
                if (pending == null) {
                    pending = state.findEntry(-1);
                }
                // The state is reset before the chosen callback runs, so each pending entry is
                // consumed at most once.
                state.pendingEntry = null;
                state.activeType = 0;
                state.activeCallback = null;
                if (pending != null) {
                    a0_2 callback = pending.callback;
                    // A d of 0 hands the press to the fragment manager held in e; any other value
                    // goes to MainActivity's press-again-to-exit logic.
                    switch (callback.d) {
                        case 0:
                            g0_2 fragmentManager = (g0_2) callback.e;
                            fragmentManager.w(true);
                            if (fragmentManager.h.b) {
                                fragmentManager.K();
                            } else {
                                fragmentManager.g.c.a();
                            }
                            break;
                        default:
                            MainActivity activity = (MainActivity) callback.e;
                            // a second press within two seconds closes the activity
                            if (activity.lastActionTime + 2000 > System.currentTimeMillis()) {
                                activity.finish();
                            } else {
                                Toast.makeText(activity, "Press again to exit", Toast.LENGTH_SHORT).show();
                            }
                            // The time is recorded on every press. With presses at 0 ms and 1500
                            // ms the second one finishes the activity, while a press at 2500 ms
                            // only shows the toast again.
                            activity.lastActionTime = System.currentTimeMillis();
                            break;
                    }
                } else {
                    ((FallbackHandler) host.e_2).action.run();
                }
                // Emitted whether an entry's callback or the fallback action ran.
                state.events.emit(CompletionSignal.INSTANCE);
            }
        }
        // Cleared on every path past the dispatcher check, including when this was not the active
        // callback.
        enabled = false;
    }

    public void setEnabled(boolean enabled) {}
}
