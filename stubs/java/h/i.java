package h;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.t;

// Stand-in for the compat activity of the support library: an Activity with a fragment manager.
public class i extends android.app.Activity {
    private final g0_2 fragmentManager = new g0_2(new t(this));

    public g0_2 k() {
        return fragmentManager;
    }
}
