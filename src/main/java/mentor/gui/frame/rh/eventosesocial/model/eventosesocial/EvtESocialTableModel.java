/*
 * Table model for the eSocial event grid: each row is an EsocEvento, and every cell reads its
 * EsocPreEvento. The cells cover user, event code, change type, generation mode, validity dates,
 * origin, deactivation flag, a description of the linked entity, and send status and receipt. Only
 * the validity start (4) and deactivation (7) cells are editable, and setValueAt writes them
 * straight into the pre-event. The description walks a long chain of null checks over the possible
 * linked entities and uses the first one that is set. Work-schedule rows get their own formatting
 * helpers.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.InfoHorarioTrabalho;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;

public class EvtESocialTableModel extends StandardTableModel {

    public EvtESocialTableModel(List objects) {
        super(objects);
    }


    /**
     * Must agree with setValueAt, which handles exactly these two columns.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Covers indexes 0 to 10, the same range EvtESocialColumnModel maps.
        return 11;
    }

    /**
     * Column 7 is Boolean, so a JTable draws it as a checkbox. Any index outside 0 to 10 falls
     * back to Object.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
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
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return String.class;
            case 7:
                return Boolean.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
        }
        return Object.class;
    }

    /**
     * Changes the row's pre-event in place; columns other than 4 and 7 are ignored.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        EsocEvento evt = (EsocEvento) getObjects().get(row);
        EsocPreEvento vo = evt.getPreEvento();
        switch (column) {
            case 4:
                // Converts the edited value as text through DateUtil.strToDate before storing it
                // as the validity start.
                vo.setDataInicioVal(DateUtil.strToDate((String) aValue));
                break;
            case 7:
                // Checking stores flag 1 and records the current StaticObjects user as the one who
                // deactivated the send. Unchecking stores 0 and leaves the recorded user as it
                // was.
                Boolean temp = (Boolean) aValue;
                if (temp) {
                    vo.setDesativarEnvio((short) 1);
                    vo.setUsuarioDesativarEnvio(StaticObjects.getUsuario());
                } else {
                    vo.setDesativarEnvio((short) 0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocEvento evt = (EsocEvento) getObjects().get(rowIndex);
        EsocPreEvento vo = evt.getPreEvento();
        switch (columnIndex) {
            case 0:
                return vo.getUsuario();
            case 1:
                return vo.getTipoEventoEsocial().getCodigo().toUpperCase();
            case 2:
                // Compares the stored type code with the enum values. A code matching none shows
                // INDEFINIDO.
                if (vo.getTipoEvento() == EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value) {
                    return "Alteração";
                } else if (vo.getTipoEvento() == EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value) {
                    return "Inclusão";
                } else if (vo.getTipoEvento() == EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value) {
                    return "Exclusão";
                } else {
                    return "INDEFINIDO";
                }
            case 3:
                // Any generation mode other than the manual value is labelled Automatica.
                return vo.getFormaGeracao() == EnumEsocialFormaGerEvento.TIPO_EVENTO_MANUAL.value ? "Manual" : "Automatica";
            case 4:
                return vo.getDataInicioVal();
            case 5:
                return vo.getDataFimVal();
            case 6:
                // Pre-events without work-schedule info show the entity id and description joined
                // by a slash, so 12 and Matriz give 12/Matriz. Schedule rows show the schedule
                // identifier instead.
                if (vo.getInfoHorario() == null) {
                    return vo.getIdentificacaoEntidade() + "/" + vo.getDescricaoEntidade();
                } else {
                    return getIdHorario(vo.getInfoHorario());
                }
            case 7:
                // Only a stored 0 reads as unchecked; any other short value shows as checked.
                if (vo.getDesativarEnvio().equals((short) 0)) {
                    return false;
                } else {
                    return true;
                }
            case 8:
                return getDescricao(vo);
            case 9:
                // Pre-events not yet linked to a sent event show Não enviado for both status and
                // receipt.
                return vo.getEsocEvento() != null ? vo.getEsocEvento().getStatus() : "Não enviado";
            case 10:
                return vo.getEsocEvento() != null ? vo.getEsocEvento().getNrRecibo() : "Não enviado";
            case 11:
                return vo.getIdentificacaoEntidade() + "/" + vo.getDescricaoEntidade();
        }
        return null;
    }

    /**
     * When several links are set, the first non-null link in this chain wins. A pre-event with
     * both a company RH and a collaborator shows the company name. Several branches build labels
     * from the registration number, a dash and the uppercased person name, such as 105- followed
     * by the name. When no link matches, the result is ENTIDADE DESCONHECIDA.
     */
    private String getDescricao(EsocPreEvento vo) {
        if (vo.getEmpresaRH() != null) {
            return vo.getEmpresaRH().getEmpresa().getPessoa().toString().toUpperCase();
        } else if (vo.getLotacaoTrbutaria() != null) {
            if (vo.getLotacaoTrbutaria().getPessoa() != null) {
                return vo.getLotacaoTrbutaria().getPessoa().getNome().toUpperCase();
            } else {
                return vo.getIdentificador() + "/Lotação Tributaria";
            }
        } else if (vo.getEsocS1200() != null) {
            return vo.getEsocS1200().getColaborador().toString();
        } else if (vo.getEsocPagamentoContigencia() != null) {
            return "SOLICITAÇÃO PAGAMENTO EM CONTIGENCIA";
        } else if (vo.getEsocS1210() != null) {
            return vo.getEsocS1210().getColaborador().toString();
        } else if (vo.getEsocCadastroReintegracao() != null) {
            return vo.getEsocCadastroReintegracao().getRescisao().getColaborador().toString();
        } else if (vo.getReaberturaEventos() != null) {
            return "REABERTURA EVENTOS NAO PERIODICOS";
        } else if (vo.getEsocFechamentoFolha() != null) {
            return "INFORMACOES COMPLEMENTARES";
        } else if (vo.getExclusaoEventos() != null && vo.getExclusaoEventos().getColaborador() != null) {
            return vo.getExclusaoEventos().getColaborador().toString();
        } else if (vo.getFechamentoEventos() != null) {
            return "FECHAMENTO EVENTOS NAO PERIODICOS";
        } else if (vo.getTransferenciaColaborador() != null) {
            return vo.getTransferenciaColaborador().getColaborador().toString();
        } else if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador().toString();
        } else if (vo.getConvocacao() != null) {
            return vo.getConvocacao().getColaborador().toString();
        } else if (vo.getEstabelecimento() != null) {
            return vo.getEmpresa().getPessoa().getNome().toUpperCase();
        } else if (vo.getFuncao() != null) {
            return vo.getFuncao().getDescricao().toUpperCase();
        } else if (vo.getTipoCalculo() != null) {
            return vo.getTipoCalculo().getEvento().getCodigo() + "/" + vo.getTipoCalculo().getEvento().toString();
        } else if (vo.getLancamentoAtestado() != null) {
            return vo.getLancamentoAtestado().getColaborador().getNumeroRegistro() + "-" + vo.getLancamentoAtestado().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getInfoHorario() != null) {
            return getInfoHorario(vo.getInfoHorario());
        } else if (vo.getColaborador() != null) {
            return vo.getColaborador().getNumeroRegistro() + "-" + vo.getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getTerminoTsv() != null) {
            return vo.getTerminoTsv().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getAdmissaoPreLiminar() != null) {
            return vo.getAdmissaoPreLiminar().getNome();
        } else if (vo.getAfastamentoColaborador() != null) {
            return vo.getAfastamentoColaborador().getColaborador().getNumeroRegistro() + "-" + vo.getAfastamentoColaborador().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getRecisao() != null) {
            return vo.getRecisao().getColaborador().getNumeroRegistro() + "-" + vo.getRecisao().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getEmissaoAviso() != null) {
            return vo.getEmissaoAviso().getColaborador().getNumeroRegistro() + "-" + vo.getEmissaoAviso().getColaborador().getPessoa().getNome().toUpperCase();
        } else if (vo.getTabelaProcesso() != null) {
            return "Tabela de Processo";
        } else if (vo.getSuspensaoFerias() != null) {
            return vo.getSuspensaoFerias().getFerias().getPeriodoAqFeriasColab().getColaborador().toString();
        }
        return "ENTIDADE DESCONHECIDA";
    }

    /**
     * Keeps the first five characters of each time's toString, so a time printed as 08:00:00
     * becomes 08:00 and the result reads 08:00 as 17:00. With a registered schedule and a weekday,
     * the uppercased weekday description and a dash go in front.
     */
    private String getInfoHorario(InfoHorarioTrabalho i) {
        if (i.getEsocCadastroHorario() != null && i.getDiaSemana() != null) {
            String retorno = i.getHorarioInicial().toString().substring(0, 5) + " as " + i.getHorarioFinal().toString().substring(0, 5);
            retorno = i.getDiaSemana().getDescricao().toUpperCase() + "-" + retorno;
            return retorno;
        } else if (i.getEsocAux() != null) {
            return i.getHorarioInicial().toString().substring(0, 5) + " as " + i.getHorarioFinal().toString().substring(0, 5);
        } else {
            return "HORARIO DE TRABALHO";
        }
    }

    /**
     * Builds the origin label for schedule rows. It uses the identifier of the schedule reached
     * through the registered schedule, else through the auxiliary link, followed by /HORARIO
     * TRABALHO. When neither link is set, only the fixed text is shown.
     */
    private String getIdHorario(InfoHorarioTrabalho infoHorario) {
        if (infoHorario.getEsocCadastroHorario() != null) {
            return infoHorario.getEsocCadastroHorario().getHorario().getIdentificador() + "/HORARIO TRABALHO";
        } else if (infoHorario.getEsocAux() != null) {
            return infoHorario.getEsocAux().getHorario().getIdentificador() + "/HORARIO TRABALHO";
        } else {
            return "HORARIO TRABALHO";
        }
    }

}
