/*
 * Holds one DeParaItensNotaPropria per row and shows the XML code and description plus the chosen
 * product's name. For columns 4 and 5 it returns the nature and fiscal model objects themselves,
 * so the column model's combos can show and select them. setValueAt stores the combo choices back
 * on the row. action(), called by the button column, opens a product search and places the found
 * product on the row.
 */
package mentor.gui.frame.fiscal.importarnfe.model;

import com.touchcomp.basementor.model.vo.DeParaItensNotaPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;
import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

/**
 * The products of own NF-e XMLs and the registered products they stand for. The button of column 3
 * searches the product of the row; its nature of operation and fiscal model are chosen in columns 4
 * and 5.
 */
public class DeParaNotaPropriaTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public DeParaNotaPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 3 must be editable so its button can receive clicks, and columns 4 and 5 are
        // edited through the combos. Columns 0 to 2 are read-only, so the product changes only
        // through the search.
        return columnIndex >= 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaItensNotaPropria vo = (DeParaItensNotaPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigoProdutoXml();
            case 1:
                return vo.getDescricaoProdutoXml();
            case 2:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            // Column 3 falls through to null because the button cell has no value of its own.
            case 4:
                return vo.getNaturezaOperacao();
            case 5:
                return vo.getModeloFiscal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DeParaItensNotaPropria vo = (DeParaItensNotaPropria) getObject(rowIndex);
        // Writes to any other column are ignored. The casts rely on the combos holding the
        // NaturezaOperacao and ModeloFiscal objects that the column model loaded.
        if (columnIndex == 4) {
            vo.setNaturezaOperacao((NaturezaOperacao) aValue);
        } else if (columnIndex == 5) {
            vo.setModeloFiscal((ModeloFiscal) aValue);
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        Produto produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
        // A search that returns null leaves the row unchanged. fireTableRowsUpdated redraws the
        // row, so column 2 shows the new product's name. The next edit of column 5 then queries
        // fiscal models for that product.
        if (produto != null) {
            ((DeParaItensNotaPropria) getObject(row)).setProduto(produto);
            fireTableRowsUpdated(row, row);
        }
    }
}
