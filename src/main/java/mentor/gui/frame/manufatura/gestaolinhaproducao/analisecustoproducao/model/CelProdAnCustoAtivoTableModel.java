/*
 * Shows AnaliseCustoCelProdAtivo rows read-only in six columns. The first three are read through
 * the linked equipment and consumption measure, the last three are the row's own values.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoAtivoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    /**
     * The order must stay aligned with the switch in getValueAt and with the six columns of
     * CelProdAnCustoAtivoColumnModel.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, Double.class, Double.class, Double.class};

    public CelProdAnCustoAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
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
        AnaliseCustoCelProdAtivo vo = (AnaliseCustoCelProdAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 both guard against a missing equipment and return null instead
                // of throwing NullPointerException.
                return vo.getEquipamento() != null ? vo.getEquipamento().getIdentificador() : null;
            case 1:
                return vo.getEquipamento() != null ? vo.getEquipamento().getNome() : null;
            case 2:
                // The consumption measure may be missing in the same way; only its description is
                // shown.
                return vo.getMedidaConsumoAtivo() != null ? vo.getMedidaConsumoAtivo().getDescricao() : null;
            case 3:
                return vo.getValorDepreciacao();
            case 4:
                return vo.getValorManutencao();
            case 5:
                // Column 5 reads getVrConsumoTotal, although its header says only Valor Consumo.
                return vo.getVrConsumoTotal();
            default:
                return null;
        }
    }
}
