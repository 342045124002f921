/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

/**
 * Text field that selects its text when it gains the focus, can limit its length and can keep
 * its text in upper case.
 */
public class ContatoTextField extends JTextField implements ContatoClearComponent, ContatoControllerComponent {

    private final TextFilter filter = new TextFilter();
    private boolean selectAllOnFocusGained = true;

    public ContatoTextField() {
        init();
    }

    public ContatoTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        init();
    }

    private void init() {
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (selectAllOnFocusGained) {
                    selectAll();
                }
            }
        });
    }

    /**
     * Limits the text to the given number of characters.
     */
    public void setColuns(int coluns) {
        filter.maxLength = coluns;
        filter.install(getDocument());
    }

    public void setFixedSize(int size) {
        setColuns(size);
    }

    public void setAlwaysUpper(Boolean alwaysUpper) {
        filter.upper = Boolean.TRUE.equals(alwaysUpper);
        filter.install(getDocument());
    }

    public String getUpperCaseText() {
        return getText() == null ? null : getText().toUpperCase();
    }

    public void setSelectAllOnFocusGained(boolean selectAllOnFocusGained) {
        this.selectAllOnFocusGained = selectAllOnFocusGained;
    }

    @Override
    public void clear() {
        setText("");
    }
}

/**
 * Cuts inserted text to a maximum length (0 for none) and optionally turns it to upper case.
 */
class TextFilter extends DocumentFilter {

    int maxLength;
    boolean upper;

    void install(Document document) {
        if (document instanceof AbstractDocument) {
            ((AbstractDocument) document).setDocumentFilter(this);
        }
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
        replace(fb, offset, 0, text, attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        if (text != null) {
            if (upper) {
                text = text.toUpperCase();
            }
            if (maxLength > 0) {
                int room = maxLength - (fb.getDocument().getLength() - length);
                text = text.substring(0, Math.max(0, Math.min(room, text.length())));
            }
        }
        super.replace(fb, offset, length, text, attrs);
    }
}
