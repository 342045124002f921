package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.notafiscalpropria.UtilNotaFiscalPropria;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.exceptions.ExceptionValidation;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.titulo.ServiceTitulo;
import mentorcore.utilities.CoreUtilityFactory;
import org.apache.log4j.Logger;

/**
 * Editing panel for NotaFiscalPropria. It covers client lookup with credit analysis, title
 * generation and the checks run before saving.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {


    // <editor-fold defaultstate="collapsed" desc=" Atributos ">
    
    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);
    /**
     * Filled from the client's billing data when a client is found.
     */
    private Transportador transportador;
    /**
     * Null whenever no valid client is selected. clearCliente resets it.
     */
    private UnidadeFatCliente unidadeFatCliente;
    private ContatoButton btnGerarTitulos;
    protected ContatoSearchButton btnPesquisarCliente;
    private ContatoCheckBox chcFaturadoSuframa;
    protected ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbTipoFrete;
    protected ContatoPanel pnlPessoa;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblTitulos;
    private ContatoDoubleTextField txtAliquotaIcmsServicoTransportador;
    private ContatoDoubleTextField txtBcIcmsServicoTransportador;
    private ContatoMaskTextField txtCodigoCfopTransp;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;
    protected IdentificadorTextField txtIdentificadorCliente;
    private ContatoTextField txtInscricaoSuframa;
    protected ContatoTextField txtNomeCliente;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguroInf;
    protected ContatoTextField txtSerieNota;
    protected ContatoTextField txtUFCliente;
    protected ContatoTextField txtUFPlacaVeiculo;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguroInf;
    // </editor-fold>


    private boolean validarLivrosFiscaisSped(NotaFiscalPropria vo) {
        // A null or empty book list passes. Only keys present in the book totals are compared, and
        // keys whose book value is null are skipped. The first difference shows an error and
        // fails.
        if ((vo.getLivrosFiscais() != null) && (!vo.getLivrosFiscais().isEmpty())) {
            HashMap totNF = CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(vo.getItensNotaPropria());
            HashMap totLV = CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadoresLivroFiscal(vo.getLivrosFiscais());
            Set s = totLV.keySet();
            for (Object object : s) {
                Double v = (Double) totLV.get(object);
                if (v != null) {
                    if (v.doubleValue() != ((Double) totNF.get(object)).doubleValue()) {
                        DialogsHelper.showError("Valor " + object.toString() + " da nota não confere com o valor do livro fiscal.");
                        return false;
                    }
                }
            }
            // Every product adjusted in the books' other obligations must appear among the note
            // items. The first one missing fails the check.
            for (Object l : vo.getLivrosFiscais()) {
                LivroFiscal lv = (LivroFiscal) l;
                if (lv.getObsLivroFiscal() != null) {
                    for (ObservacaoLivroFiscal os : lv.getObsLivroFiscal()) {
                        if (os.getOutrasObrigLivroFiscal() != null) {
                            for (OutrasObrigLivroFiscal oo : os.getOutrasObrigLivroFiscal()) {
                                if (oo.getProduto() != null) {
                                    if (!UtilNotaFiscalPropria.contemProdutoItens(oo.getProduto(), vo.getItensNotaPropria())) {
                                        DialogsHelper.showInfo("O produto ajustado no livro fiscal não existe entre os itens da nota: " + oo.getProduto().getNome());
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    private boolean validarEmbalagens(NotaFiscalPropria vo) {
        return true;
    }

    private boolean validarObservacoes(List obs) {
        if (obs == null) {
            return true;
        }
        for (Object o : obs) {
            ObservacaoNotaPropria ob = (ObservacaoNotaPropria) o;
            // An observation fails when its content is null or when getReplaceTokens still finds
            // tokens in it. A null or empty list passes.
            if ((ob.getConteudo() == null) || ((ob.getConteudo() != null) && (!ToolString.getReplaceTokens(ob.getConteudo()).isEmpty()))) {
                    return false;
            }
        }
        return true;
    }
     
    private boolean validarObservacoesIntFisco(List obs) {
        if (obs == null) {
            return true;
        }
        for (Object o : obs) {
            ObservacaoIntFiscalNotaFiscalPropria ob = (ObservacaoIntFiscalNotaFiscalPropria) o;
            // Any token found by getReplaceTokens rejects the whole list. A null list passes.
            if (!ToolString.getReplaceTokens(ob.getConteudo()).isEmpty()) {
                    return false;
            }
        }
        return true;
    }
        
         
    /**
     * Regenerates the titles from the current screen. A single advance title (antecipado == 1) in
     * any payment row blocks everything. The check runs before the table is cleared, so the
     * existing titles stay visible when it blocks.
     */
    private void btnGerarTitulos() {
        for (Object ob : tblInfPagamento.getObjects()) {
            InfPagamentoNfPropria i = (InfPagamentoNfPropria) ob;
            if (i.getTitulos() != null) {
                for (Titulo t : i.getTitulos()) {
                    if (t.getAntecipado() != null) {
                        if (t.getAntecipado().shortValue() == 1) {                       
                            DialogsHelper.showInfo("Não é possível recalcular os títulos, uma vez que existe título antecipado.\nSe os outros títulos não foram baixados ou utilizados em algum borderô, altere-os manualmente.");
                            return;
                        }
                    }
                }
            }
        }
        tblTitulos.clearTable();
        // The screen is copied into currentObject before validating, so titles are built from what
        // the user sees now.
        screenToCurrentObject();
        if (isValidBeforeSave(false)) {
            try {
                CoreUtilityFactory.getUtilityTitulos().criarTitulos((NotaFiscalPropria) currentObject, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaFinanceiro(), StaticObjects.getEmpresaContabil());
                // When nothing was created, the error is shown but the payment table is still
                // refreshed below.
                if (!existeTitulosNF((NotaFiscalPropria) currentObject)) {
                    DialogsHelper.showError("Os títulos não puderam ser criados, pois o valor total que gera financeiro da nota é zero.");
                }
                tblInfPagamento.addRows(((NotaFiscalPropria) currentObject).getInfPagamentoNfPropria(), false);
                tblInfPagamento.setSelectRows(0, 0);
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }
    
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Problems found by validarValoresTitulos are only shown and do not stop the check. Here each
     * managerial entry of every title must have an account and a nonzero value, or an
     * ExceptionService aborts.
     */
    private void validarTitulos(NotaFiscalPropria vo) throws ExceptionService {
        try {
            validarValoresTitulos(vo);
        } catch (ExceptionValidation ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showInfo(ex.getMessage());
        }
        Double value;
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                value = 0.0d;
                if (t.getLancCtbGerencial() != null){
                    for (Object ob : t.getLancCtbGerencial()) {
                        LancamentoCtbGerencial l = (LancamentoCtbGerencial) ob;
                        if (l.getPlanoContaGerencial() == null)
                            throw new ExceptionService("O título parcela "+t.getNumParcTituloEstnota()+" está sem Conta Gerencial.");
                        else if (l.getValor() == 0.0d)
                            throw new ExceptionService("Existem lançamentos gerenciais referentes ao título parcela " + t.getNumParcTituloEstnota() + " que estão com valores zerados.");
                        value += l.getValor();
                    }
                }
                // Both sides are rounded to 2 decimals before comparing. For example, entries
                // 33.333 + 66.667 sum to 100.0 and match a 100.00 title. A mismatch is only
                // reported and is not thrown.
                if (ContatoFormatUtil.arrredondarNumero(value, 2).doubleValue() != ContatoFormatUtil.arrredondarNumero(t.getValor(), 2).doubleValue()) 
                    DialogsHelper.showInfo("Os valores do título parcela " + t.getNumParcTituloEstnota() + " não conferem com os valores dos lançamentos gerenciais.");
            }
        }
    }

    /**
     * Makes nature, situation, client, emission date and payment condition read-only, and disables
     * title generation and client search.
     */
    public void habilitarCamposDevolucaoNotaTerceiros() {
        getCmbNaturezaOperacao().setReadOnly();
        getCmbSituacaoDocumento().setReadOnly();
        btnPesquisarCliente.setEnabled(false);
        txtIdentificadorCliente.setReadOnly();
        txtDataEmissao.setReadOnly();
        btnGerarTitulos.setEnabled(false);
        cmbCondicoesPagamento.setReadOnly();
    }

    /**
     * Runs the credit analysis for the client's billing unit. Only the amount not yet saved
     * counts: valorAdicional is the titles now on the note minus the titles already stored for it.
     * For example, 1500.00 in titles with 1000.00 saved checks 500.00. With a null note both sums
     * stay 0, so the addition is 0. Returns normally only with true.
     */
    private boolean validarClienteFinanceiro(NotaFiscalPropria vo, UnidadeFatCliente unidadeFatCliente) throws ExceptionService {
        try {
            Double valorTitulos = 0.0;
            Double valorTitulosSalvos = 0.0;
            if (vo != null){
                valorTitulos = getValorTotalTitulos(getTitulosAll(vo));
                valorTitulosSalvos = getValorTitulosSalvosNotaPropria(vo);
            }
            
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("unidadeFatCliente", unidadeFatCliente);
            r.setAttribute("grupoPessoas", unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas());
            r.setAttribute("verificaLimiteCredito", StaticObjects.getOpcaoFinanceira().getVerificaLimiteNFPropria());
            r.setAttribute("valorAdicional", valorTitulos - valorTitulosSalvos);
            r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            // Checks the whole person group only when the analysis type is nonzero and the client
            // has a group. Otherwise it checks the client alone.
            if ((!StaticObjects.getOpcaoFinanceira().getTipoAnaliseCreditoCliente().equals((short) 0))
                    && (unidadeFatCliente.getCliente().getPessoa().getGrupoPessoas() != null)) {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoGrupoPessoas");

            } else {
                CoreServiceFactory.getServiceAnaliseCredito().execute(r, "analisarCreditoCliente");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            // A cause named ExceptionClienteInabilitadoAviso is only shown, and the method still
            // returns true. Any other failure is rethrown with the message only, losing the
            // original cause.
            if (ex.getCause().getClass().getSimpleName().equals("ExceptionClienteInabilitadoAviso"))
                DialogsHelper.showError(ex.getMessage());
            else
                throw new ExceptionService(ex.getMessage());
        }
        return true;
    }

    /**
     * An unsaved note (no identificador) yields 0 without querying the service.
     */
    private static double getValorTitulosSalvosNotaPropria(NotaFiscalPropria vo) throws ExceptionService {
        Double valor = 0d;
        if (vo != null && vo.getIdentificador() != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("notaFiscalPropria", vo);
            valor = (Double) ServiceFactory.getServiceTitulo().execute(request, ServiceTitulo.FIND_VALOR_TITULOS_NOTA_PROPRIA);
        }

        return valor;
    }

    /**
     * Loads the client's billing unit and fills the screen from it. The credit check uses a null
     * note, so no additional value is analysed. Every failure path clears the client so no partial
     * client remains.
     */
    private void findCliente(Long identificador) {
        try {
            unidadeFatCliente = ClienteUtilities.findUnidadeFatClienteValidada(identificador);
            if (validarClienteFinanceiro(null, unidadeFatCliente)) {
                Cliente cliente = unidadeFatCliente.getCliente();
                // The items panel receives the client here with true and again with false inside
                // clienteToScreen.
                getPnlItensNota().setCliente(unidadeFatCliente, true);
                clienteToScreen();
                cmbCondicoesPagamento.setSelectedItem(cliente.getFaturamento().getCondicaoPagamento());
                if (cliente != null) {
                    cmbTipoFrete.setSelectedItem(cliente.getFaturamento().getTipoFrete());
                }
                // The carrier comes from the client's billing data. Its observations are inserted
                // before it is shown.
                transportador = cliente.getFaturamento().getTransportadora();
                insertObservacoesTransportador();
                transportadorToScreen();
                atualizarStatusItens();
                chcFaturadoSuframa.setSelectedFlag(cliente.getPessoa().getComplemento().getHabilitarSuframa());
                // The SUFRAMA registration is copied only when the client has SUFRAMA enabled.
                if (chcFaturadoSuframa.isSelected()) {
                    txtInscricaoSuframa.setText(cliente.getPessoa().getComplemento().getSuframa());
                }
                enabledDisabledExportacao();
                setContribuinteEstado(unidadeFatCliente.getCliente().getPessoa().getComplemento().getContribuinteEstado());
                setIndicadorConsumidorFinal(unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor());
            } else {
                clearCliente();
            }
        } catch (ClienteImaVencidoException ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            DialogsHelper.showError(ex.getMessage());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            DialogsHelper.showError("Cliente não encontrado!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearCliente();
            DialogsHelper.showError("Erro ao pesquisar o Cliente! " + ex.getMessage());
        } catch (ClienteNotActiveException ex) {
            clearCliente();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A null billing unit clears the client fields instead.
     */
    private void clienteToScreen() {
        if (unidadeFatCliente != null) {
            Cliente cliente = unidadeFatCliente.getCliente();
            txtIdentificadorCliente.setLong(cliente.getIdentificador());
            txtNomeCliente.setText(cliente.getPessoa().getNome());
            txtUFCliente.setText(unidadeFatCliente.getEndereco().getCidade().getUf().getSigla());
            getPnlItensNota().setCliente(unidadeFatCliente, false);

        } else {
            clearCliente();
        }
    }

    /**
     * Drops the billing unit, clears every field of pnlPessoa and detaches the client from the
     * items panel.
     */
    private void clearCliente() {
        unidadeFatCliente = null;
        ContatoClearUtil.clearContainerContatoComponents(pnlPessoa);
        getPnlItensNota().setCliente(null, false);

    }
    
    /**
     * Dispatches by the field that lost focus. A null or non-positive identifier clears the client
     * or carrier instead of searching.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(getTxtIdentificadorTransportador())) {
            if ((getTxtIdentificadorTransportador().getLong() != null) && (getTxtIdentificadorTransportador().getLong() > 0L)) {
                findTranportador(getTxtIdentificadorTransportador().getLong());
            } else {
                clearTransportador();
            }
        } else if ((e.getSource().equals(txtDataEmissao)) || (e.getSource().equals(txtDataEntradaSaida))) {
            // After either date is validated, the emission date is always pushed to the items
            // panel.
            validarDatasEmissaoEntSaida(e.getSource());
            getPnlItensNota().setDataMovimentacao(txtDataEmissao.getDate());
        } else if (e.getSource().equals(txtSerieNota)) {
            if (txtSerieNota.getText() != null) {
                txtSerieNota.setText(txtSerieNota.getText().toUpperCase());
            }
        } else if (e.getSource().equals(txtUFPlacaVeiculo)) {
            if (txtUFPlacaVeiculo.getText() != null) {
                txtUFPlacaVeiculo.setText(txtUFPlacaVeiculo.getText().toUpperCase());
            }
        } else if (e.getSource().equals(txtIdentificadorCliente)) {
            if ((txtIdentificadorCliente.getLong() != null) && (txtIdentificadorCliente.getLong() > 0L)) {
                findCliente(txtIdentificadorCliente.getLong());
            } else {
                clearCliente();
            }
        } else if (e.getSource().equals(txtCodigoCfopTransp)) {
            txtCodigoCfopFocusLost();
        } else if (e.getSource().equals(txtBcIcmsServicoTransportador)) {
            calculaICMS();
        } else if (e.getSource().equals(txtAliquotaIcmsServicoTransportador)) {
            calculaICMS();
        } else if (e.getSource().equals(txtParcelas)) {
            // Blank installment text is not checked.
            if (txtParcelas.getText() != null && txtParcelas.getText().trim().length() > 0) {
                verificarParcelasInformadas(txtParcelas.getText());
            }
        } else if ((e.getSource().equals(txtPercDescontoInf)) || (e.getSource().equals(txtPercDespAcessoriaInf)) || (e.getSource().equals(txtPercFreteInf)) || (e.getSource().equals(txtPercSeguroInf)) ||
                (e.getSource().equals(txtVlrDescontoInf)) || (e.getSource().equals(txtVlrDespAcessoriaInf)) || (e.getSource().equals(txtVlrFreteInf)) || (e.getSource().equals(txtVlrSeguroInf))) {
            // Any of the eight accessory percentage or value fields triggers a new proration.
            ratearValoresAcessorios();
        }
    }

    /**
     * Installments rejected against the selected payment condition are cleared, and focus returns
     * so the user must type them again.
     */
    private void verificarParcelasInformadas(String text) {
        CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        boolean ret = CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(cp, text);
        if (ret == false) {
            txtParcelas.clear();
            DialogsHelper.showError("As parcelas informadas ultrapassam o máximo de número de dias médios definidos na condição ou condição inválida.");
            txtParcelas.requestFocus();            
        }
    }

}
