/*
 * Marker interface without methods.
 */
package views;

public interface ViewHost {
}
