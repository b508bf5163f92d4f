/*
 * Empty marker interface with no declared methods.
 */
package jobs;

public interface JobOwner {
}
