/*
 * An integer setting persisted in MMKV under key, checked by its validator on both read and write.
 */
package net.garmeren.setting;

import com.tencent.mmkv.MMKV;

public class ConfigItem {
    public final String key;
    public final int defaultValue;
    public final Validator<Integer> validator;

    public ConfigItem(String key, int defaultValue, Validator<Integer> validator) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.validator = validator;
    }

    public int getValue() {
        int value = MMKV.defaultMMKV().getInt(key, defaultValue);
        // Reads are validated too, so an out-of-range value already in MMKV reads back as
        // defaultValue.
        if (!validator.test(value)) return defaultValue;
        return value;
    }

    public void setValue(int value) {
        if (!validator.test(value)) return;
        MMKV.defaultMMKV().encode(key, value);
    }
}
