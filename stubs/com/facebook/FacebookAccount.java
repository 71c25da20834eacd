// Not part of the Facebook SDK: the account that the stand-in SDK logs in to and posts photos to.
// Only tests and tries call it; nothing sets an account by default.
package com.facebook;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public final class FacebookAccount {
    /** A photo posted to "me/photos": its bytes and caption (null when none was sent). */
    public static final class Photo {
        public final byte[] source;
        public final String caption;

        Photo(byte[] source, String caption) {
            this.source = source;
            this.caption = caption;
        }
    }

    private static JSONObject profile;
    private static final List<Photo> photos = new ArrayList<>();

    private FacebookAccount() {}

    /** Sets the account's profile fields (id, name, first_name, last_name, email, gender, age_range...); it has no photos yet. */
    public static synchronized void set(JSONObject profileFields) {
        profile = profileFields;
        photos.clear();
    }

    /** Removes the account and its photos, and logs out. */
    public static synchronized void clear() {
        set(null);
        AccessToken.setCurrentAccessToken(null);
    }

    /** The photos posted to the account, oldest first. */
    public static synchronized List<Photo> photos() {
        return new ArrayList<>(photos);
    }

    /** The account's profile, null when no account is set. */
    public static synchronized JSONObject profile() {
        return profile;
    }

    static synchronized int addPhoto(byte[] source, String caption) {
        photos.add(new Photo(source, caption));
        return photos.size();
    }
}
