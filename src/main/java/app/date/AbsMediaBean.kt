/*
 * Base for media items that holds id, path and album fields and bases identity on id alone; each
 * subclass supplies cover.
 */
package app.date

sealed class AbsMediaBean(id: String, path: String, dateAdd: String, albumId: String, albumName: String) {
    /**
     * 图片id
     */
    val id: String

    /**
     * 图片路径
     */
    val path: String

    /**
     * 相册id
     */
    val albumId: String

    /**
     * 相册名称
     */
    val albumName: String

    /**
     * 设置缩略图的url
     */
    abstract val cover: String?

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        // Because runtime classes are compared, two beans with the same id but of different
        // subclasses are unequal.
        if (obj == null || javaClass != obj.javaClass)
            return false

        val that = obj as AbsMediaBean

        return id == that.id
    }

    /**
     * Hashes only id, which matches equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    init {
        this.id = id
        this.path = path
        this.albumId = albumId
        this.albumName = albumName
    }
}
