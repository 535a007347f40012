/*
 * Supplies the context, token URL, user id and task prefix an upload needs.
 */
package app.log.upload;

import android.content.Context;

public interface LogUploadConfig {
    Context getContext();

    String getTokenUrl();

    String getUid();

    String getTaskPrefix();
}
