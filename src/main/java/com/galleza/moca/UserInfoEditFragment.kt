/*
 * Shows the signed-in user's profile fields as a RecyclerView list and lets the user edit them or
 * replace the avatar. A fixed infoList of rows holds each field's label and current text.
 * showValues fills that text from the shared view model's user JSON and hands the rows to
 * InfoAdapter, which rebinds any row flagged dirty. Taps go through getClickAction: text and birth
 * rows open edit screens, picker rows open an option sheet, and avatar taps take or pick a photo,
 * upload it and send its URL. uploadInfo posts changed fields to the profile API and saves the
 * returned user in the repository.
 */
package com.galleza.moca

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentUserInfoEditBinding
import com.galleza.moca.databinding.ItemUserInfoEditBinding
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.repository.utils.toEntity
import com.galleza.moca.util.detectFace
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.entity.UserModelEntity
import com.cynorex.network.RetrofitManager
import com.galleza.moca.viewmodel.UserInfoViewModel
import com.quavatro.ingkee.common.plugin.model.UserModel
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.StatusBarUtil
import app.home.UserInfoEditDirections as UserInfoEditFragmentDirections
import app.api.UserProfileApi
import app.date.FileCacheUtil
import lib.common.android.util.ColorUtil as ColorUtils
import app.autotrack.ViewBindingProperty
import app.platform.common.login.user.UserManager
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import lib.platform.core.media.photo.PhotoSelector
import i.p.f.image.TempImageHelper

