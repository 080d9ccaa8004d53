/*
 * Computes one of three values from a TransformState's state holders, chosen by caseIndex on each
 * invoke: a scale, a signed offset, or whether index and ratio match count and fraction.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class FieldValueLambda(
    val owner: TransformState,
    val caseIndex: Int
): Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseIndex){
            // With scaleState null, gives 0 for an empty holder or negative offset and 1
            // otherwise, e.g. offset -2 gives 0.
            0 -> {
                val scaleState= owner.scaleState
                val valueHolderState= owner.valueHolderState
                val valueHolder = valueHolderState.value as ValueHolder?
                var scale = 0f
                if (valueHolder != null) {
                    if (((owner.offsetState.value as Number).toFloat()) < 0.0f) {
                        // A non-null value here can never be cast to the expected type
                        if (scaleState.value != null) {
                            throw ClassCastException()
                        }
                    }
                    else{
                        if (scaleState.value != null) {
                            throw ClassCastException()
                        }
                        scale = 1.0f
                    }
                }
                scale
            }
            // Negates the offset only for even indices while the flag is set: offset 3 gives -3 at
            // index 4 and 3 at index 5.
            1 -> if (owner.flagState.value as Boolean && owner.index() % 2 == 0) -(owner.offsetState.value as Number).toFloat() else (owner.offsetState.value as Number).toFloat()
            else -> owner.index() == (owner.countState.value as Number).toInt() && (owner.ratioState.value as Number).toFloat() == owner.fraction()
        }
    }
}
