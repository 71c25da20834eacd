// Stand-in for the Facebook SDK's LoginManager: logs in to the FacebookAccount without a login screen and reports
// on the main thread to the callback registered most recently (the real SDK goes through onActivityResult).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAccount;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private volatile FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions, false);
    }

    /** Adds the permissions to those already granted. */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions, true);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(Collection<String> permissions, boolean addToGranted) {
        FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (FacebookAccount.profile() == null) {
                if (target != null) target.onError(new FacebookException("no account"));
                return;
            }
            Set<String> granted = new HashSet<>(permissions);
            AccessToken current = AccessToken.getCurrentAccessToken();
            if (addToGranted && current != null) granted.addAll(current.getPermissions());
            AccessToken token = new AccessToken(granted);
            AccessToken.setCurrentAccessToken(token);
            if (target != null) target.onSuccess(new LoginResult(token));
        });
    }
}
