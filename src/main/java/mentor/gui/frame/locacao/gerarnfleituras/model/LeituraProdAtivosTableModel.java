/*
 * Read-only table model of asset product readings. Each LeituraProdAtivos row shows its
 * identifier, its reading date and time as a Date, the contract identifier, the client's name and
 * the description of the asset's stock centre.
 */
package mentor.gui.frame.locacao.gerarnfleituras.model;

import com.touchcomp.basementor.model.vo.LeituraProdAtivos;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LeituraProdAtivosTableModel extends StandardTableModel {

    public LeituraProdAtivosTableModel(List objects) {
        super(objects);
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
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LeituraProdAtivos vo = (LeituraProdAtivos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataHoraLeitura();
            case 2:
                // Contract, client and asset are each optional on a reading; a missing link leaves
                // its cells empty instead of throwing.
                return vo.getContratoLocacao() != null ? vo.getContratoLocacao().getIdentificador() : null;
            case 3:
                return vo.getContratoLocacao() != null && vo.getContratoLocacao().getCliente() != null ? vo.getContratoLocacao().getCliente().getPessoa().getNome() : null;
            case 4:
                // The asset's stock centre is read without a check, so an asset that is present
                // must have one.
                return vo.getAtivoCentroEstoque() != null ? vo.getAtivoCentroEstoque().getCentroEstoque().getDescricao() : null;
        }
        return null;
    }
}
