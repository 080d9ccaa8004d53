package com.velrilia.appsflyer

/** The broadcasts AppsFlyerEventManager sends inside the app, and the extra keys they carry. */
object AFConstant {
    const val CONVERSION_DATA_RESULT = "com.velrilia.appsflyer.CONVERSION_DATA_RESULT"
    const val DEEP_LINK_RESULT = "com.velrilia.appsflyer.DEEP_LINK_RESULT"
    const val PARAM_VALUE = "param_value"
    const val PARAM_ERROR = "param_error"
}
