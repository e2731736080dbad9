/*
 * Maps ActionStatus to its integer id for ObjectBox storage and back; a null or unrecognised
 * stored id reads back as NOT_START, while a null status is stored as null.
 */
package com.velrenor.linkidea.domain

import io.objectbox.converter.PropertyConverter

class ActionStatusConverter: PropertyConverter<ActionStatus, Int> {

    override fun convertToEntityProperty(databaseValue: Int?): ActionStatus {
        return databaseValue?.let { dbValue ->
            ActionStatus.values().find {
                it.id == dbValue
            }
        } ?: ActionStatus.NOT_START
    }

    override fun convertToDatabaseValue(entityProperty: ActionStatus?): Int? {
        return entityProperty?.id
    }
}
