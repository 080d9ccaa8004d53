package com.solrilin.fitbitandroid.data.local.entities

/**
 * Declaration order sets each ordinal, so inserting a constant shifts those after it.
 */
enum class PortionType {
    CUP,
    GLASS,
    BOTTLE,
    CUSTOM // cho các kích thước tùy chỉnh
}
