/*
 * Produces one of many values chosen by the fixed index, computing it afresh on each invoke rather
 * than caching it. Several cases build new objects, while others return a registry size, a
 * serializer or the result of a static call. Some cases read a holder's value, discard it and
 * return Unit or null, and any unknown index takes the else branch.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.E3
import com.inmobi.media.F0
import com.inmobi.media.F5
import com.inmobi.media.G9
import com.solrilin.fitbitandroid.base.BaseActivity
import com.solrilin.fitbitandroid.base.BaseComposableActivity
import com.solrilin.fitbitandroid.ui.waterreminder.theme.AppTypography
import java.lang.reflect.Method

class SwitchSupplier(val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> AppTypography()
        1 -> {
            BaseActivity.DEFAULT_FLAG
            Unit
        }
        2 -> {
            BaseComposableActivity.DEFAULT_FLAG
            Unit
        }
        3 -> Unit
        4 -> Unit
        // The value read is discarded; this case always returns null.
        5 -> {
            DefaultHolder.value
            null
        }
        6 -> ErrorUtils.fail("Unexpected call to default provider")
        7 -> Unit
        8 -> DatabaseFactory.createKey("io.ktor.client.plugins.SaveBody")
        9 -> E3.b()
        10 -> F0.a()
        11 -> F0.b()
        12 -> F5.D()
        13 -> F5.d()
        14 -> F5.b()
        15 -> F5.C()
        16 -> F5.c()
        17 -> F5.a()
        18 -> {
            try {
                // Any failure of the reflective lookup, including a missing method, yields null
                // instead of throwing.
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
            } catch (t: Throwable) {
                null
            }
        }
        // If the stored value is null, the chain yields null. Otherwise beginTransaction with int,
        // SQLiteTransactionListener, int and CancellationSignal parameters is looked up on that
        // method's return type.
        19 -> {
            try {
                (WrappedDatabase.threadSessionMethod.value as Method?)?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    *arrayOf<Class<*>>(
                        Int::class.javaPrimitiveType!!,
                        SQLiteTransactionListener::class.java,
                        Int::class.javaPrimitiveType!!,
                        CancellationSignal::class.java
                    )
                )
            } catch (t: Throwable) {
                null
            }
        }
        20 -> G9.b()
        21 -> EnumValuesSerializer("io.ktor.util.date.WeekDay", CalendarWeekDay.values())
        22 -> EnumValuesSerializer("io.ktor.util.date.Month", CalendarMonth.values())
        23 -> EntryRegistry.entries.size
        24 -> DefaultState()
        // Cases 25 and 26 each return a separate new empty list.
        25 -> ArrayList<Any?>()
        26 -> ArrayList<Any?>()
        27 -> LinkedHashMap<Any?, Any?>()
        28 -> InMobiBanner.e()
        else -> {
            FallbackHolder.value
            null
        }
    }
}
