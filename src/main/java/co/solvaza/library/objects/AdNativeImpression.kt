/*
 * Native ad impression event: page_name plus extraInfo, and any page_name key in extraInfo
 * overrides it.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

data class AdNativeImpression(val pageName: String, val extraInfo: Map<String, String>) :
    RequestBase("ad_native_impr", mapOf(Pair("page_name", pageName)) + extraInfo)
