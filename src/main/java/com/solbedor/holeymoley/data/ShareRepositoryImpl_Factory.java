/*
 * Dagger factory that constructs a ShareRepositoryImpl around the Context supplied by
 * contextProvider, with no field injection step.
 */
package com.solbedor.holeymoley.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareRepositoryImpl_Factory implements Factory<ShareRepositoryImpl> {
  private final Provider<Context> contextProvider;

  public ShareRepositoryImpl_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Returns a new repository per call and asks for the Context each time, so any caching depends
   * on the provider passed in.
   */
  @Override
  public ShareRepositoryImpl get() {  
    return new ShareRepositoryImpl(contextProvider.get());
  }

  public static Factory<ShareRepositoryImpl> create(Provider<Context> contextProvider) {  
    return new ShareRepositoryImpl_Factory(contextProvider);
  }
}
