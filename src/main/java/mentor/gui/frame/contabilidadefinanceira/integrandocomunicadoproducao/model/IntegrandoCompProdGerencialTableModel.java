/*
 * Read-only table model that shows each LancamentoCtbGerencial as the managerial account's
 * identifier, code and description, then the cost center's identifier and name, then the value.
 * When a reference is missing, the cell gets a default instead of dereferencing null.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoCompProdGerencialTableModel extends StandardTableModel{

    public IntegrandoCompProdGerencialTableModel(List objects) {
        super(objects);
    }
    
    /**
     * Seven flags are listed, but getColumnCount reports six, so the table asks only for indices 0
     * to 5; every flag is false.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};
    Class[] types = new Class[]{Long.class, String.class, String.class, Long.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) getObjects().get(rowIndex);
        switch(columnIndex){
            // Without a managerial account, the identifier shows 0L and the code and description
            // show empty strings, in keeping with their Long and String column types.
            case 0: if(lanc.getPlanoContaGerencial()!= null){ return lanc.getPlanoContaGerencial().getIdentificador();} return 0L;
            case 1: if(lanc.getPlanoContaGerencial()!= null){ return lanc.getPlanoContaGerencial().getCodigo();} return "";
            case 2: if(lanc.getPlanoContaGerencial()!= null){ return lanc.getPlanoContaGerencial().getDescricao();} return "";
            // A missing cost center gives null here rather than the 0L used in column 0, so this
            // cell renders blank, while column 4 falls back to an empty string.
            case 3: if(lanc.getCentroCusto() != null){ return lanc.getCentroCusto().getIdentificador();} return null;
            case 4: if(lanc.getCentroCusto() != null){ return lanc.getCentroCusto().getNome();} return "";
            // A null value shows as 0.0, so this Double column always displays a number.
            case 5: if(lanc.getValor() != null){ return lanc.getValor();} return 0.0;
            default : return null;
        }
    }    
}
