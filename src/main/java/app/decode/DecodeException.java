package app.decode;

import com.facebook.imagepipeline.image.EncodedImage;

/**
 * Decoding failure that carries the image being decoded.
 */
public final class DecodeException extends RuntimeException {

  public final EncodedImage response;

  public DecodeException(String message, EncodedImage response) {
    super(message);
    this.response = response;
    // Runs after the field is set and throws NullPointerException for a null request.
    response.getClass();
  }
}
