package app.image.options;

import java.io.IOException;

import resource.DataManager;

/** An interface for subclasses capable of decoding data into {@link DataManager}s. */
public interface ResourceDecoder {

  /** Returns {@code true} if the given source can be decoded. */
  boolean handles(Object source, Options options) throws IOException;

  /**
   * Decodes data into a resource.
   *
   * @param width The ideal width of the resource.
   * @param height The ideal height of the resource.
   * @param source The raw data to decode into a resource.
   * @param options The set of options to apply to the load.
   * @throws IOException Thrown if the ResourceDecoder is unable to read the data from the source.
   */
  DataManager decode(Object source, int width, int height, Options options) throws IOException;
}
