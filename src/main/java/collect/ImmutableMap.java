package collect;

public class ImmutableMap {
}
