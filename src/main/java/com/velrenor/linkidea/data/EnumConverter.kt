/*
 * Maps an enum to and from its ordinal for ObjectBox, with subclasses supplying the constant array
 * and an optional fallback.
 */
package com.velrenor.linkidea.data

import io.objectbox.converter.PropertyConverter

abstract class EnumConverter<T : Enum<T>>(val default: T? = null) : PropertyConverter<T?, Int?> {
    abstract val enums: Array<T>

    @Suppress("NAME_SHADOWING")
    override fun convertToEntityProperty(databaseValue: Int?): T? {
        return if (databaseValue == null) default
        else {
            // Read once, so an overriding getter such as values() builds its array only once per
            // call.
            val enums = enums
            // Out-of-range values fall back: with three constants, a stored 5 or -1 yields
            // default, not an exception.
            if (enums.size <= databaseValue || databaseValue < 0) default else enums[databaseValue]
        }
    }

    override fun convertToDatabaseValue(entityProperty: T?): Int? {
        // Stored as the ordinal, so reordering enum constants changes what existing rows mean.
        return entityProperty?.ordinal
    }
}
