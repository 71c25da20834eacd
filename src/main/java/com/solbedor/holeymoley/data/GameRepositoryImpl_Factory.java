/*
 * Dagger factory that constructs a GameRepositoryImpl and then runs the supplied members injector
 * on it before returning, so field injection happens after construction.
 */
package com.solbedor.holeymoley.data;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GameRepositoryImpl_Factory implements Factory<GameRepositoryImpl> {
    private final MembersInjector<GameRepositoryImpl> gameRepositoryImplMembersInjector;

    public GameRepositoryImpl_Factory(MembersInjector<GameRepositoryImpl> gameRepositoryImplMembersInjector) {  
        // Checked only when Java assertions are enabled; otherwise a null injector is stored
        // without complaint.
        assert gameRepositoryImplMembersInjector != null;
        this.gameRepositoryImplMembersInjector = gameRepositoryImplMembersInjector;
    }

    /**
     * Returns a new instance per call; the injector it applies may be a no-op.
     */
    @Override
    public GameRepositoryImpl get() {  
        return MembersInjectors.injectMembers(
            gameRepositoryImplMembersInjector, new GameRepositoryImpl());
    }

    public static Factory<GameRepositoryImpl> create(MembersInjector<GameRepositoryImpl> gameRepositoryImplMembersInjector) {  
        return new GameRepositoryImpl_Factory(gameRepositoryImplMembersInjector);
    }
}
