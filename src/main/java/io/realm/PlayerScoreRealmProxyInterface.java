/*
 * Declares realmGet$/realmSet$ accessor pairs for one score entry, which links a Player object but
 * refers to its game and hole by id only.
 */
package io.realm;

import com.solbedor.holeymoley.models.Player;

public interface PlayerScoreRealmProxyInterface {

    String realmGet$id();
    long realmGet$gameId();
    Player realmGet$player();
    String realmGet$holeId();
    Integer realmGet$score();

    void realmSet$id(String value);
    void realmSet$gameId(long value);
    void realmSet$player(Player value);
    void realmSet$holeId(String value);
    void realmSet$score(Integer value);
}
