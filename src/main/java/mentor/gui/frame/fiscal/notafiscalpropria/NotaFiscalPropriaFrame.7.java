package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.DadosTransNfPropria;
import com.touchcomp.basementor.model.vo.DpecNFe;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.LocalEntregaNFPropria;
import com.touchcomp.basementor.model.vo.LocalRetiradaNFPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.PreFaturamentoNF;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementor.model.vo.VolumeNFe;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.estoque.componentesestnota.VolumesNFeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.service.StaticObjects;
import mentorcore.utilities.CoreUtilityFactory;
import org.apache.log4j.Logger;

public class NotaFiscalPropriaFrame
        extends BasePanel
        implements AfterShow, ActionListener, FocusListener, New,
        ItemListener, Edit, LinkedClass, ContatoBeforeEdit,
        OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame.class);
    private Transportador transportador;
    private Timestamp dataAtualizacao;
    private UnidadeFatCliente unidadeFatCliente;
    private Cfop cfop;
    private LoteFaturamentoNFe loteNFe;
    private Expedicao expedicao;
    private TransportadorRedespacho transportadorRedespacho;
    private LoteContabil loteContabil;
    private VersaoNFe versaoNfe;
    private DadosTransNfPropria dadosTransNfPropria;
    private CancelamentoNFe cancelamentoNFe;
    private EvtNFeCancelamento eventoCancelamentoNFe;
    private LocalEntregaNFPropria localEntregaNFPropria;
    private LocalRetiradaNFPropria localRetiradaNFPropria;
    private VolumesNFeFrame pnlVolumesNFeFrame = new VolumesNFeFrame();
    private DpecNFe dpecNFe;
    private LoteFaturamentoNFe lotefaturamento;
    private EvtNFeEpec epecNFe;
    private ContatoCheckBox chcFaturadoSuframa;
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoCheckBox chcInfEnderecoRetirada;
    private ContatoCheckBox chcLiberarImpDanfe;
    private ContatoCheckBox chcNotaManualSemInterf;
    private ContatoCheckBox chcNotaObraCivil;
    private ContatoCheckBox chcNotaTransferidaFilial;
    protected ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    protected ContatoComboBox cmbPeriodoTipoEmissao;
    private ContatoComboBox cmbUFEmbarque;
    private SearchEntityFrame pnlAcuracidadeEntrada;
    private SearchEntityFrame pnlAcuracidadeSaida;
    private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    private SearchEntityFrame pnlCotacaoMoeda;
    private GrupoDocRefenciadosNFPropriaFrame pnlDocumentosReferenciados;
    private EnderecoFrame pnlEnderecoEntrega;
    private EnderecoFrame pnlEnderecoRetirada;
    private SearchEntityFrame pnlPreFaturamentoNF;
    private ContatoRadioButton rdbConsFinalNao;
    private ContatoRadioButton rdbConsFinalSim;
    private ContatoRadioButton rdbEmpreitadaParcial;
    private ContatoRadioButton rdbEmpreitadaTotal;
    protected ContatoRadioButton rdbNFEAjuste;
    protected ContatoRadioButton rdbNFEComplementar;
    protected ContatoRadioButton rdbNFEDevolucaoRetorno;
    protected ContatoRadioButton rdbNFENormal;
    private ContatoRadioButton rdbPaisagem;
    private ContatoRadioButton rdbRetrato;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblPedidosComercio;
    private ContatoTable tblTicketFiscal;
    private ContatoDoubleTextField txtAliquotaIcmsServicoTransportador;
    private ContatoDoubleTextField txtBcIcmsServicoTransportador;
    protected ContatoMaskTextField txtCNPJEnderecoEntrega;
    protected ContatoMaskTextField txtCNPJEnderecoRetirada;
    protected ContatoTextField txtChaveNFE;
    protected ContatoIntegerTextField txtCodChaveAcesso;
    private ContatoTextField txtContrato;
    protected DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;
    protected ContatoIntegerTextField txtDigitoVerificador;
    private ContatoTextField txtEmailEnderecoEntrega;
    private ContatoTextField txtEmailEnderecoRetirada;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoTimeTextField txtHoraEntradaSaida;
    protected IdentificadorTextField txtIdentificador;
    private ContatoTextField txtInsEstEnderecoEntrega;
    private ContatoTextField txtInsEstEnderecoRetirada;
    private ContatoTextField txtInscricaoAnttPlacaReboque1;
    private ContatoTextField txtInscricaoAnttPlacaReboque2;
    private ContatoTextField txtInscricaoAnttPlacaVeiculo;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoTextField txtLocalEmbarque;
    private ContatoTextField txtNomeEnderecoEntrega;
    private ContatoTextField txtNomeEnderecoRetirada;
    private ContatoTextField txtNotaEmpenho;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoTextField txtNrPedido;
    private ContatoTextField txtNrProtocolo;
    private ContatoTextComponent txtObservacaoGeral;
    private ContatoTextField txtParcelas;
    private ContatoTextField txtPlacaReboque1;

    /**
     * Builds a fresh NotaFiscalPropria from the screen on every call. Besides returning it, it
     * re-points shared objects (transport data, expedition, volumes, orders, payments, tickets,
     * delivery and pickup locations) at the new instance, so whichever vo was built last owns
     * them.
     */
    private NotaFiscalPropria getScreenToCurrentObject() {
        NotaFiscalPropria vo = new NotaFiscalPropria();
        // Only a positive id is copied. Empty or zero leaves the identifier unset on the new
        // object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataEmissaoNota(txtDataEmissao.getDate());
        vo.setHoraEmissao(txtHoraEmissao.getDate());
        vo.setHoraEntradaSaida(txtHoraEntradaSaida.getDate());

        vo.setNaturezaOperacao((NaturezaOperacao) getCmbNaturezaOperacao().getSelectedItem());

        // Items are built against vo while most of its fields are still unset; totals come later.
        vo.setItensNotaPropria(getItensNota(vo));
        // The transport data object lives in the frame and is reused across calls. It is created
        // here so that vo.getDadosTransNfPropria() further down is never null.
        if (this.dadosTransNfPropria == null) {
            this.dadosTransNfPropria = new DadosTransNfPropria();
        }
        setValoresNFPropria(vo);

        this.dadosTransNfPropria.setNotaFiscalPropria(vo);
        vo.setCancelamentoNFe(this.cancelamentoNFe);
        vo.setEvtNFeCancelamento(this.eventoCancelamentoNFe);
        vo.setDadosTransNfPropria(this.dadosTransNfPropria);
        vo.setNotaManual(this.chcNotaManualSemInterf.isSelectedFlag());

        vo.setDataCadastro(this.txtDataCadastro.getDate());
        vo.setCondicaoPagamento((CondicoesPagamento) this.cmbCondicoesPagamento.getSelectedItem());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDataEntradaSaida(this.txtDataEntradaSaida.getDate());

        vo.setLoteFaturamentoNFe(this.loteNFe);
        // Works only because dadosTransNfPropria was attached to vo above.
        vo.getDadosTransNfPropria().setTipoFrete((TipoFrete) getCmbTipoFrete().getSelectedItem());

        vo.setNumeroNota(this.txtNrNota.getInteger());
        vo.setCodChaveAcesso(this.txtCodChaveAcesso.getInteger());

        vo.setNaturezaOperacao((NaturezaOperacao) getCmbNaturezaOperacao().getSelectedItem());

        // Série and série inf always receive the same text.
        vo.setSerie(this.txtSerieNota.getText());
        vo.setSerieInf(this.txtSerieNota.getText());

        vo.setUnidadeFatCliente(this.unidadeFatCliente);

        vo.setChaveNFE(this.txtChaveNFE.getText());
        // chaveNFEInf always mirrors the key typed on screen.
        vo.setChaveNFEInf(vo.getChaveNFE());

        clienteToScreen();

        vo.setVolumes(this.pnlVolumesNFeFrame.getTblVolumes().getObjects());
        // Each volume is linked back to this vo. A later call re-links the same objects to the
        // newer vo.
        for (Object obj : this.pnlVolumesNFeFrame.getTblVolumes().getObjects()) {
            ((VolumeNFe) obj).setNotaFiscalPropria(vo);
        }
        // This frame always marks the emitente indicator as 0.
        vo.setIndicadorEmitente(Short.valueOf((short) 0));
        vo.setSituacaoDocumento((SituacaoDocumento) getCmbSituacaoDocumento().getSelectedItem());

        // Null checks guard trim(). An empty field is stored as an empty string, not as null.
        if (this.txtPlacaVeiculo.getText() != null) {
            vo.getDadosTransNfPropria().setPlacaVeiculo(this.txtPlacaVeiculo.getText().trim());
        }

        if (this.txtUFPlacaVeiculo.getText() != null) {
            vo.getDadosTransNfPropria().setUfPlacaVeiculo(this.txtUFPlacaVeiculo.getText().trim().toUpperCase());
        }

        if (this.txtInscricaoAnttPlacaVeiculo.getText() != null) {
            vo.getDadosTransNfPropria().setInscricaoAntt(this.txtInscricaoAnttPlacaVeiculo.getText().trim());
        }

        if (this.txtPlacaReboque1.getText() != null) {
            vo.getDadosTransNfPropria().setPlacaReboque1(this.txtPlacaReboque1.getText().trim());
        }

        if (this.txtUfPlacaReboque1.getText() != null) {
            vo.getDadosTransNfPropria().setUfPlacaReboque1(this.txtUfPlacaReboque1.getText().trim());
        }

        if (this.txtInscricaoAnttPlacaReboque1.getText() != null) {
            vo.getDadosTransNfPropria().setInscricaoAnttReboque1(this.txtInscricaoAnttPlacaReboque1.getText().trim());
        }

        if (this.txtPlacaReboque2.getText() != null) {
            vo.getDadosTransNfPropria().setPlacaReboque2(this.txtPlacaReboque2.getText().trim());
        }

        if (this.txtUfPlacaReboque2.getText() != null) {
            vo.getDadosTransNfPropria().setUfPlacaReboque2(this.txtUfPlacaReboque2.getText().trim());
        }

        if (this.txtInscricaoAnttPlacaReboque2.getText() != null) {
            vo.getDadosTransNfPropria().setInscricaoAnttReboque2(this.txtInscricaoAnttPlacaReboque2.getText().trim());
        }

        vo.getDadosTransNfPropria().setValorBcIcmsServicoTrans(this.txtBcIcmsServicoTransportador.getDouble());
        vo.getDadosTransNfPropria().setValorIcmsTrans(this.txtValorIcmsTransp.getDouble());
        vo.getDadosTransNfPropria().setValorServicoTrans(this.txtVrServicoTransportador.getDouble());
        vo.getDadosTransNfPropria().setAliquotaIcmsTrans(this.txtAliquotaIcmsServicoTransportador.getDouble());
        vo.getDadosTransNfPropria().setCfop(this.cfop);

        vo.setTransportadorRedespacho(this.transportadorRedespacho);

        vo.setParcelas(this.txtParcelas.getText());

        vo.getDadosTransNfPropria().setTransportador(this.transportador);

        vo.setObservacaoIntFiscalNotaFiscalPropria(getObservacoesIntFisco(vo));
        vo.setObservacaoNota(getObservacoesNotaPropria(vo));

        // Requires a selected natureza de operação. With none selected, getNaturezaOperacao() is
        // null and this line throws.
        vo.setModeloDocFiscal(vo.getNaturezaOperacao().getModeloDocFiscal());

        vo.setExpedicao(this.expedicao);

        /* SUFRAMA */
        vo.setFaturadoSuframa(this.chcFaturadoSuframa.isSelectedFlag());
        vo.setInscricaoSuframa(this.txtInscricaoSuframa.getText());

        // Back-links the expedition so both sides refer to the same note.
        if (this.expedicao != null) {
            this.expedicao.setNotaFiscalPropria(vo);
        }
        try {
            // The first evaluation sees vo before totals, payments and referenced documents are
            // set. An ExceptionAvaliadorExpressoes is rethrown as a RuntimeException, so callers
            // get no checked exception.
            vo.setLivrosFiscais(getLivrosFiscais(vo));
        } catch (ExceptionAvaliadorExpressoes ex) {
            logger.error(ex.getClass(), ex);
            throw new RuntimeException(ex.getMessage(), ex);
        }
        // numeroNotaInf always mirrors the number just taken from txtNrNota.
        vo.setNumeroNotaInf(vo.getNumeroNota());
        vo.setSerie(vo.getSerie());
        vo.setLoteContabil(this.loteContabil);
        vo.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) this.cmbPeriodoTipoEmissao.getSelectedItem());

        vo.setVersaoNfe(this.versaoNfe);

        vo.setDigitoVerificador(this.txtDigitoVerificador.getInteger());
        // The auxiliary key is computed from the digit read from txtDigitoVerificador. The digit
        // is only re-derived from the 44-character key further down, after this call has already
        // run.
        vo.setChaveNFEAuxCont(CoreUtilityFactory.getUtilityNFe().getChaveAcessoAuxFS(vo));

        vo.setUfEmbarque((UnidadeFederativa) this.cmbUFEmbarque.getSelectedItem());
        vo.setLocalEmbarque(this.txtLocalEmbarque.getText());

        vo.setNrContrato(this.txtContrato.getText());
        vo.setNotaEmpenho(this.txtNotaEmpenho.getText());
        vo.setNrPedidoCompra(this.txtNrPedido.getText());

        // Finalidade codes: normal 1, complementar 2, ajuste 3, devolução/retorno 4. If no button
        // is selected, the value stays unset.
        if (this.rdbNFENormal.isSelected()) {
            vo.setFinalidadeEmissao(Short.valueOf((short) 1));
        } else if (this.rdbNFEAjuste.isSelected()) {
            vo.setFinalidadeEmissao(Short.valueOf((short) 3));
        } else if (this.rdbNFEComplementar.isSelected()) {
            vo.setFinalidadeEmissao(Short.valueOf((short) 2));
        } else if (this.rdbNFEDevolucaoRetorno.isSelected()) {
            vo.setFinalidadeEmissao(Short.valueOf((short) 4));
        }

        // Print format: retrato 1, paisagem 2. If neither is selected, it stays unset.
        if (this.rdbRetrato.isSelected()) {
            vo.setFormatoImpressao(Short.valueOf((short) 1));
        } else if (this.rdbPaisagem.isSelected()) {
            vo.setFormatoImpressao(Short.valueOf((short) 2));
        }
        if (this.txtStatus.getInteger() != null) {
            // The Integer is narrowed to short. Values above 32767 wrap, e.g. 40000 becomes 40000
            // - 65536 = -25536. An empty field leaves status unset.
            vo.setStatus(Short.valueOf(this.txtStatus.getInteger().shortValue()));
        }
        vo.setNrProtocolo(this.txtNrProtocolo.getText());
        vo.setMotivo(this.txtStatusDescricao.getText());
        vo.setLiberarImpDanfe(this.chcLiberarImpDanfe.isSelectedFlag());

        vo.setDpecNFe(this.dpecNFe);
        vo.setEvtentoEpec(this.epecNFe);

        // Runs after items, transport values and volumes are already on vo, so the totals are
        // computed from them.
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(vo);
        // Replaces the lote set from loteNFe earlier, so lotefaturamento is the value the vo
        // keeps.
        vo.setLoteFaturamentoNFe(this.lotefaturamento);

        vo.setInformarLocalEntregaNFPropria(this.chcInfEnderecoEntrega.isSelectedFlag());
        // Flag value 1 means the delivery address is informed. The panel must copy its fields into
        // its current object before that object is read.
        if ((vo.getInformarLocalEntregaNFPropria().shortValue() == 1)) {
            this.pnlEnderecoEntrega.screenToCurrentObject();
            if (this.pnlEnderecoEntrega.getCurrentObject() != null) {
                // The LocalEntregaNFPropria instance is kept in the frame and reused on later
                // calls. If the panel yields no address, vo gets no delivery location even though
                // the flag is 1.
                if (this.localEntregaNFPropria == null) {
                    this.localEntregaNFPropria = new LocalEntregaNFPropria();
                }
                this.localEntregaNFPropria.setEnderecoEntrega((Endereco) this.pnlEnderecoEntrega.getCurrentObject());
                this.localEntregaNFPropria.setNotaFiscalPropria(vo);
                this.localEntregaNFPropria.setCnpjEnderecoEntrega(ToolString.refina(this.txtCNPJEnderecoEntrega.getText()));
                this.localEntregaNFPropria.setNomeEnderecoEntrega(this.txtNomeEnderecoEntrega.getText());
                this.localEntregaNFPropria.setEmailEnderecoEntrega(this.txtEmailEnderecoEntrega.getText());
                this.localEntregaNFPropria.setTelefone(this.txtTelefoneEnderecoEntrega.getText());
                this.localEntregaNFPropria.setInscEstEnderecoEntrega(this.txtInsEstEnderecoEntrega.getText());
                vo.setLocalEntregaNFPropria(this.localEntregaNFPropria);
            }
        } else {
            // With the flag off, the delivery location is cleared on vo. The frame's cached
            // instance is kept.
            vo.setLocalEntregaNFPropria(null);
        }

        vo.setInformarLocalRetiradaNFPropria(this.chcInfEnderecoRetirada.isSelectedFlag());
        // Same rule as delivery: 1 means informed, and the panel is flushed before it is read.
        if ((vo.getInformarLocalRetiradaNFPropria().shortValue() == 1)) {
            this.pnlEnderecoRetirada.screenToCurrentObject();
            if (this.pnlEnderecoRetirada.getCurrentObject() != null) {
                // The cached pickup instance is reused. If the panel has no address, no pickup
                // location is set on vo.
                if (this.localRetiradaNFPropria == null) {
                    this.localRetiradaNFPropria = new LocalRetiradaNFPropria();
                }
                this.localRetiradaNFPropria.setEnderecoRetirada((Endereco) this.pnlEnderecoRetirada.getCurrentObject());
                this.localRetiradaNFPropria.setNotaFiscalPropria(vo);
                this.localRetiradaNFPropria.setCnpjEnderecoRetirada(ToolString.refina(this.txtCNPJEnderecoRetirada.getText()));
                this.localRetiradaNFPropria.setNomeEnderecoRetirada(this.txtNomeEnderecoRetirada.getText());
                this.localRetiradaNFPropria.setEmailEnderecoRetirada(this.txtEmailEnderecoRetirada.getText());
                this.localRetiradaNFPropria.setTelefone(this.txtTelefoneEnderecoRetirada.getText());
                this.localRetiradaNFPropria.setInscEstEnderecoRetirada(this.txtInsEstEnderecoRetirada.getText());
                vo.setLocalRetiradaNFPropria(this.localRetiradaNFPropria);
            }
        } else {
            vo.setLocalRetiradaNFPropria(null);
        }
        // The last digit of a 44-digit access key is its check digit
        if (vo.getChaveNFE() != null
                && !vo.getChaveNFE().isEmpty()
                && vo.getChaveNFE().trim().length() == 44) {
            // Overrides the digit taken from txtDigitoVerificador. A key of any other trimmed
            // length leaves the field's value in place.
            vo.setDigitoVerificador(new Integer(vo.getChaveNFE().substring(43)));
        }
        // Consumidor final: sim 1, não 0. If neither is selected, it stays unset.
        if (this.rdbConsFinalSim.isSelected()) {
            vo.setIndicadorConsumidorFinal(Short.valueOf((short) 1));
        } else if (this.rdbConsFinalNao.isSelected()) {
            vo.setIndicadorConsumidorFinal(Short.valueOf((short) 0));
        }
        vo.setIndicadorPresencaConsumidor(getIndicadorPresencaConsumidor());

        // The referenced-documents panel is flushed first, and the next line assumes it returns an
        // object. A null here would throw.
        this.pnlDocumentosReferenciados.screenToCurrentObject();
        vo.setGrupoDocumentosRefPR((GrupoDocumentosRefPR) this.pnlDocumentosReferenciados.getCurrentObject());
        vo.getGrupoDocumentosRefPR().setNotaFiscalPropria(vo);

        vo.setPedidosComercio(this.tblPedidosComercio.getObjects());
        // Each selected order is linked back to this vo.
        for (Object obj : this.tblPedidosComercio.getObjects()) {
            PedidoComercio p = (PedidoComercio) obj;
            p.setNotaFiscalPropria(vo);
        }

        vo.setContribuinteEstado(getContribuinteEstado());
        vo.setNfeAutDownloadXML(getAutDownXML(vo));

        vo.setCotacaoMoeda((CotacaoMoeda) this.pnlCotacaoMoeda.getCurrentObject());
        vo.setApuracidadeEntrada((ApuracidadeEstoque) this.pnlAcuracidadeEntrada.getCurrentObject());
        vo.setApuracidadeSaida((ApuracidadeEstoque) this.pnlAcuracidadeSaida.getCurrentObject());
        vo.setPreFaturamentoNF((PreFaturamentoNF) this.pnlPreFaturamentoNF.getCurrentObject());
        vo.setObservacao(this.txtObservacaoGeral.getText());
        vo.setMeioPagamento((MeioPagamento) this.cmbMeioPagamento.getSelectedItem());

        vo.setInfPagamentoNfPropria(this.tblInfPagamento.getObjects());
        // Each payment row is linked to this vo, and its títulos are replaced by the list
        // getTitulos returns for them.
        for (Object obj : this.tblInfPagamento.getObjects()) {
            InfPagamentoNfPropria p = (InfPagamentoNfPropria) obj;
            p.setNotaFiscalPropria(vo);
            p.setTitulos(getTitulos(p.getTitulos()));
        }
        gerarAtualizarLivros();

        // Livros fiscais are evaluated a second time, after gerarAtualizarLivros and after
        // payments, references and orders are on vo. This list replaces the one set earlier, and
        // the same expression failure is rethrown unchecked.
        try {
            vo.setLivrosFiscais(getLivrosFiscais(vo));
        } catch (ExceptionAvaliadorExpressoes ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }

        vo.setTransferidaFilial(chcNotaTransferidaFilial.isSelectedFlag());
        vo.setInformarNotaObra(chcNotaObraCivil.isSelectedFlag());

        // Obra type: empreitada total 1, parcial 2. Any other selection stores 0.
        if (this.rdbEmpreitadaTotal.isSelected()) {
            vo.setTipoObraConstrucao((short) 1);
        } else if (this.rdbEmpreitadaParcial.isSelected()) {
            vo.setTipoObraConstrucao((short) 2);
        } else {
            vo.setTipoObraConstrucao((short) 0);
        }
        vo.setCadastroNacionalObra((CadastroNacionalObra) pnlCadastroNacionalObra.getCurrentObject());

        vo.setTicketsFiscal(tblTicketFiscal.getObjects());

        // Each ticket is linked back to this vo.
        for (Object obj : tblTicketFiscal.getObjects()) {
            TicketFiscal t = (TicketFiscal) obj;
            t.setNotaFiscalPropria(vo);
        }

        return vo;
    }


}
