/*
 * Fixed vulcan_first_open event whose FA_conversion parameter is always the string 1.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class VulcanFirstOpenTracking : RequestBase(
    name = "vulcan_first_open",
    params = mapOf("FA_conversion" to "1")
)
