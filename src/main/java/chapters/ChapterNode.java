/*
 * Holds one chapter entry's start time, response code, request count, per-item states, URIs and
 * times, start position and server-side flag. Its eight fields are paired with the eight FIELD_
 * keys. CREATOR is a shared MultiRoleAdapter built with 11. The states, uris and times arrays are
 * kept by reference, so later changes by the caller show through the node.
 */
package chapters;

import android.net.Uri;

import media.BundleCreator;
import media.Bundleable;

public class ChapterNode implements Bundleable {

    public static final String FIELD_START_TIME = "0";
    public static final String FIELD_RESPONSE_CODE = "1";
    public static final String FIELD_REQUEST_COUNT = "2";
    public static final String FIELD_URIS = "3";
    public static final String FIELD_STATES = "4";
    public static final String FIELD_TIMES = "5";
    public static final String FIELD_START_POSITION = "6";
    public static final String FIELD_SERVER_SIDE = "7";
    public static final BundleCreator CREATOR = new app.media.sources.MultiRoleAdapter(11);

    public final long startTime;
    public final int responseCode;
    public final int requestCount;
    public final int[] states;
    public final Uri[] uris;
    public final long[] times;
    public final long startPosition;
    public final boolean serverSide;

    public ChapterNode(long startTime, int responseCode, int requestCount, int[] states, Uri[] uris, long[] times,
            long startPosition, boolean serverSide) {
        this.startTime = startTime;
        this.responseCode = responseCode;
        this.requestCount = requestCount;
        this.states = states;
        this.uris = uris;
        this.times = times;
        this.startPosition = startPosition;
        this.serverSide = serverSide;
    }
}
