/*
 * Implements Hilt's builder interfaces for each component level. Each builder stores the object it
 * is given through its setter, and build() then checks that the setter ran. It then creates a new
 * component from the parent components the builder was constructed with, so every build() call
 * yields a fresh instance. Setters reject null at once through Preconditions.checkNotNull. Calling
 * build() before the setter throws IllegalStateException with "<class> must be set". Only the
 * activity and view-model builders pass a stored value into the component they create; the other
 * builders use it just for that check.
 */
package app.di

import android.app.Activity
import android.app.Service
import android.content.Context
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent as HiltServiceComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.Preconditions

// The builders the Hilt component managers ask the components for: application component ->
// retained (ServiceComponent) -> activity (ActivityComponent); application component -> service
// (ServiceHolder).

/** The application context the module was built with (the WemoApplication). */
val ApplicationContextModule.b: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

class RetainedComponentBuilder(private val appComponent: AppComponent2) : ActivityRetainedComponentBuilder {
    private var holder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        // Null fails here with NullPointerException instead of being stored and only surfacing
        // later in build().
        holder = Preconditions.checkNotNull(savedStateHandleHolder)
        return this
    }

    override fun build(): ActivityRetainedComponent {
        // The lazy message names SavedStateHandleHolder. The holder itself is not passed on, and
        // the retained component is built from appComponent alone.
        checkNotNull(holder) { SavedStateHandleHolder::class.java.canonicalName + " must be set" }
        return ServiceComponent(appComponent)
    }
}

/**
 * Carries both parent components so each ActivityComponent it builds gets the application and
 * retained components plus the activity.
 */
class ActivityComponentBuilderImpl(
    private val appComponent: AppComponent2,
    private val retainedComponent: ServiceComponent,
) : ActivityComponentBuilder {
    private var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder {
        this.activity = Preconditions.checkNotNull(activity)
        return this
    }

    override fun build(): dagger.hilt.android.components.ActivityComponent {
        // Unlike the retained builder, the checked value is used: the non-null activity becomes
        // the component's third constructor argument.
        val activity = checkNotNull(activity) { Activity::class.java.canonicalName + " must be set" }
        return ActivityComponent(appComponent, retainedComponent, activity)
    }
}

class ServiceComponentBuilderImpl(private val appComponent: AppComponent2) : ServiceComponentBuilder {
    private var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder {
        this.service = Preconditions.checkNotNull(service)
        return this
    }

    override fun build(): HiltServiceComponent {
        checkNotNull(service) { Service::class.java.canonicalName + " must be set" }
        // The component returned is a ServiceHolder made from the application component only; the
        // service must be set but is not handed over.
        return ServiceHolder(appComponent)
    }
}

class FragmentComponentBuilderImpl(
    private val appComponent: AppComponent2,
    private val retainedComponent: ServiceComponent,
    private val activityComponent: ActivityComponent,
) : dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private var fragment: androidx.fragment.app.Fragment? = null

    override fun fragment(fragment: androidx.fragment.app.Fragment): dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        this.fragment = Preconditions.checkNotNull(fragment)
        return this
    }

    override fun build(): dagger.hilt.android.components.FragmentComponent {
        checkNotNull(fragment) { androidx.fragment.app.Fragment::class.java.canonicalName + " must be set" }
        // The fragment is required but not passed; the FeatureComponent2 gets the application,
        // retained and activity components.
        return FeatureComponent2(appComponent, retainedComponent, activityComponent)
    }
}

class ViewWithFragmentComponentBuilderImpl(
    private val appComponent: AppComponent2,
    private val activityComponent: ActivityComponent,
    private val fragmentComponent: FeatureComponent2,
) : dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
    private var view: android.view.View? = null

    override fun view(view: android.view.View): dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        this.view = Preconditions.checkNotNull(view)
        return this
    }

    override fun build(): dagger.hilt.android.components.ViewWithFragmentComponent {
        checkNotNull(view) { android.view.View::class.java.canonicalName + " must be set" }
        // Builds a FeatureComponent from the application, activity and fragment components; the
        // view itself only has to be present.
        return FeatureComponent(appComponent, activityComponent, fragmentComponent)
    }
}

/** The component of a view that is not in a fragment; no view of the app takes bindings from it. */
class ViewComponentImpl(
    val appComponent: AppComponent2,
    val activityComponent: ActivityComponent,
) : dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent

class ViewComponentBuilderImpl(
    private val appComponent: AppComponent2,
    private val retainedComponent: ServiceComponent,
    private val activityComponent: ActivityComponent,
) : dagger.hilt.android.internal.builders.ViewComponentBuilder {
    private var view: android.view.View? = null

    override fun view(view: android.view.View): dagger.hilt.android.internal.builders.ViewComponentBuilder {
        this.view = Preconditions.checkNotNull(view)
        return this
    }

    override fun build(): dagger.hilt.android.components.ViewComponent {
        checkNotNull(view) { android.view.View::class.java.canonicalName + " must be set" }
        // Gets only the application and activity components; the retained component held by this
        // builder is not passed along.
        return ViewComponentImpl(appComponent, activityComponent)
    }
}

class ViewModelComponentBuilderImpl(
    private val appComponent: AppComponent2,
    private val retainedComponent: ServiceComponent,
) : dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private var savedStateHandle: androidx.lifecycle.SavedStateHandle? = null
    private var viewModelLifecycle: dagger.hilt.android.ViewModelLifecycle? = null

    /**
     * Returns this so the setters can be chained; both setters must run, in either order, before
     * build().
     */
    override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle): dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        savedStateHandle = Preconditions.checkNotNull(handle)
        return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: dagger.hilt.android.ViewModelLifecycle): dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
        return this
    }

    override fun build(): dagger.hilt.android.components.ViewModelComponent {
        val handle = checkNotNull(savedStateHandle) { androidx.lifecycle.SavedStateHandle::class.java.canonicalName + " must be set" }
        checkNotNull(viewModelLifecycle) { dagger.hilt.android.ViewModelLifecycle::class.java.canonicalName + " must be set" }
        // Only the SavedStateHandle reaches ScooterAppComponent; viewModelLifecycle must be set,
        // but build() only checks it.
        return ScooterAppComponent(appComponent, retainedComponent, handle)
    }
}
