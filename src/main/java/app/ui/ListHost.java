/*
 * List screen contract: a HostContract that adds no methods of its own.
 */
package app.ui;

import app.di.HostContract;

public interface ListHost extends HostContract {
}
