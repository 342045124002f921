/*
 * Maps each BusinessIntelligenceDados row to two columns, identifier and description, on top of
 * StandardTableModel's row list.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceDados;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Images added to a BI, one BusinessIntelligenceDados a row; only the description is typed.
 */
public class DadoAdicionalBIImgTableModel extends StandardTableModel {

    public DadoAdicionalBIImgTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        // Any other column index reports Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The identifier column stays read-only.
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligenceDados vo = (BusinessIntelligenceDados) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligenceDados vo = (BusinessIntelligenceDados) getObject(row);
        // Writes to any other column are ignored, matching isCellEditable.
        if (column == 1) {
            vo.setDescricao((String) aValue);
        }
    }
}
