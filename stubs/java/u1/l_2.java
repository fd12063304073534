package u1;

// Stand-in for the HTTP request library's error.
public class l_2 extends Exception {
    public l_2(Throwable cause) {
        super(cause);
    }
}
