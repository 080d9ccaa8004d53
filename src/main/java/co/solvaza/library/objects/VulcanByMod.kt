package co.solvaza.library.objects

import unnamed.RequestBase

class VulcanByMod(version: String) : RequestBase(
    screenName = "vulcan_by_mod",
    customMap = mapOf("version" to version)
)
