/*
 * Describes the HobbyRecord entity to ObjectBox: its names, entity id, six Property objects, id
 * getter, cursor factory and the to-one relation "hobby". HobbyRecordCursor reads the property ids
 * from here when writing, and the hobby RelationInfo ties the hobbyId property to Hobby_ so
 * ObjectBox can follow the link. The getters return only these static fields.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Properties for entity "HobbyRecord".
 */
public final class HobbyRecord_ implements EntityInfo<HobbyRecord> {

    public static final String __DB_NAME = "HobbyRecord";

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "HobbyRecord";

    public static final Class<HobbyRecord> __ENTITY_CLASS = HobbyRecord.class;

    public static final CursorFactory<HobbyRecord> __CURSOR_FACTORY = new HobbyRecordCursor.Factory();

    static final HobbyRecordIdGetter __ID_GETTER = new HobbyRecordIdGetter();

    /**
     * This must be created before the Property fields and the relation below, which take it as
     * owner, because static fields are set in textual order.
     */
    public final static HobbyRecord_ __INSTANCE = new HobbyRecord_();

    public final static Property<HobbyRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<HobbyRecord> date = new Property<>(__INSTANCE, 1, 2, Date.class, "date");

    /**
     * The ordinal and the property id differ here (2 and 6), so code must use .id for writing and
     * not the position in __ALL_PROPERTIES.
     */
    public final static Property<HobbyRecord> type = new Property<>(__INSTANCE, 2, 6, int.class, "type");

    public final static Property<HobbyRecord> count = new Property<>(__INSTANCE, 3, 4, int.class, "count");

    public final static Property<HobbyRecord> continuousDay = new Property<>(__INSTANCE, 4, 7, int.class, "continuousDay");

    /**
     * hobbyId holds the target Hobby's id that the ToOne relation below uses as its key;
     * HobbyRecordCursor writes it from entity.hobby.getTargetId().
     */
    public final static Property<HobbyRecord> hobbyId = new Property<>(__INSTANCE, 5, 3, long.class, "hobbyId", true);

    /**
     * The order matches the ordinals 0 to 5 given to each Property above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HobbyRecord>[] __ALL_PROPERTIES = new Property[]{

            id,

            date,

            type,

            count,

            continuousDay,

            hobbyId
    };

    public final static Property<HobbyRecord> __ID_PROPERTY = id;

    @Override
    public Class<HobbyRecord> getEntityClass() {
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
    public Property<HobbyRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HobbyRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public IdGetter<HobbyRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HobbyRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads an object's id through a direct getId() call.
     */
    static final class HobbyRecordIdGetter implements IdGetter<HobbyRecord> {
        @Override
        public long getId(HobbyRecord object) {
            return object.getId();
        }
    }

    /**
     * to-one relation "hobby", to-one id property "hobbyId"
     */
    public final static RelationInfo<HobbyRecord, Hobby> hobby
            = new RelationInfo<>(__INSTANCE, Hobby_.__INSTANCE, hobbyId,
            new ToOneGetter<HobbyRecord>() {
                @Override
                public ToOne<Hobby> getToOne(HobbyRecord entity) {
                    // ObjectBox reaches each record's ToOne through this getter. This lets it
                    // resolve and save the hobby link for any HobbyRecord, using hobbyId as the
                    // stored key.
                    return entity.hobby;
                }
            }
    );
}
