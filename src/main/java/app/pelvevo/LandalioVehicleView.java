/*
 * Android FrameLayout that shows the Landalio expanded content through an embedded ComposeView and
 * feeds rental, vehicle and signature data into a lazily created view model. Each public setter
 * writes to the view model at once when the view is attached. Otherwise it registers a one-shot
 * attach listener that makes the same write on attach. Attaching starts the personal-info and
 * payment-info loads, detaching clears the vehicle type, and the BottomSheetBehavior found around
 * the view receives attachListener as its sheet callback.
 */
package app.pelvevo;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanvoza.model.domain.VehicleType;
import com.lanvoza.model.domain.landalio.LandalioLocation;

import java.time.LocalDateTime;

import app.util.BottomSheetUtils;
import app.payment3.PaymentInfoLoaderKt;
import app.payment3.PaymentViewModel;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import history.VehicleType2;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class LandalioVehicleView extends FrameLayout implements GeneratedComponentManager {
    /**
     * Created on the first generatedComponent call and reused afterwards.
     */
    public ViewComponentManager componentManager;
    /**
     * Provided by LazyViewModelProvider kind 1; the view model is resolved only on the first
     * getValue.
     */
    public final Lazy paymentViewModelLazy;
    public PelveVoMarker expandedInfoListener;
    public final Lazy viewModelLazy;
    /**
     * Null until an attach-time lookup finds a behavior; the detach path reads it to remove the
     * same callback.
     */
    public BottomSheetBehavior bottomSheet;
    /**
     * A CarInfoSheetCallback bound to this view, created once so that the add and remove calls
     * refer to the same object.
     */
    public final BottomSheetBehavior.BottomSheetCallback attachListener;
    /**
     * Set to true in the constructor unless the view is in edit mode.
     */
    public boolean injected;

    public final void setLandalioExpandedInfoViewListener(PelveVoMarker pelveVoMarker) {
        this.expandedInfoListener = pelveVoMarker;
    }

    public final PelveVoMarker getLandalioExpandedInfoViewListener() {
        return this.expandedInfoListener;
    }

    private final PaymentViewModel getPaymentViewModel() {
        return (PaymentViewModel) this.paymentViewModelLazy.getValue();
    }

    /**
     * Static accessor used by the deferred attach listeners, which are other classes and cannot
     * call the private getter.
     */
    public static final LandalioViewModel2 viewModelOf(LandalioVehicleView landalioVehicleView) {
        return landalioVehicleView.getViewModel();
    }

    private final LandalioViewModel2 getViewModel() {
        return (LandalioViewModel2) this.viewModelLazy.getValue();
    }

    /**
     * Example: called before the view is in a window, this adds a DeferredLocationUpdate, and the
     * view model sees the period only on the next attach. Repeated calls while detached each queue
     * their own update.
     */
    public final void updateRentalSchedule(LocalDateTime localDateTime, LocalDateTime localDateTime2, LandalioLocation landalioLocation) {
        if (this.isAttachedToWindow()) {
            this.getViewModel().setRentalPeriod(localDateTime, localDateTime2, landalioLocation);
        } else {
            this.addOnAttachStateChangeListener(new DeferredLocationUpdate(this, this, localDateTime, localDateTime2, landalioLocation));
        }
    }

    /**
     * The string goes through Uri.parse only when it is applied. If the write is deferred,
     * DeferredAttachAction rank 1 carries the raw string until attach.
     */
    public final void setLandalioUri(String signatureUri) {
        if (this.isAttachedToWindow()) {
            this.getViewModel().setSignatureUri(Uri.parse(signatureUri));
        } else {
            this.addOnAttachStateChangeListener(new DeferredAttachAction(this, this, signatureUri, 1));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // super runs first, as View's onAttachedToWindow contract requires of overrides.
        super.onAttachedToWindow();
        LandalioViewModel2 landalioViewModel2 = this.getViewModel();
        landalioViewModel2.getClass();
        // Launched in the view model's scope with default start, so the personal-info load is tied
        // to the view model's lifetime rather than to this view, and attach returns without
        // waiting.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(landalioViewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPersonalInfoContinuation(landalioViewModel2, null));
        PaymentViewModel paymentViewModel = this.getPaymentViewModel();
        paymentViewModel.getClass();
        // Payment info loading is triggered on every attach, not only the first.
        PaymentInfoLoaderKt.loadPaymentInfo(paymentViewModel);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the vehicle type, so a re-attached view needs setLandalioVehicleInfo
        // again.
        this.getViewModel().setVehicleType(null);
    }

    @Override
    public final Object generatedComponent() {
        // Created on demand with the flag true and kept for later calls.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, true);
        }
        return this.componentManager.generatedComponent();
    }

    public LandalioVehicleView(Context context) {
        super(context, null);
        // The only place injected is set; a view in edit mode leaves it false.
        if (!this.isInEditMode() && !this.injected) {
            this.injected = true;
        }
        // Lazy delegates, so constructing the view creates neither view model.
        this.viewModelLazy = LazyKt.lazy(new LazyViewModelProvider(this, 0));
        this.paymentViewModelLazy = LazyKt.lazy(new LazyViewModelProvider(this, 1));
        this.attachListener = new CarInfoSheetCallback(this);
        ComposeView $this$setContentCompat$iv = new ComposeView(context, null, 6);
        // The composition is disposed when the view leaves the window or is released from a pool.
        $this$setContentCompat$iv.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool.INSTANCE);
        // Written join: the merged ContentLambda2 kind 9 drew LandalioExpandedContent in the app theme.
        $this$setContentCompat$iv.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(-816435561, true, new LandalioExpandedContent(this, 1)));
        this.addView($this$setContentCompat$iv);
        // If the view is already attached, the behavior is looked up now; otherwise a rank 0
        // listener does the lookup on the next attach.
        if (this.isAttachedToWindow()) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetUtils.findBehavior(this);
            this.bottomSheet = bottomSheetBehavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.addBottomSheetCallback(this.attachListener);
            }
        } else {
            this.addOnAttachStateChangeListener(new BottomSheetAttachListener(this, this, 0));
        }
        // When not attached, this removes attachListener from whatever bottomSheet currently
        // holds. When attached, it queues a rank 1 listener that removes it on the next detach.
        if (!this.isAttachedToWindow()) {
            BottomSheetBehavior bottomSheetBehavior = this.bottomSheet;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.removeBottomSheetCallback(this.attachListener);
            }
        } else {
            this.addOnAttachStateChangeListener(new BottomSheetAttachListener(this, this, 1));
        }
    }

    public final void setLandalioVehicleInfo(@NotNull VehicleType vehicleType) {
        // On the attached path, a car license type also clears the dialog; other types leave it as
        // is.
        if (this.isAttachedToWindow()) {
            this.getViewModel().setVehicleType(vehicleType);
            if (vehicleType.getLicenseType() == VehicleType2.CAR) {
                this.getViewModel().setDialog(null);
            }
        } else {
            // On the deferred path, DeferredAttachAction rank 0 repeats the same vehicle-type and
            // dialog logic on attach.
            this.addOnAttachStateChangeListener(new DeferredAttachAction(this, this, vehicleType, 0));
        }
    }
}
