/*
 * create builds a BaseFragment from an owner and its ViewModelStore; the owner must also implement
 * ViewModelStoreOwner or the cast fails.
 */
package app.viewmodel;

import androidx.lifecycle.E_2;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelHelper {
    public static BaseFragment create(E_2 owner) {
        return new BaseFragment(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
