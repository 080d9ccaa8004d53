package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import co.solvaza.library.extension.getAppName
import co.solvaza.library.extension.openChooser
import co.solvaza.library.extension.openUrl
import com.freshchat.consumer.sdk.ConversationOptions
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreSettingActivity
import com.solrilin.fitbitandroid.ui.managesubscription.ManageSubscriptionActivity

/**
 * What the Settings rows start, on the activity that hosts the tab: the setting cases of the
 * R8-merged SettingActions (6 FAQs, 8 language, 9 store, 10 subscriptions, 11 more apps, 12 e-mail, 13 rate,
 * 14 share, 15 privacy), which cannot be built with that class's other cases. The account and
 * premium rows need the fragment's sign-in state and go through SettingFragment.
 */
object SettingRowActions {
    const val MORE_APPS_URL = "https://play.google.com/store/apps/dev?id=0000000000000000000"
    const val PRIVACY_URL = "https://company.example/privacy-policy/"

    fun run(activity: Activity, item: SettingItem) {
        when (item) {
            SettingItem.LANGUAGE -> activity.startActivity(changeLanguageIntent(activity))
            SettingItem.MANAGE_SUBSCRIPTION -> activity.startActivity(manageSubscriptionIntent(activity))
            SettingItem.FAQ -> showFaqs(activity)
            SettingItem.CHAT -> showChat(activity)
            SettingItem.SUPPORT_EMAIL -> sendSupportMail(activity)
            // market:// first; openUrl falls back to the web page of the app.
            SettingItem.RATE -> activity.openUrl("market://details?id=" + activity.packageName)
            SettingItem.SHARE -> share(activity)
            SettingItem.PRIVACY -> activity.openChooser(PRIVACY_URL, activity.getString(R.string.msg_open_privacy_url))
            SettingItem.MORE_APPS -> try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS_URL)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: Exception) {
                logException(e)
            }
            SettingItem.PREMIUM -> activity.startActivity(premiumIntent(activity))
            SettingItem.ACCOUNT -> Unit
        }
    }

    fun changeLanguageIntent(context: Context): Intent =
        Intent(context, ChangeLanguageActivity::class.java).putExtra("EXTRA_OPEN_FROM", "SETTING")

    fun premiumIntent(context: Context): Intent =
        Intent(context, DirectStoreSettingActivity::class.java).putExtra("KEY_DS_CONDITION", "ds_setting")

    fun manageSubscriptionIntent(context: Context): Intent =
        Intent(context, ManageSubscriptionActivity::class.java).putExtra("KEY_DS_CONDITION", "ds_setting")

    /** FAQs limited to the app's tag as a category; their contact option opens the support chat. */
    fun showFaqs(context: Context) {
        val options = FaqOptions()
            .filterByTags(arrayListOf("fitbit_android_faq"), "FAQs", FaqOptions.FilterType.CATEGORY)
            .filterContactUsByTags(arrayListOf("fitbit_android"), "Customer Support")
        Freshchat.showFAQs(context, options)
    }

    fun showChat(context: Context) {
        Freshchat.showConversations(context, ConversationOptions().filterByTags(arrayListOf("fitbit_android"), "Customer Support"))
    }

    /** A mailto: to support whose body leaves room for the user's text above the device footer. */
    fun supportMailIntent(context: Context): Intent =
        Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.msg_email_support)))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.default_send_mail_subject_format, context.getAppName()))
            putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n" + SupportFooter.mailFooter(context))
        }

    fun sendSupportMail(activity: Activity) {
        try {
            activity.startActivity(Intent.createChooser(supportMailIntent(activity), activity.getString(R.string.default_send_mail_title)))
        } catch (e: ActivityNotFoundException) {
            // No mail client could handle the request; nothing else to do
        }
    }

    /** Shares the app's store page as plain text. */
    fun share(activity: Activity) {
        ShareCompat.IntentBuilder(activity)
            .setType("text/plain")
            .setText("http://play.google.com/store/apps/details?id=" + activity.packageName)
            .setChooserTitle(activity.getString(R.string.app_name))
            .startChooser()
    }
}
