/*
 * Shows a user's photo album as a three-column grid and, when the album is the viewer's own, lets
 * them add photos and reorder them by dragging. The album LiveData on the activity-scoped
 * UserInfoViewModel fills one shared list, userPhotoList, which the adapter, the drag dispatcher
 * and DragConfig all read. New photos go through a storage permission check, a picker dialog,
 * local image optimization, a multi-file upload and an add-photo request. Drops that change the
 * order send the new key order to the server. Both paths finish by invalidating viewModel.glue,
 * and a successful add also arms a second invalidation for when navigation reaches mainFragment.
 */
package com.galleza.moca

import androidx.core.view.ViewCompat
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.galleza.imagepipeline.ImageOptimizer
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentUserAlbumBinding
import com.galleza.moca.http.ApiUserAddPhotoList
import com.galleza.moca.http.ApiUserUpdatePhotoPosList
import com.galleza.moca.networkretrofit.UploadType
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.ellipsize
import com.galleza.moca.util.optimizeEasy
import com.galleza.moca.util.reqSupervisorScope
import com.galleza.moca.util.safeShow
import com.galleza.moca.util.trimSpecialChars
import com.galleza.moca.viewmodel.UserInfoViewModel
import com.galleza.moca.voice.widget.UploadProgressDialog
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import app.api.PhotoApi
import app.date.AbsMediaBean
import app.date.ownerLifecycleJob
import app.date.viewLifecycleJob as ownerViewJob
import app.lib.core.network.RequestCallback
import i.j.d.network.UploadResult
import app.common.biz.photo.checkPhotoListSame
import app.common.biz.widget.drag.DragConfig
import app.common.biz.widget.drag.DragPhotoDispatcher
import app.common.biz.widget.drag.DragPhotoHolder
import base.view.window.system.bar.StatusBarUtils
import app.autotrack.ViewBindingProperty
import app.util2.DialogUtils
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard as FastClickUtils
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.repository.user.UserModelRepository
import app.ui.toast.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Album screen fragment. viewModel.isWatchOther switches between read-only viewing of another
 * user's album and editing the viewer's own.
 */
