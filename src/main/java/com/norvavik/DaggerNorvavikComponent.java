/*
 * Builds the app's object graph from three modules and hands its shared objects to activities,
 * fragments, views and helpers on request. The Builder collects the modules and defaults the
 * services and location ones. The private constructor then runs initialize, which wraps each
 * binding's factory in a caching provider wired to the providers it depends on. No service exists
 * at that point: the first get() on a provider builds that object and whatever it depends on, and
 * later calls return the same object. Each public inject overload forwards to a private helper,
 * which reads the needed providers and sets the target's fields through that class's members
 * injector.
 */
package com.norvavik;

import android.content.Context;

import com.norvavik.auth.NorvavikAuthenticator;
import com.norvavik.auth.NorvavikAuthenticator_MembersInjector;
import com.norvavik.auth.views.LoginLayout;
import com.norvavik.auth.views.LoginLayout_MembersInjector;
import com.norvavik.auth.views.RegistrationLayout;
import com.norvavik.auth.views.RegistrationLayout_MembersInjector;
import com.norvavik.common.BaseActivity;
import com.norvavik.common.BaseActivity_MembersInjector;
import com.norvavik.common.BaseFragment;
import com.norvavik.common.BaseFragment_MembersInjector;
import com.norvavik.common.ErrorBarController;
import com.norvavik.common.ErrorBarController_MembersInjector;
import com.norvavik.common.LocationBaseFragment;
import com.norvavik.common.LocationBaseFragment_MembersInjector;
import com.norvavik.common.ads.AdLayout;
import com.norvavik.common.ads.AdLayout_MembersInjector;
import com.norvavik.common.ads.AdPrettyFormatter;
import com.norvavik.common.ads.AdPrettyFormatter_MembersInjector;
import com.norvavik.common.analytics.FirebaseTracker;
import com.norvavik.common.analytics.FirebaseTracker_MembersInjector;
import com.norvavik.common.views.FbLoginLayout;
import com.norvavik.common.views.FbLoginLayout_MembersInjector;
import com.norvavik.home.ui.PrimarySearchLayout;
import com.norvavik.home.ui.PrimarySearchLayout_MembersInjector;
import com.norvavik.home.ui.RecentSearchLayout;
import com.norvavik.home.ui.RecentSearchLayout_MembersInjector;
import com.norvavik.home.ui.SavedAdsLayout;
import com.norvavik.home.ui.SavedAdsLayout_MembersInjector;
import com.norvavik.home.ui.StatsLayout;
import com.norvavik.home.ui.StatsLayout_MembersInjector;
import com.norvavik.myjobs.EmailMeLayout;
import com.norvavik.myjobs.EmailMeLayout_MembersInjector;
import com.norvavik.notifications.InAppPushHandler;
import com.norvavik.notifications.InAppPushHandler_MembersInjector;
import com.norvavik.notifications.NotificationLayout;
import com.norvavik.notifications.NotificationLayout_MembersInjector;
import com.norvavik.notifications.NotificationSeparator;
import com.norvavik.notifications.NotificationSeparator_MembersInjector;
import com.norvavik.notifications.NotificationService_MembersInjector;
import com.norvavik.notifications.NotificationsHeaderLayout;
import com.norvavik.notifications.NotificationsHeaderLayout_MembersInjector;
import com.norvavik.search.views.EmptyView;
import com.norvavik.search.views.EmptyView_MembersInjector;
import com.norvavik.search.views.FilterLayout;
import com.norvavik.search.views.FilterLayout_MembersInjector;
import com.norvavik.search.views.HeaderView;
import com.norvavik.search.views.HeaderView_MembersInjector;
import com.norvavik.search.views.NotificationView;
import com.norvavik.search.views.NotificationView_MembersInjector;
import com.norvavik.search.views.OverlayView;
import com.norvavik.search.views.OverlayView_MembersInjector;
import com.norvavik.search.views.QuickSearchView;
import com.norvavik.search.views.QuickSearchView_MembersInjector;
import com.norvavik.search.views.quick_filter.BaseQuickFilterLayout;
import com.norvavik.search.views.quick_filter.BaseQuickFilterLayout_MembersInjector;
import com.norvavik.services.EventBus;
import com.norvavik.services.RestService;
import com.norvavik.services.Services;
import com.norvavik.services.ServicesModule;
import com.norvavik.services.ServicesModule_AdServiceFactory;
import com.norvavik.services.ServicesModule_AuthServiceFactory;
import com.norvavik.services.ServicesModule_AutoNotificationDaoFactory;
import com.norvavik.services.ServicesModule_DeviceServiceFactory;
import com.norvavik.services.ServicesModule_DomainDaoFactory;
import com.norvavik.services.ServicesModule_FavouriteAdsDaoFactory;
import com.norvavik.services.ServicesModule_LocationSuggestionsServiceFactory;
import com.norvavik.services.ServicesModule_NotificationDaoFactory;
import com.norvavik.services.ServicesModule_NotificationServiceFactory;
import com.norvavik.services.ServicesModule_PreferenceServiceFactory;
import com.norvavik.services.ServicesModule_RecentAdsDaoFactory;
import com.norvavik.services.ServicesModule_RecentSearchesDaoFactory;
import com.norvavik.services.ServicesModule_RemoteConfigServiceFactory;
import com.norvavik.services.ServicesModule_RestServiceFactory;
import com.norvavik.services.ServicesModule_SearchServiceFactory;
import com.norvavik.services.ServicesModule_ServicesFactory;
import com.norvavik.services.ServicesModule_SessionServiceFactory;
import com.norvavik.services.ServicesModule_WhereSuggestionServiceFactory;
import com.norvavik.services.ads.AdService;
import com.norvavik.services.ads.AddFavouriteFlag;
import com.norvavik.services.ads.AddFavouriteFlag_MembersInjector;
import com.norvavik.services.auth.NorvavikOkAuthenticator;
import com.norvavik.services.auth.NorvavikOkAuthenticator_MembersInjector;
import com.norvavik.services.auth.AuthService;
import com.norvavik.services.database.AutoNotificationDao;
import com.norvavik.services.database.DaoIntentService;
import com.norvavik.services.database.DaoIntentService_MembersInjector;
import com.norvavik.services.database.DomainDao;
import com.norvavik.services.database.FavouriteAdsDao;
import com.norvavik.services.database.NotificationDao;
import com.norvavik.services.database.RecentAdsDao;
import com.norvavik.services.database.RecentSearchesDao;
import com.norvavik.services.device.DeviceService;
import com.norvavik.services.location.LocationModule;
import com.norvavik.services.location.LocationModule_ProvideLocationServiceFactory;
import com.norvavik.services.location.LocationSuggestionsService;
import com.norvavik.services.notifications.DebugNotificationService;
import com.norvavik.services.notifications.DebugNotificationService_MembersInjector;
import com.norvavik.services.notifications.NotificationService;
import com.norvavik.services.preferences.PreferenceService;
import com.norvavik.services.remote_config.RemoteConfigService;
import com.norvavik.services.search.AddNotificationFlag;
import com.norvavik.services.search.AddNotificationFlag_MembersInjector;
import com.norvavik.services.search.SearchService;
import com.norvavik.services.session.SessionService;
import com.norvavik.services.session.SessionStartFunc1;
import com.norvavik.services.session.SessionStartFunc1_MembersInjector;
import com.norvavik.services.where.WhatSuggestionService;
import com.norvavik.settings.CountryLayout;
import com.norvavik.settings.CountryLayout_MembersInjector;
import com.norvavik.settings.DeleteFragment;
import com.norvavik.settings.DeleteFragment_MembersInjector;
import com.norvavik.settings.SettingsFragment;
import com.norvavik.settings.SettingsFragment_MembersInjector;
import com.norvavik.splash.SplashActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Concrete NorvavikComponent. It owns one cached instance per binding and fills the injectable
 * members of the listed activities, fragments, views and helpers on request. Obtain it only
 * through builder().
 */
