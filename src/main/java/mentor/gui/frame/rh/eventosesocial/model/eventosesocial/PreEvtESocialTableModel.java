/*
 * Adapts a list of EsocPreEvento records to a read-only table model of eleven columns. The
 * inherited StandardTableModel holds the row list given to the constructor. getValueAt casts each
 * row to EsocPreEvento and reads one field per column index, and getColumnClass gives the type for
 * the same index. Column 8 comes from getDescricao, which checks the record's optional links in a
 * fixed order and describes the first one that is set.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Every element of the row list must be an EsocPreEvento; any other object makes the casts in
 * isCellEditable and getValueAt throw ClassCastException.
 */
public class PreEvtESocialTableModel extends StandardTableModel {

    public PreEvtESocialTableModel(List objects) {
        super(objects);
    }

    /**
     * Returns false for every row and column, so no cell can be edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        EsocPreEvento vo = (EsocPreEvento) getObjects().get(rowIndex);

        return false;
    }

    /**
     * Eleven columns, indices 0 to 10, which must stay in step with the cases in getColumnClass
     * and getValueAt.
     */
    @Override
    public int getColumnCount() {
        return 11;
    }

    /**
     * Matches what getValueAt returns for the same index: Long for the identifier and the lot
     * number, Date for the two validity dates, and String elsewhere. An index with no case falls
     * back to Object.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return Long.class;
            }
            case 5: {
                return Date.class;
            }
            case 6: {
                return Date.class;
            }
            case 7: {
                return String.class;
            }
            case 8: {
                return String.class;
            }

            case 9: {
                return String.class;
            }

            case 10: {
                return String.class;
            }

        }
        return Object.class;
    }

    /**
     * Any value passed in is discarded and the row is left unchanged.
     */
    @Override
    public void setValueAt(Object aValue, final int row, final int column) {
    }

