/*
 * Writes Idea objects into the store. put packs every field into one native collect call with flag
 * 3, which both opens and completes the record. It turns the IdeaType into its stored int with
 * IdeaTypeConverter, writes the returned id back, gives the object this store, and then writes any
 * pending changes to its actionList.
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
public final class IdeaCursor extends Cursor<Idea> {
    private static final Idea_.IdeaIdGetter ID_GETTER = Idea_.__ID_GETTER;

    private final static int __ID_name = Idea_.name.id;
    private final static int __ID_type = Idea_.type.id;
    private final static int __ID_status = Idea_.status.id;
    private final static int __ID_description = Idea_.description.id;
    private final static int __ID_time = Idea_.time.id;
    private final static int __ID_updateTime = Idea_.updateTime.id;

    /**
     * One converter per cursor, used for each put that has a non-null type.
     */
    private final IdeaTypeConverter typeConverter = new IdeaTypeConverter();

    public IdeaCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Idea_.__INSTANCE, boxStoreForEntities);
    }

    @Override
    public final long getId(Idea entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(Idea entity) {
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id7 = description != null ? __ID_description : 0;
        Date time = entity.getTime();
        int __id8 = time != null ? __ID_time : 0;
        Date updateTime = entity.getUpdateTime();
        int __id10 = updateTime != null ? __ID_updateTime : 0;
        IdeaType type = entity.getType();
        // A null type gets slot id 0, so it is skipped and never reaches the converter.
        int __id9 = type != null ? __ID_type : 0;

        // Two strings, two dates stored as longs and two ints all fit in the slots of one
        // collect313311 call. That is why flag 3 is used here instead of the two-call pattern in
        // IdeaActionCursor.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id3, name, __id7, description, 0, null, 0, null,
                __id8, __id8 != 0 ? time.getTime() : 0,
                __id10, __id10 != 0 ? updateTime.getTime() : 0,
                __id9, __id9 != 0 ? typeConverter.convertToDatabaseValue(type) : 0,
                __ID_status, entity.getStatus(),
                0, 0, 0, 0, 0, 0.0f, 0, 0.0);
        // The id must be on the entity before the to-many step below, because each linked action's
        // ideaId has to point at this idea's id. That matters most for a new idea that had id 0.
        entity.setId(__assignedId);

        attachEntity(entity);

        // Stores the adds and removals made to actionList since it was loaded, writing the
        // affected IdeaAction rows.
        checkApplyToManyToDb(entity.actionList, IdeaAction.class);

        return __assignedId;
    }

    private void attachEntity(Idea entity) {


        entity.__boxStore = boxStoreForEntities;

    }

    /**
     * Lets the library build an IdeaCursor for each transaction on Idea.
     */
    @Internal
    static final class Factory implements CursorFactory<Idea> {
        @Override
        public Cursor<Idea> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new IdeaCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
