/*
 * Modifier node holding a label; attachTo ignores its arguments and returns itself.
 */
package unnamed;

public final class ValueHolder2 extends ModifierNodeBase implements ValueVisitor {
   public String label;

   @Override
   public final Object attachTo(CanvasState owner, Object value) {
      return this;
   }
}
