/*
 * ImmutableList of response lines, with EMPTY as a shared zero-length instance.
 */
package collect;

public class Response extends ImmutableList {

    public static final Response EMPTY = new Response(new Object[0]);

    public Response(Object[] lines) {
        super(lines);
    }
}
