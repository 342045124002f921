/*
 * Adapts a list of ItemManutencaoRotinasPessoas rows to a seven-column table: person and routine
 * names, two editable dates, an editable note, a read-only extra-info flag and a button column. As
 * the button listener, it opens InfoAdicionalRotinaPanel modally for the clicked row and stores
 * what that dialog returns on the row object itself, so edits land directly in the list's objects.
 */
package mentor.gui.frame.rh.rotinasperiodicas.model;

import com.touchcomp.basementor.model.vo.InfoAdicionalRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.rh.rotinasperiodicas.panel.InfoAdicionalRotinaPanel;

import mentorcore.tools.DateUtil;

public class ItemTreinamentoTableModel extends StandardTableModel implements ContatoButtonColumnListener{

    public ItemTreinamentoTableModel(List objects) {
        super(objects);
    }

    /**
     * The button column is editable only when the row's flag is exactly 1; a null or any other
     * value leaves it disabled, matching the false that column 5 shows for the same row.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(rowIndex);
        switch (columnIndex){
            case 0: return false;
            case 1: return false;
            case 2: return true;
            case 3: return true;
            case 4: return true;
            case 5: return false;
            case 6: if(vo.getPossuiInformacaoAdicional() != null && vo.getPossuiInformacaoAdicional().equals((short) 1)){
                return true;
            }else {
                return false;
            }   default: return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex){
            case 0: return String.class;
            case 1: return String.class;
            case 2: return Date.class;
            case 3: return Date.class;
            case 4: return String.class;
            case 5: return Boolean.class;
            case 6: return ContatoButtonColumn.class;
            default: return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(rowIndex);
        switch (columnIndex){
            case 0: return vo.getPessoa().getNome();
            case 1: return vo.getRotina().getDescricao();
            case 2: return vo.getDataRelizacao();
            case 3: return vo.getDataVencimento();
            case 4: return vo.getObservacao();
            // A null flag counts as false, so the checkbox shows true only for a stored value of
            // 1.
            case  5: if(vo.getPossuiInformacaoAdicional() != null && vo.getPossuiInformacaoAdicional().equals((short) 1)){
                return true;
            }else {
                return false;
            }
            default: return null;
        }
    }



    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Date columns arrive as text and are parsed with DateUtil.strToDate before being stored;
        // columns 5 and 6 write nothing, and 0 and 1 are never editable so never reach here.
        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(row);
        switch (column){
            case 2: vo.setDataRelizacao(DateUtil.strToDate((String) aValue));break;
            case 3: vo.setDataVencimento(DateUtil.strToDate((String) aValue));break;
            case 4: vo.setObservacao((String) aValue); break;
            case 5: break;
            case 6: break;
        }
    }

    /**
     * Runs on a click in column 6, and showDados blocks until the modal dialog closes. A null
     * result, which occurs when the dialog closes without saving on a row that had no info, leaves
     * the row unchanged.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ItemManutencaoRotinasPessoas vo = (ItemManutencaoRotinasPessoas) getObject(row);
        InfoAdicionalRotinaPeriodica infoAdd = InfoAdicionalRotinaPanel.showDados(vo);
        if(infoAdd != null){
            vo.setInfoAdicionalRotina(infoAdd);
        }
    }
}
