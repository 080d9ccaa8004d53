/*
 * Defines the intent extras for opening the direct store screen. createIntent packs a Data pair of
 * source and target action codes under KEY_ACTION plus a condition string derived from the source.
 * Data survives parceling by writing both codes as names and reading them back in the same order.
 */
package com.solrilin.fitbitandroid.ui.directstore

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import unnamed.ActionHashUtils
import unnamed.AdsSkuPayload
import unnamed.FromActionUtils
import unnamed.ToActionUtils

class DirectStoreBundle {
    companion object {
        const val KEY_ACTION = "EXTRA_ACTION"
        const val KEY_DS_CONDITION = "KEY_DS_CONDITION"
        const val POSITION = "OPTION_DS_INDEX"

        /**
         * toAction value that makes DirectStoreActivity open LoginActivity after a purchase.
         */
        const val ACTION_LOGIN = 2

        /** Extras of a store opened by the DS timer or at launch; the extra-info map is sent empty. */
        @JvmStatic
        fun putDirectStoreExtras(intent: Intent, atLaunch: Boolean, flow: String) {
            val extraInfo = HashMap<String, Any>()
            intent.putExtra("KEY_AT_LAUNCH", atLaunch)
            intent.putExtra("KEY_IS_AUTO_SHOW", false)
            intent.putExtra("KEY_DS_CONDITION", flow)
            intent.putExtra("KEY_EXTRA_INFO", extraInfo)
        }
    }

    data class Data(
        val fromAction: Int,
        val toAction: Int
    ) : Parcelable {

        /** Where the store was opened from. */
        val action: AdsSkuPayload?
            get() = AdsSkuPayload.entries.getOrNull(fromAction - 1)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Data> {
                // Reads the from name then the to name, matching the write order in writeToParcel;
                // swapping either side would cross the two codes.
                override fun createFromParcel(parcel: Parcel): Data {
                    return Data(
                        FromActionUtils.valueOf(parcel.readString()),
                        ToActionUtils.valueOf(parcel.readString())
                    )
                }

                override fun newArray(size: Int): Array<Data?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Equality still compares the raw Int codes, while hashing passes each code through
         * ActionHashUtils first.
         */
        override fun hashCode(): Int {
            return ActionHashUtils.hashOf(fromAction) * 31 + ActionHashUtils.hashOf(toAction)
        }

        override fun toString(): String {
            return "Data(fromAction=${FromActionUtils.toStringOf(fromAction)}, " +
                "toAction=${ToActionUtils.toStringOf(toAction)})"
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(FromActionUtils.nameOf(fromAction))
            out.writeString(ToActionUtils.nameOf(toAction))
        }
    }

    fun createIntent(
        fromAction: Int,
        toAction: Int,
        context: Context,
        denition: Class<*>,
        option: Int = -1
    ): Intent {
        val intent = Intent(context, denition)
        intent.apply {
            putExtra(KEY_ACTION, Data(fromAction, toAction))
            // fromAction values start at 1, each one maps to a direct store condition
            when (fromAction) {
                1 -> "ds_setting"
                2 -> "ds_on_boarding"
                3 -> "ds_at_launch"
                4 -> "ds_limit"
                5 -> "ds_banner"
                6 -> "ds_premium_icon"
                else -> throw NoWhenBranchMatchedException()
            }.apply {
                putExtra(KEY_DS_CONDITION, this)
            }

            // The default -1 means no position; any other option is stored under POSITION.
            if (option != -1) putExtra(POSITION, option)
        }
        return intent
    }
}
