package lib.app.guide.page

import android.view.View
import com.galleza.guideview.model.HighLight

/**
 * One step of a guide: the views it highlights, each with the tips shown beside it.
 */
class GuidePage private constructor() {

    val highLights = mutableListOf<Pair<HighLight, RelativeGuide?>>()

    fun addHighLight(view: View, shape: HighLight.Shape, padding: Int, relativeGuide: RelativeGuide?): GuidePage {
        // A null relativeGuide gives a highlight with no tips beside it. Padding is stored as a
        // float but given in whole pixels.
        highLights.add(HighLight(view, shape, padding.toFloat()) to relativeGuide)
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance() = GuidePage()
    }
}
