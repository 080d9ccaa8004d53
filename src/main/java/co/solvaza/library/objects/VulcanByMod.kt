/*
 * Event vulcan_by_mod whose single parameter is the given version string.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class VulcanByMod(version: String) : RequestBase(
    name = "vulcan_by_mod",
    params = mapOf("version" to version)
)
