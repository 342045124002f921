/*
 * Presents RelPessoaContatoLog entries as thirteen columns. For each cell it decides whether the
 * logged-in user (StaticObjects.getUsuario) may edit it, based on the entry's owner, its scheduled
 * user and its finalizado flag. Edits and button presses write straight into the entry objects.
 * Changing the start or end date, or pressing a button column, recomputes the time spent through
 * setTempo. User lookups go through getUsuarioAgendamento, which reports failures in a dialog and
 * yields null.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.usuario.UsuarioUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class RelPesContLogTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(RelPesContLogTableModel.class);

    public RelPesContLogTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Users are compared with equals, and vo.getUsuario() must be non-null for columns 1, 2, 3
        // and 5.
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                // The scheduling date, its stamp column 2, the user id in column 3 and the search
                // button in column 5 are editable only by the entry's owner.
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case 2:
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case 3:
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case 4:
                return false;
            case 5:
                return vo.getUsuario().equals(StaticObjects.getUsuario());
            case 6:
                // The finalizado check box is editable only by the scheduled user; with no
                // scheduled user it is locked.
                if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()));
                } else {
                    return false;
                }
            case 7:
                // While the entry is unfinished (finalizado null or 0), anyone may edit the start
                // date. After that, only the scheduled user may. Example: finalizado 1 with a
                // scheduled user equal to the current user gives true.
                if (vo.getFinalizado() == null || (vo.getFinalizado() != null && vo.getFinalizado() == 0)) {
                    return true;
                } else if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario())) && vo.getFinalizado() != null;
                } else {
                    return false;
                }
            case 8:
                // The start-now button uses the same rule, except that after finishing it also
                // requires finalizado to be exactly 1.
                if (vo.getFinalizado() == null || (vo.getFinalizado() != null && vo.getFinalizado() == 0)) {
                    return true;
                } else if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario())) && vo.getFinalizado() != null && vo.getFinalizado() == 1;
                } else {
                    return false;
                }
            case 9:
                // The end date has no open phase: only the scheduled user may edit it, and only
                // when finalizado is 1. An unfinished entry therefore locks this column for
                // everyone.
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && vo.getFinalizado() != null && vo.getFinalizado() == 1;
                } else {
                    return false;
                }
            case 10:
                // The end-now button follows the same rule as the start-now button in column 8.
                if (vo.getFinalizado() == null || (vo.getFinalizado() != null && vo.getFinalizado() == 0)) {
                    return true;
                } else if (vo.getUsuarioAgendamento() != null) {
                    return (vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario())) && vo.getFinalizado() != null && vo.getFinalizado() == 1;
                } else {
                    return false;
                }
            case 11:
                // Time spent can be typed by hand only on a finished entry, by its scheduled user;
                // otherwise it is filled by setTempo.
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().equals(StaticObjects.getUsuario()) && vo.getFinalizado() != null && vo.getFinalizado() == 1;
                } else {
                    return false;
                }
            case 12:
                // The hour type stays editable in every state.
                return true;
            default:
                return false;
        }

    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 5, 8 and 10 are ContatoButton, whose presses are handled in action; getValueAt
        // returns null for them.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return Long.class;
            case 4:
                return String.class;
            case 5:
                return ContatoButton.class;
            case 6:
                return Boolean.class;
            case 7:
                return Date.class;
            case 8:
                return ContatoButton.class;
            case 9:
                return Date.class;
            case 10:
                return ContatoButton.class;
            case 11:
                return Double.class;
            case 12:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Assumes the entry's user and that user's person are set.
                return vo.getUsuario().getPessoa().getNome(); //USUSARIO_ATEND
            case 1:
                return vo.getDataAgendamento();
            case 2:
                // Column 2 always shows the fixed text Atual.
                return "Atual";
            case 3:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().getIdentificador();
                }
                return null;
            case 4:
                if (vo.getUsuarioAgendamento() != null) {
                    return vo.getUsuarioAgendamento().getPessoa().getNome();
                }
                return null;

            case 5:
                return null;
            case 6:
                // Converts the short flag to a check box: only 1 is ticked, while null, 0 or any
                // other value shows unticked.
                return vo.getFinalizado() != null && vo.getFinalizado() == 1;
            case 7:
                return vo.getDataInicial();
            case 8:
                return null;
            case 9:
                return vo.getDataFinal();
            case 10:
                return null;
            case 11:
                return vo.getTempoDispendiado();
            case 12:
                return vo.getTipoHoraTouch();
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(row);
        switch (column) {
            case 1:
                // Column 1 arrives as a String and is converted with DateUtil.strToDate.
                vo.setDataAgendamento(DateUtil.strToDate((String) aValue));
                break;
            case 3:
                // A null id is ignored, so clearing the cell keeps the current scheduled user. An
                // id that cannot be resolved sets the user to null after an error dialog.
                if (aValue != null) {
                    vo.setUsuarioAgendamento(getUsuarioAgendamento((Long) aValue));
                }
                break;
            case 6:
                Boolean valor = (Boolean) aValue;
                // Ticking sets finalizado to 1 and fills any missing start or end date with the
                // current moment, so a ticked entry has both dates. Unticking, or null, sets 0 and
                // leaves the dates alone. setTempo is not called here, so the time spent keeps its
                // previous value.
                if (valor != null && valor) {
                    vo.setFinalizado((short) 1);
                    if (vo.getDataInicial() == null) {
                        vo.setDataInicial(new Date());
                    }
                    if (vo.getDataFinal() == null) {
                        vo.setDataFinal(new Date());
                    }

                } else {
                    vo.setFinalizado((short) 0);
                }
                break;
            case 7:
                // Text from the date-time editor is parsed with dd/MM/yyyy-HH:mm, then the time
                // spent is recomputed.
                vo.setDataInicial(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                setTempo(vo);
                break;
            case 9:
                vo.setDataFinal(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                setTempo(vo);
                break;
            case 11:
                // A hand-entered time stays until a later change to either date overwrites it
                // through setTempo.
                vo.setTempoDispendiado((Double) aValue);
                break;
            case 12:
                // The combo editor's selected item must be a TipoHoraRelTouch for this cast to
                // succeed.
                vo.setTipoHoraTouch((TipoHoraRelTouch) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        // Must equal the thirteen columns of RelPesContLogColumnModel.
        return 13;
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        // Handles the button columns. Column 5 looks up a user with a null id, while columns 2, 8
        // and 10 stamp the scheduling, start or end date with the current time.
        RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
        if (vo != null && columnIndex == 5) {
            vo.setUsuarioAgendamento(getUsuarioAgendamento(null));
        }
        if (vo != null && columnIndex == 2) {
            vo.setDataAgendamento(new Date());
        }
        if (vo != null && columnIndex == 8) {
            vo.setDataInicial(new Date());
        }
        if (vo != null && columnIndex == 10) {
            vo.setDataFinal(new Date());
        }
        // Runs after every press, so pressing the start or end button on an entry that already has
        // the other date updates the hours at once.
        setTempo(vo);
    }

    /**
     * Resolves a user id through UsuarioUtilities. Each of the three failures is logged, shown
     * with its own message and turned into a null result, so callers store null instead of
     * receiving the exception.
     */
    private Usuario getUsuarioAgendamento(Long idUsuario) {
        try {
            return UsuarioUtilities.findUsuario(idUsuario);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Usuário.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Usuário não encontrado.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Usuário inativo.");
        }
        return null;
    }

    private void setTempo(RelPessoaContatoLog vo) {
        // Only when both dates exist is the time spent replaced with what
        // DateUtil.calcularDifHoras returns for start and end; with either date missing, the
        // previous value stays.
        if (vo.getDataInicial() != null && vo.getDataFinal() != null) {
            vo.setTempoDispendiado(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
        }
    }

}
