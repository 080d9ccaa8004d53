/*
 * Implements a zero-argument function reference whose invoke branches on caseId and casts the
 * bound receiver to the type each branch needs. Cases 6 to 15 act on a settings fragment: they
 * show help articles, connect or disconnect the linked account, and launch language, store,
 * subscription, developer page, support mail, rating, share and privacy screens. Most of these
 * return Unit early when the fragment has no activity. The remaining cases handle content capture
 * for a View, a back press, resetting focus state on event nodes, closing a database holder and
 * reading two ads flags with false as default.
 */
package unnamed

import ads_mobile_sdk.cn0
import ads_mobile_sdk.hm
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.freshchat.consumer.sdk.FaqOptions
import com.freshchat.consumer.sdk.Freshchat
import com.google.gson.Gson
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity
import com.solrilin.fitbitandroid.ui.directstore.DirectStoreSettingActivity
import com.solrilin.fitbitandroid.ui.directstore.oct.DirectStoreOctActivity
import com.solrilin.fitbitandroid.ui.managesubscription.ManageSubscriptionActivity
import com.solrilin.fitbitandroid.ui.setting.SettingFragment
import java.util.Locale
import kotlin.jvm.functions.Function0

/**
 * Hands arity, flags, owner, receiver, name and signature to su2 in an order different from its
 * own parameter list; caseId alone selects the action in invoke.
 */