public final class DaggerNorvavikComponent implements NorvavikComponent {
  /**
   * Each provider field is assigned once in initialize and holds a DoubleCheck wrapper, so the
   * binding behind it is built at most once per component instance, even when first requested from
   * several threads. The fields are not final because initialize assigns them rather than the
   * constructor body, and they are null only until the constructor returns.
   */
  private Provider<Context> provideContextProvider;

  private Provider<DeviceService> deviceServiceProvider;

  private Provider<PreferenceService> preferenceServiceProvider;

  private Provider<SessionService> sessionServiceProvider;

  private Provider<RestService> restServiceProvider;

  private Provider<RecentSearchesDao> recentSearchesDaoProvider;

  private Provider<SearchService> searchServiceProvider;

  private Provider<LocationSuggestionsService> locationSuggestionsServiceProvider;

  private Provider<RecentAdsDao> recentAdsDaoProvider;

  private Provider<FavouriteAdsDao> favouriteAdsDaoProvider;

  private Provider<AdService> adServiceProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<AuthService> authServiceProvider;

  private Provider<RemoteConfigService> remoteConfigServiceProvider;

  private Provider<NotificationDao> notificationDaoProvider;

  private Provider<NotificationService> notificationServiceProvider;

  private Provider<WhatSuggestionService> whereSuggestionServiceProvider;

