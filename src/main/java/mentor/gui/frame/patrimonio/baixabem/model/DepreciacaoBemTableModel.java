package mentor.gui.frame.patrimonio.baixabem.model;

import com.touchcomp.basementor.model.vo.DepreciacaoBem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DepreciacaoBemTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, Double.class, Double.class};

    public DepreciacaoBemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        DepreciacaoBem vo = (DepreciacaoBem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getValorDepreciacao();
            case 2:
                return vo.getValorDeprecAcelerada();
            default:
                return null;
        }
    }
}
