package measurement;

/**
 * Holds one UserAttribute, with no behavior.
 */
public class ConditionalProperty {
    public UserAttribute property;
}
