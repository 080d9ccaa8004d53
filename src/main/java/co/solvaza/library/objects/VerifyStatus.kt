/*
 * Verification progress states, with skip-retry and ignore outcomes beside fail and success.
 */
package co.solvaza.library.objects

enum class VerifyStatus {
    VERIFY_START, VERIFY_LOADING, VERIFY_FAIL, VERIFY_SUCCESS, VERIFY_SKIP_RETRY, VERIFY_IGNORE
}
