package collect;

public class ImmutableRef {

    public static final ImmutableMap instance = new ImmutableMap();

    public static Object r(Object value) {
        return value;
    }
}
