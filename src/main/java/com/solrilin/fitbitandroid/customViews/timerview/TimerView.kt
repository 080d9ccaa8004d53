/*
 * A countdown timer view that inflates four digit views and a colon. It reads its start time,
 * colors, animation and haptic options from XML attributes, and shows the remaining minutes and
 * seconds. A coroutine on the main thread recomputes the remaining time from a wall-clock end
 * point each second and redraws the digits until zero. At zero it optionally vibrates and then
 * signals the listener. refreshDisplay turns remainingMillis into digit text and starts the colon
 * pulse while running. Lifecycle pause, destroy and detach stop the coroutine and the pulse.
 */
package com.solrilin.fitbitandroid.customViews.timerview

import android.animation.ValueAnimator
import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.solrilin.fitbitandroid.R
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.TimerListener

class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Looked up once on first use and may be null, so every vibrate call goes through a safe call.
     */
    private val vibrator by lazy {
        ContextCompat.getSystemService(context, Vibrator::class.java)
    }
    private lateinit var minuteDigit1: TimerDigitView
    private lateinit var minuteDigit2: TimerDigitView
    private lateinit var secondDigit1: TimerDigitView
    private lateinit var secondDigit2: TimerDigitView
    private lateinit var colonMinute: TextView
    /**
     * Wall-clock time at which the countdown reaches zero. Remaining time is recomputed from it
     * instead of subtracting one second per tick, so delay drift does not build up.
     */
    private var endTimeMillis: Long = 0
    private var isRunning = false
    private var isPaused = false
    private var pendingTimeMillis: Long = 0

    /**
     * Main-dispatcher scope, so digit updates run on the UI thread. SupervisorJob keeps one failed
     * child from cancelling its siblings. Once the scope is cancelled on destroy or detach, later
     * launches in it do not run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var countdownJob: Job? = null
    private var timerListener: TimerListener? = null
    private var pulseAnimator: ValueAnimator? = null

    /**
     * Replaced in init by the attribute time, which is 5 minutes when no time attributes are
     * given.
     */
    private var remainingMillis: Long = 10 * 60 * 1000L

    // Expose remaining time publicly
    val remainingTimeMillis: Long
        get() = remainingMillis

    /**
     * Chooses how updateDigit changes a digit. 0 and 2 pulse for 500 and 300 ms, 1 and 3 animate,
     * and any other value sets the text directly.
     */
    private var animationType: Int = 1

    // Haptic feedback support
    private var hapticEnabled: Boolean = false

    /**
     * Hours are exposed here, but the four digits show only the minutes within the hour and the
     * seconds.
     */
    val remainingHours: Long get() = TimeUnit.MILLISECONDS.toHours(remainingMillis)
    val remainingMinutes: Long get() = TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60
    val remainingSeconds: Long get() = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_timer_view, this, true)
        minuteDigit1 = view.requireViewById(R.id.minuteDigit1)
        minuteDigit2 = view.requireViewById(R.id.minuteDigit2)
        secondDigit1 = view.requireViewById(R.id.secondDigit1)
        secondDigit2 = view.requireViewById(R.id.secondDigit2)
        val iconTextView = view.requireViewById<TextView>(R.id.iconTextView)
        colonMinute = view.requireViewById(R.id.colonMinute)

        var fitDigits = true
        // The TypedArray is recycled in finally even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CustomTimerView, 0, 0).apply {
            try {
                val hour = getInteger(R.styleable.CustomTimerView_customTimerView_baseHour, 0)
                val minute = getInteger(R.styleable.CustomTimerView_customTimerView_baseMinute, 5)
                val second = getInteger(R.styleable.CustomTimerView_customTimerView_baseSecond, 0)
                val defaultColor = "#4CAF50".toColorInt()
                val colonColor = getColor(R.styleable.CustomTimerView_customTimerView_colonColor, defaultColor)
                animationType = getInteger(R.styleable.CustomTimerView_customTimerView_animationType, 1)
                hapticEnabled = getBoolean(R.styleable.CustomTimerView_customTimerView_hapticEnabled, false)
                // 8dp converted to pixels for the screen density. It is used on both sides of the
                // colon unless colonSpace is set.
                val defaultColonSpace = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics
                ).toInt()
                val colonSpace = getDimensionPixelSize(R.styleable.CustomTimerView_customTimerView_colonSpace, defaultColonSpace)
                fitDigits = getBoolean(R.styleable.CustomTimerView_customTimerView_fitDigits, true)

                val colonParams = colonMinute.layoutParams as ViewGroup.MarginLayoutParams
                colonParams.marginStart = colonSpace
                colonParams.marginEnd = colonSpace
                colonMinute.layoutParams = colonParams

                // For example, hour=0, minute=5, second=0 gives 300 seconds, so remainingMillis
                // becomes 300000.
                val totalTime = hour * 3600 + minute * 60 + second
                remainingMillis = totalTime * 1000L

                // Draws the starting time. The pulse is not started here because isRunning is
                // still false at this point.
                refreshDisplay()
                colonMinute.setTextColor(colonColor)

                val autoStart = getBoolean(R.styleable.CustomTimerView_customTimerView_autoStart, false)
                if (autoStart) {
                    scope.launch {
                        // Count down to zero, refreshing the digits every second
                        isRunning = true
                        isPaused = false
                        endTimeMillis = System.currentTimeMillis() + remainingMillis
                        countdownJob = launch {
                            // The loop refreshes before waiting, so the start time shows at once.
                            // The last refresh inside the loop still shows a nonzero value, and
                            // finishCountdown draws the zero.
                            while (remainingMillis > 0L) {
                                refreshDisplay()
                                delay(1000L)
                                // Clamped at zero, so a wake-up after the end time cannot go
                                // negative and the loop ends.
                                remainingMillis = kotlin.math.max(0L, endTimeMillis - System.currentTimeMillis())
                            }
                            finishCountdown()
                        }
                    }
                }

                val showIcon = getBoolean(R.styleable.CustomTimerView_customTimerView_showIcon, false)
                iconTextView.visibility = if (showIcon) View.VISIBLE else View.GONE
            } finally {
                recycle()
            }
        }

        // Each digit reports which position was tapped. Taps are dropped while no listener is set.
        minuteDigit1.setOnValueTap(object : TimerDigitView.OnValueTapListener {
            override fun onValueTap() {
                timerListener?.onDigitTapped(TimeTappedType.MINUTE_TENS)
            }
        })
        minuteDigit2.setOnValueTap(object : TimerDigitView.OnValueTapListener {
            override fun onValueTap() {
                timerListener?.onDigitTapped(TimeTappedType.MINUTE_UNITS)
            }
        })
        secondDigit1.setOnValueTap(object : TimerDigitView.OnValueTapListener {
            override fun onValueTap() {
                timerListener?.onDigitTapped(TimeTappedType.SECOND_TENS)
            }
        })
        secondDigit2.setOnValueTap(object : TimerDigitView.OnValueTapListener {
            override fun onValueTap() {
                timerListener?.onDigitTapped(TimeTappedType.SECOND_UNITS)
            }
        })

        if (fitDigits) {
            // The layout listener stays registered, so widths are recomputed on later layout
            // changes. updateDigitWidths returns early while the width is still zero.
            if (isLaidOut && !isLayoutRequested) {
                // Already measured and laid out, the width is available now
                updateDigitWidths()
            } else {
                // Wait for the layout to complete
                addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    updateDigitWidths()
                }
            }
        }

        // Register with lifecycle owner if available
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    // ===== Lifecycle callbacks =====
    override fun onPause(owner: LifecycleOwner) {
        // Only a running, unpaused countdown is frozen. The job is cancelled and the time left at
        // this moment is saved in remainingMillis.
        if (isRunning && !isPaused) {
            isRunning = false
            isPaused = true
            countdownJob?.cancel()
            cancelPulseAnimation()
            remainingMillis = kotlin.math.max(0L, endTimeMillis - System.currentTimeMillis())
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancelling the scope also cancels countdownJob, which was launched as its descendant.
        scope.cancel()
        cancelPulseAnimation()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
    }

    /**
     * Runs when the loop reaches zero. It stops the colon pulse, shows 00:00, optionally vibrates,
     * and then notifies the listener.
     */
    private fun finishCountdown() {
        cancelPulseAnimation()
        isRunning = false
        remainingMillis = 0L
        refreshDisplay()
        if (hapticEnabled) {
            // Timings alternate off and on in milliseconds: no delay, then three 100 ms buzzes
            // with 100 ms gaps. The -1 means the pattern does not repeat.
            vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 100L, 100L, 100L, 100L, 100L), -1))
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
        timerListener?.onTimerFinished()
    }

    /**
     * Public tick feedback for callers. It does nothing unless haptics were enabled by attribute
     * or by setHapticFeedback.
     */
    fun performHapticPulse() {
        if (hapticEnabled) {
            performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            // A 20 ms tick at the default amplitude, which -1 selects.
            vibrator?.vibrate(VibrationEffect.createOneShot(20L, -1))
        }
    }

    /**
     * Formats the value as decimal text and acts only when it differs from what the digit already
     * shows, so unchanged digits are left alone each second.
     */
    private fun updateDigit(view: TimerDigitView, value: Long) {
        val formatted = String.format("%d", value)
        if (view.value != formatted) {
            when (animationType) {
                0 -> view.pulseValue(500, formatted)
                1 -> view.animateValue(formatted)
                2 -> view.pulseValue(300, formatted)
                3 -> view.animateValue(formatted)
                else -> view.value = formatted
            }
        }
    }

    /**
     * Splits remainingMillis into four digits. For 754000 ms, 12 minutes and 34 seconds give the
     * digits 1, 2, 3, 4. Minutes are taken mod 60, so 3725000 ms shows 02:05.
     */
    fun refreshDisplay() {
        val hourRemain = TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60
        val minuteRemain = TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60
        val secondRemain = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis)
        val minuteTens = hourRemain / 10
        val minuteUnits = minuteRemain % 10
        val secondTens = secondRemain / 10
        // totalSeconds % 10 equals secondRemain % 10 because 60 is a multiple of 10.
        val secondUnits = totalSeconds % 10

        updateDigit(minuteDigit1, minuteTens)
        updateDigit(minuteDigit2, minuteUnits)
        updateDigit(secondDigit1, secondTens)
        updateDigit(secondDigit2, secondUnits)

        // The animator is built once per run and kept in pulseAnimator. cancelPulseAnimation
        // clears it, so the next running refresh can build a new one.
        if (isRunning && !isPaused) {
            if (pulseAnimator == null) {
                // Colon alpha goes from 1 to 0.5 and back each second, repeating until cancelled.
                pulseAnimator = ValueAnimator.ofFloat(1f, 0.5f, 1f).apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    addUpdateListener { colonMinute.alpha = it.animatedValue as Float }
                    start()
                }
            }
        } else {
            colonMinute.alpha = 1f
        }
    }

    private fun cancelPulseAnimation() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        colonMinute.alpha = 1f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Same teardown as onDestroy, so a view removed from the window stops counting even
        // without a lifecycle event.
        scope.cancel()
        cancelPulseAnimation()
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
    }

    fun setAnimationType(type: Int) {
        animationType = type
    }

    fun setHapticFeedback(enabled: Boolean) {
        hapticEnabled = enabled
    }

    /**
     * Rebuilds the time from whole hours, minutes and seconds and drops any part of a second. For
     * example, 3725500 ms gives 1 h, 2 min and 5 s, so remainingMillis becomes 3725000.
     * endTimeMillis is not changed.
     */
    fun setTime(milliseconds: Long) {
        val hours = (milliseconds / (1000 * 60 * 60)).toInt()
        val minutes = ((milliseconds % (1000 * 60 * 60)) / (1000 * 60)).toInt()
        val seconds = (milliseconds % (1000 * 60) / 1000).toInt()
        val totalTime = hours * 3600 + minutes * 60 + seconds
        remainingMillis = totalTime * 1000L
        refreshDisplay()
    }

    /**
     * Set listener to receive timer callbacks
     */
    fun setTimerListener(listener: TimerListener) {
        this.timerListener = listener
    }

    /**
     * Splits the inner width evenly among four digits after removing the colon's width. A width of
     * 400, no padding and a 40 px colon give 90 px per digit and a text size of 40.5. A 40 px
     * digit would give 18, which is raised to 24.
     */
    private fun updateDigitWidths() {
        // Ensure we have valid dimensions
        val availableWidth = this.width - paddingLeft - paddingRight
        if (availableWidth <= 0) return // Not laid out yet

        val colonWidth = colonMinute.width
        // Four digits share the width left after the colon
        val digitWidth =
            (availableWidth - colonWidth) / 4

        minuteDigit1.layoutParams.width = digitWidth
        minuteDigit2.layoutParams.width = digitWidth
        secondDigit1.layoutParams.width = digitWidth
        secondDigit2.layoutParams.width = digitWidth

        // Scale the text with the digit width, but never below 24
        val newTextSize = digitWidth * 0.45f
        if (newTextSize>= 24f){
            setDigitTextSize(newTextSize)
        }else{
            setDigitTextSize(24f)
        }


        // Applies the changed digit layout params.
        requestLayout()
    }

    /**
     * Sets the bottom background color on all four digits. The colon is not affected.
     */
    fun setBotBGColor(@ColorInt color: Int) {
        minuteDigit1.setBotBGDigitColor(color)
        minuteDigit2.setBotBGDigitColor(color)
        secondDigit1.setBotBGDigitColor(color)
        secondDigit2.setBotBGDigitColor(color)
    }

    /**
     * Also recolors the colon, replacing the colonColor attribute value.
     */
    fun setDigitColor(@ColorInt color: Int) {
        minuteDigit1.setTextColor(color)
        minuteDigit2.setTextColor(color)
        colonMinute.setTextColor(color)
        secondDigit1.setTextColor(color)
        secondDigit2.setTextColor(color)
    }

    /**
     * The colon's text size is left unchanged.
     */
    fun setDigitTextSize(textSize: Float) {
        minuteDigit1.setTextSize(textSize)
        minuteDigit2.setTextSize(textSize)
        secondDigit1.setTextSize(textSize)
        secondDigit2.setTextSize(textSize)
    }

    fun setTopBGColor(@ColorInt color: Int) {
        minuteDigit1.setTopBGDigitColor(color)
        minuteDigit2.setTopBGDigitColor(color)
        secondDigit1.setTopBGDigitColor(color)
        secondDigit2.setTopBGDigitColor(color)
    }
}