class UserAlbumFragment : BaseFragment(R.layout.fragment_user_album) {
    private val binding: FragmentUserAlbumBinding by ViewBindingProperty(FragmentUserAlbumBinding::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching it to the container; the fragment manager
        // attaches the returned view.
        return inflater.inflate(R.layout.fragment_user_album, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { StatusBarUtils.setDarkStatusBar(it, true) }
        binding.statusBarGuideline.setGuidelineBegin(view.getStatusBarHeight())
        // A fresh list is made for each view. The same instance is handed to the drag dispatcher,
        // DragConfig and the adapter, so later updates must change it in place rather than replace
        // it.
        userPhotoList = arrayListOf()
        // onDrop compares the order after the drag with the snapshot in startDragPhotoList taken
        // at long press. It sends a position update only when the two differ, so a drag that ends
        // where it started makes no request.
        val dispatcher by lazy {
            object : DragPhotoDispatcher<UserPhotoEntity>() {
                override fun onDrop() {
                    super.onDrop()
                    if (!checkPhotoListSame(userPhotoList, startDragPhotoList)) {
                        updatePhotoPos()
                    }
                }
            }
        }
        // Dragging is set up only for the viewer's own album. The adapter still receives the
        // dispatcher, but it registers long-click listeners, which start drags, only in the same
        // case.
        if (!viewModel.isWatchOther) {
            dispatcher.initialize(
                binding.photoFloatParentView,
                requireContext(),
                binding.userPhotoRecyclerView,
                userPhotoList,
                DragConfig(userPhotoList)
            )
        }
        // The non-null assertion throws if the fragment has no context, which cannot happen this
        // late in onViewCreated.
        userPhotoAdapter = context?.let { UserPhotoAdapter(it, dispatcher, userPhotoList) }!!

        binding.userPhotoRecyclerView.apply {
            layoutManager = SafeGridLayoutManager(this@UserAlbumFragment.context, 3)
            // Three columns with 8dp horizontal and 15dp vertical spacing; GridSpacingDecoration
            // converts and spreads these values.
            addItemDecoration(UserAlbumFragment.GridSpacingDecoration(3, 8, 15))
            adapter = userPhotoAdapter
        }

        // The empty view follows every emission. The shared list is rebuilt only when the new
        // album is empty or differs from what is shown. The upload button hides at 9 photos, the
        // album limit that toAlum also uses.
        viewModel.album.observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    binding.userInfoEmptyView.visibility = if (it.isEmpty()) View.VISIBLE else
                        View.INVISIBLE
                    // An empty album always takes this branch, so an empty emission still clears
                    // any local entries added by the picker.
                    if (it.isEmpty() || !checkPhotoListSame(it, userPhotoList)) {
                        userPhotoList.clear()
                        userPhotoList.addAll(it)
                        userPhotoAdapter.notifyDataSetChanged()
                        if (!viewModel.isWatchOther) binding.btnUploadPhoto.visibility =
                            if (userPhotoList.size >= 9) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
        )

        binding.barBack.let {
            it.setOnClickListener { clickedView ->
                if (FastClickUtils.isFastClick(clickedView)) return@setOnClickListener
                GlobalScope.launch(Dispatchers.Main) {
                    findNavController().navigateUp()
                }.ownerViewJob(clickedView)
            }
        }

        // Registered here and removed in onDestroyView. Without the removal, the NavController
        // would keep calling a listener whose fragment view is gone.
        findNavController().addOnDestinationChangedListener(mDestinationChangedListener)

        // Hidden until the album observer runs. LiveData delivers only once the view lifecycle has
        // started, which is after this method returns. When viewing someone else's album, nothing
        // makes it visible again.
        binding.btnUploadPhoto.visibility = View.INVISIBLE
        binding.btnUploadPhoto.setOnClickListener {
            if (FastClickUtils.isFastClick(it)) return@setOnClickListener
            // Both storage permissions are needed. If either is missing, both are requested, and
            // onRequestPermissionsResult opens the picker when they are granted.
            GlobalScope.launch(Dispatchers.Main) {
                val activity = activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        requestPermissions(
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            permissionRequestCode
                        )
                    } else {
                        toAlum()
                    }
                }
            }.ownerViewJob(it)
        }

