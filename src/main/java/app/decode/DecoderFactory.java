package app.decode;

import decoding.DecodeOptions;

import image.DecodedImage;
import image.ImageQuality;
import image.ImageRequest;

/**
 * Interface for decoding
 */
public interface DecoderFactory {

  /**
   * Decodes an image from its encoded form.
   *
   * @param encodedImage encoded image to decode
   * @param length       length of the image
   * @param qualityInfo  quality information for the image
   * @param options      the options for this decode
   * @return the decoded image
   */
  public DecodedImage decode(
      ImageRequest encodedImage,
      int length,
      ImageQuality qualityInfo,
      DecodeOptions options);
}
