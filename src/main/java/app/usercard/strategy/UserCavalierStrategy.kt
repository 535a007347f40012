package app.usercard.strategy

import android.util.SparseBooleanArray
import com.galleza.moca.objectbox.impl.ObjectboxStrategy
import com.galleza.moca.repository.entity.UserCavalierEntity
import com.galleza.moca.repository.user.UserCavalierRepository

/**
 * Both fields are lateinit and never assigned here, so reading either one throws.
 */
class UserCavalierStrategy constructor(
) : ObjectboxStrategy<UserCavalierEntity>() {
    private lateinit var repository: UserCavalierRepository
    private lateinit var flags: SparseBooleanArray
}
