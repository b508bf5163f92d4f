package id3;

/**
 * Filter on ID3 frame ids; Id3Decoder keeps only the frames it accepts.
 */
public interface FramePredicate {
    boolean accept(String frameId);
}
