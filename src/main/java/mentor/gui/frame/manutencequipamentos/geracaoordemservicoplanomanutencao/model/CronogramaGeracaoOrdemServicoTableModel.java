/*
 * Shows service-order schedule entries as a read-only table of seven columns. Each cell is read
 * from the row's CronogramaOrdemServico. Status and simulation codes are turned into labels, and
 * the linked plan ids are joined into one text. A null row gives fallback values instead of
 * failing: 0L, an empty string, or null for the date.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CronogramaGeracaoOrdemServicoTableModel extends StandardTableModel {

    public CronogramaGeracaoOrdemServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return Date.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return String.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CronogramaOrdemServico vo = (CronogramaOrdemServico) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                // A null element in the list is tolerated in every column. Here the fallback 0L
                // keeps the declared Long type.
                if (vo != null) {
                    return vo.getIdentificador();
                }
                return 0L;
            }
            case 1: {
                if (vo != null) {
                    return vo.getEquipamento().getNome();
                }
                return "";
            }
            case 2: {
                if (vo != null) {
                    return getIdPlanosManutencoesToString(vo);
                }
                return "";
            }

            case 3: {
                if (vo != null) {
                    return vo.getSetorExecutante().getDescricao();
                }
                return "";
            }

            case 4: {
                if (vo != null) {
                    return vo.getDataProgramada();
                }
                return null;
            }
            case 5: {
                if (vo != null) {
                    // Status codes map 0 to Aberta, 1 to Fechada and 2 to Cancelada; any other
                    // code shows an empty string.
                    if (vo.getStatus().equals((short) 0)) {
                        return "Aberta";
                    } else if (vo.getStatus().equals((short) 1)) {
                        return "Fechada";
                    } else if (vo.getStatus().equals((short) 2)) {
                        return "Cancelada";
                    }
                    return "";
                }
                return "";
            }
            case 6: {
                if (vo != null) {
                    // Only code 1 counts as simulated; any other value shows Não Simulado.
                    return (vo.getSimulado().equals((short) 1) ? "Simulado" : "Não Simulado");
                }
                return "";
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * Joins the identifiers of the linked plans with a comma and a space. The count check leaves
     * out the separator after the last one: plans 4, 7 and 9 give "4, 7, 9", and no plans give an
     * empty string.
     */
    private String getIdPlanosManutencoesToString(CronogramaOrdemServico vo) {
        String idPlanos = "";
        int count = 1;
        for (CronogramaPlanoManutencaoAtivo pl : vo.getPlanoManutencao()) {
            idPlanos += pl.getPlanoManutencaoAtivo().getIdentificador();
            if (count != vo.getPlanoManutencao().size()) {
                idPlanos += ", ";
            }
            count++;
        }
        return idPlanos;
    }
}
