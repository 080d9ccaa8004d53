/*
 * Finds the data-binding class for an inflated layout and builds it. A static table turns each
 * R.layout id into a case number from 1 to 72. getDataBinder looks the id up, checks that the root
 * view's plain tag equals the exact "layout/<name>_0" string for that case, and builds the
 * matching binding. It does this either with a short constructor or by mapping the view tree with
 * BindingMaps.mapBindings and wiring the result by hand. getLayoutId goes the other way, from a
 * tag string back to a layout id, and answers only for ids the same table holds, so both
 * directions agree on which layouts belong here.
 */
package com.solrilin.fitbitandroid;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.andexert.library.RippleView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.solrilin.fitbitandroid.customViews.GilRoyW400TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW500TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;
import com.solrilin.fitbitandroid.customViews.GilRoyW700TextView;
import com.solrilin.fitbitandroid.customViews.IndicatorView;
import com.solrilin.fitbitandroid.customViews.ProductSanW400TextView;
import com.solrilin.fitbitandroid.customViews.ProductSanW700TextView;
import com.solrilin.fitbitandroid.customViews.RuleView;
import com.solrilin.fitbitandroid.customViews.chart.CustomBarChart;
import com.solrilin.fitbitandroid.customViews.chart.weekly.CustomBarChartWeekly;
import com.solrilin.fitbitandroid.databinding.ActivityChangeLanguageBindingImpl;
import com.solrilin.fitbitandroid.databinding.BindingMaps;
import com.solrilin.fitbitandroid.databinding.ActivityDataTransferBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreJuneV1BindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreJuneV2BindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreNewBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreOnboardBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreOnboardTwoBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStorePromotionBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreSeptBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreSettingBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityDirectStoreTwoBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityHistoryBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityIntroNewFeatureBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityLoginBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityMainBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityManageSubscriptionBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityOnBoardingBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityOnBoardingV2BindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityProfileBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivitySplashBindingImpl;
import com.solrilin.fitbitandroid.databinding.ActivityVideoLessonDetailBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogChooseDateBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogChooseTypeTimeHistoryBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogDailyStepGoalBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogSleepGoalBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogUpdateHeightBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogUpdateProfileBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogUpdateUnitBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogUpdateWeightBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogWaterChoosePortionBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogWaterGoalBindingImpl;
import com.solrilin.fitbitandroid.databinding.DialogWeightGoalBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentDashBoardBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentDirectStoreTwoBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentExitConfirmDialogBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryHeartRateBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentHistorySleepBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryStepBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryStepDailyBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryStepWeeklyBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryWaterBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentHistoryWeightBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentIntroHelpUsBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentIntroOneBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentIntroThreeBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentIntroTwoBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentLuckyUserDialogBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentOnboardDirectStoreTwoBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentOnboardHelpUsBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentOnboardOneBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentOnboardThreeBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentOnboardTwoBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentProfileBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentRequestRewardedAdDialogBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentSettingBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentSyncBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentVideoLessonListBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentWorkoutBindingImpl;
import com.solrilin.fitbitandroid.databinding.FragmentWorkoutSectionBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemDashboardHeartRateBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemDashboardSleepBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemDashboardStepBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemDashboardWaterBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemDashboardWeightBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemNativeAdsBackBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemSyncDataSuccessBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemVideoLessonListBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemWaterPortionBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemWorkoutNativeAdBindingImpl;
import com.solrilin.fitbitandroid.databinding.ItemWorkoutSectionBindingImpl;
import com.solrilin.fitbitandroid.databinding.ViewLoginLaterBinding;
import com.solrilin.fitbitandroid.databinding.ViewLoginLaterBindingImpl;

import java.util.ArrayList;
import java.util.List;

import unnamed.HashHelper;
import androidx.databinding.DataBinderMapper;

