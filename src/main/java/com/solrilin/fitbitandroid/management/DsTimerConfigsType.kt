/*
 * Lets Gson parse a JSON array into a typed List<DSTimerConfigItem>.
 */
package com.solrilin.fitbitandroid.management

import com.google.gson.reflect.TypeToken
import com.solrilin.fitbitandroid.objects.DSTimerConfigItem

class DsTimerConfigsType : TypeToken<List<DSTimerConfigItem>>()
