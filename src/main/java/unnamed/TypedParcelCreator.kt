/*
 * A single Parcelable.Creator serves many parcelable types: kind picks which class
 * createFromParcel builds and which class newArray allocates, so both methods must map each kind
 * to the same class. Kinds 1 to 4 read fields in a fixed order, kinds 0 and 5 to 9 either read
 * positional values or hand the parcel to the class's own constructor, and kind 5 first reads a
 * storage flag. Kinds 10 to 14 and every unlisted kind decode safe-parcel objects by field id. The
 * result is cast unchecked to T, so a kind that does not match T fails only where the value is
 * later used.
 */
package unnamed

import ads_mobile_sdk.jp0
import ads_mobile_sdk.lp0
import ads_mobile_sdk.nd0
import ads_mobile_sdk.xa2
import ads_mobile_sdk.xh0
import ads_mobile_sdk.za2
import android.os.Parcel
import android.os.Parcelable
import androidx.health.platform.client.impl.data.ProtoParcelable
import androidx.health.platform.client.request.UpsertDataRequest
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand
import androidx.media3.extractor.metadata.vorbis.VorbisComment
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.solrilin.fitbitandroid.ui.profile.model.UpdateHeightBundle.UpdateHeight
import com.solrilin.fitbitandroid.ui.profile.model.UpdateProfileBundle.UpdateProfile
import com.solrilin.fitbitandroid.ui.profile.model.UpdateUnitBundle.UpdateUnit
import com.solrilin.fitbitandroid.ui.profile.model.UpdateWeightBundle.UpdateWeight

