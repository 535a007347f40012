/*
 * Opens CheckNetworkActivity with the diagnosis config serialized to JSON in the intent extra
 * "config", so the activity receives it as a string.
 */
package app.diagnose.launch;

import android.content.Context;
import android.content.Intent;

import com.quavatro.ingkee.network.diagnose.api.NetworkDiagnoseConfig;
import com.quavatro.ingkee.network.diagnose.ui.CheckNetworkActivity;

import net.valnelor.GsonUtils;

public class DiagnoseLauncher {

    public void launch(Context context, NetworkDiagnoseConfig config) {
        Intent intent = new Intent(context, CheckNetworkActivity.class);
        intent.putExtra("config", GsonUtils.toJson(config));
        context.startActivity(intent);
    }
}
