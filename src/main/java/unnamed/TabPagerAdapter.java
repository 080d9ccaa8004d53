/*
 * Pages fragments for one of two tab sets chosen by type: type 0 shows five history pages in a
 * fixed order, and any other type shows one page per MainTab entry. createFragment and
 * getItemCount switch on the same field, so page count and page contents stay in step.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solrilin.fitbitandroid.base.BaseActivity;
import com.solrilin.fitbitandroid.ui.MainTab;
import com.solrilin.fitbitandroid.ui.dashboard.DashBoardFragment;
import com.solrilin.fitbitandroid.ui.history.heartrate.views.HistoryHeartRateFragment;
import com.solrilin.fitbitandroid.ui.history.sleep.HistorySleepFragment;
import com.solrilin.fitbitandroid.ui.history.step.HistoryStepFragment;
import com.solrilin.fitbitandroid.ui.history.water.views.HistoryWaterFragment;
import com.solrilin.fitbitandroid.ui.history.weight.views.HistoryWeightFragment;
import com.solrilin.fitbitandroid.ui.setting.SettingFragment;
import com.solrilin.fitbitandroid.ui.sync.SyncFragment;
import com.solrilin.fitbitandroid.ui.workout.views.WorkoutFragment;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final int type;

    public TabPagerAdapter(BaseActivity activity, int type) {
        super(activity);
        this.type = type;
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (type) {
            case 0:
                // Positions 0 to 4 each map to one history fragment; any other position gets a
                // blank Fragment instead of an error, though getItemCount limits this type to
                // those five.
                if (position == 0) return new HistoryStepFragment();
                else if (position == 1) return new HistoryWaterFragment();
                else if (position == 2) return new HistorySleepFragment();
                else if (position == 3) return new HistoryWeightFragment();
                else if (position == 4) return new HistoryHeartRateFragment();
                else return new Fragment();

            default:
                // The position indexes MainTab's entries in declaration order, so position 2
                // yields the fragment for the third entry; a position past the end throws from
                // List.get, and an entry outside the four handled ones throws
                // NoWhenBranchMatchedException.
                switch ((MainTab) MainTab.getEntries().get(position)) {
                    case HOME:
                        return new DashBoardFragment();
                    case WORKOUT:
                        return new WorkoutFragment();
                    case SYNC:
                        return new SyncFragment();
                    case SETTING:
                        return new SettingFragment();
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
        }
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0: {
                return 5;
            }
            default: {
                return MainTab.getEntries().size();
            }
        }
    }

}
