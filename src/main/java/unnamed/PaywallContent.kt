/*
 * Draws a subscription paywall from state that the caller owns. A Box holds a header image chosen
 * by pagerState. A column then lays out a row of feature tabs, an optional free-trial switch and
 * one badged card per SKU, and, once a SKU is selected, a purchase button above the terms and
 * privacy links; a close icon comes last. The function only reads pagerState and selectedSku and
 * writes trialToggleState from the switch. Taps go out through onSkuSelected, onTermsClick,
 * onPrivacyClick and onClose, and onPurchase is handed to each SKU card.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.management.RemoteConfigValues.OverrideIAPItem

/**
 * pagerState.intValue must be a valid index into features, because the header image indexes the
 * list directly; an empty features list makes that lookup throw.
 */
@Composable
fun PaywallContent(
    paddingValues: PaddingValues,
    onClose: () -> Unit,
    features: List<PaywallFeature>,
    imageHeight: Float,
    imageSize: Float,
    pagerState: MutableIntState,
    itemHeight: Float,
    showFreeTrialBanner: Boolean,
    skus: List<SkuInfo>,
    trialToggleState: MutableState<Boolean>,
    overrideItems: List<OverrideIAPItem>,
    selectedSku: MutableState<SkuInfo?>,
    priceTextSize: Float,
    titleTextSize: Float,
    onPurchase: PurchaseHandler,
    onSkuSelected: (SkuInfo) -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit
) {
    // Header images
    Box(modifier = Modifier.fillMaxSize()) {
        // The header image and the highlighted tab both read pagerState.intValue, so changing the
        // page index swaps both in the same recomposition.
        Image(
            painter = painterResource(features[pagerState.intValue].imageRes),
            contentDescription = null,
            modifier = Modifier.height(imageHeight.dp).fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        // This fixed image, imageSize high, is pinned to the bottom of the full-size Box, not to
        // the bottom of the header image. It overlaps the header only when imageHeight reaches
        // that far down.
        Image(
            painter = painterResource(2131231039),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(imageSize.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
    }

    // SpaceEvenly splits the free height between the upper group (tabs, banner, cards) and the
    // lower group (button and links).
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Feature tabs, overlapping the bottom of the header image
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = (imageHeight - itemHeight / 2.5f).dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tabs only show which feature is current and have no click handler, so the
                // selected index changes only through pagerState outside this function. The row's
                // top padding is imageHeight minus itemHeight / 2.5: with imageHeight 300 and
                // itemHeight 80, the tabs start at 268 dp.
                features.forEachIndexed { index, feature ->
                    val isSelected = index == pagerState.intValue
                    // A selected tab inverts the scheme: a white border on a dark fill, where the
                    // other tabs have a faint border on white. Border and fill use the same 24 dp
                    // rounded shape.
                    Box(
                        modifier = Modifier
                            .size(itemHeight.dp)
                            .border(
                                1.dp,
                                if (isSelected) Color(0xFFFFFFFF) else Color(0xFF605E6F).copy(alpha = 0.15f),
                                RoundedCornerShape(24.dp)
                            )
                            .background(
                                if (isSelected) Color(0xFF0D0C22) else Color(0xFFFFFFFF),
                                RoundedCornerShape(24.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(feature.titleRes),
                            color = if (isSelected) Color.Gray else Color(0xFF413E51),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(35.dp))

            // Free trial banner
            if (showFreeTrialBanner) {
                // When showFreeTrialBanner is false, the banner and its trailing 24 dp spacer are
                // left out entirely, and the SKU cards move up.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .border(1.dp, Color(0xFF605E6F).copy(alpha = 0.25f), RoundedCornerShape(16.dp))
                        .background(Color(0xFFFFFFFF), RoundedCornerShape(16.dp))
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.free_trial_enable),
                        color = Color(0xFF000000),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The switch writes straight into the caller's trialToggleState, and reading
                    // its value here redraws the switch when that state changes. The callback is
                    // remembered without keys, so one lambda instance is reused across
                    // recompositions.
                    Switch(
                        checked = trialToggleState.value,
                        onCheckedChange = remember { { checked: Boolean -> trialToggleState.value = checked } },
                        thumbContent = {},
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color(0xFFFBFCFF),
                            checkedTrackColor = Color(0xFF2BB608),
                            uncheckedThumbColor = Color(0xFFFBFCFF),
                            uncheckedTrackColor = Color(0xFF5D6068)
                        )
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }

            // SKU selection
            skus.forEachIndexed { index, sku ->
                // Shared between the badge and the card of this SKU
                val badgeSize = remember { mutableStateOf(BadgeSize(0)) }
                // Two SKUs count as the same when their skuDetails.c values are equal; with no
                // selection, the left side is null.
                val isSelected = selectedSku.value?.sku?.skuDetails?.c == sku.sku.skuDetails.c
                // The 16 dp gap goes only between cards and never above the first card.
                if (index != 0) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Uses the first override whose item equals this SKU's c, or null when none
                // matches.
                val overrideItem = overrideItems.find { it.item == sku.sku.skuDetails.c }
                // A trial prefix needs both the trial flag and a non-empty trialPeriod, so a trial
                // SKU with an empty period shows none.
                val showPrefix = sku.isTrial && sku.trialPeriod.isNotEmpty()
                // badgeSize is remembered by its place in the loop and starts at BadgeSize(0). If
                // skus are reordered or shortened, a card takes over the state of its slot, not of
                // its SKU. The badge label and the card receive the same state object.
                BadgedBox(
                    badge = {
                        SkuBadgeLabel(sku, priceTextSize, titleTextSize, badgeSize)
                    },
                    content = {
                        SkuBadgeContent(
                            isSelected,
                            sku,
                            onPurchase,
                            selectedSku,
                            badgeSize,
                            overrideItem,
                            showPrefix
                        )
                    }
                )
            }
        }

        // Purchase button, terms and privacy
        Column(
            modifier = Modifier
                .padding(bottom = paddingValues.calculateBottomPadding() + 12.dp)
                .fillMaxWidth()
        ) {
            // The bottom padding adds 12 dp to the caller's inset, so an inset of 48 dp gives 60
            // dp. Reading selectedSku once gives a local value that the null check smart-casts and
            // the click lambda captures.
            val selected = selectedSku.value
            // Without a selection, neither the button nor its 20 dp spacer is drawn, and only the
            // links remain.
            if (selected != null) {
                // The same rule as showPrefix picks the label: try_for_free for a trial with a
                // period, claim_now otherwise.
                val hasTrial = selected.isTrial && selected.trialPeriod.isNotEmpty()
                // Tapping the button reports the selected SKU through onSkuSelected, not
                // onPurchase. The click lambda is remembered with both onSkuSelected and selected
                // as keys, so a new selection or a new callback builds a fresh lambda instead of
                // one holding the old SKU.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(64.dp)
                        .clickable(onClick = remember(onSkuSelected, selected) { { onSkuSelected(selected) } })
                        .background(
                            Brush.linearGradient(listOf(Color(0xFF70EFDE), Color(0xFF00C4B4))),
                            RoundedCornerShape(999.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(if (hasTrial) R.string.try_for_free else R.string.claim_now),
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
            }

            // Each link box has weight 1f, so the two halves split the row width equally on either
            // side of the 10 dp divider.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.weight(1f).clickable(onClick = onTermsClick),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.term_and_conditions),
                        color = Color(0xFF888888),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                VerticalDivider(
                    modifier = Modifier.height(10.dp),
                    thickness = 1.dp,
                    color = Color(0xFF888888)
                )
                Box(
                    modifier = Modifier.weight(1f).clickable(onClick = onPrivacyClick),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.privacy_policy),
                        color = Color(0xFF888888),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }

    // Close button
    Image(
        painter = painterResource(R.drawable.ic_exit),
        contentDescription = null,
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .padding(start = 20.dp, top = 10.dp)
            .size(24.dp)
            .clickable(onClick = onClose)
    )
}
