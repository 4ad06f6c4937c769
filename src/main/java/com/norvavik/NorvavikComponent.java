/*
 * Declares the app's singleton dependency graph, built from three modules, and the classes it can
 * fill. Each inject method sets the @Inject fields of the object it is given. Activities and
 * fragments call these early in their own creation, before using any injected field.
 */
package com.norvavik;

import com.norvavik.auth.views.LoginLayout;
import com.norvavik.auth.views.RegistrationLayout;
import com.norvavik.common.BaseActivity;
import com.norvavik.common.BaseFragment;
import com.norvavik.common.LocationBaseFragment;
import com.norvavik.notifications.NorvavikGCMListener;
import com.norvavik.search.views.FilterLayout;
import com.norvavik.search.views.PrimarySearchLayout;
import com.norvavik.services.ServicesModule;
import com.norvavik.services.location.LocationModule;
import com.norvavik.services.notifications.IdService;
import com.norvavik.splash.SplashActivity;

import javax.inject.Singleton;

import dagger.Component;

/**
 * Singleton bindings, such as the context and bus from NorvavikModule, are made once per built
 * component, so every injected screen shares them.
 */
@Singleton
@Component(modules = {NorvavikModule.class, ServicesModule.class, LocationModule.class})
public interface NorvavikComponent {
  void inject(BaseActivity activity);

  void inject(SplashActivity splashActivity);

  void inject(BaseFragment fragment);

  // A separate method is needed because injection fills only the declared type's fields and its
  // supertypes' fields, so the BaseFragment one would leave locationClient unset.
  void inject(LocationBaseFragment fragment);

  void inject(LoginLayout loginLayout);

  void inject(RegistrationLayout registrationLayout);

  void inject(FilterLayout filterLayout);

  void inject(PrimarySearchLayout primarySearchLayout);

  void inject(NorvavikGCMListener listener);

  void inject(IdService idService);
}
