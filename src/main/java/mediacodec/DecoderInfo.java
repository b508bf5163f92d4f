/*
 * Holds a decoder's name, fixed at construction.
 */
package mediacodec;

public final class DecoderInfo {
    public final String name;

    public DecoderInfo(String name) {
        this.name = name;
    }
}
