/*
 * Companion helpers reshape multi-line strings by adding or removing indentation and margins line
 * by line.
 */
package unnamed

open class TextIndent : TextIndentBase {
    constructor() : super(0)

    constructor(flag: Int) : super(0)

    companion object {
        // Blank lines shorter than four characters become exactly four spaces, and longer blank
        // lines are kept as they are: the lines a, empty, bb become "    a", "    ", "    bb".
        @JvmStatic
        fun prependIndent(s: String) = s.lineSequence()
            .map { if (it.isNotBlank()) "    $it" else if (it.length < 4) "    " else it }
            .joinToString("\n")

        @JvmStatic
        fun trimIndent(s: String): String {
            val lines = s.lineSequence().toList()
            // Only non-blank lines set the common indent, which is then dropped from every kept
            // line, so shorter blank lines become empty: blank, "  a", "    b", blank gives indent
            // 2 and the result "a" newline "  b".
            val minCommonIndent = lines
                .filter { it.isNotBlank() }
                .map { line -> line.indexOfFirst { !it.isWhitespace() }.let { if (it == -1) line.length else it } }
                .minOrNull() ?: 0

            return lines
                .mapIndexedNotNull { index, line ->
                    if ((index == 0 || index == lines.size - 1) && line.isBlank()) {
                        null
                    } else line.drop(minCommonIndent)
                }
                .joinToString("\n")
        }

        @JvmStatic
        fun trimMargin(s: String): String {
            val marginPrefix = "|"
            require(marginPrefix.isNotBlank()) { "marginPrefix must be non-blank string." }
            val lines = s.lineSequence().toList()
            return lines
                .mapIndexedNotNull { index, line ->
                    if ((index == 0 || index == lines.size - 1) && line.isBlank()) {
                        null
                    } else {
                        // Only a line whose first non-whitespace character is the bar loses that
                        // whitespace and the bar: "  |x" becomes "x", while "  x" stays unchanged.
                        val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
                        if (firstNonWhitespace != -1 && line.startsWith(marginPrefix, firstNonWhitespace)) {
                            line.substring(firstNonWhitespace + marginPrefix.length)
                        } else {
                            line
                        }
                    }
                }
                .joinToString("\n")
        }
    }
}
