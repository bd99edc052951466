package app.decode;

import image.ImageRequest;

/**
 * Decoding failure that carries the image being decoded.
 */
public final class DecodeException extends RuntimeException {

  public final ImageRequest response;

  public DecodeException(String message, ImageRequest response) {
    super(message);
    this.response = response;
    // Runs after the field is set and throws NullPointerException for a null request.
    response.getClass();
  }
}
