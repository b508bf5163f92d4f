/*
 * Parcelable request carrying one JSON string as the parcel's only value; describeContents reports
 * no special objects such as file descriptors.
 */
package payment;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadyToPayRequest implements Parcelable {
    public final String json;

    public ReadyToPayRequest(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
