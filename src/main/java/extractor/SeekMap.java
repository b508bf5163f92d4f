/*
 * Marker interface with no methods, implemented by the constant-bitrate and unseekable maps.
 */
package extractor;

public interface SeekMap {
}
