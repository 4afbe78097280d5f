/*
 * Gives a family of activities a shared dependency-injection setup, with the integer variant
 * choosing each activity's content layout and injection listener. The constructor passes the
 * layout to AppCompatActivity and registers one listener that injects the concrete subclass once a
 * context is available. The single ActivityComponentManager is created lazily with double-checked
 * locking on componentLock and backs generatedComponent, the default ViewModel factory and the
 * saved-state holder. The lifecycle order is: constructor, then onCreate (whose super call fires
 * the listener before the holder is looked up), then onDestroy, which clears the extras onCreate
 * stored.
 */
package app.receipt;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.lanvoza.account.settings.AccountSettingsActivity;
import com.lanvoza.authentication.AuthenticationActivity;
import com.lanvoza.receipt.LandalioReceiptActivity;
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;
import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity;
import com.lanvoza.report.CustomerReportActivity;

import androidx.appcompat.app.AppCompatActivity;
import app.clicks.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.injection.InjectOnContextListener;
import app.history.SavedStateHolders;
import com.lanvoza.R;

/**
 * Shared base for several activities, with variant selecting the subclass. 1 is CalvaRia,
 * 2 ReturnInspection, 3 CustomerReport, 4 RidePlansPayment, 5 AccountSettings and 6
 * Authentication; any other value is LandalioReceiptActivity. The constructor casts this to the
 * matching subclass, so passing the wrong variant throws ClassCastException.
 */
