/*
 * Container for the camera viewers that adds nothing to LightweightContainer beyond its two
 * constructors. Its painting, flicker-free update and peerless imageUpdate behave the same as in
 * that class.
 */
package com.nordetec.pc32.components;

import java.awt.Graphics;
import java.awt.Image;

public class WebCamViewersContainer extends LightweightContainer {
		public WebCamViewersContainer() {
				super();
		}

		public WebCamViewersContainer(Image bgimg) {
				super(bgimg);
		}
        public void paint(Graphics g) {
				super.paint(g);
        }

        public void update(Graphics g) {
                paint(g);
        }

        public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
                if(!isDisplayable())
            return false;
        return super.imageUpdate(img, flags, x, y, w, h);
        }
}
