package unnamed

/**
 * The workout sections, in the order of their texts, backgrounds and symbols (ViewUtils maps them
 * by ordinal) and of the Remote Config lists `video_lesson_<name>`.
 */
enum class MeasureType {
    BODY_FAT,
    SHOULDER,
    UPPER_ARMS,
    BACK,
    CHEST,
    BREASTS,
    ABS,
    GLUTES,
    HIP,
    THIGHS
}
