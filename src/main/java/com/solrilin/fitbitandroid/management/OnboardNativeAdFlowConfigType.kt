/*
 * Lets Gson parse JSON straight into an OnboardNativeAdFlowConfig through a captured type.
 */
package com.solrilin.fitbitandroid.management

import com.google.gson.reflect.TypeToken
import com.solrilin.fitbitandroid.objects.OnboardNativeAdFlowConfig

class OnboardNativeAdFlowConfigType : TypeToken<OnboardNativeAdFlowConfig>()
