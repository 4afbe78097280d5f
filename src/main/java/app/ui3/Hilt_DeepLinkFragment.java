package app.ui3;

/** The Hilt base of the time plan tab (DeepLinkFragment). The fragment has no injected fields. */
public abstract class Hilt_DeepLinkFragment extends app.di.HiltFragment {
}
