/*
 * Table model for the packages of a dispatch, one EmbalagemExpedicao per row: number, package
 * type, volumes, gross and net weight, seal flag and box option. Every column but the number is
 * editable, and setValueAt writes each edit straight into the row's object.
 */
package mentor.gui.frame.vendas.expedicaonova.model;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmbExpNovaPedTableModel extends StandardTableModel {

    /**
     * Both arrays are read by column index and must keep the eight entries getColumnCount returns;
     * column 0, the package number, is the only read-only one.
     */
    boolean[] canEdit = new boolean[]{false, true, true, true, true, true, true, true};
    Class[] types = new Class[]{Integer.class, Object.class, Double.class, Double.class, Double.class, Double.class, Boolean.class, Object.class};

    public EmbExpNovaPedTableModel(List objects) {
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
        EmbalagemExpedicao vo = (EmbalagemExpedicao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrEmbalagem();
            case 1:
                return vo.getEmbalagem();
            case 2:
                return vo.getVolume();
            case 3:
                return vo.getVolumeUtilizado();
            case 4:
                return vo.getPesoBruto();
            case 5:
                return vo.getPesoLiquido();
            case 6:
                // The stored seal flag is a number, and only 1 shows as checked, so null and 0
                // both show unchecked.
                return vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == 1;
            case 7:
                return vo.getOpcaoCaixa();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        EmbalagemExpedicao vo = (EmbalagemExpedicao) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setEmbalagem((Embalagem) aValue);
                break;
            case 2:
                vo.setVolume((Double) aValue);
                break;
            case 3:
                vo.setVolumeUtilizado((Double) aValue);
                break;
            case 4:
                vo.setPesoBruto((Double) aValue);
                break;
            case 5:
                vo.setPesoLiquido((Double) aValue);
                break;
            case 6:
                // The cast and unboxing need a non-null Boolean; true is stored as 1 and false as
                // 0, the same values getValueAt reads back.
                vo.setLacraEmbalagem((Boolean) aValue ? (short) 1 : (short) 0);
                break;
            case 7: {
                // A null choice leaves the box option as it was; otherwise only the TipoCaixa's
                // code is stored, not the choice object itself.
                if (aValue != null) {
                    vo.setOpcaoCaixa(((EmbExpNovaPedColumnModel.TipoCaixa) aValue).getTipoCaixa());
                }
                break;
            }
        }
    }
}
