package u1;

// Stand-in for the HTTP request library's response listener.
public interface k_2 {
    void a(Object response);
}
