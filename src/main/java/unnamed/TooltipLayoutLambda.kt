/*
 * Composes a tooltip body: a padded column showing the optional header and footer, each in its own
 * color and typography style, followed by a box aligned to the end that shows the content in
 * contentColor. It emits layout nodes by hand through the composer, so every startReplaceableGroup
 * and startReusableNode must be matched by an end in the same order, even on branches that emit
 * nothing. When the low two bits of the changed flags equal 2 and the composer is skipping, the
 * whole body is skipped.
 */
package unnamed

import androidx.compose.foundation.layout.HorizontalAlignElement
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class TooltipLayoutLambda(
    @JvmField val header: Function2<UiComposer, Int, Unit>?,
    @JvmField val footer: Function2<UiComposer, Int, Unit>?,
    // accepted for the caller's signature, not stored
    extra: Long,
    @JvmField val headerColor: Long,
    @JvmField val footerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val content: Function2<UiComposer, Int, Unit>?,
) : Lambda<Unit>(2), Function2<UiComposer, Int, Unit> {
    override fun invoke(currentComposer: UiComposer, intValue: Int) {
        val changed = 0
        // Example: intValue 2 with a skipping composer jumps to the group end, while intValue 1 or
        // 3, or a composer that is not skipping, composes the body.
        if ((intValue and 3) != 2 || !(currentComposer as UiComposerImpl).isSkipping()) {
            val modifier = androidx.compose.foundation.layout.a.i(
                ModifierBase.EMPTY,
                TooltipTokens.CONTENT_PADDING
            )
            val composer = currentComposer as UiComposerImpl
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                ArrangementOps.TOP,
                MultiTypeFactory.START_BIAS,
                composer,
                0
            )
            composer.startReplaceableGroup(-1323940314)
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val constructor = UiNodeOps.CONSTRUCTOR
            val materializer = ModifierMaterializer.materializerOf(modifier)
            composer.startReusableNode()
            // While inserting, a new node is built with the shared constructor; otherwise the node
            // from the previous composition is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY
            NodeUpdater.set(
                composer,
                columnPolicy,
                setMeasurePolicy
            )
            val setLocals = UiNodeOps.SET_LOCALS
            NodeUpdater.set(
                composer,
                localMap,
                setLocals
            )
            val setKeyHash = UiNodeOps.SET_KEY_HASH
            // The key hash is written on first insertion or when it differs from the remembered
            // value.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                OutlinedHelpers.updateCompositeKeyHash(
                    hashCode,
                    composer,
                    hashCode,
                    setKeyHash
                )
            }
            ComposeOutlines.invokeMaterializer(
                composer,
                materializer,
                composer,
                changed,
                2058660585
            )
            composer.startReplaceableGroup(76440827)
            composer.end(false)
            composer.startReplaceableGroup(76441222)
            val headerContent = header
            // A null header still opens and ends its group, so the group structure is the same
            // whether or not a header is given; the footer group below follows the same pattern.
            if (headerContent != null) {
                RuntimeHelpers.provideContentStyle(
                    headerColor,
                    TypographyLocal.styleOf(composer.consume(TypographyLocal.LOCAL) as TypographyValue, TypographyKeys.HEADER),
                    ComposableLambdas.composableLambda(434448772, composer, TooltipSlotLambda(headerContent, 0, 0.toByte())),
                    composer,
                    384
                )
            }
            composer.end(false)
            composer.startReplaceableGroup(76442054)
            val footerContent = footer
            if (footerContent != null) {
                RuntimeHelpers.provideContentStyle(
                    footerColor,
                    TypographyLocal.styleOf(composer.consume(TypographyLocal.LOCAL) as TypographyValue, TypographyKeys.FOOTER),
                    ComposableLambdas.composableLambda(-796843771, composer, TooltipSlotLambda(footerContent, 1, 0.toByte())),
                    composer,
                    384
                )
            }
            composer.end(false)
            // The box modifier aligns horizontally with END_BIAS, placing the content area at the
            // end of the column.
            val element = HorizontalAlignElement(MultiTypeFactory.END_BIAS)
            composer.startReplaceableGroup(733328855)
            val boxPolicy =
                BoxPolicies.rememberBoxPolicy(MultiTypeFactory.TOP_START, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val hashCode1 = composer.compoundKeyHash.hashCode()
            val localMap1 = composer.currentLocalMap()
            val materializer1 = ModifierMaterializer.materializerOf(element)
            composer.startReusableNode()
            if (composer.inserting) {
                // Reuses the constructor fetched for the column node.
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(
                composer,
                boxPolicy,
                setMeasurePolicy
            )
            NodeUpdater.set(
                composer,
                localMap1,
                setLocals
            )
            if (composer.inserting || composer.rememberedValue() != hashCode1) {
                OutlinedHelpers.updateCompositeKeyHash(
                    hashCode1,
                    composer,
                    hashCode1,
                    setKeyHash
                )
            }
            ComposeOutlines.invokeMaterializer(
                composer,
                materializer1,
                composer,
                changed,
                2058660585
            )
            val typography = composer.consume(TypographyLocal.LOCAL) as TypographyValue
            // Unlike the header and footer, content is passed as it is, with no null check and no
            // slot wrapper.
            RuntimeHelpers.provideContentStyle(
                contentColor,
                TypographyLocal.styleOf(typography, 10),
                content,
                composer,
                0
            )
            // The two calls balance the two node groups opened above, closing the box first
            // because it was opened last.
            OutlinedHelpers.endNodeGroups(
                composer,
                false,
                true,
                false,
                false
            )
            // Closes the column node group.
            OutlinedHelpers.endNodeGroups(
                composer,
                false,
                true,
                false,
                false
            )
        } else {
            (currentComposer as UiComposerImpl).skipToGroupEnd()
        }
    }
}
