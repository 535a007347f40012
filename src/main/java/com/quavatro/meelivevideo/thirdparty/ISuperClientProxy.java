package com.quavatro.meelivevideo.thirdparty;

/**
 * Marks an object that a third-party video client drives in place of the SDK's own (a renderer,
 * for one).
 */
public interface ISuperClientProxy {
}
