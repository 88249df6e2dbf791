/*
 * Tabbed container. Named panels are stacked in a CardLayout panel, and a row of tabs is painted
 * above them. The labels and panels vectors are parallel, with index i holding a tab's name and
 * its panel. selectedPanel holds the current name. paint rebuilds tabWidths on every call, and
 * mousePressed uses those widths to turn a click into setPanel. setPanel loads status into
 * Statusable panels from the Applet runner before it shows the card.
 */
package com.nordetec.pc32.components;

import com.nordetec.pc32.sysobjects.CameraInfoable;
import com.nordetec.pc32.sysobjects.Statusable;

import java.applet.Applet;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class TabPanel extends LightweightContainer 
		implements MouseListener{
	protected Vector labels;
	protected Vector panels;
	protected String selectedPanel;

	protected Panel cardPanel;

	/**
	 * Each entry is the label width plus tabWidthBuffer. paint fills it, so it is null until the
	 * first paint.
	 */
	protected int[] tabWidths;

	// These values can be overridden
	protected Font tabFont = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * The top inset includes tabHeight, so the card panel starts below the tab row.
	 */
	protected Insets insets; // set in the constructor
	protected int tabHeight = 21; 
	protected int tabWidthBuffer = 13; // extra pixels
	protected int insetPadding = 14; // padding around the card panel

	private Image offscreen;

	 Applet runner;
	public TabPanel(Applet r) {
		labels = new Vector();
		panels = new Vector();
		cardPanel = new Panel();
		insets = new Insets( insetPadding+tabHeight,
				insetPadding, insetPadding, insetPadding);

		// With a null layout, setBounds is the only thing that positions cardPanel.
		setLayout(null);
		addMouseListener(this);

		cardPanel.setLayout(new CardLayout());
		add(cardPanel);
		runner = r;
	}

	public void mousePressed(MouseEvent e) {
		// check for clicks in the tab area
		if (e.getY() < tabHeight) {
			// Tab edges are added up from x=2, each tab overlapping the next by one pixel, as paint
			// draws them. Example: widths 43 and 50 with a click at x=60 give 44, which is not
			// greater than 60, then 93, so the second tab is selected. Tabs not yet painted are
			// not hit.
			int tabEnd = 2;
			for (int i=0; tabWidths != null && i<labels.size() && i<tabWidths.length; i++) {
				tabEnd += tabWidths[i] - 1;
				if (e.getX() < tabEnd) {
					setPanel((String) labels.elementAt(i));
					return;
				}
			}
		} 
	}

	public void mouseReleased(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	public void mouseClicked(MouseEvent e) { }

	/**
	 * Width is the larger of the summed tab widths and the widest panel plus the side insets.
	 * Height is the tallest panel plus the top and bottom insets. Example: with default insets, a
	 * 200x100 panel gives a height of 100+35+14=149.
	 */
	public Dimension getMinimumSize() {
		int width = 0;
		int height = 0;

		FontMetrics fm = getFontMetrics(tabFont);

		for (int i=0; i<labels.size(); i++) {
			width += fm.stringWidth((String) labels.elementAt(i))
				+ tabWidthBuffer;
		}

		for (int i=0; i<panels.size(); i++) {
			Dimension panelMinSize = ((Component) panels.elementAt(i)).getMinimumSize();
			width = Math.max(width, panelMinSize.width
					+ insets.left + insets.right );

			height = Math.max(height, panelMinSize.height); 
		}

		height += insets.top + insets.bottom;

		return new Dimension(width,height);
	}

	public Dimension getPreferredSize() {return getMinimumSize();}

	/**
	 * The card panel fills the area inside the insets. Example: 300x200 places it at (14,35) with
	 * size 272x151.
	 */
	public void setBounds(int x,int y,int width,int height) {
		cardPanel.setBounds( 
				insets.left, insets. top, 
				width - insets.left - insets.right,
				height - insets.top - insets.bottom );
		super.setBounds(x, y, width, height);
	}

	public void addPanel( Panel p, String name ) {
		labels.addElement(name);
		panels.addElement(p);
		cardPanel.add(name, p);
		// The first panel added becomes the selected one, which matches the first card that
		// CardLayout shows.
		if (panels.size() == 1) {
			selectedPanel = name;
		}
	}
	
	public void addPanel( LightweightContainer p, String name ) {
		labels.addElement(name);
		panels.addElement(p);
		cardPanel.add(name, p);
		if (panels.size() == 1) {
			selectedPanel = name;
		}
	}

	public void removePanel(String name) {
		int index = labels.indexOf(name);

		// An unknown name fails here, before anything is changed.
		if (index == -1) throw new IllegalArgumentException(name 
				+ " is not a panel in this TabPanel");

		labels.removeElementAt(index);
		cardPanel.remove((Component) panels.elementAt(index));
		panels.removeElementAt(index);

		// When the selected panel is removed, the first remaining tab is selected. If none remain,
		// there is no selection.
		if (name.equals(selectedPanel)) {
			if (labels.size() > 0) {
				setPanel((String) labels.elementAt(0));
			} else {
				selectedPanel = null;
			}
		}
	}
	
	

	public void setPanel(String name) {
		Object myObj = null;
		// Selecting the current panel again does nothing, so status is not reloaded.
		if (name.equals(selectedPanel)) return;
		selectedPanel = name;
		// A name that is not in labels gives index -1, and elementAt throws.
		myObj = panels.elementAt(labels.indexOf(selectedPanel));
		// For a Statusable panel, runner must implement CameraInfoable, or the cast throws. Status
		// is loaded before the card is shown, so the panel appears with fresh values.
		if ( myObj instanceof Statusable ) {
				((Statusable)myObj).LoadCurrentStatus(((CameraInfoable)runner).getSystemStatus()); // load status information
		
		}
		((CardLayout) cardPanel.getLayout()).show(cardPanel, name);
		repaint();
	}

	public String getSelectedPanelName() {return selectedPanel;}

	public Panel getSelectedPanel() {
		// This throws when nothing is selected or the selected panel is not a Panel.
		return (Panel) panels.elementAt(labels.indexOf(selectedPanel) );
	}

	public Insets getInsets() { return insets; }

	public void setInsets(Insets i) { insets = i; }

	public int getTabHeight() { return tabHeight; }

	public void setTabHeight(int h) { tabHeight = h; }

	public int getTabWidthBuffer() { return tabWidthBuffer; }

	public void setTabWidthBuffer(int w) { tabWidthBuffer = w; }

	/* 
	 * Paint the tabs
	 */
	public void paint(Graphics g) {
		// y1 is the line under the tab row, where the panel border starts.
		int x1 = 0;
		int y1 = tabHeight - 1;
		int x2 = x1 + getSize().width - 1;
		int y2 = getSize().height - 1;

		// A new buffer is made on every paint, because the finally block always flushes it and
		// sets it to null.
		if (offscreen == null) {
			offscreen = createImage(getSize().width, getSize().height);
		}
		Graphics myg = offscreen.getGraphics();
		try {

			// draw line on bottom
			myg.setColor(Color.darkGray);
			myg.drawLine(x1, y2, x2-1, y2);
			myg.drawLine(x2, y1, x2, y2);
			myg.setColor(Color.gray);
			myg.drawLine(x1+1, y2-1, x2-2, y2-1);
			myg.drawLine(x2-1,y1+1 , x2-1, y2-1);
			myg.setColor(Color.white);
			myg.drawLine(x1, y1, x1, y2-1);

			tabWidths = new int[labels.size()];
			// index of the selectedPanel
			int selectedIndex = -1; 
			int selectedX = 0;
			// draw the tabs, save the selected position and dimensions
			int tabX = 2; 
			for (int i=0; i<labels.size(); i++) {
				String tabLabel = (String) labels.elementAt(i);
				FontMetrics fm = getFontMetrics(tabFont);
				tabWidths[i] = fm.stringWidth(tabLabel) + tabWidthBuffer;

				if (labels.elementAt(i).equals(selectedPanel)) {
					selectedIndex = i;
					selectedX = tabX;
				} else {
					// The selected tab is skipped here and drawn after the loop, so it overlaps
					// its neighbours.
					paintTab(myg, false, tabX, 0, tabWidths[i],
							tabHeight-1, tabLabel);
				}

				tabX += tabWidths[i] - 1;
			}

			if (selectedIndex > -1) {
				// draw the selected tab to overlap the border of the panel
				paintTab(myg, true, selectedX, 0, tabWidths[selectedIndex],
						tabHeight-1, (String) labels.elementAt(selectedIndex));

				// re-draw bottom border sides to break around the selected tab
				myg.setColor(Color.white);
				// The top border line leaves a gap from selectedX-2 to selectedX+width+2, which
				// covers the selected tab after it is widened by two pixels on each side.
				myg.drawLine(x1, y1, selectedX-2, y1);
				myg.drawLine(selectedX+tabWidths[selectedIndex]+2, y1, x2-1, y1);
			} else {
				// draw the bottom border for the panel
				myg.setColor(Color.white);
				myg.drawLine(x1, y1, x2-1, y1);
			}

			super.paint(myg);

			g.drawImage(offscreen,0,0,this);
		}
		finally {
			if (offscreen != null) {
				offscreen.flush();
				offscreen = null;
			}
			myg.dispose();
		}
	}

	/**
	 * Draws one tab outline and its centered label. Example: width 43 with text width 30 puts the
	 * text at x+6. The baseline sits one text height below the tab top.
	 */
	private void paintTab(Graphics g, boolean selected, 
			int x, int y, int width, int height, String label) {
		int x1 = x; 
		int y1 = y + 2; 
		int x2 = x + width - 1;  
		int y2 = y + height - 1;

		height -= 2;

		// the selected tab is positioned higher and wider
		if (selected) {
			// The selected tab is raised two pixels, widened by two on each side, and extended
			// down one pixel so that it covers the panel border.
			y1 -= 2;
			x1 -= 2;
			x2 += 2;
			y2++;
		}

		// right side
		g.setColor(Color.darkGray);
		g.drawLine( x2-1, y1+2, x2-1, y2);
		g.drawRect( x2-1-1, y1+2-1, 0, 0);
		g.setColor(Color.gray);
		g.drawLine( x2-2, y1+2, x2-2, y2);

		// left side
		g.setColor(Color.white);
		g.drawLine( x1, y1+2, x1, y2);

		// top
		g.drawLine(x1+2, y1, x2-3, y1);
		g.drawRect(x1+2-1, y1+2-1, 0, 0);

		// text
		g.setColor(Color.black);
		FontMetrics fm = g.getFontMetrics(tabFont);

		g.setFont(tabFont);
		
		System.out.println("label");
		g.drawString(label, x+((width-fm.stringWidth(label))/2),
				fm.getHeight()+y1+1);

		if (selected) {
			// erase the bottom of the selected tab for blending to the border
			g.setColor( getBackground());
			// The bottom edge and the inner left column are painted in the background color, so
			// the selected tab joins the panel with no line between them.
			g.drawLine(x1+1, y2, x2-3, y2);
			g.drawLine(x1+1, y1+3, x1+1, y2);
		}
	}

	public void update(Graphics g) {
		System.out.println("update");
		paint(g);
		}

	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
		if(!isDisplayable())
    		return false;
    	return super.imageUpdate(img, flags, x, y, w, h);
		}

}
