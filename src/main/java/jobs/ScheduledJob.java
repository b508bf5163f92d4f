/*
 * Unit of work, run through its single execute method.
 */
package jobs;

public interface ScheduledJob {
    void execute();
}
