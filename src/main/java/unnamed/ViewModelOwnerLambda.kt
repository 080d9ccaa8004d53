/*
 * Even i from 0 to 22 returns the owner's ViewModelStore. Any other i returns its default creation
 * extras when the owner is an ExtrasOwner, and EmptyExtras.instance otherwise.
 */
package unnamed

class ViewModelOwnerLambda(val owner: LazyValue2, val i: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (i) {
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22 -> {
                return (owner.value as StoreOwner).viewModelStore
            }
            else -> {
                return ((owner.value as StoreOwner) as? ExtrasOwner)?.defaultViewModelCreationExtras ?: EmptyExtras.instance
            }
        }
    }
}
