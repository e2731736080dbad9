/*
 * Writes IdeaFollow objects with a single native collect call using flag 3. Two long slots carry
 * ideaId and followTime. The returned id is written back onto the object. Unlike the other
 * cursors, it has no relations to update and does not give the object a store.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

@Internal
@SuppressWarnings("unused")
public final class IdeaFollowCursor extends Cursor<IdeaFollow> {
    private static final IdeaFollow_.IdeaFollowIdGetter ID_GETTER = IdeaFollow_.__ID_GETTER;

    private final static int __ID_ideaId = IdeaFollow_.ideaId.id;
    private final static int __ID_followTime = IdeaFollow_.followTime.id;

    public IdeaFollowCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, IdeaFollow_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(IdeaFollow entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(IdeaFollow entity) {
        Date followTime = entity.getFollowTime();
        // A null followTime gets slot id 0 and is left out of the record.
        int __id3 = followTime != null ? __ID_followTime : 0;

        // ideaId is always written, even when it is 0, because its slot id is never zeroed. The
        // entity's id is passed in, and the returned value is the id actually used.
        long __assignedId = collect004000(cursor, entity.getId(), 3,
                __ID_ideaId, entity.getIdeaId(),
                __id3, __id3 != 0 ? followTime.getTime() : 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Lets the library build an IdeaFollowCursor for each transaction on IdeaFollow.
     */
    @Internal
    static final class Factory implements CursorFactory<IdeaFollow> {
        @Override
        public Cursor<IdeaFollow> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new IdeaFollowCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
