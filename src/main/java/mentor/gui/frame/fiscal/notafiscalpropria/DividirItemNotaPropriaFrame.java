/*
 * Builds a dialog around an editable table whose rows are Object arrays pairing a grade with a
 * quantity to move. The first three columns read the grade's identificador, gradeCor and
 * quantidade by property name, so any bean with those properties fits; only the fourth column is
 * editable. showDialog reads the result as soon as setVisible returns, so it relies on the dialog
 * blocking until it is closed.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JScrollPane;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.DividirGradeColumnModel;
import mentor.gui.frame.framework.main.MainFrame;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

/**
 * Splits grades: each row is {grade, quantity to move}, the user types the quantity to move of
 * each grade; confirming returns the rows with a quantity above zero, cancelling returns null.
 */
public class DividirItemNotaPropriaFrame extends ContatoPanel {

    private static final Logger logger = Logger.getLogger(DividirItemNotaPropriaFrame.class);
    private final ContatoTable tblGrades = new ContatoTable();
    /**
     * Stays null until Confirmar is pressed, and that is how a cancel or window close shows up to
     * the caller.
     */
    private List resultado;

    private DividirItemNotaPropriaFrame(List itens, ContatoDialog dialog) {
        setLayout(new BorderLayout());
        // Each element of itens must be an Object array of at least two slots. A typed quantity is
        // written into that row array itself.
        tblGrades.setModel(new StandardTableModel(itens) {
            @Override
            public int getColumnCount() {
                return 4;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return columnIndex == 3;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                Object[] par = (Object[]) getObject(rowIndex);
                switch (columnIndex) {
                    case 0:
                        // Properties are read reflectively through PropertyUtils. A missing
                        // property is logged and shows an empty cell instead of breaking the
                        // table.
                        return propriedade(par[0], "identificador");
                    case 1:
                        return propriedade(par[0], "gradeCor");
                    case 2:
                        return propriedade(par[0], "quantidade");
                    case 3:
                        return par[1];
                }
                return null;
            }

            @Override
            public void setValueAt(Object value, int rowIndex, int columnIndex) {
                Object[] par = (Object[]) getObject(rowIndex);
                // A cleared cell stores 0.0. Any other value must be a Number and is stored as a
                // Double, which the cast in the confirm check needs.
                par[1] = value != null ? ((Number) value).doubleValue() : 0.0;
            }
        });
        tblGrades.setColumnModel(new DividirGradeColumnModel());
        tblGrades.setReadWrite();
        JScrollPane scroll = new JScrollPane();
        scroll.setViewportView(tblGrades);
        add(scroll, BorderLayout.CENTER);
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> {
            // A cell still being edited is committed first. Otherwise the last typed quantity
            // would not yet be in its row when the rows are read.
            if (tblGrades.isEditing()) {
                tblGrades.getCellEditor().stopCellEditing();
            }
            resultado = new ArrayList();
            for (Object o : tblGrades.getObjects()) {
                Object[] par = (Object[]) o;
                // Only positive quantities are kept; for example, rows with 2.0, 0.0 and -1.0
                // return only the first. Any quantity given by the caller must also be a Double,
                // or the cast throws.
                if (par[1] != null && ((Double) par[1]) > 0) {
                    resultado.add(par);
                }
            }
            dialog.dispose();
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        // Cancel only closes the dialog, leaving resultado null.
        btnCancelar.addActionListener(e -> dialog.dispose());
        ContatoPanel botoes = new ContatoPanel();
        botoes.setLayout(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        add(botoes, BorderLayout.SOUTH);
    }

    private static Object propriedade(Object o, String nome) {
        try {
            return PropertyUtils.getProperty(o, nome);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    public static List showDialog(List itens) {
        ContatoDialog dialog = new ContatoDialog(MainFrame.getInstance(), true);
        DividirItemNotaPropriaFrame frame = new DividirItemNotaPropriaFrame(itens, dialog);
        dialog.setContentPane(frame);
        dialog.setTitle("Dividir Grades");
        dialog.setSize(600, 400);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // Null after a cancel or window close; otherwise the rows picked by Confirmar, possibly an
        // empty list.
        return frame.resultado;
    }
}
