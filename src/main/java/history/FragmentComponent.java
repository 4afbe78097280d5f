/*
 * Empty interface that only inherits HostContract and adds no members.
 */
package history;

import app.di.HostContract;

public interface FragmentComponent extends HostContract {
}
