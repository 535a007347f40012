/*
 * Mutable album record built by ImageScanner: a name, cover path, photo count and photos, plus
 * picker selection state.
 */
package com.quavatro.ingkee.photoselector.album;

import java.io.Serializable;
import java.util.ArrayList;

public class PhotoAlbum implements Serializable {

    public String name;
    public String path;  // 封面图片
    /**
     * ImageScanner increments this together with each photoList add.
     */
    public int count;
    public ArrayList<PhotoInfo> photoList = new ArrayList<>();
    public boolean isChosen = false;
    public ArrayList<PhotoInfo> selectedList = new ArrayList<>();

    public PhotoAlbum() {

    }

    public PhotoAlbum(String name) {
        this.name = name;
    }

}
