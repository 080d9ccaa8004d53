/*
 * Captures every argument of one IntentFactory.K call so that the same call can be made again with
 * a new kx0. The fields are set once in the constructor and never reassigned. invoke passes them
 * back to K in their original order, followed by p1 and two ints derived through zw2.G. The p2
 * argument is never read.
 */
package unnamed

// Restart lambda that calls IntentFactory.K again with the captured arguments.
class ScreenContentLambda : Function2<kx0, Int, Unit> {
    val `$viewModel`: ComposeHolder
    val `$uiState`: BannerController
    val `$navController`: uz2
    val `$modifier`: qf5
    val `$contentPadding`: ik2
    val `$viewState`: Boolean
    val `$onScreenCanceled`: yp
    val `$contentModifier`: wp
    val `$onActionRequest`: (Any?) -> Unit
    val `$$changed`: Int
    val `$$default`: Int

    constructor(
        `$viewModel`: ComposeHolder, 
        `$uiState`: BannerController, 
        `$navController`: uz2, 
        `$modifier`: qf5, 
        `$contentPadding`: ik2, 
        `$viewState`: Boolean, 
        `$onScreenCanceled`: yp, 
        `$contentModifier`: wp, 
        `$onActionRequest`: (Any?) -> Unit, 
        `$$changed`: Int, 
        `$$default`: Int
    ) {
        this.`$viewModel` = `$viewModel`
        this.`$uiState` = `$uiState`
        this.`$navController` = `$navController`
        this.`$modifier` = `$modifier`
        this.`$contentPadding` = `$contentPadding`
        this.`$viewState` = `$viewState`
        this.`$onScreenCanceled` = `$onScreenCanceled`
        this.`$contentModifier` = `$contentModifier`
        this.`$onActionRequest` = `$onActionRequest`
        this.`$$changed` = `$$changed`
        this.`$$default` = `$$default`
    }

    override fun invoke(p1: kx0, p2: Int) {
        val capturedChanged = `$$changed`
        // The captured changed value has its lowest bit set before going through zw2.G, so 6
        // becomes 7. The default value goes through zw2.G unaltered.
        val p3 = zw2.G(capturedChanged or 1)
        val p4 = zw2.G(`$$default`)
        // The fields are passed positionally, so their order here must match the parameter list of
        // K.
        IntentFactory.K(
            `$viewModel`,
            `$uiState`,
            `$navController`,
            `$modifier`,
            `$contentPadding`,
            `$viewState`,
            `$onScreenCanceled`, 
            `$contentModifier`, 
            `$onActionRequest`, 
            p1,
            p3, 
            p4
        )
    }
}
