/*
 * Holds one process-wide album state, the album on show and the list of all albums, reached
 * through getInstance(), which returns the single instance kept by the nested holder class.
 * getAlbums() never returns null, clear() drops both fields, and setAlbums() copies into a list
 * the manager owns.
 */
package app.photoselector.album;

import com.quavatro.ingkee.photoselector.album.PhotoAlbum;

import java.util.ArrayList;
import java.util.List;

public class AlbumManager {
    public PhotoAlbum currentAlbum;// 当前显示的相册
    public List<PhotoAlbum> albums;

    public AlbumManager(){

    }
    public static class AlbumManagerHolder {
        /**
         * Built when AlbumManagerHolder is first touched, which the JVM does once during class
         * initialization.
         */
        public static final AlbumManager INSTANCE = new AlbumManager();

        public static AlbumManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取本管理
     */
    public static final AlbumManager getInstance(){
        return AlbumManagerHolder.getInstance();
    }
    
    /**
     * 获取当前相册
     */
    public PhotoAlbum getCurrentAlbum() {
        return currentAlbum;
    }

    /**
     * 获取相册列表
     */
    public List<PhotoAlbum> getAlbums() {
        // 防止空指针异常
        if (this.albums == null) {
            this.albums = new ArrayList<>();
        }
        return albums;
    }

    /**
     * 释放相册资源
     */
    public void clear(){
        if (albums != null) {
            albums.clear();
            albums = null;
        }
        this.currentAlbum = null;
    }

    public void setCurrentAlbum(PhotoAlbum currentAlbum) {
        this.currentAlbum = currentAlbum;
    }

    public void setAlbums(List<PhotoAlbum> albums) {
        // Null or empty input is ignored, so this never empties the list; clear() does that.
        if (albums != null && !albums.isEmpty()) {
            if (this.albums == null) {
                this.albums = new ArrayList<>();
            }
            this.albums.clear();
            this.albums.addAll(albums);
        }
    }
}
