/*
 * Describes the IdeaAction entity to ObjectBox. It holds the store name, entity id 2, cursor
 * factory, id getter, the seven stored properties and the to-one link to its Idea.
 * IdeaActionCursor takes its property ids from here, and Idea_.actionList reuses ideaId and the
 * idea getter for the reverse direction. __INSTANCE is declared before the Property fields because
 * each of them captures it while static fields are set up in order.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class IdeaAction_ implements EntityInfo<IdeaAction> {

    public static final String __DB_NAME = "IdeaAction";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "IdeaAction";

    public static final Class<IdeaAction> __ENTITY_CLASS = IdeaAction.class;

    /**
     * Gives the library an IdeaActionCursor for each transaction on this entity.
     */
    public static final CursorFactory<IdeaAction> __CURSOR_FACTORY = new IdeaActionCursor.Factory();

    @Internal
    static final IdeaActionIdGetter __ID_GETTER = new IdeaActionIdGetter();

    public final static IdeaAction_ __INSTANCE = new IdeaAction_();

    /**
     * The true flag marks id as the id property. Arguments are owner, ordinal, property id, type
     * and name.
     */
    public static final Property<IdeaAction> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Ordinal 1 is this property's position in __ALL_PROPERTIES, while 3 is the id the cursor
     * writes it under.
     */
    public static final Property<IdeaAction> name = new Property<>(__INSTANCE, 1, 3, String.class, "name");

    public static final Property<IdeaAction> progress = new Property<>(__INSTANCE, 2, 8, int.class, "progress");

    public static final Property<IdeaAction> deadline = new Property<>(__INSTANCE, 3, 5, Date.class, "deadline");

    public static final Property<IdeaAction> createTime = new Property<>(__INSTANCE, 4, 6, Date.class, "createTime");

    public static final Property<IdeaAction> updateTime = new Property<>(__INSTANCE, 5, 9, Date.class, "updateTime");

    /**
     * Holds the id of the linked Idea. IdeaActionCursor writes it from the idea ToOne's target id
     * rather than from a getter of its own.
     */
    public static final Property<IdeaAction> ideaId = new Property<>(__INSTANCE, 6, 7, long.class, "ideaId", true);

    /**
     * Listed in ordinal order, from 0 to 6, matching the second Property argument.
     */
    @Internal
    public static final Property<IdeaAction>[] __ALL_PROPERTIES = new Property[] {
        id,
        name,
        progress,
        deadline,
        createTime,
        updateTime,
        ideaId
    };

    public static final Property<IdeaAction> __ID_PROPERTY = id;

    /**
     * A to-one link from an action to its Idea, stored in ideaId and reached through the entity's
     * idea field. Idea_.actionList uses the same property and getter, so changing either one
     * affects both directions.
     */
    public final static RelationInfo<IdeaAction, Idea> idea = new RelationInfo<>(__INSTANCE, Idea_.__INSTANCE,
        ideaId, new ToOneGetter<IdeaAction>() {
            @Override
            public ToOne<Idea> getToOne(IdeaAction entity) {
                return entity.idea;
            }
        });

    @Override
    public Class<IdeaAction> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<IdeaAction>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IdeaAction> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IdeaAction> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IdeaAction> getCursorFactory() {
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
     * Lets the library read an action's id. An id of 0 means the object has not been stored yet.
     */
    @Internal
    static final class IdeaActionIdGetter implements IdGetter<IdeaAction> {
        @Override
        public long getId(IdeaAction object) {
            return object.getId();
        }
    }

}
