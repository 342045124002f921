/*
 * Adapts a list of ItemConfiguracaoCnab objects to the same nine columns as the master model, but
 * as a mostly read-only view where only the content column can be changed. Values are read and
 * written on the object returned by getObject(row), each column index mapping to one property.
 * Column order matches ItemConfiguracaoCnabColumnModel.
 */
package mentor.gui.frame.cnabnovo.configuracoes.model;

import com.touchcomp.basementor.model.vo.ItemConfiguracaoCnab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemConfiguracaoCnabTableModel extends StandardTableModel {

    public ItemConfiguracaoCnabTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only Conteudo, column 2, accepts edits; all other cells, including the two flags, are
        // display-only.
        switch (columnIndex) {
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            case 6:
                return String.class;
            case 7:
                return Boolean.class;
            case 8:
                return Long.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConfiguracaoCnab vo = (ItemConfiguracaoCnab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Unlike the master model there is no row-number fallback, so a missing sequence
                // is returned as null.
                return vo.getSequencia();
            case 1:
                return vo.getCampo();
            case 2:
                return vo.getConteudo();
            case 3:
                return vo.getPosicaoInicialFinal();
            case 4:
                return vo.getSeguimentoArquivo();
            case 5:
                // Both flag getters must return non-null values; the short 1 reads as true and
                // anything else as false.
                return (vo.getObrigatorio().shortValue() == 1);
            case 6:
                return vo.getChave();
            case 7:
                return (vo.getIsNumerico().shortValue() == 1);
            case 8:
                return vo.getTamanho();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemConfiguracaoCnab vo = (ItemConfiguracaoCnab) getObject(row);
        switch (column) {
            case 0:
                // Stores the given Integer as it is, whereas the master model replaces it with the
                // row position.
                vo.setSequencia((Integer) aValue);
                break;
            case 1:
                vo.setCampo((String) aValue);
                break;
            case 2:
                vo.setConteudo((String) aValue);
                break;
            case 3:
                vo.setPosicaoInicialFinal((String) aValue);
                break;
            case 4:
                vo.setSeguimentoArquivo((String) aValue);
                break;
            case 5:
                // Boolean.TRUE becomes 1 and any other value becomes 0, matching the check in
                // getValueAt.
                vo.setObrigatorio((((Boolean) aValue == Boolean.TRUE) ? (short) 1 : (short) 0));
                break;
            case 6:
                vo.setChave((String) aValue);
                break;
            case 7:
                vo.setIsNumerico((((Boolean) aValue == Boolean.TRUE) ? (short) 1 : (short) 0));
                break;
            case 8:
                // Expects a Long, as declared by getColumnClass for column 8.
                vo.setTamanho((Long) aValue);
                break;
        }

    }

}
