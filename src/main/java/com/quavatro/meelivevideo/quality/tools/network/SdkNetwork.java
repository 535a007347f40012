package com.quavatro.meelivevideo.quality.tools.network;

import android.content.Context;

import com.quavatro.ingkee.mechanism.network.Network;

/**
 * The SDK's view of the network: Network.getNetType's codes (1 none or other mobile, 2 wap,
 * 3 ctwap, 4 gprs/cdma, 5 3G/4G, 6 wifi and other non-mobile) for the context SDKToolkit sets.
 */
public final class SdkNetwork {

    public static Context context;

    private SdkNetwork() {
    }

    public static int getWorkState() {
        Context c = context;
        return c == null ? 1 : Network.getNetType(c);
    }
}
