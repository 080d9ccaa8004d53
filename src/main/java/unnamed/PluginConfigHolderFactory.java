/*
 * Function object whose invoke builds a new PluginConfigHolder on every call; the shared INSTANCE
 * passes arity 0 and the no-argument constructor's name and signature to the base.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class PluginConfigHolderFactory extends FunctionRefBase implements Function0 {
   public static final PluginConfigHolderFactory INSTANCE = new PluginConfigHolderFactory(0, PluginConfigHolder.class, "<init>", "<init>()V", 0);

   public PluginConfigHolderFactory(int arity, java.lang.Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke() {
      return new PluginConfigHolder();
   }
}
