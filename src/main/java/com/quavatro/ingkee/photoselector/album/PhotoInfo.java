/*
 * One image's file path and date-added string, plus a selection flag; ImageScanner shares each
 * instance across two albums.
 */
package com.quavatro.ingkee.photoselector.album;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    public String path;
    public String date;
    public boolean isSelected = false;

    public PhotoInfo() {

    }

    public PhotoInfo(String path, String date) {
        this.path = path;
        this.date = date;
    }

}
