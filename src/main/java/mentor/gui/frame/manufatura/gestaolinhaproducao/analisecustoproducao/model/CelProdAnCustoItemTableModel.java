/*
 * Lists AnaliseCustoCelProdItem rows read-only in five columns. The two account columns are text
 * built from the linked account, and the rest are the item's own values.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoItemTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * Both account columns are String because getValueAt joins their text rather than returning
     * the account object.
     */
    Class[] types = new Class[]{String.class, String.class, String.class, Double.class, Double.class};

    public CelProdAnCustoItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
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
        AnaliseCustoCelProdItem vo = (AnaliseCustoCelProdItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                // Joins code and description with " - ", so code 3.1 and description Energia give
                // "3.1 - Energia". A missing account gives null.
                return vo.getPlanoConta() != null ? vo.getPlanoConta().getCodigo() + " - " + vo.getPlanoConta().getDescricao() : null;
            case 2:
                // Uses the same format for the management account. It is checked on its own, so
                // either account column can be empty while the other is filled.
                return vo.getPlanoContaGer() != null ? vo.getPlanoContaGer().getCodigo() + " - " + vo.getPlanoContaGer().getDescricao() : null;
            case 3:
                return vo.getCustoRateioInicial();
            case 4:
                return vo.getCustoRateio();
            default:
                return null;
        }
    }
}
