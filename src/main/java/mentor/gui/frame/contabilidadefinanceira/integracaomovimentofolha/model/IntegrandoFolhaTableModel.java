/*
 * Read-only table model that shows each MovimentoFolha row as the collaborator's registration
 * number, the collaborator's name, the cost-center name and the net salary, in the same column
 * order as the IntegrandoFolhaColumnModel headers.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoFolhaTableModel extends StandardTableModel {

    public IntegrandoFolhaTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column, and every flag is false, so no cell accepts edits; valid indices are 0 to
     * 3, the four columns getColumnCount reports.
     */
    boolean[] canEdit = new boolean[]{false,false,false,false};
    Class[] types = new Class[]{ String.class, String.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Row elements must be MovimentoFolha instances for this cast to succeed. Columns 0 to 2
        // go through getColaborador with no null checks, so each movement needs a collaborator,
        // and for columns 1 and 2 also a person and a cost center.
        MovimentoFolha vo  = (MovimentoFolha) getObjects().get(rowIndex);
        switch(columnIndex){
            case 0: return vo.getColaborador().getNumeroRegistro();
            case 1: return vo.getColaborador().getPessoa().getNome();
            case 2: return vo.getColaborador().getCentroCusto().getNome();
            case 3: return vo.getVrSalarioLiquido();
            default : return null;
        }
    }
    
}
