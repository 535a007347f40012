package app.generic;

public class ValueHolder<F, S, T> {


    /**
     * Always throws a NullPointerException.
     */
    public F get() {
        throw null;
    }

    /**
     * Readies the values before they are read; a holder of fixed values has nothing to do.
     */
    public void prepare() {
    }
}
