/*
 * Supplies navigation directions to the edit screen; the private constructor leaves the companion
 * factory as the only entry point.
 */
package app.home

import com.galleza.moca.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AvatarEditDirections private constructor() {

    companion object DirectionFactory {

        fun toEditFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionEditFragment)
    }
}
