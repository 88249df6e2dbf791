/*
 * Helpers for AWT painting: block until an image is loaded, tile it across a component, and find
 * the enclosing Frame. drawBgImage calls waitForImage first so the image size is known before
 * tiling.
 */
package com.nordetec.pc32.utility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class Utility {

	/**
	 * This method waits for an image to be completely loaded into memory.
	 * Call this method when you are trying to get this image and draw it on a surface.
	 * @param component
	 * @param img
	 * @return boolean
	 */
	public static boolean waitForImage(Component component, Image img) {
		boolean result = true;
		MediaTracker tracker = new MediaTracker(component);

		try {
			// The image is tracked under ID 0 and the next call blocks until it finishes loading;
			// result becomes false only if the wait is interrupted.
			tracker.addImage(img,0);
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			e.printStackTrace();
			result = false;
		}

		return result;
	}

	/**
	 * This method draws background.
	 * @param component
	 * @param graphics
	 * @param img
	 */
	public static void drawBgImage(Component component, Graphics graphics, Image img) {
		Dimension dim = component.getSize();
		Utility.waitForImage(component, img);

		int imageWidth = img.getWidth(component);
		int imageHeight = img.getHeight(component);

		// an image without a known size cannot be tiled
		if(imageWidth <= 0 || imageHeight <= 0) {
			return;
		}

		// Tiles start at the origin: a 100x50 component with a 40x30 image draws at x 0, 40, 80
		// and y 0, 30, six copies with the edges clipped.
		for(int i = 0; i < dim.width; i = i + imageWidth) {
			for(int j =0; j < dim.height; j = j + imageHeight) {
				graphics.drawImage(img, i, j, component);
			}
		}
	}

	/**
	 * This method looks up the nearest parent Frame of current component.
	 * @return Frame
	 */
	public static Frame getFrame(Component component) {
		Frame parentFrame = null;
		Component parent = component;

		// The search starts from the parent, so the component itself is never returned; the result
		// is null when no ancestor is a Frame.
		while((parent = parent.getParent()) != null) {
			if(parent instanceof Frame) {
				parentFrame = (Frame)parent;
				break;
			}
		}

		return parentFrame;
	}
}
