package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.ValorFichaTecRotProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The values of a route's technical sheet, in the columns of ValorFichaTecRotProdColumnModel: the
 * item of the sheet's model and its value, which is edited.
 */
public class ValorFichaTecRotProdTableModel extends StandardTableModel {

    public ValorFichaTecRotProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ValorFichaTecRotProducao vo = (ValorFichaTecRotProducao) getObject(rowIndex);
        return columnIndex == 0 ? vo.getChave() : vo.getValor();
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ((ValorFichaTecRotProducao) getObject(rowIndex)).setValor((String) aValue);
    }
}
