/*
 * Outcome callback: onLoaded delivers untyped metadata, and onFailed delivers the throwable that
 * stopped loading.
 */
package emojiload;

public interface LoadCallback {
    void onLoaded(Object metadata);

    void onFailed(Throwable t);
}
