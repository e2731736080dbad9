/*
 * Writes Hobby objects through an ObjectBox cursor. Its properties are more than one collect call
 * carries, so put splits them across two calls, and only the second returns the assigned id. After
 * writing, put gives the entity a reference to the store and applies pending changes in its record
 * list, which holds HobbyRecord objects. The Factory creates this cursor for a transaction.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for Hobby
 */
public final class HobbyCursor extends Cursor<Hobby> {
    private static final Hobby_.HobbyIdGetter ID_GETTER = Hobby_.__ID_GETTER;
    private final static int __ID_name = Hobby_.name.id;
    private final static int __ID_icon = Hobby_.icon.id;
    private final static int __ID_type = Hobby_.type.id;
    private final static int __ID_createTime = Hobby_.createTime.id;
    private final static int __ID_remindDay = Hobby_.remindDay.id;
    private final static int __ID_remindCount = Hobby_.remindCount.id;
    private final static int __ID_frequency = Hobby_.frequency.id;
    private final static int __ID_frequencyUnit = Hobby_.frequencyUnit.id;
    private final static int __ID_limitTimeStart = Hobby_.limitTimeStart.id;
    private final static int __ID_limitTimeEnd = Hobby_.limitTimeEnd.id;

    public HobbyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Hobby_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Hobby entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Hobby entity) {
        String name = entity.getName();
        // Each nullable string and the date get property id 0 when null, so that value is left out
        // of the record.
        int __id2 = name != null ? __ID_name : 0;
        String icon = entity.getIcon();
        int __id3 = icon != null ? __ID_icon : 0;
        String frequencyUnit = entity.getFrequencyUnit();
        int __id8 = frequencyUnit != null ? __ID_frequencyUnit : 0;
        Date createTime = entity.getCreateTime();
        int __id5 = createTime != null ? __ID_createTime : 0;

        // The first call carries the three strings, the creation date in milliseconds and five int
        // values, and it passes 0 as the id. Its return value is not used.
        collect313311(this.cursor, 0, 1, __id2, name, __id3, icon, __id8, frequencyUnit, 0, null, __id5,
                __id5 != 0 ? createTime.getTime() : 0, __ID_type, entity.getType(), __ID_remindDay, entity.getRemindDay(),
                __ID_remindCount, entity.getRemindCount(), __ID_frequency, entity.getFrequency(),
                __ID_limitTimeStart, entity.getLimitTimeStart(), 0, 0.0f, 0, 0.0);
        // The second call adds limitTimeEnd with the entity's real id and returns the id actually
        // stored, which is new when getId() was 0.
        long __assignedId = collect004000(this.cursor, entity.getId(), 2, __ID_limitTimeEnd, entity.getLimitTimeEnd(),
                0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        // The store reference is set after the id, so the entity's relations can reach the store
        // when they are used later.
        attachEntity(entity);
        // This must run after setId, because changes to the to-many record list are saved against
        // the owner's id; a new Hobby would otherwise have no id to link to.
        checkApplyToManyToDb(entity.getRecordList(), HobbyRecord.class);
        return __assignedId;
    }

    private void attachEntity(Hobby entity) {
        entity.__boxStore = boxStoreForEntities;
    }


    static final class Factory implements CursorFactory<Hobby> {
        @Override
        public Cursor<Hobby> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HobbyCursor(tx, cursor, boxStore);
        }
    }

}
