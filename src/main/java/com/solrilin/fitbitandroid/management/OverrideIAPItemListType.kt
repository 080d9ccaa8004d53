/*
 * Lets Gson parse a JSON array into List<RemoteConfigValues.OverrideIAPItem>, keeping the element
 * type.
 */
package com.solrilin.fitbitandroid.management

import com.google.gson.reflect.TypeToken

class OverrideIAPItemListType : TypeToken<List<RemoteConfigValues.OverrideIAPItem>>()