  /**
   * Services bundles nine other services, as its factory call in initialize shows, and most
   * injection helpers hand targets this one object rather than individual services.
   */
  private Provider<Services> servicesProvider;

  /**
   * The auto-notification DAO is not part of Services; it reaches callers only through the direct
   * injections into DaoIntentService and AddNotificationFlag.
   */
  private Provider<AutoNotificationDao> autoNotificationDaoProvider;

  /**
   * The domain DAO is likewise outside Services and is set on SessionStartFunc1 alone.
   */
  private Provider<DomainDao> domainDaoProvider;

  /**
   * This is the only module kept after construction, because a location client is requested from
   * it at every injection that needs one. The other two modules are used only inside initialize.
   */
  private final LocationModule locationModule;

  private final DaggerNorvavikComponent norvavikComponent = this;

  /**
   * Private so that instances come only from Builder.build(), which has already checked or
   * defaulted every module, so none of these arguments is null here.
   */
  private DaggerNorvavikComponent(
      NorvavikModule norvavikModule,
      ServicesModule servicesModule,
      LocationModule locationModule) {
    this.locationModule = locationModule;
    initialize(norvavikModule, servicesModule, locationModule);
  }

  /**
   * Returns a fresh Builder with no modules set. norvavikModule must be supplied before build().
   */
  public static Builder builder() {
    // Each call gives an independent Builder. Components built from different Builders keep
    // separate caches, so each has its own session, rest service and so on.
    return new Builder();
  }

