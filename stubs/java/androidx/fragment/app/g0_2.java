package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

// Stand-in for the support library's fragment manager: shows one fragment at a time in the container.
public final class g0_2 {
    public final t g;
    public final a0_2 h = new a0_2(false, 0, this);
    public int container;
    public Fragment shown;
    private final ArrayList<Fragment> pending = new ArrayList<>();

    public g0_2(t host) {
        this.g = host;
    }

    void enqueue(Fragment fragment) {
        pending.add(fragment);
        new Handler(Looper.getMainLooper()).post(() -> w(true));
    }

    // runs the committed replacements
    public boolean w(boolean allowStateLoss) {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            Fragment fragment = pending.remove(0);
            if (shown != null) {
                shown.v = null;
            }
            fragment.v = g;
            ViewGroup box = ((Activity) g.f).findViewById(container);
            box.removeAllViews();
            box.addView(fragment.onCreateView(LayoutInflater.from(g.f), box));
            shown = fragment;
        }
        return ran;
    }

    // pops the back stack; no transaction here is added to one, so there is nothing to pop
    public boolean K() {
        return false;
    }
}
