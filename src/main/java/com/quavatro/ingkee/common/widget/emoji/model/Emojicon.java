package com.quavatro.ingkee.common.widget.emoji.model;

import java.io.Serializable;

/**
 * One emoji of the picker: its text, or the picker's delete key when isDelete is set.
 */
public class Emojicon implements Serializable {

    public String emoji;
    public boolean isDelete;

    public Emojicon() {
    }

    public static Emojicon fromCodePoint(int codePoint) {
        Emojicon emojicon = new Emojicon();
        // Code points above 0xFFFF become a surrogate pair, so emoji can be two chars long.
        emojicon.emoji = new String(Character.toChars(codePoint));
        return emojicon;
    }

    public static Emojicon fromChar(char ch) {
        Emojicon emojicon = new Emojicon();
        // A single char can hold only a code point from the Basic Multilingual Plane.
        emojicon.emoji = Character.toString(ch);
        return emojicon;
    }

    public String getEmoji() {
        return emoji;
    }
}
