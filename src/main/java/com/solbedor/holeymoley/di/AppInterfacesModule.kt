/*
 * Maps each repository interface to its implementation, so injected code asks for the interface
 * and Dagger supplies the matching Impl class. @Binds methods stay abstract and never run. Dagger
 * builds each Impl through its @Inject constructor.
 */
package com.solbedor.holeymoley.di

import com.solbedor.holeymoley.data.AuthenticationRepository
import com.solbedor.holeymoley.data.AuthenticationRepositoryImpl
import com.solbedor.holeymoley.data.FacebookRepository
import com.solbedor.holeymoley.data.FacebookRepositoryImpl
import com.solbedor.holeymoley.data.GameRepository
import com.solbedor.holeymoley.data.GameRepositoryImpl
import com.solbedor.holeymoley.data.NewGameRepository
import com.solbedor.holeymoley.data.NewGameRepositoryImpl
import com.solbedor.holeymoley.data.ShareRepository
import com.solbedor.holeymoley.data.ShareRepositoryImpl
import com.solbedor.holeymoley.data.VenueRepository
import com.solbedor.holeymoley.data.VenueRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class AppInterfacesModule {
  @Binds
  abstract fun bindAuthenticationRepository(repository: AuthenticationRepositoryImpl): AuthenticationRepository

  @Binds
  abstract fun bindFacebookRepository(repository: FacebookRepositoryImpl): FacebookRepository

  @Binds
  abstract fun bindNewGameRepository(repository: NewGameRepositoryImpl): NewGameRepository

  @Binds
  abstract fun bindGameRepository(repository: GameRepositoryImpl): GameRepository

  @Binds
  abstract fun bindShareRepository(repository: ShareRepositoryImpl): ShareRepository

  @Binds
  abstract fun bindVenueRepository(repository: VenueRepositoryImpl): VenueRepository
}
