/*
 * Shows four hide/show switches for guardians, gifts, level and effects, each backed by a boolean
 * field that mirrors its button's selected state. On create, each switch is loaded from its own
 * fetch call. A tap flips the field and button together, then sends the new value as 1 (hidden) or
 * 0 (shown) to the matching update call. The back action in the setting bar closes the screen.
 */
package com.galleza.moca

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityPrivacySettingBinding
import com.galleza.moca.http.ApiSetUserStatusParam
import com.galleza.moca.binding
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.onClick
import com.galleza.moca.util.requestApi
import app.api.UserStatusApi
import app.network.base.ErrorReporter
/**
 * 隐私设置页面
 */
class PrivacySettingActivity : BaseActivity() {

    private val binding by binding<ActivityPrivacySettingBinding>()

    /**
     * True means hidden. It stays false until the fetch sets it, so the button starts unselected.
     */
    private var privacyHidden = false
    private var giftHidden = false
    private var levelHidden = false
    private var effectHidden = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_privacy_setting)
        // The status-bar spacer is given the height returned by getStatusBarHeight(), with its
        // width set to 0.
        val params = binding.statusBarSpace.layoutParams
        params.width = 0
        params.height = getStatusBarHeight()
        binding.statusBarSpace.layoutParams = params

        // Only hide == 1 counts as hidden, so 0 or any other value shows the button unselected.
        // Null data leaves both the field and the button unchanged.
        requestApi(UserStatusApi::class.java, call = {
            it.fetchGuardiansStatus()
        }, onSuccess = { data ->
            data.data?.let { value ->
                privacyHidden = value.hide == 1
                binding.btnPrivacy.isSelected = privacyHidden
            }
        }, errorReporterClass = ErrorReporter::class.java)

        // Toggle optimistically, revert on failure
        binding.btnPrivacy.onClick {
            // The parameter is built from the already-flipped value: a false field becomes true
            // and sends 1.
            privacyHidden = !privacyHidden
            binding.btnPrivacy.isSelected = privacyHidden
            // There is no onSuccess here because the field and button already hold the sent value.
            // onError flips both back, so after a failed request they match the last value known
            // to the server.
            requestApi(UserStatusApi::class.java, call = {
                it.updateGuardiansSetting(
                    ApiSetUserStatusParam(if (privacyHidden) 1 else 0)
                )
            }, onError = {
                privacyHidden = !privacyHidden
                binding.btnPrivacy.isSelected = privacyHidden
            }, errorReporterClass = ErrorReporter::class.java)
        }

        // Same load pattern as the guardians switch, applied to the gift field and btnGift.
        requestApi(UserStatusApi::class.java, call = {
            it.fetchGiftStatus()
        }, onSuccess = { data ->
            data.data?.let { value ->
                giftHidden = value.hide == 1
                binding.btnGift.isSelected = giftHidden
            }
        }, errorReporterClass = ErrorReporter::class.java)

        binding.btnGift.onClick {
            // Same flip, send and restore-on-error steps as btnPrivacy, using updateGiftSetting.
            giftHidden = !giftHidden
            binding.btnGift.isSelected = giftHidden
            requestApi(UserStatusApi::class.java, call = {
                it.updateGiftSetting(
                    ApiSetUserStatusParam(if (giftHidden) 1 else 0)
                )
            }, onError = {
                giftHidden = !giftHidden
                binding.btnGift.isSelected = giftHidden
            }, errorReporterClass = ErrorReporter::class.java)
        }

        // Same load pattern for the level field and btnLevel.
        requestApi(UserStatusApi::class.java, call = {
            it.fetchLevelStatus()
        }, onSuccess = { data ->
            data.data?.let { value ->
                levelHidden = value.hide == 1
                binding.btnLevel.isSelected = levelHidden
            }
        }, errorReporterClass = ErrorReporter::class.java)

        binding.btnLevel.onClick {
            // Same flip, send and restore-on-error steps as btnPrivacy, using updateLevelSetting.
            levelHidden = !levelHidden
            binding.btnLevel.isSelected = levelHidden
            requestApi(UserStatusApi::class.java, call = {
                it.updateLevelSetting(
                    ApiSetUserStatusParam(if (levelHidden) 1 else 0)
                )
            }, onError = {
                levelHidden = !levelHidden
                binding.btnLevel.isSelected = levelHidden
            }, errorReporterClass = ErrorReporter::class.java)
        }

        // Same load pattern for the effect field and btnEffect.
        requestApi(UserStatusApi::class.java, call = {
            it.fetchEffectStatus()
        }, onSuccess = { data ->
            data.data?.let { value ->
                effectHidden = value.hide == 1
                binding.btnEffect.isSelected = effectHidden
            }
        }, errorReporterClass = ErrorReporter::class.java)

        binding.btnEffect.onClick {
            // Same flip, send and restore-on-error steps as btnPrivacy, using updateEffectSetting.
            effectHidden = !effectHidden
            binding.btnEffect.isSelected = effectHidden
            requestApi(UserStatusApi::class.java, call = {
                it.updateEffectSetting(
                    ApiSetUserStatusParam(if (effectHidden) 1 else 0)
                )
            }, onError = {
                effectHidden = !effectHidden
                binding.btnEffect.isSelected = effectHidden
            }, errorReporterClass = ErrorReporter::class.java)
        }

        // The left action of settingBar finishes the activity without sending any further
        // requests.
        binding.settingBar.setLeftClick {
            finish()
        }
    }

    companion object {
        /**
         * Starts the screen with a plain explicit intent carrying no extras, because all of its
         * state is fetched after it opens.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PrivacySettingActivity::class.java))
        }
    }
}
