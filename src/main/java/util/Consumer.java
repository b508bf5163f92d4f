/*
 * Marker interface without methods.
 */
package util;

public interface Consumer {
}
