package mentor.gui.frame.suprimentos.ordemcompra.ordemcompramodel;

import com.touchcomp.basementor.model.vo.OrdemCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemCompraTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Date.class, Double.class};

    public OrdemCompraTableModel(List objects) {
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
        OrdemCompra vo = (OrdemCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCotacaoCompra() != null && vo.getCotacaoCompra().getUsuarioComprador() != null ? vo.getCotacaoCompra().getUsuarioComprador().getPessoa().getNome() : null;
            case 2:
                return vo.getCondicaoPagamento() != null ? vo.getCondicaoPagamento().getNome() : null;
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
