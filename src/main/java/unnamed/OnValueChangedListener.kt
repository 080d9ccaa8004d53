package unnamed

/** Hears the value a RuleView is set to, on every step while it scrolls. */
fun interface OnValueChangedListener {
    fun onValueChanged(value: Float)
}
