/*
 * Subclass that captures SecurityJsonData as a generic type, so Gson can deserialize into it.
 */
package co.solvaza.library.security

import com.google.gson.reflect.TypeToken

import unnamed.SecurityJsonData

class ReadJsonDataTypeToken: TypeToken<SecurityJsonData>()
