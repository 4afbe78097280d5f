/*
 * Coroutine block that fills the profile form's ID card input from a user profile. A call to
 * invoke builds a fresh copy through create, bound to the same fragment and holding the profile.
 * It then runs that copy's invokeSuspend, which writes the text and finishes without suspending.
 */
package app.userprofile;

import com.lanvoza.model.domain.UserProfile;
import com.lanvoza.model.entity._UserProfile;
import com.lanvoza.registration.registrationinfo.ProfileFormFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IdCardLambda
extends SuspendLambda
implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend casts it to UserProfile, so any other value stored here
     * throws ClassCastException.
     */
    public Object profile;
    public final ProfileFormFragment fragment;

    public IdCardLambda(ProfileFormFragment profileFormFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = profileFormFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        IdCardLambda lambda = new IdCardLambda(this.fragment, continuation);
        lambda.profile = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        UserProfile userProfile = (UserProfile)value;
        Continuation completion = (Continuation)continuation;
        return ((IdCardLambda)this.create(userProfile, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the block is resumed with a failed result, the failure is rethrown before any view is
        // touched.
        ResultKt.throwOnFailure(result);
        _UserProfile userProfile = (UserProfile)this.profile;
        ProfileFormFragment profileFormFragment = this.fragment;
        profileFormFragment.getBinding().idCardInput.setText(userProfile.getIdCard());
        return Unit.INSTANCE;
    }
}
