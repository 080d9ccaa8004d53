package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.ui.workout.viewmodel.VideoLessonListViewModel

/**
 * Publishes a section's lessons on the lesson list (SwitchFunction0 case 8). Only BODY_FAT changes
 * the list: its first 10 lessons are marked (isHot); every other section passes through unchanged.
 */
class WorkoutLessonTask(
    val workoutType: MeasureType,
    val kind: Int,
    val viewModel: VideoLessonListViewModel,
    val videos: List<VideoLessonItem>
) : () -> Unit {
    override fun invoke() {
        var list = videos
        if (workoutType == MeasureType.BODY_FAT) {
            list = videos.mapIndexed { index, element -> if (index < 10) element.copy(isHot = true) else element }
        }
        val model = VideoLessonListViewModel.VideoLessonModel(list)
        viewModel.uiState = model
        viewModel.liveState.value = model
    }
}

/** Publishes the lessons as they are (CaseLambda case 18). */
class LessonListTask(
    val kind: Int,
    val viewModel: VideoLessonListViewModel,
    val videos: List<VideoLessonItem>
) : () -> Unit {
    override fun invoke() {
        val model = VideoLessonListViewModel.VideoLessonModel(videos)
        viewModel.uiState = model
        viewModel.liveState.value = model
    }
}
