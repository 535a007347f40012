/*
 * Holds typed references to the views of a playback layout rooted at a ConstraintLayout. inflate
 * builds the tree, optionally attaches it, and passes the root to bind. bind checks seven required
 * views in nested order and throws with the resource name of the first one missing. The
 * constructor also looks up a second group by R.id without a null check, so those fields can be
 * null.
 */
package com.galleza.moca.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavatro.ingkee.common.widget.InkeLoadingView;

import com.galleza.moca.view.AutoSizeVideoView;

public final class ActivityVideoPlayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView close;
    public final InkeLoadingView loading;
    public final ImageView mVideoCtrl;
    public final ImageView mVolumeCtrl;
    public final ImageView mReplay;
    public final ProgressBar mVideoSeek;
    public final AutoSizeVideoView surface;

    // Views that the code reads through this binding, looked up by id in the constructor.
    public final android.widget.ImageView avatarViewBack;
    public final com.quavatro.ingkee.common.widget.InkeLoadingView ikLoadingView;
    public final android.widget.ImageView ivCover;
    public final android.widget.ImageView ivDelete;
    public final android.widget.ImageView ivPlay;
    public final android.widget.ProgressBar progressBar;
    public final com.galleza.moca.view.AutoSizeVideoView videoView;

    /**
     * Runs the unchecked lookups against the rootView parameter first, then stores the seven views
     * bind already verified.
     */
    public ActivityVideoPlayBinding(ConstraintLayout rootView, ImageView close, InkeLoadingView loading, ImageView mVideoCtrl, ImageView mVolumeCtrl, ImageView mReplay, ProgressBar mVideoSeek, AutoSizeVideoView surface) {
        this.avatarViewBack = rootView.findViewById(com.galleza.moca.R.id.avatar_view_back);
        this.ikLoadingView = rootView.findViewById(com.galleza.moca.R.id.ikLoadingView);
        this.ivCover = rootView.findViewById(com.galleza.moca.R.id.ivCover);
        this.ivDelete = rootView.findViewById(com.galleza.moca.R.id.ivDelete);
        this.ivPlay = rootView.findViewById(com.galleza.moca.R.id.ivPlay);
        this.progressBar = rootView.findViewById(com.galleza.moca.R.id.progressBar);
        this.videoView = rootView.findViewById(com.galleza.moca.R.id.videoView);
        this.rootView = rootView;
        this.close = close;
        this.loading = loading;
        this.mVideoCtrl = mVideoCtrl;
        this.mVolumeCtrl = mVolumeCtrl;
        this.mReplay = mReplay;
        this.mVideoSeek = mVideoSeek;
        this.surface = surface;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityVideoPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root by hand only when attachToParent is true;
     * a null parent with true fails in addView.
     */
    public static ActivityVideoPlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131492937, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each null result falls into the else branch of its own check, which sets id to that view's
     * id on the way out to the throw. Example: if close and loading exist but mVideoCtrl does not,
     * control goes to mVideoCtrl's else branch, id takes its value, and the message names it.
     */
    public static ActivityVideoPlayBinding bind(View rootView) {
        // Starts as close's id, so when close is null no else branch runs and the message still
        // names close.
        int id = 2131296408;
        ImageView close = (ImageView) rootView.findViewById(2131296408);
        if (close != null) {
            InkeLoadingView loading = (InkeLoadingView) rootView.findViewById(2131296868);
            if (loading != null) {
                ImageView mVideoCtrl = (ImageView) rootView.findViewById(2131296929);
                if (mVideoCtrl != null) {
                    ImageView mVolumeCtrl = (ImageView) rootView.findViewById(2131296930);
                    if (mVolumeCtrl != null) {
                        ImageView mReplay = (ImageView) rootView.findViewById(2131296949);
                        if (mReplay != null) {
                            ProgressBar mVideoSeek = (ProgressBar) rootView.findViewById(2131297412);
                            if (mVideoSeek != null) {
                                AutoSizeVideoView surface = (AutoSizeVideoView) rootView.findViewById(2131297979);
                                if (surface != null) {
                                    return new ActivityVideoPlayBinding((ConstraintLayout) rootView, close, loading, mVideoCtrl, mVolumeCtrl, mReplay, mVideoSeek, surface);
                                }
                                // Reached only when surface is null, because the return above ends
                                // the method once surface is found.
                                id = 2131297979;
                            } else {
                                id = 2131297412;
                            }
                        } else {
                            id = 2131296949;
                        }
                    } else {
                        id = 2131296930;
                    }
                } else {
                    id = 2131296929;
                }
            } else {
                id = 2131296868;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
