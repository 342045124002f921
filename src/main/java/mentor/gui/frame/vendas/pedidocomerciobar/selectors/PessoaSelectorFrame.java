/*
 * Shows person suggestions in a popup list under a given text field while the user types. Key
 * releases in the field search the person service with the field text and put the results in a
 * table. The table sits inside a borderless JWindow that is created once and reused. Enter or a
 * double click loads the chosen Pessoa by the id in the row's first column and hands it to the
 * registered ClienteSelectorListener. It then returns focus to the field and hides the window.
 * Escape in the table, or text of one character or less, hides the window too.
 */
package mentor.gui.frame.vendas.pedidocomerciobar.selectors;

import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoTable;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.JWindow;

import mentor.dao.DAOFactory;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ClienteSelectorColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobar.model.ClienteSelectorTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class PessoaSelectorFrame extends javax.swing.JPanel implements FocusListener {

    private final static Logger logger = Logger.getLogger(PessoaSelectorFrame.class);

    /**
     * The generated placeholder model is swapped for the client selector models, which start with
     * no rows. The field's key listener is installed last, after the field reference is stored,
     * because that listener reads the field through getjTextField.
     */
    public PessoaSelectorFrame(JTextField textField) {
        initComponents();

        textField.addFocusListener(this);

        this.jTextField = textField;
        tblDados.setModel(new ClienteSelectorTableModel(null));
        tblDados.setColumnModel(new ClienteSelectorColumnModel());
        this.setFocusable(false);
        tblDados.setGetOutTableLastCell(false);
        tblDados.setProcessFocusFirstCell(false);
        initKeyEvent();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tblDados = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        tblDados.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblDados.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblDadosMouseClicked(evt);
            }
        });
        tblDados.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                tblDadosKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(tblDados);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Enter picks the selected row, the same as a double click. Escape only hides the popup and
     * leaves the field text as it is.
     */
    private void tblDadosKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tblDadosKeyPressed

        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            tblDadosKeyPressed();
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            this.close();
        }

    }//GEN-LAST:event_tblDadosKeyPressed

    private void tblDadosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblDadosMouseClicked
        // Only a double click selects. A single click just moves the table selection.
        if (evt.getClickCount() == 2) {

            tblDadosKeyPressed();
        }
    }//GEN-LAST:event_tblDadosMouseClicked

    /**
     * The rows are reloaded on every call, but size and position are set only while the window is
     * hidden. Example: a field 200 px wide and 25 px high at screen point (100,400) gives a
     * 200x300 window at (100,430).
     */
    private void showOptions(String text) {

        setClientes(text);

        Point location = this.getjTextField().getLocationOnScreen();
        if (currentWindow == null) {

            // The owner is the listener cast to Window, so setListener must have received a Window
            // that implements ClienteSelectorListener before the first search.
            currentWindow = new JWindow(((Window) listener));
            // APPLICATION_EXCLUDE keeps the popup from being blocked by application-modal dialogs.
            currentWindow.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
            currentWindow.setContentPane(this);
        }

        if (!currentWindow.isVisible()) {

            currentWindow.setPreferredSize(new Dimension(jTextField.getWidth(), 300));
            currentWindow.setSize(new Dimension(jTextField.getWidth(), 300));

            currentWindow.setLocation(location.x, location.y + jTextField.getHeight() + 5);
            // A non-focusable window leaves keyboard focus in the text field, so typing keeps
            // working while the list updates. requestFocus turns this back on when the user moves
            // into the list.
            currentWindow.setFocusableWindowState(false);
            currentWindow.setFocusable(false);
            currentWindow.setVisible(true);
        }

    }

    private void setClientes(String text) {
        try {

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("texto", text);

            // The typed text reaches the service under the "texto" attribute, and the returned
            // list is shown in the table. If the search fails, the error is logged and the table
            // gets an empty list.
            List objects = (List) ServiceFactory.getPessoaService().execute(cq, "findByDescricao");
            tblDados.addRows(objects, false);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            tblDados.addRows(new ArrayList(), false);
        }
    }

    /**
     * Does nothing without a selected row. The row is an Object[] whose first element is the
     * Pessoa id as a Long, and the full entity is loaded by primary key. If the lookup fails it is
     * only logged, and the popup is still hidden and focus returned to the field.
     */
    private void tblDadosKeyPressed() {

        if (tblDados.getSelectedObject() != null) {
            try {
                Object[] o = ((Object[]) tblDados.getSelectedObject());
                listener.clienteSelecionado((Pessoa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPessoaDAO(), (Long) o[0]));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
            jTextField.requestFocus();
            currentWindow.dispose();
            close();
        }

    }

    public void setListener(ClienteSelectorListener listener) {
        this.listener = listener;
    }

    public javax.swing.JTextField getjTextField() {
        return jTextField;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoTable tblDados;
    // End of variables declaration//GEN-END:variables
    private javax.swing.JTextField jTextField;
    private ClienteSelectorListener listener;
    private JWindow currentWindow;

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * dispose releases the window but keeps the reference. The next showOptions reuses it and,
     * since it is no longer visible, sizes, places and shows it again.
     */
    private void hidePopup() {
        if (currentWindow != null) {
            currentWindow.dispose();
        }

    }

    private void initKeyEvent() {
        // keyReleased runs after the key has changed the text, so getText already holds the new
        // character. Searching needs at least two characters: "a" hides the popup, "ab" searches.
        // Any other key, such as Backspace or the arrows, searches again.
        getjTextField().addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {

                // Escape, F1-F12 and Enter close the popup instead of searching
                if (getjTextField().getText() != null && getjTextField().getText().length() > 1 && e.getKeyCode() != 27
                        && e.getKeyCode() != 112 && e.getKeyCode() != 113 && e.getKeyCode() != 114 && e.getKeyCode() != 115
                        && e.getKeyCode() != 116 && e.getKeyCode() != 117 && e.getKeyCode() != 118 && e.getKeyCode() != 119
                        && e.getKeyCode() != 120 && e.getKeyCode() != 121 && e.getKeyCode() != 122 && e.getKeyCode() != 123
                        && e.getKeyCode() != 10) {

                    showOptions(getjTextField().getText());
                } else {
                    hidePopup();

                }

            }
        });
    }

    public void close() {
        hidePopup();
    }

    @Override
    public void requestFocus() {

        currentWindow.setFocusableWindowState(true);
        currentWindow.requestFocusInWindow();
        tblDados.requestFocus();
        tblDados.setSelectRows(0, 0);
        tblDados.requestFocusInWindow();

    }

    /**
     * Implemented by the window that owns the popup. It receives the fully loaded Pessoa.
     */
    public interface ClienteSelectorListener {

        public void clienteSelecionado(Pessoa selected);

    }
}
