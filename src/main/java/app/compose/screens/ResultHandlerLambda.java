/*
 * Packs many one-argument callbacks into one Function1, chosen by caseIndex: Ve.b_2 calls with
 * fixed arguments, title getters, view teardown, layout inflation and Throwable handlers. Each
 * case casts its argument to the type it expects, so a mismatched index and argument throws
 * ClassCastException. Most error cases pass the Throwable to kg.c_2.a.e, two pass it with a label
 * to f, and several only cast it and return Unit.
 */
package app.compose.screens;

import V2.K_2;
import V2.Q_2;

import android.content.Context;
import android.view.LayoutInflater;

import app.bootstrap.SdkConfigurator;
import app.payment.creditcard.ThreeDomainSecureWebviewFragment;
import app.plans.WemoPassFragment;
import app.ui.binding.PassSaleBinding;
import app.ui.binding.WebViewBinding2;

import com.lanvoza.R;
import com.lanvoza.maincontainer.MainActivity;
import com.lanvoza.model.domain.AllowTimePlan;
import com.lanvoza.registration.complete.RegistrationCompletionFragment;
import com.lanvoza.registration.documents.IdentityValidationFragment;

import d.D_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import we.x_2;

public final class ResultHandlerLambda implements Function1 {

    public final int caseIndex;

    public ResultHandlerLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        // Q_2.b is read before the switch on every call, though only cases 2 and 3 use it.
        K_2 listItem = Q_2.b;
        switch (caseIndex) {
            case 0:
                // Cases 0, 1 and 6 pass 5 and cases 4 and 5 pass 4, each with a fresh
                // a0.d_2.r(250, 0, null, 6); cases 0 and 6 make the same g0 call, and cases 1 and
                // 5 use h0.
                return Ve.b_2.g0((Z.n_2) obj, 5, a0.d_2.r(250, 0, null, 6));
            case 1:
                return Ve.b_2.h0((Z.n_2) obj, 5, a0.d_2.r(250, 0, null, 6));
            case 2:
                ((V2.i_2) obj).a(listItem);
                return Unit.a;
            case 3:
                ((V2.i_2) obj).a(listItem);
                return Unit.a;
            case 4:
                return Ve.b_2.g0((Z.n_2) obj, 4, a0.d_2.r(250, 0, null, 6));
            case 5:
                return Ve.b_2.h0((Z.n_2) obj, 4, a0.d_2.r(250, 0, null, 6));
            case 6:
                return Ve.b_2.g0((Z.n_2) obj, 5, a0.d_2.r(250, 0, null, 6));
            case 7:
                // Cases 7 and 8 behave the same, returning the plan title rather than Unit.
                return ((AllowTimePlan) obj).getTitle();
            case 8:
                return ((AllowTimePlan) obj).getTitle();
            case 9: {
                PassSaleBinding passSaleBinding = (PassSaleBinding) obj;
                x_2[] properties = WemoPassFragment.delegatedProperties;
                passSaleBinding.g.a();
                return Unit.a;
            }
            case 10: {
                WebViewBinding2 webViewBinding = (WebViewBinding2) obj;
                SdkConfigurator sdkConfigurator = ThreeDomainSecureWebviewFragment.BINDING_FACTORY;
                // Once this runs, the binding's webView has been destroyed and must not be used
                // again.
                webViewBinding.webView.destroy();
                return Unit.a;
            }
            case 11: {
                D_2 callback = (D_2) obj;
                // Cases 11, 12 and 17 only cast the argument and read a static field; beyond that
                // they do nothing and return Unit.
                x_2[] properties = RegistrationCompletionFragment.delegatedProperties;
                return Unit.a;
            }
            case 12: {
                Throwable error = (Throwable) obj;
                int defaultCode = MainActivity.DEFAULT_CODE;
                return Unit.a;
            }
            case 13: {
                Throwable error = (Throwable) obj;
                // Cases 13 and 16 pass a fixed label string along with the error, while the plain
                // error cases pass only the Throwable to e.
                kg.c_2.a.f(error, "fetchUserProfile");
                return Unit.a;
            }
            case 14: {
                Throwable error = (Throwable) obj;
                // Cases 14, 21, 23 and 25 drop the error after the cast, so those failures leave
                // no trace.
                return Unit.a;
            }
            case 15: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.e(error);
                return Unit.a;
            }
            case 16: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.f(error, "fetchNotificationBadgeState");
                return Unit.a;
            }
            case 17: {
                D_2 callback = (D_2) obj;
                x_2[] properties = IdentityValidationFragment.delegatedProperties;
                return Unit.a;
            }
            case 18: {
                Context themedContext = (Context) obj;
                LayoutInflater inflater = LayoutInflater.from(themedContext);
                // With a null root the inflated view has no parent and the XML root's layout
                // parameters are not applied, so the caller has to attach it.
                return inflater.inflate(R.layout.view_title_plan_title_checkbox, null);
            }
            case 19: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.e(error);
                return Unit.a;
            }
            case 20: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.e(error);
                return Unit.a;
            }
            case 21: {
                Throwable error = (Throwable) obj;
                return Unit.a;
            }
            case 22: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.e(error);
                return Unit.a;
            }
            case 23: {
                Throwable error = (Throwable) obj;
                return Unit.a;
            }
            case 24: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.e(error);
                return Unit.a;
            }
            case 25: {
                Throwable error = (Throwable) obj;
                return Unit.a;
            }
            case 26: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.e(error);
                return Unit.a;
            }
            case 27: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.e(error);
                return Unit.a;
            }
            case 28: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.e(error);
                return Unit.a;
            }
            // Any index above 28, or a negative one, passes the error to e, as cases 15 and 19 do.
            default: {
                Throwable error = (Throwable) obj;
                kg.c_2.a.e(error);
                return Unit.a;
            }
        }
    }
}
