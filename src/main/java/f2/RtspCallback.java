/*
 * Empty marker interface that declares no callback methods.
 */
package f2;

public interface RtspCallback {
}
