/*
 * Adds no members beyond those of HostContract, which it extends.
 */
package app.map;

import app.di.HostContract;

public interface NavigationTarget extends HostContract {
}
