/*
 * Dispatches one callback by its type code. Codes 0 and 1 both cast the argument to SelectedType
 * and pass it to owner.updateType. Any other code casts it to Int, launches a ViewModelTask with
 * it on the owner's scope using the IO dispatcher, and calls owner.reset right after the launch
 * call returns.
 */
package unnamed

class ReminderLambda(
    val owner: BillingViewModel,
    val type: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p: Any?): Any? {
        return when (type) {

            0 -> {
                owner.updateType(p as SelectedType)
                Unit
            }

            1 -> {
                owner.updateType(p as SelectedType)
                Unit
            }

            else -> {
                val months = p as Int
                val viewModelScope = ViewModelScopes.scopeOf(owner)
                DispatcherSource.defaultDispatcher
                val launchTask = ViewModelTask(owner, months, null, 3)
                AppUtils2.launch(viewModelScope, IoDispatcherSource.io, block = launchTask)
                owner.reset()
                Unit
            }

        }
    }
}
