package unnamed

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/** Runs once ads may be requested (consent given or not needed). */
typealias ConsentSuccessCallback = () -> Unit

/** Runs when the consent flow ends without permission to request ads. */
typealias ConsentFailureCallback = () -> Unit

/**
 * After the consent information is updated, shows the consent form if one is required; when the
 * form is gone the cached consent is dropped so AdsManager.checkConsent reads it again, and the
 * flow ends in onSuccess or onFailure by whether ads may now be requested.
 */
class ConsentUpdateListener(
    val source: ConsentInformation,
    val manager: AdsManager,
    val onSuccess: ConsentSuccessCallback,
    val activity: Activity,
    val onFailure: ConsentFailureCallback,
    val kind: Int,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { _ ->
            manager.canRequestAds = null
            if (source.canRequestAds()) onSuccess() else onFailure()
        }
    }
}

/**
 * A failed consent update ends the flow on the consent already known: ads go on when an earlier
 * answer allows them, else onFailure runs.
 */
class ConsentErrorListener(
    val retryCount: Int,
    val manager: AdsManager,
    val activity: Activity,
    val onFailure: ConsentFailureCallback,
    val onSuccess: ConsentSuccessCallback,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) onSuccess() else onFailure()
    }
}
