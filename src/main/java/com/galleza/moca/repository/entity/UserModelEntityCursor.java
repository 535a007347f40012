/*
 * Writes UserModelEntity objects through an ObjectBox cursor. The entity has sixteen string fields
 * and ten numeric or boolean fields, so put sends the strings in four batches of four, then six
 * numbers, then four long values together with the entity id. Only the last call returns the
 * stored id, which is copied back onto the entity. Property ids come from UserModelEntity_, and
 * Factory lets the store create this cursor for a transaction.
 */
package com.galleza.moca.repository.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "UserModelEntity".
 */
@SuppressWarnings("unused")
public final class UserModelEntityCursor extends Cursor<UserModelEntity> {

    /**
     * Shared id getter from the info class; getId delegates to it.
     */
    public static final UserModelEntity_.UserModelEntityIdGetter idGetter = UserModelEntity_.__ID_GETTER;

    /**
     * Property ids cached from UserModelEntity_, used to tag each value in put.
     */
    public final static int __ID_unique = UserModelEntity_.unique.id;
    public final static int __ID_uid = UserModelEntity_.uid.id;
    public final static int __ID_timestamp = UserModelEntity_.timestamp.id;
    public final static int __ID_nick = UserModelEntity_.nick.id;
    public final static int __ID_portrait = UserModelEntity_.portrait.id;
    public final static int __ID_gender = UserModelEntity_.gender.id;
    public final static int __ID_hometown = UserModelEntity_.hometown.id;
    public final static int __ID_birth = UserModelEntity_.birth.id;
    public final static int __ID_description = UserModelEntity_.description.id;
    public final static int __ID_timbre = UserModelEntity_.timbre.id;
    public final static int __ID_location = UserModelEntity_.location.id;
    public final static int __ID_official = UserModelEntity_.official.id;
    public final static int __ID_isVip = UserModelEntity_.isVip.id;
    public final static int __ID_authentication = UserModelEntity_.authentication.id;
    public final static int __ID_authenticationPhoto = UserModelEntity_.authenticationPhoto.id;
    public final static int __ID_rawString = UserModelEntity_.rawString.id;
    public final static int __ID_age = UserModelEntity_.age.id;
    public final static int __ID_constellation = UserModelEntity_.constellation.id;
    public final static int __ID_job = UserModelEntity_.job.id;
    public final static int __ID_incoming = UserModelEntity_.incoming.id;
    public final static int __ID_height = UserModelEntity_.height.id;
    public final static int __ID_referrer = UserModelEntity_.referrer.id;
    public final static int __ID_country_flag = UserModelEntity_.country_flag.id;
    public final static int __ID_gif = UserModelEntity_.gif.id;
    public final static int __ID_firstVideo = UserModelEntity_.firstVideo.id;
    public final static int __ID_myFamilyId = UserModelEntity_.myFamilyId.id;

    public UserModelEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserModelEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserModelEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public final long put(UserModelEntity entity) {
        String unique = entity.getUnique();
        // A null string gets id 0, which leaves its slot unused so that property is not written;
        // every string below follows the same pattern.
        int __id_unique = unique != null ? __ID_unique : 0;
        String nick = entity.getNick();
        int __id_nick = nick != null ? __ID_nick : 0;
        String portrait = entity.getPortrait();
        int __id_portrait = portrait != null ? __ID_portrait : 0;
        String hometown = entity.getHometown();
        int __id_hometown = hometown != null ? __ID_hometown : 0;

        // First call (flag 1, key 0) opens the write with the first four strings.
        collect400000(cursor, 0, 1, __id_unique, unique, __id_nick, nick, __id_portrait, portrait, __id_hometown, hometown);

        String birth = entity.getBirth();
        int __id_birth = birth != null ? __ID_birth : 0;
        String description = entity.getDescription();
        int __id_description = description != null ? __ID_description : 0;
        String location = entity.getLocation();
        int __id_location = location != null ? __ID_location : 0;
        String authenticationPhoto = entity.getAuthenticationPhoto();
        int __id_authenticationPhoto = authenticationPhoto != null ? __ID_authenticationPhoto : 0;

        // Middle call (flag 0): the second batch of four strings, added to the same pending write.
        collect400000(cursor, 0, 0, __id_birth, birth, __id_description, description, __id_location, location, __id_authenticationPhoto, authenticationPhoto);

        String rawString = entity.getRawString();
        int __id_rawString = rawString != null ? __ID_rawString : 0;
        String constellation = entity.getConstellation();
        int __id_constellation = constellation != null ? __ID_constellation : 0;
        String job = entity.getJob();
        int __id_job = job != null ? __ID_job : 0;
        String incoming = entity.getIncoming();
        int __id_incoming = incoming != null ? __ID_incoming : 0;

        // Third batch of strings, still flag 0.
        collect400000(cursor, 0, 0, __id_rawString, rawString, __id_constellation, constellation, __id_job, job, __id_incoming, incoming);

        String height = entity.getHeight();
        int __id_height = height != null ? __ID_height : 0;
        String country_flag = entity.getCountry_flag();
        int __id_country_flag = country_flag != null ? __ID_country_flag : 0;
        String gif = entity.getGif();
        int __id_gif = gif != null ? __ID_gif : 0;
        String firstVideo = entity.getFirstVideo();
        int __id_firstVideo = firstVideo != null ? __ID_firstVideo : 0;

        // Fourth and last string batch; all sixteen string fields are now passed.
        collect400000(cursor, 0, 0, __id_height, height, __id_country_flag, country_flag, __id_gif, gif, __id_firstVideo, firstVideo);

        // Middle call with no strings. Its three long slots take timestamp, uid and gender, and
        // its three int slots take timbre, official and authentication; the float and double slots
        // stay empty.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_uid, entity.getUid(), __ID_gender, entity.getGender(), __ID_timbre, entity.getTimbre(), __ID_official, entity.getOfficial(), __ID_authentication, entity.getAuthentication(), 0, 0.0F, 0, 0.0);
        // Final call (flag 2) with four long slots: age, referrer, myFamilyId, and isVip written
        // as 1 for true or 0 for false. It passes the current id, 0 for a new object, and returns
        // the id the store used.
        long id = collect004000(cursor, entity.getId(), 2, __ID_age, entity.getAge(), __ID_referrer, entity.getReferrer(), __ID_myFamilyId, entity.getMyFamilyId(), __ID_isVip, entity.isVip() ? 1 : 0);
        // Copying the returned id onto the entity means a later put of the same object replaces
        // its record instead of adding another.
        entity.setId(id);
        return id;
    }

    @SuppressWarnings("unused")
    @Internal
    public static final class Factory implements CursorFactory<UserModelEntity> {
        @Override
        public Cursor<UserModelEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserModelEntityCursor(tx, cursor, boxStore);
        }
    }
}
