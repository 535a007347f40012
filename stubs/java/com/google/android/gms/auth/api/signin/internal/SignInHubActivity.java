// Stand-in for Google Play services' account chooser (see ../GoogleSignIn): it lists one account,
// the runner's choice (-Dmoca.signin.account, else user@example.com); a tap on it hands back an ID
// token for that account and the asking server client id, and back cancels.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class SignInHubActivity extends FragmentActivity {

    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    public static final String EXTRA_ID_TOKEN = "idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("moca.signin.account", "user@example.com");
        String clientId = getIntent().getStringExtra(EXTRA_SERVER_CLIENT_ID);
        TextView row = new TextView(this);
        row.setText(account);
        row.setPadding(48, 48, 48, 48);
        row.setOnClickListener(v -> {
            // The ID token here is plain text, not the signed JWT that Google hands back.
            Intent data = new Intent();
            // Without a server client id no ID token is asked for.
            if (clientId != null) data.putExtra(EXTRA_ID_TOKEN, "google:" + account + ":" + clientId);
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(row);
    }
}
