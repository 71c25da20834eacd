/*
 * Decides where the app goes at launch. On attach it asks venueRepository to refresh venues. A
 * logged-out user goes straight to login, and a logged-in user goes to the main screen after a
 * one-second delay.
 */
package com.solbedor.holeymoley.presentation.start

import com.solbedor.holeymoley.data.AuthenticationRepository
import com.solbedor.holeymoley.data.VenueRepository
import com.solbedor.holeymoley.presentation.base.BasePresenter

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Completable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StartPresenter @Inject constructor(
        private val authRepository: AuthenticationRepository,
        private val venueRepository: VenueRepository
) : BasePresenter<StartView>() {

    override fun onViewAttached() {
        super.onViewAttached()

        // Runs on every attach, before the login check, so venues refresh whether or not the user
        // is logged in.
        venueRepository.updateVenues()

        if (!authRepository.isLoggedIn()) {
            view?.startLoginScreen()
        } else {
            // RxJava 1 Completable.subscribe takes the error handler first and the completion
            // handler second. The empty lambda therefore drops errors, and the second one opens
            // the main screen on the main thread once the one-second delay ends. The subscription
            // is kept in subscriptions.
            subscriptions.add(
                    Completable.complete().delay(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        // errors are ignored
                                    },
                                    { ->
                                        view?.startMainScreen()
                                    })
            )
        }
    }


}
