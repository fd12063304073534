/*
 * Single-method interface for anything that can scroll to a position.
 */
package scroll;

public interface ScrollTarget {
    void scrollTo(int position);
}
