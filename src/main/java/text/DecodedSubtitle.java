/*
 * Marker interface with no methods for what a subtitle decoder returns.
 */
package text;

public interface DecodedSubtitle {
}
