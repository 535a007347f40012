// Stand-in for the Facebook app's sign-in page (see CallbackManager): it lists one account, the
// runner's choice (-Dmoca.signin.account, else user@example.com); a tap on it hands back an access
// token for that account, and back cancels.
package com.facebook;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class FacebookActivity extends FragmentActivity {

    public static final String EXTRA_TOKEN = "accessToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("moca.signin.account", "user@example.com");
        TextView row = new TextView(this);
        row.setText(account);
        row.setPadding(48, 48, 48, 48);
        row.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, "facebook:" + account));
            finish();
        });
        setContentView(row);
    }
}
