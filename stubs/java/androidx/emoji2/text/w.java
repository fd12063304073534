package androidx.emoji2.text;

import app.backpress.BackDispatchState;
import app.backpress.BackPressCallback;

// Stand-in for the support library's back dispatcher: e the dispatch state, d the back host, c the input.
public final class w {
    public final Object e;
    public final Object d;
    public Object c;

    public w(Object state, Object host) {
        this.e = state;
        this.d = host;
    }

    // a back press on the input
    public void a() {
        ((BackPressCallback) c).handleBackPress();
    }

    // starts a back event for the input
    public void j(Object input, Object event) {
        BackDispatchState state = (BackDispatchState) e;
        state.activeCallback = input;
        state.activeType = -1;
    }
}
