/*
 * Table model over a list of ItemLinhaTransporteColaborador rows, one per employee transport line.
 * getValueAt reads most columns through the item's linhaTransporte chain, while setValueAt writes
 * back only the observation, daily quantity and active flag. The canEdit and types arrays are
 * indexed by column and must stay aligned with the count of 7 and with
 * ColaboradorLinhaTranspColumnModel.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.model;

import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ColaboradorLinhaTranspTableModel extends StandardTableModel {

    public ColaboradorLinhaTranspTableModel(List objects) {
        super(objects);
    }
    /**
     * Only columns 2 (observation), 4 (daily quantity) and 6 (active) can be edited, matching the
     * cases handled in setValueAt.
     */
    boolean[] canEdit = new boolean[]{
        false, false, true, false, true, false, true
    };
    @SuppressWarnings("rawtypes")
    Class[] types = new Class[]{
        String.class, String.class, String.class, String.class, Integer.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemLinhaTransporteColaborador item  = (ItemLinhaTransporteColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // The Linha column shows the name of the person behind the line's operator,
                // reached through linhaTransporte, operadoraLinha and pessoa.
                return item.getLinhaTransporte().getOperadoraLinha().getPessoa().getNome();
            case 1:
                return item.getLinhaTransporte().getDescricao();
            case 2:
                return item.getObservacao();
            case 3:
                return item.getLinhaTransporte().getGerenciadora().getDescricao();
            case 4:
                return item.getQtdadeDiaria();
            case 5:
                return item.getLinhaTransporte().getTarifa();
            case 6:
                // The stored flag is a short: only 1 shows as checked, and 0 or any other value
                // shows unchecked.
                if (item.getAtiva().equals((short)1)) {
                    return true;
                }else{
                    return false;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemLinhaTransporteColaborador item = (ItemLinhaTransporteColaborador) getObjects().get(row);
        switch (column) {
            case 2:
                item.setObservacao((String) aValue);
                break;
            case 4:
                // The cast depends on types[4] being Integer, so the table's editor hands back an
                // Integer.
                item.setQtdadeDiaria((Integer) aValue);
                break;
            case 6:
                Boolean ativa = (Boolean) aValue;
                // Maps the checkbox back to the short flag: checked stores 1, unchecked stores 0.
                if(ativa){
                    item.setAtiva((short)1);
                }else{
                    item.setAtiva((short)0);
                }
                break;
        }
    }
}
