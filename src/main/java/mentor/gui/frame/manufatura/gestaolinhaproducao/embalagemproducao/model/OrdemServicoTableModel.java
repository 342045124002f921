/*
 * Shows each order as its identifier, code, product name, colour name and expected quantity.
 * Product and colour come through the order's grade colour, and both cells are null when the order
 * has none. getColumnClass reports Long for the first two columns and Double for the quantity,
 * which lets JTable pick matching default renderers.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are OrdemServicoProdLinhaProd, read only.
 */
public class OrdemServicoTableModel extends StandardTableModel {

    public OrdemServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            case 1:
                return Long.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                // Only the grade colour is null-checked; its product grade, product and colour are
                // assumed to be present.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 3:
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 4:
                return vo.getQuantidadePrevProd();
            default:
                return null;
        }
    }
}
