package mentor.gui.frame.vendas.pedido_1;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import javax.swing.event.AncestorEvent;
import javax.swing.event.CaretListener;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.utilities.situacaopedido.SituacaoPedidoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Editor panel for a Pedido. afterShow loads the reference lists and refuses to open when required
 * base data is missing. currentObjectToScreen copies a loaded Pedido into the fields and
 * sub-panels.
 */
public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {

    private Timestamp dataAtualizacao;
    private ObservacaoIntFiscoPedFrame pnlObservacaoIntFisco = new ObservacaoIntFiscoPedFrame();
    private static final Logger logger = Logger.getLogger(PedidoFrame.class);
    private Pedido pedidoPai;
    private ArquivamentoDoc arquivamentoDoc;
    private UnificacaoPedido unificacaoPedido;
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoCheckBox chcReservarEstoque;
    private ContatoCheckBox chkBloqueado;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoPedidoAnt;
    private ContatoComboBox cmbUFEmbarque;
    private SearchEntityFrame pnlAgenteLoja;
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private SearchEntityFrame pnlCotacao;
    private SearchEntityFrame pnlCotacaoMoeda;
    private EnderecoFrame pnlEnderecoEntrega;
    private SearchEntityFrame pnlIndicante;
    private SearchEntityFrame pnlLiberacaoPedidos;
    private SubLogPedidoFrame pnlLogsOBS;
    private SearchEntityFrame pnlNotaFiscalPropria;
    private SearchEntityFrame pnlPedidoBonificacao;
    private SearchEntityFrame pnlPedidoPai;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlTransportadorRedespacho;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private SearchEntityFrame pnlUnificacaoPedido;
    private SearchEntityFrame pnlUsuario;
    private SearchEntityFrame pnlUsuarioUltMod;
    private ContatoRadioButton rdbNaoConsumidorFinal;
    private ContatoRadioButton rdbSimConsumidorFinal;
    private ContatoRadioButton rdbTitulosDataEmissao;
    private ContatoRadioButton rdbTitulosDataPrevSaida;
    private ContatoTable tblExpedicao;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblTransferencias;
    private ContatoLongTextField txtCodPedido;
    private ContatoTextField txtContratoOrgaoPub;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevisaoFaturamento;
    private ContatoShortTextField txtDiasMedios;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdLiberacao;
    private ContatoLongTextField txtIdPedidoMobile;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtLocalEmbarque;
    private ContatoTextField txtNotaEmpenhoOrgaoPub;
    private ContatoIntegerTextField txtNrSequencial;
    private ContatoIntegerTextField txtNriItens;
    private ContatoTextComponent txtObservacao;
    private ContatoTextField txtObservacaoSistema;
    private ContatoTextComponent txtObservacaoUsoInterno;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercBonusRep;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtValorFaturado;
    private ContatoDoubleTextField txtValorNaoFaturado;
    private ContatoDoubleTextField txtValorTotalCusto;
    private ContatoDoubleTextField txtVolumeTotal;
    private ContatoDoubleTextField txtVrBonusRep;

    private void pnlItensPedidoAncestorAdded(AncestorEvent evt) {
    }

    private void cmbCondicoesPagamentoItemStateChanged(ItemEvent evt) {
        cmbCondicoesPagamentoItemStateChanged();
    }

    private void btnCalcularFreteActionPerformed(ActionEvent evt) {
        btnCalcularFreteActionPerformed();
    }

    private void txtNumPedidoFocusLost(FocusEvent evt) {
        verificaPedido();
    }

    private void cmbNaturezaOperacaoActionPerformed(ActionEvent evt) {
    }

    private void chcInfEnderecoEntregaActionPerformed(ActionEvent evt) {
        enabledDisablePnlEnderecoEntrega();
    }

    private void rdbSimConsumidorFinalKeyPressed(KeyEvent evt) {
    }

    private void rdbNaoConsumidorFinalKeyTyped(KeyEvent evt) {
    }

    private void cmbMeioPagamentoItemStateChanged(ItemEvent evt) {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        String msgNaturezaOperacao = "Primeiro, cadastre as naturezas de operação!";
        String msgCondicoesPagamento = "Primeiro, cadastre as condições de pagamento!";

        HashMap h = new HashMap();
        h.put("pessoa", "p");

        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(NaturezaOperacaoFrame.class).setTexto(msgNaturezaOperacao));
        }

        // The combo gets its own array copy of the list. Pedido values chosen later with
        // setSelectedItem must equal one of these elements to be selected.
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbNaturezaOperacao.setModel(model);

        try {
            lista = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(new CoreRequestContext(), "findCondicoesPagamentoSaida");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Condições de Pagamento!" + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(CondicoesPagamentoFrame.class).setTexto(msgCondicoesPagamento));
        }

        DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
        cmbCondicoesPagamento.setModel(model1);

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de Frete." + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Fretes."));
        }

        DefaultComboBoxModel model2 = new DefaultComboBoxModel(lista.toArray());
        getCmbTipoFrete().setModel(model2);

        try {
            // Only the situations allowed for the logged user's group are offered. The same list
            // backs the current situation combo and the previous situation combo.
            lista = SituacaoPedidoUtilities.findSituacaoPedidosGrupo(StaticObjects.getUsuario().getGrupo());
            if (lista == null || lista.isEmpty()) {
                // This exception is raised inside the try but is not an ExceptionService, so it
                // passes straight through the catch below.
                throw new FrameDependenceException(
                        new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as situações de Pedido"));
            }
            getCmbSituacaoPedido().setModel(new DefaultComboBoxModel(lista.toArray()));
            // Each combo gets its own model built from the same list. A single shared model would
            // also share the selected item, so the current and previous situations could not
            // differ.
            cmbSituacaoPedidoAnt.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as situações dos Pedidos." + ex.getMessage());
        }

        // Billing options are only checked for presence here. Their individual flags are read
        // later, after another null check.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(
                    new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(TipoFreteFrame.class).setTexto("Primeiro cadastre as Unidades Federativas"));
        }

        DefaultComboBoxModel model3 = new DefaultComboBoxModel(lista.toArray());
        cmbUFEmbarque.setModel(model3);

        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOMeioPagamento());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios Pagamentos." + e.getMessage());
        }

        if (lista == null || lista.isEmpty()) {
            throw new FrameDependenceException(
                    new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro cadastre os Meios de Pagamento."));
        }

        DefaultComboBoxModel model4 = new DefaultComboBoxModel(lista.toArray());
        cmbMeioPagamento.setModel(model4);

        try {
            // The currency combo loads its own data. ExceptionNotFound means no currency is
            // registered, which is reported apart from a lookup error.
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Erro ao pesquisar as Moedas.\n" + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Nenhuma moeda cadastrada. Entre em contato com o suporte técnico!" + ex.getMessage());
        }
        try {
            // The getter returns a Short, so the literal is cast to short. An Integer 1 would
            // never be equal to a Short, and the representative check would silently never run.
            if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getPesquisarClienteRepreLog() != null
                    && StaticObjects.getOpcoesFaturamento().getPesquisarClienteRepreLog().equals((short) 1)) {
                BaseCriteria b = BaseCriteria.create(
                        CoreDAOFactory.getInstance().getDAORepresentante().getVOClass());

                b.and().equal("pessoa", StaticObjects.getUsuario().getPessoa());
                Representante rep = (Representante) Service.executeSearchUniqueResult(b);
                if (rep == null) {
                    // This exception is not an ExceptionService, so the catch below does not touch
                    // it and it reaches the caller unchanged. The representative found is only
                    // used to confirm that the logged user's pessoa has one; it is not kept.
                    throw new FrameDependenceException("Usuário Logado não é um Representante. Entre no sistema com um usuário valido!\n");
                }

            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Erro ao pesquisar o Representante.\n" + ex.getMessage());
        }
        // The items panel is prepared last, only after every header combo has loaded and every
        // check has passed.
        getPnlItensPedidos().afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Pedido vo = (Pedido) currentObject;
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            if (vo.getLiberacaoPedidoPed() != null) {
                txtIdLiberacao.setLong(vo.getLiberacaoPedidoPed().getIdentificador());
            }
            // The panel is set even when the release is null, which clears it. The id field above
            // is only written when a release exists.
            pnlLiberacaoPedidos.setCurrentObject(vo.getLiberacaoPedidoPed());
            pnlLiberacaoPedidos.currentObjectToScreen();

            txtCodPedido.setLong(vo.getCodigoPedido());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataPrevisaoFaturamento.setDate(vo.getDataPrevisaoFat());
            getTxtDataSaida().setDate(vo.getDataPrevisaoSaida());
            // The update timestamp is held in a field rather than shown on screen.
            dataAtualizacao = vo.getDataAtualizacao();

            txtCodPedido.setLong(vo.getCodigoPedido());
            getTxtNumPedido().setText(vo.getNrPedidoCliente());

            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());

            pnlUnidadeFatCliente.setCurrentObject(vo.getUnidadeFatCliente());
            pnlUnidadeFatCliente.currentObjectToScreen();

            pnlTransportador.setCurrentObject(vo.getTransportador());
            pnlTransportador.currentObjectToScreen();

            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();

            pnlTransportadorRedespacho.setCurrentObject(vo.getTransportadorRedes());
            pnlTransportadorRedespacho.currentObjectToScreen();

            txtObservacao.setText(vo.getObservacao());

            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());

            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());

            txtParcelas.setText(vo.getCondPagMut());

            // Each sub-panel is moved to its first entry right after its list is set, so that
            // entry is shown.
            getPnlObservacao().setList(vo.getObservacoes());
            getPnlObservacao().first();

            pnlObservacaoIntFisco.setList(vo.getObservacaoIntFisco());
            pnlObservacaoIntFisco.first();

            // Selection only succeeds when the pedido's situation is already an element of the
            // combo model.
            getCmbSituacaoPedido().setSelectedItem(vo.getSituacaoPedido());

            // situação fora da lista do grupo: inclui no combo para poder exibi-la
            if (getCmbSituacaoPedido().getSelectedIndex() < 0 && vo.getSituacaoPedido() != null) {
                ((DefaultComboBoxModel) getCmbSituacaoPedido().getModel()).addElement(vo.getSituacaoPedido());
                getCmbSituacaoPedido().setSelectedItem(vo.getSituacaoPedido());
            }

            // Items are listed ordered by item number, and the panel receives the emission date as
            // its movement date.
            getPnlItensPedidos().setList(ordenarNrItem(vo.getItemPedido()));
            getPnlItensPedidos().first();
            getPnlItensPedidos().setDataMovimentacao(vo.getDataEmissao());
            getCmbTipoFrete().setSelectedItem(vo.getTipoFrete());
            // Only the own invoice of the first expedition is shown. An empty or null expedition
            // list leaves that panel unchanged.
            if (vo.getExpedicao() != null && !vo.getExpedicao().isEmpty()) {
                Expedicao exp = ((Expedicao) vo.getExpedicao().get(0));
                if (exp.getNotaFiscalPropria() != null) {
                    pnlNotaFiscalPropria.setCurrentObject(exp.getNotaFiscalPropria());
                    pnlNotaFiscalPropria.currentObjectToScreen();
                }
            }

            txtPercBonusRep.setDouble(vo.getPercBonusRep());
            txtVrBonusRep.setDouble(vo.getValorBonusRep());
            // The order is treated as released only when a release exists, its flag is non-null
            // and the flag equals 1. A missing release or a null flag both show as blocked.
            if (vo.getLiberacaoPedidoPed() != null
                    && vo.getLiberacaoPedidoPed().getLiberado() != null
                    && vo.getLiberacaoPedidoPed().getLiberado().shortValue() == 1) {
                chkBloqueado.setSelected(false); // Pedido liberado.
            } else {
                chkBloqueado.setSelected(true); // Pedido bloqueado.
            }

            txtObservacaoSistema.setText(vo.getObservacaoSistema());

            pnlCotacao.setCurrentObject(vo.getCotacaoVendas());
            pnlCotacao.currentObjectToScreen();
            pnlAgenteLoja.setCurrentObject(vo.getAgenteLoja());
            pnlAgenteLoja.currentObjectToScreen();
            pnlIndicante.setCurrentObject(vo.getIndicante());
            pnlIndicante.currentObjectToScreen();
            chcInfEnderecoEntrega.setSelectedFlag(vo.getInformarLocalEntrega());
            pnlEnderecoEntrega.setCurrentObject(vo.getEnderecoEntrega());
            pnlEnderecoEntrega.currentObjectToScreen();
            txtNrSequencial.setInteger(vo.getNrSequencialPedido());
            chcReservarEstoque.setSelectedFlag(vo.getReservarEstoque());
            tblTransferencias.addRows(vo.getTransferencias(), false);
            pnlCentroEstoqueReserva.setCurrentObject(vo.getCentroEstoqueReserva());
            pnlCentroEstoqueReserva.currentObjectToScreen();

            // The parent order is kept in a field as well as shown in its panel.
            pedidoPai = vo.getPedidoPai();
            pnlPedidoPai.setAndShowCurrentObject(pedidoPai);
            exibirPercentuais(vo);
            // A null type leaves both radio buttons as they were. A value of 0 selects the
            // emission date and any other value selects the expected departure date.
            if (vo.getTipoDataTitulo() != null) {
                if (vo.getTipoDataTitulo().shortValue() == (0)) {
                    rdbTitulosDataEmissao.setSelected(true);
                } else {
                    rdbTitulosDataPrevSaida.setSelected(true);
                }
            }

            cmbUFEmbarque.setSelectedItem(vo.getUfEmbarque());
            txtLocalEmbarque.setText(vo.getLocalEmbarque());

            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();

            txtVolumeTotal.setDouble(vo.getVolumeTotal());

            if (vo.getIdPedidoMobile() != null) {
                txtIdPedidoMobile.setLong(vo.getIdPedidoMobile().longValue());
            }
            // The value without the financial discount is recalculated from the items rather than
            // read from a stored total.
            calcularValorValorSemDescontoFinanceiro(vo.getItemPedido());

            // Only a value of 1 marks a final consumer. A null value and every other value select
            // "no".
            if (vo.getTipoConsumidor() != null && vo.getTipoConsumidor().shortValue() == 1) { // Informou que é consumidor final
                rdbSimConsumidorFinal.setSelected(true);
            } else { // Informou que não é consumidor final
                rdbNaoConsumidorFinal.setSelected(true);
            }

            tblExpedicao.addRows(vo.getExpedicao(), false);
            setExpedicoes(vo.getExpedicao());
            txtValorFaturado.setDouble(vo.getValorFaturado());
            txtValorNaoFaturado.setDouble(vo.getValorNaoFaturado());
            pnlPedidoBonificacao.setCurrentObject(vo.getPedidoBonificacaoBrinde());
            pnlPedidoBonificacao.currentObjectToScreen();

            cmbMoeda.setSelectedItem(vo.getMoeda());
            pnlCotacaoMoeda.setAndShowCurrentObject(vo.getCotacaoMoeda());
            this.arquivamentoDoc = vo.getArquivoDoc();
            txtDiasMedios.setShort(vo.getDiasMediosCondPag());
            txtObservacaoUsoInterno.setText(vo.getObservacaoUsoInterno());
            cmbSituacaoPedidoAnt.setSelectedItem(vo.getSituacaoPedAnt());
            txtNriItens.setInteger(vo.getNrTotalItens());
            txtQuantidadeTotal.setDouble(vo.getQtdeTotalItens());
            txtValorTotalCusto.setDouble(vo.getVlrTotalCusto());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            pnlLogsOBS.setList(vo.getLogsPedido());
            pnlLogsOBS.first();
            // The logs panel receives the current situation after its list is set and positioned
            // on the first entry.
            pnlLogsOBS.setSituacaoPedidos(vo.getSituacaoPedido());
            // The unification is kept in a field as well as shown in its panel.
            this.unificacaoPedido = vo.getUnificacaoPedido();
            pnlUnificacaoPedido.setAndShowCurrentObject(unificacaoPedido);
            pnlUsuarioUltMod.setAndShowCurrentObject(vo.getUsuarioUltMod());

            tblInfPagamento.addRows(vo.getInfPagamentoPedido(), false);
            // When payment info rows exist, the first row is selected. An empty table is left
            // without a selection.
            if (tblInfPagamento.getObjects() != null && !tblInfPagamento.getObjects().isEmpty()) {
                tblInfPagamento.setSelectRows(0, 0);
            }
            txtNotaEmpenhoOrgaoPub.setText(vo.getNotaEmpenho());
            txtContratoOrgaoPub.setText(vo.getNrContrato());

        }
    }

}
