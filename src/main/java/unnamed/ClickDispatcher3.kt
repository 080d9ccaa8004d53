package unnamed

import android.os.Message
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.Preference

public class ClickDispatcher3(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * kind decides how target is cast, so a kind that does not match the target's type throws
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as ClickTarget).handleClick()
            1 -> {
                val controller = target as ButtonDialogController
                val message: Message? = when {
                    // Message.obtain copies the stored message, so the stored message can be sent
                    // again on later clicks; a button without a message sends nothing.
                    view === controller.firstButton && controller.firstButtonMessage != null -> Message.obtain(controller.firstButtonMessage)
                    view === controller.secondButton && controller.secondButtonMessage != null -> Message.obtain(controller.secondButtonMessage)
                    view === controller.thirdButton && controller.thirdButtonMessage != null -> Message.obtain(controller.thirdButtonMessage)
                    else -> null
                }
                message?.sendToTarget()
                // Message 1 with the dialog is sent for every click, after any button message.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget()
            }
            2 -> (target as ClickAction).run()
            3 -> (target as Preference).h(view)
            4 -> {
                val button = target as ShareContentButton
                // The caller's own listener runs before the share flow starts.
                button.clickListener?.onClick(view)
                val shareDialog = button.dialog
                val shareContent = button.shareContent
                // Mode handlers are loaded once and then reused from the dialog.
                if (shareDialog.modeHandlers == null) {
                    shareDialog.modeHandlers = shareDialog.loadModeHandlers()
                }
                val handlers: List<ModeHandler> = shareDialog.modeHandlers
                    ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.List<com.facebook.internal.FacebookDialogBase.ModeHandler<CONTENT of com.facebook.internal.FacebookDialogBase, RESULT of com.facebook.internal.FacebookDialogBase>>")
                var appCall: com.facebook.internal.a? = null
                // The first handler that accepts the content wins; if building its call throws, a
                // base call carrying the error is used and later handlers are not tried.
                for (handler in handlers) {
                    if (handler.a(shareContent, true)) {
                        try {
                            appCall = handler.b(shareContent)
                        } catch (e: com.facebook.s) {
                            appCall = shareDialog.createBaseAppCall()
                            com.facebook.internal.t0.s(appCall, e)
                        }
                        break
                    }
                }
                // With no accepting handler, a base call carrying an error is used, so finalCall
                // is never null.
                val finalCall = appCall ?: shareDialog.createBaseAppCall().also { call ->
                    com.facebook.internal.t0.s(call, com.facebook.s("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14."))
                }

                val code = finalCall.a
                // Registry owners go through the activity result API; otherwise a fragment wrapper
                // is preferred over the plain activity.
                if (shareDialog.activityContext() is ActivityResultRegistryOwner) {
                    val activity = shareDialog.activityContext()
                        ?: throw NullPointerException("null cannot be cast to non-null type androidx.activity.result.ActivityResultRegistryOwner")
                    val registry = (activity as ActivityResultRegistryOwner).activityResultRegistry
                    val callback = shareDialog.callback
                    val intent = finalCall.c
                    if (intent != null) {
                        val holder = LauncherHolder(0)
                        // The key includes the request code, so each code registers its own
                        // launcher; the holder gives the callback the launcher assigned after
                        // registration.
                        val resultLauncher = registry.register("facebook-dialog-request-$code", ResultContract(7), DialogResultCallback(callback, code, holder, 4))
                        holder.launcher = resultLauncher
                        resultLauncher.launch(intent)
                        synchronized(com.facebook.internal.a.d) { com.facebook.internal.a.e = finalCall }
                    }
                    synchronized(com.facebook.internal.a.d) { com.facebook.internal.a.e = finalCall }
                } else {
                    val fragmentRef = shareDialog.fragmentWrapper
                    if (fragmentRef != null) {
                        val intent = finalCall.c
                        // The support fragment is used when present, otherwise the platform
                        // fragment.
                        val supportFragment = fragmentRef.b as Fragment?
                        if (supportFragment != null) {
                            supportFragment.startActivityForResult(intent, code)
                        } else {
                            val nativeFragment = fragmentRef.c as android.app.Fragment?
                            nativeFragment?.startActivityForResult(intent, code)
                        }
                        synchronized(com.facebook.internal.a.d) { com.facebook.internal.a.e = finalCall }
                        // Returning here keeps the activity path below from starting a second
                        // activity.
                        return
                    }
                    val activity = shareDialog.activity
                    if (activity != null) {
                        val intent = finalCall.c
                        activity.startActivityForResult(intent, code)
                        synchronized(com.facebook.internal.a.d) { com.facebook.internal.a.e = finalCall }
                    }
                }
            }
            else -> (target as Toolbar).collapseActionView()
        }
    }
}
