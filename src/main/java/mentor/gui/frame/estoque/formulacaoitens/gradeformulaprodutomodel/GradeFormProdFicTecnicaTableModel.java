/*
 * Reads each GradeFormProdModFichaTec into three cells: its identifier, the description of its
 * technical sheet model and its sheet type. The sheet type is the editable cell. It is declared
 * Integer, so the value the editor returns is cast and stored as an Integer.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.GradeFormProdModFichaTec;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The technical sheet models of a formulation. The sheet type is the code the production order
 * reads: 0 for the order itself, 2 for its subdivisions.
 */
public class GradeFormProdFicTecnicaTableModel extends StandardTableModel {

    public GradeFormProdFicTecnicaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
        }
        // Indices outside 0 to 2 are typed Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeFormProdModFichaTec vo = (GradeFormProdModFichaTec) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Each row needs a technical sheet model set, because the description is read
                // through it.
                return vo.getModeloFichaTecnica().getDescricao();
            case 2:
                return vo.getTipoFichaTec();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GradeFormProdModFichaTec vo = (GradeFormProdModFichaTec) getObject(row);
        switch (column) {
            case 2:
                // The cast expects an Integer, the class getColumnClass declares for column 2.
                vo.setTipoFichaTec((Integer) aValue);
                break;
        }
    }
}
