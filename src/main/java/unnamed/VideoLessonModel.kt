/*
 * Value holder for a lesson's list of video strings, compared by content.
 */
package unnamed

data class VideoLessonModel (
    val videoList: List<String>
        )
