/*
 * Adapts a list of ItemConfiguracaoCnab objects to a nine-column editable table, reading and
 * writing each row through getObject(row). Each column index maps to one property, with the two
 * short flags shown as Boolean values where 1 means true. The sequence is filled from the row
 * position when it is missing. Column order matches ItemConfiguracaoCnabMasterColumnModel.
 */
package mentor.gui.frame.cnabnovo.configuracoes.model;

import com.touchcomp.basementor.model.vo.ItemConfiguracaoCnab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemConfiguracaoCnabMasterTableModel extends StandardTableModel {

    public ItemConfiguracaoCnabMasterTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The sequence column is locked against direct editing; every other column accepts edits.
        switch (columnIndex) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These classes must agree with getValueAt: Boolean for the two flag columns makes the
        // table use check boxes, and Long is used for the size column.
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
                // When no sequence is stored, the display falls back to the 1-based row number, so
                // row index 0 shows 1.
                if (vo.getSequencia() != null) {
                    return vo.getSequencia();
                } else {
                    return rowIndex + 1;
                }
            case 1:
                return vo.getCampo();
            case 2:
                return vo.getConteudo();
            case 3:
                return vo.getPosicaoInicialFinal();
            case 4:
                return vo.getSeguimentoArquivo();
            case 5:
                // Obrigatorio and IsNumerico are expected to be non-null shorts; only the value 1
                // reads as checked.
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
                if (aValue != null) {
                    // The given value is ignored apart from its null check: the sequence becomes
                    // the 1-based row position, so setting column 0 on row index 4 stores 5.
                    vo.setSequencia(row+1);
                }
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
                // Boolean.TRUE is stored as 1 and any other value, including null, as 0, the
                // reverse of the mapping in getValueAt.
                vo.setObrigatorio((((Boolean) aValue == Boolean.TRUE) ? (short) 1 : (short) 0));
                break;
            case 6:
                vo.setChave((String) aValue);
                break;
            case 7:
                vo.setIsNumerico((((Boolean) aValue == Boolean.TRUE) ? (short) 1 : (short) 0));
                break;
            case 8:
                vo.setTamanho((Long) aValue);
                break;
        }

    }

}
