/*
 * Lets an implementer receive an OverlayHolder through setShapeAppearanceModel.
 */
package app.bootstrap;

public interface ShapeAppearanceAware {
    void setShapeAppearanceModel(final OverlayHolder model);
}
