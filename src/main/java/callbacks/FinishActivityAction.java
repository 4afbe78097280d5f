/*
 * Ends the return inspection activity when invoked. Mode 0 only calls finish, while any other mode
 * first sets result code -1, the value of Activity.RESULT_OK, and then finishes.
 * InspectionIntroContent creates it with mode 0 and InspectionCameraRoute creates it with mode 1.
 */
package callbacks;

import android.app.Activity;

import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
    public final int mode;
    public final ReturnInspectionActivity activity;

    public FinishActivityAction(ReturnInspectionActivity returnInspectionActivity, int mode) {
        this.mode = mode;
        this.activity = returnInspectionActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return Unit.a;
            default:
                {
                    Activity activity = this.activity;
                    activity.setResult(-1);
                    activity.finish();
                    return Unit.a;
                }
        }
    }
}
