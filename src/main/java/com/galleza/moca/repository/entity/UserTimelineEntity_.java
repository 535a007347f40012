/*
 * Declares the stored layout of UserTimelineEntity for ObjectBox. It defines thirteen Property
 * objects with their ordinals, ids and stored names, lists them again in __ALL_PROPERTIES, and
 * adds the entity id, the names, the id getter and the cursor factory from
 * UserTimelineEntityCursor. UserTimelineEntityCursor reads each Property's id from this class when
 * it writes, so changing a property id here changes where that cursor stores the value. __INSTANCE
 * is declared first because every Property takes it as its owner during static initialisation.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class UserTimelineEntity_ implements EntityInfo<UserTimelineEntity> {

    public static final UserTimelineEntity_ __INSTANCE = new UserTimelineEntity_();

    // Properties
    public final static Property<UserTimelineEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * 唯一标识
     */
    public final static Property<UserTimelineEntity> unique = new Property<>(__INSTANCE, 1, 2, String.class, "unique");
    /**
     * 用户id
     */
    public final static Property<UserTimelineEntity> uid = new Property<>(__INSTANCE, 2, 3, int.class, "uid");
    /**
     * timestamp is the fourth field, with ordinal 3 and property id 4. In every declaration here
     * the property id is one more than the ordinal.
     */
    public final static Property<UserTimelineEntity> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");
    /**
     * timeline内容
     */
    public final static Property<UserTimelineEntity> content = new Property<>(__INSTANCE, 4, 5, String.class, "content", false, "content", TimelineContentConverter.class, TimelineContent.class);
    /**
     * post唯一id
     */
    public final static Property<UserTimelineEntity> postId = new Property<>(__INSTANCE, 5, 6, String.class, "postId");
    /**
     * 创建时间,时间戳格式
     */
    public final static Property<UserTimelineEntity> createTime = new Property<>(__INSTANCE, 6, 7, long.class, "createTime");
    /**
     * 点赞数
     */
    public final static Property<UserTimelineEntity> likeNum = new Property<>(__INSTANCE, 7, 8, int.class, "likeNum");
    /**
     * 访问量
     */
    public final static Property<UserTimelineEntity> visitCount = new Property<>(__INSTANCE, 8, 9, int.class, "visitCount");
    /**
     * 所属城市
     */
    public final static Property<UserTimelineEntity> city = new Property<>(__INSTANCE, 9, 10, String.class, "city");
    /**
     * 评论数
     */
    public final static Property<UserTimelineEntity> commentNum = new Property<>(__INSTANCE, 10, 11, int.class, "commentNum");
    /**
     * 当前用户点赞状态
     */
    public final static Property<UserTimelineEntity> likeStatus = new Property<>(__INSTANCE, 11, 12, int.class, "likeStatus");
    /**
     * 该条信息是否被删除标记
     */
    public final static Property<UserTimelineEntity> isDel = new Property<>(__INSTANCE, 12, 13, int.class, "isDel");
    public static final Class<UserTimelineEntity> __ENTITY_CLASS = UserTimelineEntity.class;
    /**
     * The cursor factory is a nested class of UserTimelineEntityCursor, so the store creates
     * cursors of that type for this entity.
     */
    public final static CursorFactory<UserTimelineEntity> __CURSOR_FACTORY = new UserTimelineEntityCursor.UserTimelineCursorFactory();

    // companions
    @Internal
    public final static UserTimelineIdGetter __ID_GETTER = new UserTimelineIdGetter();
    /**
     * The order matches ordinals 0 to 12. content is stored as a String while the entity holds a
     * TimelineContent, and the content Property names TimelineContentConverter to convert between
     * them.
     */
    public static final Property<UserTimelineEntity>[] __ALL_PROPERTIES = (Property<UserTimelineEntity>[]) (Property<?>[]) new Property[]{
            id,
            unique,
            uid,
            timestamp,
            content,
            postId,
            createTime,
            likeNum,
            visitCount,
            city,
            commentNum,
            likeStatus,
            isDel
    };
    /**
     * id is the only Property built with the id flag set to true.
     */
    public static final Property<UserTimelineEntity> __ID_PROPERTY = id;
    public static final String __DB_NAME = "UserTimelineEntity";
    /**
     * The store uses this entity id to tell this type apart from others, such as UserSocialEntity,
     * which uses 14.
     */
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "UserTimelineEntity";

    @Override
    public Property<UserTimelineEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserTimelineEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserTimelineEntity> getEntityClass() {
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
    public CursorFactory<UserTimelineEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<UserTimelineEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public final static class UserTimelineIdGetter implements IdGetter<UserTimelineEntity> {
        @Override
        public long getId(UserTimelineEntity object) {
            // Called through getIdGetter, and by the cursor's getId, to read the entity's stored
            // id.
            return object.getId();
        }
    }
}
