package mentor.gui.components.swing;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays out the screens written without a form designer: each field under its label, in a cell of
 * the panel's GridBagLayout.
 */
public final class Celulas {

    private Celulas() {
    }

    /**
     * Adds the label and the field below it at column x, row y (each cell takes two grid rows).
     */
    public static void add(ContatoPanel panel, String rotulo, Component campo, int x, int y) {
        if (rotulo != null) {
            panel.add(new ContatoLabel(rotulo), constraints(x, y * 2));
        }
        panel.add(campo, constraints(x, y * 2 + 1));
    }

    /**
     * As add, with the field's width fixed (height 18, the contato fields' own).
     */
    public static void add(ContatoPanel panel, String rotulo, JComponent campo, int x, int y, int largura) {
        campo.setMinimumSize(new Dimension(largura, 18));
        campo.setPreferredSize(new Dimension(largura, 18));
        add(panel, rotulo, campo, x, y);
    }

    /**
     * A cell spanning the given columns that takes the remaining room (tables, text areas).
     */
    public static void addArea(ContatoPanel panel, String rotulo, Component campo, int x, int y, int colunas) {
        if (rotulo != null) {
            GridBagConstraints c = constraints(x, y * 2);
            c.gridwidth = colunas;
            panel.add(new ContatoLabel(rotulo), c);
        }
        GridBagConstraints c = constraints(x, y * 2 + 1);
        c.gridwidth = colunas;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        panel.add(campo, c);
    }

    /**
     * Row y of a one-column form: the label and, below it, the field, which takes the width left
     * when it is a panel of fields.
     */
    public static void addLinha(ContatoPanel panel, String rotulo, Component campo, int y) {
        GridBagConstraints c = constraints(0, y * 2);
        c.insets = new Insets(5, 5, 0, 0);
        panel.add(new ContatoLabel(rotulo), c);
        c = constraints(0, y * 2 + 1);
        c.fill = campo instanceof JPanel ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
        c.weightx = 1.0;
        c.insets = new Insets(0, 5, 0, 5);
        panel.add(campo, c);
    }

    public static GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }
}
