/*
 * Read-only rows of ComunicadoProducao for IntegrandoComProdColumnModel: identifier, registration
 * date, entry or exit date and observation, each read straight from the report with no null
 * checks.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoComProdTableModel extends StandardTableModel {

    public IntegrandoComProdTableModel(List objects) {
        super(objects);
    }

    /**
     * Types Long, Date, Date, String in column order; any other index is Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a ComunicadoProducao; indexes past 3 give an empty cell.
        ComunicadoProducao vo = (ComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataCadastro();
            case 2:
                return vo.getDataEntradaSaida();
            case 3:
                return vo.getObservacao();
        }
        return null;
    }
}
