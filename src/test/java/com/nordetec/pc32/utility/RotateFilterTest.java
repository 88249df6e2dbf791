/*
 * Runs RotateFilter through a FilteredImageSource and grabs the result as default RGB pixels. A
 * two-pixel row is turned a quarter turn each way, from an int ARGB image and from a byte indexed
 * image, so both setPixels paths are used.
 */
package com.nordetec.pc32.utility;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.PixelGrabber;
import org.junit.Test;

public class RotateFilterTest {

  /** Turns a 2 x 1 image and returns {width, height, pixels...} of the result. */
  static int[] turn(BufferedImage image, int left, int right, double radians) throws Exception {
    image.setRGB(0, 0, left);
    image.setRGB(1, 0, right);
    PixelGrabber grabber = new PixelGrabber(Toolkit.getDefaultToolkit().createImage(
        new FilteredImageSource(image.getSource(), new RotateFilter(radians))), 0, 0, -1, -1, true);
    grabber.grabPixels(5000);
    int[] pixels = (int[]) grabber.getPixels();
    // The turned 2 x 1 image is 1 x 2, so the two grabbed pixels are the column from top to
    // bottom.
    return new int[] {grabber.getWidth(), grabber.getHeight(), pixels[0], pixels[1]};
  }

  @Test
  public void clockwiseQuarterTurnPutsTheLeftPixelOnTop() throws Exception {
    int red = 0xffff0000;
    int blue = 0xff0000ff;
    // With sin 1 the box is ceil(0 + 1) = 1 wide and ceil(2 + 0) = 2 high. Output pixel (0,0) has
    // dx 0 and dy -0.5, giving sx = floor(-0.5 + 1) = 0, so the left pixel ends up on top.
    assertArrayEquals(new int[] {1, 2, red, blue},
        turn(new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB), red, blue, Math.PI / 2));
  }

  @Test
  public void byteIndexedSourceTurnsTheOtherWayForANegativeAngle() throws Exception {
    int black = 0xff000000;
    int white = 0xffffffff;
    // With sin -1, output pixel (0,0) gives sx = floor(0.5 + 1) = 1, so the right pixel ends up on
    // top.
    assertArrayEquals(new int[] {1, 2, white, black},
        turn(new BufferedImage(2, 1, BufferedImage.TYPE_BYTE_INDEXED), black, white, -Math.PI / 2));
  }
}