  /**
   * The order of these assignments matters. Each factory receives the provider objects that are
   * current when it is created, so a provider must be assigned before any factory that lists it.
   * For example, moving the restServiceProvider assignment below searchServiceProvider would hand
   * the search factory null in place of the rest provider.
   */
  private void initialize(
      final NorvavikModule norvavikModule,
      final ServicesModule servicesModule,
      final LocationModule locationModule) {
    // This is the root of the graph: context has no dependency here, and the device, preference
    // and session services, every DAO and several services below take it.
    this.provideContextProvider =
        DoubleCheck.provider(NorvavikModule_ProvideContextFactory.create(norvavikModule));
    this.deviceServiceProvider =
        DoubleCheck.provider(
            ServicesModule_DeviceServiceFactory.create(servicesModule, provideContextProvider));
    // Preference service, like device service, depends only on context, and both must be assigned
    // before the session service that takes them.
    this.preferenceServiceProvider =
        DoubleCheck.provider(ServicesModule_PreferenceServiceFactory.create(servicesModule, provideContextProvider));
    // Session service needs context, device and preference services. In turn the rest service,
    // every DAO and the search, auth and where-suggestion services take it, so they all see one
    // session instance.
    this.sessionServiceProvider =
        DoubleCheck.provider(
            ServicesModule_SessionServiceFactory
                .create(
                    servicesModule,
                    provideContextProvider,
                    deviceServiceProvider,
                    preferenceServiceProvider));
    // Rest service takes only the session service. Search, location suggestions, ad, auth,
    // notification and where-suggestion services all share this one cached instance, as does
    // SessionStartFunc1.
    this.restServiceProvider =
        DoubleCheck.provider(
            ServicesModule_RestServiceFactory.create(servicesModule, sessionServiceProvider));
    // Like every DAO here it takes context and session service. It must exist before the search
    // service below, which is built with it.
    this.recentSearchesDaoProvider =
        DoubleCheck.provider(
            ServicesModule_RecentSearchesDaoFactory
                .create(servicesModule, provideContextProvider, sessionServiceProvider));
    this.searchServiceProvider =
        DoubleCheck.provider(
            ServicesModule_SearchServiceFactory
                .create(
                    servicesModule,
                    provideContextProvider,
                    restServiceProvider,
                    sessionServiceProvider,
                    recentSearchesDaoProvider));
    this.locationSuggestionsServiceProvider =
        DoubleCheck.provider(
            ServicesModule_LocationSuggestionsServiceFactory.create(servicesModule, restServiceProvider));
    this.recentAdsDaoProvider =
        DoubleCheck.provider(
            ServicesModule_RecentAdsDaoFactory
                .create(servicesModule, provideContextProvider, sessionServiceProvider));
    this.favouriteAdsDaoProvider =
        DoubleCheck.provider(
            ServicesModule_FavouriteAdsDaoFactory
                .create(servicesModule, provideContextProvider, sessionServiceProvider));
    // Ad service reads both ad DAOs. Since those come from cached providers, the favourite DAO
    // later set on AddFavouriteFlag and the recent-ads DAO set on DaoIntentService are the very
    // instances this service holds.
    this.adServiceProvider =
        DoubleCheck.provider(
            ServicesModule_AdServiceFactory
                .create(
                    servicesModule,
                    provideContextProvider,
                    restServiceProvider,
                    recentAdsDaoProvider,
                    favouriteAdsDaoProvider));
    // Event bus comes from NorvavikModule like context. It is assigned before authService because
    // the auth factory takes it, so auth service and every view or activity given a bus share one
    // bus object.
    this.provideEventBusProvider =
        DoubleCheck.provider(NorvavikModule_ProvideEventBusFactory.create(norvavikModule));
    // Auth service is the only service built with the event bus, besides context, rest, session
    // and preference services.
    this.authServiceProvider =
        DoubleCheck.provider(
            ServicesModule_AuthServiceFactory
                .create(
                    servicesModule,
                    provideContextProvider,
                    restServiceProvider,
                    sessionServiceProvider,
                    preferenceServiceProvider,
                    provideEventBusProvider));
    // Remote config depends on nothing but the module, so its first get() builds no other object.
    this.remoteConfigServiceProvider =
        DoubleCheck.provider(ServicesModule_RemoteConfigServiceFactory.create(servicesModule));
    this.notificationDaoProvider =
        DoubleCheck.provider(
            ServicesModule_NotificationDaoFactory
                .create(servicesModule, provideContextProvider, sessionServiceProvider));
    // Notification service comes after remote config and the notification DAO, both of which it
    // takes along with context, rest and preference services.
    this.notificationServiceProvider =
        DoubleCheck.provider(
            ServicesModule_NotificationServiceFactory
                .create(
                    servicesModule,
                    provideContextProvider,
                    restServiceProvider,
                    preferenceServiceProvider,
                    remoteConfigServiceProvider,
                    notificationDaoProvider));
    this.whereSuggestionServiceProvider =
        DoubleCheck.provider(
            ServicesModule_WhereSuggestionServiceFactory.create(servicesModule, restServiceProvider, sessionServiceProvider));
    // Services must come after all nine providers it bundles. Its first get() on a fresh component
    // builds every one of them that is not yet cached, and through them session, rest, the search,
    // ad and notification DAOs and context, so one inject call can create most of the graph.
    this.servicesProvider =
        DoubleCheck.provider(
            ServicesModule_ServicesFactory
                .create(
                    servicesModule,
                    sessionServiceProvider,
                    searchServiceProvider,
                    locationSuggestionsServiceProvider,
                    adServiceProvider,
                    authServiceProvider,
                    notificationServiceProvider,
                    preferenceServiceProvider,
                    remoteConfigServiceProvider,
                    whereSuggestionServiceProvider));
    this.autoNotificationDaoProvider =
        DoubleCheck.provider(
            ServicesModule_AutoNotificationDaoFactory
                .create(servicesModule, provideContextProvider, sessionServiceProvider));
    // The domain DAO is assigned last, since nothing below it depends on it; only
    // SessionStartFunc1 receives it.
    this.domainDaoProvider =
        DoubleCheck.provider(
            ServicesModule_DomainDaoFactory
                .create(servicesModule, provideContextProvider, sessionServiceProvider));
  }

