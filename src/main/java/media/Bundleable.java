/*
 * Marker interface with no methods, implemented by types such as Format and MediaGroup.
 */
package media;

public interface Bundleable {
}
