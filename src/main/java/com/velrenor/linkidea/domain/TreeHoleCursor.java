/*
 * Writes TreeHole objects into the store. put() passes the four strings in one native collect
 * call. It passes the date, the converted from value and the boolean in a second call, whose
 * return is the id stored back on the entity. Property ids come from TreeHole_, and the nested
 * Factory lets TreeHole_ create a cursor per transaction.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor that writes TreeHole entities into the database.
 */
public final class TreeHoleCursor extends Cursor<TreeHole> {
    private final TreeHoleFromConverter fromConverter = new TreeHoleFromConverter();

    public TreeHoleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TreeHole_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TreeHole entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TreeHole entity) {
        String content = entity.getContent();
        // A null string gets property id 0, which leaves that slot out of the write; for example,
        // a null content makes __id2 0.
        int __id2 = content != null ? __ID_content : 0;
        String showContent = entity.getShowContent();
        int __id3 = showContent != null ? __ID_showContent : 0;
        String fromId = entity.getFromId();
        int __id6 = fromId != null ? __ID_fromId : 0;
        String postid = entity.getPostid();
        int __id10 = postid != null ? __ID_postid : 0;

        // Its return value is ignored; only the second call's result is used as the id.
        collect400000(cursor, 0, 1,
                __id2, content, __id3, showContent, __id6, fromId, __id10, postid);
        Date createTime = entity.getCreateTime();
        int __id9 = createTime != null ? __ID_createTime : 0;
        TreeHoleFrom from = entity.getFrom();
        int __id5 = from != null ? __ID_from : 0;

        // The date goes in as epoch milliseconds from getTime(), from goes through the converter
        // and expand as 1 or 0, while the last pair is an empty slot.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __id9, __id9 != 0 ? createTime.getTime() : 0, __id5, __id5 != 0 ? fromConverter.convertToDatabaseValue(from) : 0,
                __ID_expand, entity.getExpand() ? 1 : 0,
                0, 0);
        // Writing the id back means a later put of the same object passes this id instead of its
        // earlier value.
        entity.setId(__assignedId);

        return __assignedId;
    }

    private static final TreeHole_.TreeHoleIdGetter ID_GETTER = TreeHole_.__ID_GETTER;


    private static final int __ID_content = TreeHole_.content.id;
    private static final int __ID_showContent = TreeHole_.showContent.id;
    private static final int __ID_from = TreeHole_.from.id;
    private static final int __ID_fromId = TreeHole_.fromId.id;
    private static final int __ID_postid = TreeHole_.postid.id;
    private static final int __ID_createTime = TreeHole_.createTime.id;
    private static final int __ID_expand = TreeHole_.expand.id;

    static final class Factory implements CursorFactory<TreeHole> {
        @Override
        public Cursor<TreeHole> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new TreeHoleCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
