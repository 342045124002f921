/*
 * Backs a two-column table of PeriodoHorTrab rows, start hour and end hour, both shown and edited
 * as Doubles. Every cell is editable. setValueAt checks each new value against the row's other
 * bound, and when the order is wrong it resets the edited bound to 0 and shows an error.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.vo.PeriodoHorTrab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class PeriodoHorTrabTableModel extends StandardTableModel {

    public PeriodoHorTrabTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Double.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PeriodoHorTrab vo = (PeriodoHorTrab) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getHoraInicial();
            case 1:
                return vo.getHoraFinal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PeriodoHorTrab vo = (PeriodoHorTrab) this.getObject(row);
        Double d = (Double) aValue;
        // A cleared cell arrives as null and is stored as 0.
        d = (d == null) ? 0D : d.doubleValue();
        switch (column) {
            case 0:
                // A start is kept when no end is set yet (0) or when it lies before the end. With
                // an end of 12, a start of 13 is reset to 0 and the error is shown.
                if (vo.getHoraFinal().doubleValue() == 0D
                        || d < vo.getHoraFinal()) {
                    vo.setHoraInicial(d);
                } else {
                    vo.setHoraInicial(0D);
                    DialogsHelper
                            .showError("Hora Final deve ser maior que a hora inicial.");
                }
                break;
            case 1:
                // The end must be greater than the start, so with a start of 8 an end of 8 is
                // rejected. Clearing the end to 0 also fails this test and shows the error.
                if (d > vo.getHoraInicial()) {
                    vo.setHoraFinal(d);
                } else {
                    vo.setHoraFinal(0D);
                    DialogsHelper
                            .showError("Hora Final deve ser maior que a hora inicial.");
                }
                break;
        }
    }

    private boolean validarHora(String horaInicial, String horaFinal) {
        // Não é validada quando o usuário não tiver digitado nada.
        if (horaInicial == null || horaInicial.trim().length() < 2) {
            return true;
        }
        // Se a hora final for vazio, passou pela validação.
        if (horaFinal == null || horaFinal.trim().length() < 2) {
            return true;
        }
        horaInicial = horaInicial.replaceAll(":", "");
        horaFinal = horaFinal.replaceAll(":", "");
        return new Long(horaFinal) > new Long(horaInicial);
    }

}
