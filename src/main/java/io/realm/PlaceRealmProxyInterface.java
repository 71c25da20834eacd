/*
 * Declares realmGet$/realmSet$ accessor pairs for a place: a long id, a name, an address, latitude
 * and longitude as doubles, and the RealmList of courses it holds.
 */
package io.realm;

import com.solbedor.holeymoley.models.Course;

public interface PlaceRealmProxyInterface {

    long realmGet$id();
    String realmGet$name();
    String realmGet$address();
    double realmGet$latitude();
    double realmGet$longitude();
    RealmList<Course> realmGet$courses();

    void realmSet$id(long value);
    void realmSet$name(String value);
    void realmSet$address(String value);
    void realmSet$latitude(double value);
    void realmSet$longitude(double value);
    void realmSet$courses(RealmList<Course> value);
}
