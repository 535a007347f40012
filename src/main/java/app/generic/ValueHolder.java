package app.generic;

public class ValueHolder<F, S, T> {


    /**
     * Always throws a NullPointerException.
     */
    public F get() {
        throw null;
    }
}
