/*
 * Concrete media bean that adds a media type, an orientation (default -1) and a mutable coverUrl;
 * cover reads coverUrl on each access, so reassigning coverUrl changes cover.
 */
package app.date

class MediaImage(
    id: String, path: String, dateAdd: String,
    albumId: String, albumName: String,
    val mediaType: String? = null,
    /**
     * 图片的旋转角度
     */
    val orientation: Int = -1,
    coverUrl: String = ""
) : AbsMediaBean(
    id, path, dateAdd, albumId, albumName
) {
    override val cover: String
        get() = coverUrl
    var coverUrl: String

    init {
        this.coverUrl = coverUrl
    }
}
