package h2;

// Stand-in for the image loader's fit-centre transformation.
public final class u_2 {
}