    /**
     * Several columns follow getters without null checks, such as the tipo-evento record in column
     * 2 and getTipoEvento in column 3. Those links must be set, or the call throws
     * NullPointerException.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocPreEvento vo = (EsocPreEvento) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0: {
                return vo.getIdentificador();
            }
            case 1: {
                return vo.getUsuario();
            }
            case 2: {
                // The event type code is shown upper-cased, so getTipoEventoEsocial and its code
                // must not be null.
                return vo.getTipoEventoEsocial().getCodigo().toUpperCase();
            }
            // Compares the short value against the three enum constants. A value equal to
            // TIPO_EVENTO_INCLUSAO.value yields "Inclusão", and a value matching none of them
            // yields "INDEFINIDO".
            case 3: {
                if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_ALTERACAO.value) {
                    return "Alteração";
                }
                if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value) {
                    return "Inclusão";
                }
                if (vo.getTipoEvento().shortValue() == EnumEsocialTipoEvento.TIPO_EVENTO_EXLUSAO.value) {
                    return "Exclusão";
                }
                return "INDEFINIDO";
            }
            // Returns 0 when the pre-event has no event yet, the event has no lot, or the lot has
            // no identifier, so this Long column never gets null.
            case 4: {
                if (vo.getEsocEvento() != null) {
                    if (vo.getEsocEvento().getEsocLoteEventos() != null) {
                        if (vo.getEsocEvento().getEsocLoteEventos().getIdentificador() != null) {
                            return vo.getEsocEvento().getEsocLoteEventos().getIdentificador();
                        }
                    }
                }
                return 0l;
            }
            case 5: {
                return vo.getDataInicioVal();
            }
            case 6: {
                return vo.getDataFimVal();
            }
            // Joins the entity identifier and description with a slash: 42 and "X" give "42/X",
            // and a null part prints as "null".
            case 7: {
                return vo.getIdentificacaoEntidade() + "/" + vo.getDescricaoEntidade();
            }
            case 8: {
                return this.getDescricao(vo);
            }
            // Status here and the receipt number in column 10 both come from the linked event;
            // without one, both columns show "Não enviado".
            case 9: {
                return (vo.getEsocEvento() != null) ? vo.getEsocEvento().getStatus() : "Não enviado";
            }
            case 10: {
                return (vo.getEsocEvento() != null) ? vo.getEsocEvento().getNrRecibo() : "Não enviado";
            }
            case 11: {
                return vo.getIdentificacaoEntidade() + "/" + vo.getDescricaoEntidade();
            }

        }
        // Indices outside the switch yield null.
        return null;
    }

    /**
     * Returns the text for the first non-null link in this order, so a pre-event with both an
     * EmpresaRH and a colaborador shows the company. Most branches then go through deeper links
     * without null checks, so a link that is set but has missing children throws
     * NullPointerException. When no link matches, the result is "ENTIDADE DESCONHECIDA".
     */
    private String getDescricao(EsocPreEvento vo) {
        if (vo.getEmpresaRH() != null) {
            return vo.getEmpresaRH().getEmpresa().getPessoa().toString().toUpperCase();
        }
        // Without a pessoa, the lotação is labelled with the pre-event identifier: identifier 7
        // gives "7/Lotação Tributaria".
        if (vo.getLotacaoTrbutaria() != null) {
            if (vo.getLotacaoTrbutaria().getPessoa() != null) {
                return vo.getLotacaoTrbutaria().getPessoa().getNome().toUpperCase();
            } else {
                return vo.getIdentificador() + "/Lotação Tributaria";
            }
        }
        if (vo.getEsocS1200() != null) {
            return vo.getEsocS1200().getColaborador().toString();
        }
        if (vo.getEsocPagamentoContigencia() != null) {
            return "SOLICITACAO DE PAGAMENTO EM CONTIGENCIA";
        }
        if (vo.getEsocCadastroReintegracao() != null) {
            return vo.getEsocCadastroReintegracao().getRescisao().getColaborador().toString();
        }
        if (vo.getEsocS1210() != null) {
            return vo.getEsocS1210().getColaborador().toString();
        }
        if (vo.getReaberturaEventos() != null) {
            return "REABERTURA EVENTOS NAO PERIODICOS";
        }
        if (vo.getEsocFechamentoFolha() != null) {
            return "INFORMACOES COMPLEMENTARES";
        }
        // An exclusão without a colaborador does not return here; checking goes on with the later
        // links.
        if (vo.getExclusaoEventos() != null) {
            if (vo.getExclusaoEventos().getColaborador() != null) {
                return vo.getExclusaoEventos().getColaborador().toString();
            }
        }
        if (vo.getFechamentoEventos() != null) {
            return "FECHAMENTO EVENTOS NAO PERIODICOS";
        }
        if (vo.getSuspensaoFerias() != null) {
            return vo.getSuspensaoFerias().getFerias().getPeriodoAqFeriasColab().getColaborador().toString();
        }
        if (vo.getAdmissaoPreLiminar() != null) {
            return vo.getAdmissaoPreLiminar().getNome();
        }
        // The branch is chosen by the estabelecimento link, but the name is read through
        // getEmpresa, so that link must be set as well.
        if (vo.getEstabelecimento() != null) {
            return vo.getEmpresa().getPessoa().getNome().toUpperCase();
        }
        if (vo.getConvocacao() != null) {
            return vo.getConvocacao().getColaborador().toString();
        }
        if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador().toString();
        }
        if (vo.getFuncao() != null) {
            return vo.getFuncao().getDescricao().toUpperCase();
        }
        if (vo.getTerminoTsv() != null) {
            return vo.getTerminoTsv().getColaborador().getPessoa().getNome().toUpperCase();
        }
        if (vo.getTipoCalculo() != null) {
            return vo.getTipoCalculo().getEvento().toString();
        }
        // Shows the weekday description, or "VARIALVEL" when the horário has no day of week.
        if (vo.getInfoHorario() != null) {
            return (vo.getInfoHorario().getDiaSemana() != null) ? vo.getInfoHorario().getDiaSemana().getDescricao() : "VARIALVEL";
        }
        if (vo.getTabelaProcesso() != null) {
            return "Tabela de Processo";
        }
        // The colaborador-based branches give registration number, a hyphen and the upper-cased
        // name: 15 and "x" give "15-X".
        if (vo.getColaborador() != null) {
            return vo.getColaborador().getNumeroRegistro() + "-" + vo.getColaborador().getPessoa().getNome().toUpperCase();
        }
        if (vo.getAfastamentoColaborador() != null) {
            return vo.getAfastamentoColaborador().getColaborador().getNumeroRegistro() + "-" + vo.getAfastamentoColaborador().getColaborador().getPessoa().getNome().toUpperCase();
        }
        if (vo.getRecisao() != null) {
            return vo.getRecisao().getColaborador().getNumeroRegistro() + "-" + vo.getRecisao().getColaborador().getPessoa().getNome().toUpperCase();
        }
        if (vo.getEmissaoAviso() != null) {
            return vo.getEmissaoAviso().getColaborador().getNumeroRegistro() + "-" + vo.getEmissaoAviso().getColaborador().getPessoa().getNome().toUpperCase();
        }
        return "ENTIDADE DESCONHECIDA";
    }

}
