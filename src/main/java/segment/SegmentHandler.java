/*
 * Marker interface without methods.
 */
package segment;

public interface SegmentHandler {
}
