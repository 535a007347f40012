package com.quavatro.ingkee.webkit.share.system;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.appsflyer.share.LinkGenerator;
import com.appsflyer.share.ShareInviteHelper;

/**
 * Shares an AppsFlyer invite link to the app through the system share sheet, and logs the invite.
 */
public final class AppsFlyerShareUtils {

    /**
     * The link and the logged invite use the same channel, so the two match.
     */
    private static final String CHANNEL = "web";

    private AppsFlyerShareUtils() {
    }

    public static void share(Activity activity) {
        LinkGenerator generator = ShareInviteHelper.generateInviteUrl(activity);
        generator.setChannel(CHANNEL);
        String link = generator.generateLink();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, link);
        try {
            activity.startActivity(Intent.createChooser(send, null));
            // The invite is logged only after the chooser opens, so a device with no share target
            // logs nothing.
            ShareInviteHelper.logInvite(activity, CHANNEL, null);
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device can share text
        }
    }
}