class TypedParcelCreator<T>(
    val kind: Int
) : Parcelable.Creator<T>
{
    /**
     * A Parcel has no field names, so each branch must read values in the same order and types
     * they were written; swapping two same-typed reads silently mixes them up.
     */
    override fun createFromParcel(parcel: Parcel): T
    {
        return when (kind)
        {
            0 ->
            {
                TimeSignalCommand(parcel.readLong(), parcel.readLong())
            }


            1 ->
            {
                // The !! makes a null unit string throw before valueOf sees it.
                UpdateHeight(
                    heightValue = parcel.readFloat(),
                    heightUnit = UnitSystem.valueOf(parcel.readString()!!)
                )
            }

            2 ->
            {
                // Gender is forced non-null with !!, but birthday is passed through as read, so it
                // may be null.
                UpdateProfile(
                    gender = Gender.valueOf(parcel.readString()!!),
                    birthday = parcel.readString()
                )
            }

            3 ->
            {
                // Both units are plain strings, so only read order decides which one is the height
                // unit and which is the weight unit.
                UpdateUnit(
                    heightUnit = UnitSystem.valueOf(parcel.readString()!!),
                    weightUnit = UnitSystem.valueOf(parcel.readString()!!)
                )
            }

            4 ->
            {
                UpdateWeight(
                    weightValue = parcel.readFloat(),
                    weightUnit = UnitSystem.valueOf(parcel.readString()!!)
                )
            }

            5 ->
            {
                // A leading int picks how the payload is stored. With 0, the proto bytes follow
                // inline; with 1, the parcel goes to StoredParcelReader.read with a decoder; any
                // other value throws.
                when (val storage = parcel.readInt())
                {
                    // If createByteArray returns null, the let is skipped and kind 5 yields null
                    // instead of a request.
                    0 -> parcel.createByteArray()?.let { bytes ->
                        val proto = UpsertDataRequestProto.parseFrom(bytes)
                        UpsertDataRequest(proto.dataPointList)
                    }
                    1 -> StoredParcelReader.read(parcel) { bytes: ByteArray ->
                        UpsertDataRequest(UpsertDataRequestProto.parseFrom(bytes).dataPointList)
                    } as ProtoParcelable<*>
                    else ->
                        throw IllegalArgumentException("Unknown storage: $storage")
                }
            }

            6 ->
            {
                // Kinds 6 to 9 leave all field reading to each class's own Parcel constructor.
                UrlLinkFrame(
                    parcel
                )
            }

            7 ->
            {
                VorbisComment(
                    parcel
                )
            }

            8 ->
            {
                // This name is fully qualified because the VorbisComment already imported for kind
                // 7 comes from another package.
                androidx.media3.extractor.metadata.flac.VorbisComment(
                    parcel
                )
            }

            9 ->
            {
                WrappedParcelable(
                    parcel
                )
            }

            10 -> {
                // validateObjectHeader returns the absolute end position of the object, and the
                // loop reads fields until dataPosition reaches it.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // Fields absent from the parcel keep these defaults: 0 for ints and null for
                // arrays and strings.
                var intField1 = 0
                var intField3 = 0
                var bytesField2: ByteArray? = null
                while (parcel.dataPosition() < end) {
                    // Each header packs a field id and a size. The id picks the target variable,
                    // and unknown ids are skipped by their size, so extra fields do not break
                    // parsing.
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> intField1 = SafeParcelReader.readInt(parcel, header)
                        2 -> bytesField2 = SafeParcelReader.createByteArray(parcel, header)
                        3 -> intField3 = SafeParcelReader.readInt(parcel, header)
                        else ->
                            SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // ensureAtEnd checks that reading stopped exactly at end and throws if it did not.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The constructor order differs from the field ids: the bytes (id 2) come before
                // ids 1 and 3.
                za2(bytesField2, intField1, intField3)
            }

            11 ->
            {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var intField1 = 0
                var stringField2: String? = null
                var stringField3: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    // If a field id appears twice, the later value overwrites the earlier one.
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> intField1 = SafeParcelReader.readInt(parcel, header)
                        2 -> stringField2 = SafeParcelReader.createString(parcel, header)
                        3 -> stringField3 = SafeParcelReader.createString(parcel, header)
                        else ->
                            SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                jp0(intField1, stringField2, stringField3)
            }

            12 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var intField1 = 0
                var bytesField2: ByteArray? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> intField1 = SafeParcelReader.readInt(parcel, header)
                        2 -> bytesField2 = SafeParcelReader.createByteArray(parcel, header)
                        else ->
                            SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Only ids 1 and 2 are kept; every other id is skipped.
                lp0(intField1, bytesField2)
            }

            13 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // If field 1 is absent, the result is nd0(null).
                var stringField1: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> stringField1 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                nd0(stringField1)
            }

            14 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var intField1 = 0
                var intField2 = 0
                var intField5 = 0
                var stringField3: String? = null
                var stringField4: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> intField1 = SafeParcelReader.readInt(parcel, header)
                        2 -> intField2 = SafeParcelReader.readInt(parcel, header)
                        3 -> stringField3 = SafeParcelReader.createString(parcel, header)
                        4 -> stringField4 = SafeParcelReader.createString(parcel, header)
                        5 -> intField5 = SafeParcelReader.readInt(parcel, header)
                        else ->
                            SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The ints come first, as ids 1, 2 and then 5, and the strings for ids 3 and 4
                // follow, so id 5 is the third argument.
                xa2(intField1, intField2, intField5, stringField3, stringField4)
            }

            else ->
            {
                // Any kind outside 0 to 14, negatives included, is decoded as xh0.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var intField2 = 0
                var stringField1: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> stringField1 = SafeParcelReader.createString(parcel, header)
                        2 -> intField2 = SafeParcelReader.readInt(parcel, header)
                        else ->
                            SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The string from id 1 precedes the int from id 2.
                xh0(stringField1, intField2)
            }
        } as T
    }

    /**
     * Mirrors createFromParcel, allocating for each kind a null-filled array of the class that
     * kind builds.
     */
    override fun newArray(size: Int): Array<T?> =
        when (kind)
        {
            0 ->
                arrayOfNulls<TimeSignalCommand>(size = size) as Array<T?>
            1 ->
                arrayOfNulls<UpdateHeight>(size = size) as Array<T?>

            2 ->
                arrayOfNulls<UpdateProfile>(size = size) as Array<T?>

            3 ->
                arrayOfNulls<UpdateUnit>(size = size) as Array<T?>

            4 ->
                arrayOfNulls<UpdateWeight>(size = size) as Array<T?>

            5 ->
                arrayOfNulls<UpsertDataRequest>(size = size) as Array<T?>

            6 ->
                arrayOfNulls<UrlLinkFrame>(size = size) as Array<T?>

            7 ->
                arrayOfNulls<VorbisComment>(size = size) as Array<T?>

            8 ->
                arrayOfNulls<androidx.media3.extractor.metadata.flac.VorbisComment>(size = size) as Array<T?>

            9 ->
                arrayOfNulls<WrappedParcelable>(size = size) as Array<T?>

            // Kinds 10 to 14 and the fallback allocate arrays of the safe-parcel classes, matching
            // createFromParcel, so an unknown kind also gets an xh0 array.
            10 -> arrayOfNulls<za2>(size = size) as Array<T?>

            11 -> arrayOfNulls<jp0>(size = size) as Array<T?>

            12 -> arrayOfNulls<lp0>(size = size) as Array<T?>

            13 -> arrayOfNulls<nd0>(size = size) as Array<T?>

            14 -> arrayOfNulls<xa2>(size = size) as Array<T?>

            else ->
                arrayOfNulls<xh0>(size = size) as Array<T?>
        }
}
