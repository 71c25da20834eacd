// Stand-in for the Facebook SDK's AccessToken: the permissions granted to the current login; it never expires.
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static volatile AccessToken current;
    private final Set<String> permissions;

    public AccessToken(Collection<String> permissions) {
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    /** Null when logged out. */
    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Called by the stand-in LoginManager (null logs out). */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public boolean isExpired() {
        return false;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
