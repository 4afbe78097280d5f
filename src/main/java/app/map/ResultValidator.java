/*
 * Throws when a result reports failure and returns silently otherwise, with the check picked by
 * kind. Kind 0 tests SingleResult.isRequestSuccess and throws IllegalStateException. Every other
 * kind tests isSuccessful on the a field of a cg.O_2 response. Kind 2 throws
 * IllegalStateException, while kind 1, kind 3 and any other kind throw IllegalArgumentException,
 * so these kinds differ only in exception type.
 */
package app.map;

import com.lanvoza.model.entity.SingleResult;

public final class ResultValidator implements qd.c_2 {
    public static final ResultValidator noneCheck = new ResultValidator(0);
    public static final ResultValidator listCheck = new ResultValidator(1);
    public static final ResultValidator strictListCheck = new ResultValidator(2);
    public static final ResultValidator strictCheck = new ResultValidator(3);
    public final int kind;

    public ResultValidator(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                if (!((SingleResult) obj).isRequestSuccess()) {
                    throw new IllegalStateException("Check failed.");
                }
                return;
            case 1:
                cg.O_2 response = (cg.O_2) obj;
                if (!response.a.isSuccessful()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return;
            case 2:
                if (!((cg.O_2) obj).a.isSuccessful()) {
                    throw new IllegalStateException("Check failed.");
                }
                return;
            default:
                if (!((cg.O_2) obj).a.isSuccessful()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return;
        }
    }
}
