/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Field typed through the mask its formatter factory gives. It can complete what was typed with
 * zeros on the right, up to a number of characters, when it loses the focus.
 */
public class ContatoMaskTextField extends ContatoFormattedTextField {

    private int qtdCaracteres;
    private boolean completaZerosDireita;

    public ContatoMaskTextField() {
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                completarZeros();
            }
        });
    }

    /**
     * The text as shown, mask characters included.
     */
    public String getString() {
        return getText();
    }

    public void setQtdCaracteres(int qtdCaracteres) {
        this.qtdCaracteres = qtdCaracteres;
    }

    public void setCompletaZerosDireita(boolean completaZerosDireita) {
        this.completaZerosDireita = completaZerosDireita;
    }

    /**
     * Fills the free positions after the typed characters with zeros, up to the number of
     * characters set; nothing typed stays nothing.
     */
    private void completarZeros() {
        if (!completaZerosDireita || qtdCaracteres <= 0) {
            return;
        }
        StringBuilder text = new StringBuilder(getText());
        int typed = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                typed++;
            }
        }
        if (typed == 0) {
            return;
        }
        for (int i = 0; i < text.length() && typed < qtdCaracteres; i++) {
            char c = text.charAt(i);
            if (c == ' ' || c == '_') {
                text.setCharAt(i, '0');
                typed++;
            }
        }
        setText(text.toString());
    }
}
