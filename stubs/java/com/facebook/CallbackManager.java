// Stand-in for the Facebook SDK's login (facebook-login/common/core), which needs the Facebook
// app or its web page: login/LoginManager opens FacebookActivity, the stand-in account chooser,
// and its answer comes back through this callback manager.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
