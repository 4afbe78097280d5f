/*
 * Extends PageListener without adding methods, giving it a distinct type.
 */
package app.parkinglot;

import pages.PageListener;

public interface ScooterPageListener extends PageListener {
}
