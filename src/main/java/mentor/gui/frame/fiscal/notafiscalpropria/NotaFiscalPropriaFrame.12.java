package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.situacaodocumento.EnumConstSituacaoDocumento;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorservice.service.interfaces.ServiceSituacaoDocumento;

import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JPanel;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.IdentificadorTextField;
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
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.empresa.UtilityEmpresa;

/**
 * Form for the company's own NF-e invoices. It builds new notes from the billing options, blocks
 * editing of notes that are locked, released or closed at Sefaz, and hands notes still to be sent
 * to the batch emission frame.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota = new ObservacaoNotaFiscalPropriaFrame();
    private ObservacaoIntFiscalNotaFiscalPropriaFrame pnlObservacaoIntFisco = new ObservacaoIntFiscalNotaFiscalPropriaFrame();
    private LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
    private VolumesNFeFrame pnlVolumesNFeFrame = new VolumesNFeFrame();
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);
    private ContatoButton btnCfop1;
    protected ContatoSearchButton btnGerarLivros;
    private ContatoButton btnGerarTitulos;
    protected ContatoSearchButton btnPesquisarCliente;
    protected ContatoSearchButton btnPesquisarTranspRedespacho;
    protected ContatoSearchButton btnPesquisarTransportador;
    protected ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    protected ContatoComboBox cmbNaturezaOperacao;
    protected ContatoComboBox cmbSituacaoDocumento;
    private ContatoComboBox cmbTipoFrete;
    private GrupoDocRefenciadosNFPropriaFrame pnlDocumentosReferenciados;
    private JPanel pnlLivros;
    private ContatoPanel pnlTitulos;
    private ContatoRadioButton rdbConsFinalNao;
    private ContatoRadioButton rdbIndPresencaForaEstabelecimento;
    private ContatoRadioButton rdbIndPresencaOutros;
    protected ContatoRadioButton rdbNFENormal;
    private ContatoRadioButton rdbPaisagem;
    private ContatoRadioButton rdbRetrato;
    private ContatoTable tblTitulos;
    private ContatoDoubleTextField txtAliquotaIcmsServicoTransportador;
    private ContatoDoubleTextField txtBcIcmsServicoTransportador;
    protected ContatoTextField txtChaveNFE;
    private ContatoMaskTextField txtCodigoCfopTransp;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoTimeTextField txtHoraEntradaSaida;
    private ContatoLongTextField txtIdentificadorTranspRedespacho;
    protected IdentificadorTextField txtIdentificadorTransportador;
    private ContatoTextField txtInscricaoAnttPlacaReboque1;
    private ContatoTextField txtInscricaoAnttPlacaReboque2;
    private ContatoTextField txtInscricaoAnttPlacaVeiculo;
    private ContatoTextField txtParcelas;
    private ContatoTextField txtPlacaReboque1;
    private ContatoTextField txtPlacaReboque2;
    protected ContatoTextField txtPlacaVeiculo;
    private ContatoIntegerTextField txtStatus;
    private ContatoTextComponent txtStatusDescricao;
    protected ContatoTextField txtUFPlacaVeiculo;
    private ContatoTextField txtUfPlacaReboque1;
    private ContatoTextField txtUfPlacaReboque2;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtVrServicoTransportador;
    private VersaoNFe versaoNfe;

    /**
     * Runs only for a note already saved (identificador above zero), and does nothing while either
     * date field is empty. On a bad value the emission date goes back to the stored one instead of
     * staying invalid.
     */
    private void validarDatasEmissaoEntSaida(Object sourceEvent) {
        if (currentObject != null) {
            NotaFiscalPropria nfp = (NotaFiscalPropria) currentObject;
            if (nfp.getIdentificador() != null && nfp.getIdentificador() > 0l) {
                Date dataEmissao = txtDataEmissao.getDate();
                Date dataEntradaSaida = txtDataEntradaSaida.getDate();
                if (dataEmissao == null || dataEntradaSaida == null) {
                    return;
                }
                // An emission date later than the entry/exit date is rejected. Equal dates pass.
                if (dataEmissao.after(dataEntradaSaida)) {
                    DialogsHelper.showError("Data de entrada/saída não pode ser menor que a data Emissão.");
                    txtDataEmissao.setDate(nfp.getDataEmissaoNota());
                } else {
                    // On a saved note only the day may change. For example, 10/05 to 25/05 passes,
                    // but 10/05 to 02/06 or to 10/05 of another year is reverted.
                    if (DateUtil.getMonthFromDate(dataEmissao) != DateUtil.getMonthFromDate(nfp.getDataEmissaoNota())
                            || DateUtil.getYearFromDate(dataEmissao) != DateUtil.getYearFromDate(nfp.getDataEmissaoNota())) {
                        DialogsHelper.showError("Somente o dia pode ser alterado para a Data de Emissao!");
                        txtDataEmissao.setDate(nfp.getDataEmissaoNota());
                    }
                }
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Both dates and both times start at the current moment. The items panel then takes the
        // entry/exit date as its movement date, so that call must follow the setDate.
        txtDataEmissao.setDate(new Date());
        txtDataEntradaSaida.setDate(new Date());
        txtHoraEmissao.setDate(new Date());
        txtHoraEntradaSaida.setDate(new Date());
        getPnlItensNota().setDataMovimentacao(txtDataEntradaSaida.getDate());
        enableDisableDados(true);
        // A missing print type counts as 1 (portrait). Any other value selects landscape.
        short i = 1;
        if (StaticObjects.getOpcoesFaturamento().getTipoImpressao() != null) {
            i = StaticObjects.getOpcoesFaturamento().getTipoImpressao();
        }
        if (i == 1) {
            rdbRetrato.setSelected(true);
        } else {
            rdbPaisagem.setSelected(true);
        }
        // New notes always start with status 217 and the "not sent" text.
        txtStatus.setInteger(217);
        txtStatusDescricao.setText("Nota não enviada.");
        btnPesquisarCliente.setEnabled(true);
        enableDisableCondMutante(false, null);
        // The version and the active period are read before the null checks. Fields set above this
        // point are already changed when either exception is thrown.
        versaoNfe = StaticObjects.getOpcoesFaturamento().getVersaoNFe();
        PeriodoEmissaoNFe periodoEmissaoNfe = getPeriodoEmissaoAtivo();
        if (versaoNfe == null) {
            throw new ExceptionService("Primeiro, verifique as versões NFe disponíveis em Opções de Faturamento.");
        }
        if (periodoEmissaoNfe == null) {
            throw new ExceptionService("Primeiro, cadastre um Perído de Emissão de NFe.");
        }
        periodoEmissaoNFeToScreen(periodoEmissaoNfe);
        versaoNFeToScreen();
        createCodAleatorio();
        rdbNFENormal.setSelected(true);
        this.txtChaveNFE.setEditable(false);
        rdbConsFinalNao.setSelected(true);
        rdbIndPresencaOutros.setSelected(true);
        setFinalidadeEmissaoNFE();
        setConsumidorFinal();
        addCNPJCPF();
        cmbMeioPagamento.setSelectedItem(StaticObjects.getOpcaoFinanceira().getMeioPagamento());
        // The "outside the establishment" presence option is enabled only when the version code is
        // exactly "4.00".
        if (versaoNfe.getCodigo().equals("4.00")) {
            rdbIndPresencaForaEstabelecimento.setEnabled(true);
        }
        criarMeioPagamentoPadrao();
        ServiceSituacaoDocumento service = getBean(ServiceSituacaoDocumento.class);
        // Every new note starts in the REGULAR document situation.
        cmbSituacaoDocumento.setSelectedItem(service.get(EnumConstSituacaoDocumento.REGULAR));
    }

    public void enableDisableValoresRateados(boolean enable) {
        txtValorFrete.setEnabled(enable);
        txtValorSeguro.setEnabled(enable);
        txtValorFrete.setEnabled(enable);
        txtValorDesconto.setEnabled(enable);
    }

    public LivroFiscalFrame getPnlLivrosFiscais() {
        return pnlLivrosFiscais;
    }

    public void setPnlLivrosFiscais(LivroFiscalFrame pnlLivrosFiscais) {
        this.pnlLivrosFiscais = pnlLivrosFiscais;
    }

    @Override
    public void editAction() throws ExceptionService {
        // All three guards run before any field is touched, so a refused edit leaves the screen as
        // it was.
        NotaFiscalPropria np = (NotaFiscalPropria) currentObject;
        Boolean exists = verificarBloqueio(np);
        if (exists) {
            throw new ExceptionService("Não e possível editar essa Nota, pois existe um bloqueio de notas com esta data de emissão!");
        }
        // A note with liberarImpDanfe equal to 1 is already released for DANFE printing, through
        // contingency or normal billing, and cannot be edited.
        if (np.getLiberarImpDanfe() != null && np.getLiberarImpDanfe().shortValue() == 1) {
            throw new ExceptionService("Não é possível editar a nota, pois a mesma encontra-se liberada para impressão. Foi faturada por contigência ou normal.");
        }
        // Situation codes "02", "03" and "04" mark the note as cancelled or denied at Sefaz, which
        // blocks editing. A null situation does not block it.
        if (np.getSituacaoDocumento() != null
                && (np.getSituacaoDocumento().getCodigo().equals("02")
                || np.getSituacaoDocumento().getCodigo().equals("03")
                || np.getSituacaoDocumento().getCodigo().equals("04"))) {
            throw new ExceptionService("Não é possível editar a nota, pois a mesma encontra-se cancelada ou denegada junto a Sefaz.");
        }
        // After the guards pass, the payment condition, installments, emission periods and
        // series/number fields are reloaded from the stored note.
        enableDisableDados(false);
        cmbCondicoesPagamento(np.getCondicaoPagamento());
        txtParcelas.setText(np.getParcelas());
        atualizarPeriodosEmissao(np.getPeriodoEmissaoNFe());
        enableSerieNr(np.getNaturezaOperacao());
    }

    public ObservacaoNotaFiscalPropriaFrame getPnlObservacaoEstnota() {
        return pnlObservacaoEstnota;
    }

    public void setPnlObservacaoEstnota(ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota) {
        this.pnlObservacaoEstnota = pnlObservacaoEstnota;
    }

    public ItemNotaPropriaFrame getPnlItensNota() {
        return pnlItensNota;
    }

    public void setPnlItensNota(ItemNotaPropriaFrame pnlItensNota) {
        this.pnlItensNota = pnlItensNota;
    }

    public ContatoComboBox getCmbNaturezaOperacao() {
        return cmbNaturezaOperacao;
    }

    public ContatoComboBox getCmbSituacaoDocumento() {
        return cmbSituacaoDocumento;
    }

    public ContatoComboBox getCmbTipoFrete() {
        return cmbTipoFrete;
    }

    public IdentificadorTextField getTxtIdentificadorTransportador() {
        return txtIdentificadorTransportador;
    }

    @Override
    public List getLinks() {
        List aux = new ArrayList();
        // Id 0 here is the id that processLink tests. Both must change together.
        aux.add(LinkClass.newInstance(LoteFaturamentoNFeFrame.class).setTextoLink("Emitir Notas").setIdLink(0).setState(2));
        return aux;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            List notas = new ArrayList();
            // Each note is initialized before its fields are read. Notes are skipped when
            // liberarImpDanfe is 1 or when their status is 301, 302 or 303. A null status or flag
            // does not exclude a note.
            for (Object o : getList()) {
                NotaFiscalPropria nf = (NotaFiscalPropria) o;
                initializeObject(nf);
                Short libera = nf.getLiberarImpDanfe();
                if (!(libera != null && libera.shortValue() == 1)
                        && !(nf.getStatus() != null && (nf.getStatus().shortValue() == 301
                        || nf.getStatus().shortValue() == 302
                        || nf.getStatus().shortValue() == 303))) {
                    notas.add(nf);
                }
            }
            ((LoteFaturamentoNFeFrame) comp).exibirNotas(notas);
            // Once the notes are handed over, this frame is emptied: the screen is cleared, there
            // is no current object and the list is replaced with an empty one.
            clearScreen();
            currentObject = null;
            this.setList(new ArrayList());
        }
    }

    /**
     * Used by beforeEdit to reopen the carrier, trailer, ANTT, freight ICMS and CFOP fields after
     * the whole form has been locked.
     */
    private void enableDadosTransportador() {
        txtIdentificadorTransportador.setEnabled(true);
        btnPesquisarTransportador.setEnabled(true);
        txtIdentificadorTranspRedespacho.setEnabled(true);
        btnPesquisarTranspRedespacho.setEnabled(true);
        txtPlacaReboque1.setEnabled(true);
        txtPlacaReboque2.setEnabled(true);
        txtPlacaVeiculo.setEnabled(true);
        txtUFPlacaVeiculo.setEnabled(true);
        txtUfPlacaReboque1.setEnabled(true);
        txtUfPlacaReboque2.setEnabled(true);
        txtInscricaoAnttPlacaReboque1.setEnabled(true);
        txtInscricaoAnttPlacaReboque2.setEnabled(true);
        txtInscricaoAnttPlacaVeiculo.setEnabled(true);
        txtVrServicoTransportador.setEnabled(true);
        txtBcIcmsServicoTransportador.setEnabled(true);
        txtAliquotaIcmsServicoTransportador.setEnabled(true);
        txtCodigoCfopTransp.setEnabled(true);
        btnCfop1.setEnabled(true);
        cmbTipoFrete.setEnabled(true);
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        NotaFiscalPropria n = (NotaFiscalPropria) currentObject;
        // Only notes linked to an expedição are handled here. The whole frame is locked first and
        // then only the listed panels and fields are reopened. Reversing the order would leave
        // everything locked.
        if (n.getExpedicao() != null) {
            ContatoManageComponents.manageComponentsState(this, 4, false, 4);
            ContatoManageComponents.manageComponentsState(pnlObservacaoEstnota, 0, true, 1);
            ContatoManageComponents.manageComponentsState(pnlObservacaoIntFisco, 0, true, 1);
            ContatoManageComponents.manageComponentsState(getPnlItensNota(), 0, true, 1);
            ContatoManageComponents.manageComponentsState(pnlTitulos, 0, true, 1);
            ContatoManageComponents.manageComponentsState(pnlLivros, 0, true, 1);
            ContatoManageComponents.manageComponentsState(pnlDocumentosReferenciados, 0, true, 1);
            btnGerarLivros.setEnabled(true);
            btnGerarLivros.setEnabled(true);
            enableDadosTransportador();
            tblTitulos.setEnabled(true);
            btnGerarTitulos.setEnabled(true);
            // The volumes panel is reopened only when the billing type is 0 or volume changes are
            // allowed. Both option values are unboxed, so neither may be null here.
            if (StaticObjects.getOpcoesFaturamento().getTipoFaturamento().shortValue() == 0
                    || StaticObjects.getOpcoesFaturamento().getPermitirAlterarVolNFe().shortValue() == 1) {
                ContatoManageComponents.manageComponentsState(pnlVolumesNFeFrame, 1, true, 1);
            }
            pnlDocumentosReferenciados.habilitarCampos(true);
        }
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        CoreUtilityFactory.getUtilityEmpresa();
        // Option 0 is offered only when the logged company is an agribusiness company.
        if (UtilityEmpresa.isEmpresaAgronegocio(StaticObjects.getLogedEmpresa())) {
            aux.add(OptionMenu.newInstance().setTexto("Emitir Receita Agronômica").setIdOption(0));
        }
        aux.add(OptionMenu.newInstance().setTexto("Emitir Duplicata").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Boletos").setIdOption(2));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Guias GNRE").setIdOption(3));
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML Suframa").setIdOption(4));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Comprovante Entrega").setIdOption(5));
        aux.add(OptionMenu.newInstance().setTexto("Emitir Recibos").setIdOption(6));
        aux.add(OptionMenu.newInstance().setTexto("Gerar XML-Espelho NF").setIdOption(7));
        aux.add(OptionMenu.newInstance().setTexto("Etiq. Romaneio Personalizada").setIdOption(8));
        // Option ids are not contiguous: 9 is never added, so handlers must match on the id, not
        // on the list position.
        aux.add(OptionMenu.newInstance().setTexto("NF Cupons Fiscais").setIdOption(10));
        aux.add(OptionMenu.newInstance().setTexto("Movimentar Estoque(Sim/Não)").setIdOption(11));
        aux.add(OptionMenu.newInstance().setTexto("Desacoplar Nota do Pedido Clientes").setIdOption(12));
        aux.add(OptionMenu.newInstance().setTexto("Informações da última nota").setIdOption(13));
        aux.add(OptionMenu.newInstance().setTexto("Retirar Log nota enviada").setIdOption(14));
        aux.add(OptionMenu.newInstance().setTexto("Integração de Notas").setIdOption(15));
        aux.add(OptionMenu.newInstance().setTexto("Informar DI todos Itens").setIdOption(16));
        aux.add(OptionMenu.newInstance().setTexto("Desacoplar Nota do Pedido Comércio").setIdOption(17));
        aux.add(OptionMenu.newInstance().setTexto("Atualizar Situação Documento").setIdOption(18));
        aux.add(OptionMenu.newInstance().setTexto("Alterar CFOP").setIdOption(19));
        aux.add(OptionMenu.newInstance().setTexto("Alterar Lotes Fabricacao").setIdOption(20));
        aux.add(OptionMenu.newInstance().setTexto("Excluir Ajustes Livros Fiscais").setIdOption(21));
        aux.add(OptionMenu.newInstance().setTexto("Alterar Valores Exportação").setIdOption(22));
        aux.add(OptionMenu.newInstance().setTexto("Importar Dados Importação").setIdOption(23));
        aux.add(OptionMenu.newInstance().setTexto("Alterar Valor de Custo").setIdOption(24));
        aux.add(OptionMenu.newInstance().setTexto("Atualizar provisões pis/cofins").setIdOption(25));
        return aux;
    }
}