        if (viewModel.isWatchOther) {
            viewModel.userInfo.observe(
                viewLifecycleOwner,
                Observer {
                    // The other user's nickname is trimmed of special characters, shortened to 12
                    // characters, then joined with the localized album suffix.
                    binding.barTitle.text = "${it.nick.trimSpecialChars().ellipsize(12)}${GlobalContext.getString(R.string.app_his_album)}"
                }
            )
        } else {
            binding.barTitle.text = GlobalContext.getString(R.string.app_m_album)
            binding.tvUserPhotoTips.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the most recently created picker dialog so onDestroyView can dismiss it. Exceptions
     * from dismissing are swallowed there.
     */
    private var mediaPickDialog: MediaPickDialog? = null
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            mediaPickDialog?.dismiss()
        } catch (e: Exception) {
        }
        findNavController().removeOnDestinationChangedListener(mDestinationChangedListener)
    }

    /**
     * Set after a photo is added successfully. It is consumed the next time navigation reaches
     * mainFragment, which then invalidates the photos once more and clears the flag so this
     * happens only once per add.
     */
    private var refreshPending = false
    private val mDestinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.mainFragment) {
                if (refreshPending) {
                    refreshPending = false
                    refreshGlue()
                }
            }
        }

    /**
     * Must match the code passed to requestPermissions so the result is recognized.
     */
    private val permissionRequestCode = 120
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> {
                // The loop stops at the first denied permission. If the system would no longer
                // show a rationale for it, the user is told the permission is denied permanently.
                // activity is cast without a null check, so the fragment must still be attached
                // here.
                var allGranted = true
                for (index in permissions.indices) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity as Activity,
                                permissions[index]
                            )
                        ) {
                            ToastUtil.showToastShort(GlobalContext.getString(R.string.user_album_permission_denied_for_ever))
                        }
                        allGranted = false
                        break
                    }
                }
                // If the result arrays are empty, the loop never runs and the picker still opens.
                if (allGranted) {
                    toAlum()
                }
            }
        }
    }

    private fun toAlum() {
        // The picker limit is the space left under the 9-photo cap; for example, 4 existing photos
        // allow up to 5 more.
        mediaPickDialog = MediaPickDialog.create(
            activity as BaseActivity,
            (9 - userPhotoList.size),
            SupportMediaType.IMAGE
        ) { mediaList, _ ->
            mediaPickDialog?.dismiss()
            userPhotoList.addAll(
                mediaList.map {
                    // Picked images are shown at once from their local file URLs. Status 1 keeps
                    // the in-review label hidden, because the adapter shows it only for status 0.
                    UserPhotoEntity().apply {
                        url = "file://${it.path}"
                        status = 1
                    }
                }
            )
            binding.userInfoEmptyView.visibility =
                if (userPhotoList.isEmpty()) View.VISIBLE else View.INVISIBLE
            binding.btnUploadPhoto.visibility =
                if (userPhotoList.size >= 9) View.INVISIBLE else View.VISIBLE
            userPhotoAdapter.notifyDataSetChanged()
            // Upload starts only after the local list, button and empty view are updated, so the
            // grid reflects the pick even if the upload later fails.
            uploadImage(mediaList)
        }
        mediaPickDialog?.safeShow(activity)
    }

    private fun uploadImage(imageList: List<AbsMediaBean>) {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val uploadDialog = UploadProgressDialog(activity)
        uploadDialog.show()
        // The upload fraction is truncated to an integer and capped at 100; for example, 42.9
        // shows 42 and 130.0 shows 100.
        val progressLis = { _: Long, _: Long, fraction: Float, _: Long ->
            val value = fraction.toInt().coerceAtMost(100)
            uploadDialog.updateProgress(value)
        }
        val uploadImageList = imageList.map { it.path }
        // Optimization runs off the main thread. An exception from any image leaves stringList
        // null, which the main-thread block reports as a service error.
        GlobalScope.launch(Dispatchers.IO) {
            var stringList: List<String>? = null
            try {
                stringList = uploadImageList.map {
                    ImageOptimizer.optimizeEasy(it)
                }
            } catch (ex: Exception) {
            }

            GlobalScope.launch(Dispatchers.Main) {
                // If the fragment view is gone by now, the dialog is only dismissed and nothing is
                // uploaded.
                if (view == null) {
                    DialogUtils.safeDismiss(uploadDialog)
                } else if (stringList.isNullOrEmpty()) {
                    ToastUtil.showToastShort(GlobalContext.getString(R.string.service_error_msg))
                    DialogUtils.safeDismiss(uploadDialog)
                } else {
                    UploadType.IMAGE.uploadMultiFile(
                        { resultList: List<UploadResult> ->
                            val first = resultList.firstOrNull()
                            // Success is judged only by the first result. When that result
                            // succeeds, every successfully uploaded file is sent to the add-photo request.
                            if (first != null && first.isSuccess) {
                                addPhoto(
                                    uploadDialog,
                                    ApiUserAddPhotoList(resultList.filter { it.isSuccess }.map { it.urlOrEmpty })
                                )
                            } else {
                                ToastUtil.showToastShort(GlobalContext.getString(R.string.service_error_msg))
                                DialogUtils.safeDismiss(uploadDialog)
                            }
                        },
                        progressLis,
                        stringList!!.toTypedArray()
                    ).ownerLifecycleJob(viewLifecycleOwner)
                }
            }
        }.ownerLifecycleJob(this)
    }

    /**
     * Binds UserPhotoEntity items into draggable holders. Each bind also installs the click and
     * long-click listeners for its position.
     */
    private inner class UserPhotoAdapter(
        var context: Context,
        val dispatcher: DragPhotoDispatcher<UserPhotoEntity>,
        var photoList: List<UserPhotoEntity>?
    ) : RecyclerView.Adapter<DragPhotoHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DragPhotoHolder {
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.layout_user_photo_list_item, parent, false)
            return PhotoViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: DragPhotoHolder, position: Int) {
            if (holder is PhotoViewHolder) {
                photoList?.let { photoList ->
                    holder.imageView.setImageURI(photoList[position].url)
                    // Status 0 marks a photo as in review and shows the label; any other status
                    // hides it.
                    holder.inReviewView.visibility =
                        if (photoList[position].status == 0) View.VISIBLE else View.GONE
                    if (!viewModel.isWatchOther) {
                        holder.imageView.setOnLongClickListener { longClickedView ->
                            GlobalScope.launch(Dispatchers.Main) {
                                if (holder.adapterPosition == photoList.size) {
                                    if (photoList.size >= 9) {
                                        startDragPhotoList.clear()
                                        startDragPhotoList.addAll(userPhotoList)
                                        dispatcher.onTouch(holder)
                                    }
                                } else {
                                    // The list is copied before the drag starts so onDrop has the
                                    // pre-drag order to compare against.
                                    startDragPhotoList.clear()
                                    startDragPhotoList.addAll(userPhotoList)
                                    dispatcher.onTouch(holder)
                                }
                            }.ownerViewJob(longClickedView)
                            return@setOnLongClickListener true
                        }
                    }
                    holder.imageView.setOnClickListener {
                        // The cast holds because the adapter is built with userPhotoList, an
                        // ArrayList. The viewer receives the whole list and the tapped position.
                        UserPhotoContentActivity.IntentLauncher(
                            context,
                            photoList as ArrayList<UserPhotoEntity>,
                            position,
                            viewModel.isWatchOther
                        ).start()
                    }
                }
            }
        }

        /**
         * A null list is treated as empty.
         */
        override fun getItemCount() = photoList?.size ?: 0

        /**
         * Looks up the image and in-review views once per holder; requireViewById throws if the
         * item layout lacks either id.
         */
        inner class PhotoViewHolder(itemView: View) : DragPhotoHolder(itemView) {
            var imageView: SafetySimpleDraweeView =
                ViewCompat.requireViewById(itemView, R.id.userPhotoImageItem)
            var inReviewView: TextView = ViewCompat.requireViewById(itemView, R.id.userPhotoInReview)
        }
    }

    /**
     * Registers the uploaded URLs with the server. A success toast also arms refreshPending. A
     * failure shows the server message or a local fallback. reqBack dismisses the progress dialog
     * and invalidates the photos.
     */
    private fun addPhoto(loading: UploadProgressDialog, photoList: ApiUserAddPhotoList) {
        reqSupervisorScope(
            PhotoApi::class.java,
            {
                // Inside this block, addPhoto with a single argument resolves to the PhotoApi
                // call, not to this two-parameter method.
                addPhoto(photoList)
            },
            success = {
                ToastUtil.showToastShort(GlobalContext.getString(R.string.user_album_add_pic_success))
                refreshPending = true
            },
            fail = {
                ToastUtil.showToastShort(it.errorMsg ?: GlobalContext.getString(R.string.user_album_add_pic_failed))
            },
            reqBack = RequestCallback {
                DialogUtils.safeDismiss(loading)
                refreshGlue()
            }
        )
    }

    /**
     * Sends the current order as a list of photo keys. On success the order is saved to the
     * repository and posted to album. On failure the photos are invalidated so a reload can
     * replace the local order.
     */
    private fun updatePhotoPos() {
        reqSupervisorScope(
            PhotoApi::class.java,
            {
                // The one-argument updatePhotoPos here is the PhotoApi method, not this
                // parameterless one.
                updatePhotoPos(ApiUserUpdatePhotoPosList(userPhotoList.map { it.key }))
            },
            success = {
                ToastUtil.showToastShort(GlobalContext.getString(R.string.user_album_pos_change_success))
                UserModelRepository.get().photoRepository
                    .saveAlbum(viewModel.userId, userPhotoList)
                viewModel.album.postValue(userPhotoList)
            },
            fail = {
                ToastUtil.showToastShort(it.errorMsg ?: GlobalContext.getString(R.string.user_album_pos_change_failed))
                refreshGlue()
            }
        )
    }

    /**
     * Asks viewModel.glue to invalidate its photos. Called after an add, after a failed reorder,
     * and when returning to mainFragment with refreshPending set.
     */
    private fun refreshGlue() {
        viewModel.glue.invalidatePhotos()
    }

    private lateinit var userPhotoAdapter: UserPhotoAdapter
    private lateinit var userPhotoList: ArrayList<UserPhotoEntity>
    /**
     * Snapshot of the album order taken at each long press; only onDrop reads it.
     */
    private val startDragPhotoList by lazy { arrayListOf<UserPhotoEntity>() }
    /**
     * Shared with the activity. The factory throws, so the activity must already hold a
     * UserInfoViewModel before viewModel is first read here, or an IllegalStateException is
     * raised.
     */
    val viewModel: UserInfoViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                throw IllegalStateException("parentViewModel does not init")
            }
        }
    }

    /**
     * Spreads spacing across a grid so that visible gaps are equal and there is no gap at the
     * outer edges. Spacing values are given in dp and doubled after conversion to pixels.
     */
    class GridSpacingDecoration(
        private val spanCount: Int,
        horizontalSpacing: Int,
        verticalSpacing: Int
    ) : RecyclerView.ItemDecoration() {
        private val horizontalSpacing = horizontalSpacing.dpToPx() * 2
        private val verticalSpacing = verticalSpacing.dpToPx() * 2
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The adapter must be attached, or the non-null assertion throws.
            val itemCount = parent.adapter!!.itemCount
            val position = parent.getChildAdapterPosition(view)
            // Example with spanCount 3 and 30px vertical spacing: the first row gets top 0 and
            // bottom 10, middle rows get 5 and 5, and the last row gets 10 and 0. Each gap between
            // rows is therefore 15. The first-row check runs before the last-row check, so a
            // single row gets a top of 0.
            when {
                isFirstRow(position) -> outRect.top = 0
                isLastRow(position, itemCount) -> outRect.top = verticalSpacing / spanCount
                else -> outRect.top = verticalSpacing / (spanCount * 2)
            }
            when {
                // Same scheme across columns. With 16px horizontal spacing, the left column gets
                // left 0 and right 5, the middle column 2 and 2, and the right column 5 and 0,
                // giving gaps of 7.
                isFirstColumn(position) -> outRect.left = 0
                isLastColumn(position) -> outRect.left = horizontalSpacing / spanCount
                else -> outRect.left = horizontalSpacing / (spanCount * 2)
            }
            when {
                // The bottom checks run in the opposite order from the top checks, so a grid with
                // a single row gets a bottom of 0.
                isLastRow(position, itemCount) -> outRect.bottom = 0
                isFirstRow(position) -> outRect.bottom = verticalSpacing / spanCount
                else -> outRect.bottom = verticalSpacing / (spanCount * 2)
            }
            when {
                isLastColumn(position) -> outRect.right = 0
                isFirstColumn(position) -> outRect.right = horizontalSpacing / spanCount
                else -> outRect.right = horizontalSpacing / (spanCount * 2)
            }
        }

        /**
         * Rounds the row count up; for example, 7 items in 3 columns give 2 full rows plus 1,
         * which is 3.
         */
        private fun getRowCount(itemCount: Int) =
            itemCount / spanCount + if (itemCount % spanCount == 0) 0 else 1

        /**
         * True for positions inside the last row's span; for 7 items in 3 columns, positions 6 to
         * 8 count, and only 6 exists.
         */
        private fun isLastRow(position: Int, itemCount: Int) =
            getRowCount(itemCount).let { rowCount ->
                position >= (rowCount - 1) * spanCount && position < rowCount * spanCount
            }

        private fun isFirstRow(position: Int) = position < spanCount
        private fun isFirstColumn(position: Int) = position % spanCount == 0
        /**
         * With 3 columns, positions 2, 5 and 8 are in the last column.
         */
        private fun isLastColumn(position: Int) = (position + 1) % spanCount == 0
    }
}
