/*
 * Reads two values from f, moves s forward from its current position to the position s.c returns
 * for the second one, and tallies a count on the way. The count is written to the first value's
 * field a. The tally restarts at 0 at certain points while counting up to the start or while
 * advancing to the end.
 */
package unnamed

class NodeCountUpdater(flags: Int, key: Int, info: Int) : id5(flags, key, info) {

    override fun a(
        f: qz,
        c: np<*>,
        s: n17,
        m: r76,
        key: jd5)
    {
        val countRef = f.f(0) as so3
        val groupInfo = f.f(1) as oa
        @Suppress("UNCHECKED_CAST")
        val applier = c as np<Any?>
        val end = s.c(groupInfo)

        if (s.t >= end) tx0.c("Check failed")
        l36.R(s, applier, end)
        val start = s.t
        var startAncestor = s.v
        // Steps back from s.v through s.D until s.x holds or the index drops below 0.
        while (startAncestor >= 0 && !s.x(startAncestor)) {
            startAncestor = s.D(startAncestor, s.b)
        }
        var nestedCount = 0
        run { // count the nodes between the nearest node ancestor and the current position
            var i = startAncestor + 1
            while (i < start) {
                if (s.u(start, i)) {
                    if (s.x(i)) {
                        nestedCount = 0
                    }
                    i++
                    continue
                }
                // Adds 1 when s.x(i) holds, otherwise the low 26 bits of the second int in entry
                // s.r(i)'s five-int record.
                nestedCount += if (s.x(i)) 1 else (s.b[s.r(i) * 5 + 1] and 0x3ffffff)
                i += s.t(i)
            }
        }
        // advance to the target position, counting the nodes passed
        var current = s.t
        while (current < end) {
            if (s.u(end, current)) {
                val groupIndex = s.t
                // Bit 30 of that same record decides whether applier.s is called and the tally
                // restarts.
                if (groupIndex < s.u && (s.b[s.r(groupIndex) * 5 + 1] and 0x40000000) != 0) {
                    applier.s(s.C(s.t))
                    nestedCount = 0
                }
                s.O()
            } else {
                nestedCount += s.K()
            }
            current = s.t
        }
        // Advancing must land exactly on end, not past it.
        if (current != end) tx0.c("Check failed")
        countRef.a = nestedCount
    }

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = NodeCountUpdater(0, 2, 1)
    }
}
