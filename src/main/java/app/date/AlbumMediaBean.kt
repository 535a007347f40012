/*
 * A media entry belonging to an album; its cover is simply its own file path.
 */
package app.date

class AlbumMediaBean(id: String, path: String, dateAdd: String, albumId: String, albumName: String) : AbsMediaBean(id, path, dateAdd, albumId, albumName) {
    override
    val cover: String
        get() {
            return path
        }
}
