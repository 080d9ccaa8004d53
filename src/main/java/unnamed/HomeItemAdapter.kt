/*
 * Binds one kind of dashboard or list card per adapter instance, chosen once by the integer
 * viewType given to the constructor: codes 0 to 7 each map to a card, and any other value falls
 * through to workout sections. createViewHolder inflates the data-binding layout for that code.
 * bindViewHolder casts the item to the class that code expects, wraps it with the shared
 * clickListener in a view model bound to the holder, and for most codes also writes formatted
 * text, progress, images or visibility directly onto the binding. If the items do not match the
 * viewType, binding throws ClassCastException.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.solrilin.fitbitandroid.R
import com.solrilin.fitbitandroid.data.local.entities.PortionType
import com.solrilin.fitbitandroid.data.local.entities.WaterPortion
import com.solrilin.fitbitandroid.data.remote.entities.VideoLessonItem
import com.solrilin.fitbitandroid.databinding.ItemDashboardHeartRateBinding
import com.solrilin.fitbitandroid.databinding.ItemDashboardSleepBinding
import com.solrilin.fitbitandroid.databinding.ItemDashboardStepBinding
import com.solrilin.fitbitandroid.databinding.ItemDashboardWaterBinding
import com.solrilin.fitbitandroid.databinding.ItemDashboardWeightBinding
import com.solrilin.fitbitandroid.databinding.ItemSyncDataSuccessBinding
import com.solrilin.fitbitandroid.databinding.ItemVideoLessonListBinding
import com.solrilin.fitbitandroid.databinding.ItemWaterPortionBinding
import com.solrilin.fitbitandroid.databinding.ItemWorkoutSectionBinding
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * viewType is fixed for the adapter's lifetime, so every row uses the same layout and item class;
 * showing different card kinds takes separate adapter instances.
 */
class HomeItemAdapter(val viewType: Int) : BaseBindingAdapter() {

    /**
     * Every view model created in bindViewHolder receives this same ObservableValue, so anything
     * observing it sees clicks from all rows of this adapter through one field.
     */
    val clickListener = ObservableValue()

