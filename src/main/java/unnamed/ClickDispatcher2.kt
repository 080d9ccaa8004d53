/*
 * Routes one click to an action chosen by the id fixed at construction: each id from 0 to 16 has
 * its own branch, and any other id falls to the last one. Each branch casts receiver and argument
 * to the types it expects, so pairing an id with objects of other types throws ClassCastException
 * on the click. Most bottom-sheet branches read the entered or picked value, pass it to the
 * sheet's optional callback, then dismiss the sheet with state loss allowed.
 */
package unnamed

import android.os.Build
import android.view.View
import android.widget.RadioButton
import androidx.lifecycle.viewModelScope
import co.solvaza.library.objects.AugmentedSkuDetails
import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.Vj
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView
import com.solrilin.fitbitandroid.databinding.DialogDailyStepGoalBinding
import com.solrilin.fitbitandroid.databinding.DialogSleepGoalBinding
import com.solrilin.fitbitandroid.databinding.DialogUpdateHeightBinding
import com.solrilin.fitbitandroid.databinding.DialogUpdateWeightBinding
import com.solrilin.fitbitandroid.databinding.DialogWaterGoalBinding
import com.solrilin.fitbitandroid.databinding.DialogWeightGoalBinding
import com.solrilin.fitbitandroid.databinding.FragmentHistoryWeightBinding
import com.solrilin.fitbitandroid.databinding.LayoutNumberPickerBinding
import com.solrilin.fitbitandroid.objects.LanguageItem
import com.solrilin.fitbitandroid.ui.choose_language.ChangeLanguageActivity
import com.solrilin.fitbitandroid.ui.dialog.LuckyUserDialogFragment
import com.solrilin.fitbitandroid.ui.history.sleep.SleepGoalBottomSheet
import com.solrilin.fitbitandroid.ui.history.step.DailyStepGoalBottomSheet
import com.solrilin.fitbitandroid.ui.history.water.views.DialogWaterGoalBottomSheet
import com.solrilin.fitbitandroid.ui.history.weight.views.DialogWeightGoalBottomSheet
import com.solrilin.fitbitandroid.ui.history.weight.views.HistoryWeightFragment
import com.solrilin.fitbitandroid.ui.onboarding.OnboardActivity
import com.solrilin.fitbitandroid.ui.profile.views.UpdateHeightBottomSheet
import com.solrilin.fitbitandroid.ui.profile.views.UpdateWeightBottomSheet
import java.util.Objects
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [id] selects the action,
 * [receiver] and [argument] are the objects it works on.
 */
