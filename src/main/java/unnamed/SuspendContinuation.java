package unnamed;

public final class SuspendContinuation extends Continuation3 {
    public int label;
    public final SuspendFunction owner;
    public SuspendFunction machine;
    public Object result;

    public SuspendContinuation(SuspendFunction owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    /**
     * The result is stored before the flag is set and execute is called, so the re-entered
     * function can read it when it resumes.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
