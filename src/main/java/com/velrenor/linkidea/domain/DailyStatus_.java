/*
 * Describes the DailyStatus entity to ObjectBox: its names, entity id, five Property objects, id
 * getter and cursor factory. The overridden getters only return these static fields.
 * DailyStatusCursor reads the property ids from here to tag values on put, and the Property fields
 * also serve as query conditions.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "DailyStatus".
 */
public final class DailyStatus_ implements EntityInfo<DailyStatus> {

    public static final String __DB_NAME = "DailyStatus";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "DailyStatus";

    public static final Class<DailyStatus> __ENTITY_CLASS = DailyStatus.class;

    public static final CursorFactory<DailyStatus> __CURSOR_FACTORY = new DailyStatusCursor.Factory();

    static final DailyStatusIdGetter __ID_GETTER = new DailyStatusIdGetter();

    /**
     * Java runs static initializers in textual order, so this must stay above the Property fields,
     * which each take it as their owner; moved below them, they would receive null.
     */
    public final static DailyStatus_ __INSTANCE = new DailyStatus_();

    /**
     * The first int follows the order in __ALL_PROPERTIES, and the second is the property id that
     * the cursor reads through .id. The extra arguments mark this as the id property.
     */
    public final static Property<DailyStatus> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DailyStatus> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");

    public final static Property<DailyStatus> status = new Property<>(__INSTANCE, 2, 3, int.class, "status");

    public final static Property<DailyStatus> time = new Property<>(__INSTANCE, 3, 4, Date.class, "time");

    public final static Property<DailyStatus> htmlContent = new Property<>(__INSTANCE, 4, 5, String.class, "htmlContent");

    /**
     * Listed in the same order as the ordinals given to each Property, from 0 for id to 4 for
     * htmlContent.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DailyStatus>[] __ALL_PROPERTIES = new Property[]{

            id,

            content,

            status,

            time,

            htmlContent
    };

    public final static Property<DailyStatus> __ID_PROPERTY = id;

    @Override
    public Class<DailyStatus> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<DailyStatus>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DailyStatus> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<DailyStatus> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DailyStatus> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Lets ObjectBox read an object's id through a direct getId() call.
     */
    static final class DailyStatusIdGetter implements IdGetter<DailyStatus> {
        @Override
        public long getId(DailyStatus object) {
            return object.getId();
        }
    }


}
