/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/**
 * Field typed through the mask its formatter factory gives. It can complete what was typed with
 * zeros, up to a number of characters, when it loses the focus.
 */
public class ContatoMaskTextField extends ContatoFormattedTextField {

    private int qtdCaracteres;
    private boolean completaZerosDireita;
    private boolean completaZerosEsquerda;

    public ContatoMaskTextField() {
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                completarZeros();
            }
        });
    }

    /**
     * Typed through the given mask, its value holding the mask literals.
     */
    public ContatoMaskTextField(String mask) {
        this();
        try {
            installFormatter(new MaskFormatter(mask));
        } catch (ParseException ex) {
            throw new IllegalArgumentException(mask, ex);
        }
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

    public void setCompletaZerosEsquerda(boolean completaZerosEsquerda) {
        this.completaZerosEsquerda = completaZerosEsquerda;
    }

    /**
     * Completes what was typed with zeros up to the number of characters set, on the left (42
     * becomes 00042) or on the right, keeping the literals of the mask; nothing typed stays
     * nothing.
     */
    private void completarZeros() {
        if (qtdCaracteres <= 0 || !(completaZerosDireita || completaZerosEsquerda)) {
            return;
        }
        String text = getText();
        StringBuilder typed = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                typed.append(c);
            }
        }
        if (typed.length() == 0 || typed.length() >= qtdCaracteres) {
            return;
        }
        while (typed.length() < qtdCaracteres) {
            if (completaZerosEsquerda) {
                typed.insert(0, '0');
            } else {
                typed.append('0');
            }
        }
        if (getFormatter() instanceof MaskFormatter) {
            StringBuilder masked = new StringBuilder(text);
            int next = 0;
            for (int i = 0; i < masked.length() && next < typed.length(); i++) {
                char c = masked.charAt(i);
                if (Character.isLetterOrDigit(c) || c == ' ' || c == '_') {
                    masked.setCharAt(i, typed.charAt(next++));
                }
            }
            setText(masked.toString());
        } else {
            setText(typed.toString());
        }
    }
}
