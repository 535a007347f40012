/*
 * Shows a user's profile header: nickname, description, online status, an identity badge, a
 * horizontal photo album and a wrapping row of base-info chips. Construction inflates the binding,
 * connects the album adapter's clicks to the UserInfoListener and sets up a Flexbox layout for the
 * chips. After that, callers push data in through the setters, which only change views. The view
 * is its own LifecycleOwner: it marks RESUMED when attached to a window and STARTED when detached,
 * and setBaseInfo runs its work on lifecycleScope. The top-level inflateBinding finds the
 * generated binding's static inflate method by reflection.
 */
package com.galleza.moca.view.user_info

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.moca.R
import com.galleza.moca.databinding.ViewUserInfoBinding
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.verify.UserVerifyActivity
import com.galleza.moca.util.gson
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.internal.LinkedTreeMap
import com.quavatro.ingkee.mechanism.config.InkeConfig
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.date.lifecycleScope
import app.date.viewLifecycleJob
import com.galleza.moca.util.resolveColor as asColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserInfoView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attr, defStyleAttr), LifecycleOwner {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout. It must stay declared above init, because property initializers and init
     * blocks run in declaration order and init reads binding.
     */
    private val binding = inflateBinding<ViewUserInfoBinding>(LayoutInflater.from(context), this, true)

    /**
     * Starts out INITIALIZED and is moved only by onAttachedToWindow and onDetachedFromWindow.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    var listener: UserInfoListener?=null
    var mAlumAdapter: UserAlumAdapter? = null
    var mBaseInfoAdapter: UserBaseInfoAdapter? = null

    /**
     * Maps profile keys to localized labels; "living", "house" and "car" map to empty labels.
     */
    val properties = mapOf(
        "location" to context.getString(R.string.user_location),
        "height" to context.getString(R.string.user_height),
        "weight" to context.getString(R.string.user_weight),
        "marital" to context.getString(R.string.user_marital),
        "appointment" to context.getString(R.string.user_hobby),
        "living" to "", "house" to "", "car" to ""
    )

    init {

        mAlumAdapter = UserAlumAdapter(context)
        binding.rc.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rc.adapter = mAlumAdapter
        // The listener field is read when a click happens, not when this is wired, so a listener
        // set after construction still receives clicks; while it is null, clicks are dropped.
        mAlumAdapter?.setListener(object : UserAlumAdapter.OnPhotoActionListener {
            override fun onPhotoClick(list: ArrayList<UserPhotoEntity>, position: Int) {
                listener?.onAlumClick(list, position)
            }

            override fun onAddClick() {
                listener?.onMoreClick()
            }
        })

        // Chips fill each row left to right and wrap onto new rows. Nested scrolling is turned off
        // so this list does not scroll on its own inside an enclosing scroller.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.flexInfo.layoutManager = layoutManager
        binding.flexInfo.isNestedScrollingEnabled = false
        mBaseInfoAdapter = UserBaseInfoAdapter(context)
        binding.flexInfo.adapter = mBaseInfoAdapter

    }
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    /**
     * The album title is updated only for a non-empty list; for example, three photos give the
     * title string followed by "(3)", while an empty list keeps the old title. On another user's
     * profile (watchOther) a null or empty list hides the section. On one's own profile the
     * section is always shown, and null is passed on as an empty list.
     */
    fun updateAlumList(list: List<UserPhotoEntity>?, watchOther: Boolean, tid: Int){
        mAlumAdapter?.setWatchInfo(watchOther, tid)

        if(!list.isNullOrEmpty()){
            binding.tvAlum.text = GlobalContext.getString(R.string.moca_user_profile_03) + "(" + list.size + ")"
        }

        if(watchOther){
            if(list.isNullOrEmpty()){
                toggleAlumVisibility(false)
            }else{
                toggleAlumVisibility(true)
                mAlumAdapter?.setPhotos(list)
            }
        } else{
            toggleAlumVisibility(true)
            mAlumAdapter?.setPhotos(list ?: ArrayList())
        }
    }

    /**
     * With authentication 1 the badge is always shown. Its icon depends on the cached current
     * user's gender: when watchOther is true, gender 0 picks icon_identity_boy2; when it is false,
     * gender 0 picks icon_identity_girl2. A missing cached user compares unequal to 0. Any other
     * value hides the badge for others' profiles, or shows the "1" icons plus a click handler on
     * one's own.
     */
    fun setAuth(authentication: Int, watchOther: Boolean){
        when(authentication){
            1 -> {
               binding.ivAuth.visibility = View.VISIBLE
                if(watchOther) {
                    binding.ivAuth.setImageResource(if (UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender == 0) R.drawable.icon_identity_boy2 else R.drawable.icon_identity_girl2)
                } else {
                    binding.ivAuth.setImageResource(if (UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender == 0) R.drawable.icon_identity_girl2 else R.drawable.icon_identity_boy2)
                }
            }
            else -> {
                if(watchOther){
                    binding.ivAuth.visibility = View.GONE
                } else {
                    binding.ivAuth.visibility = View.VISIBLE
                    if(UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender == 0) binding.ivAuth.setImageResource(R.drawable.icon_identity_girl1) else binding.ivAuth.setImageResource(R.drawable.icon_identity_boy1)
                    binding.ivAuth.setOnClickListener{
                        // Repeated clicks on the same view in quick succession are ignored by
                        // ClickGuard before anything is launched.
                        if (ClickGuard.isFastClick(it)) {
                            return@setOnClickListener
                        }
                        // The job is tied to the clicked view
                        GlobalScope.launch(Dispatchers.Main) {
                            UserVerifyActivity.Builder(context).build()
                        }.viewLifecycleJob(it)
                    }
                }
            }
        }

    }


    /**
     * A single chip: key tells the kind of chip, text is what is shown, and the image comes from
     * either a drawable resource (src) or a url; both image fields default to null.
     */
    data class InfoItem(val key: String, val text: String, @DrawableRes val src: Int?=null, val url: String?=null)

    fun setBaseInfo(user: UserModelEntity, uid:String){

        /**
         * Parsing and list building run on Dispatchers.Default. A parse exception is logged only
         * in debug builds, and it, or a null result, yields an empty map.
         */
        lifecycleScope.launch(Dispatchers.Default) {
            val signs: Map<*, *> =
                try {
                    gson.fromJson(user.rawString, LinkedTreeMap::class.java)
                } catch (e: Exception) {
                    if (InkeConfig.isDebugPkg) {
                        Logger.info(e.toString())
                    }
                    null
                } ?: emptyMap<Any?, Any?>()
            // Chips are added in a fixed order. For gender 1, age 25 and a flag url the list is
            // [male "25" icon_m, country_flag with the location text and the flag url]. Gender
            // values other than 0 or 1 add no age chip, and a blank flag adds no country chip.
            val flow = ArrayList<InfoItem>()
            val gender = GlobalContext.getString(if (user.gender == 1) R.string.gender_male else R.string.gender_female)
            val age = user.age().toString()
            val num = "ID:$uid"
            if(user.gender == 0){
                flow.add(InfoItem("female", age, R.drawable.icon_w))
            } else if(user.gender == 1){
                flow.add(InfoItem("male", age, R.drawable.icon_m))
            }

            if(!user.country_flag.isNullOrBlank()){
                flow.add(InfoItem("country_flag", user.location, url = user.country_flag))
            }

            // Child coroutine of the Default one, switched to Main because the adapter and its
            // views must be changed on the main thread.
            launch(Dispatchers.Main) {
                mBaseInfoAdapter?.setItems(flow)
            }
        }
    }

    /**
     * The album title and its list are always shown or hidden together.
     */
    fun toggleAlumVisibility(isShow: Boolean){
        binding.tvAlum.visibility = if(isShow) View.VISIBLE else View.GONE
        binding.rc.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching moves the lifecycle straight to RESUMED, so observers of this view's lifecycle
        // run only while it is attached.
        lifecycleRegistry.markState(Lifecycle.State.RESUMED)
    }

    override fun onDetachedFromWindow() {
        // The state is lowered before super's detach work runs.
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
        super.onDetachedFromWindow()
    }

    fun setName(name: String){
        binding.tvNickName.text = name
    }


    /**
     * A null or blank description shows the moca_user_profile_06 string; otherwise the trimmed
     * text is shown.
     */
    fun setDes(des: String?){
        if(des.isNullOrBlank().not()){
            binding.tvDes.text = des!!.trim() ?: "我还没填写内心独白"
        } else {
            binding.tvDes.text = GlobalContext.getString(R.string.moca_user_profile_06)
        }
    }

    fun setID(id:String){

    }

    /**
     * A null or blank name hides the label; otherwise it shows the name after the "昵称: " prefix.
     */
    fun setNick(name: String?){
        if(name.isNullOrBlank()){
            binding.tvNick.visibility = View.GONE

        } else {
            binding.tvNick.visibility = View.VISIBLE
            binding.tvNick.text = "昵称: $name" ?: ""
        }
    }

    /**
     * Writes the same tvNickName view as setName.
     */
    fun setNickName(name: String){
        binding.tvNickName.text = name
    }

    /**
     * 0 离线
     * 1 通话中
     * 2 直播中
     * 3 在线
     * 4 隐身
     */
    fun setOnlineStatus(status: Int?){
        // A null status, or any value outside 0 to 4, matches no branch and leaves the views as
        // they are. Colors for 0 to 2 are parsed from hex literals, while 3 and 4 resolve color
        // resources through asColor.
        when(status){
            0 -> {
                binding.ivDot.setImageResource(R.drawable.ball_gray)
                binding.tvOnlineStatus.setTextColor(Color.parseColor("#999999"))
                binding.tvOnlineStatus.text =  GlobalContext.getString(R.string.moca_call_leave)
                binding.liveStatus.visibility = View.GONE
            }
            1 -> {
                binding.ivDot.setImageResource(R.drawable.ball_green)
                binding.tvOnlineStatus.setTextColor(Color.parseColor("#31E3B2"))
                binding.tvOnlineStatus.text = GlobalContext.getString(R.string.moca_call_broadcasting)
                binding.liveStatus.visibility = View.GONE
            }
            2 -> {
                binding.ivDot.setImageResource(R.drawable.ball_green)
                binding.tvOnlineStatus.setTextColor(Color.parseColor("#31E3B2"))
                binding.tvOnlineStatus.text = GlobalContext.getString(R.string.moca_call_live)
                binding.liveStatus.visibility = View.GONE
            }
            3 -> {
                binding.ivDot.setImageResource(R.drawable.ball_orange)
                binding.tvOnlineStatus.setTextColor(R.color.color_FEA520.asColor())
                binding.tvOnlineStatus.text = GlobalContext.getString(R.string.moca_call_online)
                binding.liveStatus.visibility = View.GONE
            }
            // Status 4 hides the dot and shows liveStatus, which plays the anim_hide drawable
            // through a Fresco controller, loaded by resource URI with auto-play on.
            4 -> {
                binding.ivDot.visibility = View.GONE
                binding.liveStatus.visibility = View.VISIBLE
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(UriUtil.getUriForResourceId(R.drawable.anim_hide))
                    .setAutoPlayAnimations(true)
                    .build()
                binding.liveStatus.controller = controller
                binding.tvOnlineStatus.setTextColor(R.color.color_hidden.asColor())
                binding.tvOnlineStatus.text = GlobalContext.getString(R.string.moca_call_hide)
            }

        }
    }

    /**
     * The divider and the referrer label are always hidden or shown together; a name such as "abc"
     * is shown as "Guild:abc".
     */
    fun setReferrer(nick: String?){
        if(nick.isNullOrBlank()){
            binding.tvDivider.visibility = View.GONE
            binding.tvRefer.visibility = View.GONE
        } else {
            binding.tvRefer.visibility = View.VISIBLE
            binding.tvDivider.visibility = View.VISIBLE
            binding.tvRefer.text = "Guild:$nick"
        }
    }

    fun setUid(id: Int){
        // For example, 42 is shown as "ID:42".
        binding.tvUserId.text = "ID:" + id.toString()
    }

    fun setUserInfoViewListener(listener: UserInfoListener) {
        this.listener = listener
    }

    /**
     * onAlumClick receives the adapter's whole photo list and the index tapped; onMoreClick is
     * raised by the adapter's add action.
     */
    interface UserInfoListener {
        fun onAlumClick(list: ArrayList<UserPhotoEntity>, position: Int)
        fun onMoreClick()
    }
}

/** Inflates a view binding through its generated static inflate method. */
private inline fun <reified T : Any> inflateBinding(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): T =
    try {
        // First looks for the three-argument static inflate(inflater, parent, attachToParent). If
        // the binding class does not declare it, it falls back to inflate(inflater, parent), and
        // attachToParent is then not passed on. If neither method exists, the second
        // NoSuchMethodException propagates.
        T::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, attachToParent) as T
    } catch (e: NoSuchMethodException) {
        // Fall back to the two-argument inflate(inflater, parent)
        T::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            .invoke(null, inflater, parent) as T
    }
