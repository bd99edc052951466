package app.decode;

import com.facebook.imagepipeline.common.ImageDecodeOptions;

import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.image.EncodedImage;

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
  public CloseableImage decode(
      EncodedImage encodedImage,
      int length,
      QualityInfo qualityInfo,
      ImageDecodeOptions options);
}