class SettingActions(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : su2(arity, flags, owner, receiver, name, signature), Function0<Any?> {
    override fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                val v = receiver as View
                // SDK_INT is read once: API 30 and later also run b3.i on the view, and API 29 and
                // later try content capture.
                val sdkInt = Build.VERSION.SDK_INT
                if (sdkInt >= 30) {
                    b3.i(v)
                }

                var result: Any? = null
                if (sdkInt >= 29) {
                    // ml.e may return null, and the case then returns null instead of an sj8.
                    val contentCaptureSession = ml.e(v)
                    if (contentCaptureSession != null) {
                        result = sj8(4, contentCaptureSession, v)
                    }
                }
                result
            }
            1 -> (receiver as DirectStoreOctActivity).handleBackPress()
            2 -> {
                val manager = receiver as do2
                val targetNodes = manager.c
                val eventNodes = manager.d
                val owner = manager.a
                val activeTarget = owner.h
                // With no active target, every stored event node is set Inactive; otherwise event
                // nodes on the target's ancestor chain get the new state and the rest are set
                // Inactive afterward.
                if (activeTarget == null) {
                    // Walk the scatter set's metadata groups and mark every stored event node inactive
                    val elements = eventNodes.b
                    val metadata = eventNodes.a
                    // lastIndex is metadata.size - 2, so metadata with fewer than two words skips
                    // the walk entirely.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var word = metadata[groupIndex]
                            // Groups that fail this mask test are skipped without reading their
                            // slots.
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for every group before lastIndex and 7 for the last:
                                // with lastIndex 3, groupIndex 2 gives (-1).inv() = 0, and 0 ushr
                                // 31 = 0; groupIndex 3 gives 0.inv() = -1, and -1 ushr 31 = 1.
                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // Each slot has one byte in the word, lowest byte first, and
                                    // only slots whose byte is below 128 are read; the element
                                    // index is groupIndex * 8 + slot, e.g. group 2 slot 5 is
                                    // element 21.
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as un2).b0(oo2.Inactive)
                                    }
                                    word = word shr 8
                                }
                                // Only the last group scans fewer than 8 slots, so this ends the
                                // walk after it.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                } else if (activeTarget.n) {
                    if (targetNodes.c(activeTarget)) {
                        activeTarget.N0()
                    }
                    val state = activeTarget.M0()
                    if (!activeTarget.a_4.n) {
                        qm3.b("visitAncestors called on an unattached node")
                    }
                    var node: it4? = activeTarget.a_4
                    var layoutNode: b14? = bx2.G(activeTarget)
                    var activeParents = 0
                    // Notify the event nodes on the ancestor chain of the new focus state
                    while (layoutNode != null) {
                        // Only layout nodes whose head kind bits overlap 0x1400 are scanned node
                        // by node; others are passed over straight to the parent from u().
                        if (((layoutNode.E.g as it4).d_3 and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.c
                                if ((kindSet and 0x1400) != 0) {
                                    // activeParents counts nodes with bit 0x400 met so far on the
                                    // way up, this node included. The first such node (count 1)
                                    // and any event node before it get the target's state; from
                                    // the second (count 2) on, event nodes get ActiveParent.
                                    if ((kindSet and 0x400) != 0) {
                                        activeParents++
                                    }
                                    if (node is un2 && eventNodes.c(node)) {
                                        if (activeParents <= 1) {
                                            node.b0(state)
                                        } else {
                                            node.b0(oo2.ActiveParent)
                                        }
                                        eventNodes.k(node)
                                    }
                                }
                                node = node.e
                            }
                        }
                        layoutNode = layoutNode.u()
                        // Scanning resumes from the parent's f entry cast to jh7, and the loop
                        // stops once u() returns no parent.
                        node = layoutNode?.E?.let { it.f as jh7? }
                    }
                    // Event nodes that were not reached become inactive
                    val elements = eventNodes.b
                    val metadata = eventNodes.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var word = metadata[groupIndex]
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((word and 0xffL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as un2).b0(oo2.Inactive)
                                    }
                                    word = word shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                }
                // Runs after either branch: owner.c() is called when there is no target or owner.c
                // reports Inactive, then both sets are passed to b and manager.e is cleared last.
                if (owner.h == null || owner.c.M0() == oo2.Inactive) {
                    owner.c()
                }
                targetNodes.b()
                eventNodes.b()
                manager.e = false
                Unit
            }
            // Cases 3 and 4 share the same call.
            3, 4 -> (receiver as z95).e()
            5 -> {
                val db = receiver as jf6
                // The scope is checked before anything is torn down, so a missing scope throws
                // with nothing changed, while a missing connectionManager throws only after uq8.l
                // and db.h have already run.
                val scope = db.a
                    ?: throw UninitializedPropertyAccessException("lateinit property coroutineScope has not been initialized")
                uq8.l(scope, null)
                db.h()
                val connectionManager = db.e
                    ?: throw UninitializedPropertyAccessException("lateinit property connectionManager has not been initialized")
                connectionManager.f.close()
                Unit
            }
            6 -> {
                // Returns Unit without showing anything when the fragment is not attached to an
                // activity.
                val context = (receiver as SettingFragment).activity ?: return Unit
                val tags = arrayListOf("fitbit_android_faq")
                val groupTags = arrayListOf("fitbit_android")
                val parentTag = "FAQs"
                val contactTag = "Customer Support"
                // Limits the FAQ list to the one tag under the FAQs category and the contact
                // option to the group tag under Customer Support.
                val options: FaqOptions = FaqOptions()
                    .filterByTags(tags, parentTag, FaqOptions.FilterType.CATEGORY)
                    .filterContactUsByTags(groupTags, contactTag)
                Freshchat.showFAQs(context, options)
                Unit
            }
            7 -> {
                val sf = receiver as SettingFragment
                // Sends the disconnect event when already logged in and the connect event
                // otherwise, so the same action toggles the link.
                if (sf.fitbitHelper.isLoggedIn()) {
                    sf.viewModel.onEvent(FitbitDisconnectEvent)
                } else {
                    sf.viewModel.onEvent(FitbitConnectEvent)
                }
                Unit
            }
            8 -> {
                val context = (receiver as SettingFragment).activity ?: return Unit
                Intent(context, ChangeLanguageActivity::class.java).apply {
                    putExtra("EXTRA_OPEN_FROM", "SETTING")
                }.also(context::startActivity)
                Unit
            }
            9 -> {
                val sf = receiver as SettingFragment
                val context = sf.activity ?: return Unit
                // Inside the valid lucky-time window the helper is shown over childFragmentManager
                // instead of opening the store setting screen.
                if (sf.appPreference.isValidDsLuckyTime()) {
                    sf.luckyDSHelper.show(context, sf.childFragmentManager, CallbackLambda(23))
                } else {
                    Intent(context, DirectStoreSettingActivity::class.java).apply {
                        putExtra("KEY_DS_CONDITION", "ds_setting")
                    }.also(context::startActivity)
                }
                Unit
            }
            10 -> {
                val context = (receiver as SettingFragment).activity ?: return Unit
                Intent(context, ManageSubscriptionActivity::class.java).apply {
                    putExtra("KEY_DS_CONDITION", "ds_setting")
                }.also(context::startActivity)
                Unit
            }
            11 -> {
                val context = (receiver as SettingFragment).activity ?: return Unit
                // Any exception from launching the developer page is logged, not rethrown.
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    yh5.logException(e)
                }
                Unit
            }
            12 -> {
                val sf = receiver as SettingFragment
                val context = sf.activity
                if (context != null) {
                    val supportMail: String = context.getString(R.string.msg_email_support)
                    val versionName: String? = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    val platformVersion: String? = Build.VERSION.RELEASE
                    val appName: String? = yh5.getAppName(context)
                    val packageName: String? = context.packageName
                    // Any failure reading android_id yields null, and the footer then shows the
                    // literal IMEI in its place; a found id is upper-cased with the default
                    // locale.
                    val deviceId: String? = try {
                        Settings.Secure.getString(context.contentResolver, "android_id")?.uppercase(Locale.getDefault())
                    } catch (e: Exception) {
                        null
                    }
                    val footer: String = context.getString(
                        R.string.cs_send_mail_footer_format,
                        appName, versionName, packageName, platformVersion, deviceId ?: "IMEI", "YOUR_APP_CODE"
                    )
                    val title: String = context.getString(SupportR.default_send_mail_title)
                    val subject: String = context.getString(SupportR.default_send_mail_subject_format, yh5.getAppName(context))
                    try {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(supportMail))
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                        // Blank lines precede the footer so the body starts empty above it.
                        intent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n" + footer)
                        // ACTION_SENDTO with mailto: data limits the chooser to mail handlers; if
                        // none exists, the ActivityNotFoundException is swallowed, and the debug
                        // log is skipped because it follows startActivity.
                        context.startActivity(Intent.createChooser(intent, title))
                        yh5.logDebug("Support_data", "Support data : $subject ||| ${Gson().toJson(null as Any?)} ||| $footer")
                    } catch (e: ActivityNotFoundException) {
                        // No mail client could handle the request; nothing else to do
                    }
                } else {
                    // Reached only when the fragment has no activity; the toast still needs a
                    // non-null sf.context.
                    val fragmentContext = sf.context
                    if (fragmentContext != null) {
                        val errorMsg = sf.getString(R.string.msg_no_email_clients_message)
                        yh5.showToast(fragmentContext, errorMsg)
                    }
                }
                Unit
            }
            13 -> {
                val context = (receiver as SettingFragment).activity ?: return Unit
                // The market: URI for this package is opened through yh5.openUri together with a
                // ContextLambda built on the same context.
                val downloadUrl = Uri.parse("market://details?id=" + context.packageName)
                yh5.openUri(context, downloadUrl, ContextLambda(4, context))
                Unit
            }
            14 -> {
                val fragment = receiver as SettingFragment
                val context: Context = fragment.activity ?: return Unit
                val intent = Intent().setAction(Intent.ACTION_SEND)
                // Calling package and, below, calling activity are written under both the androidx
                // and the older support keys, so a reader of either key finds them.
                intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.packageName)
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                // Unwrap the context to find the calling activity, if any
                var current: Context = context
                var callingActivity: Activity?
                while (true) {
                    if (current !is ContextWrapper) {
                        callingActivity = null
                        break
                    }
                    if (current is Activity) {
                        callingActivity = current
                        break
                    }
                    current = current.baseContext
                }
                if (callingActivity != null) {
                    val componentName = callingActivity.componentName
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                }
                intent.type = "text/plain"
                val chooseTitle = fragment.getString(com.ironsource.sdk.mediation.R.string.app_name)
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    ("http://play.google.com/store/apps/details?id=" + context.packageName) as CharSequence
                )
                // The action is set again, and any stream, clip data and read-URI grant are
                // cleared, leaving a plain-text share with no attached URI.
                intent.action = Intent.ACTION_SEND
                intent.removeExtra(Intent.EXTRA_STREAM)
                intent.clipData = null
                intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                context.startActivity(Intent.createChooser(intent, chooseTitle))
                Unit
            }
            15 -> {
                val fragment = receiver as SettingFragment
                val context = fragment.activity ?: return Unit
                val title = fragment.getString(R.string.msg_open_privacy_url)
                val url = "https://company.example/privacy-policy/"
                yh5.openUrl(context, url, title)
                Unit
            }
            // Both flags are read from cn0 with false as default; any caseId not matched above,
            // not only 17, reads the topics flag.
            16 -> (receiver as cn0).a("gads:attribution_reporting:enabled", false, hm.b) as Boolean
            else -> (receiver as cn0).a("gads:topics_signal:enabled", false, hm.b) as Boolean
        }
    }
}
