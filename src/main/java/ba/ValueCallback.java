/*
 * Marker sub-interface of ConsumerCallback that adds no members.
 */
package ba;

import p1.ConsumerCallback;

public interface ValueCallback extends ConsumerCallback {
}
