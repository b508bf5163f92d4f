/*
 * Two parallel tables in which index i of one pairs with index i of the other.
 */
package measurement;

public class EventNames {
    public static final String[] ORIGINAL_NAMES = {"_cmp", "_e", "_s"};
    public static final String[] MAPPED_NAMES = {"campaign_details", "user_engagement", "session_start"};
}
