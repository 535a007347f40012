package infra.platform.core.widget.emoji.data.set;

import com.quavatro.ingkee.common.widget.emoji.model.Emojicon;

/**
 * The emojis the picker offers: the Unicode emoticons block, U+1F600 to U+1F64F.
 */
public final class EmojiSet {

    public static final Emojicon[] DATA = build(0x1F600, 0x1F64F);

    private EmojiSet() {
    }

    private static Emojicon[] build(int first, int last) {
        Emojicon[] data = new Emojicon[last - first + 1];
        for (int i = 0; i < data.length; i++) {
            data[i] = Emojicon.fromCodePoint(first + i);
        }
        return data;
    }
}
