/*
 * Shows EsocValoresInssColaborador rows in a read-only four-column table. It sets the eSocial INSS
 * total beside the discounted total. The colaborador and type columns are read through the row's
 * event and its pre-event, and the two totals come straight from the row. The canEdit and types
 * arrays are indexed by column, so their length must match getColumnCount.
 */
package mentor.gui.frame.rh.eventosesocial.model.retornoinss;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.EsocValoresInssColaborador;
import com.touchcomp.basementor.model.vo.Recisao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocValoresInssTableModel extends StandardTableModel {

    public EsocValoresInssTableModel(List objects) {
        super(objects);
    }

    /**
     * One flag per column, all false; an index of 4 or more throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };

    Class[] types = new Class[]{
        String.class, String.class, Double.class, Double.class
    };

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

    /**
     * Each branch except the two totals reaches the pre-event through
     * getEsocEvento().getPreEvento(), so both must be set.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocValoresInssColaborador vo = (EsocValoresInssColaborador) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // For the 2299 registro, the name comes from the rescisão's colaborador. For 1200,
                // it comes from the S1200 record if one is present, otherwise from the rescisão.
                // Any other type shows "Entidade não mapeada".
                if (vo.getEsocEvento().getPreEvento().getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_2299)) {
                    Recisao recisao = vo.getEsocEvento().getPreEvento().getRecisao();
                    return recisao.getColaborador().toString();
                }
                if (vo.getEsocEvento().getPreEvento().getTipoEventoEsocial().getIdentificador().equals(ConstantsESocial.REGISTRO_1200)) {
                    if (vo.getEsocEvento().getPreEvento().getEsocS1200() != null) {
                        return vo.getEsocEvento().getPreEvento().getEsocS1200().getColaborador();
                    } else {
                        return vo.getEsocEvento().getPreEvento().getRecisao().getColaborador();
                    }
                }

                return "Entidade não mapeada";
            }
            case 1: {

                // Joins type code and event status with a hyphen: code C and status 3 give "C-3".
                return vo.getEsocEvento().getPreEvento().getTipoEventoEsocial().getCodigo() + "-" + vo.getEsocEvento().getStatus();
            }
            case 2: {
                return vo.getTotalInssEsocial();
            }
            case 3: {
                return vo.getTotalDescontado();
            }
        }
        return null;
    }
}
