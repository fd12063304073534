package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// Stand-in for the support library's Fragment: a view maker that knows its host while it is added.
public class Fragment {
    public t v;

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public final h.i f() {
        return v == null ? null : (h.i) v.f;
    }

    public final boolean l() {
        return v != null;
    }
}
