/*
 * Wires the app's object graph as a tree of dependency-injection components for the Android Hilt
 * library. AppComponentImpl sits at the root and holds one lazily built, cached instance of each
 * app-wide service: the networking stack, preferences, repositories and notification source. Child
 * components (activity-retained, activity, fragment, view, ViewModel and service) are made through
 * builders. Each builder takes the parent implementations and one required Android object.
 * Children keep references to their ancestors and read singletons through fields such as
 * singletonCImpl.providesUserRepositoryProvider. Each component's SwitchingProvider picks what to
 * build from an integer id.
 */
package com.prilarex.android;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.prilarex.android.di.NotificationRepositoryProvider;
import com.prilarex.android.di.ApiServiceProvider;
import com.prilarex.android.di.AppModule;
import com.prilarex.android.di.CoroutineExceptionHandlerProvider;
import com.prilarex.android.di.DispatcherSupplierProvider;
import com.prilarex.android.di.CompleteListenerRegistrarProvider;
import com.prilarex.android.di.NotificationSourceProvider;
import com.prilarex.android.di.AccountRepositoryProvider;
import com.prilarex.android.di.CookieManagerDelegateProvider;
import com.prilarex.android.di.UserRepositoryProvider;
import com.prilarex.android.di.SharedPreferencesProvider;
import com.prilarex.android.di.BearerTokenInterceptorProvider;
import com.prilarex.android.di.OkHttpClientProvider;
import com.prilarex.android.di.RetrofitProvider;
import com.prilarex.android.di.JumpstartConfigurationProvider;
import com.prilarex.android.features.account.SignUpFragment;
import com.prilarex.android.features.account.SignUpFragmentInjector;
import com.prilarex.android.features.account.SignUpViewModel;
import com.prilarex.android.features.account.SignUpViewModelKeyProvider;
import com.prilarex.android.features.account.UpdatePasswordFragment;
import com.prilarex.android.features.account.UpdatePasswordViewModel;
import com.prilarex.android.features.account.UpdatePasswordViewModelKeyProvider;
import com.prilarex.android.features.authentication.SignInFragment;
import com.prilarex.android.features.authentication.SignInFragmentInjector;
import com.prilarex.android.features.authentication.SignInViewModel;
import com.prilarex.android.features.authentication.SignInViewModelKeyProvider;
import com.prilarex.android.features.authentication.SignOutViewModel;
import com.prilarex.android.features.authentication.SignOutViewModelKeyProvider;
import com.prilarex.android.features.notifications.CompleteListenerRegistrar;
import com.prilarex.android.features.notifications.JumpstartMessagingService;
import com.prilarex.android.features.notifications.JumpstartMessagingServiceFieldInjector;
import com.prilarex.android.features.notifications.NotificationSource;
import com.prilarex.android.features.web.WebFragment;
import com.prilarex.android.features.web.WebFragmentFieldInjector;
import com.prilarex.android.features.web.WebHomeFragment;
import com.prilarex.android.main.MainActivity;
import com.prilarex.android.main.MainActivityViewModel;
import com.prilarex.android.main.MainActivityViewModelKeyHolder;
import com.prilarex.android.main.MainSessionNavHostFragment;
import com.prilarex.android.main.MainSessionNavHostFragmentFieldInjector;
import com.prilarex.android.main.NativeWebBridge;
import com.prilarex.android.repositories.AccountRepository;
import com.prilarex.android.repositories.JumpstartConfiguration;
import com.prilarex.android.repositories.NotificationRepository;
import com.prilarex.android.repositories.UserRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineExceptionHandler;

