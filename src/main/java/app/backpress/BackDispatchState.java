/*
 * Keeps the state for dispatching back presses: a list of BackCallbackEntry objects searched from
 * the newest, the active callback and its type, a pending entry, and an Events sink that keeps
 * only the latest event it was given.
 */
package app.backpress;

import java.util.ArrayList;

import navigation.BackCallbackEntry;

public final class BackDispatchState {
    public Object activeCallback;
    public int activeType;
    public BackCallbackEntry pendingEntry;
    public final ArrayList<BackCallbackEntry> entries = new ArrayList<>();
    public final Events events = new Events();

    // the last registered entry whose callback is enabled
    public BackCallbackEntry findEntry(int type) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).callback.b) {
                return entries.get(i);
            }
        }
        // Null when the list is empty or no entry qualifies.
        return null;
    }

    public static final class Events {
        public Object last;

        public void emit(Object event) {
            last = event;
        }
    }
}
