/*
 * Read-only table of inspection service orders, one OrdemServicoInspecao per row, showing number,
 * inspection type, plate, client name, owner name, net value and status. Related records are
 * followed to the field that is displayed, and a missing relation yields an empty cell instead of
 * an exception.
 */
package mentor.gui.frame.inspecaoveicular.consultaordemservicoinspecao.model;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoInspecaoTableModel extends StandardTableModel {

    public OrdemServicoInspecaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Short.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No column is editable, so the model has no setValueAt override and the table only
        // displays.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServicoInspecao vo = (OrdemServicoInspecao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroOS();
            case 1:
                return vo.getTipoInspecao() != null ? vo.getTipoInspecao().getDescricao() : null;
            case 2:
                return vo.getVeiculo() != null ? vo.getVeiculo().getPlaca() : null;
            case 3:
                // Client and owner names come from the person each record carries; with no client
                // set, the cell is null.
                return vo.getTomadorPrestadorRps() != null ? vo.getTomadorPrestadorRps().getPessoa().getNome() : null;
            case 4:
                return vo.getProprietario() != null ? vo.getProprietario().getPessoa().getNome() : null;
            case 5:
                return vo.getValorLiquido();
            case 6:
                // Status is shown as its raw Short code, matching the class declared for column 6.
                return vo.getStatus();
        }
        return null;
    }
}
