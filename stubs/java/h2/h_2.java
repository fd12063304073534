package h2;

// Stand-in for the image loader's centre-crop transformation.
public final class h_2 {
}
