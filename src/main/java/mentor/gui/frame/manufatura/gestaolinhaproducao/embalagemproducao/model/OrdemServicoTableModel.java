package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false};
    Class[] types = new Class[]{Long.class, Long.class, String.class, Double.class};

    public OrdemServicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getGradeFormulaProduto() != null ? vo.getGradeFormulaProduto().getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 3:
                return vo.getQuantidadePrevProd();
            default:
                return null;
        }
    }
}
