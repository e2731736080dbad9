/*
 * Holds the metadata the store and queries use for TreeHole: its names, entity id, one Property
 * per field, the cursor factory and an id getter. Each interface method returns one of these
 * static fields. TreeHoleCursor reads its property ids and id getter from here.
 */
package com.velrenor.linkidea.domain;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "TreeHole". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TreeHole_ implements EntityInfo<TreeHole> {

    public static final String __DB_NAME = "TreeHole";

    /**
     * Equals the id 6 that MyObjectBox gives TreeHole in the model.
     */
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "TreeHole";

    public static final Class<TreeHole> __ENTITY_CLASS = TreeHole.class;

    public static final CursorFactory<TreeHole> __CURSOR_FACTORY = new TreeHoleCursor.Factory();

    static final TreeHoleIdGetter __ID_GETTER = new TreeHoleIdGetter();

    // Must be created before the properties below, which refer to it
    public static final TreeHole_ __INSTANCE = new TreeHole_();

    /**
     * The second argument is the position in __ALL_PROPERTIES and the third is the model property
     * id. The id is one above the position up to fromId; after that, postid sits at 6 with id 10
     * and createTime at 7 with id 9.
     */
    public static final Property<TreeHole> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<TreeHole> content = new Property<>(__INSTANCE, 1, 2, String.class, "content");
    public static final Property<TreeHole> showContent = new Property<>(__INSTANCE, 2, 3, String.class, "showContent");
    public static final Property<TreeHole> expand = new Property<>(__INSTANCE, 3, 4, boolean.class, "expand");
    /**
     * Declared as int with TreeHoleFromConverter and TreeHoleFrom, so the stored value is the
     * converter's int while the entity field is a TreeHoleFrom.
     */
    public static final Property<TreeHole> from = new Property<>(__INSTANCE, 4, 5, int.class, "from", false, "from", TreeHoleFromConverter.class, TreeHoleFrom.class);
    public static final Property<TreeHole> fromId = new Property<>(__INSTANCE, 5, 6, String.class, "fromId");
    public static final Property<TreeHole> postid = new Property<>(__INSTANCE, 6, 10, String.class, "postid");
    public static final Property<TreeHole> createTime = new Property<>(__INSTANCE, 7, 9, Date.class, "createTime");

    /**
     * Array order follows each property's position argument, 0 through 7.
     */
    public static final Property<TreeHole>[] __ALL_PROPERTIES = new Property[]{
            id,
            content,
            showContent,
            expand,
            from,
            fromId,
            postid,
            createTime
    };

    public static final Property<TreeHole> __ID_PROPERTY = id;

    @Override
    public Class<TreeHole> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<TreeHole>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<TreeHole> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TreeHole> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TreeHole> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id straight from the entity; TreeHoleCursor.getId goes through this.
     */
    static final class TreeHoleIdGetter implements IdGetter<TreeHole> {
        @Override
        public long getId(TreeHole object) {
            return object.getId();
        }
    }
}