  /**
   * Intentionally empty: no members are set on Norvavik. The method exists to satisfy
   * NorvavikComponent.
   */
  @Override
  public void inject(Norvavik norvavik) {
  }

  /**
   * Each public overload forwards to a private helper for the same type. Java picks the overload
   * from the argument's static type at compile time, so a subclass instance held in a base-type
   * variable goes to the base-type overload and receives only that type's members.
   */
  @Override
  public void inject(NorvavikAuthenticator authenticator) {
    injectNorvavikAuthenticator(authenticator);
  }

  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(BaseFragment fragment) {
    injectBaseFragment(fragment);
  }

  /**
   * This overload is kept apart from BaseFragment's because it also sets a location client, which
   * the BaseFragment path never does.
   */
  @Override
  public void inject(LocationBaseFragment fragment) {
    injectLocationBaseFragment(fragment);
  }

  @Override
  public void inject(FbLoginLayout loginLayout) {
    injectFbLoginLayout(loginLayout);
  }

  @Override
  public void inject(RegistrationLayout registrationLayout) {
    injectRegistrationLayout(registrationLayout);
  }

  @Override
  public void inject(LoginLayout loginLayout) {
    injectLoginLayout(loginLayout);
  }

  @Override
  public void inject(FilterLayout filterLayout) {
    injectFilterLayout(filterLayout);
  }

  @Override
  public void inject(DaoIntentService daoIntentService) {
    injectDaoIntentService(daoIntentService);
  }

  @Override
  public void inject(SessionStartFunc1 sessionStartFunc1) {
    injectSessionStartFunc1(sessionStartFunc1);
  }

  @Override
  public void inject(NorvavikOkAuthenticator norvavikOkAuthenticator) {
    injectNorvavikOkAuthenticator(norvavikOkAuthenticator);
  }

  @Override
  public void inject(CountryLayout countryLayout) {
    injectCountryLayout(countryLayout);
  }

  @Override
  public void inject(EmailMeLayout emailMeLayout) {
    injectEmailMeLayout(emailMeLayout);
  }

  @Override
  public void inject(AdPrettyFormatter adPrettyFormatter) {
    injectAdPrettyFormatter(adPrettyFormatter);
  }

  @Override
  public void inject(NotificationsHeaderLayout notificationsHeaderLayout) {
    injectNotificationsHeaderLayout(notificationsHeaderLayout);
  }

  @Override
  public void inject(NotificationSeparator notificationSeparator) {
    injectNotificationSeparator(notificationSeparator);
  }

  @Override
  public void inject(ErrorBarController errorBarController) {
    injectErrorBarController(errorBarController);
  }

  @Override
  public void inject(AddFavouriteFlag addFavouriteFlag) {
    injectAddFavouriteFlag(addFavouriteFlag);
  }

  @Override
  public void inject(AddNotificationFlag addNotificationFlag) {
    injectAddNotificationFlag(addNotificationFlag);
  }

  /**
   * Fully qualified because the imported NotificationService is the one in
   * com.norvavik.services.notifications. This overload injects the other class, and both share the
   * simple name.
   */
  @Override
  public void inject(com.norvavik.notifications.NotificationService notificationService) {
    injectNotificationService(notificationService);
  }

  @Override
  public void inject(InAppPushHandler inAppPushHandler) {
    injectInAppPushHandler(inAppPushHandler);
  }

  @Override
  public void inject(DebugNotificationService debugNotificationService) {
    injectDebugNotificationService(debugNotificationService);
  }

