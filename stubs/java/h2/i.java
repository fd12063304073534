package h2;

// Stand-in for the image loader's centre-inside transformation.
public final class i {
}
