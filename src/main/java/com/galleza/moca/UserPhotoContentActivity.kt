/*
 * Shows a full-screen, swipeable viewer for a list of user photos passed in by intent, with an
 * optional delete flow. IntentLauncher packs the list, the start index and a watch-other flag into
 * extras. onCreate checks the list and defers to showContent, which builds a
 * UserPhotoContentImageView around a ViewPager whose adapter creates one PhotoViewFragment per
 * photo, loading its URL with Fresco into a zoomable view. Deleting sends the current index to
 * PhotoApi, removes the entry from the repository and from the adapter, and updates the "n/total"
 * label. The viewer closes once no photos are left. The adapter holds the same ArrayList instance
 * as the activity's content, so removals shrink both.
 */
package com.galleza.moca


import androidx.core.view.ViewCompat
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import lib.app.base.ui.activity.config.StatusBarStyle
import base.view.window.system.bar.StatusBarUtils
import app.home.Dismissible
import app.api.PhotoApi
import app.jobs.view.binding.bindToView
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.zoom.zoomable.DoubleTapGestureListener
import com.facebook.zoom.zoomable.ZoomableDraweeView
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ViewUserinfoContentPhotoBinding
import com.galleza.moca.http.ApiUserDeletePhotoBean
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.reqWithScope as reqWithActivity
import com.galleza.moca.repository.user.UserModelRepository
import com.quavatro.ingkee.base.ui.viewpager.InkeViewPager
import androidx.fragment.app.FragmentStatePagerAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentStatus = true)
class UserPhotoContentActivity : BaseActivity(), Dismissible.DismissListener {

    /**
     * Assigned only in the non-empty branch of onCreate; showContent reads it, so it must only be
     * reached from that branch or it throws UninitializedPropertyAccessException.
     */
    private lateinit var content: ArrayList<UserPhotoEntity>

    override fun onDismissed() {
        super.onDismissed()
    }

    override fun onDismiss(): Boolean {
        return super.onDismiss()
    }

