/*
 * Shared RxJava Consumer instances that validate API results and throw to fail the stream;
 * AppUpdateManager, for example, uses CHECK_STATE in doOnNext, where a thrown exception becomes
 * the stream's error. The int type picks both the input class and the exception: Response inputs
 * are tested with isSuccessful, SingleResult and ListResult inputs with isRequestSuccess. A value
 * of the wrong class throws ClassCastException from the cast.
 */
package app.core;

import retrofit2.Response;
import io.reactivex.rxjava3.functions.Consumer;

import com.lanvoza.model.entity.ListResult;
import com.lanvoza.model.entity.SingleResult;

import retrofit2.HttpException;

public final class ResultChecker implements Consumer {
    public static final ResultChecker CHECK_SINGLE;
    public static final ResultChecker CHECK_STATE;
    public static final ResultChecker CHECK_STATE_ALT;
    public static final ResultChecker CHECK_STATE_ALT2;
    public static final ResultChecker CHECK_STATE_ALT3;
    public static final ResultChecker REQUIRE_HTTP;
    public static final ResultChecker REQUIRE_LIST;
    public static final ResultChecker REQUIRE_SINGLE;
    public static final ResultChecker REQUIRE_SINGLE_ALT;
    public static final ResultChecker REQUIRE_SINGLE_ALT2;
    public static final ResultChecker REQUIRE_STATE;
    /**
     * Values 0 to 10, set once per constant in the static block; any other value takes the default
     * branch.
     */
    public final int type;

    static {
        // Constant to type: CHECK_STATE 0, CHECK_SINGLE 1, REQUIRE_STATE 2, REQUIRE_HTTP 3,
        // REQUIRE_SINGLE 4, REQUIRE_SINGLE_ALT 5, REQUIRE_SINGLE_ALT2 6, REQUIRE_LIST 7,
        // CHECK_STATE_ALT 8, CHECK_STATE_ALT2 9, CHECK_STATE_ALT3 10.
        ResultChecker resultChecker = new ResultChecker(0);
        CHECK_STATE = resultChecker;
        ResultChecker resultChecker2 = new ResultChecker(1);
        CHECK_SINGLE = resultChecker2;
        ResultChecker resultChecker3 = new ResultChecker(2);
        REQUIRE_STATE = resultChecker3;
        ResultChecker resultChecker4 = new ResultChecker(3);
        REQUIRE_HTTP = resultChecker4;
        ResultChecker resultChecker5 = new ResultChecker(4);
        REQUIRE_SINGLE = resultChecker5;
        ResultChecker resultChecker6 = new ResultChecker(5);
        REQUIRE_SINGLE_ALT = resultChecker6;
        ResultChecker resultChecker7 = new ResultChecker(6);
        REQUIRE_SINGLE_ALT2 = resultChecker7;
        ResultChecker resultChecker8 = new ResultChecker(7);
        REQUIRE_LIST = resultChecker8;
        ResultChecker resultChecker9 = new ResultChecker(8);
        CHECK_STATE_ALT = resultChecker9;
        ResultChecker resultChecker10 = new ResultChecker(9);
        CHECK_STATE_ALT2 = resultChecker10;
        ResultChecker resultChecker11 = new ResultChecker(10);
        CHECK_STATE_ALT3 = resultChecker11;
    }

    public ResultChecker(int i) {
        this.type = i;
    }

    // Each type throws when its response or result reports a failure.
    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // Types 0, 8, 9 and 10 throw IllegalStateException with the same message on an
                // unsuccessful Response, so the error alone cannot tell them apart.
                if (!((Response) obj).isSuccessful()) {
                    throw new IllegalStateException("Check failed.");
                }
                return;
            case 1:
                // Types 1, 4, 5 and 6 apply the same SingleResult test and throw
                // IllegalArgumentException.
                if (!((SingleResult) obj).isRequestSuccess()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return;
            case 2:
                // Type 2 tests a Response like type 0 but throws IllegalArgumentException instead.
                if (!((Response) obj).isSuccessful()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return;
            case 3: {
                Response apiResponse = (Response) obj;
                if (!apiResponse.isSuccessful()) {
                    // HttpException carries the failed response, so an error handler can read its
                    // status code and error body.
                    throw new HttpException(apiResponse);
                }
                return;
            }
            case 4:
                if (!((SingleResult) obj).isRequestSuccess()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return;
            case 5:
                if (!((SingleResult) obj).isRequestSuccess()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return;
            case 6:
                if (!((SingleResult) obj).isRequestSuccess()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return;
            case 7:
                // Type 7 is the only check on a ListResult.
                if (!((ListResult) obj).isRequestSuccess()) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                return;
            case 8:
                if (!((Response) obj).isSuccessful()) {
                    throw new IllegalStateException("Check failed.");
                }
                return;
            case 9:
                if (!((Response) obj).isSuccessful()) {
                    throw new IllegalStateException("Check failed.");
                }
                return;
            // Covers type 10 and any unlisted type value.
            default:
                if (!((Response) obj).isSuccessful()) {
                    throw new IllegalStateException("Check failed.");
                }
                return;
        }
    }
}
