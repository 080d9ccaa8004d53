/*
 * Pairs a nullable b61 section with a z51 field as a value: equals compares both, and hashCode
 * combines them as 31 times the section hash plus the field hash.
 */
package unnamed

class SectionFieldMapping(val section: b61?, val field: z51) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionFieldMapping) return false
        if (section != other.section) return false
        if (field != other.field) return false
        return true
    }

    override fun hashCode(): Int {
        // A null section counts as 0.
        var result = section?.hashCode() ?: 0
        result = 31 * result + field.hashCode()
        return result
    }

    override fun toString(): String {
        return "SectionCustomEventFieldMapping(section=$section, field=$field)"
    }
}
