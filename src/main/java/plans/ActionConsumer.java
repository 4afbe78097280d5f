/*
 * Turns a presenter action code into one view update, run as an RxJava consumer that ignores the
 * emitted value. Each branch reads the presenter's current view, does nothing when it is null, and
 * calls one UserCategoryInfoActivity method. Code 5, which verifyActivity passes for its
 * doOnSubscribe hook, falls to the default branch.
 */
package plans;

import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class ActionConsumer
  implements Consumer
{
  public final int action;
  public final UserCategoryPresenter presenter;
  
  /**
   * The code is fixed at construction and picks the branch taken on every accept.
   */
  public ActionConsumer(UserCategoryPresenter paramUserCategoryPresenter, int paramInt)
  {
    this.action = paramInt;
    this.presenter = paramUserCategoryPresenter;
  }
  
  @Override
  public final void accept(Object paramObject)
  {
    // Codes 3 and 4 both show the verify toast, and code 1 builds its own ToggleEvent(true)
    // instead of passing the shared ActionEvent.
    switch (action)
    {
    default: 
    {
      // The cast assumes the attached view is a UserCategoryInfoActivity; any other implementation
      // throws ClassCastException.
      UserCategoryView localView = (UserCategoryView)presenter.view;
      if (localView == null) {
        return;
      }
      ((UserCategoryInfoActivity)localView).renderVerificationState(ActionEvent.second);
      return;
    }
    case 4: 
    {
      UserCategoryView localView = (UserCategoryView)presenter.view;
      if (localView == null) {
        return;
      }
      ((UserCategoryInfoActivity)localView).showVerifyToast(ActionEvent.second);
      return;
    }
    case 3: 
    {
      UserCategoryView localView = (UserCategoryView)presenter.view;
      if (localView == null) {
        return;
      }
      ((UserCategoryInfoActivity)localView).showVerifyToast(ActionEvent.second);
      return;
    }
    case 2: 
    {
      UserCategoryView localView = (UserCategoryView)presenter.view;
      if (localView == null) {
        return;
      }
      ((UserCategoryInfoActivity)localView).handleVerificationProgress(ActionEvent.second);
      return;
    }
    case 1: 
    {
      UserCategoryView localView = (UserCategoryView)presenter.view;
      if (localView == null) {
        return;
      }
      ToggleEvent localToggleEvent = new ToggleEvent(true);
      ((UserCategoryInfoActivity)localView).renderTimePlans(localToggleEvent);
      return;
    }
    case 0: 
    {
      UserCategoryView localView = (UserCategoryView)presenter.view;
      if (localView == null) {
        return;
      }
      ((UserCategoryInfoActivity)localView).renderPlanActionState(ActionEvent.second);
      return;
    }
    }
  }
}
