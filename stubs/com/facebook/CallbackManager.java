// Stand-in for the Facebook SDK's CallbackManager: the stand-in LoginManager reports to its callback directly, so nothing is routed here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
