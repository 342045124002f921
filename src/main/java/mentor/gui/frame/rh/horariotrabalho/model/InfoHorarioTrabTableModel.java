/*
 * Backs the working-hours table with one InfoHorarioTrabalho per row, mapping columns 0 to 11 to
 * the eSocial code, the day, four times, the day-off flag, minute totals and the eSocial flags.
 * Short flags of 0 and 1 on each object become Booleans for display and editing, and times travel
 * as "HH:mm" strings through DateUtil. The day-off flag and the horarioFixo mode decide which
 * cells are editable, so changing either one alters what the user can type next. Editing a time
 * also copies it into other working rows still at midnight, and the button column opens the
 * eSocial events dialog for its row.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.eventosesocial.PreEventosEsocialDialog;

import mentorcore.tools.DateUtil;

public class InfoHorarioTrabTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public InfoHorarioTrabTableModel(List objects) {
        super(objects);
    }

    /**
     * Schedule mode from the two-argument constructor: 1 opens the interval times (columns 3 and
     * 4) and 0 opens the minute totals (columns 7 and 8). It stays null with the one-argument
     * constructor, so it must be set before those columns are queried.
     */
    Short horarioFixo = null;

    public InfoHorarioTrabTableModel(List objects, Short horarioFixoP) {
        super(objects);
        this.horarioFixo = horarioFixoP;
    }

    /**
     * Columns 6, 9 and 11 are Boolean to match the Booleans that getValueAt returns and setValueAt
     * casts back. The time columns are String because they hold "HH:mm" text, not Dates.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Boolean.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Boolean.class;
            case 10:
                return ContatoButtonColumn.class;
            case 11:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * Editability is decided per row from that row's own flags: a day off (folga 1) locks all four
     * times, and the code and button cells open only when their flags are 1.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        InfoHorarioTrabalho vo = (InfoHorarioTrabalho) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The code cell opens only after column 11 has set informarCodigoEsocial to 1.
                if (vo.getInformarCodigoEsocial().equals((short) 0)) {
                    return false;
                }
                return true;
            case 1:
                return false;
            case 2:
                if (vo.getFolga().equals((short) 0)) {
                    return true;
                }
                return false;
            case 3:
                // Interval times need both a working day and a fixed schedule (horarioFixo 1).
                if (vo.getFolga().equals((short) 0)
                        && horarioFixo.equals((short) 1)) {
                    return true;
                }
                return false;
            case 4:
                if (vo.getFolga().equals((short) 0)
                        && horarioFixo.equals((short) 1)) {
                    return true;
                }
                return false;
            case 5:
                if (vo.getFolga().equals((short) 0)) {
                    return true;
                }
                return false;
            case 6:
                return true;
            case 7:
                // Minute totals can be typed only for a non-fixed schedule (horarioFixo 0), the
                // opposite of columns 3 and 4.
                if (horarioFixo.equals((short) 0)) {
                    return true;
                }
                return false;
            case 8:
                if (horarioFixo.equals((short) 0)) {
                    return true;
                }
                return false;
            case 9:
                // This column is toggled from the table to flag the row for sending.
                return true;
            case 10:
                // The button is active only while column 9 has the row flagged for eSocial.
                if (vo.getEnviarEsocial().equals((short) 1)) {
                    return true;
                }
                return false;
            case 11:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay 12 to match the twelve columns of InfoHorarioTrabColumnModel.
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfoHorarioTrabalho vo = (InfoHorarioTrabalho) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigoEsocial();
            case 1:
                // A row without a day of the week shows a single space instead of null.
                if (vo.getDiaSemana() != null) {
                    return vo.getDiaSemana().getDescricao().toUpperCase();
                } else {
                    return " ";
                }
            case 2:
                return DateUtil.dateToStr(vo.getHorarioInicial(), "HH:mm");
            case 3:
                return DateUtil.dateToStr(vo.getInicioIntervalo(), "HH:mm");
            case 4:
                return DateUtil.dateToStr(vo.getFinalIntervalo(), "HH:mm");
            case 5:
                return DateUtil.dateToStr(vo.getHorarioFinal(), "HH:mm");
            case 6:
                if (vo.getFolga().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 7:
                return vo.getTotalHoras();
            case 8:
                return vo.getTotalIntervalo();
            case 9:
                if (vo.getEnviarEsocial().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 11:
                if (vo.getInformarCodigoEsocial().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }

            // Column 10 ends up here and returns null; a click on its button goes to action
            // instead.
            default:
                return null;

        }

    }

    /**
     * Writes the edited cell back to the row object; columns 1 and 10 are ignored. For the four
     * time columns the new value is then propagated: every working row (folga 0) whose matching
     * time is still 00:00 receives it. For example, setting Monday's Entrada to 08:00 also fills
     * 08:00 into the Entrada of each other working day still at midnight, while rows with another
     * time or a day off keep what they have.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        InfoHorarioTrabalho vo = (InfoHorarioTrabalho) this.getObjects().get(row);
        switch (column) {
            case 0:
                vo.setCodigoEsocial((String)aValue);
                break;
            case 2:
                vo.setHorarioInicial(DateUtil.strToDate((String) aValue, "HH:mm"));
                for (Object obj : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) obj;
                    // getHoraMinutos gives "00" only for 00:00, which is treated here as a time
                    // not yet filled.
                    if (getHoraMinutos(i.getHorarioInicial()).equals("00") && i.getFolga().equals((short) 0)) {
                        i.setHorarioInicial(DateUtil.strToDate((String) aValue, "HH:mm"));
                    }

                }
                break;
            case 3:
                vo.setInicioIntervalo(DateUtil.strToDate((String) aValue, "HH:mm"));
                for (Object obj : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) obj;
                    if (getHoraMinutos(i.getInicioIntervalo()).equals("00") && i.getFolga().equals((short) 0)) {
                        i.setInicioIntervalo(DateUtil.strToDate((String) aValue, "HH:mm"));
                    }
                }
                break;
            case 4:
                vo.setFinalIntervalo(DateUtil.strToDate((String) aValue, "HH:mm"));
                for (Object obj : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) obj;
                    if (getHoraMinutos(i.getFinalIntervalo()).equals("00") && i.getFolga().equals((short) 0)) {
                        i.setFinalIntervalo(DateUtil.strToDate((String) aValue, "HH:mm"));
                    }
                }
                break;
            case 5:
                vo.setHorarioFinal(DateUtil.strToDate((String) aValue, "HH:mm"));
                for (Object obj : getObjects()) {
                    InfoHorarioTrabalho i = (InfoHorarioTrabalho) obj;
                    if (getHoraMinutos(i.getHorarioFinal()).equals("00") && i.getFolga().equals((short) 0)) {
                        i.setHorarioFinal(DateUtil.strToDate((String) aValue, "HH:mm"));
                    }
                }
                break;
            // Toggling a day off only changes which time cells isCellEditable allows; the times
            // already stored are kept.
            case 6:
                boolean ret = (boolean) aValue;
                if (ret) {
                    vo.setFolga((short) 1);
                } else {
                    vo.setFolga((short) 0);
                }
                break;
            case 7:
                vo.setTotalHoras((Double) aValue);
                break;
            case 8:
                vo.setTotalIntervalo((Double) aValue);
                break;
            case 9:
                boolean retorno = (boolean) aValue;
                if (retorno) {
                    vo.setEnviarEsocial((short) 1);
                } else {
                    vo.setEnviarEsocial((short) 0);
                }
                break;
            case 11:
                boolean r = (boolean) aValue;
                if (r) {
                    vo.setInformarCodigoEsocial((short) 1);
                } else {
                    vo.setInformarCodigoEsocial((short) 0);
                }
                break;
        }
    }

    /**
     * Joins hour and minute without zero padding, so 08:05 yields "85" and 10:00 yields "100".
     * Only 00:00 yields "00", the value that setValueAt tests for.
     */
    private String getHoraMinutos(Date horarioInicial) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(horarioInicial);
        Integer horas = g.get(Calendar.HOUR_OF_DAY);
        Integer minutos = g.get(Calendar.MINUTE);
        return horas.toString() + minutos.toString();
    }

    /**
     * Button-column callback. arg1 is used as the clicked row, and that row's object is passed as
     * an InterfaceVOEsocial to PreEventosEsocialDialog.
     */
    @Override
    public void action(JTable arg0, int arg1, int arg2) {
        InfoHorarioTrabalho horario = (InfoHorarioTrabalho) getObject(arg1);
        InterfaceVOEsocial vo = horario;
        // If no object comes back for the row, the user is told to select a record and no dialog
        // opens.
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }
        PreEventosEsocialDialog.showDialog(vo);
    }
}
