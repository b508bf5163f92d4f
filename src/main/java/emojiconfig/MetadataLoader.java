/*
 * Loading contract that reports its outcome through the given LoadCallback.
 */
package emojiconfig;

import emojiload.LoadCallback;

public interface MetadataLoader {
    void load(LoadCallback callback);
}
