/*
 * Holds one Releasable in a mutable field that can be swapped or cleared.
 */
package source;

public class ReleasableHolder {

    public Releasable resource;

    public ReleasableHolder(Releasable resource) {
        this.resource = resource;
    }
}
