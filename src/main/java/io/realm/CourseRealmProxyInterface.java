/*
 * Declares paired realmGet$/realmSet$ accessors for a course's name, color, text color and its
 * RealmList of Hole entries.
 */
package io.realm;

import com.solbedor.holeymoley.models.Hole;

public interface CourseRealmProxyInterface {

    String realmGet$name();
    String realmGet$color();
    String realmGet$textColor();
    RealmList<Hole> realmGet$holes();

    void realmSet$name(String value);
    void realmSet$color(String value);
    void realmSet$textColor(String value);
    void realmSet$holes(RealmList<Hole> value);
}
