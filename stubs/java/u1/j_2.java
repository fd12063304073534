package u1;

// Stand-in for the HTTP request library's error listener.
public interface j_2 {
    void b(l_2 error);
}
