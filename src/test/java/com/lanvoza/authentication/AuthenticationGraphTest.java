package com.lanvoza.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.Navigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import com.lanvoza.R;
import com.lanvoza.databinding.CheckIdNumberFragmentBinding;
import com.lanvoza.databinding.CheckPhoneNumberFragmentBinding;
import com.lanvoza.databinding.LoginFragmentBinding;
import com.lanvoza.databinding.SplashScreenFragmentBinding;
import com.lanvoza.databinding.SubmitQuickLoginCodeFragmentBinding;
import com.lanvoza.databinding.SubmitSmsCodeFragmentBinding;
import com.lanvoza.databinding.TermsAndConditionsFragmentBinding;
import com.lanvoza.model.domain.AuthFlow;
import databinding.AuthenticationActivityBinding;
import databinding.CheckEmailFragmentBinding;
import databinding.SubmitEmailCodeFragmentBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign-in navigation graph (res/xml/authentication_nav_graph.xml) and the layouts of the
 * sign-in screens: the destinations and actions the code navigates by, with the numeric ids the
 * code uses, and every layout inflating into its view binding.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationGraphTest {

    /** Stands for FragmentNavigator when only the graph is inflated (no FragmentManager). */
    @Navigator.Name("fragment")
    static final class GraphOnlyFragmentNavigator extends Navigator<FragmentNavigator.Destination> {
        @Override
        public FragmentNavigator.Destination createDestination() {
            return new FragmentNavigator.Destination(this);
        }
    }

    /** Stands for DialogFragmentNavigator when only the graph is inflated (the sign-up's exit-reason dialog). */
    @Navigator.Name("dialog")
    static final class GraphOnlyDialogNavigator extends Navigator<DialogFragmentNavigator.Destination> {
        @Override
        public DialogFragmentNavigator.Destination createDestination() {
            return new DialogFragmentNavigator.Destination(this);
        }
    }

    private NavGraph inflateGraph() {
        Context context = RuntimeEnvironment.getApplication();
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new GraphOnlyFragmentNavigator());
        provider.addNavigator(new GraphOnlyDialogNavigator());
        provider.addNavigator(new ActivityNavigator(context));
        return new NavInflater(context, provider).inflate(R.xml.authentication_nav_graph);
    }

    private static String className(NavGraph graph, int id) {
        NavDestination destination = graph.findNode(id);
        assertNotNull("destination " + id, destination);
        return ((FragmentNavigator.Destination) destination).getClassName();
    }

    @Test
    public void graphHoldsTheSignInStepsUnderTheIdsTheCodeUses() {
        NavGraph graph = inflateGraph();
        // AuthenticationActivity picks the start destination by these numbers.
        assertEquals(2131298293, R.id.splashScreenFragment);
        assertEquals(2131297790, R.id.loginFragment);
        assertEquals(R.id.splashScreenFragment, graph.getStartDestinationId());
        assertEquals("com.lanvoza.authentication.splash.SplashScreenFragment", className(graph, R.id.splashScreenFragment));
        assertEquals("com.lanvoza.authentication.login.LoginFragment", className(graph, R.id.loginFragment));

        NavDestination splash = graph.findNode(R.id.splashScreenFragment);
        assertEquals(R.id.loginFragment, splash.getAction(R.id.action_splashScreenFragment_to_loginFragment).getDestinationId());

        // Sign-in with phone: login -> ID check -> phone number (with the server's flow, 2131296401)
        // -> SMS code (PhoneNumberClickListener's 2131296406).
        NavDestination login = graph.findNode(R.id.loginFragment);
        int idCheck = login.getAction(R.id.to_check_id_number).getDestinationId();
        assertEquals("com.lanvoza.authentication.idnumber.CheckIdNumberFragment", className(graph, idCheck));
        int phone = graph.findNode(idCheck).getAction(2131296401).getDestinationId();
        assertEquals("com.lanvoza.authentication.phone.CheckPhoneNumberFragment", className(graph, phone));
        NavAction toSms = graph.findNode(phone).getAction(2131296406);
        assertEquals("com.lanvoza.authentication.phone.SubmitSmsCodeFragment", className(graph, toSms.getDestinationId()));

        // Sign-in with e-mail starts the e-mail check in the device-change flow.
        NavAction toEmail = login.getAction(R.id.to_email_login);
        assertEquals("com.lanvoza.authentication.email.CheckEmailFragment", className(graph, toEmail.getDestinationId()));
        Bundle emailArgs = toEmail.getDefaultArguments();
        assertEquals(AuthFlow.CHANGE_DEVICE, emailArgs.getSerializable("auth_flow"));

        // Support code screens from the SMS and the e-mail code screens.
        NavDestination sms = graph.findNode(toSms.getDestinationId());
        assertEquals(R.id.submitQuickLoginCodeFragment, sms.getAction(2131296438).getDestinationId());
        NavDestination emailCode = graph.findNode(R.id.submitEmailCodeFragment);
        assertEquals(R.id.submitQuickLoginCodeFragmentEmail, emailCode.getAction(2131296432).getDestinationId());

        // Outdated terms after sign-in: global action to the terms screen, in the ONE_SHOT flow.
        NavAction toTerms = graph.getAction(R.id.action_loginTokenFragment_to_termsFragment);
        assertEquals(R.id.fragment_destination_id_tos_update, toTerms.getDestinationId());
        assertEquals(AuthFlow.ONE_SHOT, toTerms.getDefaultArguments().getSerializable("auth_flow"));
        assertEquals("com.lanvoza.termconditions.TermsAndConditionsFragment", className(graph, R.id.fragment_destination_id_tos_update));

        // ID checks: the ID number screen switches to the foreigner ID screen and on to the phone step.
        NavDestination idNumber = graph.findNode(R.id.checkIdNumberFragment);
        assertEquals(R.id.checkForeignerIdFragment, idNumber.getAction(2131296400).getDestinationId());
        assertEquals(phone, idNumber.getAction(2131296401).getDestinationId());

        // Sign-up flows keep the documents screen on the back stack (2131296751).
        assertEquals(2131296751, R.id.documentsFragment);
        NavGraph fillProfile = (NavGraph) graph.findNode(2131297180);
        assertEquals(R.id.documentsFragment, fillProfile.getStartDestinationId());
    }

    @Test
    public void everySignInLayoutInflatesIntoItsBinding() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The nav host of the activity layout needs a FragmentActivity around it.
        androidx.fragment.app.FragmentActivity host =
                org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        AuthenticationActivityBinding activityBinding = AuthenticationActivityBinding.inflate(host.getLayoutInflater());
        host.setContentView(activityBinding.getRoot());
        assertNotNull(activityBinding.fragmentContainer);
        assertNotNull(SplashScreenFragmentBinding.inflate(inflater).animationView);
        assertEquals(
                context.getString(R.string.login_with_phone),
                LoginFragmentBinding.inflate(inflater).btnResetMonthlyPlan.getText().toString());
        CheckPhoneNumberFragmentBinding phone = CheckPhoneNumberFragmentBinding.inflate(inflater);
        // Next starts disabled: a number must be valid first.
        assertEquals(false, phone.btnNext.isEnabled());
        assertNotNull(SubmitSmsCodeFragmentBinding.inflate(inflater).resendButton);
        assertNotNull(CheckEmailFragmentBinding.inflate(inflater).emailInput);
        assertNotNull(SubmitEmailCodeFragmentBinding.inflate(inflater).codeInput);
        assertEquals(false, CheckIdNumberFragmentBinding.inflate(inflater).nextButton.isEnabled());
        assertNotNull(SubmitQuickLoginCodeFragmentBinding.inflate(inflater).verifyFailedView);
        assertEquals(false, TermsAndConditionsFragmentBinding.inflate(inflater).linkButton.isEnabled());
        // The layouts keep the numbers the generated fragment bases pass to Fragment(layoutId).
        assertEquals(2131492952, R.layout.authentication_activity);
        assertEquals(2131493229, R.layout.splash_screen_fragment);
        assertEquals(2131493233, R.layout.submit_sms_code_fragment);
        assertEquals(2131493232, R.layout.submit_quick_login_code_fragment);
    }
}
