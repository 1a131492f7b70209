/*
 * Stand-in for VerticalFlowLayout of JBuilder's layout library, which no registry serves: stacks
 * the visible components top to bottom at their preferred heights, as wide as the container, with
 * gaps between them. The alignment places the column at the top (0), middle (1) or bottom (2).
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {
    private int alignment = 0;
    private int hgap = 5;
    private int vgap = 5;

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            Dimension size = new Dimension(0, vgap);
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    Dimension d = c.getPreferredSize();
                    size.width = Math.max(size.width, d.width);
                    size.height += d.height + vgap;
                }
            }
            size.width += insets.left + insets.right + 2 * hgap;
            size.height += insets.top + insets.bottom;
            return size;
        }
    }

    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    public void layoutContainer(Container target) {
        synchronized (target.getTreeLock()) {
            Insets insets = target.getInsets();
            int width = target.getWidth() - insets.left - insets.right - 2 * hgap;
            int y = insets.top + vgap;
            int free = target.getHeight() - preferredLayoutSize(target).height;
            if (free > 0) {
                y += free * alignment / 2;
            }
            for (int i = 0; i < target.getComponentCount(); i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    int height = c.getPreferredSize().height;
                    c.setBounds(insets.left + hgap, y, width, height);
                    y += height + vgap;
                }
            }
        }
    }
}