  @Override
  public void inject(FirebaseTracker firebaseTracker) {
    injectFirebaseTracker(firebaseTracker);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(BaseQuickFilterLayout baseQuickFilterLayout) {
    injectBaseQuickFilterLayout(baseQuickFilterLayout);
  }

  @Override
  public void inject(PrimarySearchLayout primarySearchLayout) {
    injectPrimarySearchLayout(primarySearchLayout);
  }

  @Override
  public void inject(RecentSearchLayout recentSearchLayout) {
    injectRecentSearchLayout(recentSearchLayout);
  }

  @Override
  public void inject(SavedAdsLayout savedAdsLayout) {
    injectSavedAdsLayout(savedAdsLayout);
  }

  @Override
  public void inject(EmptyView emptyView) {
    injectEmptyView(emptyView);
  }

  @Override
  public void inject(OverlayView overlayView) {
    injectOverlayView(overlayView);
  }

  @Override
  public void inject(NotificationView notificationView) {
    injectNotificationView(notificationView);
  }

  @Override
  public void inject(HeaderView headerView) {
    injectHeaderView(headerView);
  }

  @Override
  public void inject(QuickSearchView quickSearchView) {
    injectQuickSearchView(quickSearchView);
  }

  @Override
  public void inject(NotificationLayout notificationLayout) {
    injectNotificationLayout(notificationLayout);
  }

  @Override
  public void inject(AdLayout adLayout) {
    injectAdLayout(adLayout);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  /**
   * This overload takes the details-package OverlayView, a different class from the search-views
   * OverlayView handled by inject(OverlayView), and routes it to injectOverlayView2.
   */
  @Override
  public void inject(com.norvavik.details.OverlayView overlayView) {
    injectOverlayView2(overlayView);
  }

  @Override
  public void inject(StatsLayout statsLayout) {
    injectStatsLayout(statsLayout);
  }

  @Override
  public void inject(DeleteFragment deleteFragment) {
    injectDeleteFragment(deleteFragment);
  }

  /**
   * Each helper sets members through the target's members injector and returns the same instance.
   * Every get() here returns the component's cached object, so two targets injected from one
   * component receive the identical Services, bus or DAO.
   */
  private NorvavikAuthenticator injectNorvavikAuthenticator(NorvavikAuthenticator instance) {
    NorvavikAuthenticator_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  /**
   * BaseActivity gets services, bus and a location client. Unlike the other two, the client comes
   * from calling the module's provider method directly with no caching wrapper. Each injection
   * therefore makes a new call on locationModule, and any reuse of a client depends on that module
   * alone.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectServices(instance, servicesProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    BaseActivity_MembersInjector.injectLocationClient(instance, LocationModule_ProvideLocationServiceFactory.provideLocationService(locationModule));
    return instance;
  }

  /**
   * BaseFragment receives only the bus; fragments that need location go through
   * LocationBaseFragment.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Sets the bus through BaseFragment's injector, the same call injectBaseFragment makes, then
   * adds a location client from a fresh module call.
   */
  private LocationBaseFragment injectLocationBaseFragment(LocationBaseFragment instance) {
    BaseFragment_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    LocationBaseFragment_MembersInjector.injectLocationClient(instance, LocationModule_ProvideLocationServiceFactory.provideLocationService(locationModule));
    return instance;
  }

  private FbLoginLayout injectFbLoginLayout(FbLoginLayout instance) {
    FbLoginLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private RegistrationLayout injectRegistrationLayout(RegistrationLayout instance) {
    RegistrationLayout_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    RegistrationLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private LoginLayout injectLoginLayout(LoginLayout instance) {
    LoginLayout_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    LoginLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private FilterLayout injectFilterLayout(FilterLayout instance) {
    FilterLayout_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    FilterLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  /**
   * DaoIntentService is the widest target: besides bus and Services it takes five DAOs directly.
   * Four of them are the very instances the search, ad and notification services were built with,
   * so work through either path touches one DAO object per type. The auto-notification DAO is
   * shared only with AddNotificationFlag.
   */
  private DaoIntentService injectDaoIntentService(DaoIntentService instance) {
    DaoIntentService_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    DaoIntentService_MembersInjector.injectServices(instance, servicesProvider.get());
    DaoIntentService_MembersInjector.injectRecentSearchesDao(instance, recentSearchesDaoProvider.get());
    DaoIntentService_MembersInjector.injectFavouriteAdsDao(instance, favouriteAdsDaoProvider.get());
    DaoIntentService_MembersInjector.injectRecentAdsDao(instance, recentAdsDaoProvider.get());
    DaoIntentService_MembersInjector.injectNotificationDao(instance, notificationDaoProvider.get());
    DaoIntentService_MembersInjector.injectAutoNotificationDao(instance, autoNotificationDaoProvider.get());
    return instance;
  }

  /**
   * SessionStartFunc1 gets the Services bundle plus rest and preference services directly.
   * Preference is the same object Services holds, and rest is the one the search and other
   * services were built on. It is the only target given the domain DAO or the raw context.
   */
  private SessionStartFunc1 injectSessionStartFunc1(SessionStartFunc1 instance) {
    SessionStartFunc1_MembersInjector.injectServices(instance, servicesProvider.get());
    SessionStartFunc1_MembersInjector.injectRestService(instance, restServiceProvider.get());
    SessionStartFunc1_MembersInjector.injectPreferenceService(instance, preferenceServiceProvider.get());
    SessionStartFunc1_MembersInjector.injectDomainDao(instance, domainDaoProvider.get());
    SessionStartFunc1_MembersInjector.injectApplicationContext(instance, provideContextProvider.get());
    return instance;
  }

  private NorvavikOkAuthenticator injectNorvavikOkAuthenticator(NorvavikOkAuthenticator instance) {
    NorvavikOkAuthenticator_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private CountryLayout injectCountryLayout(CountryLayout instance) {
    CountryLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private EmailMeLayout injectEmailMeLayout(EmailMeLayout instance) {
    EmailMeLayout_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    EmailMeLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private AdPrettyFormatter injectAdPrettyFormatter(AdPrettyFormatter instance) {
    AdPrettyFormatter_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private NotificationsHeaderLayout injectNotificationsHeaderLayout(
      NotificationsHeaderLayout instance) {
    NotificationsHeaderLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private NotificationSeparator injectNotificationSeparator(NotificationSeparator instance) {
    NotificationSeparator_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  /**
   * The error bar gets both Services and the bus, so it shares the bus that auth service was built
   * with.
   */
  private ErrorBarController injectErrorBarController(ErrorBarController instance) {
    ErrorBarController_MembersInjector.injectServices(instance, servicesProvider.get());
    ErrorBarController_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * Only the favourite-ads DAO is set, the same instance ad service reads.
   */
  private AddFavouriteFlag injectAddFavouriteFlag(AddFavouriteFlag instance) {
    AddFavouriteFlag_MembersInjector.injectFavouriteAdsDao(instance, favouriteAdsDaoProvider.get());
    return instance;
  }

  /**
   * Both notification DAOs are set. The notification DAO is also inside notification service,
   * while the auto-notification DAO is not part of Services.
   */
  private AddNotificationFlag injectAddNotificationFlag(AddNotificationFlag instance) {
    AddNotificationFlag_MembersInjector.injectNotificationDao(instance, notificationDaoProvider.get());
    AddNotificationFlag_MembersInjector.injectAutoNotificationDao(instance, autoNotificationDaoProvider.get());
    return instance;
  }

  /**
   * The target is com.norvavik.notifications.NotificationService, whose injector is the one
   * imported from that package. It receives the Services bundle, which itself holds the
   * services-package NotificationService.
   */
  private com.norvavik.notifications.NotificationService injectNotificationService(
      com.norvavik.notifications.NotificationService instance) {
    NotificationService_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  /**
   * Receives the session service directly rather than the bundle; it is the same session object
   * that Services and the DAOs hold.
   */
  private InAppPushHandler injectInAppPushHandler(InAppPushHandler instance) {
    InAppPushHandler_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
    return instance;
  }

  /**
   * Gets the services-package NotificationService straight from its cached provider, the same
   * instance bundled inside Services.
   */
  private DebugNotificationService injectDebugNotificationService(DebugNotificationService instance) {
    DebugNotificationService_MembersInjector.injectNotificationService(instance, notificationServiceProvider.get());
    return instance;
  }

  private FirebaseTracker injectFirebaseTracker(FirebaseTracker instance) {
    FirebaseTracker_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  /**
   * Sets the same three members as injectBaseActivity through BaseActivity's injector, so a change
   * to what BaseActivity receives has to be made in both helpers.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectServices(instance, servicesProvider.get());
    BaseActivity_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    BaseActivity_MembersInjector.injectLocationClient(instance, LocationModule_ProvideLocationServiceFactory.provideLocationService(locationModule));
    return instance;
  }

  private BaseQuickFilterLayout injectBaseQuickFilterLayout(BaseQuickFilterLayout instance) {
    BaseQuickFilterLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private PrimarySearchLayout injectPrimarySearchLayout(PrimarySearchLayout instance) {
    PrimarySearchLayout_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    PrimarySearchLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private RecentSearchLayout injectRecentSearchLayout(RecentSearchLayout instance) {
    RecentSearchLayout_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    RecentSearchLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private SavedAdsLayout injectSavedAdsLayout(SavedAdsLayout instance) {
    SavedAdsLayout_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    SavedAdsLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  /**
   * The empty view takes only the bus, nothing from Services.
   */
  private EmptyView injectEmptyView(EmptyView instance) {
    EmptyView_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private OverlayView injectOverlayView(OverlayView instance) {
    OverlayView_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private NotificationView injectNotificationView(NotificationView instance) {
    NotificationView_MembersInjector.injectServices(instance, servicesProvider.get());
    NotificationView_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private HeaderView injectHeaderView(HeaderView instance) {
    HeaderView_MembersInjector.injectServices(instance, servicesProvider.get());
    HeaderView_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private QuickSearchView injectQuickSearchView(QuickSearchView instance) {
    QuickSearchView_MembersInjector.injectServices(instance, servicesProvider.get());
    QuickSearchView_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private NotificationLayout injectNotificationLayout(NotificationLayout instance) {
    NotificationLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    NotificationLayout_MembersInjector.injectBus(instance, provideEventBusProvider.get());
    return instance;
  }

  private AdLayout injectAdLayout(AdLayout instance) {
    AdLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  /**
   * The bus goes through a setter named injectEventBus here, but it is the same cached bus every
   * other target receives.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectServices(instance, servicesProvider.get());
    SettingsFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
    return instance;
  }

  /**
   * The details OverlayView receives only Services, through its own injector class in the details
   * package.
   */
  private com.norvavik.details.OverlayView injectOverlayView2(com.norvavik.details.OverlayView instance) {
    com.norvavik.details.OverlayView_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private StatsLayout injectStatsLayout(StatsLayout instance) {
    StatsLayout_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  private DeleteFragment injectDeleteFragment(DeleteFragment instance) {
    DeleteFragment_MembersInjector.injectServices(instance, servicesProvider.get());
    return instance;
  }

  /**
   * Collects the three modules. Only norvavikModule is mandatory; the other two fall back to default
   * instances.
   */
  public static final class Builder {
    /**
     * These fields are null until the matching setter runs; build() replaces the two optional
     * nulls with default modules.
     */
    private NorvavikModule norvavikModule;

    private ServicesModule servicesModule;

    private LocationModule locationModule;

    private Builder() {
    }

    /**
     * checkNotNull rejects a null module here at once, so the failure shows at the setter rather
     * than inside build(). Calling a setter twice keeps the last module.
     */
    public Builder norvavikModule(NorvavikModule norvavikModule) {
      this.norvavikModule = Preconditions.checkNotNull(norvavikModule);
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public NorvavikComponent build() {
      // Throws when norvavikModule was never set: the context and event bus come only from that
      // module, and there is no default for it.
      Preconditions.checkBuilderRequirement(norvavikModule, NorvavikModule.class);
      // The defaults are written back into the Builder's fields. A second build() therefore reuses
      // the same default modules but returns a new component with its own empty caches, so the two
      // components never share a cached service.
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      // The constructor runs initialize, so the returned component is fully wired but has not yet
      // created any service.
      return new DaggerNorvavikComponent(norvavikModule, servicesModule, locationModule);
    }
  }
}
