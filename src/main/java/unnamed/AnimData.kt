/*
 * Holds an Animation together with a start size packed in a Long; equality, hashing and text
 * combine both fields, with the size compared by ColorValue.isEqual and printed by
 * ColorValue.asString.
 */
package unnamed

class AnimData(val anim: Animation, var startSize: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimData) return false

        if (anim != other.anim) return false
        if (!ColorValue.isEqual(startSize, other.startSize)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = anim.hashCode()
        result = 31 * result + startSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimData(anim=$anim, startSize=${ColorValue.asString(startSize)})"
    }
}
