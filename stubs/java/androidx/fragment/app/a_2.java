package androidx.fragment.app;

// Stand-in for the support library's fragment transaction: replace, then commit.
public final class a_2 {
    private final g0_2 manager;
    private Fragment fragment;

    public a_2(g0_2 manager) {
        this.manager = manager;
    }

    public void f(Fragment fragment) {
        this.fragment = fragment;
    }

    public void b() {
        manager.enqueue(fragment);
    }
}
