package androidx.fragment.app;

import android.content.Context;

import androidx.emoji2.text.w;

// Stand-in for the support library's fragment host: its context and the back dispatcher.
public final class t {
    public final Context f;
    public w c;

    public t(Context context) {
        this.f = context;
    }
}
