/*
 * Callback that maps an arbitrary value to an integer rank.
 */
package mediacodec;

public interface DecoderSelector {
    int rankDecoder(Object value);
}
