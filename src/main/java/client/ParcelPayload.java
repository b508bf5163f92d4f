/*
 * Parcelable sub-interface that adds no members.
 */
package client;

import android.os.Parcelable;

public interface ParcelPayload extends Parcelable {
}
