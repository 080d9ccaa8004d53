/*
 * Checks that AdBannerImpression names its event ad_banner_impr and builds its params from the
 * page name and then the extra info, so a page_name in the extras wins.
 */
package co.solvaza.library.objects

import org.junit.Assert.assertEquals
import org.junit.Test

class AdEventParamsTest {
    @Test
    fun extraInfoComesAfterThePageNameAndOverridesIt() {
        val event = AdBannerImpression("home", mapOf("page_name" to "splash", "position" to "top"))
        assertEquals("ad_banner_impr", event.name)
        assertEquals(mapOf("page_name" to "splash", "position" to "top"), event.params)
        assertEquals(mapOf("page_name" to "home"), AdBannerImpression("home", emptyMap()).params)
    }
}
