/*
 * Image filter that turns a whole image about its centre by an angle in radians, a positive angle
 * turning clockwise on screen as Graphics2D.rotate does. The output is the turned bounding box, so
 * a 90 degree turn of a w x h frame gives h x w. Source pixels are collected as they arrive and the
 * turned pixels are sent in the default RGB colour model when the source is complete; output
 * pixels that fall outside the source stay transparent.
 */
package com.nordetec.pc32.utility;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

public class RotateFilter extends ImageFilter {

	private double sin;
	private double cos;
	private int width;
	private int height;
	private int newWidth;
	private int newHeight;
	private int[] raster;

	public RotateFilter(double angle) {
		sin = Math.sin(angle);
		cos = Math.cos(angle);
	}

	/**
	 * The bounding box is rounded up, less a small margin so that rounding errors in sin and cos
	 * do not add a row or column at right angles.
	 */
	public void setDimensions(int width, int height) {
		this.width = width;
		this.height = height;
		newWidth = (int)Math.ceil(Math.abs(width * cos) + Math.abs(height * sin) - 1e-6);
		newHeight = (int)Math.ceil(Math.abs(width * sin) + Math.abs(height * cos) - 1e-6);
		raster = new int[width * height];
		consumer.setDimensions(newWidth, newHeight);
	}

	public void setColorModel(ColorModel model) {
		consumer.setColorModel(ColorModel.getRGBdefault());
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model,
			byte[] pixels, int off, int scansize) {
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				raster[(y + j) * width + x + i] =
					model.getRGB(pixels[off + j * scansize + i] & 0xff);
			}
		}
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model,
			int[] pixels, int off, int scansize) {
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				raster[(y + j) * width + x + i] =
					model.getRGB(pixels[off + j * scansize + i]);
			}
		}
	}

	/**
	 * Each output pixel centre is turned back by the angle to find the source pixel under it.
	 */
	public void imageComplete(int status) {
		if (raster != null && status != IMAGEERROR && status != IMAGEABORTED) {
			int[] turned = new int[newWidth * newHeight];
			for (int j = 0; j < newHeight; j++) {
				double dy = j + 0.5 - newHeight / 2.0;
				for (int i = 0; i < newWidth; i++) {
					double dx = i + 0.5 - newWidth / 2.0;
					int sx = (int)Math.floor(dx * cos + dy * sin + width / 2.0);
					int sy = (int)Math.floor(dy * cos - dx * sin + height / 2.0);
					if (sx >= 0 && sx < width && sy >= 0 && sy < height) {
						turned[j * newWidth + i] = raster[sy * width + sx];
					}
				}
			}
			consumer.setPixels(0, 0, newWidth, newHeight, ColorModel.getRGBdefault(),
					turned, 0, newWidth);
		}
		super.imageComplete(status);
	}
}
