/*
 * Groups small mapping, combining and predicate functions, each selected by the kind given at
 * construction, plus a factory for the rental date-time picker. One-argument mapping goes through
 * apply_2, two-argument combining goes through apply, and test reads the new-recommendations flag
 * for any kind. The method a kind is used with decides its behaviour. A kind with no case of its
 * own in apply_2 falls into that method's retry default. A kind with no case of its own in apply
 * falls into the list-pair merge.
 */
package app.map;

import android.os.Bundle;

import com.lanvoza.model.domain.RecommendedPlanStatus;
import com.lanvoza.model.domain.RentDetail;
import com.lanvoza.model.domain.RentState;
import com.lanvoza.model.domain.Scooter;
import com.lanvoza.model.domain.UserPaymentStatus;
import com.lanvoza.model.domain.UserStatus;
import com.lanvoza.model.entity.ListResult;
import com.lanvoza.model.entity.SingleResult;

import j$.time.LocalDateTime;
import j$.util.Objects;
import j$.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

public final class ResultMapper implements qd.d_2, qd.e_2, qd.b_2, Ec.u_2 {
    public static final ResultMapper recommendedPlanMapper = new ResultMapper(0);
    public static final ResultMapper pairMapper = new ResultMapper(1);
    public static final ResultMapper scooterMapper = new ResultMapper(2);
    public static final ResultMapper rentDetailMapper = new ResultMapper(3);
    public static final ResultMapper rentStateMapper = new ResultMapper(4);
    public static final ResultMapper userStatusMapper = new ResultMapper(5);
    public static final ResultMapper rentStatusMapper = new ResultMapper(6);
    public static final ResultMapper retryDelayMapper = new ResultMapper(7);
    public static final ResultMapper listPairMapper = new ResultMapper(8);
    public static final ResultMapper retryMapper = new ResultMapper(9);
    /**
     * Kinds 11 and 12 have no shared instance. The default branch of apply_2 builds a new kind-12
     * instance on every call.
     */
    public final int kind;

    public ResultMapper(int i) {
        this.kind = i;
    }

    /**
     * Stores the initial start and end as Serializable extras and the step as an int, under
     * KEY_INIT_START, KEY_INIT_END and KEY_SETTING_STEP. Null dates are stored as given.
     */
    public static RentalDateTimePickerFragment newInstance(LocalDateTime localDateTime, LocalDateTime localDateTime2, int i) {
        RentalDateTimePickerFragment rentalDateTimePickerFragment = new RentalDateTimePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_INIT_START", localDateTime);
        bundle.putSerializable("KEY_INIT_END", localDateTime2);
        bundle.putInt("KEY_SETTING_STEP", i);
        rentalDateTimePickerFragment.setArguments(bundle);
        return rentalDateTimePickerFragment;
    }

    @Override
    public final Object apply_2(Object obj) {
        switch (this.kind) {
            case 0:
                // Returns the data unchanged, so a result without data maps to null.
                return (RecommendedPlanStatus) ((SingleResult) obj).getData();
            // Kinds 2 and 8 behave the same: a missing body and a missing Scooter both throw
            // IllegalArgumentException.
            case 2:
                cg.O_2 response = (cg.O_2) obj;
                SingleResult singleResult = (SingleResult) response.b;
                Scooter scooter = singleResult != null ? (Scooter) singleResult.getData() : null;
                if (scooter != null) {
                    return scooter;
                }
                throw new IllegalArgumentException("Required value was null.");
            case 3:
                // Unlike kinds 2 and 8, only a missing body throws here; a body with null data
                // returns null.
                cg.O_2 response2 = (cg.O_2) obj;
                Object body = response2.b;
                if (body == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                return (RentDetail) ((SingleResult) body).getData();
            case 8:
                cg.O_2 response3 = (cg.O_2) obj;
                SingleResult singleResult2 = (SingleResult) response3.b;
                Scooter scooter2 = singleResult2 != null ? (Scooter) singleResult2.getData() : null;
                if (scooter2 != null) {
                    return scooter2;
                }
                throw new IllegalArgumentException("Required value was null.");
            case 9:
                // Wraps the result of de.H_2.I on the list, so a null result becomes an empty
                // Optional.
                return Optional.ofNullable(de.H_2.I((List) obj));
            case 11:
                nd.c_2 source = (nd.c_2) obj;
                kg.c_2.a.g("Repeat Request on Complete");
                TimeUnit timeUnit = TimeUnit.SECONDS;
                source.getClass();
                Dd.d_2 scheduler = Ld.e_2.a;
                Objects.requireNonNull(timeUnit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Math.max keeps the delay at zero or above, so the value stays 60 seconds on
                // scheduler Ld.e_2.a.
                return new xd.c_2(source, Math.max(0L, 60L), timeUnit, scheduler);
            case 12:
                // The Throwable is only cast and never inspected, so every error gets the same
                // 60-second xd.C_2 value.
                Throwable th = (Throwable) obj;
                kg.c_2.a.d("MainPagePresenter Retry Request Apply.");
                TimeUnit timeUnit2 = TimeUnit.SECONDS;
                Dd.d_2 scheduler2 = Ld.e_2.a;
                Objects.requireNonNull(timeUnit2, "unit is null");
                Objects.requireNonNull(scheduler2, "scheduler is null");
                return new xd.C_2(Math.max(0L, 60L), timeUnit2, scheduler2);
            default:
                nd.c_2 source2 = (nd.c_2) obj;
                kg.c_2.a.d("MainPagePresenter Retry Request");
                // Each call passes a new kind-12 mapper to a. That mapper's apply_2 produces the
                // 60-second value for each Throwable it receives.
                return source2.a(new ResultMapper(12));
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Ignores kind. An argument that is not a RecommendedPlanStatus throws ClassCastException.
        return ((RecommendedPlanStatus) obj).isHasNewRecommendations();
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 4:
                RentState rentState = (RentState) obj;
                UserPaymentStatus userPaymentStatus = (UserPaymentStatus) obj2;
                // The payment status is accepted but dropped; only the rent state is passed on.
                return rentState;
            case 5:
                return new Pair((UserPaymentStatus) obj, (UserStatus) obj2);
            case 6:
                RentState rentState2 = (RentState) obj;
                UserStatus userStatus = (UserStatus) obj2;
                // Reduces the rent state to its status before pairing.
                return new Pair(rentState2.getRentStatus(), userStatus);
            default:
                cg.O_2 response = (cg.O_2) obj;
                cg.O_2 response2 = (cg.O_2) obj2;
                // Each side becomes a new list. An unsuccessful response, a null body or null data
                // gives an empty list. For example, a failed first call and a second call with 3
                // items give Pair([], [3 items]).
                ArrayList arrayList = new ArrayList();
                if (response.a.isSuccessful()) {
                    ListResult listResult = (ListResult) response.b;
                    List data = listResult != null ? listResult.getData() : null;
                    if (data != null) {
                        arrayList.addAll(data);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                if (response2.a.isSuccessful()) {
                    ListResult listResult2 = (ListResult) response2.b;
                    List data2 = listResult2 != null ? listResult2.getData() : null;
                    if (data2 != null) {
                        arrayList2.addAll(data2);
                    }
                }
                return new Pair(arrayList, arrayList2);
        }
    }
}
