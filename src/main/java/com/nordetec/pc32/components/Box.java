/*
 * Draws an etched frame with a centered title around children laid out with BorderLayout. The
 * constructors store the title and pass the font through the overridden setFont, which only
 * records it for paint. getInsets reserves a top band one text line high, so the child sits below
 * the title. paint draws the frame and title first, then paints the children on top.
 */
package com.nordetec.pc32.components;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

public class Box  extends Container {
	String title;
	Font newfont;

		public Box(String title) {
			this.title = title;
			this.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 18));
			setLayout(new BorderLayout());
		}

		public Box(Component comp ,String ti) {
			title = ti;
			this.setFont(new java.awt.Font("Serif", Font.BOLD | Font.ITALIC, 18));
			setLayout(new BorderLayout());
			if (comp != null) {
				add(comp, BorderLayout.CENTER);
			}
		}

		/**
		 * The top inset equals the text height, so BorderLayout keeps the child out of the title
		 * band. Before the box is displayable there is no graphics context, and the title font
		 * gives the height.
		 */
		public Insets getInsets() {
				Graphics g = getGraphics();
				FontMetrics fmetrics = g != null ? g.getFontMetrics() : getFontMetrics(newfont);
				if (g != null)
					g.dispose();
				return new Insets(fmetrics.getHeight(), 2, 2, 2);
		}

		public void paint(Graphics g) {
				Dimension currentSize = getSize();
				g.setFont(newfont);
				FontMetrics metrics = g.getFontMetrics();

				// This is used to position the title
				int h = metrics.getHeight();
				// draw shadow.
				g.setColor(SystemColor.controlShadow);
				// The frame starts at half the text height, so the title's line runs through the
				// top edge of the frame.
				g.drawRect(0, h/2, currentSize.width-2, currentSize.height-2-h/2);
				g.setColor(SystemColor.controlLtHighlight);
				// A second, lighter rectangle one pixel down and to the right gives the etched
				// look.
				g.drawRect(1, h/2+1, currentSize.width-2, currentSize.height-2-h/2);
				// clear the space for the title.
				g.setColor(this.getBackground());
				// This clears a gap two pixels wider than the title on each side. Example: width
				// 200 and title width 60 clear from x=68 to x=132.
				g.clearRect(currentSize.width/2 - metrics.stringWidth(title)/2 -2, 0,
						metrics.stringWidth(title)+4, metrics.getHeight());
				g.setColor(this.getForeground());
				// draw the title.
				g.drawString(title, currentSize.width/2 - metrics.stringWidth(title)/2, metrics.getAscent()-2);
				super.paint(g);
		}

				public void update(Graphics gg) {
						paint(gg);
				}


		/**
		 * The font is stored for paint and a getInsets call before the box is displayable; the
		 * superclass font is left unchanged.
		 */
		public void setFont (Font newfont) {
				this.newfont = newfont;
		}

		public int getHeight() {
				return (int)getSize().getHeight();
		}
}
