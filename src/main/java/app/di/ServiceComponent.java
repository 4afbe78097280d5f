/*
 * Acts as the activity-retained component. It holds one RetainedLifecycleImpl, cached by
 * DoubleCheck, so every getActivityRetainedLifecycle call returns the same instance. It also hands
 * out activity-component builders that carry itself and the app component to each activity it
 * creates.
 */
package app.di;

public final class ServiceComponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
  public final ServiceComponent self = this;

  public final AppComponent2 appComponent;

  public final dagger.internal.Provider helperProvider;

  public ServiceComponent(AppComponent2 appComponent) {
    this.appComponent = appComponent;

    this.helperProvider = dagger.internal.DoubleCheck.provider(new HelperFactory());
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilderImpl(appComponent, this);
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (dagger.hilt.android.ActivityRetainedLifecycle) helperProvider.get();
  }

}
