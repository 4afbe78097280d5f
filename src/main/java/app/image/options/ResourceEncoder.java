package app.image.options;

/** An {@link Encoder} that also provides an {@link EncodeStrategy}. */
public interface ResourceEncoder extends Encoder {

  /**
   * Returns the {@link EncodeStrategy} that will be used.
   *
   * @param options The set of options to apply when encoding.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
