package androidx.fragment.app;

// Stand-in for the support library's back host: holds the fallback run when no callback takes a press.
public final class s0_2 {
    public final Object e_2;

    public s0_2(Object fallback) {
        this.e_2 = fallback;
    }
}
