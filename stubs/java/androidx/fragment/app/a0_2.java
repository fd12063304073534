package androidx.fragment.app;

// Stand-in for the support library's back callback: enabled flag, kind and owner.
public final class a0_2 {
    public boolean b;
    public final int d;
    public final Object e;

    public a0_2(boolean enabled, int kind, Object owner) {
        this.b = enabled;
        this.d = kind;
        this.e = owner;
    }
}
