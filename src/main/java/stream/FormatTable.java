/*
 * Maps integer ids to TrackFormats in an unordered HashMap.
 */
package stream;

import java.util.HashMap;
import java.util.Map;

import media.TrackFormat;

public class FormatTable {
    public final Map<Integer, TrackFormat> byId = new HashMap<>();
}
