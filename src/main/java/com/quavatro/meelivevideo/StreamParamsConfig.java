/*
 * Derives a stream's initial video bitrate, width and height from a JSON response, a quality level
 * and a mode string, with a fixed fallback when nothing usable is found. The constructor runs
 * SetScreenLive, which calls parse only when both params and mode are non-empty; parse fills the
 * three fields and reports success. On failure SetScreenLive writes the defaults, then swaps width
 * and height for HORIZONTAL, so the swap applies to parsed and default sizes alike. Results are
 * read through the public fields or the getters.
 */
package com.quavatro.meelivevideo;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamParamsConfig {


    public LIVE_LEVEL getLevel() {
        return mLevel;
    }

    public ORIENTATION getOritaion() {
        return mOrientation;
    }

    public int getInitVideoBitrate() {
        return mInitVideoBitrate;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public LIVE_LEVEL mLevel;
    public ORIENTATION mOrientation;
    public int mInitVideoBitrate;
    public int mVideoHeight;
    public int mVideoWidth;

    public enum LIVE_LEVEL {
        STANDARD,
        HIGH,
        ULTRA
    }

    public enum ORIENTATION {
        PORTRAIT,
        HORIZONTAL
    }

    public StreamParamsConfig(LIVE_LEVEL level, String mode,
                               String params, ORIENTATION orientation) {
        SetScreenLive(level, mode, params, orientation);
    }

    private void SetScreenLive(
            LIVE_LEVEL level,
            String mode,
            String params,
            ORIENTATION orientation) {

        boolean flag;
        // TextUtils.isEmpty also treats null as empty, so parse never receives a null mode or
        // params.
        if(TextUtils.isEmpty(params) || TextUtils.isEmpty(mode)) {
            flag = false;
        } else {
            flag = parse(level, mode, params);
        }

        if (!flag) {
            // Fallback is 720x1280 at 2 * 1024 * 1000 = 2,048,000; all three are written together,
            // so a partly filled parse result is overwritten.
            mInitVideoBitrate = 2 * 1024 * 1000;
            mVideoWidth = 720;
            mVideoHeight = 1280;
        }

        // Swapping after the fallback means a failed parse in HORIZONTAL yields 1280x720.
        if(orientation == ORIENTATION.HORIZONTAL) {
            int temp = mVideoWidth;
            mVideoWidth = mVideoHeight;
            mVideoHeight = temp;
        }

        mLevel = level;
        mOrientation = orientation;
    }

    private boolean parse(LIVE_LEVEL livelevel, String mode, String params) {
        if (TextUtils.isEmpty(params)) {
            return false;
        } else {
            try {
                JSONObject object = new JSONObject(params);
                // A missing "dm_error", "config" or "game_video_publish" key throws JSONException
                // and ends in the catch below, returning false; a non-zero dm_error also returns
                // false.
                int result = object.getInt("dm_error");
                if (result != 0) {
                    return false;
                }

                JSONObject config = object.getJSONObject("config");
                if (config == null) {
                    return false;
                }

                JSONArray array = config.getJSONArray("game_video_publish");
                JSONObject entry;
                for(int i = 0; i < array.length(); ++i) {
                    entry = array.getJSONObject(i);
                    if(entry == null) {
                        continue;
                    }

                    // Only ULTRA and HIGH have branches, so STANDARD never matches an entry and
                    // parse returns false, giving the defaults.
                    if(livelevel == LIVE_LEVEL.ULTRA) {
                        if(entry.getString("type").compareToIgnoreCase("ultra") == 0) {
                            JSONArray maxConfig = entry.getJSONArray("config");
                            JSONObject maxObject;
                            // Any mode other than "pz" (case-insensitive) takes the last element
                            // of the entry's config array, and "pz" takes the first; an empty
                            // array makes index -1 throw, so parse returns false.
                            if(mode.compareToIgnoreCase("pz") != 0) {
                                maxObject = maxConfig.getJSONObject(maxConfig.length() - 1);
                            } else {
                                maxObject = maxConfig.getJSONObject(0);
                            }

                            if(maxObject != null) {
                                // bit_rate is scaled by 1024, e.g. 1500 becomes 1,536,000.
                                mInitVideoBitrate = maxObject.getInt("bit_rate") * 1024;
                                mVideoWidth = maxObject.getInt("width");
                                mVideoHeight = maxObject.getInt("height");
                                // The first entry whose type matches wins; later matching entries
                                // are not read.
                                return true;
                            }
                        }

                    } else if(livelevel == LIVE_LEVEL.HIGH) {
                        if(entry.getString("type").compareToIgnoreCase("high") == 0) {
                            JSONArray mininConfig = entry.getJSONArray("config");
                            JSONObject minObject;
                            if(mode.compareToIgnoreCase("pz") != 0) {
                                minObject = mininConfig.getJSONObject(mininConfig.length() - 1);
                            } else {
                                minObject = mininConfig.getJSONObject(0);
                            }

                            if(minObject != null) {
                                mInitVideoBitrate = minObject.getInt("bit_rate") * 1024;
                                mVideoWidth = minObject.getInt("width");
                                mVideoHeight = minObject.getInt("height");
                                return true;
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
