/*
 * Holds an array of ChapterNode entries with a first time, a last time and a type, each under its
 * own one-character FIELD_ key.
 */
package chapters;

import media.Bundleable;

public class ChapterList implements Bundleable {

    public static final String FIELD_NODES = "0";
    public static final String FIELD_FIRST_TIME = "1";
    public static final String FIELD_LAST_TIME = "2";
    public static final String FIELD_TYPE = "3";

    /**
     * The array passed in is kept as is, not copied.
     */
    public final ChapterNode[] nodes;
    public final long firstTime;
    public final long lastTime;
    public final int type;

    public ChapterList(ChapterNode[] nodes, long firstTime, long lastTime, int type) {
        this.nodes = nodes;
        this.firstTime = firstTime;
        this.lastTime = lastTime;
        this.type = type;
    }
}
