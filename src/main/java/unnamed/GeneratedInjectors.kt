package unnamed

// The types the Hilt_ classes cast their component to before setting the @Inject fields. The
// fields are set by the Hilt_ classes themselves from the component's providers, so these declare
// no members (LuckyUserInjector has Hilt's own inject method, as the stores' *_GeneratedInjector):
// ActivityComponent implements the activity and fragment ones, AppComponent the receiver ones.

interface ReminderActivity_GeneratedInjector
interface DashBoardFragmentInjector
interface HistoryHeartRateFragmentInjector
interface HistorySleepFragmentInjector
interface HistoryStepFragmentInjector
interface HistoryStepDailyEntryPoint
interface HistoryStepWeeklyEntryPoint
interface HistoryWaterEntryPoint
interface HistoryWeightEntryPoint
interface DialogWaterChoosePortionBottomSheetEntryPoint
interface ProfileFragment_GeneratedInjector
interface UpdateProfileDialogFragment_GeneratedInjector
interface SettingFragment_GeneratedInjector
interface SyncFragment_GeneratedInjector
interface VideoLessonListFragment_GeneratedInjector
interface WorkoutFragment_GeneratedInjector
interface WorkoutSectionFragment_GeneratedInjector
interface ExitConfirmInjector
interface LuckyUserInjector {
    fun injectLuckyUserDialogFragment(fragment: com.solrilin.fitbitandroid.ui.dialog.LuckyUserDialogFragment)
}
interface RequestRewardedAdInjector
interface AlarmReceiverEntryPoint
interface BootCompletedReceiverEntryPoint
