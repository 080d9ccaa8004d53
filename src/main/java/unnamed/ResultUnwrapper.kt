package unnamed

/**
 * The step history view models' helper that ServiceFactory hands them (slots 9 and 11); they read
 * their results through [ApiResult.dataOrNull] themselves, so it carries nothing.
 */
class ResultUnwrapper
