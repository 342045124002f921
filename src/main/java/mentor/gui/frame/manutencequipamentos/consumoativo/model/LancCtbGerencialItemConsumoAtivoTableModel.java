package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancCtbGerencialItemConsumoAtivoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false};
    Class[] types = new Class[]{Long.class, Date.class, String.class, String.class, String.class, String.class, Double.class, Boolean.class};

    public LancCtbGerencialItemConsumoAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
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
        LancamentoCtbGerencial vo = (LancamentoCtbGerencial) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataPrevista();
            case 2:
                return vo.getPlanoContaGerencial() != null ? vo.getPlanoContaGerencial().getCodigo() : null;
            case 3:
                return vo.getPlanoContaGerencial() != null ? vo.getPlanoContaGerencial().getDescricao() : null;
            case 4:
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            case 5:
                return vo.getHistorico();
            case 6:
                return vo.getValor();
            case 7:
                return vo.getDebCred() != null && vo.getDebCred() == 1;
            default:
                return null;
        }
    }
}
