/*
 * Value-style ImageSpec that pairs a drawable with an enabled flag and a level. Equality compares
 * all three fields, and the hash is built from the same three, so equal specs hash alike.
 */
package unnamed

import android.graphics.drawable.Drawable

public class DrawableSpec public constructor(public val drawable: Drawable, public val enabled: Boolean, public val level: Int) : ImageSpec() {
    public override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is DrawableSpec) {
                return false
            } else {
                val spec: DrawableSpec = other
                if (this.drawable != spec.drawable) {
                    return false
                } else if (this.enabled != spec.enabled) {
                    return false
                } else {
                    return this.level == spec.level
                }
            }
        } else {
            return true
        }
    }

    public override fun hashCode(): Int {
        // The drawable hash times 31, the multiplier 31 and the flag go to TextUtils2.hashScaled.
        // The hash of the level from BitUtils is then added.
        val enabledHash: Int = TextUtils2.hashScaled(this@DrawableSpec.drawable.hashCode() * 31, 31, this.enabled)
        return (BitUtils.hashCodeOf(this.level) + enabledHash)
    }
}
