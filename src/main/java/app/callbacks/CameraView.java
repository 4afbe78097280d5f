/*
 * Camera screen contract: a HostContract that adds no methods.
 */
package app.callbacks;

import app.di.HostContract;

public interface CameraView extends HostContract {
}
