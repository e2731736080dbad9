/*
 * Writes DailyStatus objects through an ObjectBox cursor. put reads each property, tags every
 * non-null value with its property id from DailyStatus_, and sends them all in one native collect
 * call. It then stores the returned id back on the object. The nested Factory lets the store
 * create this cursor inside a transaction.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor for DailyStatus
 */
public final class DailyStatusCursor extends Cursor<DailyStatus> {
    /**
     * These ids are read once from DailyStatus_, so the property ids there and the values written
     * here must stay in step.
     */
    private static final DailyStatus_.DailyStatusIdGetter ID_GETTER = DailyStatus_.__ID_GETTER;
    private final static int __ID_content = DailyStatus_.content.id;
    private final static int __ID_status = DailyStatus_.status.id;
    private final static int __ID_time = DailyStatus_.time.id;
    private final static int __ID_htmlContent = DailyStatus_.htmlContent.id;

    public DailyStatusCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DailyStatus_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DailyStatus entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DailyStatus entity) {
        String content = entity.getContent();
        // A null string passes property id 0 together with a null value, so the property is left
        // out of the stored record rather than written as an empty string.
        int __id2 = content != null ? __ID_content : 0;
        String htmlContent = entity.getHtmlContent();
        int __id5 = htmlContent != null ? __ID_htmlContent : 0;
        Date time = entity.getTime();
        int __id4 = time != null ? __ID_time : 0;
        // An id of 0 on the entity makes ObjectBox assign a new id, and a non-zero id overwrites
        // that record. time is stored as epoch milliseconds, or left out when null.
        long __assignedId = collect313311(this.cursor, entity.getId(), 3, __id2, content, __id5, htmlContent, 0, null, 0, null, __id4,
                __id4 != 0 ? time.getTime() : 0, __ID_status, entity.getStatus(), 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0.0f, 0, 0.0);
        // The assigned id is written back so a later put of the same object updates the record
        // instead of inserting a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }


    static final class Factory implements CursorFactory<DailyStatus> {
        @Override
        public Cursor<DailyStatus> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DailyStatusCursor(tx, cursor, boxStore);
        }
    }

}
