package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrilin.fitbitandroid.R

/**
 * The workout-section binding adapters. They are the workout branch of the R8-merged
 * [ViewUtils] (setWorkoutBackground, setWorkoutText, setWorkoutImage), which also holds Compose,
 * Room and ad-SDK code and stays out of the build; the mapping by [MeasureType] order is the same.
 * A null type (no item bound yet) leaves the view as it is.
 */
object WorkoutViewUtils {

    @JvmStatic
    fun setWorkoutBackground(view: View, workType: MeasureType?) {
        if (workType == null) return
        // Backgrounds repeat every 5 entries: index 7 gives the upper-arms background.
        when (workType.ordinal % 5) {
            0 -> view.setBackgroundResource(R.drawable.bg_workout_body_fat)
            1 -> view.setBackgroundResource(R.drawable.bg_workout_shoulder)
            2 -> view.setBackgroundResource(R.drawable.bg_workout_upper_arms)
            3 -> view.setBackgroundResource(R.drawable.bg_workout_back)
            else -> view.setBackgroundResource(R.drawable.bg_workout_chest)
        }
    }

    @JvmStatic
    fun setWorkoutText(textView: TextView, workType: MeasureType?, twoLines: Boolean, singleLine: Boolean) {
        if (workType == null) return
        val string = textView.context.getString(
            when (workType) {
                MeasureType.BODY_FAT -> R.string.msg_burn_body_fat
                MeasureType.SHOULDER -> R.string.msg_shoulder
                MeasureType.UPPER_ARMS -> R.string.msg_upper_arms
                MeasureType.BACK -> R.string.msg_back
                MeasureType.CHEST -> R.string.msg_chest
                MeasureType.BREASTS -> R.string.msg_breasts
                MeasureType.ABS -> R.string.msg_abs
                MeasureType.GLUTES -> R.string.msg_glutes
                MeasureType.HIP -> R.string.msg_hip
                MeasureType.THIGHS -> R.string.msg_thighs
            }
        )
        // twoLines wins over singleLine: the first word on line one, the other words on line two.
        textView.text = when {
            twoLines -> {
                val oneLine = string.replace("\n", " ")
                val words = oneLine.trim().split(Regex("\\s+"))
                if (words.size >= 2) words[0] + "\n" + words.drop(1).joinToString(" ") else oneLine
            }
            singleLine -> string.replace("\n", " ")
            else -> string
        }
    }

    @JvmStatic
    fun setWorkoutImage(imageView: ImageView, workoutType: MeasureType?) {
        if (workoutType == null) return
        imageView.setBackgroundResource(
            when (workoutType) {
                MeasureType.BODY_FAT -> R.drawable.img_workout_body_fat
                MeasureType.SHOULDER -> R.drawable.img_workout_shoulder
                MeasureType.UPPER_ARMS -> R.drawable.img_workout_upper_arms
                MeasureType.BACK -> R.drawable.img_workout_back
                MeasureType.CHEST -> R.drawable.img_workout_chest
                MeasureType.BREASTS -> R.drawable.img_workout_breasts
                MeasureType.ABS -> R.drawable.img_workout_abs
                MeasureType.GLUTES -> R.drawable.img_workout_glutes
                MeasureType.HIP -> R.drawable.img_workout_hip
                MeasureType.THIGHS -> R.drawable.img_workout_thighs
            }
        )
    }
}
