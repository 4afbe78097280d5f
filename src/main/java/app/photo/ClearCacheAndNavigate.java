/*
 * Runs as a coroutine body that acts only when a flag state is true and the UI state reports both
 * required and optional uploads complete. It then removes the image cache folder and finishes
 * according to the view model's stage. create copies the captured context, view model, callback
 * and two states into a fresh instance for each run. invoke builds that instance and runs
 * invokeSuspend straight through, without suspending. If either condition fails, nothing happens
 * and Unit is returned.
 */
package app.photo;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

import java.io.File;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClearCacheAndNavigate extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableState $cacheState;
    public final androidx.compose.runtime.MutableState $flagState;
    public final Context $it;
    public final Function0 $onFinished;
    public final InspectionPhotoViewModel $viewModel;

    public ClearCacheAndNavigate(Context context, InspectionPhotoViewModel inspectionPhotoViewModel, Function0 function0, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$it = context;
        this.$viewModel = inspectionPhotoViewModel;
        this.$onFinished = function0;
        this.$flagState = mutableState;
        this.$cacheState = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearCacheAndNavigate(this.$it, this.$viewModel, this.$onFinished, this.$flagState, this.$cacheState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheAndNavigate) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried in the resume value before doing any work.
        kotlin.ResultKt.throwOnFailure(obj);
        if ((Boolean) this.$flagState.getValue()) {
            androidx.compose.runtime.State cacheState = this.$cacheState;
            // Both flags come from the same state, which is read twice. Both must be true, so a
            // pending optional upload also blocks the finish.
            if (((UiState) cacheState.getValue()).allRequiredUploadsCompleted && ((UiState) cacheState.getValue()).allOptionalUploadsCompleted) {
                Context context = this.$it;
                // Remove the cached photo files once every upload is done
                try {
                    // The folder sits under the app cache directory. Any exception from this step
                    // is caught and passed to Timber, so the stage handling below still runs.
                    File file = new File(context.getCacheDir(), "/image");
                    if (file.exists()) {
                        kotlin.io.FilesKt.d(file);
                    }
                } catch (Exception e10) {
                    timber.log.Timber.a.e(e10);
                }
                InspectionPhotoViewModel viewModel = this.$viewModel;
                UploadTourRentPhotoRequest.STAGE stage = viewModel.stage;
                switch (stage) {
                    case RENT: {
                        // For a rental, the is-binding-rfid-shown preference is reset to false
                        // with apply, which writes asynchronously, before onFinished is called.
                        SharedPreferences.Editor editor = viewModel.userPreferences.sharedPreferences.edit();
                        editor.putBoolean("is-binding-rfid-shown", false);
                        editor.apply();
                        this.$onFinished.invoke();
                        break;
                    }
                    case RETURN:
                        // For a return, the view model submits with true instead of calling
                        // onFinished.
                        viewModel.submit(true);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
