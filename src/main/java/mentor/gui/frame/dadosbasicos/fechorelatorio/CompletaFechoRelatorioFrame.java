/*
 * A panel with a check box and a text area that shows only while the box is checked. Clicking the
 * box toggles the area and re-lays out either this panel or the one set through setPanelToRepaint.
 * getResult turns the state into the closing text or null.
 */
package mentor.gui.frame.dadosbasicos.fechorelatorio;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * The closing text of a report (its FECHO parameter): shown only when "Completar fecho" is
 * checked, and null otherwise.
 */
public class CompletaFechoRelatorioFrame extends ContatoPanel {

    private final ContatoCheckBox chkCompletarFecho = new ContatoCheckBox();
    private final ContatoTextArea txtFecho = new ContatoTextArea();
    private final ContatoScrollPane scrollFecho = new ContatoScrollPane();
    /**
     * When null, this panel is revalidated itself.
     */
    private Component panelToRepaint;

    public CompletaFechoRelatorioFrame() {
        setLayout(new GridBagLayout());
        chkCompletarFecho.setText("Completar fecho");
        chkCompletarFecho.addActionListener(e -> showFecho());
        GridBagConstraints g = new GridBagConstraints();
        g.anchor = GridBagConstraints.FIRST_LINE_START;
        g.insets = new Insets(3, 5, 0, 0);
        add(chkCompletarFecho, g);
        txtFecho.setRows(3);
        txtFecho.setColumns(40);
        txtFecho.setLineWrap(true);
        scrollFecho.setViewportView(txtFecho);
        g = new GridBagConstraints();
        g.gridy = 1;
        g.anchor = GridBagConstraints.FIRST_LINE_START;
        g.insets = new Insets(0, 5, 3, 0);
        add(scrollFecho, g);
        // Hidden at start, matching the unchecked box.
        scrollFecho.setVisible(false);
    }

    private void showFecho() {
        scrollFecho.setVisible(chkCompletarFecho.isSelected());
        // Revalidating an outer panel lets it resize around the area that appeared or vanished,
        // not only this panel.
        Component c = panelToRepaint != null ? panelToRepaint : this;
        c.revalidate();
        c.repaint();
    }

    public String getResult() {
        // Returns null when the box is unchecked or the text is null or only whitespace; for
        // example, "   " gives null. Any other text is returned untrimmed. Text typed before
        // unchecking stays in the area but is not returned.
        if (!chkCompletarFecho.isSelected() || txtFecho.getText() == null || txtFecho.getText().trim().isEmpty()) {
            return null;
        }
        return txtFecho.getText();
    }

    /**
     * The panel laid out again when the text area shows or hides.
     */
    public void setPanelToRepaint(Component panelToRepaint) {
        this.panelToRepaint = panelToRepaint;
    }
}
