/*
 * Maps integer codes to ad format constants. Its companion builds a SeekBarListener from a store
 * owner's view model store, a chosen factory and creation extras. The factory source depends on a
 * mask bit, and the extras come from the owner when it provides defaults, otherwise from the empty
 * instance.
 */
package unnamed

import ads_mobile_sdk.kr0

class FormatMapper(val format: Int) :
    IntMapper,
    ClosedListener {

    companion object {
        @JvmField
        var instance: FormatMapper? = null

        @JvmStatic
        fun obtainViewModel(db: StoreOwner, factory: DefaultFactory?, mask: Int): SeekBarListener {
            // Bit 2 of the mask selects the owner's default factory, or DefaultFactory.instance
            // when the owner offers none, instead of the passed factory. For example, mask 2
            // ignores factory and mask 0 uses it as given.
            val za = if ((mask and 2) != 0) {
                if (db is DefaultsProvider) db.defaultViewModelProviderFactory else DefaultFactory.instance
            } else {
                factory
            }
            val defaultViewModelCreationExtras = if (db is DefaultsProvider) {
                db.defaultViewModelCreationExtras
            } else {
                EmptyExtras.instance
            }
            // With bit 2 clear and a null factory, za!! throws a NullPointerException.
            return SeekBarListener(db.viewModelStore, za!!, defaultViewModelCreationExtras)
        }
    }

    private fun clearPending() {}

    private fun clearResources() {}

    override fun mapNumber(i: Int): Any {
        var kr: kr0? = null

        when (i) {
            0 -> kr = kr0.FORMAT_UNKNOWN
            1 -> kr = kr0.FORMAT_BANNER
            2 -> kr = kr0.FORMAT_INTERSTITIAL
            3 -> kr = kr0.FORMAT_REWARDED
            4 -> kr = kr0.FORMAT_REWARDED_INTERSTITIAL
            5 -> kr = kr0.FORMAT_APP_OPEN
            6 -> kr = kr0.FORMAT_NATIVE
            7 -> kr = kr0.FORMAT_ICON
            8 -> kr = kr0.FORMAT_SWIPEABLE_INTERSTITIAL
        }

        // Any i outside 0..8, negatives included, leaves kr null and yields UNRECOGNIZED. For
        // example, mapNumber(9) returns UNRECOGNIZED while mapNumber(3) returns FORMAT_REWARDED.
        return kr ?: kr0.UNRECOGNIZED
    }

    override fun onClosed() {
        val current = format
    }
}
