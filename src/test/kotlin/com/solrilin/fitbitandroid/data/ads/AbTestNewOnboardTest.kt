package com.solrilin.fitbitandroid.data.ads

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * fromValue matches the remote string exactly, case included; anything else, such as "Banner" or a
 * blank value, falls back to NATIVE.
 */
class AbTestNewOnboardTest {
    @Test
    fun remoteValueMatchesExactlyAndFallsBackToNative() {
        assertEquals(AbTestNewOnboard.BANNER, AbTestNewOnboard.fromValue("banner"))
        assertEquals(AbTestNewOnboard.NATIVE, AbTestNewOnboard.fromValue("native"))
        assertEquals(AbTestNewOnboard.NATIVE, AbTestNewOnboard.fromValue("Banner"))
        assertEquals(AbTestNewOnboard.NATIVE, AbTestNewOnboard.fromValue(""))
    }
}
