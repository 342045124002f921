package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.Cfop;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.VolumesNFeFrame;
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.utilities.transportador.TransportadorUtilities;
import mentor.utilities.transportador.exceptions.TransportadorNotActiveException;
import mentor.utilities.transportador.exceptions.TransportadorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.cfop.ServiceCFOP;
import org.apache.log4j.Logger;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);

    private Cfop cfop;
    
    private ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota = new ObservacaoNotaFiscalPropriaFrame();
    
    private ObservacaoIntFiscalNotaFiscalPropriaFrame pnlObservacaoIntFisco = new ObservacaoIntFiscalNotaFiscalPropriaFrame();
    
    private LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
    
    private VolumesNFeFrame pnlVolumesNFeFrame = new VolumesNFeFrame();
    
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);
    
    private ContatoButton btnAdicionarAutXML;
    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnAtualizarObs;
    private ContatoButton btnCarregarEventos;
    private ContatoButton btnConsultarNota;
    private ContatoButton btnConsultarNotaDpec;
    private ContatoButton btnExcluirPagamento;    
    protected ContatoSearchButton btnGerarLivros;
    private ContatoButton btnGerarTitulos;
    protected ContatoSearchButton btnPesquisarCliente;
    private ContatoButton btnPesquisarTicketFiscal;
    protected ContatoSearchButton btnPesquisarTransportador;
    protected ContatoSearchButton btnRecarregarCliente;
    private ContatoButton btnRemoverTicketFiscal;    
    private ContatoCheckBox chcFaturadoSuframa;
    private ContatoCheckBox chcNotaManualSemInterf;
    private ContatoCheckBox chcNotaTransferidaFilial;    
    protected ContatoComboBox cmbCondicoesPagamento;
    protected ContatoComboBox cmbPeriodoTipoEmissao;
    protected ContatoComboBox cmbSituacaoDocumento;    
    private ContatoPanel contatoPanel7;
    
    private ContatoLabel lblPercDesconto;
    
    private ContatoLabel lblPercDespAcess;
    
    private ContatoLabel lblPercFrete;
    
    private ContatoLabel lblPercSeguro;
    
    private ContatoLabel lblVlrDesconto;
    
    private ContatoLabel lblVlrDespAcess;
    
    private ContatoLabel lblVlrFrete;
    
    private ContatoLabel lblVlrSeguro;
    
    private SearchEntityFrame pnlAcuracidadeEntrada;
    
    private SearchEntityFrame pnlAcuracidadeSaida;
    
	private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    
    private SearchEntityFrame pnlCotacaoMoeda;
    
    private SearchEntityFrame pnlLoteFaturamento;
    
    private SearchEntityFrame pnlPedido;
    
    private SearchEntityFrame pnlPreFaturamentoNF;
    
    private ContatoPanel pnlTipoObra;
    
    private ContatoRadioButton rdbConsFinalNao;
    private ContatoRadioButton rdbConsFinalSim;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;    
    protected ContatoRadioButton rdbNFEAjuste;
    protected ContatoRadioButton rdbNFEComplementar;
    protected ContatoRadioButton rdbNFEDevolucaoRetorno;
    protected ContatoRadioButton rdbNFENormal;    
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    
    private ContatoScrollPane scrollItens;
    
    private ContatoScrollPane scroolLivrosFiscais;
    
    private ContatoScrollPane scroolVolumes;
    
    private ContatoTabbedPane tabObservacoes;
    
    private ContatoTable tblTitulos;
    
    private ContatoDoubleTextField txtAliquotaIcmsServicoTransportador;
    private ContatoDoubleTextField txtBcIcmsServicoTransportador;
    private ContatoMaskTextField txtCodigoCfopTransp;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;    
    protected IdentificadorTextField txtIdentificadorCliente;    
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguroInf;
    protected ContatoTextField txtSerieNota;
    protected ContatoTextField txtUFPlacaVeiculo;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguroInf;    

    /**
     * A blank or whitespace-only code leaves the current cfop untouched. An unknown code shows an
     * error and clears the CFOP. A service error only logs and shows a message, so the previous
     * cfop stays in place.
     */
    private void txtCodigoCfopFocusLost() {
        if ((txtCodigoCfopTransp.getText() != null) && (txtCodigoCfopTransp.getText().trim().length() > 0)) {
            Cfop c = null;
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("codigo", txtCodigoCfopTransp.getText());
                c = (Cfop) CoreServiceFactory.getServiceCFOP().execute(r, ServiceCFOP.FIND_CFOP_POR_CODIGO);
                // The field is replaced only on a successful lookup, so cfopToScreen always shows
                // a CFOP found by this code.
                if (c != null) {
                    cfop = c;
                    cfopToScreen();
                } else {
                    DialogsHelper.showError("CFOP inválido!");
                    clearCfop();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o CFOP.");
            }
        }
    }
    
    private void atualizarStatusItens() {    
    }    

    /**
     * The frame is the single listener for all these components. Each handler tells the events
     * apart by their source, so a component not registered here gets no handling.
     */
    private void initEvents() {

        txtCodigoCfopTransp.addActionListener(this);
        txtIdentificadorCliente.addFocusListener(this);
        getTxtIdentificadorTransportador().addFocusListener(this);
        txtDataEmissao.addFocusListener(this);
        txtDataEntradaSaida.addFocusListener(this);
        txtSerieNota.addFocusListener(this);
        txtParcelas.addFocusListener(this);
        txtUFPlacaVeiculo.addFocusListener(this);
        getCmbNaturezaOperacao().addItemListener(this);

        btnPesquisarCliente.addActionListener(this);
        btnPesquisarTransportador.addActionListener(this);
        btnAdicionarAutXML.addActionListener(this);
        btnGerarTitulos.addActionListener(this);
        btnAdicionarPagamento.addActionListener(this);
        btnExcluirPagamento.addActionListener(this);

        cmbCondicoesPagamento.addItemListener(this);
        cmbSituacaoDocumento.addItemListener(this);

        // Showing the fiscal books panel is handled as a tab change, passing the panel itself as
        // the source.
        pnlLivrosFiscais.addComponentListener(new ComponentAdapter() {

            @Override
            public void componentShown(ComponentEvent e) {
                tabbedNotaFiscalStateChanged(e.getSource());
            }
        });
        txtVlrDescontoInf.addFocusListener(this);
        txtVlrDespAcessoriaInf.addFocusListener(this);
        txtVlrSeguroInf.addFocusListener(this);
        txtVlrFreteInf.addFocusListener(this);
        txtPercDescontoInf.addFocusListener(this);
        txtPercDespAcessoriaInf.addFocusListener(this);
        txtPercFreteInf.addFocusListener(this);
        txtPercSeguroInf.addFocusListener(this);
        rdbNFENormal.addActionListener(this);
        rdbNFEAjuste.addActionListener(this);
        rdbNFEComplementar.addActionListener(this);
        rdbNFEDevolucaoRetorno.addActionListener(this);
        btnCarregarEventos.addActionListener(this);
        rdbConsFinalNao.addActionListener(this);
        rdbConsFinalSim.addActionListener(this);
        btnRecarregarCliente.addActionListener(this);
        btnPesquisarTicketFiscal.addActionListener(this);
        btnRemoverTicketFiscal.addActionListener(this);
        btnAtualizarObs.addActionListener(this);
    }

    private void initPropertiesComponents() {
        btnConsultarNotaDpec.setVisible(false);
        // The order and billing batch panels are read-only here, but their DAOs are still set so
        // linked records can be loaded and shown.
        pnlPedido.setReadOnly();
        pnlLoteFaturamento.setReadOnly();
        pnlPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedido());

        pnlLoteFaturamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOLoteFaturamentoNFe());

        btnConsultarNotaDpec.setDontController();
        btnConsultarNota.setDontController();

        txtChaveNFEAuxCont.setDontController();

        txtNomeCliente.setReadOnly();
        txtUFCliente.setReadOnly();
        txtTransportador.setReadOnly();
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtModeloDocFiscal.setReadOnly();
        txtSerieNota.setReadOnly();
        txtNrNota.setReadOnly();
        txtInscricaoSuframa.setReadOnly();
        chcFaturadoSuframa.setReadOnly();
        txtVersaoNFe.setReadOnly();
        txtDigitoVerificador.setReadOnly();

        txtCodigoCfopTransp.setReadOnly();
        txtValorIcmsTransp.setReadOnly();
        txtCodChaveAcesso.setReadOnly();
        txtChaveNFEAuxCont.setReadOnly();

        btnCarregarEventos.setDontController();

        tblTitulos.setReadWrite();
        txtIdentificadorCliente.setReadWrite();
        getTxtIdentificadorTransportador().setReadWrite();
        btnGerarLivros.setReadWrite();
        cmbPeriodoTipoEmissao.setReadWriteDontUpdate();
        chcNotaManualSemInterf.setReadWriteDontUpdate();
        contatoPanel7.putClientProperty("ACCESS", 0);

        // These limits match the fixed field lengths: 44 for the NF-e access key, 7 for a vehicle
        // plate and 2 for a UF code.
        txtSerieNota.setColuns(3);
        txtPlacaVeiculo.setColuns(7);
        txtPlacaReboque1.setColuns(7);
        txtPlacaReboque2.setColuns(7);
        txtUFPlacaVeiculo.setColuns(2);
        txtUfPlacaReboque1.setColuns(2);
        txtUfPlacaReboque2.setColumns(2);
        txtParcelas.setColuns(100);
        txtLocalEmbarque.setColuns(60);
        txtChaveNFE.setColuns(44);
        txtNotaEmpenho.setColuns(22);
        txtNrPedido.setColuns(60);
        txtContrato.setColuns(60);
        txtObservacaoGeral.setColumns(500);

        txtNomeEnderecoRetirada.setColuns(60);
        txtInsEstEnderecoRetirada.setColuns(14);
        txtEmailEnderecoRetirada.setColuns(60);
        txtTelefoneEnderecoRetirada.setColuns(14);
        txtNomeEnderecoEntrega.setColuns(60);
        txtInsEstEnderecoEntrega.setColuns(14);
        txtEmailEnderecoEntrega.setColuns(60);
        txtTelefoneEnderecoEntrega.setColuns(14);

        getCmbSituacaoDocumento().addItemListener(this);
        btnConsultarNota.addActionListener(this);
        txtBcIcmsServicoTransportador.addFocusListener(this);
        txtAliquotaIcmsServicoTransportador.addFocusListener(this);
        pnlItensNota.setNotaFiscalFrame(this);
        scrollItens.setViewportView(pnlItensNota);


        scroolVolumes.setViewportView(pnlVolumesNFeFrame);
        scroolLivrosFiscais.setViewportView(pnlLivrosFiscais);

        // The fixed indexes put the two observation tabs ahead of any tabs already in the pane,
        // with the taxpayer tab first.
        tabObservacoes.insertTab("Observações Contribuinte", null, pnlObservacaoEstnota, null, 0);
        tabObservacoes.insertTab("Observações Int. Fisco", null, pnlObservacaoIntFisco, null, 1);

        // Preferred size and current size are set to the same value, so layout and the first
        // display agree on 1200 by 800.
        setPreferredSize(new Dimension(1200, 800));
        setSize(new Dimension(1200, 800));

        // UF codes are always uppercase, so typed input is forced to upper case.
        txtUFPlacaVeiculo.setAlwaysUpper(true);
        txtUfPlacaReboque1.setAlwaysUpper(true);
        txtUfPlacaReboque2.setAlwaysUpper(true);

        // Each radio button enables only its own input field and label. For every charge
        // (discount, accessory expenses, freight, insurance) the choice between percentage and
        // value decides which of the two fields can be edited.
        rdbDescontoPercentual.addComponentToControlEnable(txtPercDescontoInf, true);
        rdbDescontoPercentual.addComponentToControlEnable(lblPercDesconto);
        rdbDespAcessPercentual.addComponentToControlEnable(txtPercDespAcessoriaInf, true);
        rdbDespAcessPercentual.addComponentToControlEnable(lblPercDespAcess);
        rdbFretePercentual.addComponentToControlEnable(txtPercFreteInf, true);
        rdbFretePercentual.addComponentToControlEnable(lblPercFrete);
        rdbSeguroPercentual.addComponentToControlEnable(txtPercSeguroInf, true);
        rdbSeguroPercentual.addComponentToControlEnable(lblPercSeguro);
        rdbDescontoValor.addComponentToControlEnable(txtVlrDescontoInf, true);
        rdbDescontoValor.addComponentToControlEnable(lblVlrDesconto);
        rdbDespAcessValor.addComponentToControlEnable(txtVlrDespAcessoriaInf, true);
        rdbDespAcessValor.addComponentToControlEnable(lblVlrDespAcess);
        rdbFreteValor.addComponentToControlEnable(txtVlrFreteInf, true);
        rdbFreteValor.addComponentToControlEnable(lblVlrFrete);
        rdbSeguroValor.addComponentToControlEnable(txtVlrSeguroInf, true);
        rdbSeguroValor.addComponentToControlEnable(lblVlrSeguro);

        pnlPedido.setReadOnly();

        pnlCotacaoMoeda.setReadOnly();
        pnlCotacaoMoeda.setBaseDAO(CoreDAOFactory.getInstance().getDAOCotacaoMoeda());

        // Both accuracy panels use the same DAO and differ only in the record they show.
        pnlAcuracidadeSaida.setBaseDAO(CoreDAOFactory.getInstance().getDAOApuracidadeEstoque());
        pnlAcuracidadeEntrada.setBaseDAO(CoreDAOFactory.getInstance().getDAOApuracidadeEstoque());

        pnlPreFaturamentoNF.setBaseDAO(CoreDAOFactory.getInstance().getDAOPreFaturamentoNF());

        pnlAcuracidadeEntrada.setReadOnly();
        pnlAcuracidadeSaida.setReadOnly();
        pnlPreFaturamentoNF.setReadOnly();

        chcNotaTransferidaFilial.setReadOnly();
        
        // Only records with ativo equal to 1 are offered. The value is cast to short so the filter
        // matches that type.
        pnlCadastroNacionalObra.setBaseDAO(CoreDAOFactory.getInstance().getDAOCadastroNacionalObra(), Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1)));
        
        // The work type panel and the national work registry lookup start hidden.
        pnlTipoObra.setVisible(false);
        pnlCadastroNacionalObra.setVisible(false);
    }

    /**
     * The parent clears the shared components first. The state below is held only by this frame
     * and its child panels, so each part must be reset here or it would carry over into the next
     * note.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();

        groupFretePorConta.clearSelection();
        expedicao = null;
        getPnlItensNota().setCliente(null, false);
        getPnlItensNota().setCurrentObject(null);
        // Item and observation lists become new empty lists rather than null, so the panels start
        // from zero rows.
        getPnlItensNota().setList(new ArrayList());
        getPnlItensNota().setCurrentObject(null);
        getPnlItensNota().setNaturezaOperacao(null);
        getPnlItensNota().setFinalidadeEmissao(null);
        pnlObservacaoEstnota.setList(new ArrayList());
        pnlObservacaoEstnota.setCurrentObject(null);
        pnlObservacaoEstnota.clearScreen();
        loteNFe = null;
        cancelamentoNFe = null;
        eventoCancelamentoNFe = null;        
        cfop = null;
        getPnlItensNota().setParceiro(null);
        // This is reset to an empty list, not null, unlike the other references cleared here.
        obsComunsGerais = new ArrayList();
        loteContabil = null;
        versaoNfe = null;
        dadosTransNfPropria = null;
        getPnlLivrosFiscais().setList(new ArrayList());
        getPnlLivrosFiscais().setCurrentObject(null);
        cmbPeriodoTipoEmissao.clearData();
        dpecNFe = null;
        epecNFe = null;
        lotefaturamento = null;
        localEntregaNFPropria = null;
        localRetiradaNFPropria = null;
        pnlEnderecoEntrega.clearScreen();
        pnlEnderecoRetirada.clearScreen();
    }

    private void transportadorToScreen() {
        if (transportador != null) {
            // The carrier is initialized before its pessoa is read from it, and the pessoa is
            // initialized before its name is used. Swapping these calls would read the name from
            // an object that has not been loaded yet.
            initializeObject(DAOFactory.getInstance().getDAOTransportador(), transportador, 1);
            initializeObject(DAOFactory.getInstance().getPessoaDAO(), transportador.getPessoa(), 1);
            getTxtIdentificadorTransportador().setLong(transportador.getIdentificador());
            txtTransportador.setText(transportador.getPessoa().getNome());
        } else {
            clearTransportador();
        }
    }

    /**
     * Clearing empties every component inside pnlTransportador as well as the field, so identifier
     * and name never outlive the selected carrier.
     */
    private void clearTransportador() {
        transportador = null;
        ContatoClearUtil.clearContainerContatoComponents(pnlTransportador);
    }

    /**
     * Verifica se o transportador atua na UF do cliente; sem cliente ou transportador, aceita.
     */
    private boolean validarTransportador() {
        // With no client billing unit or no carrier there is nothing to compare, so the carrier is
        // accepted.
        if ((unidadeFatCliente == null) || (transportador == null)) {
            return true;
        }
        // The UF of the client's address city must be in the carrier's praça collection. This
        // requires every link from unidadeFatCliente down to the city, and the praça collection,
        // to be non-null.
        return transportador.getPraca().contains(unidadeFatCliente.getCliente().getPessoa().getEndereco().getCidade().getUf());
    }

    /**
     * The field is assigned before validation because validarTransportador reads it. A rejected or
     * failed lookup always ends in clearTransportador, so no unchecked or stale carrier stays
     * selected. Observations are inserted only after the carrier is accepted and shown.
     */
    private void findTranportador(Long identificador) {
        try {
            transportador = TransportadorUtilities.findTransportador(identificador);
            if (validarTransportador()) {
                transportadorToScreen();
                insertObservacoesTransportador();
            } else {
                DialogsHelper.showError("O transportador não atua na Unidade Federativa do cliente.");
                clearTransportador();
            }
        } catch (TransportadorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearTransportador();
            DialogsHelper.showError("Transportador não encontrado!");
        } catch (ExceptionService ex) {
            clearTransportador();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador!");
        } catch (TransportadorNotActiveException ex) {
            clearTransportador();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Transportador inativo!");
        }
    }    
    
}
