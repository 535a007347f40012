/*
 * Groups media items under an id and exposes the count, cover and list as LiveData. Merging in
 * another group updates these values.
 */
package app.date

import androidx.lifecycle.MutableLiveData

class MediaGroup(val groupId: String, private val medias: MutableList<AbsMediaBean>) {
    var firstPath: String = ""
    private var cover: String = ""
    private var count: Int = medias.size
    var countLiveData: MutableLiveData<Int>
        private set
    val coverLiveData: MutableLiveData<String>
    val mediasLiveData: MutableLiveData<MutableList<AbsMediaBean>>

    init {
        // firstPath takes the albumId of the first item, not its path, and stays fixed after
        // construction.
        firstPath = if (medias.isNotEmpty()) medias[0].albumId else ""
        cover = if (medias.isNotEmpty()) medias[0].cover ?: "" else ""
        countLiveData = MutableLiveData(count)
        coverLiveData = MutableLiveData(cover)
        mediasLiveData = MutableLiveData(medias)
    }

    fun merge(other: MediaGroup) {
        (other.medias - medias).let { medias.addAll(it) }
        count = medias.size;

        val oldCover = cover
        cover = if (medias.isNotEmpty()) medias[0].cover ?: "" else ""
        // The cover is posted only when it changes, while the count and list are posted on every
        // merge, even when nothing was added.
        if (cover != oldCover) {
            coverLiveData.postValue(cover)
        }
        countLiveData.postValue(count)
        // The same mutable list instance is posted, so observers see later merges applied to the
        // list they already hold.
        mediasLiveData.postValue(medias);
    }
}
