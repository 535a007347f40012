/*
 * Builds navigation directions from the user info edit screen to the text and birth edit screens.
 * Each action class pairs a navigation action id with a Bundle built from its constructor values,
 * and the companion is the only way to reach them since the outer constructor is private.
 */
package app.home

import android.os.Bundle
import com.galleza.moca.R
import androidx.navigation.NavDirections

class UserInfoEditDirections private constructor() {

    companion object DirectionFactory {

        fun toTextFragment(key: String, title: String, maxLength: Int, lines: Int): NavDirections =
            ActionUserInfoEditFragmentToUserInfoEditTextFragment(key, title, maxLength, lines)

        fun toBirthFragment(key: String): NavDirections = ActionUserInfoEditFragmentToUserInfoEditBirthFragment(key)
    }

    data class ActionUserInfoEditFragmentToUserInfoEditTextFragment  constructor(val key: String, val title: String, val maxLength: Int, val lines: Int) : NavDirections {
        override fun getActionId(): Int { return R.id.actionTextFragment }
        /**
         * Arguments go under the keys key, title, maxLength and lines, which the destination must
         * read with the same names and types; a new Bundle is built on each call.
         */
        override fun getArguments(): Bundle {
                return Bundle().apply {
                    putString("key", this@ActionUserInfoEditFragmentToUserInfoEditTextFragment.key)
                    putString("title", this@ActionUserInfoEditFragmentToUserInfoEditTextFragment.title)
                    putInt("maxLength", this@ActionUserInfoEditFragmentToUserInfoEditTextFragment.maxLength)
                    putInt("lines", this@ActionUserInfoEditFragmentToUserInfoEditTextFragment.lines)
                }
            }
    }

    data class ActionUserInfoEditFragmentToUserInfoEditBirthFragment  constructor(val key: String) : NavDirections {
        override fun getActionId(): Int { return R.id.actionBirthFragment }
        /**
         * Only the key string is passed, under the name key.
         */
        override fun getArguments(): Bundle {
                return Bundle().apply {
                    putString("key", this@ActionUserInfoEditFragmentToUserInfoEditBirthFragment.key)
                }
            }
    }
}
