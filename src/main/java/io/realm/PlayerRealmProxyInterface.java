/*
 * Declares realmGet$/realmSet$ accessor pairs for a player's long id and name.
 */
package io.realm;

public interface PlayerRealmProxyInterface {

    long realmGet$id();
    String realmGet$name();

    void realmSet$id(long value);
    void realmSet$name(String value);
}
