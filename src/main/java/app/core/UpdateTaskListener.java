package app.core;

import app.logging.Logger3;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Listeners of the in-app update info task started by UpdateCheckHandler (kinds 20 and 21 of the
 * former merged app.plans.CallbackAdapter). Kind 20 hands the update info to its
 * PlayUpdateResultHandler; a failed request (kind 21) is logged and no update prompt is shown.
 */
public final class UpdateTaskListener implements OnSuccessListener<Object>, OnFailureListener {
    public final Object target;
    public final int kind;

    public UpdateTaskListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        ((PlayUpdateResultHandler) this.target).invoke(value);
    }

    @Override
    public void onFailure(Exception exception) {
        Logger3.INSTANCE.e(exception);
    }
}
