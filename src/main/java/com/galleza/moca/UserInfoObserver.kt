/*
 * Fills the user-info screen each time the observed user model changes. Each update writes nick,
 * uid, auth, name and description to the fragment's binding. It requests the inviter and the
 * online batch, and when gender is 0 it also requests costs. It subscribes to the user's online
 * status and swaps the portrait entry in the item list. The inviter and cost callbacks check
 * isAdded before touching views.
 */
package com.galleza.moca

import android.view.View
import androidx.lifecycle.Observer
import app.autotrack.log.Logger
import app.api.OnlineBatchApi
import app.api.UserSocialApi
import app.user.api.LoginApi
import app.repository.query.live.online as observeOnline
import app.network.base.ErrorReporter
import com.galleza.moca.http.ApiUserOnlineBatchParam
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.UserOnlineWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager

class UserInfoObserver(private val fragment: UserInfoFragment) : Observer<UserModelEntity> {
        override fun onChanged(userModel: UserModelEntity) {
            // Returns early once the fragment is detached, so no view updates or requests start
            // for it.
            if (fragment.isDetached) {
                return
            }

            if (userModel != null) {
                fragment.binding.userInfoView.setNickName(
                    userModel.nick)
                fragment.binding.userInfoView.setUid(userModel.uid)
                fragment.binding.userInfoView.setAuth(
                    userModel.authentication, fragment.viewModel.isWatchOther
                )

                // The referrer is set only if the response succeeded, the fragment is still added,
                // and the inviter nick is non-empty; otherwise the referrer is left unchanged.
                RetrofitManager.request(
                    LoginApi::class.java,
                    call = { it.getInvitor(fragment.viewModel.userId) },
                    success = {
                        if (it != null && it.isSuccess && fragment.isAdded) {
                            if (it.data.nick.isNotEmpty()) {
                                fragment.binding.userInfoView.setReferrer(it.data.nick)
                            }
                        }
                    })
                // Asks for online status of this single user id; no success callback is passed
                // here.
                RetrofitManager.request(
                    OnlineBatchApi::class.java,
                    call = {
                        arrayListOf(fragment.viewModel.userId).run {
                            it.fetchOnlineBatch(ApiUserOnlineBatchParam(this))
                        }
                    }
                )
                // Each model change calls this again and registers another observer, with the
                // fragment as lifecycle owner; a null wrapper or inner field passes null to
                // setOnlineStatus.
                UserModelRepositoryGlue.getGlue(userModel.uid).observeOnline(
                    userModel.uid,
                    fragment, object : Observer<UserOnlineWrapper?> {
                        override fun onChanged(userOnline: UserOnlineWrapper?) {
                            fragment.binding.userInfoView.setOnlineStatus(userOnline?.online?.online)
                        }
                    })
                // Removing the previous extra items before adding the new portrait entry keeps one
                // portrait item in the list across repeated updates.
                fragment.items.removeAll(fragment.extraItems)
                fragment.extraItems.clear()
                fragment.extraItems.add(UserInfoConfigs().apply {
                    type = 0
                    url = userModel.portrait
                })
                fragment.items.addAll(fragment.extraItems)
                fragment.adapter?.notifyDataSetChanged()

                if (userModel.gender == 0) {
                    RetrofitManager.request(UserSocialApi::class.java,
                        call = { it.fetchFinancialInfo(fragment.viewModel.userId) }, success = {
                            if (fragment.isAdded) {
                                // Takes the cost of the first item with type 1, e.g. items [type 0
                                // cost 5, type 1 cost 20] show "20/min"; a null list, no match, or
                                // a cost of 0 or less hides the label.
                                var video = it.data?.items?.filter{ it.type == 1 }?.map { it.cost }?.firstOrNull()
                                if (video != null && video > 0) {
                                    fragment.binding.tvVideoCost.visibility = View.VISIBLE
                                    fragment.binding.tvVideoCost.text = "${video!!}/min"
                                } else {
                                    fragment.binding.tvVideoCost.visibility = View.GONE
                                }
                                var chat = it.data?.items?.filter{ it.type == 0 }?.map { it.cost }?.firstOrNull()
                            }
                        },
                        error = {},
                        reporterClass = ErrorReporter::class.java)
                }

                // When viewing another user, the name comes from RemarkManager's display name, and
                // the nick line is shown only if a remark exists, otherwise cleared with null.
                if (fragment.viewModel.isWatchOther) {
                    val remark = RemarkManager
                    if (remark.hasRemark(fragment.viewModel.userId)) {
                        fragment.binding.userInfoView.setName(remark.getDisplayName(fragment.viewModel.userId, userModel.nick))
                        fragment.binding.userInfoView.setNick(userModel.nick)
                    } else {
                        fragment.binding.userInfoView.setName(remark.getDisplayName(fragment.viewModel.userId, userModel.nick))
                        fragment.binding.userInfoView.setNick(null)
                    }
                } else {
                    fragment.binding.userInfoView.setName(userModel.nick)
                }
                fragment.binding.userInfoView.setDes(userModel.description)
                fragment.binding.userInfoView.setBaseInfo(userModel, fragment.viewModel.userId.toString())
            } else {
                Logger.w(logMessage("UserInfoFragment: userModel is null"))
            }
        }
    }
