package unnamed

import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem

/**
 * Item model of a workout video row: a click publishes [lesson] on [clickLiveData].
 */
class VideoLessonViewModel(@JvmField val lesson: VideoLessonItem, @JvmField val clickLiveData: ObservableValue)
