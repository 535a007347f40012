/*
 * A BaseLiveImpl whose overrides for SDK setup, beauty and effect settings, room login, joining
 * live, play, publish and release all have empty bodies, so each of these calls made through this
 * type returns without doing anything. ZegoFactory keeps a single instance of it for AV_LIVE,
 * created on first request after globalInit.
 */
package com.quavatro.meelivevideo.zego;

import android.content.Context;

public class AVLiveImpl extends BaseLiveImpl {

    @Override
    public void initSDK(Context context, int appEnvId) {
    }

    @Override
    public void setVolume(String streamID, int volume) {
    }

    @Override
    public void setEffectsParams(int id, boolean isEnable, String path) {
    }

    @Override
    public void setNeParamBeauty(int index, float value) {
    }

    @Override
    public void setNeParamFaceReshape(int index, float value) {
    }

    @Override
    public void requestJoinLive() {
    }

    @Override
    public void acceptJoinLive(int reason, String userID, String userName, String requestID) {
    }

    @Override
    public void cancelJoinLive(int reason, String userID, String userName, String requestID) {
    }

    @Override
    public void startPlay(final String streamID) {
    }

    @Override
    public void stopPlay(String streamID) {
    }

    @Override
    public void startPublish(String streamID) {
    }

    @Override
    public void stopPublish() {
    }

    @Override
    public void loginRoom(String roomID, String streamID, int envId) {
    }

    @Override
    public void loginToLongTimeRoom(String roomId, final String streamId, int envId) {
    }

    @Override
    public void doRealLogin(final String roomId, final String streamId, int envId) {
    }

    @Override
    public void stopLinkPlay() {
    }

    /**
     * ZegoFactory.releaseInstance calls this just before it drops the instance reference.
     */
    @Override
    public void release() {
    }
}
