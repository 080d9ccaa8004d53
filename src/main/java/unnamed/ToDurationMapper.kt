package unnamed

/**
 * Maps `false` to an unset [Duration] and an Int to the matching [Duration].
 */
object ToDurationMapper : Function1<Any?, Any?> {
   override fun invoke(value: Any?): Any? {
      if (value == false) {
         val unset = Duration.UNSET
         return Duration(unset)
      }
      // Any input other than false must be an Int, or this cast throws.
      val converted = durationOf(value as Int)
      return Duration(converted)
   }
}
