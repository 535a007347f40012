/*
 * Robolectric tests that store users, intimacy relations, online states, photos and the app
 * config, and read them back through UserModelRepository and its sub-repositories, with the gift
 * config going through UserModelRepositoryGlue. The repository is looked up again on each access,
 * and every test shares its box store. tearDown empties the five boxes the tests write to, so uids
 * from one test never show up in another. Photos and videos are also sent through a Parcel to
 * check that they come back equal and with the same id.
 */
package com.galleza.moca.repository.user

import android.os.Parcel
import android.os.Parcelable
import androidx.test.core.app.ApplicationProvider
import app.user.repo.UserRepositoryContext
import com.galleza.moca.repository.entity.AppConfigEntity
import com.galleza.moca.repository.entity.UserIntimacyEntity
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.entity.UserOnlineEntity
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.repository.entity.UserVideoEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Users, their relations (intimacy with another user) and online state are stored and read back
 * through the user repositories, and the app config through the user glue; saving the same user or
 * relation again updates its row.
 */
@RunWith(RobolectricTestRunner::class)
class UserStoreTest {

    /**
     * A getter, not a stored field, so each use calls UserModelRepository.get with the application
     * context.
     */
    private val repository: UserModelRepository
        get() = UserModelRepository.get(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() {
        // Boxes are cleared directly rather than through the repository, so the cleanup does not
        // depend on the repository's own delete logic.
        repository.boxStore.boxFor(UserModelEntity::class.java).removeAll()
        repository.boxStore.boxFor(UserIntimacyEntity::class.java).removeAll()
        repository.boxStore.boxFor(UserOnlineEntity::class.java).removeAll()
        repository.boxStore.boxFor(AppConfigEntity::class.java).removeAll()
        repository.boxStore.boxFor(UserPhotoEntity::class.java).removeAll()
    }

    @Test
    fun aSavedUserIsReadBack() {
        val user = UserModelEntity().apply { uid = 901; nick = "Ann"; gender = 0; age = 24 }
        repository.saveUser(user)

        val read = repository.getEntity(901)
        assertNotNull(read)
        // Shows that getEntity returns an object read from storage, not the instance that was
        // passed to saveUser.
        assertNotSame(user, read)
        assertEquals("Ann", read!!.nick)
        assertEquals(0, read.gender)
        assertEquals(24, read.age)
    }

    @Test
    fun savingAUserAgainUpdatesItsStoredRow() {
        repository.saveUser(UserModelEntity().apply { uid = 902; nick = "Ann" })
        repository.saveUser(UserModelEntity().apply { uid = 902; nick = "Bea" })

        // Counts rows in the raw box rather than through getEntity, which could hide a duplicate.
        // Two saves for uid 902 must leave one row, holding the later nick.
        val stored = repository.boxStore.boxFor(UserModelEntity::class.java).all.filter { it.uid == 902 }
        assertEquals(1, stored.size)
        assertEquals("Bea", stored[0].nick)
    }

    @Test
    fun aRelationIsStoredOncePerOtherUser() {
        val intimacies = repository.socialRepository.intimacyRepository
        // Relations for 903 and 904 are saved twice, and for 903 and 905 once. The expected result
        // is two rows, with the 904 row holding the later values "close" and 20.
        intimacies.saveIntimacy(UserIntimacyEntity().apply { uid = 903; targetId = 904; intimacy = "friend"; value = 10 })
        intimacies.saveIntimacy(UserIntimacyEntity().apply { uid = 903; targetId = 904; intimacy = "close"; value = 20 })
        intimacies.saveIntimacy(UserIntimacyEntity().apply { uid = 903; targetId = 905; intimacy = "friend"; value = 5 })

        // Sorted by targetId because the test does not rely on the order that loadIntimacies
        // returns.
        val read = intimacies.loadIntimacies(903).sortedBy { it.targetId }
        assertEquals(listOf(904, 905), read.map { it.targetId })
        assertEquals("close", read[0].intimacy)
        assertEquals(20, read[0].value)
    }

    @Test
    fun onlineStateIsReadBackForItsUser() {
        val states = repository.onlineRepository
        states.save(UserOnlineEntity().apply { uid = 906; online = 1; message = "here" })
        states.save(UserOnlineEntity().apply { uid = 907; online = 0 })

        val read = states.findByUid(906)
        // Only 906's row is expected; the state saved for 907 must not be returned for 906.
        assertEquals(1, read.size)
        assertEquals(1, read[0].online)
        assertEquals("here", read[0].message)
    }

    /** [item] written to a Parcel and read back, as an intent extra carries it. */
    private fun <T : Parcelable> throughParcel(item: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // Rewinds the parcel after writing; without this, createFromParcel would start reading at
        // the end of the data.
        parcel.setDataPosition(0)
        // The parcel is recycled only after the copy has been read from it.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun aStoredPhotoPassedThroughAParcelIsTheSamePhoto() {
        val photos = repository.photoRepository
        photos.saveAlbum(908, listOf(UserPhotoEntity().apply { uid = 908; url = "a.jpg"; key = "p-1" }))
        // single() fails unless the album read back for 908 holds exactly one photo.
        val stored = photos.findByUid(908).single()

        val copy = throughParcel(stored, UserPhotoEntity.CREATOR)
        assertEquals(stored, copy)
        // The id is checked on its own, so the stored row id must survive the parcel whatever
        // equals compares.
        assertEquals(stored.id, copy.id)
    }

    @Test
    fun aVideoPassedThroughAParcelIsTheSameVideo() {
        val video = UserVideoEntity().apply { id = 7; uid = 909; cover = "c.jpg"; mp4 = "v.mp4"; unique = "909-c" }
        val copy = throughParcel(video, UserVideoEntity.CREATOR)
        assertEquals(video, copy)
        assertEquals(video.id, copy.id)
    }

    @Test
    fun appConfigIsSavedAndReadBack() {
        // getCurrentGlue is called only after UserRepositoryContext.init has run with the
        // application context.
        UserRepositoryContext.init(ApplicationProvider.getApplicationContext())
        val glue = UserModelRepositoryGlue.getCurrentGlue()
        glue.saveGift("{\"gifts\":[11,12]}")
        glue.saveGift("{\"gifts\":[13]}")

        assertEquals("{\"gifts\":[13]}", glue.getAppConfig()?.gift)
        // Two saveGift calls must leave one AppConfigEntity row, whose gift is the second JSON.
        assertEquals(1, repository.boxStore.boxFor(AppConfigEntity::class.java).count())
    }
}
