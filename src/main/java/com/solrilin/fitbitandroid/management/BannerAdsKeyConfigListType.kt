/*
 * Lets Gson parse a JSON array into List<BannerAdsKeyConfigItem>, keeping the element type.
 */
package com.solrilin.fitbitandroid.management

import com.google.gson.reflect.TypeToken
import com.solrilin.fitbitandroid.data.ads.BannerAdsKeyConfigItem

class BannerAdsKeyConfigListType : TypeToken<List<BannerAdsKeyConfigItem>>()
