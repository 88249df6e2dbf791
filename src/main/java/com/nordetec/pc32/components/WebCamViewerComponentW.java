/*
 * Heavyweight Canvas version of the camera viewer, with the same frame handling. SetNewImage
 * flushes the old frame and rotates the new one when its angle is more than two degrees. It
 * resizes the canvas to the frame's size, records the time and repaints. paint builds a new
 * offscreen buffer on every call, scales the frame into it, overlays the timestamp and copies the
 * result. Synchronization on the instance keeps frame replacement and painting from overlapping.
 */
package com.nordetec.pc32.components;

import com.nordetec.pc32.utility.RotateFilter;
import com.nordetec.pc32.utility.Utility;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.FilteredImageSource;
import java.sql.Timestamp;
import java.util.Date;

public class WebCamViewerComponentW
extends Canvas {

        private Image bg;
		private Image offscreen;
		private double angle;
		private String imgtime;
		final double radiansPerDegree = 0.017453292519943295;

        public WebCamViewerComponentW(Image bgImage) {
                bg = bgImage;

        }
        /**
         * Clearing the buffer ensures that the next paint uses the component's new dimensions.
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
				// The buffer graphics may be null, and then nothing is drawn.
				Graphics myg = offscreen.getGraphics();
				if ( myg != null ) {
						try {
								myg.setClip(0,0, getSize().width, getSize().height);          // clip entire image each time
								// draw image here
								if (bg != null) {
										myg.drawImage(bg,0,0,getSize().width,getSize().height,this);
								}
								if ( imgtime != null ) {
										myg.setColor(Color.yellow);
										// The timestamp is drawn in yellow near the top-left
										// corner, with its baseline at y=12.
										myg.drawString(imgtime, 10, 12);	
								}
								if (offscreen != null) {
										g.drawImage(offscreen, 0, 0, this);
								}
						}

						finally {
								// Dropping the buffer after each paint means a new image is
								// allocated for every paint.
								if (offscreen != null) {
										offscreen.flush();
										offscreen = null;
								}
								myg.dispose();
						}
				}
        }

				/**
				 * paint is called directly, which skips the Canvas background clear and avoids
				 * flicker.
				 */
				public synchronized void update(Graphics g) {
                paint(g);
        }

        public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
                if(!isDisplayable())
            return false;
        return super.imageUpdate(img, flags, x, y, w, h);
        }

	public Dimension getPreferredSize() {
		// This gives -1 for a dimension that is still loading.
		return new Dimension(bg.getWidth(this), bg.getHeight(this));
	}


	public synchronized boolean SetNewImage(Image newImage) {
		if ( bg != null )
			bg.flush();
		// Only rotations larger than two degrees in either direction are applied. Example: -3
		// rotates, 2 does not.
		if (Math.abs(angle) > 2) {
			bg = rotateImage(angle,newImage);
			// This blocks until the rotated frame has loaded, so its size can be read.
			Utility.waitForImage(this, bg);
		}
		else
			bg = newImage;	
		if ( bg != null ) {
				// When the frame size differs, the stale area is cleared and the canvas takes the
				// frame's size. getParent must be non-null for the relayout.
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
			// The rotated result is the only image that remains usable, because the input is
			// flushed.
			theImage.flush();
			return newImage;
	}

	private void getSystemTime() {
			Date mydate = new Date();
			long mytime = mydate.getTime();
			try {
				imgtime = new Timestamp(mytime).toString();
			}
			catch (Exception e) {
			}
	}

}
