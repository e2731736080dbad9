/*
 * Writes IdeaAction objects into the store. put first saves a related Idea that is not yet stored,
 * then packs the fields into two native collect calls on the same cursor. Flag 1 opens the record
 * and flag 2 completes it. It then writes the returned id back onto the object and gives the
 * object this store. Property ids come from IdeaAction_, so both classes must agree on them.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

@Internal
@SuppressWarnings("unused")
public final class IdeaActionCursor extends Cursor<IdeaAction> {
    private static final IdeaAction_.IdeaActionIdGetter ID_GETTER = IdeaAction_.__ID_GETTER;

    /**
     * Property ids looked up once from IdeaAction_. For example, name is id 3 and ideaId is id 7.
     */
    private final static int __ID_name = IdeaAction_.name.id;
    private final static int __ID_progress = IdeaAction_.progress.id;
    private final static int __ID_deadline = IdeaAction_.deadline.id;
    private final static int __ID_createTime = IdeaAction_.createTime.id;
    private final static int __ID_updateTime = IdeaAction_.updateTime.id;
    private final static int __ID_ideaId = IdeaAction_.ideaId.id;

    public IdeaActionCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, IdeaAction_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(IdeaAction entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(IdeaAction entity) {

        // If the ToOne holds an Idea object that still has to be written, internalPutTarget stores
        // it first so ideaId below gets a real target id. The target cursor is closed in finally
        // even when that write throws.
        ToOne<Idea> idea = entity.idea;
        if (idea != null && idea.internalRequiresPutTarget()) {
            Cursor<Idea> targetCursor = getRelationTargetCursor(Idea.class);
            try {
                idea.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        // An id of 0 tells collect to skip the slot, so a null name, deadline or createTime is
        // left out of the record rather than written. For example, a null name gives __id3 = 0.
        int __id3 = name != null ? __ID_name : 0;
        Date deadline = entity.getDeadline();
        int __id6 = deadline != null ? __ID_deadline : 0;
        Date createTime = entity.getCreateTime();
        int __id7 = createTime != null ? __ID_createTime : 0;

        // First pass stores the bulk of the properties; the second pass below completes the entity
        collect313311(cursor, 0, 1,
                __id3, name, 0, null, 0, null, 0, null,
                __ID_ideaId, entity.idea.getTargetId(),
                __id6, __id6 != 0 ? deadline.getTime() : 0,
                __id7, __id7 != 0 ? createTime.getTime() : 0,
                __ID_progress, entity.getProgress(),
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        // The first call's three long slots are already taken by ideaId, deadline and createTime,
        // so updateTime needs the second call, which offers four long slots.
        Date updateTime = entity.getUpdateTime();
        int __id10 = updateTime != null ? __ID_updateTime : 0;

        // The entity's id goes only to this completing call, with flag 2. It returns the id
        // actually used, which is a new one when the entity's id was 0.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __id10, __id10 != 0 ? updateTime.getTime() : 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        // Links the object to the store this cursor belongs to.
        attachEntity(entity);

        return __assignedId;
    }

    private void attachEntity(IdeaAction entity) {


        entity.__boxStore = boxStoreForEntities;

    }

    /**
     * Lets the library build an IdeaActionCursor for each transaction that works on IdeaAction.
     */
    @Internal
    static final class Factory implements CursorFactory<IdeaAction> {
        @Override
        public Cursor<IdeaAction> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new IdeaActionCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
