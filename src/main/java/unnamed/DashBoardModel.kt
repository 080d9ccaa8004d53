/*
 * Pairs the dashboard's section data, which may be null, with the state of its loading request.
 */
package unnamed

data class DashBoardModel(
    val dashBoard: DashBoardSections?,
    val requestState: LoadState
)
