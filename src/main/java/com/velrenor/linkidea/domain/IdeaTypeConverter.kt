/*
 * Maps IdeaType to its stored int type value. Null stays null, and an int matching no constant
 * reads back as IdeaType.Ideal.
 */
package com.velrenor.linkidea.domain

import io.objectbox.converter.PropertyConverter

class IdeaTypeConverter : PropertyConverter<IdeaType?,Int> {
    override fun convertToEntityProperty(databaseValue: Int?): IdeaType? {
        databaseValue?: return null
        IdeaType.values().forEach {
            if (it.type == databaseValue)
                return it
        }
        return IdeaType.Ideal
    }

    override fun convertToDatabaseValue(entityProperty: IdeaType?): Int? {
        return entityProperty?.type
    }
}
