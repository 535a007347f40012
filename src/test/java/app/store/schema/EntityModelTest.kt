/*
 * Compares the generated EntityInfo of each entity class with the model bytes that
 * EntitySchema.buildModel and ObjectBoxModel.buildModelBytes produce, without opening a store.
 * assertMatches parses the root Model, indexes its entities by name, and requires the same number
 * of entities as infos given. Each info's dbName must be found with the same entity id, and its
 * properties must match by name in count and in id.
 */
package app.store.schema

import app.repository.model.ObjectBoxModel
import com.cynorex.message.entity.ConversationEntity_
import com.cynorex.message.entity.MessageEntity_
import com.cynorex.message.entity.SearchEntity_
import com.galleza.moca.repository.entity.AppConfigEntity_
import com.galleza.moca.repository.entity.OnlineNoticeChunkEntity_
import com.galleza.moca.repository.entity.OnlineNoticeUserEntity_
import com.galleza.moca.repository.entity.UserCardEntity_
import com.galleza.moca.repository.entity.UserCavalierEntity_
import com.galleza.moca.repository.entity.UserFriendEntity_
import com.galleza.moca.repository.entity.UserImageCacheEntity_
import com.galleza.moca.repository.entity.UserIntimacyEntity_
import com.galleza.moca.repository.entity.UserLevelEntity_
import com.galleza.moca.repository.entity.UserModelEntity_
import com.galleza.moca.repository.entity.UserOnlineEntity_
import com.galleza.moca.repository.entity.UserPhotoEntity_
import com.galleza.moca.repository.entity.UserRelationEntity_
import com.galleza.moca.repository.entity.UserSocialEntity_
import com.galleza.moca.repository.entity.UserTimelineEntity_
import io.objectbox.EntityInfo
import io.objectbox.model.Model
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.nio.ByteBuffer

/**
 * The stores open with the model bytes and read and write through the entity classes: an entity or
 * property id that differs between the two puts values into the wrong columns. Checked without a
 * store, as ObjectBox's native library is only served for x86_64.
 */
class EntityModelTest {

    @Test
    fun entityClassesMatchTheModelsTheStoresOpenWith() {
        // The message store's model must hold exactly these three entities.
        assertMatches(EntitySchema.buildModel(), MessageEntity_.__INSTANCE, ConversationEntity_.__INSTANCE, SearchEntity_.__INSTANCE)
        // The user store's model must hold exactly these fifteen entities. Because the counts are
        // compared, an entity in the bytes that is not listed here fails the check.
        assertMatches(
            ObjectBoxModel.buildModelBytes(),
            UserLevelEntity_.__INSTANCE, UserPhotoEntity_.__INSTANCE, UserCardEntity_.__INSTANCE,
            UserTimelineEntity_.__INSTANCE, UserModelEntity_.__INSTANCE, UserFriendEntity_.__INSTANCE,
            UserOnlineEntity_.__INSTANCE, OnlineNoticeChunkEntity_.__INSTANCE, UserCavalierEntity_.__INSTANCE,
            AppConfigEntity_.__INSTANCE, UserIntimacyEntity_.__INSTANCE, UserRelationEntity_.__INSTANCE,
            OnlineNoticeUserEntity_.__INSTANCE, UserImageCacheEntity_.__INSTANCE, UserSocialEntity_.__INSTANCE
        )
    }

    private fun assertMatches(modelBytes: ByteArray, vararg infos: EntityInfo<*>) {
        val model = Model.getRootAsModel(ByteBuffer.wrap(modelBytes))
        // associateBy keeps only the last entity of a repeated name, so a duplicate name shrinks
        // the map and fails the count check below.
        val entities = (0 until model.entitiesLength()).map { model.entities(it) }.associateBy { it.name() }
        assertEquals(infos.size, entities.size)
        for (info in infos) {
            val entity = entities[info.dbName]
            assertNotNull(info.dbName, entity)
            // JUnit takes the message first, then the expected model id, then the class's entityId
            // widened to Long to match it.
            assertEquals(info.dbName, entity!!.id().id(), info.entityId.toLong())
            val properties = (0 until entity.propertiesLength()).map { entity.properties(it) }.associateBy { it.name() }
            // Equal counts mean an extra property on either side fails here, even though each
            // lookup below goes by name.
            assertEquals(info.dbName, properties.size, info.allProperties.size)
            for (property in info.allProperties) {
                val modelProperty = properties[property.name]
                assertNotNull("${info.dbName}.${property.name}", modelProperty)
                // The message names the entity and property, so a failure shows which column's id
                // differs.
                assertEquals("${info.dbName}.${property.name}", modelProperty!!.id().id(), property.id.toLong())
            }
        }
    }
}
