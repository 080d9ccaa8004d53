/*
 * Banner ad click event; because plus lets later entries win, an extraInfo page_name key overrides
 * pageName.
 */
package co.solvaza.library.objects

import unnamed.TrackingEvent

public data class AdBannerClick(
  val pageName: String,
  val extraInfo: Map<String, String>,
) : TrackingEvent(
        "ad_banner_click",
        mapOf("page_name" to pageName).plus(extraInfo)
    )
