/*
 * Shows a centred, 315 dp wide confirmation dialog with a user's avatar and cancel and confirm
 * buttons. Callers go through show, which stores both callbacks and the entity on a new instance
 * before displaying it. Each button ignores fast repeat clicks, then runs its callback on the main
 * dispatcher before dismissing.
 */
package com.galleza.moca.link

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import app.date.viewLifecycleJob
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.DialogContinueVideoBinding
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ContinueVideoDialog : BaseDialogFragment() {
	private val dialogBinding by ViewBindingProperty(DialogContinueVideoBinding::class.java)

	private var negativeListener: (() -> Unit)? = null
	private var positiveListener: (() -> Unit)? = null
	private var userEntity: UserModelEntity? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return dialogBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dialogBinding.run {
			// The avatar is loaded only when an entity was passed; with null the view keeps its
			// layout default.
			userEntity?.let {
				ssdUserAvatar.loadAvatar(it.portrait, it.gender, true)
			}
			btnCancel.setOnClickListener { btn ->
				if (ClickGuard.isFastClick(btn)) {
					return@setOnClickListener
				}
				// The callback runs before dismiss; the launched job is handed to viewLifecycleJob
				// together with the button.
				viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
					negativeListener?.invoke()
					dismiss()
				}, btn)
			}
			btnYes.setOnClickListener { btn ->
				if (ClickGuard.isFastClick(btn)) {
					return@setOnClickListener
				}
				viewLifecycleJob(GlobalScope.launch(Dispatchers.Main) {
					positiveListener?.invoke()
					dismiss()
				}, btn)
			}
		}
	}

	/**
	 * Returns false, so the base dialog is told this dialog is not cancelable and closing goes
	 * through the buttons.
	 */
	override fun canCancel(): Boolean = false

	override fun getGravity(): Int {
		return Gravity.CENTER
	}

	override fun getWindowWidth(): Int {
		return 315.dpToPx()
	}

	companion object {
		fun show(
			activity: BaseActivity,
			entity: UserModelEntity?,
			negativeListener: () -> Unit,
			positiveListener: () -> Unit
		) {
			// Listeners and entity live only in fields, not in the fragment's arguments; on a
			// recreated instance they are null, so the buttons just dismiss.
			ContinueVideoDialog().apply {
				this.negativeListener = negativeListener
				this.positiveListener = positiveListener
				this.userEntity = entity
			}.safeShow(activity)
		}
	}
}
