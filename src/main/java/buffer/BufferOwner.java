package buffer;

/**
 * Marker interface with no members.
 */
public interface BufferOwner {
}
