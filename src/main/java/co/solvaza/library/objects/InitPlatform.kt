/*
 * Request named "init_platform" that is sent with no parameters.
 */
package co.solvaza.library.objects

import unnamed.RequestBase

class InitPlatform : RequestBase(
    "init_platform",
    mapOf()
)
