package databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the customer report activity's content: the navigation host holding the report
 * screens (ReportProblemsFragment first).
 */
public final class CustomerReportActivityBinding implements ViewBinding {
    public final FragmentContainerView rootView;
    public final FragmentContainerView navHostFragment;

    private CustomerReportActivityBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
        this.navHostFragment = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The content view must be the FragmentContainerView itself. */
    public static CustomerReportActivityBinding bind(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new CustomerReportActivityBinding((FragmentContainerView) root);
    }
}
