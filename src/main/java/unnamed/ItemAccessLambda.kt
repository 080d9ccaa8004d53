/*
 * Defers reading the item at a fixed index from the owner's items until invoked.
 */
package unnamed

class ItemAccessLambda(val owner: ItemHost, val index: Int) : kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        return owner.items.itemAt(index)
    }
}
