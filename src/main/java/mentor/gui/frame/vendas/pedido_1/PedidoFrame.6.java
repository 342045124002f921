package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GradeItemPedidoLoteFab;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObsIntFiscoPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import javax.swing.event.CaretListener;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.pedido_1.util.UtilPedido;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {

    private ItemPedidoFrame pnlItensPedidos = new ItemPedidoFrame();
    private ObservacaoIntFiscoPedFrame pnlObservacaoIntFisco = new ObservacaoIntFiscoPedFrame();
    private static final Logger logger = Logger.getLogger(PedidoFrame.class);
    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnExcluirPagamento;
    private ContatoButton btnExcluirVarios;
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnMudarItem;
    private ContatoButton btnOrdenar;
    private ContatoButton btnProcurarPedidoFilhos;
    private ContatoCheckBox chcReservarEstoque;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbTipoFrete;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlTransportador;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoTable tblItem;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevisaoFaturamento;
    private ContatoDateTextField txtDataSaida;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguroInf;

    @Override
    public void deleteAction() throws ExceptionService {

        Pedido p = (Pedido) currentObject;

        // A unified order can never be deleted. This runs before the planning check below and
        // before the reload.
        if (p != null && p.getUnificacaoPedido() != null) {
            throw new ExceptionService("Esse pedido já foi unificado, não se pode faturar, alterar ou excluir um pedido unificado!");
        }

        // Any grade linked to a line or order production plan blocks deletion. Null or empty link
        // lists pass.
        for (ItemPedido i : p.getItemPedido()) {
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                if ((g.getItensPlanProdLinProd() != null && g.getItensPlanProdLinProd().size() > 0) || (g.getItensPlanProdEncProd() != null && g.getItensPlanProdEncProd().size() > 0)) {
                    throw new ExceptionService("Não é permitido editar/excluir, pois o pedido já está vinculado a um Planejamento de produção. Retire o pedido do planejamento caso deseje excluir o mesmo.");
                }
            }
        }

        // Reloads the order by its identifier after the checks, so super.deleteAction removes the
        // stored record rather than the copy held in the form.
        currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOPedido(), p.getIdentificador());

        super.deleteAction();
    }

    @Override
    public void editAction() throws ExceptionService {

        Pedido p = (Pedido) currentObject;

        if (p != null && p.getUnificacaoPedido() != null) {
            throw new ExceptionService("Esse pedido já foi unificado, não se pode faturar, alterar ou excluir um pedido unificado!");
        }

        // An order is treated as cancelled when its situation has cancelarTitulos equal to 1.
        if (p != null && p.getSituacaoPedido() != null
                && p.getSituacaoPedido().getCancelarTitulos() != null
                && p.getSituacaoPedido().getCancelarTitulos().equals((short) 1)) {
            throw new ExceptionService("Não é permitido a edição de um pedido cancelado!");
        }

        // Only the first expedition is inspected. An own invoice on it marks the whole order as
        // invoiced.
        if (p != null && p.getExpedicao() != null && !p.getExpedicao().isEmpty()) {
            Expedicao expedicao = (Expedicao) p.getExpedicao().get(0);
            if (expedicao.getNotaFiscalPropria() != null) {
                throw new ExceptionService("Não é permitido a edição de um pedido que já foi faturado!");
            }
        }

        // A situation with the blocking flag set to 1 rejects editing, and the message names that
        // situation.
        if (p != null && p.getSituacaoPedido() != null && p.getSituacaoPedido().getBloqueioPedidoPorSituacao().equals((short) 1)) {
            throw new ExceptionService("Não é permitido a edição de um pedido com a situação do pedido: " + p.getSituacaoPedido().getDescricao() + " !");
        }

        // Editing continues from here only after all the rejection checks above pass.
        btnGerarTitulos.setEnabled(true);
        enableDisableAcordoOpFat(false);
        enableDisableCliente();
        cmbCondicoesPagamento(p.getCondicoesPagamento());
        txtParcelas.setText(p.getCondPagMut());
        habilitarDemaisCampos();
        // The stock reservation box is shown only when the billing option trabReservaEstPed is 1.
        chcReservarEstoque.setVisible(StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed() != null && StaticObjects.getOpcoesFaturamento().getTrabReservaEstPed().shortValue() == (short) 1);
        // Runs last so the partial-invoice lock disables fields again after habilitarDemaisCampos
        // has enabled them.
        if (pedidoFaturadoParcialmente(p)) {
            habilitaDesabilitaDadosPedidoParcial(false);
        }

    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            Pedido p = (Pedido) currentObject;
            // The save service reads the order, user and option sets from this context. Validation
            // mode PEDIDO validates the whole order.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("pedido", p);
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
            r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);

            ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedido");
            if (val != null) {
                // The form switches to the order returned by the service, so it shows the state
                // that was actually saved.
                currentObject = val.getPedido();
            }

            // Level 1 problems are only shown to the user. The method still returns normally after
            // the dialog.
            if (val.contemErro((short) 1)) {
                DialogsHelper.showBigInfo(val.getProblemasEncontrados());
            }
            return;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // A violation of the UNQ1_EXPEDICAO unique constraint is reported as an already
            // shipped order. Any other failure is wrapped unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_EXPEDICAO")) {
                throw new ExceptionService("Pedido já Expedido!");
            }
            throw new ExceptionService(ex);
        }
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
    }

    @Override
    public boolean isValidBeforeSave() {
        return isValidBeforeSave(true);
    }

    private void verificarData() {

        Date dataAux = txtDataSaida.getDate();
        // Only warns, without clearing the field. An exit date equal to today passes; the warning
        // appears only for dates strictly before today.
        if (dataAux != null && !DateUtil.getCurrentDate().equals(dataAux) && DateUtil.getCurrentDate().after(dataAux)) {
            ContatoDialogsHelper.showError("Data de Previsão de Saída é menor que a Data Atual");
        }
        // colocar na data prevista para faturamento a mesma data para saida.
        if (txtDataPrevisaoFaturamento.getDate() == null && dataAux != null) {
            // Fills in the billing forecast only when it is empty, so a forecast already typed in
            // is never overwritten.
            txtDataPrevisaoFaturamento.setDate(txtDataSaida.getDate());
        }
    }

    @Override
    public void getFirstFocus() {
        txtDataEmissao.requestFocus();
    }

    /**
     * Client and nature of operation stay editable only while the item toolbar is in state 0 and
     * the order has no items. Adding one item or editing an item locks them.
     */
    void enableDisableCliente() {
        int state = getPnlItensPedidos().getContatoToolbarItens1().getState();

        if (state != 0) {
            enableDisableClienteNatOpInternal(false);
        } else {
            if (!pnlItensPedidos.getList().isEmpty()) {
                enableDisableClienteNatOpInternal(false);
            } else {
                enableDisableClienteNatOpInternal(true);
            }
        }
    }

    public TipoFrete getTipoFrete() {
        return (TipoFrete) getCmbTipoFrete().getSelectedItem();
    }

    /**
     * With no payment condition selected, the installments field is left as it is.
     */
    private void enableDisableClienteNatOpInternal(boolean b) {
        enableDisableAcordoOpFat(b);
        if (cmbCondicoesPagamento.getSelectedItem() != null) {
            CondicoesPagamento cp = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
            // A mutable condition with the fixed flag forces its own installments and locks the
            // field. A mutable, non-fixed condition follows b. A non-mutable condition always
            // keeps the field locked.
            if (cp.getCondMutante() != null && cp.getCondMutante().shortValue() == 1) {
                if (cp.getMutanteFixa() != null && cp.getMutanteFixa().shortValue() == 1) {
                    txtParcelas.setEnabled(false);
                    txtParcelas.setText(cp.getParcelasMutante());
                } else {
                    txtParcelas.setEnabled(b);
                }
            } else {
                txtParcelas.setEnabled(false);
            }

        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {

        Object source = e.getSource();
        // Each charge is either a value or a percentage, never both. After zeroing the other field
        // of the pair, the charges are apportioned again across all items.
        if (source.equals(txtVlrDescontoInf)
                || source.equals(txtPercDescontoInf)
                || source.equals(txtVlrDespAcessoriaInf)
                || source.equals(txtPercDespAcessoriaInf)
                || source.equals(txtPercFreteInf)
                || source.equals(txtVlrFreteInf)
                || source.equals(txtPercSeguroInf)
                || source.equals(txtVlrSeguroInf)) {
            //zera o campo que nao tem valor, exemplo: Se informar o valor de desconto, entao a porcentagem fica zerada.
            if (source.equals(txtVlrDescontoInf)) {
                txtPercDescontoInf.setDouble(0.);
            } else if (source.equals(txtPercDescontoInf)) {
                txtVlrDescontoInf.setDouble(0.);
            } else if (source.equals(txtVlrDespAcessoriaInf)) {
                txtPercDespAcessoriaInf.setDouble(0.);
            } else if (source.equals(txtPercDespAcessoriaInf)) {
                txtVlrDespAcessoriaInf.setDouble(0.);
            } else if (source.equals(txtVlrSeguroInf)) {
                txtPercSeguroInf.setDouble(0.);
            } else if (source.equals(txtPercSeguroInf)) {
                txtVlrSeguroInf.setDouble(0.);
            } else if (source.equals(txtVlrFreteInf)) {
                txtPercFreteInf.setDouble(0.);
            } else if (source.equals(txtPercFreteInf)) {
                txtVlrFreteInf.setDouble(0.);
            }

            // Procurar os itens do pedido e setar os valores de acordo com o rateio
            ratearValoresAcessorios(pnlItensPedidos.getList());
        } else if (source.equals(getTxtDataSaida())) {
            verificarData();
        } else if (source.equals(txtParcelas)) {
            // Blank installments skip validation, so leaving the field empty is not an error.
            if (txtParcelas.getText() != null && txtParcelas.getText().trim().length() > 0) {
                verificarParcelasInformadas(txtParcelas.getText());
            }
        } else if (source.equals(getTxtNumPedido())) {
            // The order number is checked only once a billing unit for the client is selected.
            if (getTxtNumPedido().getText() != null
                    && getTxtNumPedido().getText().length() > 0 && pnlUnidadeFatCliente.getCurrentObject() != null) {
                verificaPedido();
            }
        } else if (source.equals(txtDataEmissao)) {
            //Repassa a data de emissao aos itens do pedido
            getPnlItensPedidos().setDataMovimentacao(txtDataEmissao.getDate());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarTitulos)) {
            btnGerarTitulosActionPerformed();
        } else if (e.getSource().equals(cmbCondicoesPagamento)) {
            enableItensPedido();
        } else if (e.getSource().equals(cmbTipoFrete)) {
            enableItensPedido();
        } else if (e.getSource().equals(rdbDescontoPercentual)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbDescontoValor)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbFretePercentual)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbFreteValor)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbSeguroPercentual)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbSeguroValor)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbDespAcessPercentual)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(rdbDespAcessValor)) {
            habilitaDesabilitaDespAcess();
        } else if (e.getSource().equals(btnMudarItem)) {
            mudarItem();
        } else if (e.getSource().equals(btnExcluirVarios)) {
            excluirVarios();
        } else if (e.getSource().equals(btnOrdenar)) {
            ordenarItens();
        } else if (e.getSource().equals(btnProcurarPedidoFilhos)) {
            procurarPedidoFilhos();
        } else if (e.getSource().equals(chcReservarEstoque)) {
            carregarCentroEstoqueReserva();
        } else if (e.getSource().equals(btnExcluirPagamento)) {
            excluirPagamento();
        } else if (e.getSource().equals(btnAdicionarPagamento)) {
            adicionarPagamento();
        }

    }

    private void mudarItem() {
        // Items can be reordered only while no item is being edited (toolbar state 0).
        if (pnlItensPedidos.getContatoToolbarItens1().getState() != 0) {
            return;
        }
        String origem = DialogsHelper.showInputDialog("Informe o indice de origem", "");
        String destino = DialogsHelper.showInputDialog("Informe o indice de destino", "");
        // Indices are 1-based, as shown to the user. Moving item 3 to position 1 removes list
        // index 2 and inserts it at index 0.
        Integer origemNr = new Integer(origem);
        Integer destinoNr = new Integer(destino);

        Integer size = tblItem.getObjects().size();
        if (origemNr > size) {
            DialogsHelper.showInfo("Origem é maior que o numero de itens.");
            return;
        }
        if (destinoNr > size) {
            DialogsHelper.showInfo("Destino é maior que o numero de itens.");
            return;
        }
        List itens = tblItem.getObjects();
        Object ob = itens.remove((int) origemNr - 1);
        itens.add((int) destinoNr - 1, ob);
        // Renumbers the sequence after the move so the item numbers follow the new order.
        new UtilPedido().setarNrSequencial(itens);
        tblItem.updateUI();
    }

    public ContatoComboBox getCmbTipoFrete() {
        return cmbTipoFrete;
    }

    public void setCmbTipoFrete(ContatoComboBox cmbTipoFrete) {
        this.cmbTipoFrete = cmbTipoFrete;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
    }

    /**
     * Does nothing when there are no billing options. The representative is editable (state 2)
     * only when the option allows it and the order is not partially invoiced. The transporter
     * depends on its option alone.
     */
    private void enableDisableAcordoOpFat(Boolean b) {
        if (StaticObjects.getOpcoesFaturamento() != null) {
            if (StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed() != null
                    && StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed().shortValue() == (short) 1
                    && !pedidoFaturadoParcialmente((Pedido) currentObject)) {
                pnlRepresentante.setCurrentState(2);
                pnlRepresentante.manageStateComponents();
            } else {
                pnlRepresentante.setCurrentState(0);
                pnlRepresentante.manageStateComponents();
            }
            if (StaticObjects.getOpcoesFaturamento().getPermitirAlterarTranspPed() != null
                    && StaticObjects.getOpcoesFaturamento().getPermitirAlterarTranspPed().shortValue() == (short) 1) {
                pnlTransportador.setCurrentState(2);
                pnlTransportador.manageStateComponents();
            } else {
                pnlTransportador.setCurrentState(0);
                pnlTransportador.manageStateComponents();
            }
        }
    }

    /**
     * Rejects installments whose average days exceed the condition's limit. The field is cleared
     * and gets focus again, so the user cannot leave it with a rejected value.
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

    /**
     * Inicializa os vinculos dos itens do pedido
     */
    private List<ItemPedido> getItensPedido(Pedido vo) {
        // Sets the back-references of every item, grade, planning link and manufacturing lot to
        // the given order before the list is returned.
        if (getPnlItensPedidos().getList() != null) {
            for (Object o : getPnlItensPedidos().getList()) {
                ItemPedido item = (ItemPedido) o;
                item.setPedido(vo);
                for (Object ob : item.getGradeItemPedido()) {
                    GradeItemPedido g = (GradeItemPedido) ob;
                    g.setItemPedido(item);
                    for (ItemPlanProdLinProdGrPedido aux : g.getItensPlanProdLinProd()) {
                        aux.setGradeItemPedido(g);
                    }
                    for (ItemPlanProdEncProdGrPedido aux : g.getItensPlanProdEncProd()) {
                        aux.setGradeItemPedido(g);
                    }
                    for (GradeItemPedidoLoteFab aux : g.getLotesFabricacao()) {
                        aux.setGradeItemPedido(g);
                    }
                }
            }
        }
        return getPnlItensPedidos().getList();
    }

    /**
     * Adds the fiscal-model observations that are not yet linked to this order. Entries already in
     * the panel stay, including ones not derived from any fiscal model.
     */
    public void atualizarObservacoesIntFisco() {
        List observacoesOrdemCompra = pnlObservacaoIntFisco.getList();
        // The set removes duplicates, so an observation shared by several items is added only
        // once.
        HashSet observacoesModFiscal = getObservacoesModFiscalIntFisco();

        if (observacoesOrdemCompra == null) {
            observacoesOrdemCompra = new ArrayList<>();
        }

        boolean achou = false;
        for (Object o : observacoesModFiscal) {
            ObsFaturamento obs = (ObsFaturamento) o;
            for (Object ob : observacoesOrdemCompra) {
                ObsIntFiscoPedido obo = (ObsIntFiscoPedido) ob;
                if (obo.getObservacaoFaturamento().equals(obs)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ObsIntFiscoPedido bo = new ObsIntFiscoPedido();
                bo.setObservacaoFaturamento(obs);
                bo.setObservacao(obs.getObservacao());
                observacoesOrdemCompra.add(bo);
            }
            // Reset for each observation, so a match found earlier does not suppress the next one.
            achou = false;
        }
        // The current selection is cleared before the list is replaced, so it cannot point at an
        // entry from the old list.
        pnlObservacaoIntFisco.setCurrentObject(null);
        pnlObservacaoIntFisco.setList(observacoesOrdemCompra);
        pnlObservacaoIntFisco.first();
    }

    private HashSet getObservacoesModFiscal() {
        List itens = getPnlItensPedidos().getList();
        HashSet observacoesModFiscal = new HashSet<>();

        if (itens != null) {
            for (Object o : itens) {
                ItemPedido i = (ItemPedido) o;
                if (i.getModeloFiscal() != null && i.getModeloFiscal().getObservacoes() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoes());
                }
            }
        }

        return observacoesModFiscal;
    }

    private HashSet getObservacoesModFiscalIntFisco() {
        List itens = getPnlItensPedidos().getList();
        HashSet observacoesModFiscal = new HashSet<>();

        if (itens != null) {
            for (Object o : itens) {
                ItemPedido i = (ItemPedido) o;
                if (i.getModeloFiscal() != null && i.getModeloFiscal().getObservacoesIntFisco() != null) {
                    observacoesModFiscal.addAll(i.getModeloFiscal().getObservacoesIntFisco());
                }
            }
        }

        return observacoesModFiscal;
    }
}
