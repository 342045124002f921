/*
 * Shows ItemOutrosServicosApuracaoVinc rows through their linked RelPessoaContato: identifier,
 * protocol number and the total time spent across its agendamentos. getColumnCount reports 3, so
 * only those columns appear, though types and getValueAt also cover indexes 3 and 4 (subject and
 * sale text). No cell is editable.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.ItemOutrosServicosApuracaoVinc;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelacionamentoTableModel extends StandardTableModel {

    public RelacionamentoTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false, false, false};
    /**
     * The three visible columns use the first three entries: Long, Long and Double.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Long.class, java.lang.Double.class, String.class, String.class};

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2://"Decorrido"
                return false;
            case 3:
                return false;
            case 4:
                return false;
        }
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemOutrosServicosApuracaoVinc vo = (ItemOutrosServicosApuracaoVinc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRelPessoaContato().getIdentificador();
            case 1:
                return vo.getRelPessoaContato().getNrProtocolo();
            case 2://"Decorrido"
                // Sums tempoDispendiado over each log in agendamentos, starting from 0.0. Logs of
                // 1.5 and 2.0 give 3.5; an empty list gives 0.0.
                Double tempo = 0.0;
                for (Object ob : vo.getRelPessoaContato().getAgendamentos()) {
                    RelPessoaContatoLog r = (RelPessoaContatoLog) ob;
                    tempo = tempo + r.getTempoDispendiado();
                }
                
                return tempo;
            case 3:
                return vo.getRelPessoaContato().getAssunto();
            case 4:
                // Without a linked sale the case falls through to the final return null.
                if (vo.getRelPessoaContato().getVendaServicosTouch() != null) {
                    return vo.getRelPessoaContato().getVendaServicosTouch().toString();
                }
        }
        return null;
    }
}
