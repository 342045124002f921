package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import javax.swing.JOptionPane;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionService;
import org.apache.log4j.Logger;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);

    protected ContatoComboBox cmbCondicoesPagamento;

    protected ContatoComboBox cmbPeriodoTipoEmissao;

    private ContatoComboBox cmbUFEmbarque;

    private GrupoDocRefenciadosNFPropriaFrame pnlDocumentosReferenciados;

    private EnderecoFrame pnlEnderecoEntrega;
    private EnderecoFrame pnlEnderecoRetirada;

    private ContatoRadioButton rdbConsFinalNao;
    private ContatoRadioButton rdbEmpreitadaTotal;
    private ContatoRadioButton rdbIndPresencaNaoAplica;
    private ContatoRadioButton rdbIndPresencaOperacaoPresencial;

    private ContatoTable tblInfPagamento;
    private ContatoTable tblTitulos;

    protected ContatoMaskTextField txtCNPJEnderecoEntrega;
    protected ContatoMaskTextField txtCNPJEnderecoRetirada;
    protected ContatoTextField txtChaveNFE;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;

    private ContatoTimeTextField txtHoraEmissao;
    private ContatoTimeTextField txtHoraEntradaSaida;

    protected IdentificadorTextField txtIdentificadorCliente;

    private ContatoTextField txtLocalEmbarque;

    protected ContatoIntegerTextField txtNrNota;

    private ContatoTextField txtParcelas;

    protected ContatoTextField txtSerieNota;

    private ContatoTextField txtVersaoNFe;

    /**
     * Runs the save checks in a fixed order and stops at the first failure, usually after showing
     * a message and focusing the field. Several later checks dereference values that only an
     * earlier check has required, so moving a check up can turn a validation message into a
     * NullPointerException. Returns true only at the single success point near the end.
     * validarTitulos turns the title-value checks on or off.
     */
    private boolean isValidBeforeSave(Boolean validarTitulos) {
        boolean retValue = false;
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;

        retValue = TextValidation.validateRequired(vo.getNaturezaOperacao());
        if (!retValue) {
            DialogsHelper.showError("Campo Natureza de Operação é obrigatório.");
            getCmbNaturezaOperacao().requestFocus();
            return false;
        }

        // For document model codes "55" and "57", when the nature of operation allows typing
        // series and number (flag 1), the key must be exactly 44 characters after trimming. A null
        // or shorter key fails.
        if ((vo.getModeloDocFiscal().getCodigo().equalsIgnoreCase("55") || vo.getModeloDocFiscal().getCodigo().equalsIgnoreCase("57"))
                && vo.getNaturezaOperacao().getPermitirInfSerieNota() != null
                && vo.getNaturezaOperacao().getPermitirInfSerieNota() == 1) {
            retValue = (vo.getChaveNFE() != null && vo.getChaveNFE().trim().length() == 44);
            if (!retValue) {
                DialogsHelper.showError("Campo Chave NFe/CTe é obrigatório e deve possuir 44 caracteres.");
                txtChaveNFE.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getSituacaoDocumento());
        if (!retValue) {
            DialogsHelper.showError("Campo situação do documento fiscal é obrigatório.");
            getCmbSituacaoDocumento().requestFocus();
            return false;
        }

        // Situation code "08" needs at least one observation. When one exists, a reminder is still
        // shown and saving continues.
        if (vo.getSituacaoDocumento().getCodigo().equalsIgnoreCase("08")) {
            if (vo.getObservacaoNota() == null || vo.getObservacaoNota().isEmpty()) {
                DialogsHelper.showError("Informe ao menos uma observação de forma a especificar a legislação que determina a emissão deste documento como especial.");
                return false;
            } else {
                DialogsHelper.showInfo("Lembre-se de descrever uma observação de forma a especificar a legislação que determina a emissão deste documento como especial.");
            }
        }

        // Series and note number are required only when this flag is exactly 1. A null flag skips
        // both checks.
        if (vo.getNaturezaOperacao().getPermitirInfSerieNota() != null) {
            if (vo.getNaturezaOperacao().getPermitirInfSerieNota() == 1) {
                retValue = TextValidation.validateRequired(vo.getSerie());
                if (!retValue) {
                    DialogsHelper.showError("Campo Serie é obrigatório.");
                    txtSerieNota.requestFocus();
                    return false;
                }

                retValue = TextValidation.validateRequired(vo.getNumeroNota());
                if (!retValue) {
                    DialogsHelper.showError("Campo Número da Nota é obrigatório.");
                    txtNrNota.requestFocus();
                    return false;
                }

                // The unboxing is safe only because the required check above rejects a null
                // number. Zero and negative numbers are rejected.
                retValue = vo.getNumeroNota() > 0 ? true : false;
                if (!retValue) {
                    DialogsHelper.showError("Campo Número da Nota deve ser maior que 0.");
                    txtNrNota.requestFocus();
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissaoNota());
        if (!retValue) {
            DialogsHelper.showError("Campo data de emissão é obrigatório..");
            txtDataEmissao.requestFocus();
            return false;
        }

        // Returns false when a lock already covers the emission date for this company. The date
        // field is also cleared, so the user has to enter it again.
        retValue = findBloqueioNotaPropria(vo.getDataEmissaoNota(), vo.getEmpresa());
        if (!retValue) {
            DialogsHelper.showError("Não pode haver cadastro de Notas Próprias com esta data, pois já houve uma bloqueio de Notas Próprias neste período.");
            txtDataEmissao.clear();
            txtDataEmissao.requestFocus();
            return false;
        }

        // Reads the model from the nature of operation, not vo.getModeloDocFiscal() as in the
        // check above. Any code other than "01" requires the access-key code.
        if (!vo.getNaturezaOperacao().getModeloDocFiscal().getCodigo().equals("01")) {
            retValue = TextValidation.validateRequired(vo.getCodChaveAcesso());
            if (!retValue) {
                DialogsHelper.showError("Campo Código de Chave de Acesso é obrigatório.");
                return false;
            }
        }

        // Only the month field (Calendar.MONTH, 0 to 11) is compared, not the year. A different
        // month only asks for confirmation, and a YES lets saving continue.
        if (vo.getDataEntradaSaida() != null) {
            GregorianCalendar g1 = new GregorianCalendar();
            GregorianCalendar g2 = new GregorianCalendar();

            g1.setTime(vo.getDataEmissaoNota());

            if (vo.getDataEntradaSaida() != null) {
                g2.setTime(vo.getDataEntradaSaida());
            }

            int m1 = g1.get(Calendar.MONTH);
            int m2 = g2.get(Calendar.MONTH);

            retValue = (m1 == m2);
            if (!retValue) {
                int option = DialogsHelper.showQuestion("Campo data de entrada/saída não está dentro do mês da emissão. Deseja continuar?");
                if (option != JOptionPane.YES_OPTION) {
                    txtDataEntradaSaida.requestFocus();
                    return false;
                }
            }

            // A date before the emission date is always an error, even when the month question was
            // answered YES.
            if (vo.getDataEntradaSaida().before(vo.getDataEmissaoNota())) {
                if (vo.getDataEntradaSaida().before(vo.getDataEmissaoNota())) {
                    DialogsHelper.showError("Campo data de entrada/saída deve ser maior ou igual a Data de Emissão.");
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getCondicaoPagamento());
        if (!retValue) {
            DialogsHelper.showError("Campo Condições de Pagamento é Obrigatório!");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }

        // When condMutante is 1, the number of parcels is read from the text field, not from the
        // object, and then checked by verificarParcelasMutantes().
        if (vo.getCondicaoPagamento().getCondMutante() != null) {
            if (vo.getCondicaoPagamento().getCondMutante() == 1) {
                retValue = TextValidation.validateRequired(txtParcelas.getText());
                if (!retValue) {
                    ContatoDialogsHelper.showError("Informe o número de parcelas!");
                    txtParcelas.requestFocus();
                    return false;
                }

                if (!verificarParcelasMutantes()) {
                    return false;
                }
            }
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (!retValue) {
            DialogsHelper.showError("Campo Unidade Faturamento Cliente é obrigatório.");
            txtIdentificadorCliente.requestFocus();
            return false;
        }

        retValue = (vo.getItensNotaPropria() != null && !vo.getItensNotaPropria().isEmpty());
        if (!retValue) {
            DialogsHelper.showError("Informe os itens da nota.");
            return false;
        }

        /*
         * VERIFICAR SE EXISTE OBSERVACOES COM VALORES DINAMICOS NAO PREENCHIDAS CORRETAMENTE
         */
        if (!validarObservacoes(vo.getObservacaoNota())) {
            DialogsHelper.showError("Complete os valores dinâmicos das observações.");
            return false;
        }

        /*
         * VERIFICAR SE EXISTE OBSERVACOES DE INTERESSE DO FISCO COM VALORES DINAMICOS NAO PREENCHIDAS CORRETAMENTE
         */
        if (!validarObservacoesIntFisco(vo.getObservacaoIntFiscalNotaFiscalPropria())) {
            DialogsHelper.showError("Complete os valores dinâmicos das observações de interesse do fisco.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodoEmissaoNFe());
        if (!retValue) {
            DialogsHelper.showError("Campo Período Emissão NFe é obrigatório.");
            cmbPeriodoTipoEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getVersaoNfe());
        if (!retValue) {
            DialogsHelper.showError("Campo Versão NFe é obrigatório.");
            txtVersaoNFe.requestFocus();
            return false;
        }

        // This helper and the other boolean helpers below return false without any message shown
        // by this method.
        retValue = validarEmbalagens(vo);
        if (!retValue) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFormatoImpressao());
        if (!retValue) {
            DialogsHelper.showError("Campo Formato de impressão é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getFinalidadeEmissao());
        if (!retValue) {
            DialogsHelper.showError("Campo Finalidade de Emissão é obrigatório.");
            return false;
        }

        // Devolucao/Retorno (4) e Complementar (2) exigem ao menos um documento referenciado
        if ((vo.getFinalidadeEmissao() != 4 && vo.getFinalidadeEmissao() != 2)
                || (vo.getGrupoDocumentosRefPR() != null && (!vo.getGrupoDocumentosRefPR().getNotasProprias().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getNotasTerceiros().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getNotasProdutor().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getCtes().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getCuponsFiscais().isEmpty()
                || !vo.getGrupoDocumentosRefPR().getNotasMod1A().isEmpty()))) {
            if (vo.getFinalidadeEmissao() == 2) {
                // Reaching here with purpose 2 means the group is non-null and has at least one
                // document. The total across all six lists must be exactly 1, so one own note plus
                // one CT-e (total 2) is rejected.
                if ((vo.getGrupoDocumentosRefPR().getNotasProprias().size()
                        + vo.getGrupoDocumentosRefPR().getNotasTerceiros().size()
                        + vo.getGrupoDocumentosRefPR().getNotasProdutor().size()
                        + vo.getGrupoDocumentosRefPR().getCtes().size()
                        + vo.getGrupoDocumentosRefPR().getCuponsFiscais().size()
                        + vo.getGrupoDocumentosRefPR().getNotasMod1A().size())
                        > 1) {
                    DialogsHelper.showError("Quando o campo finalidade de emissao for Complementar deve ser"
                            + " informado apenas um documento referenciado!");
                    return false;
                }

            }

            // Compares the client's country with the logged company's country. When they differ
            // and entradaSaida is 1, the embarkation UF and place become required.
            if (!vo.getUnidadeFatCliente().getEndereco().getCidade().getUf().getPais().equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getPais())) {
                if (vo.getNaturezaOperacao().getEntradaSaida() == 1) {
                    retValue = TextValidation.validateRequired(vo.getUfEmbarque());
                    if (!retValue) {
                        DialogsHelper.showError("Campo UF de Embarque para exportação é obrigatório.");
                        cmbUFEmbarque.requestFocus();
                        return false;
                    }

                    retValue = TextValidation.validateRequired(vo.getLocalEmbarque());
                    if (!retValue) {
                        DialogsHelper.showError("Campo Local de Embarque para exportação é obrigatório.");
                        txtLocalEmbarque.requestFocus();
                        return false;
                    }
                }
            }

            retValue = validarDadosTransporte(vo);
            if (!retValue) {
                return false;
            }

            // Type-of-emission code 3 only shows a warning and does not block the save.
            if (vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 3) {
                DialogsHelper.showBigInfo("Atenção! A numeração das NFs em contigência SCAN mudam, juntamente com a série da nota."
                        + " Verifique para não ficar números de nota sem utilização.");
            }

            retValue = validarItensAntesSalvar(vo);
            if (!retValue) {
                return false;
            }

            try {

                // A second lock lookup where true means blocked. A lookup failure is logged and
                // treated as a failed validation, not as "no lock".
                if (verificarBloqueio(vo)) {
                    DialogsHelper.showError("Não é possível salvar a nota com esta Data de Emissão, pois existe um Bloqueio de Notas com a data informada!");
                    txtDataEmissao.requestFocus();
                    return false;
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar por Bloqueios de Notas.");
                return false;
            }

            retValue = validarLivrosFiscaisSped(vo);
            if (!retValue) {
                return false;
            }

            if ((vo.getDadosTransNfPropria().getTipoFrete()) == null) {
                DialogsHelper.showError("Favor selecionar o tipo de frete!");
                return false;
            }

            // A purpose of 0 is treated as not informed and ends in the else below.
            if ((vo.getFinalidadeEmissao() != null) && (vo.getFinalidadeEmissao() != 0)) {

                // Each flag set to 1 requires that block's CNPJ and a valid address panel.
                // Delivery and pickup are checked independently.
                if (vo.getInformarLocalEntregaNFPropria() == 1) {
                    retValue = TextValidation.validateRequired(vo.getLocalEntregaNFPropria().getCnpjEnderecoEntrega());
                    if (!retValue) {
                        DialogsHelper.showError("Informe CNPJ da pessoa responsável pelo Endereço de Entrega!");
                        txtCNPJEnderecoEntrega.requestFocus();
                        return false;
                    }

                    retValue = pnlEnderecoEntrega.isValidBeforeSave();
                    if (!retValue) {
                        return false;
                    }
                }
                if (vo.getInformarLocalRetiradaNFPropria() == 1) {
                    retValue = TextValidation.validateRequired(vo.getLocalRetiradaNFPropria().getCnpjEnderecoRetirada());
                    if (!retValue) {
                        DialogsHelper.showError("Informe CNPJ da pessoa responsável pelo Endereço de Retirada!");
                        txtCNPJEnderecoRetirada.requestFocus();
                        return false;
                    }
                    retValue = pnlEnderecoRetirada.isValidBeforeSave();
                    if (!retValue) {
                        return false;
                    }
                }

                retValue = pnlDocumentosReferenciados.isValidBeforeSave();
                if (!retValue) {
                    return false;
                }

                // The person check and the minimum-parcel check run whatever the value of
                // validarTitulos. Only the title-value check at 402 depends on it.
                if (!isValidPessoaTitulo(vo)) {
                    DialogsHelper.showError("Existem títulos que a pessoa do titulo está diferente do cliente!");
                    tblTitulos.requestFocus();
                    return false;
                }

                if (validarTitulos) {
                    retValue = validarValoresTit(vo);
                    if (!retValue) {
                        return false;
                    }
                }

                if (!isValidValorMinimoTitulo(vo)) {
                    DialogsHelper.showError("Exitem Títulos com o valor menor que o valor minimo de parcela para a condição de pagamento selecionada.");
                    tblTitulos.requestFocus();
                    return false;
                }

                // Versions "3.10" and "4.00" require consumer-final, buyer-presence and emission
                // time. The entry/exit time is required only when an entry/exit date exists.
                if (vo.getVersaoNfe().getCodigo().equals("3.10") || vo.getVersaoNfe().getCodigo().equals("4.00")) {

                    retValue = TextValidation.validateRequired(vo.getIndicadorConsumidorFinal());
                    if (!retValue) {
                        DialogsHelper.showError("Campo Consumidor Final é obrigatório.");
                        rdbConsFinalNao.requestFocus();
                        return false;
                    }
                    retValue = TextValidation.validateRequired(vo.getIndicadorPresencaConsumidor());
                    if (!retValue) {
                        DialogsHelper.showError("Campo Comprador presente no Estabelecimento Comercial é obrigatório.");
                        rdbIndPresencaNaoAplica.requestFocus();
                        return false;
                    }
                    retValue = TextValidation.validateRequired(vo.getHoraEmissao());
                    if (!retValue) {
                        DialogsHelper.showError("Campo hora de emissão é obrigatório..");
                        txtHoraEmissao.requestFocus();
                        return false;
                    }
                    if (vo.getDataEntradaSaida() != null) {
                        retValue = TextValidation.validateRequired(vo.getHoraEntradaSaida());
                        if (!retValue) {
                            DialogsHelper.showError("Campo hora de saída é obrigatório..");
                            txtHoraEntradaSaida.requestFocus();
                            return false;
                        }
                        // Times are compared only when both dates are equal. On later dates, any
                        // exit time is accepted.
                        if (vo.getDataEmissaoNota().equals(vo.getDataEntradaSaida())) {
                            if (vo.getHoraEmissao().after(vo.getHoraEntradaSaida())) {
                                DialogsHelper.showError("Campo hora de saída deve ser maior ou igual a hora de emissão");
                                txtHoraEntradaSaida.requestFocus();
                                return false;
                            }
                        }
                    }

                }

                // Presence indicator 5 is accepted only in version "4.00".
                if (!vo.getVersaoNfe().getCodigo().equals("4.00")) {
                    if (vo.getIndicadorPresencaConsumidor().equals((short) 5)) {
                        DialogsHelper.showError("O campo Comprador presente no estabelecimento comercial não pode ser marcado como Operação Presencial "
                                + "fora do estabelecimento(Venda Ambulante) caso a NFe não esteja na versão 4.00");
                        rdbIndPresencaOperacaoPresencial.requestFocus();
                        return false;
                    }
                }
                // In version 4.00 with purpose 3 or 4, every row in the payment table must use
                // payment type code "90". One row of another type is enough to block the save.
                if (vo.getVersaoNfe().getCodigo().equals("4.00")) {
                    if (vo.getFinalidadeEmissao().equals((short) 3) || vo.getFinalidadeEmissao().equals((short) 4)) {
                        for (Object o : tblInfPagamento.getObjects()) {
                            InfPagamentoNfPropria i = (InfPagamentoNfPropria) o;
                            if (!i.getTipoPagamentoNFe().getCodigo().equals("90")) {
                                DialogsHelper.showError("Para notas com finalidade de Ajuste ou Devolução, as informações de Pagamento deve conter o tipo 90-Sem Pagamento!");
                                tblInfPagamento.requestFocus();
                                return false;
                            }
                        }
                    }
                }

                // Every row in the payment table needs both a payment means and a payment type.
                // This loop reads the table rows, while the title check below reads
                // vo.getInfPagamentoNfPropria().
                for (Object o : tblInfPagamento.getObjects()) {
                    InfPagamentoNfPropria i = (InfPagamentoNfPropria) o;
                    if (i.getMeioPagamento() == null) {
                        DialogsHelper.showError("Informe o Meio de Pagamento para todos os pagamentos!");
                        tblInfPagamento.requestFocus();
                        return false;
                    }
                    if (i.getTipoPagamentoNFe() == null) {
                        DialogsHelper.showError("Informe o Tipo de Pagamento para todos os pagamentos!");
                        tblInfPagamento.requestFocus();
                        return false;
                    }
                }

                // For payment types whose exibirTitulos is 1, the titles must add up to the
                // payment value. Both sides are rounded to 2 decimals before the exact
                // Double.equals, so 33.333 + 33.333 + 33.334 matches a payment of 100.00. Floating
                // sums such as 0.1 + 0.2 = 0.30000000000000004 also compare equal after rounding.
                if (validarTitulos) {
                    for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                        if (i.getTipoPagamentoNFe().getExibirTitulos().equals((short) 1)) {
                            Double valorTitulos = 0.0;
                            for (Titulo t : i.getTitulos()) {
                                valorTitulos += t.getValor();
                            }
                            valorTitulos = ContatoFormatUtil.arrredondarNumero(valorTitulos, 2);
                            Double valorPagamento = ContatoFormatUtil.arrredondarNumero(i.getValor(), 2);
                            if (!valorTitulos.equals(valorPagamento)) {
                                DialogsHelper.showError("O valor dos títulos não está fechando com o valor do pagamento para o Meio de Pagamento: " + i.getMeioPagamento().toString());
                                return false;
                            }
                        }
                    }
                }

                // Both the construction type and the national construction register are required.
                // Either missing one focuses the same radio button.
                if (vo.getInformarNotaObra().equals((short) 1)) {

                    if (vo.getTipoObraConstrucao() == null) {

                        DialogsHelper.showError("Ao marcar a opção Nota de Obra Civil deve se Informar o indicativo de prestação de serviço!");

                        rdbEmpreitadaTotal.requestFocus();
                        return false;
                    }
                    if (vo.getCadastroNacionalObra() == null) {
                        DialogsHelper.showError("Ao marcar a opção Nota de Obra Civil deve se Informar o Cadastro Nacional de Obras!");

                        rdbEmpreitadaTotal.requestFocus();
                        return false;
                    }
                }

                return true;
            } else {
                DialogsHelper.showError("Informe a finalidade de Emissão!");
                return false;
            }
        } else {
            DialogsHelper.showError("Quando o campo finalidade de emissao for Devolução/Retorno ou Complementar"
                    + " deve ser informado um documento referenciado!");
            return false;
        }

    }

}
