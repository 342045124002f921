/*
 * Feeds the purchase-need release grid from row objects that must be HashMaps: the "necessidade"
 * key holds a LiberacaoNecCompraItem and the "liberar" key holds a Boolean. Reads go from that
 * item to its NecessidadeCompra, then through grade colour, product grade and product for the
 * product columns. Only the "liberar" flag is written back, through column 10, by changing the row
 * map in place.
 */
package mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.model;

import com.touchcomp.basementor.model.vo.LiberacaoNecCompraItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class LibNecCompraItensTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(LibNecCompraItensTableModel.class);

    public LibNecCompraItensTableModel(List<NecessidadeCompra> list) {
        super(list);
    }

    @Override
    public int getColumnCount() {
        // Fixed at 11 so it matches the column model's indexes 0 to 10.
        return 11;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the release flag can be edited, so the user can mark which needs to release while
        // every other cell stays read-only.
        switch (columnIndex) {
            case 10:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9: 
                return String.class;
            case 10:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        LiberacaoNecCompraItem l = (LiberacaoNecCompraItem) h.get("necessidade");
        Boolean liberar = (Boolean) h.get("liberar");
        NecessidadeCompra vo = l.getNecessidadeCompra();
        // Columns 8 and 9 fall to the default branch and return null, so those cells show nothing.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataNecessidade();
            case 2:
                // Columns 2 to 5 need the need to have a grade colour, product grade and product,
                // because each of them reads through that chain.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 6:
                return vo.getQuantidadeNecessidade();
            case 7:
                return vo.getObservacao();
            case 10:
                return liberar;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        LiberacaoNecCompraItem l = (LiberacaoNecCompraItem) h.get("necessidade");
        // Only column 10 is stored. The new value replaces the row map's "liberar" entry, and
        // getValueAt returns that entry for the cell from then on.
        switch (column) {
            case 10:
                h.put("liberar", aValue);
                break;
        }
    }
}
