package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.TipoProducaoSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The SPED production types of a route, in the columns of RoteiroTipoProdSpedColumnModel: the
 * identifier and the type, by its code (as the formulation lists them).
 */
public class RoteiroTipoProdSpedTableModel extends StandardTableModel {

    public RoteiroTipoProdSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoProducaoSped vo = (TipoProducaoSped) getObject(rowIndex);
        return columnIndex == 0 ? vo.getIdentificador() : vo.getCodigo();
    }
}
