/*
 * Read-only table model of transfer readings. Each TransfProdAtivosLei row shows its identifier
 * and the identifiers of the two stock-centre transfers it links, removal in column 1 and restock
 * in column 2, all as Longs.
 */
package mentor.gui.frame.locacao.transfprodmaquinasexpressas.model;

import com.touchcomp.basementor.model.vo.TransfProdAtivosLei;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TransfProdAtivosLeiTableModel extends StandardTableModel {

    public TransfProdAtivosLeiTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TransfProdAtivosLei vo = (TransfProdAtivosLei) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A reading without one of the transfers shows an empty cell for it instead of
                // failing on the identifier.
                return vo.getTransfCentroEstoqueRet() != null ? vo.getTransfCentroEstoqueRet().getIdentificador() : null;
            case 2:
                return vo.getTransfCentroEstoqueRep() != null ? vo.getTransfCentroEstoqueRep().getIdentificador() : null;
        }
        return null;
    }
}
