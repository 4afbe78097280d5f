/*
 * Marker type adding nothing to HostContract; share clicks cast the view to it.
 */
package app.clicks;

import app.di.HostContract;

public interface DetailsHost extends HostContract {}
