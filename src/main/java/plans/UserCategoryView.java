/*
 * Marker view contract that the presenter and consumer cast to UserCategoryInfoActivity.
 */
package plans;

import app.di.HostContract;

public abstract interface UserCategoryView
  extends HostContract
{}
