/*
 * Describes the Idea entity to ObjectBox. It holds the store name, entity id 1, cursor factory, id
 * getter, seven stored properties and the to-many list of its actions. IdeaCursor takes its
 * property ids from here. The actionList link is the reverse of IdeaAction_.idea and shares its
 * ideaId property and getter, so the two must be changed together. __INSTANCE is declared before
 * the Property fields because each captures it during ordered static setup.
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

public final class Idea_ implements EntityInfo<Idea> {

    public static final String __DB_NAME = "Idea";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "Idea";

    public static final Class<Idea> __ENTITY_CLASS = Idea.class;

    /**
     * Gives the library an IdeaCursor for each transaction on Idea.
     */
    public static final CursorFactory<Idea> __CURSOR_FACTORY = new IdeaCursor.Factory();

    @Internal
    static final IdeaIdGetter __ID_GETTER = new IdeaIdGetter();

    public final static Idea_ __INSTANCE = new Idea_();

    public static final Property<Idea> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Idea> name = new Property<>(__INSTANCE, 1, 4, String.class, "name");

    /**
     * Stored as an int while the Java field is an IdeaType. IdeaTypeConverter maps between them,
     * so queries on this property compare the stored int.
     */
    public static final Property<Idea> type = new Property<>(__INSTANCE, 2, 5, int.class, "type", false, "type",
        IdeaTypeConverter.class, IdeaType.class);

    public static final Property<Idea> status = new Property<>(__INSTANCE, 3, 6, int.class, "status");

    public static final Property<Idea> description = new Property<>(__INSTANCE, 4, 7, String.class, "description");

    /**
     * Property id 3 but ordinal 5. The cursor writes it under id 3, while its place in
     * __ALL_PROPERTIES is index 5.
     */
    public static final Property<Idea> time = new Property<>(__INSTANCE, 5, 3, Date.class, "time");

    public static final Property<Idea> updateTime = new Property<>(__INSTANCE, 6, 9, Date.class, "updateTime");

    /**
     * Kept in ordinal order, from 0 to 6.
     */
    @Internal
    public static final Property<Idea>[] __ALL_PROPERTIES = new Property[] {
        id,
        name,
        type,
        status,
        description,
        time,
        updateTime
    };

    public static final Property<Idea> __ID_PROPERTY = id;

    /**
     * A backlink with no column on Idea. An idea's actions are the IdeaAction rows whose ideaId
     * equals this idea's id. The first getter reads the actionList field directly, and
     * IdeaCursor.put writes that list's pending changes.
     */
    public final static RelationInfo<Idea, IdeaAction> actionList = new RelationInfo<>(__INSTANCE, IdeaAction_.__INSTANCE,
            new ToManyGetter<Idea>() {
                @Override
                public List<IdeaAction> getToMany(Idea entity) {
                    return entity.actionList;
                }
            }, IdeaAction_.ideaId, new ToOneGetter<IdeaAction>() {
                @Override
                public ToOne<Idea> getToOne(IdeaAction entity) {
                    return entity.idea;
                }
            });

    @Override
    public Class<Idea> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<Idea>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Idea> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Idea> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Idea> getCursorFactory() {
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
     * Lets the library read an idea's id. An id of 0 means the idea has not been stored yet.
     */
    @Internal
    static final class IdeaIdGetter implements IdGetter<Idea> {
        @Override
        public long getId(Idea object) {
            return object.getId();
        }
    }

}
