/*
 * Stand-in for the third-party SwingX extras (org.jdesktop.xswingx.*), which no registry serves; written from its callers.
 */
package org.jdesktop.xswingx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * Shows a hint inside an empty text field while it has no focus. The hint is painted, never put
 * into the field's text.
 */
public class PromptSupport {

    public static void setPrompt(String prompt, final JTextComponent field) {
        final Border original = field.getBorder();
        field.setBorder(new Border() {
            @Override
            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                if (original != null) {
                    original.paintBorder(c, g, x, y, width, height);
                }
                if (field.getText().isEmpty() && !field.hasFocus()) {
                    Insets in = getBorderInsets(c);
                    g.setColor(Color.GRAY);
                    g.setFont(field.getFont());
                    int baseline = y + in.top + g.getFontMetrics().getAscent();
                    g.drawString(prompt, x + in.left, baseline);
                }
            }

            @Override
            public Insets getBorderInsets(Component c) {
                return original != null ? original.getBorderInsets(c) : new Insets(0, 0, 0, 0);
            }

            @Override
            public boolean isBorderOpaque() {
                return original != null && original.isBorderOpaque();
            }
        });
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                field.repaint();
            }

            @Override
            public void focusLost(FocusEvent e) {
                field.repaint();
            }
        });
    }
}