import network.ApiService;
import network.BearerTokenInterceptor;
import network.CookieManagerDelegate;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holder for the static builder() only; every component and builder is a private nested class, so
 * outside code reaches the graph solely through builder().build() and the AppComponentBase it
 * returns. The unchecked and rawtypes suppressions cover the raw Provider casts in the ViewModel
 * map and the (T) casts in each SwitchingProvider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class DaggerAppComponent {
  // Each call returns an independent builder, so two built components never share singletons; the
  // app is expected to build exactly one root and keep it.
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Collects the two modules needed by AppComponentImpl; only applicationContextModule must be
  // supplied before build().
  public static final class AppComponentBuilder {
    /**
     * Source of the application Context; SwitchingProvider case 7 passes it to
     * SharedPreferencesProvider, so every preference-backed service depends on it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Passed to every module-backed provider method (configuration, cookies, dispatchers,
     * exception handler, listener registrar, notification source); stays null until set or
     * defaulted in build().
     */
    private AppModule jumpstartModule;

    private AppComponentBuilder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on null, so a missing context surfaces here
     * rather than at first injection; calling again simply replaces the earlier module.
     */
    public AppComponentBuilder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional: leaving it unset is not an error, but passing null explicitly throws
     * NullPointerException here.
     */
    public AppComponentBuilder jumpstartModule(AppModule jumpstartModule) {
      this.jumpstartModule = Preconditions.checkNotNull(jumpstartModule);
      return this;
    }

    /**
     * applicationContextModule is required. Without it, checkBuilderRequirement throws
     * IllegalStateException. jumpstartModule is optional and defaults to a new AppModule.
     */
    public AppComponentBase build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaulting here means singletonCImpl.jumpstartModule is never null inside
      // AppComponentImpl, which every module-backed SwitchingProvider case relies on.
      if (jumpstartModule == null) {
        this.jumpstartModule = new AppModule();
      }
      // Only provider objects are created now; no service is constructed until something first
      // calls get() on one of them.
      return new AppComponentImpl(applicationContextModule, jumpstartModule);
    }
  }

  // Builds the component that survives configuration changes for one activity; the
  // SavedStateHandleHolder is mandatory.
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponentBase.Builder {
    private final AppComponentImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder(AppComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builds a per-activity component; it needs the retained parent so ViewModel builders made later
  // reach the same retained scope.
  private static final class ActivityComponentBuilder implements ActivityComponentBase.Builder {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      // A missing activity fails here with IllegalStateException instead of producing a component
      // without one.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a per-fragment component beneath a given activity component; a Fragment must be
  // supplied before build().
  private static final class FragmentComponentBuilder implements FragmentComponentBase.Builder {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      // Fails with IllegalStateException when fragment(...) was skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds a view component nested under a fragment component, carrying all four ancestor
  // implementations so it can reach any outer binding.
  private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentComponentBase.Builder {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentComponentBuilder(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponentBase build() {
      // Requires a View; IllegalStateException otherwise.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds a view component attached directly to an activity, without a fragment in between.
  private static final class ViewComponentBuilder implements ViewComponentBase.Builder {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private View view;

    private ViewComponentBuilder(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentBase build() {
      // Requires a View; IllegalStateException otherwise.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModel component; both savedStateHandle and viewModelLifecycle are mandatory,
  // and they may be set in either order.
  private static final class ViewModelComponentBuilder implements ViewModelComponentBase.Builder {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      // Both requirements are checked before construction, so a builder missing either value
      // throws IllegalStateException and creates nothing.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service component directly under the root, skipping the activity levels; a Service
  // must be supplied.
  private static final class ServiceComponentBuilder implements ServiceComponentBase.Builder {
    private final AppComponentImpl singletonCImpl;

    private Service service;

    private ServiceComponentBuilder(AppComponentImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      // Fails with IllegalStateException if service(...) was not called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(singletonCImpl, service);
    }
  }

  // Holds only its ancestor references and provides no bindings of its own; anything injected
  // through it resolves from the outer components.
  private static final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl;

    private final ViewWithFragmentComponentImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentComponentImpl(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        FragmentComponentImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Like the fragment-bound view component, this keeps ancestor references only and declares no
  // bindings.
  private static final class ViewComponentImpl extends ViewComponentBase {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final ViewComponentImpl viewCImpl = this;

    private ViewComponentImpl(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Supplies the ViewModels keyed by class name; the ViewModel providers here are not wrapped in
  // DoubleCheck, so each get() constructs a fresh ViewModel while its repositories and handlers
  // come from the shared root singletons.
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ViewModelComponentImpl viewModelCImpl = this;

    /**
     * Unscoped: repeated get() calls return distinct instances, leaving reuse to the ViewModel
     * store that asks for them.
     */
    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<SignInViewModel> signInViewModelProvider;

    private Provider<SignOutViewModel> signOutViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<UpdatePasswordViewModel> updatePasswordViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run in the constructor because getHiltViewModelMap reads these fields and would put
      // nulls into the map if they were still unset.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The integer passed to each SwitchingProvider is the case label in its get(); changing a
      // number here without changing the switch makes the wrong ViewModel come back or hits the
      // AssertionError.
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.signOutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.updatePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class-name strings. For example, looking up
      // "com.prilarex.android.features.account.SignUpViewModel" and calling get() reaches
      // SwitchingProvider id 3, which builds a new SignUpViewModel from the singleton
      // UserRepository and CoroutineExceptionHandler. A new map is built on every call; the
      // providers inside it are the same objects each time.
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(5).put("com.prilarex.android.main.MainActivityViewModel", ((Provider) mainActivityViewModelProvider)).put("com.prilarex.android.features.authentication.SignInViewModel", ((Provider) signInViewModelProvider)).put("com.prilarex.android.features.authentication.SignOutViewModel", ((Provider) signOutViewModelProvider)).put("com.prilarex.android.features.account.SignUpViewModel", ((Provider) signUpViewModelProvider)).put("com.prilarex.android.features.account.UpdatePasswordViewModel", ((Provider) updatePasswordViewModelProvider)).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Empty because none of the five ViewModels takes assisted arguments; all are built solely
      // from injected singletons.
      return Collections.<String, Object>emptyMap();
    }

    /**
     * One class serving all five ViewModel providers: it stores the component references and an
     * id, then decides what to construct at get() time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final ViewModelComponentImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl,
          ViewModelComponentImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Singleton providers are read through singletonCImpl on each call, so a ViewModel built
        // late still receives the cached root instances.
        switch (id) {
          case 0: // com.prilarex.android.main.MainActivityViewModel
          // MainActivityViewModel is the only ViewModel here that takes the NotificationSource
          // (held in providesNotificationManagerProvider) and JumpstartConfiguration, alongside
          // UserRepository.
          return (T) new MainActivityViewModel(singletonCImpl.providesUserRepositoryProvider.get(), singletonCImpl.providesJumpstartConfigurationProvider.get(), singletonCImpl.providesNotificationManagerProvider.get());

          case 1: // com.prilarex.android.features.authentication.SignInViewModel
          return (T) new SignInViewModel(singletonCImpl.providesUserRepositoryProvider.get(), singletonCImpl.providesCoroutineExceptionHandlerProvider.get());

          case 2: // com.prilarex.android.features.authentication.SignOutViewModel
          return (T) new SignOutViewModel(singletonCImpl.providesUserRepositoryProvider.get(), singletonCImpl.providesCoroutineExceptionHandlerProvider.get());

          case 3: // com.prilarex.android.features.account.SignUpViewModel
          return (T) new SignUpViewModel(singletonCImpl.providesUserRepositoryProvider.get(), singletonCImpl.providesCoroutineExceptionHandlerProvider.get());

          case 4: // com.prilarex.android.features.account.UpdatePasswordViewModel
          // UpdatePasswordViewModel depends on AccountRepository, unlike the other three feature
          // ViewModels, which use UserRepository.
          return (T) new UpdatePasswordViewModel(singletonCImpl.providesAccountRepositoryProvider.get(), singletonCImpl.providesCoroutineExceptionHandlerProvider.get());

          // Reachable only if an id outside 0 to 4 is passed in initialize; the id is included so
          // the bad value shows up in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-activity component; it hands out fragment, view and ViewModel builders that all share this
  // activity's retained parent.
  private static final class ActivityComponentImpl extends ActivityComponentBase {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    /**
     * Self-reference passed into child builders so fragments and views record this exact activity
     * component as their parent.
     */
    private final ActivityComponentImpl activityCImpl = this;

    private ActivityComponentImpl(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * No members are assigned for MainActivity here, so calling this has no effect.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call; each resulting ViewModel component still takes its singletons from
      // the same root.
      return new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the key set with a fresh ViewModelComponentBuilder; the key set is recomputed on
      // each call via getViewModelKeys.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Sized for five entries, one for each ViewModel with an entry in getHiltViewModelMap; a new
      // ViewModel needs a key here and a map entry there.
      return SetBuilder.<String>newSetBuilder(5).add(MainActivityViewModelKeyHolder.getViewModelKey()).add(SignInViewModelKeyProvider.getViewModelKey()).add(SignOutViewModelKeyProvider.getViewModelKey()).add(SignUpViewModelKeyProvider.getViewModelKey()).add(UpdatePasswordViewModelKeyProvider.getViewModelKey()).build();
    }
  }

  // Per-fragment component; each inject method forwards to a private helper that writes fields
  // through the fragment's own injector class.
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl;

    private final ActivityComponentImpl activityCImpl;

    private final FragmentComponentImpl fragmentCImpl = this;

    private FragmentComponentImpl(AppComponentImpl singletonCImpl,
        ActivityRetainedComponentImpl activityRetainedCImpl, ActivityComponentImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectMainSessionNavHostFragment(MainSessionNavHostFragment mainSessionNavHostFragment) {
      injectMainSessionNavHostFragment2(mainSessionNavHostFragment);
    }

    @Override
    public void injectSignInFragment(SignInFragment signInFragment) {
      injectSignInFragment2(signInFragment);
    }

    @Override
    public void injectSignUpFragment(SignUpFragment signUpFragment) {
      injectSignUpFragment2(signUpFragment);
    }

    /**
     * No fields are set for UpdatePasswordFragment; its ViewModel still comes through the factory
     * path.
     */
    @Override
    public void injectUpdatePasswordFragment(
        UpdatePasswordFragment updatePasswordFragment) {
    }

    @Override
    public void injectWebFragment(WebFragment webFragment) {
      injectWebFragment2(webFragment);
    }

    @Override
    public void injectWebHomeFragment(WebHomeFragment webHomeFragment) {
      injectWebHomeFragment2(webHomeFragment);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity so a fragment's ViewModels resolve through the same key set and
      // retained parent as its activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @CanIgnoreReturnValue
    private MainSessionNavHostFragment injectMainSessionNavHostFragment2(
        MainSessionNavHostFragment instance) {
      // The bridge is built fresh by nativeAppJavaScriptInterface(), whereas the configuration
      // that follows is the cached root singleton.
      MainSessionNavHostFragmentFieldInjector.injectNativeAppJavaScriptInterface(instance, nativeAppJavaScriptInterface());
      MainSessionNavHostFragmentFieldInjector.injectJumpstartConfiguration(instance, singletonCImpl.providesJumpstartConfigurationProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SignInFragment injectSignInFragment2(SignInFragment instance) {
      // The notification manager value is the NotificationSource singleton, so this fragment
      // shares it with MainActivityViewModel and NativeWebBridge.
      SignInFragmentInjector.setJumpstartNotificationManager(instance, singletonCImpl.providesNotificationManagerProvider.get());
      SignInFragmentInjector.setCoroutineExceptionHandler(instance, singletonCImpl.providesCoroutineExceptionHandlerProvider.get());
      // The dispatchers come straight from the module method with no caching, so each injection
      // calls provideDispatcherSupplier again.
      SignInFragmentInjector.setDispatchers(instance, DispatcherSupplierProvider.provideDispatcherSupplier(singletonCImpl.jumpstartModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private SignUpFragment injectSignUpFragment2(SignUpFragment instance) {
      // Same injections as SignInFragment plus JumpstartConfiguration; the order of these setter
      // calls carries no dependency between them.
      SignUpFragmentInjector.setJumpstartConfiguration(instance, singletonCImpl.providesJumpstartConfigurationProvider.get());
      SignUpFragmentInjector.setJumpstartNotificationManager(instance, singletonCImpl.providesNotificationManagerProvider.get());
      SignUpFragmentInjector.setCoroutineExceptionHandler(instance, singletonCImpl.providesCoroutineExceptionHandlerProvider.get());
      SignUpFragmentInjector.setDispatchers(instance, DispatcherSupplierProvider.provideDispatcherSupplier(singletonCImpl.jumpstartModule));
      return instance;
    }

    @CanIgnoreReturnValue
    private WebFragment injectWebFragment2(WebFragment instance) {
      // Both values are root singletons, so every WebFragment sees the same UserRepository and
      // configuration.
      WebFragmentFieldInjector.injectUserRepository(instance, singletonCImpl.providesUserRepositoryProvider.get());
      WebFragmentFieldInjector.injectJumpstartConfiguration(instance, singletonCImpl.providesJumpstartConfigurationProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private WebHomeFragment injectWebHomeFragment2(WebHomeFragment instance) {
      // WebHomeFragment goes through WebFragmentFieldInjector with the same two bindings as
      // WebFragment.
      WebFragmentFieldInjector.injectUserRepository(instance, singletonCImpl.providesUserRepositoryProvider.get());
      WebFragmentFieldInjector.injectJumpstartConfiguration(instance, singletonCImpl.providesJumpstartConfigurationProvider.get());
      return instance;
    }

    /**
     * Not cached: each MainSessionNavHostFragment injection gets its own NativeWebBridge, all
     * wrapping the single NotificationSource.
     */
    private NativeWebBridge nativeAppJavaScriptInterface() {
      return new NativeWebBridge(singletonCImpl.providesNotificationManagerProvider.get());
    }
  }

  // Component kept across configuration changes; it owns one ActivityRetainedLifecycle and creates
  // the activity-level builders.
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final AppComponentImpl singletonCImpl;

    private final ActivityRetainedComponentImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first result, so every caller of getActivityRetainedLifecycle on
      // this component gets the same lifecycle object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switch-based provider for this scope, with a single case today.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl singletonCImpl;

      private final ActivityRetainedComponentImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl singletonCImpl,
          ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          // Builds the lifecycle through the Hilt factory; DoubleCheck in initialize keeps it to
          // one instance per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Per-service component created from the root; it injects JumpstartMessagingService with root
  // singletons.
  private static final class ServiceComponentImpl extends ServiceComponentBase {
    private final AppComponentImpl singletonCImpl;

    private final ServiceComponentImpl serviceCImpl = this;

    private ServiceComponentImpl(AppComponentImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectJumpstartMessagingService(
        JumpstartMessagingService jumpstartMessagingService) {
      injectJumpstartMessagingService2(jumpstartMessagingService);
    }

    @CanIgnoreReturnValue
    private JumpstartMessagingService injectJumpstartMessagingService2(
        JumpstartMessagingService instance) {
      // The NotificationRepository given here is the same cached instance held by UserRepository
      // and the NotificationSource.
      JumpstartMessagingServiceFieldInjector.injectNotificationRepository(instance, singletonCImpl.provideNotificationRepositoryProvider.get());
      JumpstartMessagingServiceFieldInjector.injectUserRepository(instance, singletonCImpl.providesUserRepositoryProvider.get());
      JumpstartMessagingServiceFieldInjector.injectCoroutineExceptionHandler(instance, singletonCImpl.providesCoroutineExceptionHandlerProvider.get());
      // Same as for the fragments: the dispatchers are fetched again on every service injection
      // rather than cached.
      JumpstartMessagingServiceFieldInjector.injectDispatchers(instance, DispatcherSupplierProvider.provideDispatcherSupplier(singletonCImpl.jumpstartModule));
      return instance;
    }
  }

  // Root component: it stores both modules and a DoubleCheck provider for every app-wide service,
  // so each service is built at most once per root.
  private static final class AppComponentImpl extends AppComponentBase {
    private final ApplicationContextModule applicationContextModule;

    private final AppModule jumpstartModule;

    /**
     * Self-reference handed to child builders and every SwitchingProvider, so all of them read the
     * same provider fields.
     */
    private final AppComponentImpl singletonCImpl = this;

    private Provider<JumpstartConfiguration> providesJumpstartConfigurationProvider;

    private Provider<UserRepository> providesUserRepositoryProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    /**
     * Holds the NotificationSource singleton (id 1), which is what the fragments, NativeWebBridge
     * and MainActivityViewModel receive as the notification manager.
     */
    private Provider<NotificationSource> providesNotificationManagerProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<ApiService> providesApiServiceProvider;

    /**
     * Holds the SharedPreferences singleton (id 7), shared by the bearer interceptor,
     * NotificationRepository and UserRepository.
     */
    private Provider<SharedPreferences> providesEncryptedSharedPreferencesProvider;

    private Provider<BearerTokenInterceptor> providesBearerTokenInterceptorProvider;

    private Provider<AccountRepository> providesAccountRepositoryProvider;

    private Provider<CookieManagerDelegate> providesCookieManagerDelegateProvider;

    /**
     * Holds the CompleteListenerRegistrar singleton (id 10), consumed only by the
     * NotificationSource case.
     */
    private Provider<CompleteListenerRegistrar> providesFirebaseMessagingDelegateProvider;

    private Provider<CoroutineExceptionHandler> providesCoroutineExceptionHandlerProvider;

    private AppComponentImpl(ApplicationContextModule applicationContextModuleParam,
        AppModule jumpstartModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.jumpstartModule = jumpstartModuleParam;
      // Runs after both modules are stored; the providers read those fields only when get() is
      // called, never during initialize.
      initialize(applicationContextModuleParam, jumpstartModuleParam);

    }


    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final AppModule jumpstartModuleParam) {
      // Assignment order here does not matter for correctness, because each SwitchingProvider
      // looks up sibling fields at get() time. What matters is that initialize finishes before any
      // get(), which the constructor guarantees. DoubleCheck uses double-checked locking, so
      // concurrent first calls still produce a single instance.
      this.providesJumpstartConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<JumpstartConfiguration>(singletonCImpl, 0));
      this.providesEncryptedSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonCImpl, 7));
      this.providesBearerTokenInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<BearerTokenInterceptor>(singletonCImpl, 6));
      this.providesOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.providesRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.providesApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 3));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, 2));
      this.providesCookieManagerDelegateProvider = DoubleCheck.provider(new SwitchingProvider<CookieManagerDelegate>(singletonCImpl, 9));
      this.providesUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 8));
      this.providesFirebaseMessagingDelegateProvider = DoubleCheck.provider(new SwitchingProvider<CompleteListenerRegistrar>(singletonCImpl, 10));
      this.providesCoroutineExceptionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineExceptionHandler>(singletonCImpl, 11));
      this.providesNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NotificationSource>(singletonCImpl, 1));
      this.providesAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(singletonCImpl, 12));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set: nothing in this graph contributes a value for this Hilt fragment-context flag.
      return Collections.<Boolean>emptySet();
    }

    /**
     * Nothing is injected into the application object itself, so this has no effect.
     */
    @Override
    public void injectJumpstartApplication(JumpstartApplication jumpstartApplication) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a component whose only parent is this root, so they cannot reach activity or
      // ViewModel scopes.
      return new ServiceComponentBuilder(singletonCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(singletonCImpl);
    }

    /**
     * Builds each root service on demand by id; its results are cached by the DoubleCheck wrapper
     * around it, not by this class.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl singletonCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Dependencies are taken from other cached providers, so the first request builds the
        // chain bottom-up. For example, the first ApiService get() runs id 3, which asks for
        // Retrofit (4), then OkHttpClient (5), then BearerTokenInterceptor (6), then
        // SharedPreferences (7). A later NotificationRepository request (2) then reuses the cached
        // ApiService and SharedPreferences.
        switch (id) {
          case 0: // com.prilarex.android.repositories.JumpstartConfiguration
          // Built only from the module, so it has no ordering dependency on any other singleton.
          return (T) JumpstartConfigurationProvider.provideJumpstartConfiguration(singletonCImpl.jumpstartModule);

          case 1: // com.prilarex.android.features.notifications.NotificationSource
          // NotificationManager and UserRepository both take NotificationRepository from the same
          // DoubleCheck provider, so they hold one shared instance. The DispatcherSupplier is not
          // cached, so provideDispatcherSupplier runs again on every call.
          return (T) NotificationSourceProvider.provideNotificationSource(singletonCImpl.jumpstartModule, singletonCImpl.provideNotificationRepositoryProvider.get(), singletonCImpl.providesUserRepositoryProvider.get(), singletonCImpl.providesFirebaseMessagingDelegateProvider.get(), singletonCImpl.providesCoroutineExceptionHandlerProvider.get(), DispatcherSupplierProvider.provideDispatcherSupplier(singletonCImpl.jumpstartModule));

          case 2: // com.prilarex.android.repositories.NotificationRepository
          // NotificationRepository needs both the network API and the preferences; it is built
          // once and then shared by UserRepository, NotificationSource and the messaging service.
          return (T) NotificationRepositoryProvider.provideNotificationRepository(singletonCImpl.providesApiServiceProvider.get(), singletonCImpl.providesEncryptedSharedPreferencesProvider.get());

          case 3: // network.ApiService
          return (T) ApiServiceProvider.provideApiService(singletonCImpl.providesRetrofitProvider.get());

          case 4: // retrofit2.Retrofit
          return (T) RetrofitProvider.provideRetrofit(singletonCImpl.providesOkHttpClientProvider.get());

          case 5: // okhttp3.OkHttpClient
          return (T) OkHttpClientProvider.provideOkHttpClient(singletonCImpl.providesBearerTokenInterceptorProvider.get());

          case 6: // network.BearerTokenInterceptor
          return (T) BearerTokenInterceptorProvider.provideBearerTokenInterceptor(singletonCImpl.providesEncryptedSharedPreferencesProvider.get());

          case 7: // android.content.SharedPreferences
          // The Context comes from the application module, so preferences never depend on an
          // activity or fragment lifetime.
          return (T) SharedPreferencesProvider.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.prilarex.android.repositories.UserRepository
          // UserRepository pulls four singletons; resolving it can trigger the whole network chain
          // plus NotificationRepository and CookieManagerDelegate on first use.
          return (T) UserRepositoryProvider.provideUserRepository(singletonCImpl.providesApiServiceProvider.get(), singletonCImpl.providesEncryptedSharedPreferencesProvider.get(), singletonCImpl.provideNotificationRepositoryProvider.get(), singletonCImpl.providesCookieManagerDelegateProvider.get());

          case 9: // network.CookieManagerDelegate
          return (T) CookieManagerDelegateProvider.provideCookieManagerDelegate(singletonCImpl.jumpstartModule);

          case 10: // com.prilarex.android.features.notifications.CompleteListenerRegistrar
          return (T) CompleteListenerRegistrarProvider.provideCompleteListenerRegistrar(singletonCImpl.jumpstartModule);

          case 11: // kotlinx.coroutines.CoroutineExceptionHandler
          return (T) CoroutineExceptionHandlerProvider.provideCoroutineExceptionHandler(singletonCImpl.jumpstartModule);

          case 12: // com.prilarex.android.repositories.AccountRepository
          // AccountRepository reuses the cached ApiService and so shares the same Retrofit and
          // OkHttpClient as every other repository.
          return (T) AccountRepositoryProvider.provideAccountRepository(singletonCImpl.providesApiServiceProvider.get());

          // Reachable only if initialize passes an id without a case above; the id is carried in
          // the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
