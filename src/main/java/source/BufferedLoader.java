package source;

/**
 * Loader interface that reports loading state and buffered bounds, with calls that act at a given
 * position.
 */
public interface BufferedLoader {
    boolean isLoading();

    long getMinBufferedPosition();

    long getMaxBufferedPosition();

    void reevaluateBuffer(long positionUs);

    boolean drainChildren(long positionUs);
}
