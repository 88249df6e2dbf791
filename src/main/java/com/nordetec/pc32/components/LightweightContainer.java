/*
 * Container that can paint a background image under or over its children through an offscreen
 * buffer. The no-argument constructor uses FlowLayout. The image constructor sets no layout, so
 * the default for Container applies. LoadCurrentStatus is an empty Statusable hook that subclasses
 * can fill in.
 */
package com.nordetec.pc32.components;

import com.nordetec.pc32.sysobjects.Statusable;
import com.nordetec.pc32.sysobjects.SystemStatus;
import com.nordetec.pc32.utility.Utility;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;

public class LightweightContainer extends Container implements Statusable{

		private Image bgimg;
		Image offscreen;
		
        public LightweightContainer() {
				setLayout(new FlowLayout());
				bgimg = null;
        }
		
        public LightweightContainer(Image bg) {
				bgimg = bg;
        }

        public void paint(Graphics g) {
				if (bgimg !=null) {
						// The buffer is created at the size the container has on its first paint
						// and is reused until that size changes.
						if (offscreen == null || offscreen.getWidth(null) != getSize().width
										|| offscreen.getHeight(null) != getSize().height) {
								offscreen = createImage(getSize().width, getSize().height);
						}
						Graphics myg = offscreen.getGraphics();
						if ( myg != null ) {
								try {
										myg.setClip(0,0, getSize().width, getSize().height);          // clip entire image each time
										// Children are drawn into the buffer first, then
										// drawBgImage runs on the same buffer, and then the buffer
										// is copied to the screen.
										super.paint(myg);
										if (bgimg != null) {
												Utility.drawBgImage(this,myg,bgimg);
										}
										if (offscreen != null) {
												g.drawImage(offscreen,0,0,this);
										}
								}

								finally {
										myg.dispose();
								}
						}
				}
				// This runs whether or not there is a background image, so children are also
				// painted directly onto the screen graphics.
				super.paint(g);
		}

        public void update(Graphics g) {
                paint(g);
        }

				public void LoadCurrentStatus(SystemStatus myStatus) {
				
				}

        /**
         * Returning false when there is no peer tells the image producer that no more updates are
         * wanted.
         */
        public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
                if(!isDisplayable())
            return false;
        return super.imageUpdate(img, flags, x, y, w, h);
        }
}