class UserInfoEditFragment : BaseFragment(R.layout.fragment_user_info_edit) {
    private val bindingDelegate = ViewBindingProperty(FragmentUserInfoEditBinding::class.java)
    internal val binding by bindingDelegate
    private val adapter: InfoAdapter = InfoAdapter()
    /**
     * Scoped to the activity, so this fragment and any other fragment in the same activity share
     * one UserInfoViewModel and its userInfo.
     */
    internal val viewModel by activityViewModels<UserInfoViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }
    /**
     * Resolved on first use, which is inside uploadInfo's response handler.
     */
    private val repository by lazy { UserModelRepository.get() }

    /**
     * GENDER rows match no branch in getClickAction, so tapping them does nothing.
     */
    enum class Type {
        TEXT, PICKER, GENDER, BIRTH
    }

    /**
     * list and default are mutable because picker options arrive at runtime in onViewCreated, and
     * default records the last option the user chose.
     */
    internal data class InfoKV(
            val key: String,
            val type: Type,
            val data: InfoData,
            val selectLength:Int = 0,
            val lines:Int = 1,
            var list: List<String> = emptyList(),
            var default: Int = 0
    )

    /**
     * dirty starts true so every row is bound on the first submit. value stays null until
     * showValues finds the row's key in the user JSON.
     */
    abstract class InfoData(val key: String, val readOnly: Boolean, var value: String? = null, var dirty: Boolean = true) {
        /**
         * readOnly defaults to true; among the rows in infoList, only gender passes false.
         */
        class TextInfoData(key: String, readOnly: Boolean = true, value: String? = null) : InfoData(key, readOnly, value)
    }

    /**
     * The order here sets adapter positions: getClickAction indexes this list with the position
     * found in the adapter's list, which updateInfoList builds in this same order.
     */
    internal val infoList: List<InfoKV> = listOf(
            InfoKV("nick", Type.TEXT, InfoData.TextInfoData(key = GlobalContext.getString(R.string.user_info_nickname)),selectLength = 15),
            InfoKV("gender", Type.GENDER, InfoData.TextInfoData(key = GlobalContext.getString(R.string.user_info_gender), readOnly = false)),
            InfoKV("birth", Type.BIRTH, InfoData.TextInfoData(key = GlobalContext.getString(R.string.user_info_birth))),
            InfoKV("description", Type.TEXT, InfoData.TextInfoData(key = GlobalContext.getString(R.string.user_info_description)),selectLength = 30, lines = 3),
            InfoKV("appointment", Type.PICKER, InfoData.TextInfoData(key = GlobalContext.getString(R.string.user_info_meeting)))
    )

    /**
     * Gson parses JSON numbers inside a Map as Double. For gender, 0.0 maps to the female string,
     * 1.0 to the male string and any other number to unknown. Other numeric fields are truncated,
     * so 3.0 becomes "3". Non-number values are shown through toString.
     */
    internal fun formatPropertyValue(key: String, value: Any) = if (value is Double) {
        when (key) {
            "gender" -> when (value) {
                0.0 -> GlobalContext.getString(R.string.user_info_female)
                1.0 -> GlobalContext.getString(R.string.user_info_male)
                else -> GlobalContext.getString(R.string.user_info_unknown)
            }
            else -> value.toInt()
        }
    } else {
        value
    }.toString()

    /**
     * Submits a fresh list holding the same InfoData instances each time. Change detection
     * therefore depends on the dirty flag rather than on the values.
     */
    internal fun updateInfoList() = adapter.submitList(infoList.map { it.data }.toMutableList())

    private inner class InfoAdapter : RecyclerView.Adapter<InfoViewHolder>() {
        // rows still marked dirty are bound again even when their text is unchanged
        private val diffCallback = object : DiffUtil.ItemCallback<InfoData>() {
            // Rows are matched by their label text, which is unique across infoList.
            override fun areItemsTheSame(oldItem: InfoData, newItem: InfoData) = oldItem.key == newItem.key

            // The old and new lists hold the same objects, so comparing values alone would always
            // report a match. A dirty row therefore always counts as changed.
            override fun areContentsTheSame(oldItem: InfoData, newItem: InfoData) =
                    !newItem.dirty && oldItem.value == newItem.value
        }
        private val differ = AsyncListDiffer(this, diffCallback)
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
            return when (viewType) {
                2 -> ReadOnlyInfoVH.create(parent)
                else -> NormalInfoVH.create(parent)
            }
        }

        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            // The click action is chosen by this item's index in the current list, which equals
            // its index in infoList.
            val infoData = differ.currentList[position]
            holder.bind(propertyName = infoData.key, propertyValue = infoData.value
                    ?: GlobalContext.getString(R.string.user_info_un_setting), clickAction = getClickAction(differ.currentList.indexOf(infoData)))
            // Clearing the flag here means a later submit skips this row unless showValues marks
            // it dirty again.
            infoData.dirty = false
        }

        fun submitList(list: List<InfoData>) = differ.submitList(list)

        override fun getItemCount() = differ.currentList.size

        // The view type comes from readOnly (1 when true, 2 when false), and onCreateViewHolder
        // picks the holder class from that number.
        override fun getItemViewType(position: Int): Int = if (differ.currentList[position].readOnly) 1 else 2
    }

    /**
     * Builds the lambda a row's holder runs on tap. The row is looked up by position in infoList,
     * so that index must stay in range of the list.
     */
    private fun getClickAction(index: Int): (() -> Unit) {
        val infoKV = infoList[index]
        return when (infoKV.type) {
            Type.TEXT -> { ->
                if (!ClickGuard.isFastClick(binding.userInfoRecyclerView)) {
                    // Passes the row's key, its label, selectLength and lines. For example, nick
                    // sends 15 and 1, and description sends 30 and 3.
                    val action = UserInfoEditFragmentDirections.toTextFragment(infoKV.key, infoKV.data.key, infoKV.selectLength,infoKV.lines)
                    NavHostFragment.findNavController(this@UserInfoEditFragment).navigate(action)
                }
            }
            // There is no fast-click guard here. An empty option list, such as when the options
            // file lacked this key, makes the tap a no-op.
            Type.PICKER -> { ->
                // offers the row's options and uploads the chosen one
                if (infoKV.list.isNotEmpty()) {
                    val menuTitleBuilder = IkBottomSheetDialog.MenuTitleBuilder(requireContext())
                    menuTitleBuilder.setItems(infoKV.list, { position ->
                        infoKV.default = position
                        // Uploads the option's text under the row's key, for example appointment
                        // mapped to the chosen entry.
                        uploadInfo(mapOf(infoKV.key to infoKV.list[position]))
                    })
                    menuTitleBuilder.setNegativeButton(resources.getString(R.string.common_cancel_normal), null)
                    menuTitleBuilder.create().show()
                }
            }
            Type.BIRTH ->{->
                if (!ClickGuard.isFastClick(binding.userInfoRecyclerView)) {
                    val action = UserInfoEditFragmentDirections.toBirthFragment(infoKV.key)
                    NavHostFragment.findNavController(this@UserInfoEditFragment).navigate(action)
                }
            }
            else -> { -> }
        }
    }

    /**
     * The base class lets the adapter bind either holder kind through one call.
     */
    internal abstract class InfoViewHolder(val binding: ItemUserInfoEditBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(propertyName: String, propertyValue: String, clickAction: () -> Unit)
    }

    internal class NormalInfoVH(binding: ItemUserInfoEditBinding) : InfoViewHolder(binding) {

        companion object {
            /**
             * Calls the generated static inflate with attachToParent false, so RecyclerView
             * attaches the view itself. If the binding class has only the two-argument inflate,
             * that variant is used instead.
             */
            fun create(parent: ViewGroup): NormalInfoVH {
                val inflater = LayoutInflater.from(parent.context)
                // inflated through the binding's static inflate method
                val binding = try {
                    ItemUserInfoEditBinding::class.java
                            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                            .invoke(null, inflater, parent, false) as ItemUserInfoEditBinding
                } catch (e: NoSuchMethodException) {
                    ItemUserInfoEditBinding::class.java
                            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                            .invoke(null, inflater, parent) as ItemUserInfoEditBinding
                }
                return NormalInfoVH(binding)
            }
        }

        /**
         * Replaced on each bind, so a recycled holder runs the action of the row it currently
         * shows.
         */
        internal var clickAction: (() -> Unit)? = null

        init {
            // The listener is registered once per holder and reads the current clickAction when
            // tapped.
            itemView.setOnClickListener {
                clickAction?.invoke()
            }
        }

        override fun bind(propertyName: String, propertyValue: String, clickAction: () -> Unit) {
            binding.userInfoItemPropertyName.text = propertyName
            // A value equal to this fixed literal gets the g_1b1c1c43 colour, and every other
            // value gets g_1b1c1c80.
            if (propertyValue == "\u672a\u8bbe\u7f6e") {
                binding.userInfoItemPropertyValue.setTextColor(ColorUtils.getColor(R.color.g_1b1c1c43))
            } else {
                binding.userInfoItemPropertyValue.setTextColor(ColorUtils.getColor(R.color.g_1b1c1c80))
            }
            binding.userInfoItemPropertyValue.text = propertyValue
            this.clickAction = clickAction
        }
    }

    /**
     * Ignores the click action it is given and sets no click listener, so taps on these rows do
     * nothing.
     */
    private class ReadOnlyInfoVH(binding: ItemUserInfoEditBinding) : InfoViewHolder(binding) {
        companion object {
            fun create(parent: ViewGroup): ReadOnlyInfoVH {
                val inflater = LayoutInflater.from(parent.context)
                // inflated through the binding's static inflate method
                val binding = try {
                    ItemUserInfoEditBinding::class.java
                            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                            .invoke(null, inflater, parent, false) as ItemUserInfoEditBinding
                } catch (e: NoSuchMethodException) {
                    ItemUserInfoEditBinding::class.java
                            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                            .invoke(null, inflater, parent) as ItemUserInfoEditBinding
                }
                return ReadOnlyInfoVH(binding)
            }
        }

        override fun bind(propertyName: String, propertyValue: String, clickAction: () -> Unit) {
            // INVISIBLE hides the arrow but keeps its space, so the text stays aligned with normal
            // rows.
            binding.userInfoItemNext.visibility = View.INVISIBLE
            binding.userInfoItemPropertyName.text = propertyName
            if (propertyValue == "\u672a\u8bbe\u7f6e") {
                binding.userInfoItemPropertyValue.setTextColor(ColorUtils.getColor(R.color.g_1b1c1c43))
            } else {
                binding.userInfoItemPropertyValue.setTextColor(ColorUtils.getColor(R.color.g_1b1c1c80))
            }
            binding.userInfoItemPropertyValue.text = propertyValue
        }
    }

    private fun uploadAvatar(imagePath: String) {
        // Nothing happens until the view model holds a user.
        val userModel = viewModel.userInfo.value ?: return
        // An authenticated, non-official user whose new photo fails detectFace gets a warning
        // toast, and the upload stops there.
        if (userModel.authentication == 1) {
            if (!(detectFace(imagePath, 2, false))) {
                if (userModel.official == 0) {
                    ToastUtil.showToastShort(getString(R.string.user_info_authentication_change_avatar_warn))
                    return
                }
            }
        }
        val ctx = context ?: return
        val loading = IkLoadingDialog.Builder(ctx).create()
        // Upload runs asynchronously. On completion the dialog is dismissed, and only a non-null
        // URL is forwarded as the portrait field.
        UploadType.IMAGE.uploadAsync(imagePath, { result ->
            loading.dismiss()
            result.getUrl()?.let { url ->
                uploadInfo(mapOf("portrait" to url))
            }
        }, null)
    }

    /**
     * The request lambda calls updateProfile with the given fields. The other three lambdas handle
     * the response data, show the failure toast and dismiss the dialog, all tied to
     * lifecycleScope.
     */
    internal fun uploadInfo(paramMap: Map<String, String>) {
        val ctx = context ?: return
        val loading = IkLoadingDialog.Builder(ctx).create()
        val apiService = UserProfileApi::class.java
        RetrofitManager.request(apiService, {
            it.updateProfile(paramMap)
        }, {
            val data = it.data
            if (data != null) {
                // A parse failure is logged only in debug packages and otherwise ignored, so
                // nothing is saved.
                val userModel = try {
                    getGson().fromJson(data, UserModel::class.java)
                } catch (e: Exception) {
                    if(InkeConfig.isDebugPkg){
                        Logger.error("$e")
                    }
                    null
                }
                (userModel?.toEntity()?.apply {
                    // The entity is stamped with the current user's uid and keeps the raw JSON,
                    // which showValues later parses for row values.
                    uid = UserManager.ins().uid
                    rawString = data
                })?.let {
                    repository.saveUser(it)
                }
            }
        }, {
            ToastUtil.showToastShort(getString(R.string.user_info_edit_failed))
        }, {
            loading.dismiss()
        }, scope = lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { StatusBarUtil.setStatusBarLightMode(it, true) }
        initWidget()
        // Runs on the main thread after initWidget, so the adapter is attached before the first
        // submit.
        lifecycleScope.launch(Dispatchers.Main) {
            // picker rows take their options from the bundled profile options file
            val options = getGson().fromJson(readProfileOptions(), Map::class.java)
            infoList.filter { it.type == Type.PICKER }.forEach { infoKV ->
                (options?.get(infoKV.key) as? List<*>)?.let { list -> infoKV.list = list.map { it.toString() } }
            }
            showValues(viewModel.userInfo.value)
        }
        // The rows follow the shared user, e.g. once an edit screen's save has reloaded it.
        viewModel.userInfo.observe(viewLifecycleOwner) { showValues(it) }
    }

    /**
     * Only keys present in the JSON update their rows; absent keys keep their previous text. A
     * null user or null rawString changes nothing, but the list is still resubmitted.
     */
    private fun showValues(user: UserModelEntity?) {
        val rawString = user?.rawString
        val values = if (rawString == null) null else getGson().fromJson(rawString, Map::class.java)
        infoList.forEach { infoKV ->
            values?.get(infoKV.key)?.let { infoKV.data.apply { value = formatPropertyValue(infoKV.key, it); dirty = true } }
        }
        updateInfoList()
    }


    /**
     * Returns early when the activity is gone or closing, because the sheet needs a live context.
     * Option 0 takes a photo and option 1 picks from the album.
     */
    internal fun doWhenCanUpdatePortrait() {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        val menuTitleBuilder = IkBottomSheetDialog.MenuTitleBuilder(requireContext())

        menuTitleBuilder.setItems(listOf(getString(R.string.user_info_portrait_take_photo), getString(R.string.user_info_portrait_choose_portrait)), { position ->
            if (position == 0) takePhoto() else pickAvatarFromAlbum()
        })
        menuTitleBuilder.setNegativeButton(resources.getString(R.string.common_cancel_normal), null)
        menuTitleBuilder.create().show()
    }

    /**
     * Lines are joined without separators, which the JSON parse tolerates. Returns an empty string
     * when detached or without a context.
     */
    private fun readProfileOptions(): String = if (isDetached){
        ""
    }else context?.let {
        buildString {
            resources.assets.open("user/user_profile_options").bufferedReader().use {
                it.lineSequence().forEach {
                    append(it)
                }
            }
        }
    } ?: ""

    private fun initWidget() {
        with(binding.userInfoRecyclerView) {
            layoutManager = LinearLayoutManager(this@UserInfoEditFragment.context)
            adapter = this@UserInfoEditFragment.adapter
            addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
                setDrawable(this@UserInfoEditFragment.resources.getDrawable(R.drawable.divider_color_transparent_1dp, null))
            })
        }
        binding.titleBar.setNavListener {
            // An actionId of 1 closes the whole activity; any other value pops back within the
            // navigation graph.
            when (viewModel.actionId) {
                1 -> {
                    requireActivity().finish()
                }
                else -> {
                    NavHostFragment.findNavController(this).navigateUp()
                }
            }
        }
        binding.userInfoAvatar.setOnClickListener { doWhenCanUpdatePortrait() }
    }

    internal fun pickAvatarFromAlbum() {
        // Only the first selected photo is used. A blank path or an empty file is silently
        // ignored.
        PhotoSelector.pickPhotos(activity, true, 1f, 4, object : PhotoSelector.OnPhotoSelectedListener {
            override fun onSelected(list: MutableList<PhotoInfo>?) {
                val imagePath = list?.takeIf { it.isNotEmpty() }?.first()?.path
                if (imagePath.isNullOrBlank()) {
                    return
                }
                if (!FileCacheUtil.isFileNonEmpty(imagePath)) {
                    return
                }
                uploadAvatar(imagePath)
            }
        })
    }

    internal fun takePhoto() {
        // The camera writes to a fresh temporary path, and the result is checked the same way as
        // album picks before uploading.
        PhotoSelector.takePhoto(activity, TempImageHelper.createTempImagePath(), true, 1f, object : PhotoSelector.OnPhotoSelectedListener {
            override fun onSelected(list: MutableList<PhotoInfo>?) {
                val imagePath = list?.takeIf { it.isNotEmpty() }?.first()?.path
                if (imagePath.isNullOrBlank()) {
                    return
                }
                if (!FileCacheUtil.isFileNonEmpty(imagePath)) {
                    return
                }
                uploadAvatar(imagePath)
            }
        })
    }
}