public abstract class ActivityComponentBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile is what makes the double-checked locking below work. A thread that reads a non-null
     * value also sees a fully built manager. It is created at most once per activity, and every
     * accessor returns that same instance.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Final, so every thread synchronizes on the same monitor when creating componentManager.
     */
    public final Object componentLock = new Object();
    public boolean injected;
    /**
     * Stays null unless onCreate ran with an application that is a GeneratedComponentManager,
     * which is why onDestroy checks it for null.
     */
    public SavedStateHolders savedStateHolder;
    /**
     * Fixed at construction, and every switch below keys on it.
     */
    public final int variant;

    public ActivityComponentBase(int variant) {
        // The layout id is computed by a static helper because nothing on the instance can be used
        // before super() returns.
        super(contentLayoutFor(variant));
        this.variant = variant;
        this.injected = false;
        // Each branch returns, so exactly one listener is registered. For example, variant 5 casts
        // to AccountSettingsActivity and registers InjectOnContextListener with 12. The listener
        // fires during ComponentActivity.onCreate, so injection is done before onCreate's own code
        // runs.
        switch (variant) {
            case 1:
                addOnContextAvailableListener(new ActivityInjector((CalvaRiaActivity) this, 27));
                return;
            case 2:
                addOnContextAvailableListener(new ActivityInjector((ReturnInspectionActivity) this, 28));
                return;
            case 3:
                addOnContextAvailableListener(new InjectOnContextListener((CustomerReportActivity) this, 0));
                return;
            case 4:
                // Unlike the other branches, this one passes the activity without a cast.
                addOnContextAvailableListener(new InjectOnContextListener(this, 1));
                return;
            case 5:
                addOnContextAvailableListener(new InjectOnContextListener((AccountSettingsActivity) this, 12));
                return;
            case 6:
                addOnContextAvailableListener(new InjectOnContextListener((AuthenticationActivity) this, 13));
                return;
            // Covers 0, negative values and anything above 6.
            default:
                addOnContextAvailableListener(new ActivityInjector((LandalioReceiptActivity) this, 17));
                return;
        }
    }

    // Variants without their own content layout pass 0, which sets no layout.
    private static int contentLayoutFor(int variant) {
        // For example, variant 3 gives activity_customer_report and variant 1 falls to the
        // default.
        switch (variant) {
            case 3:
                return R.layout.activity_customer_report;
            case 5:
                return R.layout.activity_account_settings;
            case 6:
                return R.layout.authentication_activity;
            default:
                return 0;
        }
    }

    /**
     * The first null check avoids taking the lock once the manager exists. The second, inside the
     * lock, stops two threads that both saw null from each creating one. All the slot methods and
     * the default branch write the same field, so whichever runs first wins.
     */
    private ActivityComponentManager componentManagerSlot0() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    private ActivityComponentManager componentManagerSlot1() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    private ActivityComponentManager componentManagerSlot2() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    private ActivityComponentManager componentManagerSlot3() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    private ActivityComponentManager componentManagerSlot4() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    private ActivityComponentManager componentManagerSlot5() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Every branch delegates to the same lazily created manager, so the component returned is
        // the same whatever the variant.
        switch (this.variant) {
            case 0:
                return componentManager().generatedComponent();
            case 1:
                return componentManager().generatedComponent();
            case 2:
                return componentManager().generatedComponent();
            case 3:
                return componentManager().generatedComponent();
            case 4:
                return componentManager().generatedComponent();
            case 5:
                return componentManager().generatedComponent();
            default:
                return componentManager().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's activity factory so Hilt-provided ViewModels
        // can be created. Every branch does this identically.
        switch (this.variant) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    public final ActivityComponentManager componentManager() {
        // Variants 0 to 5 go through their slot methods and all others create the manager inline.
        // Every path fills and returns the one shared field.
        switch (this.variant) {
            case 0:
                return componentManagerSlot0();
            case 1:
                return componentManagerSlot1();
            case 2:
                return componentManagerSlot2();
            case 3:
                return componentManagerSlot3();
            case 4:
                return componentManagerSlot4();
            case 5:
                return componentManagerSlot5();
            default:
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each branch calls super.onCreate first, which runs injection, before the holder is
        // looked up. The result does not depend on the variant.
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // When the application is not a GeneratedComponentManager, no holder is created
                // and savedStateHolder stays null.
                if (getApplication() instanceof GeneratedComponentManager) {
                    // This call creates the component manager if nothing has asked for it yet.
                    SavedStateHolders c10 = SavedStateHolders.of(componentManager());
                    this.savedStateHolder = c10;
                    // Creation extras are stored only on an attached holder; otherwise the holder
                    // is kept but its extras are left alone.
                    if (c10.isAttached()) {
                        this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHolders c11 = SavedStateHolders.of(componentManager());
                    this.savedStateHolder = c11;
                    if (c11.isAttached()) {
                        this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHolders c12 = SavedStateHolders.of(componentManager());
                    this.savedStateHolder = c12;
                    if (c12.isAttached()) {
                        this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHolders c13 = SavedStateHolders.of(componentManager());
                    this.savedStateHolder = c13;
                    if (c13.isAttached()) {
                        this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHolders c14 = SavedStateHolders.of(componentManager());
                    this.savedStateHolder = c14;
                    if (c14.isAttached()) {
                        this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHolders c15 = SavedStateHolders.of(componentManager());
                    this.savedStateHolder = c15;
                    if (c15.isAttached()) {
                        this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHolders c16 = SavedStateHolders.of(componentManager());
                    this.savedStateHolder = c16;
                    if (c16.isAttached()) {
                        this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onDestroy() {
        // The superclass is torn down first, then the stored extras are released. The null check
        // covers activities whose onCreate never assigned a holder.
        switch (this.variant) {
            case 0:
                super.onDestroy();
                SavedStateHolders dialogClickListener = this.savedStateHolder;
                if (dialogClickListener != null) {
                    dialogClickListener.setExtras(null);
                    return;
                }
                return;
            case 1:
                super.onDestroy();
                SavedStateHolders dialogClickListener2 = this.savedStateHolder;
                if (dialogClickListener2 != null) {
                    dialogClickListener2.setExtras(null);
                    return;
                }
                return;
            case 2:
                super.onDestroy();
                SavedStateHolders dialogClickListener3 = this.savedStateHolder;
                if (dialogClickListener3 != null) {
                    dialogClickListener3.setExtras(null);
                    return;
                }
                return;
            case 3:
                super.onDestroy();
                SavedStateHolders dialogClickListener4 = this.savedStateHolder;
                if (dialogClickListener4 != null) {
                    dialogClickListener4.setExtras(null);
                    return;
                }
                return;
            case 4:
                super.onDestroy();
                SavedStateHolders dialogClickListener5 = this.savedStateHolder;
                if (dialogClickListener5 != null) {
                    dialogClickListener5.setExtras(null);
                    return;
                }
                return;
            case 5:
                super.onDestroy();
                SavedStateHolders dialogClickListener6 = this.savedStateHolder;
                if (dialogClickListener6 != null) {
                    dialogClickListener6.setExtras(null);
                    return;
                }
                return;
            default:
                super.onDestroy();
                SavedStateHolders dialogClickListener7 = this.savedStateHolder;
                if (dialogClickListener7 != null) {
                    dialogClickListener7.setExtras(null);
                    return;
                }
                return;
        }
    }
}
