/*
 * Component that paints nothing itself. update calls paint directly so the background is not
 * cleared first, and imageUpdate stops image notifications once the component has no peer.
 */
package com.nordetec.pc32.components;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

public class LightweightComponent extends Component {

        public void paint(Graphics g) {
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
