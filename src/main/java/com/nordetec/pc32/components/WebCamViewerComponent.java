/*
 * Lightweight viewer that shows the latest camera frame with a yellow timestamp. SetNewImage
 * replaces the frame, rotating it when the angle is more than two degrees. It resizes the
 * component to match the frame, stamps the current time and requests a repaint. paint scales the
 * frame into a fresh offscreen buffer and copies it to the screen. paint, update and SetNewImage
 * are synchronized, so a frame is not swapped in the middle of a paint.
 */
package com.nordetec.pc32.components;

import com.nordetec.pc32.utility.RotateFilter;
import com.nordetec.pc32.utility.Utility;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.sql.Timestamp;
import java.util.Date;

public class WebCamViewerComponent
extends LightweightComponent {

        private Image bg;
				private Image offscreen;
				/**
				 * Rotation in degrees, converted to radians in rotateImage.
				 */
				private double angle;
				private String imgtime;
				final double radiansPerDegree = 0.017453292519943295;

        public WebCamViewerComponent(Image bgImage) {
                bg = bgImage;

        }
        /**
         * The buffer is dropped so that the next paint creates one at the new size.
         */
        public void invalidate() {
                super.invalidate();
                offscreen = null;
        }

        public void setAngle(double newAngle) {
                angle = newAngle;
        }

        public synchronized void paint(Graphics g) {
				if (offscreen == null) {
						offscreen = createImage(getSize().width, getSize().height);
				}
				Graphics myg = offscreen.getGraphics();
				if ( myg != null ) {
						try {
								myg.setClip(0,0, getSize().width, getSize().height);          // clip entire image each time
								// draw image here
								if (bg != null) {
										// The frame is scaled to the component's current size.
										myg.drawImage(bg,0,0,getSize().width,getSize().height,this);
								}
								if ( imgtime != null ) {
										myg.setColor(Color.yellow);
										myg.drawString(imgtime, 10, 12);	
								}
								if (offscreen != null) {
										g.drawImage(offscreen, 0, 0, this);
								}
						}

						finally {
								// The buffer is flushed and dropped after every paint, so each
								// paint allocates a new one.
								if (offscreen != null) {
										offscreen.flush();
										offscreen = null;
								}
								myg.dispose();
						}
				}
        }

				public synchronized void update(Graphics g) {
                paint(g);
        }

        public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
                if(!isDisplayable())
            return false;
        return super.imageUpdate(img, flags, x, y, w, h);
        }

	public Dimension getPreferredSize() {
		// Image.getWidth and getHeight return -1 until the frame's size is known.
		return new Dimension(bg.getWidth(this), bg.getHeight(this));
	}


	public synchronized boolean SetNewImage(Image newImage) {
		// The previous frame is flushed before it is replaced.
		if ( bg != null )
				bg.flush();
		// Angles from -2 to 2 degrees are shown unrotated. Example: 1.5 is not rotated, while 90
		// is rotated by about 1.5708 radians.
		if ( Math.abs(angle) > 2 ) {
				bg = rotateImage(angle,newImage);
				// This waits for the rotated image, so its width and height are known before the
				// size check.
				Utility.waitForImage(this, bg);
		}
		else
				bg = newImage;	
		if ( bg != null ) {
				// On a size change, the old area is cleared, the component is resized to the
				// frame, and the parent is laid out again. The component must already have a
				// parent.
				if ( (getSize().width != bg.getWidth(this)) ||
						 (getSize().height != bg.getHeight(this)) ) {
						// size changed, clear the old area
						Graphics g = getGraphics();
						if ( g != null ) {
								try {
										g.clearRect(0,0,getSize().width, getSize().height);
								}

								finally {
										g.dispose();
								}
						}
						setSize(bg.getWidth(this), bg.getHeight(this));
						invalidate();
						getParent().validate();
				}

		}
		getSystemTime();	// add system timestamp
		repaint();
		return true;
	}

	public Image rotateImage(double theta, Image theImage) {
			double radians = theta*radiansPerDegree;
			RotateFilter myrotate = new RotateFilter(radians);
			Image newImage = createImage(new FilteredImageSource(theImage.getSource(),myrotate));
			// The source image is flushed, so the caller's frame is released once it is rotated.
			theImage.flush();
			return newImage;
	}

	private void getSystemTime() {
			Date mydate = new Date();
			long mytime = mydate.getTime();
			try {
				// The timestamp is drawn in the corner of the next paint.
				imgtime = (new Timestamp(mytime)).toString();
			}
			catch (Exception e) {
			}
	}

}
