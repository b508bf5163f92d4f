package store;

public class Converters {

    public static final Converters INSTANCE = new Converters();
}
