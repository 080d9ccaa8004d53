/*
 * Lists the states a remote config load can be in.
 */
package co.solvaza.library.objects

enum class RemoteConfigStatus {
    START,
    LOADING,
    LOAD_FAIL,
    LOAD_SUCCESS,
    LOAD_DEFAULT
}
