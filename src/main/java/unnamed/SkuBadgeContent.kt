/*
 * Draws one purchasable item as a bordered, clickable card, acting as a Function3 that receives a
 * scope, the composer and a change bitmask. A row holds a title column with the display name and a
 * description, and a price column with an optional "Then " prefix, the price and a period label.
 * An override item, when present, replaces the description, divides the price by its period counts
 * and supplies the period text. Click and layout callbacks sit in composer slots and are rebuilt
 * only when their keys change.
 */
package unnamed

import androidx.compose.foundation.BorderModifierNodeElement
import co.solvaza.library.objects.SkuInfo
import com.solrilin.fitbitandroid.management.RemoteConfigValues.OverrideIAPItem

class SkuBadgeContent(
    val selected: Boolean,
    val sku: SkuInfo,
    val onClick: us1,
    val onPurchase: qy4,
    val onSelect: qy4,
    val overrideItem: OverrideIAPItem?,
    val showThenPrefix: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as q80
        val composer = p2 as kx0
        val changed = (p3 as Number).toInt()
        // The body is skipped through T() only when bits 0x11 of changed equal 16 and C() is true:
        // changed = 16 can skip, while changed = 17 (17 and 0x11 = 17) always draws.
        if ((changed and 0x11) == 16 && (composer as sx0).C()) {
            composer.T()
        } else {
            // The value 16f is used twice: as the outer padding passed to layout.a.l and as the
            // size for both ag6.a shapes, so the border and the background share one outline.
            val padding = 16f
            val modifierCompanion = gt4.a
            val sizedModifier = androidx.compose.foundation.layout.d.b(
                androidx.compose.foundation.layout.a.l(modifierCompanion, padding, 0.0f, 2)
                    .p(androidx.compose.foundation.layout.d.a),
                72f,
            )
            val selected = this.selected
            // Selection raises the border width from 1f to 2f and swaps the colour; the unselected
            // colour is passed through mr0.b with 0.25f.
            val borderWidth = if (selected) 2f else 1f
            val borderColor = if (selected) ky3.e(4294930513L) else mr0.b(ky3.e(4284505711L), 0.25f)
            val borderShape = ag6.a(padding)
            val borderBrush = r47(borderColor)
            val bordered = sizedModifier.p(BorderModifierNodeElement(borderWidth, borderBrush, borderShape))
            val backgroundShape = ag6.a(padding)
            val background = androidx.compose.foundation.a.b(bordered, mr0.d, backgroundShape)
            val composerImpl = composer as sx0

            // Click action is remembered and recreated when the sku changes
            composerImpl.Z(1323821428)
            val sku = this.sku
            val skuChanged = composerImpl.h(sku)
            var clickAction = composerImpl.N()
            val empty = jx0.a
            // jx0.a marks an empty slot, so the first composition also builds the action; after
            // that, the stored instance is reused until h(sku) reports a change.
            if (skuChanged || clickAction === empty) {
                clickAction = ClickActions(4, sku, onPurchase)
                composerImpl.k0(clickAction)
            }
            // This closes the group opened by Z just above. Every Z in this method has a matching
            // r(false), while the three nodes opened by d0 are closed by r(true).
            composerImpl.r(false)
            val clickable = UiHelpers.withClick(background, clickAction as Function0<Unit>)

            composerImpl.Z(1323824312)
            val onClick = this.onClick
            // Only onClick is used as the key here, so the stored LayoutSizeCallback keeps the
            // onSelect it was built with until onClick changes.
            val onClickChanged = composerImpl.f(onClick)
            var layoutCallback = composerImpl.N()
            if (onClickChanged || layoutCallback === empty) {
                layoutCallback = LayoutSizeCallback(onClick, onSelect)
                composerImpl.k0(layoutCallback)
            }
            composerImpl.r(false)
            // The layout callback is attached before the 20f inner padding is added, so it wraps
            // the clickable, bordered area.
            val content = androidx.compose.foundation.layout.a.l(
                androidx.compose.ui.layout.a.d(clickable, layoutCallback as Function1<Any?, Unit>),
                20f,
                0.0f,
                2,
            )

            // Row
            val verticalAlignment = p75.l
            val rowPolicy = og6.a(zp.f, verticalAlignment, composerImpl, 54)
            val rowHash = composerImpl.T.hashCode()
            val rowLocals = composerImpl.l()
            val rowModifier = pj8.H(composerImpl, content)
            val nodeFactory = gx0.b
            composerImpl.d0()
            // When S is set, a new node is created through k(nodeFactory); otherwise n0() reuses
            // the existing node. Both columns below repeat this branch.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = gx0.f
            eh6.r(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocals = gx0.e
            eh6.r(composerImpl, rowLocals, setLocals)
            val setHash = gx0.i
            // The hash is written only when S is set or the value read by N() differs from
            // rowHash, so an unchanged hash causes no write.
            if (composerImpl.S || composerImpl.N() != rowHash) {
                pk.v(rowHash, composerImpl, rowHash, setHash)
            }
            val setModifier = gx0.c
            eh6.r(composerImpl, rowModifier, setModifier)

            // Title column
            val columnArrangement = zp.c
            val titlePolicy = fs0.a(columnArrangement, p75.n, composerImpl, 0)
            val titleHash = composerImpl.T.hashCode()
            val titleLocals = composerImpl.l()
            val titleModifier = pj8.H(composerImpl, modifierCompanion)
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.n0()
            }
            eh6.r(composerImpl, titlePolicy, setMeasurePolicy)
            eh6.r(composerImpl, titleLocals, setLocals)
            if (composerImpl.S || composerImpl.N() != titleHash) {
                pk.v(titleHash, composerImpl, titleHash, setHash)
            }
            eh6.r(composerImpl, titleModifier, setModifier)
            val displayName = sku.displayName
            val titleSize = nn6.w(18)
            val titleLineHeight = nn6.w(24)
            val bold = lq2.j
            // The title is drawn at size 18 with line height 24, in the bold weight that the price
            // also uses.
            dl7.b(displayName, null, ky3.e(4279571232L), titleSize, bold, 0L, null, titleLineHeight, 0, false, 0, 0, null,
                composerImpl, 200064, 6, 130002)
            composerImpl.Z(-2122690341)
            val overrideItem = this.overrideItem
            // This stays null when there is no override, and that null is what lets
            // moreDescription be considered below.
            val descriptionShown: Unit?
            if (overrideItem == null) {
                descriptionShown = null
            } else {
                // Every "{price}" in formattedDesc is replaced by the price amount divided by
                // descNumberOfPeriods, so an amount of 60 with 12 periods shows 5 in the item's
                // currency.
                val description = overrideItem.formattedDesc.replace(
                    "{price}",
                    UiHelpers.formatPrice(
                        SkuDetailsHelpers.priceAmount(sku.sku.skuDetails) / overrideItem.descNumberOfPeriods,
                        SkuDetailsHelpers.priceCurrency(sku.sku.skuDetails),
                    ),
                    false,
                )
                val descriptionSize = nn6.w(14)
                val descriptionLineHeight = nn6.w(20)
                val medium = lq2.f
                dl7.b(description, null, ky3.e(4279571232L), descriptionSize, medium, 0L, null, descriptionLineHeight, 0,
                    false, 0, 0, null, composerImpl, 200064, 6, 130002)
                descriptionShown = Unit
            }
            composerImpl.r(false)
            composerImpl.Z(-2122690172)
            if (descriptionShown == null) {
                val moreDescription = sku.moreDescription
                composerImpl.Z(-2122660508)
                if (moreDescription != null) {
                    composerImpl.Z(98178383)
                    // With no override, a moreDescription that is null, empty or whitespace only
                    // draws no description line.
                    if (!moreDescription.isBlank()) {
                        val descriptionSize = nn6.w(14)
                        val descriptionLineHeight = nn6.w(20)
                        val medium = lq2.f
                        dl7.b(moreDescription, null, ky3.e(4279571232L), descriptionSize, medium, 0L, null,
                            descriptionLineHeight, 0, false, 0, 0, null, composerImpl, 200064, 6, 130002)
                    }
                    composerImpl.r(false)
                }
                composerImpl.r(false)
            }
            composerImpl.r(false)
            // Closes the title column node so that the price column becomes its sibling inside the
            // row.
            composerImpl.r(true)

            // Price column
            val pricePolicy = fs0.a(columnArrangement, p75.p, composerImpl, 48)
            val priceHash = composerImpl.T.hashCode()
            val priceLocals = composerImpl.l()
            val priceModifier = pj8.H(composerImpl, modifierCompanion)
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.n0()
            }
            eh6.r(composerImpl, pricePolicy, setMeasurePolicy)
            eh6.r(composerImpl, priceLocals, setLocals)
            if (composerImpl.S || composerImpl.N() != priceHash) {
                pk.v(priceHash, composerImpl, priceHash, setHash)
            }
            eh6.r(composerImpl, priceModifier, setModifier)
            // With an override the shown price is the amount divided by priceNumberOfPeriods, so
            // 120 over 12 periods shows 10; without one, sku.formattedPrice is used unchanged.
            val price = overrideItem?.let {
                UiHelpers.formatPrice(
                    SkuDetailsHelpers.priceAmount(sku.sku.skuDetails) / it.priceNumberOfPeriods,
                    SkuDetailsHelpers.priceCurrency(sku.sku.skuDetails),
                )
            } ?: sku.formattedPrice
            // Without an override, the period is derived from the product id
            val pricePeriod = overrideItem?.pricePeriod ?: run {
                val productId = sku.sku.skuDetails.productId
                // The checks run in order and are case-sensitive, so "pro_monthly" gives "per
                // month", an id containing both "year" and "month" gives "per year", and
                // "PRO_YEAR" falls through to "Forever".
                if (productId.contains("year", false)) {
                    "per year"
                } else if (productId.contains("month", false)) {
                    "per month"
                } else if (productId.contains("week", false)) {
                    "per week"
                } else {
                    "Forever"
                }
            }
            val builder = fl()
            val showThenPrefix = this.showThenPrefix
            val text = builder.a
            // When showThenPrefix is set, "Then " is drawn in medium weight directly before the
            // bold price in the same annotated text.
            if (showThenPrefix) {
                val prefixSize = nn6.w(16)
                val medium = lq2.f
                val prefixColor = ky3.e(4279571232L)
                val prefixStyle = builder.d(j57(prefixColor, prefixSize, medium, null, null, null, null, 0L, null, null,
                    null, 0L, null, null, 65528))
                // Each d(...) is matched by c(...) in a finally block, so the style opened for the
                // appended text is closed even if appending throws.
                try {
                    text.append("Then ")
                } finally {
                    builder.c(prefixStyle)
                }
            }
            val priceSize = nn6.w(16)
            val priceColor = ky3.e(4279571232L)
            val priceStyle = builder.d(j57(priceColor, priceSize, bold, null, null, null, null, 0L, null, null, null, 0L,
                null, null, 65528))
            try {
                text.append(price)
            } finally {
                builder.c(priceStyle)
            }
            val annotated = builder.e()
            val annotatedSize = nn6.w(16)
            val annotatedLineHeight = nn6.w(24)
            dl7.c(annotated, null, ky3.e(4279571232L), annotatedSize, bold, 0L, annotatedLineHeight, 0, false, 0, 0,
                null, null, null, composerImpl, 200064)
            val periodSize = nn6.w(14)
            val periodLineHeight = nn6.w(20)
            val medium = lq2.f
            dl7.b(pricePeriod, null, ky3.e(4279571232L), periodSize, medium, 0L, null, periodLineHeight, 0, false, 0, 0,
                null, composerImpl, 200064, 6, 130002)
            // The first r(true) closes the price column and the second closes the row, matching
            // the d0 calls that opened them.
            composerImpl.r(true)
            composerImpl.r(true)
        }
        return Unit
    }
}
