/*
 * Orders values by their own compareTo through one shared instance; reversed() returns the shared
 * ReverseOrderComparator.
 */
package unnamed

class NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrderComparator.instance

    companion object {
        internal val instance = NaturalOrderComparator()
    }
}
