/*
 * Describes the UserSocialEntity type to ObjectBox. Static Property objects give each field an
 * ordinal, a property id and a stored name, and a RelationInfo exposes the friends list as a
 * to-many link to UserFriendEntity. The store reads these through the EntityInfo getters, which
 * return the static fields, and builds cursors with the factory from UserSocialEntityCursor.
 * __INSTANCE must be created before the Property and RelationInfo fields, because static
 * initialisers run in source order and each of those fields takes it as its owner.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserSocialEntity_ implements EntityInfo<UserSocialEntity> {

    public static final UserSocialEntity_ __INSTANCE = new UserSocialEntity_();

    // Properties
    public final static Property<UserSocialEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The arguments after the owner are the ordinal and then the property id, so unique has
     * ordinal 1 and property id 2. Only the id property passes true, which marks it as the id
     * property.
     */
    public final static Property<UserSocialEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");
    public final static Property<UserSocialEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");
    public final static Property<UserSocialEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
    public final static Property<UserSocialEntity> numMutual = new Property<>(__INSTANCE, 4, 5, int.class, "numMutual");
    public final static Property<UserSocialEntity> numFollower = new Property<>(__INSTANCE, 5, 6, int.class, "numFollower");
    public final static Property<UserSocialEntity> numFollowing = new Property<>(__INSTANCE, 6, 7, int.class, "numFollowing");
    public static final Class<UserSocialEntity> __ENTITY_CLASS = UserSocialEntity.class;
    public static final CursorFactory<UserSocialEntity> __CURSOR_FACTORY = new UserSocialEntityCursor.UserSocialEntityCursorFactory();

    // companions
    @Internal
    public static final UserSocialIdGetter __ID_GETTER = new UserSocialIdGetter();
    /**
     * The properties are listed in ordinal order, 0 to 6. The cast through Property<?>[] is needed
     * because Java cannot create an array of a generic type directly.
     */
    public static final Property<UserSocialEntity>[] __ALL_PROPERTIES = (Property<UserSocialEntity>[]) (Property<?>[]) new Property[]{
            id,
            unique,
            uid,
            timestamp,
            numMutual,
            numFollower,
            numFollowing
    };
    public static final Property<UserSocialEntity> __ID_PROPERTY = id;
    /**
     * user friend
     */
    public final static RelationInfo<UserSocialEntity, UserFriendEntity> friends = new RelationInfo<>(__INSTANCE, UserFriendEntity_.__INSTANCE,
            new ToManyGetter<UserSocialEntity, UserFriendEntity>() {
                @Override
                public List<UserFriendEntity> getToMany(UserSocialEntity entity) {
                    // Returns the entity's own friends field directly, so the relation works on
                    // whatever list the entity currently holds.
                    return entity.friends;
                }
            }, 2);
    public static final String __DB_NAME = "UserSocialEntity";
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "UserSocialEntity";

    @Override
    public Property<UserSocialEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserSocialEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserSocialEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<UserSocialEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserSocialEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public static final class UserSocialIdGetter implements IdGetter<UserSocialEntity> {
        @Override
        public long getId(UserSocialEntity object) {
            // Reads the id straight from the entity. The store reaches this through getIdGetter to
            // tell new objects from stored ones.
            return object.getId();
        }
    }
}
