/*
 * Dagger factory that builds a NewGameRepositoryImpl from a Context taken from contextProvider,
 * then passes the new object through the members injector and returns it. The factory keeps no
 * instance, so every get() yields a separate repository, though they can share one Context if the
 * provider caches it.
 */
package com.solbedor.holeymoley.data;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewGameRepositoryImpl_Factory implements Factory<NewGameRepositoryImpl> {
    private final MembersInjector<NewGameRepositoryImpl> newGameRepositoryImplMembersInjector;

    private final Provider<Context> contextProvider;

    public NewGameRepositoryImpl_Factory(
            MembersInjector<NewGameRepositoryImpl> newGameRepositoryImplMembersInjector,
            Provider<Context> contextProvider) {  
        // Both asserts run only when assertions are enabled.
        assert newGameRepositoryImplMembersInjector != null;
        this.newGameRepositoryImplMembersInjector = newGameRepositoryImplMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * contextProvider.get() is called once per build, before injection.
     */
    @Override
    public NewGameRepositoryImpl get() {  
    return MembersInjectors.injectMembers(newGameRepositoryImplMembersInjector, new NewGameRepositoryImpl(contextProvider.get()));
    }

    public static Factory<NewGameRepositoryImpl> create(
            MembersInjector<NewGameRepositoryImpl> newGameRepositoryImplMembersInjector,
            Provider<Context> contextProvider) {  
        return new NewGameRepositoryImpl_Factory(newGameRepositoryImplMembersInjector, contextProvider);
    }
}
