/*
 * Read-only table model that turns each OrdemServico row into four columns: the identifiers of its
 * linked maintenance plans joined into one string, its identifier, its service description and a
 * status label. Rows are the objects passed to the constructor, fetched by index through
 * getObject.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoVinculadosColetaTableModel extends StandardTableModel {

    public OrdemServicoVinculadosColetaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return String.class;
        case 1:
            return Long.class;
        case 2:
            return String.class;
        case 3:
            return String.class;
        default:
            return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServico vo = (OrdemServico) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            return getIdPlanosString(vo);
        case 1:
            return vo.getIdentificador();
        case 2:
            return vo.getDescricaoServico();
        case 3:
            // Status 0, 1 and 2 map to the labels Aberta, Fechada and Cancelada; any other value
            // shows an empty cell.
            if (vo.getStatus().equals((short) 0)) {
                return "Aberta";
            } else if (vo.getStatus().equals((short) 1)) {
                return "Fechada";
            } else if (vo.getStatus().equals((short) 2)) {
                return "Cancelada";
            }
            return "";
        default:
            return null;
        }
    }

    /**
     * Joins plan identifiers with ";" between them and none after the last: quantPlano starts at
     * size minus one and drops on each pass, so only the final plan sees 0. Plans 5, 8 and 9 give
     * "5;8;9", and no plans give an empty string.
     */
    private String getIdPlanosString(OrdemServico vo) {
        String idReturn = "";
        int quantPlano = vo.getPlanosManutencaoAtivo().size() - 1;
        for (PlanoManutencaoAtivo plano : vo.getPlanosManutencaoAtivo()) {
            if (quantPlano > 0) {
                idReturn += plano.getIdentificador().toString() + ";";
            } else {
                idReturn += plano.getIdentificador().toString();
            }
            quantPlano--;
        }
        return idReturn;
    };
}
