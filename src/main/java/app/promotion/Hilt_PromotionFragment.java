package app.promotion;

/**
 * The Hilt base of the Promotions tab (PromotionFragment); its screen takes its view model with
 * hiltViewModel(). The fragment has no injected fields.
 */
public abstract class Hilt_PromotionFragment extends app.di.HiltFragment {
}
