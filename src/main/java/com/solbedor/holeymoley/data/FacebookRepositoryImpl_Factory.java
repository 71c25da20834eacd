/*
 * Dagger factory for FacebookRepositoryImpl with no dependencies; create() returns the single
 * static INSTANCE.
 */
package com.solbedor.holeymoley.data;

import dagger.internal.Factory;

public final class FacebookRepositoryImpl_Factory implements Factory<FacebookRepositoryImpl> {
    private static final FacebookRepositoryImpl_Factory INSTANCE =
            new FacebookRepositoryImpl_Factory();
    /**
     * Each call constructs a separate repository object.
     */
    @Override
    public FacebookRepositoryImpl get() {
        return new FacebookRepositoryImpl();
    }

    public static Factory<FacebookRepositoryImpl> create() {
        return INSTANCE;
    }
}
