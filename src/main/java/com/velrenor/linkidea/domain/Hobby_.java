/*
 * Describes the Hobby entity to ObjectBox. It holds the store name, entity id, cursor factory, id
 * getter and one Property per stored field, and it defines the to-many link from a hobby to its
 * records. The library reads these static values through the EntityInfo methods below, and queries
 * name fields through the Property constants. Static fields are set up in the order they are
 * written, so __INSTANCE must stay above the Property fields. Each of them passes __INSTANCE as
 * its owner and would receive null if it came first.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

public final class Hobby_ implements EntityInfo<Hobby> {

    public static final String __DB_NAME = "Hobby";

    /**
     * The entity's number in the store model. It is separate from the name, so renaming the class
     * keeps this value.
     */
    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "Hobby";

    public static final Class<Hobby> __ENTITY_CLASS = Hobby.class;

    /**
     * Hands the library a HobbyCursor whenever a transaction reads or writes Hobby objects.
     */
    public static final CursorFactory<Hobby> __CURSOR_FACTORY = new HobbyCursor.Factory();

    @Internal
    static final HobbyIdGetter __ID_GETTER = new HobbyIdGetter();

    public final static Hobby_ __INSTANCE = new Hobby_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name. The true flag marks this as
     * the id property, and the last argument is its name in the store.
     */
    public static final Property<Hobby> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Hobby> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<Hobby> icon = new Property<>(__INSTANCE, 2, 3, String.class, "icon");

    public static final Property<Hobby> type = new Property<>(__INSTANCE, 3, 4, int.class, "type");

    public static final Property<Hobby> createTime = new Property<>(__INSTANCE, 4, 5, Date.class, "createTime");

    public static final Property<Hobby> remindDay = new Property<>(__INSTANCE, 5, 6, int.class, "remindDay");

    /**
     * Ordinal and property id are separate numbers: remindCount sits at position 6 but has id 11,
     * while frequency at position 7 has id 7. Cursors write by id, not by position.
     */
    public static final Property<Hobby> remindCount = new Property<>(__INSTANCE, 6, 11, int.class, "remindCount");

    public static final Property<Hobby> frequency = new Property<>(__INSTANCE, 7, 7, int.class, "frequency");

    public static final Property<Hobby> frequencyUnit = new Property<>(__INSTANCE, 8, 8, String.class, "frequencyUnit");

    public static final Property<Hobby> limitTimeStart = new Property<>(__INSTANCE, 9, 12, int.class, "limitTimeStart");

    public static final Property<Hobby> limitTimeEnd = new Property<>(__INSTANCE, 10, 13, int.class, "limitTimeEnd");

    /**
     * Order matches each property's ordinal, from 0 (id) to 10 (limitTimeEnd), so a property's
     * ordinal is also its index here.
     */
    @Internal
    public static final Property<Hobby>[] __ALL_PROPERTIES = new Property[] {
        id,
        name,
        icon,
        type,
        createTime,
        remindDay,
        remindCount,
        frequency,
        frequencyUnit,
        limitTimeStart,
        limitTimeEnd
    };

    public static final Property<Hobby> __ID_PROPERTY = id;

    /**
     * A backlink with no column on Hobby. A hobby's records are the HobbyRecord rows whose hobbyId
     * property equals this hobby's id. The second getter reaches the hobby ToOne on each record,
     * which holds that id.
     */
    public final static RelationInfo<Hobby, HobbyRecord> recordList = new RelationInfo<>(__INSTANCE, HobbyRecord_.__INSTANCE,
            new ToManyGetter<Hobby>() {
                @Override
                public List<HobbyRecord> getToMany(Hobby entity) {
                    return entity.getRecordList();
                }
            }, HobbyRecord_.hobbyId, new ToOneGetter<HobbyRecord>() {
                @Override
                public ToOne<Hobby> getToOne(HobbyRecord entity) {
                    return entity.hobby;
                }
            });

    @Override
    public Class<Hobby> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Hobby>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Hobby> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Hobby> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Hobby> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the id through getId so the library can tell a new object, with id 0, from one already
     * stored.
     */
    @Internal
    static final class HobbyIdGetter implements IdGetter<Hobby> {
        @Override
        public long getId(Hobby object) {
            return object.getId();
        }
    }

}
