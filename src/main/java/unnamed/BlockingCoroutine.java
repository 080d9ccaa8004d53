/*
 * Runs a body function as a coroutine: the constructor wraps it into an unstarted continuation,
 * and runBody starts it by intercepting that continuation and resuming it with Unit.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class BlockingCoroutine extends CoroutineJob {

    public final Continuation2 job;

    public BlockingCoroutine(CoroutineContext context, Function2 pretendToBlockAtTheMoment) {
        super(context, false);
        job = CoroutineIntrinsics.createUnintercepted(this, this, pretendToBlockAtTheMoment);
    }

    @Override
    public final void runBody() {
        Continuation2 continuation = job;
        try {
            Continuation2 intercepted = CoroutineIntrinsics.intercepted(continuation);
            Result.Companion companion = KotlinResult.companion;
            KotlinIntrinsics.resumeWith(intercepted, Unit.INSTANCE);
        } catch (Throwable tt) {
            // Errors from either the interception or the first resumption are routed through
            // dispatchFailure for this coroutine.
            CoroutineCancellation.dispatchFailure(this, tt);
            throw null;
        }
    }

}
