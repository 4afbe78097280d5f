package app.image.options;

/** The available color spaces. */
public enum ColorSpace2 {
  /** The SRGB color space. */
  SRGB,

  /** The Display P3 color space. */
  DISPLAY_P3,
}
