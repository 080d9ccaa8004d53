/*
 * Declares the Settings tab's rows as enum constants whose declaration order is their list order;
 * each pairs a drawable icon with a string title, and SettingRowActions.run switches on them to
 * start a row's action.
 */
package unnamed

import com.solrilin.fitbitandroid.R

/** The rows of the Settings tab, in list order, each with its icon and name. */
enum class SettingItem(val icon: Int, val title: Int) {
    /**
     * SettingRowActions.run does nothing for ACCOUNT; its title is the sign-in string.
     */
    ACCOUNT(R.drawable.ic_setting_account, R.string.setting_login),
    PREMIUM(R.drawable.ic_setting_premium, R.string.setting_premium),
    MANAGE_SUBSCRIPTION(R.drawable.ic_setting_subscription, R.string.setting_manage_subscription),
    LANGUAGE(R.drawable.ic_setting_language, R.string.setting_language),
    FAQ(R.drawable.ic_setting_faq, R.string.setting_faq),
    CHAT(R.drawable.ic_setting_chat, R.string.setting_chat),
    SUPPORT_EMAIL(R.drawable.ic_setting_email, R.string.setting_support_email),
    RATE(R.drawable.ic_setting_rate, R.string.setting_rate),
    SHARE(R.drawable.ic_setting_share, R.string.setting_share),
    PRIVACY(R.drawable.ic_setting_privacy, R.string.privacy_policy),
    MORE_APPS(R.drawable.ic_setting_more_apps, R.string.setting_more_apps),
}
