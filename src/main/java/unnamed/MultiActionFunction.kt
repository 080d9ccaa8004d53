/*
 * Bundles many one-argument actions behind one function type: caseIndex, fixed at construction,
 * picks the branch that invoke runs, and any index outside 0 to 28 reaches the else branch. Each
 * branch casts p1 to the type it needs, so an argument of the wrong kind throws
 * ClassCastException. The SQL branches prepare a statement on an androidx.sqlite connection and
 * step through the rows into entity objects. They close the statement in finally, so it is
 * released even if reading a row throws.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import com.inmobi.media.E3
import com.inmobi.media.N2
import com.solrilin.fitbitandroid.data.local.entities.AlarmTime
import com.solrilin.fitbitandroid.data.local.entities.CustomPortionDBO
import com.solrilin.fitbitandroid.data.local.entities.ScheduledAlarm
import com.solrilin.fitbitandroid.management.QuotaLimitReached
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.CoroutineContext

class MultiActionFunction(val caseIndex: Int) : (Any?) -> Any? {

    // The owner argument is accepted but not used.
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    /**
     * Result types differ by branch (a list, a nullable row, a string, a Boolean, an Int or Unit),
     * so callers must know which index they built.
     */
    public override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Returns the argument itself once it is confirmed to be a Long.
            p1 as Long

        }
        1 -> {
            val _argthis = p1 as SQLiteConnection
            val _query = "SELECT `scheduled_alarms`.`requestCode` AS `requestCode`, `scheduled_alarms`.`scheduledTimeMillis` AS `scheduledTimeMillis`, `scheduled_alarms`.`originalAlarmId` AS `originalAlarmId`, `scheduled_alarms`.`alarmType` AS `alarmType` FROM scheduled_alarms"
            // Reads every scheduled alarm row in no set order. NULL originalAlarmId and alarmType
            // values become null, and requestCode is read as a Long and narrowed to Int.
            val _stmt = _argthis.prepare(_query)
            val _result = ArrayList<ScheduledAlarm>()
            try {
                // step returns false after the last row, so an empty table yields an empty list
                // rather than null.
                while (_stmt.step()) {
                    val _item =
                        ScheduledAlarm(
                            _stmt.getLong(0).toInt(),
                            _stmt.getLong(1),
                            if (_stmt.isNull(2))
                                null
                            else
                                _stmt.getLong(2).toInt(),
                            if (_stmt.isNull(3)) null else _stmt.getText(3),
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        2 -> {
            val _argthis = p1 as SQLiteConnection
            val _query = "SELECT mode FROM alarm_settings WHERE id = 'alarm_mode_fitbit_key'"
            val _stmt = _argthis.prepare(_query)
            try {
                if (_stmt.step()) {
                    // Returns null both when no settings row matches the key and when its mode is
                    // NULL, so callers cannot tell these cases apart.
                    if (_stmt.isNull(0)) null else _stmt.getText(0)
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        3 -> {
            val _argthis = p1 as SQLiteConnection
            val _query = "SELECT `custom_alarm_times`.`id` AS `id`, `custom_alarm_times`.`hour` AS `hour`, `custom_alarm_times`.`minute` AS `minute`, `custom_alarm_times`.`isEnabled` AS `isEnabled` FROM custom_alarm_times WHERE isEnabled = 1 ORDER BY hour, minute"
            val _stmt = _argthis.prepare(_query)
            // Holds only enabled times, sorted by hour then minute. isEnabled is stored as an
            // integer and any nonzero value becomes true, so here that flag is always true.
            val _result = ArrayList<AlarmTime>()
            try {
                while (_stmt.step()) {
                    val _item = AlarmTime(_stmt.getLong(0).toInt(), _stmt.getLong(1).toInt(),
                        _stmt.getLong(2).toInt(), _stmt.getLong(3).toInt() != 0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        4 -> {
            val _argthis = p1 as SQLiteConnection
            val _query = "DELETE FROM scheduled_alarms"

            val _stmt = _argthis.prepare(_query)
            try {
                // step runs the statement once. The DELETE yields no rows, so the result is
                // ignored and the case returns Unit.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
        5 -> {
            val _argthis = p1 as SQLiteConnection
            val _query = "SELECT `scheduled_alarms`.`requestCode` AS `requestCode`, `scheduled_alarms`.`scheduledTimeMillis` AS `scheduledTimeMillis`, `scheduled_alarms`.`originalAlarmId` AS `originalAlarmId`, `scheduled_alarms`.`alarmType` AS `alarmType` FROM scheduled_alarms ORDER BY scheduledTimeMillis ASC LIMIT 1"
            val _stmt = _argthis.prepare(_query)
            try {
                // Sorting by ascending scheduledTimeMillis with LIMIT 1 returns the earliest
                // alarm: rows at 5000 and 3000 yield the 3000 row, and an empty table yields null.
                if (_stmt.step()) {
                    val _result =
                        ScheduledAlarm(
                            _stmt.getLong(0).toInt(),
                            _stmt.getLong(1),
                            if (_stmt.isNull(2))
                                null
                            else
                                _stmt.getLong(2).toInt(),
                            if (_stmt.isNull(3)) null else _stmt.getText(3),
                        )
                    _result
                } else {
                    null
                }
            } finally {
                _stmt.close()
            }
        }
        6 -> {
            val _argthis = p1 as SQLiteConnection
            val _query = "SELECT `custom_alarm_times`.`id` AS `id`, `custom_alarm_times`.`hour` AS `hour`, `custom_alarm_times`.`minute` AS `minute`, `custom_alarm_times`.`isEnabled` AS `isEnabled` FROM custom_alarm_times ORDER BY hour, minute"
            val _stmt = _argthis.prepare(_query)
            // Same mapping as case 3, but without the enabled filter, so disabled times are
            // included.
            val _result = ArrayList<AlarmTime>()
            try {
                while (_stmt.step()) {
                    val _item = AlarmTime(_stmt.getLong(0).toInt(), _stmt.getLong(1).toInt(),
                        _stmt.getLong(2).toInt(), _stmt.getLong(3).toInt() != 0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        7 -> {
            // Branches 7, 8, 13, 23 and 26 only check the argument's type and return Unit.
            p1 as HttpsURLConnection
            Unit
        }
        8 -> {
            p1 as HttpURLConnection
            Unit
        }
        9 -> {
            p1 as AnimatedContentScope

            // Combines an enter spec and an exit spec that are built from identical tween
            // arguments.
            ContentTransformFactory.combine(
                EnterExitSpecFactory.enter(AnimationSpecFactory.tween(300, 6, null), 2),
                EnterExitSpecFactory.exit(AnimationSpecFactory.tween(300, 6, null), 2))
        }
        10 -> {
            val _argthis = p1 as MarkedElement

            _argthis !is MarkerType
        }
        11 -> {
            val type = p1 as String
            // Wraps the type string in a QuotaLimitReached event and passes it to
            // EventTracker.track.
            EventTracker.track(QuotaLimitReached(type))
            Unit
        }
        12 -> {
            val _argthis = p1 as CharSequence

            _argthis.length
        }
        13 -> {
            p1 as Boolean
            Unit
        }
        14 -> {
            val _argthis = p1 as ClientPluginBuilder
            // Registers two handlers on the plugin builder, one under ContentTypeKey.HOOK and one
            // under MultiAdapter.KIND_1.
            _argthis.on(ContentTypeKey.HOOK, RequestHookHandler(3, null))
            _argthis.on(MultiAdapter.KIND_1, ResponseHookHandler(2, null, 0))
            Unit
        }
        15 -> {
            val entry = p1 as Map.Entry<*, *>
            val _argthis = entry.key as ObjectTypeCheckable
            val _argother = entry.value

            // Pairs the key's name with the entry's value; the key must be an ObjectTypeCheckable
            // or the cast fails.
            AudioFocusRequestImpl(_argthis.name, _argother)
        }
        16 -> {
            val entry = p1 as Map.Entry<*, *>
            val _argstr = entry.key as String

            // Same pairing as case 15, but the key is a String that is passed through
            // StringKeys.caseInsensitive first.
            AudioFocusRequestImpl(StringKeys.caseInsensitive(_argstr), entry.value)
        }
        17 -> {
            val _argthis = p1 as ObjectTypeCheckable

            _argthis.name
        }
        18 -> {
            val _argstr = p1 as String

            // Cases 17 and 18 return only the key part that cases 15 and 16 build.
            StringKeys.caseInsensitive(_argstr)
        }
        19 -> {
            val _argthis = p1 as TextHolder

            _argthis.text.length
        }
        20 -> {
            val _argthis = p1 as DescriptorBuilder
            _argthis.annotations = emptyList()
            Unit
        }
        21 -> {
            // Returns the element when it is a CoroutineServiceElement and null otherwise; the let
            // only passes the value through.
            val _argthis = p1 as CoroutineContext.Element

            (_argthis as? CoroutineServiceElement).let{ it }
        }
        22 -> {
            val _argthis = p1 as SQLiteConnection
            val _query = "SELECT `custom_portion`.`id` AS `id`, `custom_portion`.`name` AS `name`, `custom_portion`.`value` AS `value` FROM custom_portion"
            val _stmt = _argthis.prepare(_query)
            val _result = ArrayList<CustomPortionDBO>()
            try {
                while (_stmt.step()) {
                    // A NULL name becomes null, and value is read as a Double and narrowed to
                    // Float, so any precision beyond Float is lost.
                    val _item = CustomPortionDBO(_stmt.getLong(0).toInt(), if (_stmt.isNull(1)) null else _stmt.getText(1),_stmt.getDouble(2).toFloat())
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        23 -> {
            p1 as Boolean
            Unit
        }
        24 -> {
            val _argthis = p1 as ResponseValidatorBuilder
            // Turns off expectSuccess and adds one validator to responseValidators.
            _argthis.expectSuccess = false

            val validator = ApplicationFlowBuilder(2, null)

            _argthis.responseValidators.add(validator)
            Unit
        }
        25 -> {
            val _argthis = p1 as ResultMapper

            ResultConverters.convert(_argthis)
        }
        26 -> {
            p1 as StoreItem
            Unit
        }
        27 -> {
            val _argthis = p1 as ClientPluginBuilder
            _argthis.client.pipeline.intercept(RetryPluginKey.phase, SuspendLambdaInvoker(3, null))
            Unit
        }
        28 -> {
            val _argthis = p1 as ClientPluginBuilder
            // This cast only checks the config's type and throws if it is not a
            // PluginConfigHolder; the refresh runs only after the check passes.
            _argthis.pluginConfig as PluginConfigHolder

            AnalyticsTracker4.getInstance().refresh()
            Unit
        }
        else -> {
            E3.a(p1 as N2)
        }
    }
}
