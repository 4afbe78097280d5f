/*
 * Three single-entry attribute id arrays held as shared constants.
 */
package app.ui.resources;

public abstract class StyleAttrs {
    public static final int[] attrsPrimary = {16842755};
    public static final int[] attrsSecondary = {16842755};
    public static final int[] attrsTertiary = {2130969055};
}
