package app.photo;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that acts only when the flag state is true and both upload-completion flags are
 * set. It then deletes cached images and either finishes RENT or submits RETURN.
 */
public final class ClearCacheAndNavigate extends ie.i_2 implements Function2 {
    public final B0.m0_2 $cacheState;
    public final B0.m0_2 $flagState;
    public final Context $it;
    public final Function0 $onFinished;
    public final InspectionPhotoViewModel $viewModel;

    public ClearCacheAndNavigate(Context context, InspectionPhotoViewModel inspectionPhotoViewModel, Function0 function0, B0.m0_2 mutableState, B0.m0_2 mutableState2, ge.a_2 continuation) {
        super(2, continuation);
        this.$it = context;
        this.$viewModel = inspectionPhotoViewModel;
        this.$onFinished = function0;
        this.$flagState = mutableState;
        this.$cacheState = mutableState2;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        // Each continuation gets a fresh instance carrying the same captured values.
        return new ClearCacheAndNavigate(this.$it, this.$viewModel, this.$onFinished, this.$flagState, this.$cacheState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheAndNavigate) create((Hf.G_2) obj, (ge.a_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        // If the flag is false, or either completion flag is false, nothing happens and Unit is
        // returned.
        if ((Boolean) this.$flagState.getValue()) {
            B0.i1_2 cacheState = this.$cacheState;
            if (((UiState) cacheState.getValue()).allRequiredUploadsCompleted && ((UiState) cacheState.getValue()).allOptionalUploadsCompleted) {
                Context context = this.$it;
                // Remove the cached photo files once every upload is done
                try {
                    // Deletion is best effort: a missing directory is skipped, and any exception
                    // is only logged, so the stage step below still runs.
                    File file = new File(context.getCacheDir(), "/image");
                    if (file.exists()) {
                        ne.m_2.d(file);
                    }
                } catch (Exception e10) {
                    kg.c_2.a.e(e10);
                }
                InspectionPhotoViewModel viewModel = this.$viewModel;
                UploadTourRentPhotoRequest.STAGE stage = viewModel.stage;
                switch (stage) {
                    case RENT: {
                        // RENT resets "is-binding-rfid-shown" to false. apply() writes
                        // asynchronously, and onFinished is then invoked without waiting.
                        SharedPreferences.Editor editor = viewModel.userPreferences.sharedPreferences.edit();
                        editor.putBoolean("is-binding-rfid-shown", false);
                        editor.apply();
                        this.$onFinished.invoke();
                        break;
                    }
                    case RETURN:
                        // RETURN submits with true and does not call onFinished here.
                        viewModel.submit(true);
                        break;
                    default:
                        // Reached only by a STAGE constant that neither case covers.
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        return Unit.a;
    }
}
