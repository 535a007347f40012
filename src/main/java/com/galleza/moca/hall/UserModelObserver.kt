/*
 * Completes the recommend list setup once the current user's model is known. It stores the gender,
 * using 3 when the user is missing, and picks two grid columns for gender 1 and three for any
 * other gender. The match button and matching-user avatars are shown unless the gender is 0. Only
 * after the layout manager is set does it wire the list, refresh, loading animation and warning
 * banner.
 */
package com.galleza.moca.hall

import android.view.View
import androidx.lifecycle.Observer
import com.galleza.moca.databinding.FragmentRecommendBinding
import com.galleza.moca.match.remote.MatchingUserRepo
import com.galleza.moca.repository.user.UserModelWrapper
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager

class UserModelObserver(
        private val binding: FragmentRecommendBinding,
        private val fragment: RecommendFragment) : Observer<UserModelWrapper?> {

    override fun onChanged(wrapper: UserModelWrapper?) {
        val user = wrapper?.user
        fragment.setGender(if (wrapper != null && user != null) {
            user.gender
        } else {
            3
        })

        fragment.layoutManager = SafeGridLayoutManager(fragment.context, if (fragment.getGender() == 1) 2 else 3)

        if (fragment.getGender() == 0) {
            binding.startMatchButton.visibility = View.GONE
        } else {
            binding.startMatchButton.visibility = View.VISIBLE
            MatchingUserRepo.usersData.observe(fragment.viewLifecycleOwner, Observer {
                fragment.showMatchingAvatars(it)
            })
        }

        // This order is required because setupRecyclerView reads the layout manager assigned
        // above.
        fragment.setupRecyclerView()
        fragment.setupRefresh()
        fragment.setDefaultTitle() //默认值
        fragment.startLoading()
        fragment.showWarningTip()

    }
}
