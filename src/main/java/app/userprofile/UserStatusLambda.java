/*
 * Coroutine block that moves the profile form on to the driver licence step when a user status
 * update arrives, then consumes that update. invoke casts the value to UserStatusUpdate and runs a
 * fresh copy built by create. invokeSuspend navigates with a bundle built from the update, then
 * clears userStatusUpdate in the view model's ui state. After that, the update no longer sits in
 * the state.
 */
package app.userprofile;

import androidx.navigation.NavController;


import app.util.BundleFactory;

import com.lanvoza.model.domain.AuthFlow;
import com.lanvoza.model.domain.UserStatusUpdate;
import com.lanvoza.model.domain.Vehicle;
import com.lanvoza.registration.registrationinfo.ProfileFormFragment;

import java.util.Collection;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.lanvoza.R;

public final class UserStatusLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public Object update;
    public final ProfileFormFragment fragment;

    public UserStatusLambda(ProfileFormFragment profileFormFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = profileFormFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        UserStatusLambda lambda = new UserStatusLambda(this.fragment, continuation);
        lambda.update = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        UserStatusUpdate userStatusUpdate = (UserStatusUpdate)value;
        Continuation completion = (Continuation)continuation;
        return ((UserStatusLambda)this.create(userStatusUpdate, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        UserStatusUpdate userStatusUpdate = (UserStatusUpdate)this.update;
        ProfileFormFragment profileFormFragment = this.fragment;
        NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(profileFormFragment);
        // The bundle carries four entries: auth_flow as REGISTER, email as null, user_status from
        // the update, and allowed_vehicles as an array.
        Pair pair = new Pair("auth_flow", (Object)AuthFlow.REGISTER);
        // The profile form asks no e-mail address: the e-mail step starts with an empty field.
        Pair pair2 = new Pair("email", (Object)null);
        int userStatus = userStatusUpdate.getUserStatus();
        Pair pair3 = new Pair("user_status", (Object)userStatus);
        // The allowed vehicles are copied into a Vehicle array for the bundle. An empty collection
        // gives a zero-length array.
        Object[] vehicles = ((Collection)userStatusUpdate.getAllowedVehicles()).toArray(new Vehicle[0]);
        navController.navigate(R.id.action_profile_form_to_driver_license, BundleFactory.bundleOf(pair, pair2, pair3, new Pair("allowed_vehicles", vehicles)));
        MutableStateFlow uiState = profileFormFragment.getViewModel()._uiState;
        Object value;
        // Compare-and-set loop: it re-reads the current state and retries until no other writer
        // has changed it in between. Only userStatusUpdate is cleared, while loading, profile,
        // birthday and gender keep their latest values.
        do {
        } while (!uiState.compareAndSet(value = uiState.getValue(), ((UiState)value).copy(((UiState)value).isLoading(), ((UiState)value).getUserProfile(), null, ((UiState)value).getBirthday(), ((UiState)value).getGender())));
        return Unit.INSTANCE;
    }
}
