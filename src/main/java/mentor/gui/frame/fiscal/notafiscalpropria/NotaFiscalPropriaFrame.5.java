package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DpecNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LocalEntregaNFPropria;
import com.touchcomp.basementor.model.vo.LocalRetiradaNFPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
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
import mentor.gui.frame.fiscal.livrofiscal.LivroFiscalFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;

/**
 * Edit panel for a NotaFiscalPropria. Besides its Swing fields it keeps linked entities of the
 * shown note (transporter, lots, cancellation, DPEC/EPEC, delivery and pickup places) in instance
 * fields.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private Transportador transportador;
    private Timestamp dataAtualizacao;
    private UnidadeFatCliente unidadeFatCliente;
    private Cfop cfop;
    private LoteFaturamentoNFe loteNFe;
    private Expedicao expedicao;
    private TransportadorRedespacho transportadorRedespacho;
    private LoteContabil loteContabil;
    private VersaoNFe versaoNfe;
    private CancelamentoNFe cancelamentoNFe;
    private EvtNFeCancelamento eventoCancelamentoNFe;
    private LocalEntregaNFPropria localEntregaNFPropria;
    private LocalRetiradaNFPropria localRetiradaNFPropria;
    private ObservacaoIntFiscalNotaFiscalPropriaFrame pnlObservacaoIntFisco = new ObservacaoIntFiscalNotaFiscalPropriaFrame();
    private LivroFiscalFrame pnlLivrosFiscais = new LivroFiscalFrame();
    private VolumesNFeFrame pnlVolumesNFeFrame = new VolumesNFeFrame();
    /**
     * The items panel is built with a reference to this frame.
     */
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);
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
    private ContatoList listDownXML;
    private SearchEntityFrame pnlAcuracidadeEntrada;
    private SearchEntityFrame pnlAcuracidadeSaida;
    private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    private SearchEntityFrame pnlCotacaoMoeda;
    private GrupoDocRefenciadosNFPropriaFrame pnlDocumentosReferenciados;
    private EnderecoFrame pnlEnderecoEntrega;
    private EnderecoFrame pnlEnderecoRetirada;
    private SearchEntityFrame pnlLoteFaturamento;
    private SearchEntityFrame pnlPedido;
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
    private ContatoTable tblLancamentos;
    private ContatoTable tblPedidosComercio;
    private ContatoTable tblTicketFiscal;
    private ContatoDoubleTextField txtAliquotaIcmsServicoTransportador;
    private ContatoDoubleTextField txtBcIcmsServicoTransportador;
    protected ContatoMaskTextField txtCNPJEnderecoEntrega;
    protected ContatoMaskTextField txtCNPJEnderecoRetirada;
    protected ContatoTextField txtChaveNFE;
    protected ContatoTextField txtChaveNFEAuxCont;
    protected ContatoIntegerTextField txtCodChaveAcesso;
    private ContatoTextField txtContrato;
    protected DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;
    protected ContatoIntegerTextField txtDigitoVerificador;
    private ContatoTextField txtEmailEnderecoEntrega;
    private ContatoTextField txtEmailEnderecoRetirada;
    protected EmpresaTextField txtEmpresa;
    private ContatoTimeTextField txtHoraEmissao;
    private ContatoTimeTextField txtHoraEntradaSaida;
    protected IdentificadorTextField txtIdentificador;
    private ContatoTextField txtInsEstEnderecoEntrega;
    private ContatoTextField txtInsEstEnderecoRetirada;
    private ContatoTextField txtInscricaoAnttPlacaReboque1;
    private ContatoTextField txtInscricaoAnttPlacaReboque2;
    private ContatoTextField txtInscricaoAnttPlacaVeiculo;
    private ContatoTextField txtInscricaoSuframa;
    private ContatoTextField txtNrPedido;

    @Override
    public void currentObjectToScreen() {
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            DadosTransNFToScreen(vo);
            // Totals are computed from the note's item list directly, before the items panel
            // receives that list further down.
            calcularTotalizadoresItens(vo.getItensNotaPropria());
            addPeriodoToCmb(vo.getPeriodoEmissaoNFe());
            cancelamentoNFe = vo.getCancelamentoNFe();
            eventoCancelamentoNFe = vo.getEvtNFeCancelamento();
            unidadeFatCliente = vo.getUnidadeFatCliente();
            // From here on getDadosTransNfPropria() is dereferenced without a null check. A note
            // must always carry its transport data, or loading it throws before the rest of the
            // screen is filled.
            transportador = vo.getDadosTransNfPropria().getTransportador();
            transportadorToScreen();
            clienteToScreen();
            loteNFe = vo.getLoteFaturamentoNFe();
            versaoNfe = vo.getVersaoNfe();
            versaoNFeToScreen();
            getCmbSituacaoDocumento().setSelectedItem(vo.getSituacaoDocumento());
            // setSelectedItem on a non-editable combo leaves the selection unchanged when the
            // value is not in its list. This check is by identity, so the note's own situation
            // instance is appended and selected whenever it is missing, including when the list
            // holds only an equal but distinct copy.
            if ((getCmbSituacaoDocumento().getSelectedIndex() == -1)
                    || (getCmbSituacaoDocumento().getSelectedItem() != vo.getSituacaoDocumento())) {
                ((DefaultComboBoxModel) getCmbSituacaoDocumento().getModel()).addElement(vo.getSituacaoDocumento());
                getCmbSituacaoDocumento().setSelectedItem(vo.getSituacaoDocumento());
            }
            txtParcelas.setText(vo.getParcelas());
            // getModeloDocFiscal() must not be null for the same reason.
            txtModeloDocFiscal.setText(vo.getModeloDocFiscal().getDescricao());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicaoPagamento());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtNrNota.setInteger(vo.getNumeroNota());
            txtCodChaveAcesso.setInteger(vo.getCodChaveAcesso());
            transportadorRedespacho = vo.getTransportadorRedespacho();
            transportadorRedespachoToScreen();
            txtDataEmissao.setDate(vo.getDataEmissaoNota());
            txtHoraEmissao.setDate(vo.getHoraEmissao());
            txtHoraEntradaSaida.setDate(vo.getHoraEntradaSaida());
            // The movement date is handed to the items panel before its list is set below.
            pnlItensNota.setDataMovimentacao(vo.getDataEmissaoNota());
            txtDataEntradaSaida.setDate(vo.getDataEntradaSaida());
            pnlVolumesNFeFrame.getTblVolumes().addRows(vo.getVolumes(), false);
            txtChaveNFE.setText(vo.getChaveNFE());
            pnlLivrosFiscais.setList(vo.getLivrosFiscais());
            pnlLivrosFiscais.first();

            txtPlacaVeiculo.setText(vo.getDadosTransNfPropria().getPlacaVeiculo());
            txtUFPlacaVeiculo.setText(vo.getDadosTransNfPropria().getUfPlacaVeiculo());
            txtInscricaoAnttPlacaVeiculo.setText(vo.getDadosTransNfPropria().getInscricaoAntt());
            txtPlacaReboque1.setText(vo.getDadosTransNfPropria().getPlacaReboque1());
            txtUfPlacaReboque1.setText(vo.getDadosTransNfPropria().getUfPlacaReboque1());
            txtInscricaoAnttPlacaReboque1.setText(vo.getDadosTransNfPropria().getInscricaoAnttReboque1());
            txtPlacaReboque2.setText(vo.getDadosTransNfPropria().getPlacaReboque2());
            txtUfPlacaReboque2.setText(vo.getDadosTransNfPropria().getUfPlacaReboque2());
            txtInscricaoAnttPlacaReboque2.setText(vo.getDadosTransNfPropria().getInscricaoAnttReboque2());
            getCmbNaturezaOperacao().setSelectedItem(vo.getNaturezaOperacao());
            txtSerieNota.setText(vo.getSerie());
            getPnlItensNota().setNaturezaOperacao(vo.getNaturezaOperacao());
            getCmbTipoFrete().setSelectedItem(vo.getDadosTransNfPropria().getTipoFrete());
            tblInfPagamento.addRows(vo.getInfPagamentoNfPropria(), false);
            // Selecting row 0 is only attempted when the table holds at least one payment row.
            if (tblInfPagamento.getObjects() != null && !(tblInfPagamento.getObjects().isEmpty())) {
                tblInfPagamento.setSelectRows(0, 0);
            }

            getPnlItensNota().setList(vo.getItensNotaPropria());
            getPnlItensNota().first();

            // With no observation list the observation panel is not touched at all.
            if (vo.getObservacaoNota() != null) {
                getPnlObservacaoEstnota().setList(vo.getObservacaoNota());
                getPnlObservacaoEstnota().first();
            }

            chcFaturadoSuframa.setSelectedFlag(vo.getFaturadoSuframa());
            txtInscricaoSuframa.setText(vo.getInscricaoSuframa());

            pnlObservacaoIntFisco.setList(vo.getObservacaoIntFiscalNotaFiscalPropria());
            pnlObservacaoIntFisco.first();

            chcLiberarImpDanfe.setSelectedFlag(vo.getLiberarImpDanfe());
            // Codes map to buttons: 1 normal, 2 complementar, 3 ajuste, 4 devolucao/retorno. A
            // null or any other value selects nothing, so the group keeps its previous state.
            if (vo.getFinalidadeEmissao() != null) {
                if (vo.getFinalidadeEmissao() == ((short) 3)) {
                    rdbNFEAjuste.setSelected(true);
                } else if (vo.getFinalidadeEmissao() == ((short) 2)) {
                    rdbNFEComplementar.setSelected(true);
                } else if (vo.getFinalidadeEmissao() == ((short) 1)) {
                    rdbNFENormal.setSelected(true);
                } else if (vo.getFinalidadeEmissao() == ((short) 4)) {
                    rdbNFEDevolucaoRetorno.setSelected(true);
                }
            }
            // Only 2 selects landscape. Null or any other value falls back to portrait, so one of
            // the two is always selected.
            if (vo.getFormatoImpressao() != null) {
                if (vo.getFormatoImpressao() == ((short) 2)) {
                    rdbPaisagem.setSelected(true);
                } else {
                    rdbRetrato.setSelected(true);
                }
            } else {
                rdbRetrato.setSelected(true);
            }

            //Nota Fiscal Eletronica Informacoes de Autorizacao 
            if (vo.getStatus() != null) {
                txtStatus.setInteger(vo.getStatus().intValue());
            }
            txtStatusDescricao.setText(vo.getMotivo());
            txtNrProtocolo.setText(vo.getNrProtocolo());
            // The cancellation event takes precedence over the older CancelamentoNFe record. When
            // neither is present, the protocol and reason fields are not written and keep whatever
            // they already held.
            if (vo.getEvtNFeCancelamento() != null) {
                txtNrProtocoloCancelamento.setText(vo.getEvtNFeCancelamento().getNrProtocolo());
                txtMotivoCancelamento.setText(vo.getEvtNFeCancelamento().getJustificativaEvento());
            } else if (vo.getCancelamentoNFe() != null) {
                txtNrProtocoloCancelamento.setText(vo.getCancelamentoNFe().getNrProtocoloCancelamento());
                txtMotivoCancelamento.setText(vo.getCancelamentoNFe().getMotivoCancelamento());
            }
            dpecNFe = vo.getDpecNFe();
            // DPEC fields are filled only when the note has a DPEC record. Otherwise they are left
            // untouched.
            if (dpecNFe != null) {
                txtStatusDPEC.setText(vo.getDpecNFe().getMotivo());
                txtNrProtocoloDPEC.setText(vo.getDpecNFe().getNrProtocolo());
            }
            epecNFe = vo.getEvtentoEpec();
            // The same applies to the EPEC event fields.
            if (epecNFe != null) {
                txtStatusEpec.setText(vo.getEvtentoEpec().getMotivo());
                txtNrProtocoloEpec.setText(vo.getEvtentoEpec().getNrProtocolo());
            }

            lotefaturamento = vo.getLoteFaturamentoNFe();
            // The panel gets the lot first and then renders it. Calling currentObjectToScreen
            // alone would show the panel's previous object.
            pnlLoteFaturamento.setCurrentObject(lotefaturamento);
            pnlLoteFaturamento.currentObjectToScreen();

            txtBcIcmsServicoTransportador.setDouble(vo.getDadosTransNfPropria().getValorBcIcmsServicoTrans());
            txtValorIcmsTransp.setDouble(vo.getDadosTransNfPropria().getValorIcmsTrans());
            txtVrServicoTransportador.setDouble(vo.getDadosTransNfPropria().getValorServicoTrans());
            txtAliquotaIcmsServicoTransportador.setDouble(vo.getDadosTransNfPropria().getAliquotaIcmsTrans());
            cfop = vo.getDadosTransNfPropria().getCfop();
            cfopToScreen();
            loteContabil = vo.getLoteContabil();
            // Accounting entries are listed only when the note is linked to a lote contabil.
            if (loteContabil != null) {
                tblLancamentos.addRows(loteContabil.getLancamentos(), false);
            }
            exibirTotalizadores(vo);

            txtParcelas.setText(vo.getParcelas());
            txtModeloDocFiscal.setText(vo.getModeloDocFiscal().getDescricao());

            txtSerieNota.setText(vo.getSerie());
            txtInscricaoSuframa.setText(vo.getInscricaoSuframa());
            txtChaveNFEAuxCont.setText(vo.getChaveNFEAuxCont());
            txtLocalEmbarque.setText(vo.getLocalEmbarque());
            txtNotaEmpenho.setText(vo.getNotaEmpenho());
            txtNrPedido.setText(vo.getNrPedidoCompra());
            txtContrato.setText(vo.getNrContrato());
            chcNotaManualSemInterf.setSelectedFlag(vo.getNotaManual());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicaoPagamento());
            getCmbTipoFrete().setSelectedItem(vo.getDadosTransNfPropria().getTipoFrete());
            getCmbNaturezaOperacao().setSelectedItem(vo.getNaturezaOperacao());

            chcFaturadoSuframa.setSelectedFlag(vo.getFaturadoSuframa());
            // Selecting the period relies on addPeriodoToCmb having been called with the same
            // value near the top of the method.
            cmbPeriodoTipoEmissao.setSelectedItem(vo.getPeriodoEmissaoNFe());
            cmbUFEmbarque.setSelectedItem(vo.getUfEmbarque());

            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtNrNota.setInteger(vo.getNumeroNota());
            txtCodChaveAcesso.setInteger(vo.getCodChaveAcesso());
            txtDigitoVerificador.setInteger(vo.getDigitoVerificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataEmissao.setDate(vo.getDataEmissaoNota());
            txtDataEntradaSaida.setDate(vo.getDataEntradaSaida());
            txtHoraEmissao.setDate(vo.getHoraEmissao());
            txtHoraEntradaSaida.setDate(vo.getHoraEntradaSaida());
            pnlItensNota.setDataMovimentacao(vo.getDataEmissaoNota());

            pnlVolumesNFeFrame.getTblVolumes().addRows(vo.getVolumes(), false);
            pnlLivrosFiscais.setList(vo.getLivrosFiscais());
            pnlLivrosFiscais.first();
            getPnlItensNota().setNaturezaOperacao(vo.getNaturezaOperacao());
            getPnlItensNota().setList(vo.getItensNotaPropria());
            getPnlItensNota().first();
            pnlObservacaoIntFisco.setList(vo.getObservacaoIntFiscalNotaFiscalPropria());
            pnlObservacaoIntFisco.first();

            expedicao = vo.getExpedicao();
            // The order panel is reached through the expedition. Without one it is cleared, so an
            // order from a previously shown note does not remain.
            if (expedicao != null) {
                pnlPedido.setCurrentObject(expedicao.getPedido());
                pnlPedido.currentObjectToScreen();
            } else {
                pnlPedido.clearScreen();
            }

            loteNFe = vo.getLoteFaturamentoNFe();
            dataAtualizacao = vo.getDataAtualizacao();

            txtChaveNFEAuxCont.setText(vo.getChaveNFEAuxCont());
            txtLocalEmbarque.setText(vo.getLocalEmbarque());
            cmbUFEmbarque.setSelectedItem(vo.getUfEmbarque());
            txtNotaEmpenho.setText(vo.getNotaEmpenho());
            txtNrPedido.setText(vo.getNrPedidoCompra());
            txtContrato.setText(vo.getNrContrato());

            ContatoManageComponents.manageComponentsState(pnlItensNota, 0, false, 0);

            // The flags are copied even when the matching local object is null. In that case the
            // address panels and text fields below are not written.
            chcInfEnderecoEntrega.setSelectedFlag(vo.getInformarLocalEntregaNFPropria());
            chcInfEnderecoRetirada.setSelectedFlag(vo.getInformarLocalRetiradaNFPropria());
            localEntregaNFPropria = vo.getLocalEntregaNFPropria();
            // Each address panel receives its object before currentObjectToScreen so it renders
            // this note's address.
            if (localEntregaNFPropria != null) {
                pnlEnderecoEntrega.setCurrentObject(localEntregaNFPropria.getEnderecoEntrega());
                pnlEnderecoEntrega.currentObjectToScreen();
                txtCNPJEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getCnpjEnderecoEntrega());
                txtNomeEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getNomeEnderecoEntrega());
                txtInsEstEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getInscEstEnderecoEntrega());
                txtEmailEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getEmailEnderecoEntrega());
                txtTelefoneEnderecoEntrega.setText(vo.getLocalEntregaNFPropria().getTelefone());
            }

            localRetiradaNFPropria = vo.getLocalRetiradaNFPropria();
            if (localRetiradaNFPropria != null) {
                pnlEnderecoRetirada.setCurrentObject(localRetiradaNFPropria.getEnderecoRetirada());
                pnlEnderecoRetirada.currentObjectToScreen();
                txtCNPJEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getCnpjEnderecoRetirada());
                txtNomeEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getNomeEnderecoRetirada());
                txtInsEstEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getInscEstEnderecoRetirada());
                txtEmailEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getEmailEnderecoRetirada());
                txtTelefoneEnderecoRetirada.setText(vo.getLocalRetiradaNFPropria().getTelefone());
            }

            // Only 1 marks the buyer as final consumer. Null or any other value selects "nao", so
            // the pair always ends with a selection.
            if (vo.getIndicadorConsumidorFinal() != null) {
                if (vo.getIndicadorConsumidorFinal() == 1) {
                    rdbConsFinalSim.setSelected(true);
                } else {
                    rdbConsFinalNao.setSelected(true);
                }
            } else {
                rdbConsFinalNao.setSelected(true);
            }
            setIndicadorPresencaConsumidor(vo.getIndicadorPresencaConsumidor());
            // The items panel receives the emission purpose as the raw stored value, independent
            // of which radio button was chosen above.
            pnlItensNota.setFinalidadeEmissao(vo.getFinalidadeEmissao());
            pnlDocumentosReferenciados.setCurrentObject(vo.getGrupoDocumentosRefPR());
            pnlDocumentosReferenciados.currentObjectToScreen();
            tblPedidosComercio.addRows(vo.getPedidosComercio(), false);
            setContribuinteEstado(vo.getContribuinteEstado());
            listDownXML.addObjects(vo.getNfeAutDownloadXML(), false);

            pnlCotacaoMoeda.setAndShowCurrentObject(vo.getCotacaoMoeda());
            pnlAcuracidadeEntrada.setAndShowCurrentObject(vo.getApuracidadeEntrada());
            pnlAcuracidadeSaida.setAndShowCurrentObject(vo.getApuracidadeSaida());
            pnlPreFaturamentoNF.setAndShowCurrentObject(vo.getPreFaturamentoNF());
            txtObservacaoGeral.setText(vo.getObservacao());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            chcNotaTransferidaFilial.setSelectedFlag(vo.getTransferidaFilial());
            //Obra Construção Civil
            chcNotaObraCivil.setSelectedFlag(vo.getInformarNotaObra());
            // 2 selects partial and 1 selects total contract work. Null or any other value leaves
            // both buttons as they were.
            if (vo.getTipoObraConstrucao() != null) {
                if (vo.getTipoObraConstrucao() == 2) {
                    rdbEmpreitadaParcial.setSelected(true);
                } else if (vo.getTipoObraConstrucao() == 1) {
                    rdbEmpreitadaTotal.setSelected(true);
                }
            }

            pnlCadastroNacionalObra.setCurrentObject(vo.getCadastroNacionalObra());
            pnlCadastroNacionalObra.currentObjectToScreen();
            // Runs after the obra checkbox, the contract radio buttons and the national obra panel
            // have been set in this block.
            mostrarDadosObraConstrucaoCivil();

            tblTicketFiscal.addRows(vo.getTicketsFiscal(), false);
        }
    }
}
