/*
 * Shows a list of event-parameter objects in a read-only three-column table. A row may be any of
 * twelve ParamEventosRais classes, each holding an event. getValueAt finds the row's concrete
 * class with an instanceof chain and reads the event's code for column 0, its description for
 * column 1, and a Provento/Desconto label from its event type for column 2. Column count, classes
 * and editability come from fixed three-entry arrays matching ParamEventoRaisColumnModel.
 */
package mentor.gui.frame.rh.parametrizacaoeventosrais.model;

import com.touchcomp.basementor.model.vo.ParamEventosRaisAvisoPrevioInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisComplementoDec;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssistencial;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContAssociativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContConfederativa;
import com.touchcomp.basementor.model.vo.ParamEventosRaisContSindical;
import com.touchcomp.basementor.model.vo.ParamEventosRaisDissidioColetivo;
import com.touchcomp.basementor.model.vo.ParamEventosRaisFeriasInd;
import com.touchcomp.basementor.model.vo.ParamEventosRaisGratificacoes;
import com.touchcomp.basementor.model.vo.ParamEventosRaisHoraExtra;
import com.touchcomp.basementor.model.vo.ParamEventosRaisMultaRescisao;
import com.touchcomp.basementor.model.vo.ParamEventosRaisRemuneracaoMensal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

@SuppressWarnings({"rawtypes", "unchecked"})
public class ParamEventoRaisTableModel extends StandardTableModel {

    // Indexed by column, so valid column indexes are 0 to 2; every entry is false, so no cell can
    // be edited.
    boolean[] canEdit = new boolean[]{
        false, false, false
    };

    // Column classes returned by getColumnClass, in column order: code, description, type.
    Class[] types = new Class[]{
            java.lang.Long.class, java.lang.String.class, java.lang.String.class
    };

    // The list is handed to the base model and read back through getObjects(); rows are expected
    // to be the twelve classes tested in getValueAt.
    public ParamEventoRaisTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // Fixed at 3 to match the lengths of canEdit and types; raising it without growing them
        // would make those lookups go out of bounds.
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // rowIndex must be a valid index into the object list.
        Object vo = getObjects().get(rowIndex);
        // None of the cases ends in a break. A row of a class outside the twelve falls through the
        // remaining cases without a match and reaches the null return, whatever the column. A
        // column index other than 0, 1 or 2 also returns null.
        switch (columnIndex){
            case 0:
                // Each branch casts to its class and returns the event's code; the same twelve
                // classes are tested in the same order in every case.
                if(vo instanceof ParamEventosRaisAvisoPrevioInd){
                    return ((ParamEventosRaisAvisoPrevioInd) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisFeriasInd){
                    return ((ParamEventosRaisFeriasInd) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisDissidioColetivo){
                    return ((ParamEventosRaisDissidioColetivo) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisGratificacoes){
                    return ((ParamEventosRaisGratificacoes) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisMultaRescisao){
                    return ((ParamEventosRaisMultaRescisao) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisContAssistencial){
                    return ((ParamEventosRaisContAssistencial) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisContAssociativa){
                    return ((ParamEventosRaisContAssociativa) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisContSindical){
                    return ((ParamEventosRaisContSindical) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisContConfederativa){
                    return ((ParamEventosRaisContConfederativa) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisHoraExtra){
                    return ((ParamEventosRaisHoraExtra) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisRemuneracaoMensal){
                    return ((ParamEventosRaisRemuneracaoMensal) vo).getEvento().getCodigo();
                }else if (vo instanceof ParamEventosRaisComplementoDec){
                    return ((ParamEventosRaisComplementoDec) vo).getEvento().getCodigo();
                }
            // Description column; same class dispatch as column 0.
            case 1:
                if(vo instanceof ParamEventosRaisAvisoPrevioInd){
                    return ((ParamEventosRaisAvisoPrevioInd) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisFeriasInd){
                    return ((ParamEventosRaisFeriasInd) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisDissidioColetivo){
                    return ((ParamEventosRaisDissidioColetivo) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisGratificacoes){
                    return ((ParamEventosRaisGratificacoes) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisMultaRescisao){
                    return ((ParamEventosRaisMultaRescisao) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisContAssistencial){
                    return ((ParamEventosRaisContAssistencial) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisContAssociativa){
                    return ((ParamEventosRaisContAssociativa) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisContSindical){
                    return ((ParamEventosRaisContSindical) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisContConfederativa){
                    return ((ParamEventosRaisContConfederativa) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisHoraExtra){
                    return ((ParamEventosRaisHoraExtra) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisRemuneracaoMensal){
                    return ((ParamEventosRaisRemuneracaoMensal) vo).getEvento().getDescricao();
                }else if (vo instanceof ParamEventosRaisComplementoDec){
                    return ((ParamEventosRaisComplementoDec) vo).getEvento().getDescricao();
                }
            // Type column: the event's tipoEvento is turned into a label by getProventoDesconto.
            case 2:
                if(vo instanceof ParamEventosRaisAvisoPrevioInd){
                    return getProventoDesconto(((ParamEventosRaisAvisoPrevioInd) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisFeriasInd){
                    return getProventoDesconto(((ParamEventosRaisFeriasInd) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisDissidioColetivo){
                    return getProventoDesconto(((ParamEventosRaisDissidioColetivo) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisGratificacoes){
                    return getProventoDesconto(((ParamEventosRaisGratificacoes) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisMultaRescisao){
                    return getProventoDesconto(((ParamEventosRaisMultaRescisao) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisContAssistencial){
                    return getProventoDesconto(((ParamEventosRaisContAssistencial) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisContAssociativa){
                    return getProventoDesconto(((ParamEventosRaisContAssociativa) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisContSindical){
                    return getProventoDesconto(((ParamEventosRaisContSindical) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisContConfederativa){
                    return getProventoDesconto(((ParamEventosRaisContConfederativa) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisHoraExtra){
                    return getProventoDesconto(((ParamEventosRaisHoraExtra) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisRemuneracaoMensal){
                    return getProventoDesconto(((ParamEventosRaisRemuneracaoMensal) vo).getEvento().getTipoEvento());
                }else if (vo instanceof ParamEventosRaisComplementoDec){
                    return getProventoDesconto(((ParamEventosRaisComplementoDec) vo).getEvento().getTipoEvento());
                }
        }
        return null;
    }

    // Returns "Provento" when the type equals 0 and "Desconto" for any other value, e.g. 1 gives
    // "Desconto". The type is compared through equals on the argument, so it must be non-null.
    private String getProventoDesconto(Short tipoEvento){
        if(tipoEvento.equals(new Short("0"))){
            return "Provento";
        }
        return "Desconto";
    }
}
