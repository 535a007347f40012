/*
 * Mirrors each change of the matching-user list onto the match screen, setting the waiting-count
 * text and up to five preview avatars.
 */
package com.galleza.moca.match

import androidx.lifecycle.Observer
import com.galleza.moca.R
import com.galleza.moca.databinding.ActivityFastMatchBinding
import com.galleza.moca.match.remote.MatchingUserRepo
import com.galleza.moca.match.remote.MatchingUsersBean

class MatchingUsersObserver(
    private val binding: ActivityFastMatchBinding,
    private val activity: MatchActivity
) : Observer<MatchingUsersBean?> {
    override fun onChanged(t: MatchingUsersBean?) {
        // The count is read from the repository's current value rather than from the update, and
        // falls back to 5 when none is present.
        val total = MatchingUserRepo.usersData.value?.total ?: 5
        binding.matchingGirlNumber.text = activity.resources.getString(R.string.matching_with_users, total)
        // Slots beyond the list's size, or a null update, get a null URI.
        binding.avatarOne.setImageURI(t?.users?.getOrNull(0)?.portrait)
        binding.avatarTwo.setImageURI(t?.users?.getOrNull(1)?.portrait)
        binding.avatarThree.setImageURI(t?.users?.getOrNull(2)?.portrait)
        binding.avatarFour.setImageURI(t?.users?.getOrNull(3)?.portrait)
        binding.avatarFive.setImageURI(t?.users?.getOrNull(4)?.portrait)
    }
}
