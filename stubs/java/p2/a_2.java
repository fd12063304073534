package p2;

// Stand-in for the image loader's request options; d holds the option flags.
public class a_2 implements Cloneable {
    public int d;
    public boolean s;

    public static boolean g(int flags, int flag) {
        return (flags & flag) != 0;
    }

    // a scaling choice; the ImageView's own scale type draws it
    public a_2 h(h2.n_2 downsample, Object transformation) {
        d |= 2048;
        return this;
    }

    // no animation: this stand-in never animates
    public a_2 j() {
        d |= 1 << 20;
        return this;
    }

    // no memory cache: this stand-in keeps none
    public a_2 e() {
        d |= 1 << 21;
        return this;
    }

    @Override
    public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
