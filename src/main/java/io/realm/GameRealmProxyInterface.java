/*
 * Declares paired realmGet$/realmSet$ accessors for a game: a long id, a date, a finished flag and
 * a place. It also holds RealmLists of courses, players and player scores, plus single links to a
 * last course and a last hole.
 */
package io.realm;

import com.solbedor.holeymoley.models.Course;
import com.solbedor.holeymoley.models.Hole;
import com.solbedor.holeymoley.models.Place;
import com.solbedor.holeymoley.models.Player;
import com.solbedor.holeymoley.models.PlayerScore;

import java.util.Date;

public interface GameRealmProxyInterface {

    long realmGet$id();
    RealmList<Course> realmGet$courses();
    /**
     * These two are single references rather than lists, so only one hole and one course can be
     * recorded here.
     */
    Hole realmGet$lastHole();
    Course realmGet$lastCourse();
    RealmList<PlayerScore> realmGet$scores();
    Date realmGet$date();
    boolean realmGet$finished();
    RealmList<Player> realmGet$players();
    Place realmGet$place();

    void realmSet$id(long value);
    void realmSet$courses(RealmList<Course> value);
    void realmSet$lastHole(Hole value);
    void realmSet$lastCourse(Course value);
    void realmSet$scores(RealmList<PlayerScore> value);
    void realmSet$date(Date value);
    void realmSet$finished(boolean value);
    void realmSet$players(RealmList<Player> value);
    void realmSet$place(Place value);
}
