/*
 * Called when a BufferedLoader asks to continue loading.
 */
package source;

public interface LoaderCallback {
    void onContinueLoadingRequested(BufferedLoader source);
}
