/*
 * A single RecyclerView scroll listener whose kind selects the target it serves. Kinds 0, 1 and 3
 * save the first visible item position into a direct-store activity or fragment once scrolling
 * stops. Kind 2 drives a FastScroller on every scroll. Kind 2 decides which thumbs show, sizes and
 * places them, and switches the scroller's state. Target must match the kind, since each branch
 * casts it and a mismatch throws.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreSeptBinding
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreTwoBinding
import com.solrilin.fitbitandroid.ui.directstore.sept.DirectStoreSeptActivity
import com.solrilin.fitbitandroid.ui.directstore.two.DirectStoreTwoActivity
import com.solrilin.fitbitandroid.ui.onboarding.direct.two.OnboardDirectStoreTwoFragment

class ScrollTracker(val target: Any, val kind: Int) : RecyclerScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only kinds 0, 1 and 3 react here; any other kind ignores state changes.
        when (kind) {
            0 -> {
                target as DirectStoreSeptActivity
                // State 0 is RecyclerView's idle state, so the position is saved only after
                // scrolling settles, not on every frame.
                if (newState == 0) {
                    target.scrollPosition = (target.binding as ActivityDirectStoreSeptBinding)
                        .benefitList.layoutManager
                        .let { it as LinearLayoutManager }
                        .findFirstVisibleItemPosition()
                }
            }

            1 -> {
                target as DirectStoreTwoActivity
                if (newState == 0) {
                    target.scrollPosition = (target.binding as ActivityDirectStoreTwoBinding)
                        .directStoreList.layoutManager
                        .let { it as LinearLayoutManager }
                        .findFirstVisibleItemPosition()
                }
            }

            3 -> {
                target as OnboardDirectStoreTwoFragment
                if (newState == 0) {
                    target.onboardDirectStoreTwoBinding.directStoreList.layoutManager
                        .let { it as LinearLayoutManager }
                        .findFirstVisibleItemPosition()
                        .also {
                            target.scrollPosition = it
                        }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            2 -> {
                target as FastScroller
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                val minScrollBarLength = target.minScrollBarLength
                val scrollRangeVertical = target.recyclerView.computeVerticalScrollRange()
                val scrollViewHeight = target.verticalTrackLength
                // A bar shows only if content is longer than its track and the track is at least
                // the minimum bar length; with a 400 track and 1600 range the vertical bar shows.
                target.verticalVisible = scrollRangeVertical - scrollViewHeight > 0 &&
                    scrollViewHeight >= minScrollBarLength
                val scrollRangeHorizontal =
                    target.recyclerView.computeHorizontalScrollRange()
                val scrollViewWidth = target.horizontalTrackLength
                target.horizontalVisible =
                    scrollRangeHorizontal - scrollViewWidth > 0 &&
                    scrollViewWidth >= minScrollBarLength

                // With neither bar needed, the scroller goes to state 0 and returns early, leaving
                // earlier thumb values untouched.
                if (!target.verticalVisible && !target.horizontalVisible) {
                    if (target.state != 0) {
                        target.setState(0)
                    }
                    return
                }

                if (target.verticalVisible) {
                    // Maps the viewport's centre onto the track: height 400, range 1600, offset 0
                    // gives 400 * 200 / 1600 = 50, and the last offset 1200 gives 350, which are
                    // the centres of a 100-long thumb at each end.
                    target.verticalThumbOffset = (scrollViewHeight.toFloat() * (scrollViewHeight / 2f + offsetY).toFloat() / scrollRangeVertical.toFloat()).toInt()
                    // Thumb length is the visible share of the track using integer division: 400 *
                    // 400 / 1600 = 100, capped at the track length.
                    target.verticalThumbLength = minOf(
                        scrollViewHeight,
                        scrollViewHeight * scrollViewHeight / scrollRangeVertical,
                    )
                }

                if (target.horizontalVisible) {
                    // Same centre mapping as the vertical thumb, using the horizontal offset,
                    // width and range.
                    target.horizontalThumbOffset =
                        (scrollViewWidth.toFloat() * (scrollViewWidth / 2f + offsetX).toFloat() / scrollRangeHorizontal.toFloat()).toInt()
                    target.horizontalThumbLength = minOf(
                        scrollViewWidth,
                        scrollViewWidth * scrollViewWidth / scrollRangeHorizontal,
                    )
                }
                // Moves to state 1 only from states 0 or 1; any other state is left as it is.
                if (target.state == 0 || target.state == 1) {
                    target.setState(1)
                }
            }

            else -> super.onScrolled(recyclerView, dx, dy)
        }
    }
}
