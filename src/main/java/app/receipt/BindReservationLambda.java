/*
 * Binds one emitted reservation detail into the receipt fragment's views. Each emission goes
 * through invoke, which uses create to build a fresh instance holding the detail and then runs
 * invokeSuspend at once. The body has no suspension point, so it always ends with Unit. It fills
 * the toolbar, the Compose content, the vehicle card, the order list and the notice, and wires the
 * click listeners. It then uses the reservation status to decide whether the cancel button, the
 * payment container and the car status view are shown.
 */
package app.receipt;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.compose.ComposableLambda;
import app.config.RemoteConfigClient;
import app.delegate.DelegatingHandler;
import app.payment3.PaymentMethodFragment;
import app.sdk.core.SdkCore;
import app.pelvevo.DelegatingAdapter;
import app.ui.binding.CardButtonBinding;
import app.ui.binding.MainPageBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.model.domain.LandalioRentalStatusExtKt;
import com.lanvoza.model.domain.LandalioReservationDetail;
import com.lanvoza.model.domain.VehicleType;
import com.lanvoza.model.domain.landalio.EnergyType;
import com.lanvoza.model.domain.landalio.EnergyTypeKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import history.RentalStatus;
import history.VehicleType2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.reflect.KProperty;

public final class BindReservationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the value handed to create until invokeSuspend casts it back to
     * LandalioReservationDetail.
     */
    public Object detail;
    public final LandalioReceiptFragment owner;

    public BindReservationLambda(LandalioReceiptFragment landalioReceiptFragment, Continuation continuation2) {
        super(2, continuation2);
        this.owner = landalioReceiptFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per call keeps each emission's detail separate, because detail is a
        // mutable field.
        BindReservationLambda bindReservationLambda = new BindReservationLambda(this.owner, completion);
        bindReservationLambda.detail = value;
        return bindReservationLambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Runs the body directly; with nothing to suspend on, the result is Unit rather than
        // COROUTINE_SUSPENDED.
        return ((BindReservationLambda) create((LandalioReservationDetail) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        LandalioReservationDetail detail = (LandalioReservationDetail) this.detail;
        KProperty[] properties = LandalioReceiptFragment.bindingProperties;
        LandalioReceiptFragment landalioReceiptFragment = this.owner;
        MainPageBinding mainPageBinding = landalioReceiptFragment.getBinding4().toolbarSection;
        ((MaterialToolbar) mainPageBinding.firstChild).setNavigationOnClickListener(new ExpandToggleListener(landalioReceiptFragment, 0));
        ((MaterialToolbar) mainPageBinding.firstChild).setOnMenuItemClickListener(new CardRegisterResultListener(landalioReceiptFragment));
        // The toolbar's second text formats the detail's total into a string resource.
        String string = landalioReceiptFragment.getString(2131952205, detail.getTotal());
        ((MaterialTextView) mainPageBinding.secondChild).setText(string);
        // The composition strategy is set from the view lifecycle owner before setContent installs
        // the Compose content built from the detail.
        landalioReceiptFragment.getBinding4().reservationComposeView.setViewCompositionStrategy(new DelegatingAdapter(landalioReceiptFragment.getViewLifecycleOwner()));
        landalioReceiptFragment.getBinding4().reservationComposeView.setContent(new ComposableLambda(new ReservationContentLambda(detail, 1), true, -6737650));
        CardButtonBinding cardButtonBinding = landalioReceiptFragment.getBinding4().vehicleSection;
        ((MaterialTextView) cardButtonBinding.detailText).setText(detail.getVehicleType().getModel());
        // A missing energy type, or a lookup that yields null, ends as an empty string, so the
        // view never receives null.
        EnergyType energyType = detail.getVehicleType().getEnergyType();
        if (energyType != null) {
            str = EnergyTypeKt.getStringRes(energyType, landalioReceiptFragment.requireContext());
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        }
        ((MaterialTextView) cardButtonBinding.secondView).setText(str);
        Integer seats = detail.getVehicleType().getSeats();
        // The seat count picks one of three labels, for 1 to 5, 6 to 8, and 9 or more seats. For
        // example, 7 seats fails the first range and matches the second. A null, zero or negative
        // count keeps the empty string.
        String seatsText = "";
        if (seats != null && new IntRange(1, 5, 1).contains(seats)) {
            seatsText = landalioReceiptFragment.getString(2131953498);
        } else if (seats != null && new IntRange(6, 8, 1).contains(seats)) {
            seatsText = landalioReceiptFragment.getString(2131953497);
        } else if (seats != null && new IntRange(9, Integer.MAX_VALUE, 1).contains(seats)) {
            seatsText = landalioReceiptFragment.getString(2131953496);
        }
        ((MaterialTextView) cardButtonBinding.subtitleText).setText(seatsText);
        ((Group) cardButtonBinding.firstView).setVisibility(detail.getVehicleType().getLuggage() == null ? 8 : 0);
        // With luggage present, its large and small counts fill the title. Without it the title is
        // set to null and the group above is GONE (8).
        VehicleType.Luggage luggage = detail.getVehicleType().getLuggage();
        ((MaterialTextView) cardButtonBinding.titleText).setText(luggage != null ? landalioReceiptFragment.getString(2131953277, Integer.valueOf(luggage.getLarge()), Integer.valueOf(luggage.getSmall())) : null);
        MainPageBinding mainPageBinding2 = landalioReceiptFragment.getBinding4().ordersSection;
        ((AppCompatImageView) mainPageBinding2.firstChild).setOnClickListener(new ExpandToggleListener(landalioReceiptFragment, 1));
        // Orders reach the list only when the RecyclerView already holds a ReceiptOrderAdapter;
        // with any other adapter, or none, this bind skips the orders.
        RecyclerView.Adapter adapter = ((RecyclerView) mainPageBinding2.secondChild).getAdapter();
        ReceiptOrderAdapter receiptOrderAdapter = null;
        if (adapter instanceof ReceiptOrderAdapter) {
            receiptOrderAdapter = (ReceiptOrderAdapter) adapter;
        }
        if (receiptOrderAdapter != null) {
            receiptOrderAdapter.submitList(detail.getOrders());
        }
        MainPageBinding mainPageBinding3 = landalioReceiptFragment.getBinding4().noticeSection;
        ((AppCompatImageView) mainPageBinding3.firstChild).setOnClickListener(new ExpandToggleListener(landalioReceiptFragment, 2));
        ((MaterialTextView) mainPageBinding3.secondChild).setText(((RemoteConfigClient) landalioReceiptFragment.getViewModel().remoteConfigSource.client).getString("landalio_notice"));
        // Both receipt listeners capture this detail, so they act on the data of the latest bind
        // only because each emission replaces them.
        landalioReceiptFragment.getBinding4().actionButton.setOnClickListener(new ReceiptClickListener(landalioReceiptFragment, detail, 0));
        // The cancel button is visible (0) only when allowCancel accepts the status, and GONE (8)
        // otherwise.
        landalioReceiptFragment.getBinding4().cancelButton.setVisibility(LandalioRentalStatusExtKt.allowCancel(detail.getStatus()) ? 0 : 8);
        landalioReceiptFragment.getBinding4().cancelButton.setOnClickListener(new ReceiptClickListener(landalioReceiptFragment, detail, 1));
        // Unpaid means RESERVATION_UNPAID or RENT_UNPAID; any other status hides the payment
        // container and skips the fragment swap.
        boolean unpaid = true;
        if (detail.getStatus() != RentalStatus.RESERVATION_UNPAID && detail.getStatus() != RentalStatus.RENT_UNPAID) {
            unpaid = false;
        }
        landalioReceiptFragment.getBinding4().paymentContainer.setVisibility(unpaid ? 0 : 8);
        // Each unpaid bind replaces the memo fragment in the payment container.
        if (unpaid) {
            FragmentManager childFragmentManager = landalioReceiptFragment.getChildFragmentManager();
            childFragmentManager.getClass();
            BackStackRecord transaction = new BackStackRecord(childFragmentManager);
            // Reordering is allowed, which lets the fragment manager optimise the replace.
            transaction.mReorderingAllowed = true;
            SdkCore companion = PaymentMethodFragment.Companion;
            String string2 = landalioReceiptFragment.getString(2131953510);
            String string3 = landalioReceiptFragment.getString(2131953246);
            companion.getClass();
            // The memo dialog gets its title and message from two string resources and goes into
            // the same container id that is searched below.
            transaction.replace(2131297355, SdkCore.newMemoDialog(string2, string3, true, false));
            // Commits the replace immediately, without adding it to the back stack
            if (transaction.mAddToBackStack) {
                throw new IllegalStateException("This transaction is already being added to the back stack");
            }
            transaction.mAllowAddToBackStack = false;
            // Running synchronously means findFragmentById on the next line already sees the new
            // fragment.
            transaction.mManager.execSingleAction(transaction, true);
            Fragment fragment = landalioReceiptFragment.getChildFragmentManager().findFragmentById(2131297355);
            // The controller is set only when the fragment found in the container is a
            // PaymentMethodFragment; otherwise nothing is attached.
            if (fragment != null && fragment instanceof PaymentMethodFragment) {
                ((PaymentMethodFragment) fragment).controller = new DelegatingHandler(landalioReceiptFragment, 16);
            }
        }
        // Only cars reach this block; for other categories the car status view keeps whatever
        // visibility it already had.
        if (detail.getVehicleType().getVehicleCategory() == VehicleType2.CAR) {
            RentalStatus status = detail.getStatus();
            switch (status) {
                // An unpaid reservation shows action content built with the fragment as its owner.
                case RESERVATION_UNPAID: {
                    landalioReceiptFragment.getBinding4().carStatusComposeView.setVisibility(0);
                    landalioReceiptFragment.getBinding4().carStatusComposeView.setViewCompositionStrategy(new DelegatingAdapter(landalioReceiptFragment.getViewLifecycleOwner()));
                    ReceiptActionContentLambda content = new ReceiptActionContentLambda(landalioReceiptFragment, 1);
                    landalioReceiptFragment.getBinding4().carStatusComposeView.setContent(new ComposableLambda(content, true, -2036957330));
                    break;
                }
                // A paid reservation shows one fixed composable, the same object on every bind.
                case RESERVATION_PAID: {
                    landalioReceiptFragment.getBinding4().carStatusComposeView.setVisibility(0);
                    landalioReceiptFragment.getBinding4().carStatusComposeView.setViewCompositionStrategy(new DelegatingAdapter(landalioReceiptFragment.getViewLifecycleOwner()));
                    landalioReceiptFragment.getBinding4().carStatusComposeView.setContent(ReceiptComposables.PAID_RESERVATION);
                    break;
                }
                // Every other car status hides the view.
                default:
                    landalioReceiptFragment.getBinding4().carStatusComposeView.setVisibility(8);
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
