package rx.subscriptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Subscription;

/**
 * Subscription class that has reference counting semantics such that
 * the underlying subscription gets unsubscribed when this subscription as well
 * as all dependent subscriptions retrieved via {@link #acquire()} have been unsubscribed.
 */
public final class RefCountSubscription implements Subscription {

    /**
     * The subscription to delegate to.
     */
    public final Subscription subscription;
    /**
     * The count and the unsubscribed flag are kept in one immutable State, so each compareAndSet
     * swaps both together. A retry always starts from a fresh snapshot.
     */
    public final AtomicReference<State> state = new AtomicReference<State>(EMPTY);

    /** Group together count and unsubscription state to avoid race conditions. */
    public static final class State {
        /** Is this subscription unsubscribed? */
        public final boolean unsubscribed;
        /** How many unsubscriptions to wait for before unsubscribing MAIN? */
        public final int count;
        
        public State(boolean unsubscribed, int counter) {
            this.unsubscribed = unsubscribed;
            this.count = counter;
        }
        /** Create a new state with an increased count. */
        public State increment() {
            return new State(unsubscribed, count + 1);
        }
        /** Create a new state with a decreased count. */
        public State decrement() {
            return new State(unsubscribed, count - 1);
        }
        /** Create a new state with the same count but unsubscribed. */
        public State markUnsubscribed() {
            return new State(true, count);
        }
    }
    
    public static final State EMPTY = new State(false, 0);
    /**
     * Constructor.
     *
     * @param s Subscription to delegate to
     */
    public RefCountSubscription(Subscription s) {
        if (s == null) {
            throw new IllegalArgumentException("s");
        }
        this.subscription = s;
    }
    /**
     * Returns a new sub-subscription.
     *
     * @return a new sub-subscription.
     */
    public Subscription acquire() {
        // Spin until the increment wins the CAS. Once unsubscribed, the count is never raised
        // again, so it can only fall toward zero.
        while (true) {
            State current = state.get();
            if (current.unsubscribed) {
                // A late acquirer gets an empty subscription that is not counted and can never
                // hold the underlying one open.
                return Subscriptions.empty();
            }
            State newState = current.increment();
            if (state.compareAndSet(current, newState)) {
                return new InnerSubscription(this);
            }
        }
    }
    /**
     * Called by {@link InnerSubscription} to indicate it has been unsubscribed.
     */
    public void release() {
        while (true) {
            State current = state.get();
            State newState = current.decrement();
            if (state.compareAndSet(current, newState)) {
                // Passes the state this thread installed, not a re-read. Only the CAS that
                // produces unsubscribed with a count of 0 unsubscribes the underlying
                // subscription.
                unsubscribeIfLast(newState);
                return;
            }
        }
    }
    /**
     * The underlying subscription is released only when this one is unsubscribed and no acquired
     * inner subscription is still live.
     */
    public final void unsubscribeIfLast(State state) {
        if (state.unsubscribed && state.count == 0) {
            subscription.unsubscribe();
        }
    }
    @Override
    public boolean isUnsubscribed() {
        return state.get().unsubscribed;
    }
    @Override
    public void unsubscribe() {
        while (true) { 
            State current = state.get();
            if (current.unsubscribed) {
                // Only the first caller flips the flag. Later calls return without touching the
                // underlying subscription.
                return; // avoid re-entry
            }
            // mark as unsubscribed to avoid being called over and over
            State newState = current.markUnsubscribed();
            if (state.compareAndSet(current, newState)) {
                // With no live inner subscriptions (count 0), the underlying subscription is
                // unsubscribed right here. Otherwise the last release() does it.
                unsubscribeIfLast(newState);
                return;
            }
        }
    }

    /**
     * The integer is 0 while live and 1 once unsubscribed. It reflects only this inner
     * subscription, not the parent.
     */
    public static final class InnerSubscription extends AtomicInteger implements Subscription {
        private static final long serialVersionUID = 7005765588239987643L;
        public final RefCountSubscription parent;
        public InnerSubscription(RefCountSubscription parent) {
            this.parent = parent;
        }
        @Override
        public boolean isUnsubscribed() {
            return get() != 0;
        }
        @Override
        public void unsubscribe() {
            // The 0-to-1 CAS means repeated or concurrent unsubscribe calls decrement the parent's
            // count only once.
            if (compareAndSet(0, 1)) {
                parent.release();
            }
        }
    }
}
