package lib.core.app.banner

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.RouterComponent
import com.galleza.moca.bean.BannerContent
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * The banner's pages: each shows its picture, and a tap follows its jump link, tagged with the
 * page [from] the banner stands on.
 */
class BannerAdapter(private val from: String) : BaseBannerAdapter<BannerContent, BannerAdapter.ViewHolder>() {

    class ViewHolder(val image: SafetySimpleDraweeView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SafetySimpleDraweeView(parent.context).apply {
            /**
             * Each page fills the banner.
             */
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })

    override fun bindData(holder: ViewHolder, data: BannerContent, position: Int) {
        holder.image.setImageURI(data.pic)
        holder.image.setOnClickListener {
            // Routing needs an Activity; a tap in any other context does nothing.
            val activity = it.context as? Activity ?: return@setOnClickListener
            // A blank jump link makes the picture inert.
            if (data.jmp_url.isBlank()) return@setOnClickListener
            // The parameter is appended, not replaced, so a link that already has a from parameter
            // ends with two. For example, a=1 becomes a=1&from=home.
            val link = Uri.parse(data.jmp_url).buildUpon().appendQueryParameter("from", from).build().toString()
            RouterComponent.routeToLink(activity, link)
        }
    }
}
