/*
 * A job state node that always reports active, never cancelling, and returns itself from getSelf.
 */
package unnamed;

public final class AlwaysActiveJob extends LinkedListNode implements IncompleteState {
    @Override
    public final AlwaysActiveJob getSelf() {
        return this;
    }

    @Override
    public final boolean isCancelling() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
