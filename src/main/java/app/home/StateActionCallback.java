/*
 * Turns a click into a read of one piece of observable state followed by a callback, with the kind
 * picking the state and what is passed. Kinds 0 and 1 report whether the profile's ID number is
 * valid, 2 passes a reservation ID, 3 a vehicle filter, 5 a coupon, and the default a string.
 * Kinds 4 and 6 instead flip a Boolean state and pass its new value.
 */
package app.home;

import app.receipt.LandalioReceiptUiState;
import app.landalio.filter.FilterUiState;
import app.landalio.filter.VehicleFilter;
import app.support2.NationalIdValidator;

import com.lanvoza.components.CouponItemUiModel;
import com.lanvoza.model.domain.LandalioReservationDetail;
import com.lanvoza.model.entity._UserProfile;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each kind casts the state value to its own type: UiState for 0 and 1, LandalioReceiptUiState for
 * 2, FilterUiState for 3, Boolean for 4 and 6, CouponItemUiModel for 5, and String otherwise. A
 * mismatch throws ClassCastException.
 */
public final class StateActionCallback implements Function0 {
    /**
     * Any value outside 0 to 6 takes the default string branch.
     */
    public final int kind;
    public final B0.m0_2 stateRef;
    public final Function1 callback;

    public StateActionCallback(B0.m0_2 mutableState, Function1 function1, int kind) {
        this.kind = kind;
        this.stateRef = mutableState;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                _UserProfile _userprofile = ((UiState) this.stateRef.getValue()).userProfile;
                // With no profile loaded, the callback is not called at all; a profile with no ID
                // number reports false instead.
                if (_userprofile != null) {
                    String idCard = _userprofile.getIdCard();
                    // Only the validator decides true: a profile whose ID number passes
                    // isValidNationalId yields true. Kinds 0 and 1 are identical.
                    this.callback.invoke(Boolean.valueOf(idCard != null ? NationalIdValidator.isValidNationalId(idCard) : false));
                    break;
                }
                break;
            case 1:
                _UserProfile _userprofile2 = ((UiState) this.stateRef.getValue()).userProfile;
                if (_userprofile2 != null) {
                    String idCard2 = _userprofile2.getIdCard();
                    this.callback.invoke(Boolean.valueOf(idCard2 != null ? NationalIdValidator.isValidNationalId(idCard2) : false));
                    break;
                }
                break;
            case 2:
                LandalioReservationDetail landalioReservationDetail = ((LandalioReceiptUiState) this.stateRef.getValue()).reservationDetail;
                // A missing reservation detail skips the callback; the ID itself is passed without
                // a null check.
                if (landalioReservationDetail != null) {
                    String id2 = landalioReservationDetail.getId();
                    this.callback.invoke(id2);
                    break;
                }
                break;
            case 3:
                VehicleFilter vehicleFilter = ((FilterUiState) this.stateRef.getValue()).filter;
                // The filter is passed as stored, with no null check, unlike the profile and
                // reservation branches.
                this.callback.invoke(vehicleFilter);
                break;
            case 4:
                B0.m0_2 mutableState = this.stateRef;
                // The new value is written before the callback runs and is read back afterwards.
                // False becomes true, and the callback receives true.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                Boolean bool = (Boolean) mutableState.getValue();
                bool.booleanValue();
                this.callback.invoke(bool);
                break;
            case 5:
                CouponItemUiModel couponItemUiModel = (CouponItemUiModel) this.stateRef.getValue();
                this.callback.invoke(couponItemUiModel);
                break;
            case 6:
                B0.m0_2 mutableState2 = this.stateRef;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                Boolean bool2 = (Boolean) mutableState2.getValue();
                bool2.getClass();
                this.callback.invoke(bool2);
                break;
            default:
                String str = (String) this.stateRef.getValue();
                this.callback.invoke(str);
                break;
        }
        return kotlin.Unit.a;
    }

    /**
     * The second constructor takes the callback before the state; both constructors fill the same
     * fields, so only the argument order differs.
     */
    public StateActionCallback(Function1 function1, B0.m0_2 mutableState, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.stateRef = mutableState;
    }
}
