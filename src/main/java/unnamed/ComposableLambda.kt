/*
 * Runs one of two composable bodies, chosen by variant and set by the public constructors. Both
 * constructors keep either the renderer or the content lambda in the same content field. Variant 0
 * passes the stored modifier, elevations, shape and color to a SurfaceRenderer. Variant 1 builds
 * the surface itself. It resolves a color from the local density and elevation and wraps the
 * modifier in border and background, semantics and pointer input. It then emits a box layout node
 * and runs the content inside it.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ComposableLambda private constructor(
  @JvmField val variant: Int,
  @JvmField val modifier: UiModifier,
  @JvmField val shape: ShapeSpec,
  @JvmField val color: Long,
  @JvmField val elevation: Float,
  @JvmField val shadowElevation: Float,
  @JvmField val content: Any?,
) : Lambda<Unit>(2), (ComposeScope, Int) -> Unit {
  /**
   * The changed argument is not stored, and this constructor selects variant 0.
   */
  constructor(renderer: SurfaceRenderer, modifier: UiModifier, elevation: Float, shadowElevation: Float, shape: ShapeSpec, color: Long, changed: Int) :
    this(0, modifier, shape, color, elevation, shadowElevation, renderer)
  constructor(modifier: UiModifier, shape: ShapeSpec, color: Long, elevation: Float, shadowElevation: Float, content: (ComposeScope, Int) -> Unit) :
    this(1, modifier, shape, color, elevation, shadowElevation, content)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: ComposeScope, changed: Int) {
    when (variant) {
      0 -> {
        val renderer = content as SurfaceRenderer
        // The flags passed on are fixed, not taken from the incoming changed value.
        val flags = ComposeUtils.updateChangedFlags(196609)
        renderer.render(modifier, elevation, shadowElevation, shape, color, scope, flags)
      }
      else -> {
        val composer = scope as ComposerState
        // The body is skipped only when the masked changed bits equal 2 and the composer allows
        // it. Jumping to the group end keeps the composer's position consistent.
        if ((changed and 0xb) == 2 && composer.canSkip()) {
          composer.skipToGroupEnd()
        } else {
          val density = composer.consume(CompositionLocals.localDensity) as DensityScale
          val surfaceColor = GeneralUtils.resolveContentAlpha(color, density, elevation, composer)
          val surfaceModifier = PointerInputModifiers.pointerInput(
            SemanticsModifiers.semantics(
              GeneralUtils.borderAndBackground(modifier, shape, surfaceColor, null, shadowElevation),
              false,
              SurfaceSemantics.block,
            ),
            Unit,
            GestureBlock(2, null, 2),
          )
          val body = content as (ComposeScope, Int) -> Unit
          // Emits a layout node that hosts the content.
          composer.startReplaceableGroup(733328855)
          val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, true, composer, 48)
          composer.startReplaceableGroup(-1323940314)
          val keyHash = composer.compoundKey.hashCode()
          val locals = composer.currentLocals()
          val factory = NodeSetters.nodeFactory
          val materializer = LayoutModifiers.materializerOf(surfaceModifier)
          composer.startReusableNode()
          // A new node is created from the factory on first insertion; on later recompositions the
          // existing node is reused.
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          NodeUpdater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
          NodeUpdater.set(composer, locals, NodeSetters.setLocals)
          val setKeyHash = NodeSetters.setCompositeKeyHash
          // The key hash is written only on insertion or when the remembered value differs, so an
          // unchanged key is not rewritten.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            KeyUpdates.updateKey(keyHash, composer, keyHash, setKeyHash)
          }
          ContentHelpers.startContent(composer, materializer, composer, 0, 2058660585)
          body.invoke(composer, 0)
          composer.end(false)
          composer.end(true)
          composer.end(false)
          composer.end(false)
        }
      }
    }
  }
}
