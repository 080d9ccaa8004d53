/*
 * Shows a plan-picking store screen in Compose. DirectStoreViewModel keeps the plans and the
 * picked plan as Compose state, along with buy and close callbacks that the host assigns.
 * DirectStoreOctScreen reads that state, so any write to skus or selected redraws it. Tapping a
 * card writes selected directly, and continue passes the pick to onBuy. activeObserveAsState turns
 * a LiveData into Compose state that is updated only while the lifecycle owner is active.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R

/** The LiveData's value as Compose state while the screen's lifecycle is at least started. */
@Composable
fun <T> LiveData<T>.activeObserveAsState(initial: T?): State<T?> {
    val owner = LocalLifecycleOwner.current
    // remember keeps one state across recompositions. It starts from the LiveData's current value
    // if one was ever set, even null, and from initial only otherwise.
    val state = remember { mutableStateOf(if (isInitialized) value else initial) }
    // Keyed on the LiveData and the owner, so a change to either removes the old observer and
    // attaches a new one.
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        // Without this removal the observer would keep writing to state after the composable has
        // left.
        onDispose { removeObserver(observer) }
    }
    return state
}

/** The October store's state: the plans shown, the one picked, and what buying and closing do. */
class DirectStoreViewModel : ViewModel() {
    val skus = mutableStateOf<List<SkuInfo>>(emptyList())
    val selected = mutableStateOf<SkuInfo?>(null)
    /**
     * Both callbacks are no-ops until the host replaces them.
     */
    var onBuy: (SkuInfo) -> Unit = {}
    var onClose: () -> Unit = {}

    /** New plans keep the pick when it is still listed, else the promoted plan (or the first) is picked. */
    fun setSkus(list: List<SkuInfo>) {
        skus.value = list
        val current = selected.value
        // Matching is by productId, so a refreshed SkuInfo for the same product stays picked.
        // Example: pick "x" and new list [a, b promoted] gives b; with nothing promoted it gives
        // a; an empty list gives null.
        selected.value = list.firstOrNull { it.sku.skuDetails.productId == current?.sku?.skuDetails?.productId }
            ?: list.firstOrNull { it.isPromoted } ?: list.firstOrNull()
    }
}

/** The October store: one card per plan, a continue button that buys the picked plan, and close. */
@Composable
fun DirectStoreOctScreen(viewModel: DirectStoreViewModel) {
    val skus = viewModel.skus.value
    val selected = viewModel.selected.value
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { viewModel.onClose() }) { Text(stringResource(R.string.string_close)) }
        }
        Text(stringResource(R.string.setting_premium), style = MaterialTheme.typography.headlineSmall)
        skus.forEach { sku ->
            val isSelected = sku.sku.skuDetails.productId == selected?.sku?.skuDetails?.productId
            Card(
                modifier = Modifier.fillMaxWidth().clickable { viewModel.selected.value = sku },
                colors = CardDefaults.cardColors(containerColor = if (isSelected) Color(0xFF00ACC1) else Color(0xFFF2F4F7)),
            ) {
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(sku.displayName)
                    val price = PriceUtils.formatPrice(sku.sku.skuDetails)
                    // A plan that has purchases shows its purchase state name, or nothing.
                    // Otherwise it shows the config's formatted price, or the plain price when
                    // that is missing or empty.
                    Text(
                        if (!sku.sku.purchases.isNullOrEmpty()) sku.sku.purchaseState?.name ?: ""
                        else sku.config?.parseFormat(price)?.takeIf { it.isNotEmpty() } ?: price,
                    )
                }
            }
        }
        // Enabled only for a pick with no purchases, so a plan already bought cannot be bought
        // again here.
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = selected != null && selected.sku.purchases.isNullOrEmpty(),
            onClick = { selected?.let(viewModel.onBuy) },
        ) { Text(stringResource(R.string.msg_continue)) }
    }
}
