/*
 * Fills the bus field of a CourseAdapter.CourseViewHolder with an RxBus taken from the provider
 * held since construction, and create is a static shortcut for the constructor.
 */
package com.solbedor.holeymoley.presentation.selectCourse;

import com.solbedor.holeymoley.rx.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseAdapter_CourseViewHolder_MembersInjector implements MembersInjector<CourseAdapter.CourseViewHolder> {
  private final Provider<RxBus> busProvider;

  public CourseAdapter_CourseViewHolder_MembersInjector(Provider<RxBus> busProvider) {
    // The null check only runs when the JVM has assertions enabled, so otherwise a null provider
    // only surfaces at injection time.
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(CourseAdapter.CourseViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }

  public static MembersInjector<CourseAdapter.CourseViewHolder> create(Provider<RxBus> busProvider) {
    return new CourseAdapter_CourseViewHolder_MembersInjector(busProvider);
  }
}
