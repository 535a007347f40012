/*
 * Abstract ObjectBox base entity for user records, keyed by an app-assigned id and a unique
 * string, and matched in equals and hashCode by uid alone. It inherits the load state from
 * StatefulModel and gives uid as its provider key.
 */
package app.repository.model

import app.cache.state.Entity2
import io.objectbox.annotation.BaseEntity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Unique

@BaseEntity
abstract class UserEntity : StatefulModel(), Entity2 {

    @Id(assignable = true)
    override var id: Long = 0L

    var uid: Int = 0

    override var timestamp: Long = 0L

    @Unique
    override var unique: String = ""

    public override fun equals(other: Any?): Boolean {
        if (other is UserEntity) {
            other.run {
                // Only the other object's state is checked: it must have the same uid and be
                // neither refreshing nor in an error state.
                return uid == this@UserEntity.uid && !other.isRefresh() && !other.isError()
            }
        }
        return false
    }

    public override fun hashCode(): Int {
        return uid
    }

    override fun providerUnique(): String {
        return uid.toString()
    }

    companion object {
        /** True when both lists hold the same elements, ignoring order. */
        fun <T> containsSameElements(other: List<T>, these: List<T>): Boolean {
            if (other.isEmpty() && these.isEmpty()) {
                return true
            }

            if (other.size != these.size) {
                return false
            }

            // Each scan stops at the first element missing from the opposite list. Sizes already
            // match and multiplicity is not compared, so [a, a, b] and [a, b, b] give true.
            var ele_0: T? = null
            for (it in other) {
                if (these.contains(it)) {
                    continue
                }
                ele_0 = it
                break
            }

            var ele_1: T? = null
            for (it in these) {
                if (other.contains(it)) {
                    continue
                }
                ele_1 = it
                break
            }

            return ele_0 == null && ele_1 == null
        }
    }

}
