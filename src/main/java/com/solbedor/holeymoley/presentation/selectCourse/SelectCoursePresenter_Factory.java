/*
 * Builds SelectCoursePresenter instances on demand. get takes a NewGameRepository from its
 * provider, passes it to the constructor, then runs the stored members injector over the new
 * presenter before returning it. Constructor injection therefore always comes before any field or
 * method injection.
 */
package com.solbedor.holeymoley.presentation.selectCourse;

import com.solbedor.holeymoley.data.NewGameRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectCoursePresenter_Factory implements Factory<SelectCoursePresenter> {
  private final MembersInjector<SelectCoursePresenter> selectCoursePresenterMembersInjector;
  private final Provider<NewGameRepository> repositoryProvider;

  public SelectCoursePresenter_Factory(MembersInjector<SelectCoursePresenter> selectCoursePresenterMembersInjector, Provider<NewGameRepository> repositoryProvider) {
    assert selectCoursePresenterMembersInjector != null;
    this.selectCoursePresenterMembersInjector = selectCoursePresenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SelectCoursePresenter get() {
    // Each call makes a fresh presenter and asks the provider for a repository again; whether that
    // repository is shared depends on the provider's binding.
    return MembersInjectors.injectMembers(selectCoursePresenterMembersInjector, new SelectCoursePresenter(repositoryProvider.get()));
  }

  public static Factory<SelectCoursePresenter> create(MembersInjector<SelectCoursePresenter> selectCoursePresenterMembersInjector, Provider<NewGameRepository> repositoryProvider) {
    return new SelectCoursePresenter_Factory(selectCoursePresenterMembersInjector, repositoryProvider);
  }
}
