/*
 * Declares realmGet$/realmSet$ accessor pairs for a hole's string id and name, and its integer par
 * and number.
 */
package io.realm;

public interface HoleRealmProxyInterface {

    String realmGet$id();
    String realmGet$name();
    int realmGet$par();
    int realmGet$number();

    void realmSet$id(String value);
    void realmSet$name(String value);
    void realmSet$par(int value);
    void realmSet$number(int value);
}
