/*
 * Describes the IdeaFollow entity to ObjectBox. It holds the store name, entity id 3, cursor
 * factory, id getter and three stored properties. No relations are declared, so ideaId is an
 * ordinary long column, and IdeaFollowCursor writes it straight from the entity. The EntityInfo
 * methods below only return these static values.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class IdeaFollow_ implements EntityInfo<IdeaFollow> {

    public static final String __DB_NAME = "IdeaFollow";

    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "IdeaFollow";

    public static final Class<IdeaFollow> __ENTITY_CLASS = IdeaFollow.class;

    /**
     * Gives the library an IdeaFollowCursor for each transaction on this entity.
     */
    public static final CursorFactory<IdeaFollow> __CURSOR_FACTORY = new IdeaFollowCursor.Factory();

    @Internal
    static final IdeaFollowIdGetter __ID_GETTER = new IdeaFollowIdGetter();

    /**
     * Declared before the Property fields, which capture it as their owner while static fields are
     * set up in order.
     */
    public final static IdeaFollow_ __INSTANCE = new IdeaFollow_();

    public static final Property<IdeaFollow> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * A plain number with no RelationInfo tying it to Idea, so nothing here keeps it matched to an
     * existing idea.
     */
    public static final Property<IdeaFollow> ideaId = new Property<>(__INSTANCE, 1, 2, long.class, "ideaId");

    public static final Property<IdeaFollow> followTime = new Property<>(__INSTANCE, 2, 3, Date.class, "followTime");

    /**
     * Order follows the ordinals 0, 1 and 2 passed to each Property.
     */
    @Internal
    public static final Property<IdeaFollow>[] __ALL_PROPERTIES = new Property[] {
        id,
        ideaId,
        followTime
    };

    public static final Property<IdeaFollow> __ID_PROPERTY = id;
    @Override
    public Class<IdeaFollow> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<IdeaFollow>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<IdeaFollow> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<IdeaFollow> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<IdeaFollow> getCursorFactory() {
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
     * Reads the id for the library. An id of 0 marks an object that has not been stored yet.
     */
    @Internal
    static final class IdeaFollowIdGetter implements IdGetter<IdeaFollow> {
        @Override
        public long getId(IdeaFollow object) {
            return object.getId();
        }
    }

}
