package app.image.options;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import media.InAppWebViewClient;

/** Interface for extracting orientation and type from image header data. */
public interface ImageTypeParser {

  /**
   * Returns the orientation of the image from the given InputStream.
   *
   * @param is The InputStream to read from.
   */
  int getOrientation(InputStream is, InAppWebViewClient byteArrayPool) throws IOException;

  /** Returns the type of the image data provided by the given InputStream. */
  ImageHeaderParser$ImageType getType(InputStream is) throws IOException;

  /** Returns the type of the image data provided by the given ByteBuffer. */
  ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) throws IOException;

  /**
   * Returns the orientation of the image from the given ByteBuffer.
   *
   * @param byteBuffer The ByteBuffer with the image header data.
   */
  int getOrientation(ByteBuffer byteBuffer, InAppWebViewClient byteArrayPool) throws IOException;
}
