/*
 * Pairs an integer icon with a name; being a data class gives value equality.
 */
package co.solvaza.library.objects

data class Setting(
    val icon: Int,
    val name: String
)
