/*
 * Mutable result of the first initialisation, holding overall success, timeout, remote config
 * status and billing load result.
 */
package co.solvaza.library.objects

class FirstInitResult(
    isSuccess: Boolean = false,
    firebaseResult: RemoteConfigStatus = RemoteConfigStatus.START,
    billingResult: LoadDataResult = LoadDataResult(),
    isTimeout: Boolean = false
) {

    /**
     * Nullable, unlike the constructor parameter, so callers can clear it after construction.
     */
    var firebaseResult: RemoteConfigStatus? = firebaseResult
    var billingResult: LoadDataResult? = billingResult
    var isSuccess: Boolean = isSuccess
    var isTimeout: Boolean = isTimeout
}