/**
 * Has no instance fields: each method works only from its arguments and the static table, so one
 * instance can serve any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers matched by the switch in
     * getDataBinder, 1 to 72. SparseIntArray.get returns 0 for a missing key, so 0 means "not a
     * layout of this table" and no layout may be given 0 or a negative value. The 69 is only a
     * starting capacity; the array grows to hold all 72 entries. Within this class only the static
     * initializer writes to it, and it runs before any method can read the table.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(69);

    static {
        // Each put must pair a layout with the case that checks its tag and builds its binding.
        // For example, R.layout.activity_main is stored with 13, and case 13 expects the tag
        // "layout/activity_main_0". If one side is renumbered without the other, a view goes to
        // the wrong case, where the tag test fails and an IllegalArgumentException is thrown
        // instead of a binding being returned.
        layoutIdLookup.put(R.layout.activity_change_language, 1);
        layoutIdLookup.put(R.layout.activity_data_transfer, 2);
        layoutIdLookup.put(R.layout.activity_direct_store_new, 3);
        layoutIdLookup.put(R.layout.activity_direct_store_onboard, 4);
        layoutIdLookup.put(R.layout.activity_direct_store_onboard_two, 5);
        layoutIdLookup.put(R.layout.activity_direct_store_promotion, 6);
        layoutIdLookup.put(R.layout.activity_direct_store_sept, 7);
        layoutIdLookup.put(R.layout.activity_direct_store_setting, 8);
        layoutIdLookup.put(R.layout.activity_direct_store_two, 9);
        layoutIdLookup.put(R.layout.activity_history, 10);
        layoutIdLookup.put(R.layout.activity_intro_new_feature, 11);
        layoutIdLookup.put(R.layout.activity_login, 12);
        layoutIdLookup.put(R.layout.activity_main, 13);
        layoutIdLookup.put(R.layout.activity_manage_subscription, 14);
        layoutIdLookup.put(R.layout.activity_on_boarding, 15);
        layoutIdLookup.put(R.layout.activity_on_boarding_v2, 16);
        layoutIdLookup.put(R.layout.activity_profile, 17);
        layoutIdLookup.put(R.layout.activity_splash, 18);
        layoutIdLookup.put(R.layout.activity_video_lesson_detail, 19);
        layoutIdLookup.put(R.layout.dialog_choose_date, 20);
        layoutIdLookup.put(R.layout.dialog_choose_type_time_history, 21);
        layoutIdLookup.put(R.layout.dialog_daily_step_goal, 22);
        layoutIdLookup.put(R.layout.dialog_sleep_goal, 23);
        layoutIdLookup.put(R.layout.dialog_update_height, 24);
        layoutIdLookup.put(R.layout.dialog_update_profile, 25);
        layoutIdLookup.put(R.layout.dialog_update_unit, 26);
        layoutIdLookup.put(R.layout.dialog_update_weight, 27);
        layoutIdLookup.put(R.layout.dialog_water_choose_portion, 28);
        layoutIdLookup.put(R.layout.dialog_water_goal, 29);
        layoutIdLookup.put(R.layout.dialog_weight_goal, 30);
        layoutIdLookup.put(R.layout.fragment_dash_board, 31);
        layoutIdLookup.put(R.layout.fragment_direct_store_two, 32);
        layoutIdLookup.put(R.layout.fragment_exit_confirm_dialog, 33);
        layoutIdLookup.put(R.layout.fragment_history_heart_rate, 34);
        layoutIdLookup.put(R.layout.fragment_history_sleep, 35);
        layoutIdLookup.put(R.layout.fragment_history_step, 36);
        layoutIdLookup.put(R.layout.fragment_history_step_daily, 37);
        layoutIdLookup.put(R.layout.fragment_history_step_weekly, 38);
        layoutIdLookup.put(R.layout.fragment_history_water, 39);
        layoutIdLookup.put(R.layout.fragment_history_weight, 40);
        layoutIdLookup.put(R.layout.fragment_intro_help_us, 41);
        layoutIdLookup.put(R.layout.fragment_intro_one, 42);
        layoutIdLookup.put(R.layout.fragment_intro_three, 43);
        layoutIdLookup.put(R.layout.fragment_intro_two, 44);
        layoutIdLookup.put(R.layout.fragment_lucky_user_dialog, 45);
        layoutIdLookup.put(R.layout.fragment_onboard_direct_store_two, 46);
        layoutIdLookup.put(R.layout.fragment_onboard_help_us, 47);
        layoutIdLookup.put(R.layout.fragment_onboard_one, 48);
        layoutIdLookup.put(R.layout.fragment_onboard_three, 49);
        layoutIdLookup.put(R.layout.fragment_onboard_two, 50);
        layoutIdLookup.put(R.layout.fragment_profile, 51);
        layoutIdLookup.put(R.layout.fragment_request_rewarded_ad_dialog, 52);
        layoutIdLookup.put(R.layout.fragment_setting, 53);
        layoutIdLookup.put(R.layout.fragment_sync, 54);
        layoutIdLookup.put(R.layout.fragment_video_lesson_list, 55);
        layoutIdLookup.put(R.layout.fragment_workout, 56);
        layoutIdLookup.put(R.layout.fragment_workout_section, 57);
        layoutIdLookup.put(R.layout.item_dashboard_heart_rate, 58);
        layoutIdLookup.put(R.layout.item_dashboard_sleep, 59);
        layoutIdLookup.put(R.layout.item_dashboard_step, 60);
        layoutIdLookup.put(R.layout.item_dashboard_water, 61);
        layoutIdLookup.put(R.layout.item_dashboard_weight, 62);
        layoutIdLookup.put(R.layout.item_native_ads_back, 63);
        layoutIdLookup.put(R.layout.item_sync_data_success, 64);
        layoutIdLookup.put(R.layout.item_video_lesson_list, 65);
        layoutIdLookup.put(R.layout.item_water_portion, 66);
        layoutIdLookup.put(R.layout.item_workout_native_ad, 67);
        layoutIdLookup.put(R.layout.item_workout_section, 68);
        // 69 gives (69 - 1) / 50 = 1, so view_login_later goes through the second block of the
        // switch, together with cases 51 to 68.
        layoutIdLookup.put(R.layout.view_login_later, 69);
        // The three direct-store layouts below have bindings but were not in the table; they
        // follow the alphabetical 1 to 69 and fall in the second block of b as well.
        layoutIdLookup.put(R.layout.activity_direct_store, 70);
        // 71 and 72 give 70 / 50 = 1 and 71 / 50 = 1, so both land in the second block like 70.
        // Any new value up to 100 would land there too. A value of 101 or more would match neither
        // block and make getDataBinder return null.
        layoutIdLookup.put(R.layout.activity_direct_store_june_v1, 71);
        layoutIdLookup.put(R.layout.activity_direct_store_june_v2, 72);
    }

    /**
     * Returns a new one-element list holding the mapper of the data-binding base adapters library,
     * so a merged mapper can also ask that library for layouts this table does not hold. A fresh
     * list is built on every call, and its capacity of 1 matches the single entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Builds the binding for a layout with one root view; i is an R.layout id. The id becomes a
     * case number, the case number picks a block by (case - 1) / 50, and the inner switch then
     * matches the case number itself. For a layout outside the table the result is null. Otherwise
     * the result is a new binding or an exception, because every case from 1 to 72 ends in a
     * return or a throw. Only cases 70 to 72 pass the component argument on; no other case reads
     * it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // The layout id is looked up first, before the view is touched, so for an unknown layout
        // the view's tag is never read.
        int i2 = layoutIdLookup.get(i);
        // No stored value is below 1, so this test is true exactly for layouts missing from the
        // table. For example, an id from another module gives 0 and returns null here, even when
        // its root view has no tag at all.
        if (i2 <= 0) {
            return null;
        }
        // The marker is the view's plain tag, read with getTag() and no key. It is a different
        // slot from the keyed dataBinding tag that the cases below set.
        Object tag = view.getTag();
        // A known layout whose root has no tag cannot be checked against its case, so the method
        // fails here instead of building a binding on a tree it cannot verify. Several cases below
        // clear the plain tag of their root. Where that root is the view passed in, a second call
        // with the same view ends at this exception.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Layout indexes are handled in blocks of 50
        switch ((i2 - 1) / 50) {
            case 0:
                // All fifty case numbers of this block, 1 to 50, appear below, and each ends in a
                // return or a throw, so control never leaves this inner switch.
                switch (i2) {
                    case 1:
                        // Every case compares its own literal with equals, so a tag that is not a
                        // String, or any other text, gives false rather than an error. Only the
                        // exact name with the "_0" suffix is accepted:
                        // "layout/activity_change_language_1" would be rejected.
                        if ("layout/activity_change_language_0".equals(tag)) {
                            // This short form builds no slot array; the constructor receives only
                            // the root view.
                            return new ActivityChangeLanguageBindingImpl(view);
                        }
                        // The exception message is built from the tag that was received and this
                        // layout's name, so a mismatch shows what the view actually carried. The
                        // same pattern ends every case below.
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_change_language is invalid. Received: "));
                    case 2:
                        if ("layout/activity_data_transfer_0".equals(tag)) {
                            return new ActivityDataTransferBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_data_transfer is invalid. Received: "));
                    case 3:
                        if ("layout/activity_direct_store_new_0".equals(tag)) {
                            // The slot indexes read here go up to 11 against a count of 13, and
                            // they must agree with the viewIdMap given to mapBindings. Each cast
                            // must match the type of the view at that slot, or a
                            // ClassCastException is thrown while the binding is being built.
                            Object[] o = BindingMaps.mapBindings(view, 13, null, ActivityDirectStoreNewBindingImpl.viewIdMap);
                            // Each view goes to the argument its id names: the terms ripple (9), the star (2), the
                            // ripple holding the close icon (11) and the continue ripple (7).
                            ActivityDirectStoreNewBindingImpl activityDirectStoreNewBindingImpl = new ActivityDirectStoreNewBindingImpl(null, view, (RippleView) o[9], (AppCompatImageView) o[2], (ConstraintLayout) o[0], (RippleView) o[11], (RecyclerView) o[3], (View) o[10], (RippleView) o[7], (ProductSanW400TextView) o[5], (ProductSanW700TextView) o[6], (GilRoyW700TextView) o[8]);
                            // -1 sets every bit of the flag field, so no flag starts out clear
                            // before the first invalidateAll.
                            activityDirectStoreNewBindingImpl.dirtyFlags = -1;
                            // The plain tag on the root is cleared once the tree has been mapped,
                            // because the marker was needed only to pick and check this case. The
                            // keyed tag set on the next line is stored separately and is not
                            // affected.
                            activityDirectStoreNewBindingImpl.rootLayout.setTag((Object) null);
                            // Stores the binding on the root view under the library's dataBinding
                            // id, so it can be found from that view later. This happens before
                            // invalidateAll, so the view already points at a fully built binding.
                            view.setTag(androidx.databinding.library.R.id.dataBinding, activityDirectStoreNewBindingImpl);
                            // invalidateAll comes last, after the fields and tags are in place, so
                            // the refresh it requests runs against a binding that is completely
                            // wired.
                            activityDirectStoreNewBindingImpl.invalidateAll();
                            return activityDirectStoreNewBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store_new is invalid. Received: "));
                    case 4:
                        if ("layout/activity_direct_store_onboard_0".equals(tag)) {
                            return new ActivityDirectStoreOnboardBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store_onboard is invalid. Received: "));
                    case 5:
                        if ("layout/activity_direct_store_onboard_two_0".equals(tag)) {
                            return new ActivityDirectStoreOnboardTwoBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store_onboard_two is invalid. Received: "));
                    case 6:
                        if ("layout/activity_direct_store_promotion_0".equals(tag)) {
                            return new ActivityDirectStorePromotionBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store_promotion is invalid. Received: "));
                    case 7:
                        if ("layout/activity_direct_store_sept_0".equals(tag)) {
                            return new ActivityDirectStoreSeptBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store_sept is invalid. Received: "));
                    case 8:
                        if ("layout/activity_direct_store_setting_0".equals(tag)) {
                            return new ActivityDirectStoreSettingBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store_setting is invalid. Received: "));
                    case 9:
                        if ("layout/activity_direct_store_two_0".equals(tag)) {
                            // Eight slots, 0 to 7, all go to the constructor in the order of its
                            // parameters, which is not slot order: slot 6 comes first and the
                            // NestedScrollView in slot 0 comes second.
                            Object[] o2 = BindingMaps.mapBindings(view, 8, null, ActivityDirectStoreTwoBindingImpl.viewIdIndexes);
                            ActivityDirectStoreTwoBindingImpl activityDirectStoreTwoBindingImpl = new ActivityDirectStoreTwoBindingImpl(null, view, (RippleView) o2[6], (NestedScrollView) o2[0], (RecyclerView) o2[2], (RecyclerView) o2[1], (View) o2[5], (RippleView) o2[4], (GilRoyW400TextView) o2[7], (RippleView) o2[3]);
                            activityDirectStoreTwoBindingImpl.dirtyFlags = -1;
                            // Here the root is cleared through the binding's scrollView field. The
                            // field is read after construction, so this line must stay below the
                            // constructor call.
                            activityDirectStoreTwoBindingImpl.scrollView.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, activityDirectStoreTwoBindingImpl);
                            activityDirectStoreTwoBindingImpl.invalidateAll();
                            return activityDirectStoreTwoBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store_two is invalid. Received: "));
                    case 10:
                        if ("layout/activity_history_0".equals(tag)) {
                            // Three slots, all passed in the order 0, 2, 1: the RelativeLayout,
                            // then the TabLayout, then the ViewPager2.
                            Object[] o3 = BindingMaps.mapBindings(view, 3, null, ActivityHistoryBindingImpl.sViewsWithIds);
                            ActivityHistoryBindingImpl activityHistoryBindingImpl = new ActivityHistoryBindingImpl(null, view, (RelativeLayout) o3[0], (TabLayout) o3[2], (ViewPager2) o3[1]);
                            // The name of the flag field differs between binding classes here:
                            // dirtyFlags, mDirtyFlags and _dirtyFlags all occur. Each case must
                            // write the field declared by its own class.
                            activityHistoryBindingImpl.mDirtyFlags = -1;
                            activityHistoryBindingImpl.rootLayout.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, activityHistoryBindingImpl);
                            activityHistoryBindingImpl.invalidateAll();
                            return activityHistoryBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_history is invalid. Received: "));
                    case 11:
                        if ("layout/activity_intro_new_feature_0".equals(tag)) {
                            return new ActivityIntroNewFeatureBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_intro_new_feature is invalid. Received: "));
                    case 12:
                        if ("layout/activity_login_0".equals(tag)) {
                            return new ActivityLoginBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_login is invalid. Received: "));
                    case 13:
                        if ("layout/activity_main_0".equals(tag)) {
                            // Six slots, 0 to 5, all go to the constructor, starting with the
                            // BottomNavigationView in slot 5 and ending with the ViewPager2 in
                            // slot 1. These indexes must stay in step with
                            // ActivityMainBindingImpl.sViewsWithIds, which is passed alongside.
                            Object[] o4 = BindingMaps.mapBindings(view, 6, null, ActivityMainBindingImpl.sViewsWithIds);
                            ActivityMainBindingImpl activityMainBindingImpl = new ActivityMainBindingImpl(null, view, (BottomNavigationView) o4[5], (AppCompatImageView) o4[4], (FrameLayout) o4[2], (RelativeLayout) o4[0], (GilRoyW600TextView) o4[3], (ViewPager2) o4[1]);
                            activityMainBindingImpl.mDirtyFlags = -1;
                            activityMainBindingImpl.rootLayout.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, activityMainBindingImpl);
                            activityMainBindingImpl.invalidateAll();
                            return activityMainBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_main is invalid. Received: "));
                    case 14:
                        if ("layout/activity_manage_subscription_0".equals(tag)) {
                            return new ActivityManageSubscriptionBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_manage_subscription is invalid. Received: "));
                    case 15:
                        if ("layout/activity_on_boarding_0".equals(tag)) {
                            return new ActivityOnBoardingBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_on_boarding is invalid. Received: "));
                    case 16:
                        if ("layout/activity_on_boarding_v2_0".equals(tag)) {
                            // The constructor takes a single view, the root ConstraintLayout from
                            // slot 0.
                            Object[] o5 = BindingMaps.mapBindings(view, 2, null, ActivityOnBoardingV2BindingImpl.sViewsWithIds);
                            ActivityOnBoardingV2BindingImpl activityOnBoardingV2BindingImpl = new ActivityOnBoardingV2BindingImpl(null, view, (ConstraintLayout) o5[0]);
                            activityOnBoardingV2BindingImpl.dirtyFlags = -1;
                            activityOnBoardingV2BindingImpl.rootLayout.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, activityOnBoardingV2BindingImpl);
                            activityOnBoardingV2BindingImpl.invalidateAll();
                            return activityOnBoardingV2BindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_on_boarding_v2 is invalid. Received: "));
                    case 17:
                        if ("layout/activity_profile_0".equals(tag)) {
                            // No id map is passed, only a count of 1, and the array is read only
                            // at slot 0, as the root FrameLayout.
                            Object[] o6 = BindingMaps.mapBindings(view, 1, null, null);
                            ActivityProfileBindingImpl activityProfileBindingImpl = new ActivityProfileBindingImpl(null, view, (FrameLayout) o6[0]);
                            activityProfileBindingImpl.dirtyFlags = -1;
                            activityProfileBindingImpl.rootLayout.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, activityProfileBindingImpl);
                            activityProfileBindingImpl.invalidateAll();
                            return activityProfileBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_profile is invalid. Received: "));
                    case 18:
                        if ("layout/activity_splash_0".equals(tag)) {
                            // The LinearLayout in slot 1 is passed before the root
                            // ConstraintLayout in slot 0, because that is the order of the
                            // constructor's parameters.
                            Object[] o7 = BindingMaps.mapBindings(view, 2, null, ActivitySplashBindingImpl.sViewsWithIds);
                            ActivitySplashBindingImpl activitySplashBindingImpl = new ActivitySplashBindingImpl(null, view, (LinearLayout) o7[1], (ConstraintLayout) o7[0]);
                            activitySplashBindingImpl.dirtyFlags = -1;
                            activitySplashBindingImpl.rootLayout.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, activitySplashBindingImpl);
                            activitySplashBindingImpl.invalidateAll();
                            return activitySplashBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_splash is invalid. Received: "));
                    case 19:
                        if ("layout/activity_video_lesson_detail_0".equals(tag)) {
                            return new ActivityVideoLessonDetailBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_video_lesson_detail is invalid. Received: "));
                    case 20:
                        if ("layout/dialog_choose_date_0".equals(tag)) {
                            return new DialogChooseDateBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_choose_date is invalid. Received: "));
                    case 21:
                        if ("layout/dialog_choose_type_time_history_0".equals(tag)) {
                            return new DialogChooseTypeTimeHistoryBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_choose_type_time_history is invalid. Received: "));
                    case 22:
                        if ("layout/dialog_daily_step_goal_0".equals(tag)) {
                            return new DialogDailyStepGoalBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_daily_step_goal is invalid. Received: "));
                    case 23:
                        if ("layout/dialog_sleep_goal_0".equals(tag)) {
                            return new DialogSleepGoalBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_sleep_goal is invalid. Received: "));
                    case 24:
                        if ("layout/dialog_update_height_0".equals(tag)) {
                            return new DialogUpdateHeightBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_update_height is invalid. Received: "));
                    case 25:
                        if ("layout/dialog_update_profile_0".equals(tag)) {
                            return new DialogUpdateProfileBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_update_profile is invalid. Received: "));
                    case 26:
                        if ("layout/dialog_update_unit_0".equals(tag)) {
                            return new DialogUpdateUnitBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_update_unit is invalid. Received: "));
                    case 27:
                        if ("layout/dialog_update_weight_0".equals(tag)) {
                            return new DialogUpdateWeightBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_update_weight is invalid. Received: "));
                    case 28:
                        if ("layout/dialog_water_choose_portion_0".equals(tag)) {
                            return new DialogWaterChoosePortionBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_water_choose_portion is invalid. Received: "));
                    case 29:
                        if ("layout/dialog_water_goal_0".equals(tag)) {
                            return new DialogWaterGoalBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_water_goal is invalid. Received: "));
                    case 30:
                        if ("layout/dialog_weight_goal_0".equals(tag)) {
                            return new DialogWeightGoalBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for dialog_weight_goal is invalid. Received: "));
                    case 31:
                        if ("layout/fragment_dash_board_0".equals(tag)) {
                            return new FragmentDashBoardBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_dash_board is invalid. Received: "));
                    case 32:
                        if ("layout/fragment_direct_store_two_0".equals(tag)) {
                            return new FragmentDirectStoreTwoBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_direct_store_two is invalid. Received: "));
                    case 33:
                        if ("layout/fragment_exit_confirm_dialog_0".equals(tag)) {
                            // Five slots; the constructor takes the text views in slots 3 and 4
                            // and the FrameLayout in slot 2. The root in slot 0 is not a
                            // constructor argument, so it is cast on its own below only to clear
                            // its tag. That cast must match the root element's type.
                            Object[] o8 = BindingMaps.mapBindings(view, 5, null, FragmentExitConfirmDialogBindingImpl.viewIdMap);
                            FragmentExitConfirmDialogBindingImpl fragmentExitConfirmDialogBindingImpl = new FragmentExitConfirmDialogBindingImpl(null, view, (GilRoyW700TextView) o8[3], (GilRoyW700TextView) o8[4], (FrameLayout) o8[2]);
                            fragmentExitConfirmDialogBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o8[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentExitConfirmDialogBindingImpl);
                            fragmentExitConfirmDialogBindingImpl.invalidateAll();
                            return fragmentExitConfirmDialogBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_exit_confirm_dialog is invalid. Received: "));
                    case 34:
                        if ("layout/fragment_history_heart_rate_0".equals(tag)) {
                            return new FragmentHistoryHeartRateBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_history_heart_rate is invalid. Received: "));
                    case 35:
                        if ("layout/fragment_history_sleep_0".equals(tag)) {
                            return new FragmentHistorySleepBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_history_sleep is invalid. Received: "));
                    case 36:
                        if ("layout/fragment_history_step_0".equals(tag)) {
                            return new FragmentHistoryStepBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_history_step is invalid. Received: "));
                    case 37:
                        if ("layout/fragment_history_step_daily_0".equals(tag)) {
                            return new FragmentHistoryStepDailyBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_history_step_daily is invalid. Received: "));
                    case 38:
                        if ("layout/fragment_history_step_weekly_0".equals(tag)) {
                            // The constructor gets slots 1 to 7, including the
                            // CustomBarChartWeekly from slot 7 and the CustomBarChart from slot 4.
                            // The NestedScrollView root in slot 0 is only cleared of its tag
                            // further down.
                            Object[] o9 = BindingMaps.mapBindings(view, 8, null, FragmentHistoryStepWeeklyBindingImpl.sViewsWithIds);
                            FragmentHistoryStepWeeklyBindingImpl fragmentHistoryStepWeeklyBindingImpl = new FragmentHistoryStepWeeklyBindingImpl(null, view, (CustomBarChartWeekly) o9[7], (CustomBarChart) o9[4], (GilRoyW400TextView) o9[1], (GilRoyW400TextView) o9[2], (GilRoyW400TextView) o9[6], (GilRoyW400TextView) o9[5], (GilRoyW400TextView) o9[3]);
                            fragmentHistoryStepWeeklyBindingImpl.mDirtyFlags = -1;
                            ((NestedScrollView) o9[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentHistoryStepWeeklyBindingImpl);
                            fragmentHistoryStepWeeklyBindingImpl.invalidateAll();
                            return fragmentHistoryStepWeeklyBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_history_step_weekly is invalid. Received: "));
                    case 39:
                        if ("layout/fragment_history_water_0".equals(tag)) {
                            return new FragmentHistoryWaterBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_history_water is invalid. Received: "));
                    case 40:
                        if ("layout/fragment_history_weight_0".equals(tag)) {
                            // Thirteen slots, with reads going up to 12. Eleven views go to the
                            // constructor, and the RelativeLayout root in slot 0 is reached only
                            // to clear its tag.
                            Object[] o10 = BindingMaps.mapBindings(view, 13, null, FragmentHistoryWeightBindingImpl.sViewsWithIds);
                            FragmentHistoryWeightBindingImpl fragmentHistoryWeightBindingImpl = new FragmentHistoryWeightBindingImpl(null, view, (LinearLayout) o10[12], (CustomBarChartWeekly) o10[7], (AppCompatImageView) o10[2], (FrameLayout) o10[8], (RuleView) o10[10], (GilRoyW700TextView) o10[9], (GilRoyW400TextView) o10[4], (GilRoyW400TextView) o10[6], (AppCompatImageView) o10[3], (GilRoyW400TextView) o10[11], (GilRoyW400TextView) o10[5]);
                            fragmentHistoryWeightBindingImpl.mDirtyFlags = -1;
                            ((RelativeLayout) o10[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentHistoryWeightBindingImpl);
                            fragmentHistoryWeightBindingImpl.invalidateAll();
                            return fragmentHistoryWeightBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_history_weight is invalid. Received: "));
                    case 41:
                        if ("layout/fragment_intro_help_us_0".equals(tag)) {
                            // The constructor gets slot 5 as an AppCompatImageView and slot 4 as a
                            // GilRoyW600TextView; slot 0 is the ConstraintLayout root.
                            Object[] o11 = BindingMaps.mapBindings(view, 6, null, FragmentIntroHelpUsBindingImpl.sViewsWithIds);
                            FragmentIntroHelpUsBindingImpl fragmentIntroHelpUsBindingImpl = new FragmentIntroHelpUsBindingImpl(null, view, (AppCompatImageView) o11[5], (GilRoyW600TextView) o11[4]);
                            fragmentIntroHelpUsBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o11[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentIntroHelpUsBindingImpl);
                            fragmentIntroHelpUsBindingImpl.invalidateAll();
                            return fragmentIntroHelpUsBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_intro_help_us is invalid. Received: "));
                    case 42:
                        if ("layout/fragment_intro_one_0".equals(tag)) {
                            // This mapping is used only to reach the root in slot 0 and clear its
                            // tag.
                            Object[] o12 = BindingMaps.mapBindings(view, 3, null, FragmentIntroOneBindingImpl.sViewsWithIds);
                            // This binding has a different constructor that takes the view, a 0
                            // and null, so none of the mapped views is passed to it.
                            FragmentIntroOneBindingImpl fragmentIntroOneBindingImpl = new FragmentIntroOneBindingImpl(view, 0, null);
                            fragmentIntroOneBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o12[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentIntroOneBindingImpl);
                            fragmentIntroOneBindingImpl.invalidateAll();
                            return fragmentIntroOneBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_intro_one is invalid. Received: "));
                    case 43:
                        if ("layout/fragment_intro_three_0".equals(tag)) {
                            // Like case 42, but with a count of 4: only slot 0 is read, and the
                            // constructor again takes the view, 0 and null.
                            Object[] o13 = BindingMaps.mapBindings(view, 4, null, FragmentIntroThreeBindingImpl.sViewsWithIds);
                            FragmentIntroThreeBindingImpl fragmentIntroThreeBindingImpl = new FragmentIntroThreeBindingImpl(view, 0, null);
                            fragmentIntroThreeBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o13[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentIntroThreeBindingImpl);
                            fragmentIntroThreeBindingImpl.invalidateAll();
                            return fragmentIntroThreeBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_intro_three is invalid. Received: "));
                    case 44:
                        if ("layout/fragment_intro_two_0".equals(tag)) {
                            // Same pattern as cases 42 and 43, with a count of 4 and only slot 0
                            // read, cast to ConstraintLayout.
                            Object[] o14 = BindingMaps.mapBindings(view, 4, null, FragmentIntroTwoBindingImpl.sViewsWithIds);
                            FragmentIntroTwoBindingImpl fragmentIntroTwoBindingImpl = new FragmentIntroTwoBindingImpl(view, 0, null);
                            fragmentIntroTwoBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o14[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentIntroTwoBindingImpl);
                            fragmentIntroTwoBindingImpl.invalidateAll();
                            return fragmentIntroTwoBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_intro_two is invalid. Received: "));
                    case 45:
                        if ("layout/fragment_lucky_user_dialog_0".equals(tag)) {
                            // Fifteen slots, with reads going up to 14. Slots 5 and 13 are cast to
                            // plain View, among the text views, and those casts must stay as wide
                            // as the views in the layout.
                            Object[] o15 = BindingMaps.mapBindings(view, 15, null, FragmentLuckyUserDialogBindingImpl.sViewsWithIds);
                            FragmentLuckyUserDialogBindingImpl fragmentLuckyUserDialogBindingImpl = new FragmentLuckyUserDialogBindingImpl(null, view, (GilRoyW700TextView) o15[11], (AppCompatImageView) o15[1], (View) o15[5], (GilRoyW600TextView) o15[10], (GilRoyW700TextView) o15[14], (GilRoyW700TextView) o15[8], (GilRoyW700TextView) o15[7], (GilRoyW700TextView) o15[12], (View) o15[13]);
                            fragmentLuckyUserDialogBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o15[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentLuckyUserDialogBindingImpl);
                            fragmentLuckyUserDialogBindingImpl.invalidateAll();
                            return fragmentLuckyUserDialogBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_lucky_user_dialog is invalid. Received: "));
                    case 46:
                        if ("layout/fragment_onboard_direct_store_two_0".equals(tag)) {
                            // Ten slots. The RecyclerViews in slots 5 and 4 are passed in that
                            // order, so the slot numbers do not follow the order of the
                            // constructor's parameters.
                            Object[] o16 = BindingMaps.mapBindings(view, 10, null, FragmentOnboardDirectStoreTwoBindingImpl.sViewsWithIds);
                            FragmentOnboardDirectStoreTwoBindingImpl fragmentOnboardDirectStoreTwoBindingImpl = new FragmentOnboardDirectStoreTwoBindingImpl(null, view, (AppCompatImageView) o16[2], (RecyclerView) o16[5], (RecyclerView) o16[4], (GilRoyW600TextView) o16[8], (RippleView) o16[6]);
                            fragmentOnboardDirectStoreTwoBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o16[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentOnboardDirectStoreTwoBindingImpl);
                            fragmentOnboardDirectStoreTwoBindingImpl.invalidateAll();
                            return fragmentOnboardDirectStoreTwoBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_onboard_direct_store_two is invalid. Received: "));
                    case 47:
                        if ("layout/fragment_onboard_help_us_0".equals(tag)) {
                            // The constructor gets the image from slot 4, then the
                            // GilRoyW500TextView from slot 3, then the GilRoyW600TextView from
                            // slot 5.
                            Object[] o17 = BindingMaps.mapBindings(view, 6, null, FragmentOnboardHelpUsBindingImpl.sViewsWithIds);
                            FragmentOnboardHelpUsBindingImpl fragmentOnboardHelpUsBindingImpl = new FragmentOnboardHelpUsBindingImpl(null, view, (AppCompatImageView) o17[4], (GilRoyW500TextView) o17[3], (GilRoyW600TextView) o17[5]);
                            fragmentOnboardHelpUsBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o17[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentOnboardHelpUsBindingImpl);
                            fragmentOnboardHelpUsBindingImpl.invalidateAll();
                            return fragmentOnboardHelpUsBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_onboard_help_us is invalid. Received: "));
                    case 48:
                        if ("layout/fragment_onboard_one_0".equals(tag)) {
                            // Cases 48, 49 and 50 read the same slots with the same types: 5 as
                            // IndicatorView, 6 as FrameLayout and 4 as GilRoyW700TextView. Each
                            // layout still has its own case, so a change to one of them does not
                            // carry over to the others.
                            Object[] o18 = BindingMaps.mapBindings(view, 7, null, FragmentOnboardOneBindingImpl.sViewsWithIds);
                            FragmentOnboardOneBindingImpl fragmentOnboardOneBindingImpl = new FragmentOnboardOneBindingImpl(null, view, (IndicatorView) o18[5], (FrameLayout) o18[6], (GilRoyW700TextView) o18[4]);
                            fragmentOnboardOneBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o18[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentOnboardOneBindingImpl);
                            fragmentOnboardOneBindingImpl.invalidateAll();
                            return fragmentOnboardOneBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_onboard_one is invalid. Received: "));
                    case 49:
                        if ("layout/fragment_onboard_three_0".equals(tag)) {
                            Object[] o19 = BindingMaps.mapBindings(view, 7, null, FragmentOnboardThreeBindingImpl.sViewsWithIds);
                            FragmentOnboardThreeBindingImpl fragmentOnboardThreeBindingImpl = new FragmentOnboardThreeBindingImpl(null, view, (IndicatorView) o19[5], (FrameLayout) o19[6], (GilRoyW700TextView) o19[4]);
                            fragmentOnboardThreeBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o19[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentOnboardThreeBindingImpl);
                            fragmentOnboardThreeBindingImpl.invalidateAll();
                            return fragmentOnboardThreeBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_onboard_three is invalid. Received: "));
                    case 50:
                        if ("layout/fragment_onboard_two_0".equals(tag)) {
                            Object[] o20 = BindingMaps.mapBindings(view, 7, null, FragmentOnboardTwoBindingImpl.sViewsWithIds);
                            FragmentOnboardTwoBindingImpl fragmentOnboardTwoBindingImpl = new FragmentOnboardTwoBindingImpl(null, view, (IndicatorView) o20[5], (FrameLayout) o20[6], (GilRoyW700TextView) o20[4]);
                            fragmentOnboardTwoBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o20[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentOnboardTwoBindingImpl);
                            fragmentOnboardTwoBindingImpl.invalidateAll();
                            return fragmentOnboardTwoBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_onboard_two is invalid. Received: "));
                }
            case 1:
                switch (i2) {
                    case 51:
                        if ("layout/fragment_profile_0".equals(tag)) {
                            // The largest mapping in this method: 29 slots, reads up to 27, and
                            // eighteen views passed to the constructor. The id map here is
                            // FragmentProfileBindingImpl.viewsWithIds, a different field name from
                            // the sViewsWithIds used by most other cases.
                            Object[] o21 = BindingMaps.mapBindings(view, 29, null, FragmentProfileBindingImpl.viewsWithIds);
                            FragmentProfileBindingImpl fragmentProfileBindingImpl = new FragmentProfileBindingImpl(null, view, (AppCompatImageView) o21[9], (AppCompatImageView) o21[23], (GilRoyW400TextView) o21[27], (AppCompatImageView) o21[1], (AppCompatImageView) o21[8], (RelativeLayout) o21[14], (RelativeLayout) o21[18], (View) o21[13], (View) o21[11], (View) o21[17], (View) o21[26], (View) o21[21], (GilRoyW400TextView) o21[4], (GilRoyW400TextView) o21[3], (GilRoyW400TextView) o21[5], (GilRoyW600TextView) o21[2], (GilRoyW400TextView) o21[7], (GilRoyW400TextView) o21[6]);
                            fragmentProfileBindingImpl._dirtyFlags = -1;
                            // Besides the CoordinatorLayout root in slot 0, the plain tags of
                            // seven named fields are cleared: editImage and six text fields. All
                            // of them are read from the binding after construction, so these lines
                            // must stay below the constructor call.
                            fragmentProfileBindingImpl.editImage.setTag((Object) null);
                            ((CoordinatorLayout) o21[0]).setTag((Object) null);
                            fragmentProfileBindingImpl.label1Text.setTag((Object) null);
                            fragmentProfileBindingImpl.label2Text.setTag((Object) null);
                            fragmentProfileBindingImpl.label3Text.setTag((Object) null);
                            fragmentProfileBindingImpl.valueText.setTag((Object) null);
                            fragmentProfileBindingImpl.label4Text.setTag((Object) null);
                            fragmentProfileBindingImpl.label5Text.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentProfileBindingImpl);
                            fragmentProfileBindingImpl.invalidateAll();
                            return fragmentProfileBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_profile is invalid. Received: "));
                    case 52:
                        if ("layout/fragment_request_rewarded_ad_dialog_0".equals(tag)) {
                            // Eleven slots; the constructor gets the text views in slots 8 and 7
                            // and the image in slot 10.
                            Object[] o22 = BindingMaps.mapBindings(view, 11, null, FragmentRequestRewardedAdDialogBindingImpl.sViewsWithIds);
                            FragmentRequestRewardedAdDialogBindingImpl fragmentRequestRewardedAdDialogBindingImpl = new FragmentRequestRewardedAdDialogBindingImpl(null, view, (GilRoyW700TextView) o22[8], (GilRoyW700TextView) o22[7], (AppCompatImageView) o22[10]);
                            fragmentRequestRewardedAdDialogBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o22[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentRequestRewardedAdDialogBindingImpl);
                            fragmentRequestRewardedAdDialogBindingImpl.invalidateAll();
                            return fragmentRequestRewardedAdDialogBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_request_rewarded_ad_dialog is invalid. Received: "));
                    case 53:
                        if ("layout/fragment_setting_0".equals(tag)) {
                            // Three slots, all read: the image in slot 1, the RecyclerView in slot
                            // 2 and the RelativeLayout root in slot 0.
                            Object[] o23 = BindingMaps.mapBindings(view, 3, null, FragmentSettingBindingImpl.sViewsWithIds);
                            FragmentSettingBindingImpl fragmentSettingBindingImpl = new FragmentSettingBindingImpl(null, view, (AppCompatImageView) o23[1], (RecyclerView) o23[2]);
                            fragmentSettingBindingImpl.mDirtyFlags = -1;
                            ((RelativeLayout) o23[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentSettingBindingImpl);
                            fragmentSettingBindingImpl.invalidateAll();
                            return fragmentSettingBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_setting is invalid. Received: "));
                    case 54:
                        if ("layout/fragment_sync_0".equals(tag)) {
                            // This is the only case that passes an includes table,
                            // FragmentSyncBindingImpl.sIncludes, to mapBindings. It is also the
                            // only slot in the method cast to a binding type instead of a view:
                            // slot 1 becomes a ViewLoginLaterBinding.
                            Object[] o24 = BindingMaps.mapBindings(view, 9, FragmentSyncBindingImpl.sIncludes, FragmentSyncBindingImpl.sViewsWithIds);
                            FragmentSyncBindingImpl fragmentSyncBindingImpl = new FragmentSyncBindingImpl(null, view, (LinearLayout) o24[8], (ConstraintLayout) o24[2], (ViewLoginLaterBinding) o24[1], (GilRoyW600TextView) o24[7]);
                            fragmentSyncBindingImpl.mDirtyFlags = -1;
                            // The included binding's containing binding is set by the
                            // FragmentSyncBindingImpl constructor (setContainedBinding).
                            ((RelativeLayout) o24[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentSyncBindingImpl);
                            fragmentSyncBindingImpl.invalidateAll();
                            return fragmentSyncBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_sync is invalid. Received: "));
                    case 55:
                        if ("layout/fragment_video_lesson_list_0".equals(tag)) {
                            // Twelve slots, with reads up to 11. The two Group views come first,
                            // from slots 11 and 10, and the RecyclerView comes from slot 1.
                            Object[] o25 = BindingMaps.mapBindings(view, 12, null, FragmentVideoLessonListBindingImpl.viewsWithIds);
                            FragmentVideoLessonListBindingImpl fragmentVideoLessonListBindingImpl = new FragmentVideoLessonListBindingImpl(null, view, (Group) o25[11], (Group) o25[10], (AppCompatImageView) o25[3], (AppCompatImageView) o25[7], (RoundedImageView) o25[6], (FrameLayout) o25[9], (RelativeLayout) o25[4], (RecyclerView) o25[1], (GilRoyW700TextView) o25[5], (GilRoyW700TextView) o25[8]);
                            fragmentVideoLessonListBindingImpl._dirtyFlags = -1;
                            ((ConstraintLayout) o25[0]).setTag((Object) null);
                            // rvLessons is cleared too, read from the field that the constructor
                            // filled.
                            fragmentVideoLessonListBindingImpl.rvLessons.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentVideoLessonListBindingImpl);
                            fragmentVideoLessonListBindingImpl.invalidateAll();
                            return fragmentVideoLessonListBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_video_lesson_list is invalid. Received: "));
                    case 56:
                        if ("layout/fragment_workout_0".equals(tag)) {
                            // Same shape as case 42: the slot array is used only for the root in
                            // slot 0, and the constructor takes the view, 0 and null.
                            Object[] o26 = BindingMaps.mapBindings(view, 2, null, FragmentWorkoutBindingImpl.sViewsWithIds);
                            FragmentWorkoutBindingImpl fragmentWorkoutBindingImpl = new FragmentWorkoutBindingImpl(view, 0, null);
                            fragmentWorkoutBindingImpl.mDirtyFlags = -1;
                            ((ConstraintLayout) o26[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentWorkoutBindingImpl);
                            fragmentWorkoutBindingImpl.invalidateAll();
                            return fragmentWorkoutBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_workout is invalid. Received: "));
                    case 57:
                        if ("layout/fragment_workout_section_0".equals(tag)) {
                            // Three slots; the RecyclerView in slot 1 is the only constructor
                            // view, and slot 0 is the root.
                            Object[] o27 = BindingMaps.mapBindings(view, 3, null, FragmentWorkoutSectionBindingImpl.viewsWithIds);
                            FragmentWorkoutSectionBindingImpl fragmentWorkoutSectionBindingImpl = new FragmentWorkoutSectionBindingImpl(null, view, (RecyclerView) o27[1]);
                            fragmentWorkoutSectionBindingImpl._dirtyFlags = -1;
                            ((ConstraintLayout) o27[0]).setTag((Object) null);
                            // rvWorkouts is cleared like the root, through the field set by the
                            // constructor.
                            fragmentWorkoutSectionBindingImpl.rvWorkouts.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, fragmentWorkoutSectionBindingImpl);
                            fragmentWorkoutSectionBindingImpl.invalidateAll();
                            return fragmentWorkoutSectionBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for fragment_workout_section is invalid. Received: "));
                    case 58:
                        if ("layout/item_dashboard_heart_rate_0".equals(tag)) {
                            return new ItemDashboardHeartRateBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_dashboard_heart_rate is invalid. Received: "));
                    case 59:
                        if ("layout/item_dashboard_sleep_0".equals(tag)) {
                            return new ItemDashboardSleepBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_dashboard_sleep is invalid. Received: "));
                    case 60:
                        if ("layout/item_dashboard_step_0".equals(tag)) {
                            return new ItemDashboardStepBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_dashboard_step is invalid. Received: "));
                    case 61:
                        if ("layout/item_dashboard_water_0".equals(tag)) {
                            return new ItemDashboardWaterBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_dashboard_water is invalid. Received: "));
                    case 62:
                        if ("layout/item_dashboard_weight_0".equals(tag)) {
                            return new ItemDashboardWeightBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_dashboard_weight is invalid. Received: "));
                    case 63:
                        if ("layout/item_native_ads_back_0".equals(tag)) {
                            // Ten slots are requested, but the constructor is given only the root,
                            // cast to NativeAdView.
                            Object[] o28 = BindingMaps.mapBindings(view, 10, null, ItemNativeAdsBackBindingImpl.sViewsWithIds);
                            ItemNativeAdsBackBindingImpl itemNativeAdsBackBindingImpl = new ItemNativeAdsBackBindingImpl(null, view, (NativeAdView) o28[0]);
                            itemNativeAdsBackBindingImpl.mDirtyFlags = -1;
                            // The root is reached through the nativeAdView field, so clearing it
                            // covers the same view the constructor received.
                            itemNativeAdsBackBindingImpl.nativeAdView.setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, itemNativeAdsBackBindingImpl);
                            itemNativeAdsBackBindingImpl.invalidateAll();
                            return itemNativeAdsBackBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_native_ads_back is invalid. Received: "));
                    case 64:
                        if ("layout/item_sync_data_success_0".equals(tag)) {
                            return new ItemSyncDataSuccessBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_sync_data_success is invalid. Received: "));
                    case 65:
                        if ("layout/item_video_lesson_list_0".equals(tag)) {
                            return new ItemVideoLessonListBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_video_lesson_list is invalid. Received: "));
                    case 66:
                        if ("layout/item_water_portion_0".equals(tag)) {
                            return new ItemWaterPortionBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_water_portion is invalid. Received: "));
                    case 67:
                        if ("layout/item_workout_native_ad_0".equals(tag)) {
                            return new ItemWorkoutNativeAdBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_workout_native_ad is invalid. Received: "));
                    case 68:
                        if ("layout/item_workout_section_0".equals(tag)) {
                            return new ItemWorkoutSectionBindingImpl(view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for item_workout_section is invalid. Received: "));
                    case 69:
                        if ("layout/view_login_later_0".equals(tag)) {
                            // The button in slot 1 goes to the constructor, and the LinearLayout
                            // root in slot 0 is only cleared. ViewLoginLaterBinding, imported
                            // beside this class, is the type that case 54 casts its slot 1 to.
                            Object[] o29 = BindingMaps.mapBindings(view, 2, null, ViewLoginLaterBindingImpl.sViewsWithIds);
                            ViewLoginLaterBindingImpl viewLoginLaterBindingImpl = new ViewLoginLaterBindingImpl(null, view, (AppCompatButton) o29[1]);
                            viewLoginLaterBindingImpl.mDirtyFlags = -1;
                            ((LinearLayout) o29[0]).setTag((Object) null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, viewLoginLaterBindingImpl);
                            viewLoginLaterBindingImpl.invalidateAll();
                            return viewLoginLaterBindingImpl;
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for view_login_later is invalid. Received: "));
                    case 70:
                        // Cases 70 to 72 use constructors that take the component and the view.
                        // Here the component argument of getDataBinder is actually passed on,
                        // which no earlier case does.
                        if ("layout/activity_direct_store_0".equals(tag)) {
                            return new ActivityDirectStoreBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store is invalid. Received: "));
                    case 71:
                        if ("layout/activity_direct_store_june_v1_0".equals(tag)) {
                            return new ActivityDirectStoreJuneV1BindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store_june_v1 is invalid. Received: "));
                    case 72:
                        if ("layout/activity_direct_store_june_v2_0".equals(tag)) {
                            return new ActivityDirectStoreJuneV2BindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(HashHelper.concat(tag, "The tag for activity_direct_store_june_v2 is invalid. Received: "));
                }
        }
        // Reached only when neither switch matches, such as for a stored value of 73 to 100 or
        // above 100. With the current values, 1 to 72, every call returns or throws before this
        // line.
        return null;
    }

    /**
     * Handles layouts with several root views. Every path returns null or throws, so no binding is
     * built here. The result is null for an empty array, for a layout outside the table, and for a
     * known layout whose first root is tagged. A known layout whose first root has no tag gives
     * the exception. Only viewArr[0] is examined, and a null array throws NullPointerException at
     * the length check.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        // The || tests run left to right, so viewArr[0] is read only when the array has at least
        // one element and the layout is in the table.
        if (viewArr.length == 0 || layoutIdLookup.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Layout id for a root tag "layout/<name>_0", read from R.layout by name; 0 when the tag
     * names no layout of this app.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects null and any string that lacks either the "layout/" prefix or the "_0" suffix. A
        // string that passes has at least nine characters, because "layout/" ends in a slash and
        // so cannot overlap with "_0". That keeps the substring bounds below valid.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Removes seven characters at the front and two at the end. For example,
        // "layout/activity_main_0" gives 7 to 20 of its 22 characters, which is "activity_main",
        // the field name looked up next.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        try {
            // Reads the static int field of that name from R.layout by reflection; getInt takes
            // null because the field is static. A name with no such field throws
            // NoSuchFieldException, which is a ReflectiveOperationException, and ends in the catch
            // below.
            int layoutId = R.layout.class.getField(name).getInt(null);
            // A layout that exists in R.layout but is not in the table still has a field, so the
            // table is checked as well. Such a layout gets 0, the same as a name that does not
            // exist.
            return layoutIdLookup.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // Missing fields and access failures both become 0, the same answer as a malformed
            // tag, so a caller cannot tell these causes apart.
            return 0;
        }
    }

    /** The BR names of the layout variables are not kept in this build, so none is returned. */
    @Override
    public String convertBrIdToString(int localId) {
        // Every id, known or not, gives null, so callers must cope with a null name.
        return null;
    }
}