class ClickDispatcher2(
    val id: Int,
    val receiver: Any?,
    val argument: Any?,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (id) {
      0 -> {
        val activity = receiver as ChangeLanguageActivity
        val mode = argument as ChangeLanguageMode
        val languageTag = activity.selectedLanguageTag
        // With no selected tag the locale is left as it is, but the navigation below still runs.
        if (languageTag != null) {
          // Apply the chosen language as the application locale.
          val locales = LocaleListWrapper.forLanguageTags(languageTag)
          Objects.requireNonNull(locales)
          // From API 33 the platform LocaleManager stores the application locales; below that the
          // list is kept in AppLocaleDelegate and only set when it differs from the current one.
          if (Build.VERSION.SDK_INT >= 33) {
            val localeManager = AppLocaleDelegate.getLocaleManagerForApplication()
            if (localeManager != null) {
              LocaleManagerApi33.setApplicationLocales(
                  localeManager,
                  LocaleListApi24.forLanguageTags(locales.impl.localeList.toLanguageTags()))
            }
          } else if (locales != AppLocaleDelegate.appLocales) {
            // The lock keeps the stored list and the update of the delegates together, so another
            // thread cannot see the new list before it is applied.
            synchronized(AppLocaleDelegate.appLocalesLock) {
              AppLocaleDelegate.appLocales = locales
              AppLocaleDelegate.applyLocalesToDelegates()
            }
          }
        }
        // Mode ordinal 0 starts onboarding and finishes every activity in the task, so Back cannot
        // return to the old screens; ordinal 1 only closes this screen.
        when (mode.ordinal) {
          0 -> {
            activity.startActivity(OnboardActivity.newIntent(activity))
            activity.finishAffinity()
          }
          1 -> activity.finish()
          else -> throw NoWhenBranchMatchedException()
        }
      }
      1 -> {
        val binding = receiver as DialogDailyStepGoalBinding
        val bottomSheet = argument as DailyStepGoalBottomSheet
        val text: String = binding.stepGoalInput.text.toString()
        // Empty input skips the callback but still dismisses. Non-numeric or out-of-range text,
        // for example "99999999999", also skips the callback.
        if (text.length > 0) {
          val goalStep: Int? = text.toIntOrNull()
          if (goalStep != null) {
            bottomSheet.callback?.invoke(goalStep)
          }
        }
        // The sheet closes whether or not the callback ran.
        bottomSheet.dismissAllowingStateLoss()
      }
      2 -> {
        val binding = receiver as DialogWaterGoalBinding
        val bottomSheet = argument as DialogWaterGoalBottomSheet
        val text: String = binding.input.text.toString()
        if (text.length > 0) {
          // A numeric text such as "2.5" passes 2.5; text that does not parse passes whatever
          // orDefault returns for null rather than being skipped.
          val goalToSave: Float = text.toFloatOrNull().orDefault()
          bottomSheet.goalListener?.invoke(goalToSave)
        }
        bottomSheet.dismissAllowingStateLoss()
      }
      3 -> {
        val bottomSheet = receiver as DialogWeightGoalBottomSheet
        val binding = argument as DialogWeightGoalBinding
        // The ruler's current value goes to the callback unchanged, with no range check here.
        bottomSheet.callback?.invoke(binding.ruler.currentValue)
        bottomSheet.dismissAllowingStateLoss()
      }
      4 -> {
        FeedBackLinerLayout.b(receiver as FeedBackLinerLayout?, argument as RadioButton?, view)
      }
      5 -> {
        val fragment = receiver as HistoryWeightFragment
        val binding = argument as FragmentHistoryWeightBinding
        // The keyboard is hidden first so it does not stay open over the screen after the save.
        fragment.hideKeyboard()
        val viewModel = fragment.viewModel
        val weight = binding.weightRuler.currentValue
        // Any earlier save still running is cancelled, so a quick second tap leaves only the
        // latest weight being saved.
        viewModel.saveJob?.cancel(null)
        val date: String = DateUtils.today()
        // The save runs on the IO dispatcher in viewModelScope, so it is cancelled if the view
        // model is cleared, and it always uses today's date.
        viewModel.saveJob = viewModel.viewModelScope.launch(viewModel.appDispatchers.io) {
          viewModel.saveWeight(weight, date)
        }
      }
      6 -> {
        ImageAdContentView.b(receiver as ImageAdContentView?, argument as View.OnClickListener?, view)
      }
      7 -> {
        val holder = receiver as LanguageViewHolder
        val adapter = argument as LanguageAdapter
        val position: Int = holder.absoluteAdapterPosition
        // -1 is RecyclerView.NO_POSITION, returned while the holder is being removed or its
        // position is not yet known; such clicks are ignored.
        if (position != -1) {
          val item = adapter.items[position] as LanguageItem
          val listener = adapter.onItemClick
          if (listener != null) {
            (listener as Function2<Int, LanguageItem, Unit>).invoke(position, item)
          }
        }
      }
      8 -> {
        val sku = receiver as AugmentedSkuDetails?
        val dialog = argument as LuckyUserDialogFragment
        // A null SKU is ignored, and the dialog is not dismissed here in either case.
        if (sku != null) {
          dialog.onSkuSelected?.invoke(sku)
        }
      }
      9 -> {
        val adapter = receiver as SimpleListAdapter
        val holder = argument as ClickableItemViewHolder
        // getOrNull turns NO_POSITION or a stale position past the end into null, and the click is
        // then dropped.
        val item = adapter.items.getOrNull(holder.bindingAdapterPosition) as ClickableItem?
        if (item != null) {
          item.onClick.invoke(item.data)
        }
      }
      10 -> {
        val adapter = receiver as SimpleListAdapter
        val holder = argument as ActionItemViewHolder
        // adapterPosition is read here where the branch for id 9 reads bindingAdapterPosition;
        // getOrNull handles a missing position the same way.
        val item = adapter.items.getOrNull(holder.adapterPosition) as ActionItem?
        if (item != null) {
          item.onClick.invoke()
        }
      }
      11 -> {
        val binding = receiver as DialogSleepGoalBinding
        val bottomSheet = argument as SleepGoalBottomSheet
        val picker: LayoutNumberPickerBinding = binding.numberPicker
        val hoursInMinutes: Int = picker.hourPicker.value * 60
        // The goal is counted in minutes, for example 7 hours and 30 minutes gives 7 * 60 + 30 =
        // 450.
        val totalMinutes: Int = picker.minutePicker.value + hoursInMinutes
        bottomSheet.goalCallback?.invoke(totalMinutes)
        bottomSheet.dismissAllowingStateLoss()
      }
      12 -> {
        Snackbar.a(receiver as Snackbar?, argument as View.OnClickListener?, view)
      }
      13 -> {
        val bottomSheet = receiver as UpdateHeightBottomSheet
        val binding = argument as DialogUpdateHeightBinding
        // The height ruler's current value goes to the callback unchanged, then the sheet closes.
        bottomSheet.callback?.invoke(binding.ruler.currentValue)
        bottomSheet.dismissAllowingStateLoss()
      }
      14 -> {
        val bottomSheet = receiver as UpdateWeightBottomSheet
        val binding = argument as DialogUpdateWeightBinding
        // The weight ruler's current value goes to the callback unchanged, then the sheet closes.
        bottomSheet.callback?.invoke(binding.ruler.currentValue)
        bottomSheet.dismissAllowingStateLoss()
      }
      15 -> {
        Vj.a(receiver as Vj?, argument as Image?, view)
      }
      16 -> {
        val renderer = receiver as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e
        val url = argument as String?
        renderer.a.a(url)
      }
      else -> {
        com.ironsource.vh.b(receiver as com.ironsource.vh?, argument as com.ironsource.vh.b?, view)
      }
    }
  }
}
