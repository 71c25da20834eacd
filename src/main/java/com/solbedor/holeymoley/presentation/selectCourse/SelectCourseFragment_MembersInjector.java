/*
 * Injects a SelectCourseFragment. The RxBusSubscriber and RxBus providers are handed to
 * BaseFragment_MembersInjector's static helpers for the base-class members, and then the
 * fragment's own selectCoursePresenter field is set from its provider. The three providers are
 * stored once at construction and reused on every injectMembers call.
 */
package com.solbedor.holeymoley.presentation.selectCourse;

import com.solbedor.holeymoley.presentation.base.BaseFragment_MembersInjector;
import com.solbedor.holeymoley.rx.RxBus;
import com.solbedor.holeymoley.rx.RxBusSubscriber;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCourseFragment_MembersInjector implements MembersInjector<SelectCourseFragment> {
  private final Provider<RxBusSubscriber> rxBusSubscriberProvider;
  private final Provider<RxBus> rxBusProvider;
  private final Provider<SelectCoursePresenter> selectCoursePresenterProvider;

  public SelectCourseFragment_MembersInjector(Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<RxBus> rxBusProvider, Provider<SelectCoursePresenter> selectCoursePresenterProvider) {
    // Each assert only fires with assertions enabled; without them a null provider is kept and
    // fails later, when injectMembers uses it.
    assert rxBusSubscriberProvider != null;
    this.rxBusSubscriberProvider = rxBusSubscriberProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert selectCoursePresenterProvider != null;
    this.selectCoursePresenterProvider = selectCoursePresenterProvider;
  }

  @Override
  public void injectMembers(SelectCourseFragment instance) {
    // A null fragment is rejected before any provider is touched, so no dependency is requested
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectRxBusSubscriber(instance, rxBusSubscriberProvider);
    BaseFragment_MembersInjector.injectRxBus(instance, rxBusProvider);
    instance.selectCoursePresenter = selectCoursePresenterProvider.get();
  }

  public static MembersInjector<SelectCourseFragment> create(Provider<RxBusSubscriber> rxBusSubscriberProvider, Provider<RxBus> rxBusProvider, Provider<SelectCoursePresenter> selectCoursePresenterProvider) {
    return new SelectCourseFragment_MembersInjector(rxBusSubscriberProvider, rxBusProvider, selectCoursePresenterProvider);
  }
}
