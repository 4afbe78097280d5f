/*
 * Declares one accessor that returns a component, beside two inherited interfaces.
 */
package app.component;

import declarations.N_2;
import declarations.S_2;

import yf.g_2;

public interface ComponentProvider extends N_2, g_2 {
    S_2 component();
}
