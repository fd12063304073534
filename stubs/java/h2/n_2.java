package h2;

// Stand-in for the image loader's downsampling choices: b fit centre, c centre inside, d centre outside.
public final class n_2 {
    public static final n_2 b = new n_2();
    public static final n_2 c = new n_2();
    public static final n_2 d = new n_2();
}
