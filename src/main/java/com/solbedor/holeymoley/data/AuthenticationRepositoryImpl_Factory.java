/*
 * Dagger factory for AuthenticationRepositoryImpl that needs no dependencies, so one stateless
 * factory object serves all callers.
 */
package com.solbedor.holeymoley.data;

import dagger.internal.Factory;

public final class AuthenticationRepositoryImpl_Factory
        implements Factory<AuthenticationRepositoryImpl> {
    private static final AuthenticationRepositoryImpl_Factory INSTANCE =
            new AuthenticationRepositoryImpl_Factory();
    /**
     * Builds a new repository on each call; nothing is cached.
     */
    @Override
    public AuthenticationRepositoryImpl get() {
        return new AuthenticationRepositoryImpl();
    }

    public static Factory<AuthenticationRepositoryImpl> create() {
        return INSTANCE;
    }
}
