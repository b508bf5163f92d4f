/*
 * Receives notice when a preparing period finishes or asks to continue loading.
 */
package period;

public interface PeriodCallback {
    void onPrepared(PreparingPeriod period);

    void onContinueLoadingRequested(PreparingPeriod period);
}
