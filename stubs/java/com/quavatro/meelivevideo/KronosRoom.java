package com.quavatro.meelivevideo;

/**
 * Stand-in for the media engine's Kronos room manager (native, not part of this build), which
 * joins low-latency stream rooms: logging in answers -1 (the room cannot be joined), so players
 * stay on their plain stream; the other calls do nothing.
 */
public class KronosRoom {

    public KronosRoom(Object owner) {
    }

    public static void kronosSetKrnsEnv(int env) {
    }

    public static void kronosSetUserID(String uid) {
    }

    public int initRoomManager(String roomId, String uid, int flags) {
        return -1;
    }

    public void kronosSetRoomInfo(String streamUrl, String roomId, int slot, int displaySlot) {
    }

    public void kronosStartGetInfo() {
    }

    public void kronosStartPlay(String roomId, int slot, String userId) {
    }

    public void kronosStopPlay() {
    }

    public void kronosRedispatch(boolean force, long ssrc) {
    }

    public void postBitrateAdaptInfo(String roomId, int slot, int rtt, int lost) {
    }

    public void release() {
    }
}
