package mentor.gui.frame.framework.login;

import contato.swing.ContatoPanel;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * The login window's panel, painted over with the product's image scaled to its size.
 */
public class ImageBackgroundPanel extends ContatoPanel {

    private final Image image = new ImageIcon(ImageBackgroundPanel.class.getResource("/images/iconeMentorTouch.png")).getImage();

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
}
