/*
 * Serialized form of a regex that readResolve replaces, on deserialization, with a Regex compiled
 * from the stored pattern and flags.
 */
package unnamed

import java.io.Serializable
import java.util.regex.Pattern

class SerializedRegex(
    val pattern: String,
    val flags: Int
) : Serializable {
    private fun readResolve(): Any {
        return Pattern.compile(pattern, flags).toRegex()
    }
    
    companion object {
        private const val serialVersionUID = 0L
    }
}
