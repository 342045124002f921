package mentor.gui.components.swing;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;

import javax.swing.ImageIcon;

/**
 * A borderless button showing the maker's logo beside its text.
 */
public class LogoTouchButton extends ContatoButton {

    public LogoTouchButton(String text) {
        super(text);
        setIcon(new ImageIcon(ImageProviderFact.get().getImageTouchL()));
        setBorderPainted(false);
        setDontController();
    }
}
