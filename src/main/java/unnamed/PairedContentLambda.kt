/*
 * Unless the skip check holds, reads the zu7.a local twice and resolves it once with y27.e and
 * once with 10. It hands dl7.a.a of the first result to q91.c, together with content built from
 * the three stored functions, the second result and both Long values.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PairedContentLambda(
    private val firstContent: Function2<*, *, *>,
    private val secondContent: Function2<*, *, *>,
    private val thirdContent: Function2<*, *, *>,
    private val firstValue: Long,
    private val secondValue: Long
) : Lambda<Unit>(2), Function2<kx0, Int, Unit> {

    override fun invoke(composer: kx0, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 3) == 2 && (composer as sx0).C()) {
            composer.T()
        } else {
            val compositionLocal = zu7.a
            val composerImpl = composer as sx0
            val firstResolved = zu7.a(composerImpl.j(compositionLocal) as xu7, y27.e)
            val secondResolved = zu7.a(composerImpl.j(compositionLocal) as xu7, 10)
            val provided = dl7.a.a(firstResolved)
            // The content goes through rx5.p with the composer rather than being passed as a bare
            // PairedContentContent.
            q91.c(
                provided,
                rx5.p(835891690, composer, PairedContentContent(firstContent, secondContent, thirdContent, secondResolved, firstValue, secondValue)),
                composer,
                56
            )
        }
    }
}
