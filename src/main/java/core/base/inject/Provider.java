package core.base.inject;

/**
 * Supplies a value when asked; implementations may make it each time or keep one.
 */
public interface Provider<T> {

    T get();
}
