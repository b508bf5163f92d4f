/*
 * Mutable pair of an untyped target and an int type code.
 */
package t1;

public final class Channel {
    public Object target;
    public int type;

    public Channel(Object target, int type) {
        this.target = target;
        this.type = type;
    }
}
