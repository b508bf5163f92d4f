package callbacks;

/**
 * Callback contract that receives a single value of type T.
 */
public interface ResultCallback<T> {
    void accept(T value);
}
