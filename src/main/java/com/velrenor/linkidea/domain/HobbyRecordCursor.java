/*
 * Writes HobbyRecord objects through an ObjectBox cursor, including their to-one link to a Hobby.
 * put first saves the linked Hobby when the ToOne says it needs saving, so the link has a target
 * id. It then sends the date, the three int counters and that target id in one collect call, and
 * records the returned id on the entity. The Factory creates the cursor per transaction.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Cursor for HobbyRecord
 */
public final class HobbyRecordCursor extends Cursor<HobbyRecord> {
    private static final HobbyRecord_.HobbyRecordIdGetter ID_GETTER = HobbyRecord_.__ID_GETTER;
    private final static int __ID_date = HobbyRecord_.date.id;
    private final static int __ID_type = HobbyRecord_.type.id;
    private final static int __ID_count = HobbyRecord_.count.id;
    private final static int __ID_continuousDay = HobbyRecord_.continuousDay.id;
    private final static int __ID_hobbyId = HobbyRecord_.hobbyId.id;

    public HobbyRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HobbyRecord_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HobbyRecord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HobbyRecord entity) {
        {
            ToOne<Hobby> hobby = entity.hobby;
            // The target is put first when it is new or changed, so the target id read below is
            // the stored one rather than 0.
            if (hobby != null && hobby.internalRequiresPutTarget()) {
                Cursor<Hobby> targetCursor = getRelationTargetCursor(Hobby.class);
                try {
                    hobby.internalPutTarget(targetCursor);
                } finally {
                    // The target cursor is closed in finally, so it is released even if putting
                    // the Hobby throws.
                    targetCursor.close();
                }
            }
        }
        Date date = entity.getDate();
        int __id3 = date != null ? __ID_date : 0;

        // hobbyId is stored from the ToOne's target id. The date is stored as epoch milliseconds,
        // or left out with property id 0 when it is null.
        long __assignedId = collect313311(this.cursor, entity.getId(), 3, 0, null, 0, null, 0, null, 0, null, __ID_hobbyId,
                entity.hobby.getTargetId(), __id3, date != null ? date.getTime() : 0, __ID_type, entity.getType(),
                __ID_count, entity.getCount(), __ID_continuousDay, entity.getContinuousDay(), 0, 0, 0, 0.0f, 0, 0.0);
        entity.setId(__assignedId);
        // Giving the entity the store lets its hobby relation load the target later.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(HobbyRecord entity) {
        entity.__boxStore = boxStoreForEntities;

    }


    static final class Factory implements CursorFactory<HobbyRecord> {
        @Override
        public Cursor<HobbyRecord> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HobbyRecordCursor(tx, cursor, boxStore);
        }
    }

}
