/*
 * Empty class with no state or behavior of its own.
 */
package source;

public class MediaLoadData {
}
