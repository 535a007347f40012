/*
 * Hosts the ID upload step. It pads the status-bar spacer, sends navigation to the activity's back
 * handling and places UserVerifyPhotoFragment in content_container. It also tints the front and
 * back step icons from realCertifyStage in the shared model.
 */
package com.galleza.moca.user.verify

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentUserVerifyUploadBinding
import com.galleza.moca.util.getStatusBarHeight
import sdk.common.business.viewmodel.ViewModelHelper
import app.autotrack.ViewBindingProperty

class UserVerifyUploadFragment : BaseFragment(R.layout.fragment_user_verify_upload) {

    private val bindingDelegate = ViewBindingProperty(FragmentUserVerifyUploadBinding::class.java)
    private val binding by bindingDelegate

    private lateinit var model: UserVerifyModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireActivity throws if the fragment is detached, unlike the null check the other
        // verification fragments use.
        model = ViewModelHelper.of(requireActivity()).get(UserVerifyModel::class.java)

        binding.statusBarSpace.let {
            it.layoutParams = it.layoutParams.apply {
                height = requireActivity().getStatusBarHeight()
            }
        }

        binding.titleBar.setNavListener {
            activity?.onBackPressed()
        }

        // This runs on every view creation, so a recreated view gets a fresh photo fragment that
        // replaces any restored one.
        childFragmentManager.commit {
            replace(R.id.content_container, UserVerifyPhotoFragment::class.java, null)
        }

        // Stage 1 tints both icons 0xFFB48CFE and stage 2 tints them white; any other value,
        // including null, leaves the tint unchanged.
        model.realCertifyStage.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    binding.frontImage.setColorFilter(0xFFB48CFE.toInt())
                    binding.backImage.setColorFilter(0xFFB48CFE.toInt())
                }
                2 -> {
                    binding.frontImage.setColorFilter(Color.WHITE)
                    binding.backImage.setColorFilter(Color.WHITE)
                }
            }
        }
    }
}
