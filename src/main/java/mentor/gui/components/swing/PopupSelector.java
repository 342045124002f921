package mentor.gui.components.swing;

import contato.swing.ContatoTable;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;

/**
 * A list under a text field that follows the typing, as the order screens' selectors show it:
 * from the second character each key searches again, Down moves into the list, Enter or a double
 * click hands the row on and closes it, Escape closes it.
 */
public abstract class PopupSelector {

    private final JTextField jTextField;
    private final ContatoTable tblDados = new ContatoTable();
    private final JScrollPane scroll = new JScrollPane(tblDados);
    private JWindow currentWindow;

    /**
     * The columns' titles; getValor gives each row's value in them.
     */
    protected PopupSelector(JTextField textField, String... colunas) {
        this.jTextField = textField;
        final int nrColunas = colunas.length;
        tblDados.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return nrColunas;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                return getValor(getObject(rowIndex), columnIndex);
            }
        });
        StandardColumnModel colunasModel = new StandardColumnModel();
        for (int i = 0; i < nrColunas; i++) {
            colunasModel.addColumn(colunasModel.criaColuna(i, i == 1 ? 50 : 10, true, colunas[i]));
        }
        tblDados.setColumnModel(colunasModel);
        tblDados.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                if (evt.getClickCount() == 2) {
                    selecionar();
                }
            }
        });
        tblDados.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                    selecionar();
                } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                    close();
                    jTextField.requestFocus();
                }
            }
        });
        jTextField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                int k = e.getKeyCode();
                if (k == KeyEvent.VK_ESCAPE || k == KeyEvent.VK_ENTER || (k >= KeyEvent.VK_F1 && k <= KeyEvent.VK_F12)
                        || k == KeyEvent.VK_DOWN || k == KeyEvent.VK_UP) {
                    return;
                }
                String texto = jTextField.getText();
                if (texto != null && texto.trim().length() > 1) {
                    mostrar(texto.trim());
                } else {
                    close();
                }
            }
        });
    }

    /**
     * The rows found for the text typed.
     */
    protected abstract List pesquisar(String texto);

    protected abstract Object getValor(Object linha, int coluna);

    /**
     * What is done with the row chosen.
     */
    protected abstract void entregar(Object linha);

    /**
     * The window the list belongs to: the field's.
     */
    protected Window getDono() {
        return SwingUtilities.getWindowAncestor(jTextField);
    }

    private void mostrar(String texto) {
        tblDados.addRows(pesquisar(texto), false);
        if (currentWindow == null) {
            currentWindow = new JWindow(getDono());
            currentWindow.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            currentWindow.setContentPane(scroll);
        }
        if (!currentWindow.isVisible() && jTextField.isShowing()) {
            Point p = jTextField.getLocationOnScreen();
            currentWindow.setSize(new Dimension(Math.max(jTextField.getWidth(), 400), 300));
            currentWindow.setLocation(p.x, p.y + jTextField.getHeight() + 5);
            // Not focusable while shown, so the typing goes on in the field.
            currentWindow.setFocusableWindowState(false);
            currentWindow.setVisible(true);
        }
    }

    public boolean isVisible() {
        return currentWindow != null && currentWindow.isVisible();
    }

    public void close() {
        if (currentWindow != null) {
            currentWindow.dispose();
        }
    }

    /**
     * Moves the keyboard into the list, its first row highlighted.
     */
    public void requestFocus() {
        if (!isVisible() || tblDados.getRowCount() == 0) {
            return;
        }
        currentWindow.setFocusableWindowState(true);
        currentWindow.requestFocusInWindow();
        tblDados.requestFocus();
        tblDados.setSelectRows(0, 0);
    }

    /**
     * Hands on the highlighted row (the first when none is) and closes the list.
     */
    protected void selecionar() {
        if (tblDados.getRowCount() == 0) {
            return;
        }
        Object o = tblDados.getSelectedObject() != null ? tblDados.getSelectedObject() : tblDados.getObject(0);
        close();
        jTextField.requestFocus();
        entregar(o);
    }
}
