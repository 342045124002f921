/*
 * Lists BaixaBem records, one row per component write-off, and lets the user attach an invoice
 * item to each row. getValueAt reads the asset, date and percentage, leaves column 4 empty for the
 * button and formats column 5 from the linked item. action opens a finder over
 * ItemNotaFiscalPropria, stores the choice on that row's BaixaBem and refreshes the row.
 */
package mentor.gui.frame.patrimonio.baixabem.model;

import com.touchcomp.basementor.model.vo.BaixaBem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;
import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

public class ComponenteBemBaixaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    /**
     * Column 4 is the only editable one; it carries the button, not data.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, true, false};
    Class[] types = new Class[]{Long.class, String.class, Date.class, Double.class, Object.class, String.class};

    public ComponenteBemBaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaBem vo = (BaixaBem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getBem().getIdentificador();
            case 1:
                return vo.getBem().getDescricao();
            case 2:
                return vo.getDataBaixa();
            case 3:
                return vo.getPercentualBaixa();
            case 4:
                return null;
            case 5:
                // Shown as id and product name: for example, item 42 with product Notebook gives
                // "42 - Notebook". The cell is null while no item is linked.
                return vo.getItemNotaFiscalPropria() != null ? vo.getItemNotaFiscalPropria().getIdentificador() + " - " + vo.getItemNotaFiscalPropria().getProduto().getNome() : null;
            default:
                return null;
        }
    }

    /**
     * The search button of column 4 picks the invoice item that sold the component.
     */
    @Override
    public void action(JTable table, int row, int column) {
        BaixaBem vo = (BaixaBem) getObject(row);
        ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getDAOItemNotaFiscalPropria());
        // A null result from the finder leaves the row and its current item unchanged.
        if (item != null) {
            vo.setItemNotaFiscalPropria(item);
            // Repaints only this row, so column 5 shows the newly linked item.
            fireTableRowsUpdated(row, row);
        }
    }
}
