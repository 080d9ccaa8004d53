/*
 * Static helpers for Compose node emission, packed corner radii and shadows, JSON click info, list
 * scroll metrics, raw-file copying, memory mapping, byte encoding, database table schema reading
 * and binding workout types to views. The instance methods read and write view alpha and
 * visibility flags. They share state through the companion: useNativeAlpha turns false for good
 * after the first NoSuchMethodError, and the view-flags field is looked up by reflection at most
 * once per process. After that lookup every call reuses the cached result, whether the field was
 * found or not.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solrilin.fitbitandroid.R

import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

abstract class ViewUtils {

    companion object {
        /**
         * Shared by every instance. Once it turns false, alpha calls go straight to the View
         * methods and the transition-alpha call is not tried again.
         */
        @JvmField
        var useNativeAlpha = true
        /**
         * Stays null when the reflective lookup fails; setVisibilityFlags then does nothing.
         */
        @JvmField
        var viewFlagsField: Field? = null
        /**
         * Set after the first lookup attempt, successful or not, so a failed lookup is never
         * retried.
         */
        @JvmField
        var viewFlagsFieldLookedUp = false

        @JvmStatic
        fun createCornerRadii(
            topStart: Float,
            topEnd: Float,
            bottomEnd: Float,
            bottomStart: Float,
            cornerRadius: Long,
        ): RoundedRect {
            // cornerRadius holds two float bit patterns: the high 32 bits are the x radius and the
            // low 32 bits the y radius. They are split here and repacked in the same layout.
            val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
            val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
            val packed = (radiusX.toRawBits().toLong() shl 32) or (0xffffffffL and radiusY.toRawBits().toLong())
            // The same packed radius is used for all four corners, so the result has uniform
            // corners with the given bounds.
            return RoundedRect(topStart, topEnd, bottomEnd, bottomStart, packed, packed, packed, packed)
        }

        @JvmStatic
        fun emitNode(
            composer: ComposerApi,
            modifier: ComposeHolder,
        ) {
            // Emits a childless layout node that uses the blank measure policy, following the same
            // node protocol as the row in ShadowedContent.
            val measurePolicy = BlankMeasurePolicy.instance
            val keyHash = ComposeFunctions.currentCompositeKeyHash(composer)
            // The modifier is materialized before the node is started, so it reflects the current
            // composition locals.
            val materialized = SharedHelpers.materializeModifier(composer, modifier)
            val composeScope = composer as ComposeScope
            val localMap = composeScope.currentLocalMap()
            val factory = NodeCallbacks.factory
            composeScope.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and only changed values are pushed to it.
            if (composeScope.inserting) {
                composeScope.createNode(factory)
            } else {
                composeScope.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeCallbacks.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, NodeCallbacks.setLocalMap)
            NodeUpdater.set(composer, materialized, NodeCallbacks.setModifier)
            val setKeyHash = NodeCallbacks.setKeyHash
            if (composeScope.inserting || composeScope.rememberedValue() != keyHash) {
                ComposeHelpers.updateKeyHash(keyHash, composeScope, keyHash, setKeyHash)
            }
            // Closes the reusable node opened by startReusableNode; calls must stay paired.
            composeScope.end(true)
        }

        @JvmStatic
        fun parseClickInfo(clickInfoObject: JsonObject): ads_mobile_sdk.pn2 {
            // Any exception while reading the fields is caught, logged with its message or its
            // class name, and turned into null, so the caller always gets an object and never an
            // exception.
            val clickInfo = try {
                val clickString = ads_mobile_sdk.de1.a(clickInfoObject, "click_string", "")
                val reportUrl = ads_mobile_sdk.de1.a(clickInfoObject, "report_url", "")
                val nonMaliciousReportingEnabled =
                    ads_mobile_sdk.de1.a(clickInfoObject, "non_malicious_reporting_enabled", false)
                val protectionEnabled =
                    ads_mobile_sdk.de1.a(clickInfoObject, "protection_enabled", false)
                val allowedHeadersArray: JsonArray? = ads_mobile_sdk.de1.e(clickInfoObject, "allowed_headers")
                val allowedHeaders = ArrayList<String>()
                if (allowedHeadersArray != null) {
                    // Elements whose string value is null are skipped, so the header list holds
                    // only non-null strings.
                    for (element in allowedHeadersArray) {
                        val header = element.asString
                        if (header != null) {
                            allowedHeaders.add(header)
                        }
                    }
                }
                ads_mobile_sdk.pn2(
                    clickString,
                    reportUrl,
                    nonMaliciousReportingEnabled,
                    protectionEnabled,
                    allowedHeaders
                )
            } catch (e: Exception) {
                ErrorLog.of(e, e).messages.add(e.message ?: e.javaClass.name)
                null
            }
            // On failure the no-argument instance is returned in place of a partly filled one.
            return clickInfo ?: ads_mobile_sdk.pn2()
        }

        @JvmStatic
        fun validateStringArgs(
            ResourceType: ads_mobile_sdk.cn0,
            key: String,
            defaultValue: String,
        ) {
            // Intentionally empty: the arguments are only checked for null.
        }

        // UTF-8 continuation bytes lie in -128..-65.
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean = b > -65

        @JvmStatic
        fun expectHyphen(
            index: Int,
            text: String,
        ) {
            // An index outside the text throws from the character lookup before this check runs.
            if (text[index] != '-') {
                val message = StringHelpers.builderOf(index, "Expected '-' (hyphen) at index ", ", but was '")
                    .append(text[index]).append('\'').toString()
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable is ignored and an IOException on close is swallowed; other
            // exceptions still propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (unused: IOException) {
                }
            }
        }

        @JvmStatic
        fun computeScrollExtent(
            state: RecyclerState,
            orientationHelper: OrientationMetrics,
            nullableNextView: View?,
            nullablePreviousView: View?,
            linearLayoutManager: RecyclerView.LayoutManager,
            mIsVertical: Boolean,
        ): Int {
            // With no children, no items or a missing edge view, the extent is 0.
            // computeScrollOffset and computeScrollRange use the same guard.
            if (linearLayoutManager.childCount == 0 || state.getItemCount() == 0 || nullableNextView == null || nullablePreviousView == null) {
                return 0
            }
            if (!mIsVertical) {
                // When the flag is false, the extent is an item count: the views at positions 3
                // and 7 give |3 - 7| + 1 = 5.
                return Math.abs(
                    linearLayoutManager.getPosition(nullableNextView) - linearLayoutManager.getPosition(
                        nullablePreviousView
                    )
                ) + 1
            }
            // When the flag is true, the extent is the pixel span from the start of the next view
            // to the end of the previous view, capped at the total space.
            return Math.min(
                orientationHelper.getTotalSpace(),
                orientationHelper.getDecoratedEnd(nullablePreviousView) - orientationHelper.getDecoratedStart(nullableNextView)
            )
        }

        @JvmStatic
        fun computeScrollOffset(
            state: RecyclerState,
            orientationHelper: OrientationMetrics,
            nullableNextView: View?,
            nullablePreviousView: View?,
            linearLayoutManager: RecyclerView.LayoutManager,
            mIsVertical: Boolean,
            mReverseLayout: Boolean,
        ): Int {
            if (linearLayoutManager.childCount == 0 || state.getItemCount() == 0 || nullableNextView == null || nullablePreviousView == null) {
                return 0
            }
            val min = Math.min(
                linearLayoutManager.getPosition(nullableNextView),
                linearLayoutManager.getPosition(nullablePreviousView)
            )
            val max = Math.max(
                linearLayoutManager.getPosition(nullableNextView),
                linearLayoutManager.getPosition(nullablePreviousView)
            )
            // In reverse layout the offset counts the items after the last visible one: with 20
            // items and max 7 it is 20 - 7 - 1 = 12. Otherwise it is the lowest visible position.
            val max2 =
                if (mReverseLayout) Math.max(
                    0,
                    state.getItemCount() - max - 1
                ) else Math.max(0, min)
            if (!mIsVertical) {
                return max2
            }
            // The item offset is scaled by the average pixel size per visible item, and the amount
            // the first view sits above the start padding is added. For example, offset 4 with 500
            // px over 5 items gives 400, and a view start of -30 with padding 0 adds 30, for 430.
            return Math.round((max2.toFloat() * (Math.abs(
                orientationHelper.getDecoratedEnd(
                    nullablePreviousView
                ) - orientationHelper.getDecoratedStart(nullableNextView)
            ).toFloat() / (Math.abs(
                linearLayoutManager.getPosition(
                    nullableNextView
                ) - linearLayoutManager.getPosition(nullablePreviousView)
            ) + 1))) + (orientationHelper.getStartAfterPadding() - orientationHelper.getDecoratedStart(
                nullableNextView
            )))
        }

        @JvmStatic
        fun computeScrollRange(
            state: RecyclerState,
            orientationHelper: OrientationMetrics,
            nullableNextView: View?,
            nullablePreviousView: View?,
            linearLayoutManager: RecyclerView.LayoutManager,
            mIsVertical: Boolean,
        ): Int {
            if (linearLayoutManager.childCount == 0 || state.getItemCount() == 0 || nullableNextView == null || nullablePreviousView == null) {
                return 0
            }
            // When the flag is false, the range is the raw item count, matching the item-based
            // extent and offset.
            if (!mIsVertical) {
                return state.getItemCount()
            }
            // The average visible item size times the item count, truncated: 500 px over 5 items
            // with 20 items gives 2000.
            return (((orientationHelper.getDecoratedEnd(
                nullablePreviousView
            ) - orientationHelper.getDecoratedStart(nullableNextView)).toFloat() / (Math.abs(
                linearLayoutManager.getPosition(
                    nullableNextView
                ) - linearLayoutManager.getPosition(nullablePreviousView)
            ) + 1).toFloat()) * state.getItemCount()).toInt()
        }

        @JvmStatic
        fun copyRawResourceToFile(
            file: File,
            resources: Resources,
            resId: Int,
        ): Boolean {
            var input: InputStream? = null
            try {
                input = resources.openRawResource(resId)
                // Disk writes are allowed on this thread only while copying; the old policy is
                // restored in the finally block, even on failure.
                val policy = StrictMode.allowThreadDiskWrites()
                var output: FileOutputStream? = null
                try {
                    // The file is truncated and overwritten, not appended to.
                    output = FileOutputStream(file, false)
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    // The whole resource has been copied in chunks of up to 1024 bytes. Any
                    // IOException while opening or writing the file makes the result false
                    // instead.
                    return true
                } catch (e: IOException) {
                    e.message
                    return false
                } finally {
                    closeQuietly(output)
                    StrictMode.setThreadPolicy(policy)
                }
            } finally {
                // The resource stream is closed even when opening the output failed. A missing
                // resource throws before any policy change and is not caught here.
                closeQuietly(input)
            }
        }

        @JvmStatic
        fun encodeBytesFromLong(
            value: Long,
            destOffset: Int,
            startIndex: Int,
            endIndex: Int,
            dst: ByteArray,
        ) {
            var offset = destOffset
            // Bytes of value are taken from the most significant end: startIndex 0 and endIndex 8
            // walk byteIndex 7 down to 0, covering all 8 bytes. startIndex 2 and endIndex 4 walk
            // byteIndex 5 down to 4.
            for (byteIndex in (7 - startIndex) downTo (8 - endIndex)) {
                // byteIndex shl 3 turns the byte index into a bit shift, so byteIndex 5 reads bits
                // 40 to 47.
                val encodedWord = HexTable.byteToChars[((value shr (byteIndex shl 3)) and 0xFFL).toInt()]
                // Each source byte writes two output bytes, high then low, taken from the table
                // entry. dst needs 2 * (endIndex - startIndex) bytes from destOffset.
                dst[offset++] = (encodedWord shr 8).toByte()
                dst[offset++] = encodedWord.toByte()
            }
        }

        @JvmStatic
        fun createTempFontFile(context: Context): File? {
            // Without a cache directory no file can be made, so the result is null.
            val cacheDir: File = context.getCacheDir() ?: return null
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            // At most 100 names are tried, each made from the process id, the thread id and a
            // counter. An IOException on one name moves on to the next.
            for (i in 0..99) {
                val file = File(cacheDir, prefix + i)
                try {
                    // createNewFile succeeds only for a name that does not exist yet, so the
                    // returned file is new and empty. Deleting it is up to the caller.
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (unused: IOException) {
                }
            }
            return null
        }

        @JvmStatic
        fun isUniformRadius(rect: RoundedRect): Boolean {
            val radius = rect.topLeftRadius
            // True only when the top-left x and y halves are equal and all four packed corner
            // values equal it; createCornerRadii with equal x and y bits yields such a rect.
            return (radius ushr 32) == (0xffffffffL and radius) && radius == rect.topRightRadius &&
                radius == rect.bottomRightRadius && radius == rect.bottomLeftRadius
        }

        @JvmStatic
        fun mapUriToBuffer(
            context: Context,
            uri: Uri,
        ): MappedByteBuffer? {
            try {
                // A null descriptor from the resolver yields null, like an IOException.
                val descriptor = context.getContentResolver().openFileDescriptor(uri, "r", null)
                if (descriptor == null) {
                    return null
                }
                descriptor.use { _ ->
                    FileInputStream(descriptor.getFileDescriptor()).use { inputStream ->
                        val channel = inputStream.getChannel()
                        // The whole file is mapped read-only. The mapping stays valid after use
                        // closes the stream and the descriptor on return, because a mapped buffer
                        // does not depend on its channel staying open.
                        return channel.map(
                            FileChannel.MapMode.READ_ONLY,
                            0,
                            channel.size()
                        )
                    }
                }
            } catch (unused: IOException) {
                return null
            }
        }

        @JvmStatic
        fun readTableSchema(
            connection: SqlConnection,
            tableName: String,
        ): TableSchema {
            val columns = connection.prepare("PRAGMA table_info(`$tableName`)").use { query ->
                if (!query.step()) {
                    // No rows from table_info gives an empty column map.
                    emptyMap()
                } else {
                    val index = StatementUtils.columnIndexOf(query, "name")
                    val columnIndex = StatementUtils.columnIndexOf(query, "type")
                    val columnIndex2 = StatementUtils.columnIndexOf(query, "notnull")
                    val columnIndex3 = StatementUtils.columnIndexOf(query, "pk")
                    val columnIndex4 = StatementUtils.columnIndexOf(query, "dflt_value")
                    buildMap<String, ColumnSchema> {
                        do {
                            val string = query.getText(index)
                            val string2 = query.getText(columnIndex)
                            // Any non-zero notnull value counts as not null; pk keeps its numeric
                            // value, which is 0 for columns outside the key.
                            val z = query.getLong(columnIndex2) != 0L
                            val intValue = query.getLong(columnIndex3)
                                .toInt()
                            val defaultValue = if (query.isNull(columnIndex4)) {
                                null
                            } else {
                                query.getText(columnIndex4)
                            }
                            // Columns are keyed by name, so a repeated name keeps only the last
                            // row.
                            put(string, ColumnSchema(intValue, string, string2, defaultValue, z, 2))
                        } while (query.step())
                    }
                }
            }
            val foreignKeys = connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use { query2 ->
                val index = StatementUtils.columnIndexOf(query2, "id")
                val columnIndex2 = StatementUtils.columnIndexOf(query2, "seq")
                val columnIndex3 = StatementUtils.columnIndexOf(query2, "table")
                val columnIndex4 = StatementUtils.columnIndexOf(query2, "on_delete")
                val columnIndex5 = StatementUtils.columnIndexOf(query2, "on_update")
                // The mapping reader steps through the same statement, so it is reset before the
                // rows are walked again.
                val access = SchemaReader.readForeignKeyMappings(query2)
                query2.reset()
                buildSet<ForeignKeySchema> {
                    while (query2.step()) {
                        // Only the seq 0 row of each constraint creates an entry; the from and to
                        // columns of all its rows are gathered by matching id.
                        if (query2.getLong(columnIndex2) != 0L) {
                            continue
                        }
                        val columnIndex6 = query2.getLong(index)
                            .toInt()
                        val fromColumns = ArrayList<String>()
                        val toColumns = ArrayList<String>()
                        for (mapping in access) {
                            if (mapping.id == columnIndex6) {
                                fromColumns.add(mapping.fromColumn)
                                toColumns.add(mapping.toColumn)
                            }
                        }
                        add(
                            ForeignKeySchema(
                                query2.getText(columnIndex3),
                                query2.getText(columnIndex4),
                                fromColumns,
                                query2.getText(columnIndex5),
                                toColumns
                            )
                        )
                    }
                }
            }
            val indices = connection.prepare("PRAGMA index_list(`$tableName`)").use { query3 ->
                val index = StatementUtils.columnIndexOf(query3, "name")
                val columnIndex7 = StatementUtils.columnIndexOf(query3, "origin")
                val columnIndex8 = StatementUtils.columnIndexOf(query3, "unique")
                // If index_list lacks any needed column, the index set is null, meaning unknown,
                // not empty.
                if (index == -1 || columnIndex7 == -1 || columnIndex8 == -1) {
                    null
                } else {
                    buildSet<IndexSchema> {
                        while (query3.step()) {
                            // In SQLite, origin "c" marks an index made by CREATE INDEX; indexes
                            // that come from UNIQUE or PRIMARY KEY constraints are skipped.
                            if ("c" != query3.getText(columnIndex7)) {
                                continue
                            }
                            // An unreadable index makes the whole index set unknown.
                            val indexSchema = SchemaReader.readIndex(
                                connection,
                                query3.getText(index),
                                query3.getLong(columnIndex8) == 1L
                            ) ?: return@use null
                            add(indexSchema)
                        }
                    }
                }
            }
            return TableSchema(tableName, columns, foreignKeys, indices)
        }

        @JvmStatic
        fun applyLineHeight(lineHeight: Int, textView: TextView) {
            ArgChecks.checkNonNegative(lineHeight)
            // Called with null, getFontMetricsInt returns the font's recommended line spacing in
            // pixels.
            val fontMetrics = textView.getPaint().getFontMetricsInt(null)
            // The difference becomes extra spacing with a multiplier of 1: font spacing 20 and
            // target 28 add 8, while a smaller target adds negative spacing. When they are equal,
            // the current spacing is left as it is.
            if (lineHeight != fontMetrics) {
                textView.setLineSpacing(
                    (lineHeight - fontMetrics).toFloat(),
                    1.0f
                )
            }
        }

        @JvmStatic
        fun setWorkoutBackground(view: View, workType: MeasureType) {
            val index = MeasureType.entries.indexOf(workType)
            // Backgrounds cycle through five drawables by entry index: index 7 gives 7 % 5 = 2,
            // the upper-arms background.
            when (index % 5) {
                0 -> view.setBackgroundResource(R.drawable.bg_workout_body_fat)
                1 -> view.setBackgroundResource(R.drawable.bg_workout_shoulder)
                2 -> view.setBackgroundResource(R.drawable.bg_workout_upper_arms)
                3 -> view.setBackgroundResource(R.drawable.bg_workout_back)
                4 -> view.setBackgroundResource(R.drawable.bg_workout_chest)
                else -> view.setBackgroundResource(R.drawable.bg_workout_body_fat)
            }
        }

        @JvmStatic
        fun setWorkoutText(
            textView: TextView,
            workType: MeasureType,
            twoLines: Boolean,
            singleLine: Boolean,
        ) {
            val context: Context = textView.getContext()
            // Only ordinals 0 to 9 have a string; any other ordinal throws.
            val stringResId = when (workType.ordinal) {
                0 -> R.string.msg_burn_body_fat
                1 -> R.string.msg_shoulder
                2 -> R.string.msg_upper_arms
                3 -> R.string.msg_back
                4 -> R.string.msg_chest
                5 -> R.string.msg_breasts
                6 -> R.string.msg_abs
                7 -> R.string.msg_glutes
                8 -> R.string.msg_hip
                9 -> R.string.msg_thighs
                else -> throw UnmatchedBranchException(0)
            }
            val string = context.getString(stringResId)
            // twoLines is checked before singleLine, so it wins when both are set.
            when {
                twoLines -> {
                    val replacedString: String = string.replace("\n", " ", false)
                    val trimmedString = replacedString.trim().toString()

                    // Runs of whitespace split the trimmed text into words, so "a b  c" puts "a"
                    // on the first line and "b c" on the second.
                    val r5 = Regex("\\s+").split(trimmedString, 0)
                    textView.setText(
                        if (r5.size >= 2) {
                            r5.get(0) + "\n" + r5.drop(1).joinToString(" ")
                        } else {
                            // With fewer than two words, the text keeps its newline-to-space
                            // replacement but is not trimmed.
                            replacedString
                        }
                    )
                }
                singleLine -> {
                    textView.setText(
                        string.replace("\n", " ", false)
                    )
                }
                else -> {
                    textView.setText(
                        string
                    )
                }
            }
        }

        @JvmStatic
        fun setWorkoutImage(imageView: ImageView, workoutType: MeasureType) {
            // Each ordinal 0 to 9 sets a fixed drawable id as the view background, not as its
            // image source; other ordinals throw.
            when (workoutType.ordinal) {
                0 -> imageView.setBackgroundResource(2131231800)
                1 -> imageView.setBackgroundResource(2131231807)
                2 -> imageView.setBackgroundResource(2131231786)
                3 -> imageView.setBackgroundResource(2131231799)
                4 -> imageView.setBackgroundResource(2131231802)
                5 -> imageView.setBackgroundResource(2131231801)
                6 -> imageView.setBackgroundResource(2131231798)
                7 -> imageView.setBackgroundResource(2131231803)
                8 -> imageView.setBackgroundResource(2131231805)
                9 -> imageView.setBackgroundResource(2131231808)
                else -> throw UnmatchedBranchException(0)
            }
        }

        @JvmStatic
        fun applyShadow(
            modifier: ComposeHolder,
            shadowSize: Float,
            shapeOfLayer: LayerShape,
            defaultsMask: Int,
        ): ComposeHolder {
            // Bit 4 of the mask means the clip flag takes its default value.
            val clip = if ((defaultsMask and 4) != 0) {
                // Float.compare counts NaN as greater than 0 and -0f as less than 0f, so a NaN
                // size turns on the default clip while -0f does not.
                java.lang.Float.compare(shadowSize, 0f) > 0
            } else {
                false
            }
            val color = ShadowColors.defaultColor
            // A size that is not positive leaves the modifier unchanged, because clip can only be
            // true for a positive size. Size 4 with mask 4 adds a clipped shadow; size 4 with mask
            // 0 adds one without clipping.
            if (java.lang.Float.compare(shadowSize, 0f) <= 0 && !clip) {
                return modifier
            }
            // The same default color is passed for both shadow colors.
            return modifier.then(ShadowGraphicsLayerElement(shadowSize, shapeOfLayer, clip, color, color))
        }
    }

    open fun getViewAlpha(view: View): Float {
        // The flag is read once per call; after one NoSuchMethodError every later call skips
        // straight to View.getAlpha.
        val z = useNativeAlpha
        if (z) {
            try {
                return TransitionAlphaApi.getTransitionAlpha(view)
            } catch (unused: NoSuchMethodError) {
                // Resetting the shared flag makes both getViewAlpha and setViewAlpha use the plain
                // View methods from now on.
                useNativeAlpha = false
            }
        }
        return view.getAlpha()
    }

    open fun setViewAlpha(view: View, f: Float) {
        val z = useNativeAlpha
        if (z) {
            try {
                TransitionAlphaApi.setTransitionAlpha(view, f)
                return
            } catch (unused: NoSuchMethodError) {
                // Here too, a missing method only disables the transition-alpha path; the value is
                // still applied through setAlpha below.
                useNativeAlpha = false
            }
        }
        view.setAlpha(f)
    }

    open fun setVisibilityFlags(view: View, visibilityFlags: Int) {
        if (!viewFlagsFieldLookedUp) {
            try {
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declaredField
                declaredField.isAccessible = true
            } catch (unused: NoSuchFieldException) {
            }
            // Marked as looked up even after NoSuchFieldException, so reflection runs at most
            // once.
            viewFlagsFieldLookedUp = true
        }
        val field = viewFlagsField
        field?.let {
            try {
                // Bits outside the 0xc mask are kept, and visibilityFlags is ORed in without
                // masking: flags 0x14 with visibilityFlags 0x8 give 0x10 | 0x8 = 0x18. An
                // IllegalAccessException leaves the flags as they were.
                val i = it.getInt(view)
                // 0xc is the visibility part of the view flags.
                it.setInt(view, visibilityFlags or (i and 0xc.inv()))
            } catch (unused2: IllegalAccessException) {
            }
        }
    }
}