    /**
     * Inflates the viewer layout into itself and drives the pager, the index label, and the back
     * and delete buttons. Its context must be a BaseActivity, because the adapter takes that
     * activity's supportFragmentManager.
     */
    class UserPhotoContentImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ): FrameLayout(context, attrs, defStyleAttr), View.OnAttachStateChangeListener {

        private val mViewpager: ViewPager
        private val mAdapter: PhotoPagerAdapter
        private val binding: ViewUserinfoContentPhotoBinding

        init {
            val inflater = LayoutInflater.from(context)
            // falls back to the two-argument inflate when the binding has no attachToParent variant
            binding = try {
                // Invoked with attachToParent set to true, so the inflated views become children
                // of this FrameLayout and need no addView call.
                ViewUserinfoContentPhotoBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, this, true) as ViewUserinfoContentPhotoBinding
            } catch (e: NoSuchMethodException) {
                ViewUserinfoContentPhotoBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, this) as ViewUserinfoContentPhotoBinding
            }
            // The activity is translucent with fitSystemWindows off, so the title bar is pushed
            // below the status bar by that bar's height.
            with(binding.titleBar) {
                val params = layoutParams as MarginLayoutParams
                val value = StatusBarUtils.getStatusBarHeight(context)
                params.topMargin = value
                layoutParams = params
            }
            // Fast repeat clicks are dropped; otherwise dismissal runs in a main-dispatcher
            // coroutine whose job is passed to bindToView with the clicked view.
            binding.imageBack.setOnClickListener {
                if (ClickGuard.isFastClick(it)) {
                    return@setOnClickListener
                }
                GlobalScope.launch(Dispatchers.Main) {
                    dismissOrFinish()
                }.bindToView(it)
            }
            mViewpager = binding.imageViewpager
            mAdapter = PhotoPagerAdapter((context as BaseActivity).supportFragmentManager, 0)
            (mViewpager as InkeViewPager).adapter = mAdapter
            // Registered so that detaching this view dismisses the presenter;
            // onViewDetachedFromWindow unregisters it again.
            addOnAttachStateChangeListener(this)
            mViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {}
                @SuppressLint("SetTextI18n")
                override fun onPageSelected(position: Int) {
                    // Labels are 1-based: position 0 of five photos reads "1/5".
                    binding.tvPhotoIndex.text = "${position + 1}" + "/" + mAdapter.count
                }
            })
        }

        /**
         * The confirming action sits on the negative button. The positive button, labelled cancel,
         * has no listener. The dialog cannot be cancelled by touching outside it.
         */
        private fun confirmDelete() {
            IkAlertDialog.Builder(context).apply {
                setCancelable(false)
                setMessage(resources.getString(R.string.user_pic_delete_pic))
                setPositiveButton(resources.getString(R.string.ik_alert_cancel), null)
                setNegativeButton(resources.getString(com.quavatro.meelivevideo.R.string.confirm), DialogInterface.OnClickListener { dialog, which ->
                    (context as BaseActivity).reqWithActivity(PhotoApi::class.java, {
                        // The request identifies the photo only by its current pager index, not by
                        // its uid or key.
                        deletePhoto(ApiUserDeletePhotoBean(mViewpager.currentItem))
                    }, { it ->
                        dialog.dismiss()
                        // The repository entry is removed by the uid and key of the photo at the
                        // current index. This read happens before the adapter drops that item, so
                        // it still refers to the deleted photo.
                        if (mAdapter.imgList.size > 0) {
                            val item = mAdapter.imgList[mViewpager.currentItem]
                            Logger.info("dev test: 移除一张照片数据 url${item.url} , key:${item.key}")
                            UserModelRepository.get().photoRepository.removeEntity(item.uid, item.key)
                        }
                        // Because the adapter's list is the activity's content list, this removal
                        // also shrinks the list the activity holds.
                        mAdapter.removeImage(mViewpager.currentItem)
                        if (mAdapter.imgList.size == 0) {
                            // Deleting the last photo closes the viewer, through the presenter if
                            // one is set, otherwise by finishing the activity.
                            dismissOrFinish()
                        } else {
                            // After removal the current index may point past the new end. For
                            // example, with three photos and the third one showing, deleting
                            // leaves two; currentItem 2 is not below 2, so the label uses index 1
                            // and reads "2/2".
                            val index = if (mViewpager.currentItem < mAdapter.count) {
                                mViewpager.currentItem
                            } else {
                                mViewpager.currentItem - 1
                            }
                            binding.tvPhotoIndex.text =  "${index + 1}" + "/" + mAdapter.count
                            // Called after the label update, so the pager rebuilds its pages from
                            // the shortened list.
                            mAdapter.notifyDataSetChanged()
                        }
                        ToastUtil.showToastRes(R.string.user_pic_delete_pic_success)
                    }, {
                        // Both failure handlers show the same failure toast and leave the list and
                        // the dialog unchanged.
                        ToastUtil.showToastRes(R.string.user_pic_delete_pic_failed)
                    }, onError = {
                        ToastUtil.showToastRes(R.string.user_pic_delete_pic_failed)
                    })
                })
                show()
            }
        }

        /**
         * Optional. When it is null, closing finishes the hosting Activity instead.
         */
        private var presenter: Dismissible? = null

        fun setPresent(present: Dismissible) {
            this.presenter = present
        }

        /**
         * With no presenter, the context must be an Activity, or the cast throws.
         */
        private fun dismissOrFinish() {
            if (presenter != null) {
                presenter!!.dismiss()
            } else {
                (context as Activity).finish()
            }
        }

        /**
         * Creates a fresh PhotoViewFragment for each position from imgList; getCount follows that
         * list's current size.
         */
        inner class PhotoPagerAdapter : FragmentStatePagerAdapter {
            var imgList: ArrayList<UserPhotoEntity> = ArrayList()

            constructor(fm: FragmentManager, behavior: Int) : super(fm, behavior)

            override fun getCount(): Int {
                return imgList.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                return super.instantiateItem(container, position)
            }

            override fun getItem(position: Int): Fragment {
                val fragment = PhotoViewFragment()
                val bundle = Bundle()
                // The key must match the one PhotoViewFragment.onViewCreated reads. Without it the
                // page stays an empty layout.
                bundle.putParcelable("photoEntity", imgList[position])
                fragment.arguments = bundle
                return fragment
            }

            fun removeImage(i: Int) {
                // An index at or past the end is ignored rather than throwing.
                if (i < imgList.size) imgList.removeAt(i)
            }

            // POSITION_NONE: pages are rebuilt after every data change
            override fun getItemPosition(obj: Any): Int {
                return -2
            }
        }

        override fun onViewAttachedToWindow(v: View) {
            Logger.debug(logMessage("onViewAttachedToWindow()"))
        }

        /**
         * Detaching closes the presenter as well. With no presenter set, only the listener is
         * removed.
         */
        override fun onViewDetachedFromWindow(v: View) {
            Logger.debug(logMessage("onViewDetachedFromWindow()"))
            removeOnAttachStateChangeListener(this)
            presenter?.dismiss()
        }

        /**
         * Hiding uses INVISIBLE, so the button keeps its layout space. When true, no click
         * listener is ever attached, so deletion is unreachable.
         */
        fun setIsWatchOther(isWatchOther: Boolean) {
            if (isWatchOther)
                binding.imageDelete.visibility = View.INVISIBLE
            else
                binding.imageDelete.setOnClickListener {
                    if (ClickGuard.isFastClick(it)) {
                        return@setOnClickListener
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        confirmDelete()
                    }.bindToView(it)
                }
        }

        /**
         * The list is assigned by reference, the pager refreshed, and then the page selected. The
         * label is set directly here; for example, showWhich 2 with four photos reads "3/4".
         */
        fun showImages(imgList: ArrayList<UserPhotoEntity>, showWhich: Int) {
            mAdapter.imgList = imgList
            mAdapter.notifyDataSetChanged()
            mViewpager.currentItem = showWhich
            binding.tvPhotoIndex.text = "${showWhich + 1}" + "/" + mAdapter.count
        }
    }

    /**
     * One page of the pager: a zoomable image for a single UserPhotoEntity taken from its
     * arguments.
     */
    class PhotoViewFragment: Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.view_zoomable_draweeview, container, false)
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val photoEntity =
                arguments?.getParcelable<UserPhotoEntity>("photoEntity")
            // Without the "photoEntity" argument the inflated layout is left as is, with no image
            // loaded.
            if (photoEntity != null) {
                val drawee = ViewCompat.requireViewById<ZoomableDraweeView>(view, R.id.drawee)
                drawee.setIsLongpressEnabled(true)
                drawee.setTapListener(
                    object : DoubleTapGestureListener(drawee) {
                        // A confirmed single tap finishes the host Activity directly and does not
                        // go through the presenter.
                        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                            val act = context
                            if (act is Activity) {
                                act.finish()
                            }
                            return true
                        }
                    })
                // The URL is loaded through a Fresco controller. A fit-centered placeholder shows
                // until the image arrives, and a fade of 0 makes it appear without a transition.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(photoEntity.url)
                    .build()
                drawee.controller = controller
                drawee.hierarchy.setPlaceholderImage(R.drawable.placeholder_image, ScalingUtils.ScaleType.FIT_CENTER);
                drawee.hierarchy.fadeDuration = 0
                val tvCheck = ViewCompat.requireViewById<TextView>(view, R.id.tvCheck)
                // The check label is shown only for photos whose status is 0.
                tvCheck.visibility = if (photoEntity?.status == 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * These keys must match the literal keys IntentLauncher.start writes; "extra_isWatchOther" is
     * used as a literal in both places.
     */
    private val contentExtraKey = "extra_content"
    private val indicatorExtraKey = "extra_indicator"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content: ArrayList<UserPhotoEntity>? = intent.getParcelableArrayListExtra(contentExtraKey)
        // A missing list finishes silently; an empty list shows a "no image" toast before
        // finishing.
        when {
            content == null -> {
                finish()
            }
            content.size <= 0 -> {
                ToastUtil.showToastRes(R.string.feed_big_pic_no_image)
                finish()
            }
            else -> {
                this.content = content
                // Building is deferred to a runnable posted on the decor view, so it runs after
                // onCreate returns. That is why showContent checks isFinishing and isDestroyed
                // first.
                window.decorView.post { showContent() }
            }
        }
    }

    private fun showContent() {
        if (isFinishing || isDestroyed) {
            return
        }
        // The start index defaults to 0. The watch-other flag defaults to true, so the delete
        // button stays hidden unless the caller passes false.
        val indicator = intent.getIntExtra(indicatorExtraKey, 0)
        val contentImageView = UserPhotoContentImageView(this)
        contentImageView.setIsWatchOther(intent.getBooleanExtra("extra_isWatchOther", true))
        // setPresent is never called here, so back and deleting the last photo both finish this
        // activity.
        contentImageView.showImages(content, indicator)
        setContentView(contentImageView)
    }



    /**
     * Starts the viewer with the photo list, the index to open at, and whether the photos belong
     * to another user, which hides deletion.
     */
    class IntentLauncher(private val ctx: Context, private val content: ArrayList<UserPhotoEntity>, private val indicator: Int, private val watchOther: Boolean) {

        fun start() {
            val intent =
                Intent(ctx, UserPhotoContentActivity::class.java)
            intent.putParcelableArrayListExtra("extra_content", content)
            intent.putExtra("extra_indicator", indicator)
            intent.putExtra("extra_isWatchOther", watchOther)
            // An Application context has no task of its own, so NEW_TASK is added before starting
            // the activity.
            if (ctx is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(intent)
        }
    }
}
