package com.opensource.svgaplayer;

import com.opensource.svgaplayer.proto.MovieEntity;

import org.json.JSONObject;

import java.io.File;

/**
 * Stand-in for the SVGA player's decoded animation (the SVGA library is not served): the movie
 * (binary or JSON), the folder its images come from and the size asked for. clear() drops the
 * movie.
 */
public class SVGAVideoEntity {

    private MovieEntity movie;
    private JSONObject json;
    private final File cacheDir;
    private final int frameWidth;
    private final int frameHeight;

    public SVGAVideoEntity(MovieEntity movie, File cacheDir, int frameWidth, int frameHeight) {
        this.movie = movie;
        this.cacheDir = cacheDir;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public SVGAVideoEntity(JSONObject json, File cacheDir, int frameWidth, int frameHeight) {
        this.json = json;
        this.cacheDir = cacheDir;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public void clear() {
        movie = null;
        json = null;
    }
}
