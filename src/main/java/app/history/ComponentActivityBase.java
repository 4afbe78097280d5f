/*
 * Gives several activities one Hilt injection base, switching on the class id passed to the
 * constructor. The constructor registers one context-available listener that carries the activity
 * and a per-activity number. getComponent lazily builds a single ActivityComponentManager under a
 * lock, and generatedComponent and onCreate read through it; getDefaultViewModelProviderFactory
 * wraps the superclass factory with Hilt's activity factory. onCreate stores a SavedStateHolders
 * built from that manager and hands it the default creation extras, and onDestroy clears them
 * again. Every branch of the per-id switches after the constructor runs the same steps.
 */
package app.history;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.lanvoza.historydetail.HistoryDetailsActivity;
import com.lanvoza.historydetail.RentHistoryActivity;
import com.lanvoza.mission.CompletedQuestsActivity;
import com.lanvoza.receipt.ReceiptInfoActivity;
import com.lanvoza.ui.activities.InvoiceActivity;
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity;

import app.clicks.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.BaseActivity;
import app.history.SavedStateHolders;

import dagger.hilt.internal.GeneratedComponentManager;

import listeners.ContextListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/* Shared injection base of several activities; the class id tells which activity this is. */
public abstract class ComponentActivityBase<T extends androidx.viewbinding.ViewBinding> extends BaseActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set in onCreate only when the application is a GeneratedComponentManager; otherwise it stays
     * null, which is why onDestroy checks it first.
     */
    public SavedStateHolders stateHolder;
    /**
     * Volatile so a thread that reads a non-null value outside the lock also sees a fully built
     * manager; the double-checked creation below depends on this.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Constructor mapping: 1 RentHistoryActivity, 2 ReceiptInfoActivity, 3
     * CompletedQuestsActivity, 4 InvoiceActivity, 5 UserCategoryInfoActivity, 6 PointDetailActivity,
     * 7 ImagePreviewActivity, 8 InsurancePlusActivity, any other value HistoryDetailsActivity.
     */
    public final int $r8$classId;
    /**
     * Dedicated monitor that guards the one-time creation of componentManager; the helpers below
     * and getComponent all lock on it.
     */
    public final Object componentManagerLock;
    public boolean injected;

    /**
     * Each case casts this to one activity type, so a subclass must pass the id that matches its
     * own class or construction fails with ClassCastException.
     */
    public ComponentActivityBase(int classId) {
        super();
        this.$r8$classId = classId;
        this.componentManagerLock = new Object();
        this.injected = false;
        // Each case returns right after adding its listener, so exactly one listener is registered
        // per instance. The second constructor argument differs per activity and is handed on
        // unchanged.
        switch (classId) {
            case 1:
                addOnContextAvailableListener(new ActivityInjector((RentHistoryActivity) this, 15));
                return;
            case 2:
                addOnContextAvailableListener(new ActivityInjector((ReceiptInfoActivity) this, 16));
                return;
            case 3:
                addOnContextAvailableListener(new ContextListener((CompletedQuestsActivity) this, 2));
                return;
            case 4:
                addOnContextAvailableListener(new ContextListener((InvoiceActivity) this, 7));
                return;
            case 5:
                addOnContextAvailableListener(new ContextListener((UserCategoryInfoActivity) this, 8));
                return;
            case 6:
                addOnContextAvailableListener(new ActivityInjector((com.lanvoza.point.PointDetailActivity) this, 12));
                return;
            case 7:
                addOnContextAvailableListener(new ActivityInjector((com.lanvoza.imagepreview.ImagePreviewActivity) this, 18));
                return;
            case 8:
                addOnContextAvailableListener(new ActivityInjector((com.lanvoza.insurance.InsurancePlusActivity) this, 19));
                return;
            default:
                addOnContextAvailableListener(new ActivityInjector((HistoryDetailsActivity) this, 14));
                return;
        }
    }

    /** The holder's accessor: Hilt fragments look for it on their host activity. */
    public final ActivityComponentManager componentManager() {
        return rentHistoryComponentManager();
    }

    /**
     * Double-checked creation. The outer null test avoids locking once the manager exists, and the
     * inner test stops two threads that both saw null from building two managers. Example: threads
     * A and B both pass the outer test; A builds the manager, then B finds it non-null under the
     * lock and returns A's.
     */
    private final ActivityComponentManager rentHistoryComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Same lazy creation as above. Every helper shares the single componentManager field and lock,
     * so whichever runs first builds the manager the others later return.
     */
    private final ActivityComponentManager receiptInfoComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    private final ActivityComponentManager completedQuestsComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    private final ActivityComponentManager invoiceComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * getComponent uses this helper for class id 0.
     */
    private final ActivityComponentManager historyDetailsComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Returns the Hilt activity component held by the manager. Every id makes the same call, and
     * the first call also builds the manager if it is missing.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.$r8$classId) {
            case 0:
                return getComponent().generatedComponent();
            case 1:
                return getComponent().generatedComponent();
            case 2:
                return getComponent().generatedComponent();
            case 3:
                return getComponent().generatedComponent();
            case 4:
                return getComponent().generatedComponent();
            default:
                return getComponent().generatedComponent();
        }
    }

    /**
     * Lets Hilt supply the view models it knows and fall back to the superclass factory for the
     * others; every id behaves the same.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.$r8$classId) {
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
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // In every branch super.onCreate runs first. The early returns then leave stateHolder null
        // when the application has no generated component, and leave the extras unset when the
        // holder reports it is not attached.
        switch (this.$r8$classId) {
            case 0:
                super.onCreate(bundle);
                // getComponent is not reached here unless the application implements
                // GeneratedComponentManager.
                if (!(getApplication() instanceof GeneratedComponentManager)) {
                    return;
                }
                SavedStateHolders createStateHolder = SavedStateHolders.of(getComponent());
                this.stateHolder = createStateHolder;
                if (!createStateHolder.isAttached()) {
                    return;
                }
                // The extras are stored on the holder only while it is attached; onDestroy sets
                // them back to null.
                createStateHolder.extras = getDefaultViewModelCreationExtras();
                return;
            case 1:
                super.onCreate(bundle);
                if (!(getApplication() instanceof GeneratedComponentManager)) {
                    return;
                }
                SavedStateHolders createStateHolder2 = SavedStateHolders.of(getComponent());
                this.stateHolder = createStateHolder2;
                if (!createStateHolder2.isAttached()) {
                    return;
                }
                createStateHolder2.extras = getDefaultViewModelCreationExtras();
                return;
            case 2:
                super.onCreate(bundle);
                if (!(getApplication() instanceof GeneratedComponentManager)) {
                    return;
                }
                SavedStateHolders createStateHolder3 = SavedStateHolders.of(getComponent());
                this.stateHolder = createStateHolder3;
                if (!createStateHolder3.isAttached()) {
                    return;
                }
                createStateHolder3.extras = getDefaultViewModelCreationExtras();
                return;
            case 3:
                super.onCreate(bundle);
                if (!(getApplication() instanceof GeneratedComponentManager)) {
                    return;
                }
                SavedStateHolders createStateHolder4 = SavedStateHolders.of(getComponent());
                this.stateHolder = createStateHolder4;
                if (!createStateHolder4.isAttached()) {
                    return;
                }
                createStateHolder4.extras = getDefaultViewModelCreationExtras();
                return;
            case 4:
                super.onCreate(bundle);
                if (!(getApplication() instanceof GeneratedComponentManager)) {
                    return;
                }
                SavedStateHolders createStateHolder5 = SavedStateHolders.of(getComponent());
                this.stateHolder = createStateHolder5;
                if (!createStateHolder5.isAttached()) {
                    return;
                }
                createStateHolder5.extras = getDefaultViewModelCreationExtras();
                return;
            default:
                super.onCreate(bundle);
                if (!(getApplication() instanceof GeneratedComponentManager)) {
                    return;
                }
                SavedStateHolders createStateHolder6 = SavedStateHolders.of(getComponent());
                this.stateHolder = createStateHolder6;
                if (!createStateHolder6.isAttached()) {
                    return;
                }
                createStateHolder6.extras = getDefaultViewModelCreationExtras();
                return;
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the extras are cleared. The null check covers an activity
        // whose onCreate returned before stateHolder was set.
        switch (this.$r8$classId) {
            case 0:
                super.onDestroy();
                SavedStateHolders dialogClickListener = this.stateHolder;
                if (dialogClickListener == null) {
                    return;
                }
                dialogClickListener.setExtras(null);
                return;
            case 1:
                super.onDestroy();
                SavedStateHolders dialogClickListener2 = this.stateHolder;
                if (dialogClickListener2 == null) {
                    return;
                }
                dialogClickListener2.setExtras(null);
                return;
            case 2:
                super.onDestroy();
                SavedStateHolders dialogClickListener3 = this.stateHolder;
                if (dialogClickListener3 == null) {
                    return;
                }
                dialogClickListener3.setExtras(null);
                return;
            case 3:
                super.onDestroy();
                SavedStateHolders dialogClickListener4 = this.stateHolder;
                if (dialogClickListener4 == null) {
                    return;
                }
                dialogClickListener4.setExtras(null);
                return;
            case 4:
                super.onDestroy();
                SavedStateHolders dialogClickListener5 = this.stateHolder;
                if (dialogClickListener5 == null) {
                    return;
                }
                dialogClickListener5.setExtras(null);
                return;
            default:
                super.onDestroy();
                SavedStateHolders dialogClickListener6 = this.stateHolder;
                if (dialogClickListener6 == null) {
                    return;
                }
                dialogClickListener6.setExtras(null);
                return;
        }
    }

    /**
     * Maps ids 0 to 4 to the named helpers and builds the manager inline for any other id. Every
     * path reads and fills the same componentManager field, so for a given instance the result
     * never changes after the first call.
     */
    public final ActivityComponentManager getComponent() {
        switch (this.$r8$classId) {
            case 0:
                return historyDetailsComponentManager();
            case 1:
                return rentHistoryComponentManager();
            case 2:
                return receiptInfoComponentManager();
            case 3:
                return completedQuestsComponentManager();
            case 4:
                return invoiceComponentManager();
            default:
                if (this.componentManager == null) {
                    synchronized (this.componentManagerLock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return this.componentManager;
        }
    }
}
