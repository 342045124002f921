/*
 * Read-only listing of inspection service orders, one OrdemServicoInspecao per row, with
 * identifier, order number, issue date and net value. There is no setValueAt because
 * isCellEditable refuses every cell.
 */
package mentor.gui.frame.inspecaoveicular.grupoapuracaoosinspecao.model;

import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoApuracaoOsInspecaoTableModel extends StandardTableModel {

    public GrupoApuracaoOsInspecaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 are both Long: the record's identifier and the order number are
                // separate values.
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServicoInspecao vo = (OrdemServicoInspecao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroOS();
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getValorLiquido();
        }
        // Indices past 3 yield null, matching the Object class declared for them.
        return null;
    }
}