    /**
     * Chooses the layout from the adapter-wide viewType rather than a per-position type;
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return when (viewType) {

            0 -> BindingViewHolder(
                DataBindingUtil.inflate<ItemDashboardHeartRateBinding>(
                    inflater, R.layout.item_dashboard_heart_rate,
                    parent,
                    false
                )
            )
            1 -> BindingViewHolder(
                DataBindingUtil.inflate<ItemDashboardSleepBinding>(
                    inflater, R.layout.item_dashboard_sleep,
                    parent,
                    false
                )
            )
            2 -> BindingViewHolder(
                DataBindingUtil.inflate<ItemDashboardStepBinding>(
                    inflater, R.layout.item_dashboard_step,
                    parent,
                    false
                )
            )
            3 -> BindingViewHolder(
                DataBindingUtil.inflate<ItemDashboardWaterBinding>(
                    inflater, R.layout.item_dashboard_water,
                    parent,
                    false
                )
            )
            4 -> BindingViewHolder(
                DataBindingUtil.inflate<ItemDashboardWeightBinding>(
                    inflater, R.layout.item_dashboard_weight,
                    parent,
                    false
                )
            )
            5 -> BindingViewHolder(
                DataBindingUtil.inflate<ItemSyncDataSuccessBinding>(
                    inflater, R.layout.item_sync_data_success,
                    parent,
                    false
                )
            )
            6 -> BindingViewHolder(
                DataBindingUtil.inflate<ItemVideoLessonListBinding>(
                    inflater, R.layout.item_video_lesson_list,
                    parent,
                    false
                )
            )
            7 -> BindingViewHolder(
                DataBindingUtil.inflate<ItemWaterPortionBinding>(
                    inflater, R.layout.item_water_portion,
                    parent,
                    false
                )
            )
            else -> BindingViewHolder(
                DataBindingUtil.inflate<ItemWorkoutSectionBinding>(
                    inflater, R.layout.item_workout_section,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Each branch first binds a view model built from the cast item and clickListener, then may
     * set views directly; a recycled holder reaches here with whatever the previous item left on
     * its views.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        when (viewType) {
            0 -> {
                (holder as BindingViewHolder).bindViewModel(
                    HeartRateViewModel(
                        item as HeartRateData,
                        clickListener
                    )
                )
            }
            1 -> {
                (holder as BindingViewHolder).bindViewModel(
                    SleepViewModel(item as ActivityItem, clickListener)
                )
                // This bare cast smart-casts item for the rest of the block, so item.duration and
                // item.core need no repeated casts; the later branches repeat the same step.
                item as ActivityItem
                // holder is already smart-cast to BindingViewHolder by the cast inside
                // bindViewModel above, so binding is reachable without casting again.
                holder.binding.let {
                    it as ItemDashboardSleepBinding
                    it.txtSleepDuration.text = formatSleepDuration(item.duration)
                    it.txtSleepCore.text = item.core.toString()
                }
            }
            2 -> {
                (holder as BindingViewHolder).bindViewModel(StepDataHolder(item as StatsItem, clickListener))
                // Smart-casts item so the fields below read directly from StatsItem.
                item as StatsItem
                (holder.binding as ItemDashboardStepBinding).run {
                    val steps = item.steps
                    txtItemDashBoardStep.text = formatInt(steps)
                    txtItemDashBoardCal.text = formatFloat(item.calories) + " kCal"
                    // The unit label is appended with no separator, so any spacing has to come
                    // from the string getDistanceUnit returns.
                    txtItemDashBoardDistance.text =
                        item.distance.toString() + getDistanceUnit(txtItemDashBoardDistance.context,
                            item.distanceUnit
                        )
                    val goal = item.goal
                    txtItemDashBoardStepGoal.text = "of ${formatInt(goal)}"
                    // goal becomes the ring's maximum and steps its current value, so 4000 steps
                    // against a 10000 goal fills about 40 percent of the ring.
                    circleItemDashBoardStepProgress.max = goal
                    circleItemDashBoardStepProgress.progress = steps
                }
            }
            3 -> {
                (holder as BindingViewHolder).bindViewModel(WaterDataHolder(item as WaterModel, clickListener))
                item as WaterModel
                (holder.binding as ItemDashboardWaterBinding).run {
                    val amount = item.waterAmount
                    // Text uses roundToInt while the progress ring uses toInt: an amount of 1499.6
                    // shows "1500ml" but sets progress to 1499. roundToInt throws on NaN.
                    txtItemDashBoardWaterAmount.text = amount.roundToInt().toString() + "ml"
                    val goal = item.waterGoal
                    txtItemDashBoardWaterGoal.text = "of " + goal.roundToInt() + "ml"
                    circleItemDashBoardWaterProgress.max = goal.toInt()
                    circleItemDashBoardWaterProgress.progress = amount.toInt()
                    val nextAlarm = item.nextAlarm
                    var needHighLight = false
                    // The alarm row is highlighted when the item asks for it and also whenever no
                    // alarm is set, so an empty nextAlarm both shows the no-alarm message and
                    // triggers the highlight.
                    if (item.highlightNextAlarm || nextAlarm.isEmpty()) {
                        needHighLight = true
                    }
                    txtNextAlarm.apply {
                        text = if (nextAlarm.isNotEmpty()) {
                            context.getString(R.string.msg_next_alarm_s, nextAlarm)
                        } else {
                            context.getString(R.string.msg_none_alarm)
                        }
                        if (needHighLight) {
                            // post queues the shake on the view's message queue, so it runs after
                            // the current bind; it is queued again on every bind that needs the
                            // highlight.
                            post { startShakeAnim(context) }
                        }
                    }
                    if (needHighLight) {
                        // layoutNextAlarm is nullable and is skipped when absent. Setting
                        // background 0 in the other branch clears a highlight that a recycled
                        // holder may still carry from an earlier item.
                        layoutNextAlarm?.setBackgroundResource(R.drawable.bg_high_light_next_alarm)
                    } else {
                        layoutNextAlarm?.setBackgroundResource(0)
                    }
                }
            }
            4 -> {
                (holder as BindingViewHolder).bindViewModel(WeightDataHolder(item as WeightModel, clickListener))
                item as WeightModel
                val context = holder.binding.root.context
                // The unit label is looked up from the unit's code and reused for both the current
                // weight and the goal.
                val unit = getWeightUnit(context, item.weightUnit.code)
                holder.binding.let {
                    it as ItemDashboardWeightBinding
                    // The weight and the goal both go through formatOneDecimal and use the same
                    // unit text, separated from the number by a space.
                    it.txtItemDashBoardWeightVal.text = item.weight.formatOneDecimal() + " " + unit
                    it.txtItemDashBoardWeightGoal.text = "Goal: ${item.weightGoal.formatOneDecimal()} $unit"
                }
            }
            5 -> {
                (holder as BindingViewHolder).bindViewModel(SyncDataModel(item as DataSetSummary, clickListener))
                // Smart-casts item; the fields are written verbatim, and distance is always
                // labelled km whatever value arrives.
                item as DataSetSummary
                (holder.binding as ItemSyncDataSuccessBinding).run {
                    date.text = item.date
                    steps.text = "Steps: ${item.steps}"
                    distance.text = "Distance: ${item.distance} km"
                    this.hearRate.text = "Heart rate: ${item.heartRate}"
                }
            }
            6 -> {
                (holder as BindingViewHolder).bindViewModel(
                    VideoLessonViewModel(
                        item as VideoLessonItem,
                        clickListener
                    )
                )
                item as VideoLessonItem
                holder.binding.let {
                    it as ItemVideoLessonListBinding
                    it.lessonName.text = item.title
                    val thumbnail = it.thumbnail
                    val url = item.url
                    // Corner radius is the dp_4 dimension converted to pixels and truncated to an
                    // int.
                    val requestOptions = RequestOptions.bitmapTransform(
                        RoundedCorners(thumbnail.resources.getDimension(R.dimen.dp_4).toInt())
                    )
                    // The image is decoded as a bitmap at the view's current width and height,
                    // then the rounded-corner transform is applied before it is set into the
                    // thumbnail.
                    Glide.with(thumbnail.context)
                        .asBitmap()
                        .override(thumbnail.width, thumbnail.height)
                        .load(url)
                        .apply(requestOptions)
                        .into(thumbnail)
                    // ISO-8601 duration (e.g. PT1H2M3S) shown as hh:mm:ss
                    val matcher = Pattern.compile("^PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?$")
                        .matcher(item.duration)
                    // Both anchors make find behave like a full match. "PT1H2M3S" gives
                    // "01:02:03". "PT45S" leaves hours and minutes null, so defaults give
                    // "00:00:45". A bare "PT" matches with all groups empty and gives "00:00:00".
                    // Input that does not match, such as "P1D", falls to the else branch.
                    val time = if (matcher.find()) {
                        val hours = matcher.group(1) ?: "00"
                        val minutes = matcher.group(2) ?: "0"
                        val seconds = matcher.group(3) ?: "0"
                        val minutesAndSeconds =
                            String.format("%02d:%02d", minutes.toInt(), seconds.toInt())
                        // %02d pads but never truncates, so 120 hours prints as "120:…".
                        String.format("%02d", hours.toInt()) + ':' + minutesAndSeconds
                    } else {
                        "00:00:00"
                    }
                    it.duration.text = time
                    val imgHot = it.hotImage
                    // Both branches set visibility so a recycled row never keeps the previous
                    // item's badge; INVISIBLE keeps the badge's space in the layout.
                    if (item.isHot) {
                        imgHot.visibility = View.VISIBLE
                    } else {
                        imgHot.visibility = View.INVISIBLE
                    }

                }
            }
            7 -> {
                (holder as BindingViewHolder).bindViewModel(
                    ViewBinderModel(
                        item as WaterPortion,
                        clickListener
                    )
                )
                // Smart-casts item to WaterPortion for the icon, label and amount below.
                item as WaterPortion
                (holder.binding as ItemWaterPortionBinding).let { binding ->
                    val portionType = item.portionType
                    // Each PortionType constant sets its own icon background and label string, so
                    // every portion type shown is handled by one of the four branches.
                    when (portionType) {
                        PortionType.CUP -> {
                            binding.icon.setBackgroundResource(R.drawable.ic_cup)
                            binding.type.text = binding.root.resources.getString(R.string.msg_portion_one_cup)
                        }
                        PortionType.GLASS -> {
                            binding.icon.setBackgroundResource(R.drawable.ic_glass)
                            binding.type.text =
                                binding.root.resources.getString(R.string.msg_portion_one_glass)
                        }
                        PortionType.BOTTLE -> {
                            binding.icon.setBackgroundResource(R.drawable.ic_bottle)
                            binding.type.text =
                                binding.root.resources.getString(R.string.msg_portion_one_bottle)
                        }
                        PortionType.CUSTOM -> {
                            binding.icon.setBackgroundResource(R.drawable.ic_custom_portion)
                            binding.type.text =
                                binding.root.resources.getString(R.string.msg_portion_custom)
                        }
                    }
                    // The amount's default string form is joined to the millilitre unit string
                    // with no separator of its own.
                    binding.amount.text =
                        item.amount.toString() + binding.root.resources.getString(R.string.msg_unit_water_ml)
                }
            }
            else -> {
                (holder as BindingViewHolder).bindViewModel(
                    WorkoutSectionModel(
                        item as MeasureType,
                        clickListener
                    )
                )
            }
        }
    }
}
