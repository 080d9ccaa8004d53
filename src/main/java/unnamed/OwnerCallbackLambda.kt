/*
 * A callback on owner whose kind picks the action: 0 casts the argument to ScopeContext and
 * returns a DisposeAction; otherwise it casts to PackedValue, calls owner.update and returns Unit.
 */
package unnamed

class OwnerCallbackLambda(@JvmField val owner: CallbackOwner, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return if (kind == 0) {
            p1 as ScopeContext?
            DisposeAction(owner, 6)
        } else {
            p1 as PackedValue
            owner.update()
            Unit
        }
    }
}
