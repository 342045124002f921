package mentor.gui.frame.vendas.pedido_1;
import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoFilhosColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.PedidoFilhosTableModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilPedido;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteImaVencidoException;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {

    private static final Logger logger = Logger.getLogger(PedidoFrame.class);
    private List<Expedicao> expedicoes;
    private String nrPedido;
    private Moeda moeda;
    private ContatoComboBox cmbCondicoesPagamento;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoComboBox cmbTipoFrete;
    private SubLogPedidoFrame pnlLogsOBS;
    private SearchEntityFrame pnlRepresentante;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoTable tblItem;
    private MentorTable tblPedidoFilhos;
    private ContatoShortTextField txtDiasMedios;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescontoSuframa;
    private ContatoDoubleTextField txtValorComissao;

    /**
     * Locks or unlocks the header fields and the representative panel together. false makes them
     * read-only.
     */
    private void habilitaDesabilitaDadosPedidoParcial(boolean b) {

        cmbNaturezaOperacao.setEnabled(b);
        cmbCondicoesPagamento.setEnabled(b);
        cmbTipoFrete.setEnabled(b);
        cmbSituacaoPedido.setEnabled(b);

        if (b) {
            pnlRepresentante.setReadWrite();
        } else {
            pnlRepresentante.setReadOnly();
        }
    }

    /**
     * @return the expedicoes
     */
    public List<Expedicao> getExpedicoes() {
        return expedicoes;
    }

    /**
     * @param expedicoes the expedicoes to set
     */
    public void setExpedicoes(List<Expedicao> expedicoes) {
        this.expedicoes = expedicoes;
    }

    private void desvincularPedidoBonificacao() {
        try {
            Pedido ped = (Pedido) currentObject;
            if (ped == null) {
                DialogsHelper.showInfo("Informe o pedido");
            } else if (ped.getPedidoBonificacaoBrinde() == null) {
                DialogsHelper.showInfo("Não existe pedido bonificação vinculado a este pedido.");
            } else {
                ped.getPedidoBonificacaoBrinde();
                ped.setPedidoBonificacaoBrinde(null);
                // The bonus link is cleared and saved without a confirmation prompt.
                currentObject = Service.simpleSave(getDAO(), ped);
                callCurrentObjectToScreen();
                DialogsHelper.showInfo("Pedido desvinculado com sucesso.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível desvincular o pedido.");
        }
    }

    /**
     * @return the nrPedido
     */
    public String getNrPedido() {
        return nrPedido;
    }

    /**
     * @param nrPedido the nrPedido to set
     */
    public void setNrPedido(String nrPedido) {
        this.nrPedido = nrPedido;
    }

    public void itemStateChanged(ItemEvent e) {
        // Keeps the moeda field matching the combo. An empty selection clears it to null.
        if (e.getSource().equals(cmbMoeda)) {
            if (cmbMoeda.getSelectedItem() != null) {
                setMoeda((Moeda) cmbMoeda.getSelectedItem());
            } else {
                setMoeda(null);
            }
        } else if (e.getSource().equals(cmbSituacaoPedido)) {
            // The log panel receives the new status each time the status combo changes.
            pnlLogsOBS.setSituacaoPedidos((SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
        }
    }

    /**
     * @return the moeda
     */
    public Moeda getMoeda() {
        return moeda;
    }

    /**
     * @param moeda the moeda to set
     */
    public void setMoeda(Moeda moeda) {
        this.moeda = moeda;
    }

    /**
     * The value is computed first because the percentage is derived from it.
     */
    private void calcularComissao() {
        Double valorComissao = getValorComissao();
        this.txtValorComissao.setDouble(valorComissao);
        Double percComissao = getPercComissao(valorComissao);
        this.txtPercComissao.setDouble(percComissao);
    }

    /**
     * Sums the four SUFRAMA percentages from the client's billing data, only when the client's
     * flag is exactly 1. For example, COFINS 3 + ICMS 7 + IPI 0 + PIS 0.65 gives 10.65. A null
     * unit or flag gives 0.
     */
    private double getPercSuframaCliente(UnidadeFatCliente vo) {
        double perc = 0;
        if ((vo != null) && (vo.getCliente().getPessoa().getComplemento().getHabilitarSuframa() != null) && (vo.getCliente().getPessoa().getComplemento().getHabilitarSuframa().shortValue() == 1)) {
            perc = vo.getCliente().getFaturamento().getPercentualCofinsSufr() + vo.getCliente().getFaturamento().getPercentualIcmsSufr() + vo.getCliente().getFaturamento().getPercentualIpiSufr() + vo.getCliente().getFaturamento().getPercentualPisSufr();
        }
        return perc;
    }

    private void calcularPercDescontoSuframa() {
        Double percDescontoSuframa = getPercSuframaCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        this.txtPercDescontoSuframa.setDouble(percDescontoSuframa);
    }

    private void ordenarItens() {
        if ((tblItem.getObjects() != null) && (tblItem.getObjects().size() > 0)) {
            int resp = DialogsHelper.showQuestion("Deseja realmente ordenar os itens por ordem alfabética? Essa ordenação irá alterar também o número sequencial de cada item!", "Ordenar Itens");
            // Only an answer of 0 proceeds. Any other answer leaves the items and their numbers
            // unchanged.
            if (resp == 0) {
                List<ItemPedido> itens = tblItem.getObjects();
                itens = ordenarListaItens(itens);
                if (itens != null) {
                    // Sequence numbers are reassigned after sorting, so each item's number follows
                    // the new alphabetical order.
                    new UtilPedido().setarNrSequencial(itens);
                    tblItem.updateUI();
                }
            }
        }
    }

    /**
     * Sorts the given list in place and returns the same instance. A null list returns null, which
     * ordenarItens treats as nothing to renumber.
     */
    private List ordenarListaItens(List dados) {
        if (dados != null) {
            Collections.sort(dados, new Comparator() {

                public int compare(Object o1, Object o2) {
                    ItemPedido item1 = (ItemPedido) o1;
                    ItemPedido item2 = (ItemPedido) o2;
                    String vlr1 = item1.getProduto().getNome();
                    String vlr2 = item2.getProduto().getNome();
                    // String.compareTo orders by character code, so upper case sorts before lower
                    // case and accents sort after plain letters.
                    return vlr1.compareTo(vlr2);
                }
            }
            );
            return dados;
        }
        return null;
    }

    private void pesquisarPedidosPorUsuarioLogado() {
        // The search is allowed only in state 0. Any other state shows an error and leaves the
        // current list alone.
        if (getCurrentState() == 0) {
            List pedidos = FinderFrame.find(DAOFactory.getInstance().getDAOPedido(),
                    Arrays.asList(new BaseFilter[]{new BaseFilter("representante.pessoa", BaseEnumCriteria.EQUAL, StaticObjects.getUsuario().getPessoa())}));
            // An empty or null result still replaces the list, so records from an earlier search
            // are not shown.
            if ((pedidos != null) && (!pedidos.isEmpty())) {
                setList(pedidos);
                first();
            } else {
                setList(new ArrayList());
                first();
            }
        } else {
            DialogsHelper.showError("O estado atual da tela não permite esse tipo de pesquisa!");
        }
    }

    private void atualizarComissao() {
        // State 1 is refused here, matching the edit-mode message in verificaSituacaoPedido. The
        // three checks below run in order, and each one returns before the commission dialog
        // opens.
        if (getCurrentState() != 1) {
            Pedido p = (Pedido) currentObject;
            if ((p != null) && (p.getSituacaoPedido().getCancelarTitulos() != null) && (p.getSituacaoPedido().getCancelarTitulos().equals(Short.valueOf((short) 1)))) {
                DialogsHelper.showError("Não é permitido a edição de um pedido cancelado!");
                return;
            }
            // Only the first expedition is inspected. An own invoice on it is taken to mean the
            // order is already billed.
            if ((p != null) && (p.getExpedicao() != null) && (!p.getExpedicao().isEmpty())) {
                Expedicao expedicao = (Expedicao) p.getExpedicao().get(0);
                if (expedicao.getNotaFiscalPropria() != null) {
                    DialogsHelper.showError("Não é permitido a edição de um pedido que já foi faturado!");
                    return;
                }
            }
            if ((p != null) && (p.getSituacaoPedido().getBloqueioPedidoPorSituacao().equals(Short.valueOf((short) 1)))) {
                DialogsHelper.showError("Não é permitido a edição de um pedido com a situação do pedido: " + p.getSituacaoPedido().getDescricao() + " !");
                return;
            }
            // A null return means nothing is saved. The save runs under the wait dialog, and the
            // screen is refreshed from the object the save returns.
            p = AtualizarComissaoPedidoPanel.showPedido(p, txtPercDescontoSuframa.getDouble());
            if (p != null) {
                final Pedido pedidoNew = p;
                ExecuteWithWait ew = new ExecuteWithWait() {

                    public void execute() {
                        try {
                            currentObject = Service.simpleSave(getDAO(), pedidoNew);
                            callCurrentObjectToScreen();
                            DialogsHelper.showInfo("Dados atualizados com sucesso.");
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage());
                            DialogsHelper.showError("Erro ao atualizar dados do Pedido!");
                        }
                    }
                };
                ThreadExecuteWithWait.execute(ew, "Atualizando o Pedido...");
            }
        } else {
            DialogsHelper.showError("O estado atual da tela nao permite esse tipo de operação");
        }
    }

    private void procurarPedidoFilhos() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("idPedido", this.txtIdentificador.getLong());
            // Child orders are fetched by the identifier currently in the field, not by
            // currentObject.
            List filhos = (List) ServiceFactory.getServicePedido().execute(r, "findPedidoFilhos");
            this.tblPedidoFilhos.addRows(filhos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTblDivisoes() {
        // Starts the child-orders table with a model built from null data. Rows are added later by
        // procurarPedidoFilhos.
        this.tblPedidoFilhos.setModel(new PedidoFilhosTableModel(null));
        this.tblPedidoFilhos.setColumnModel(new PedidoFilhosColumnModel());
        this.tblPedidoFilhos.setReadWrite();
    }

    private void desvincularPedido() {
        try {
            Pedido vo = (Pedido) this.currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Informe o pedido");
            } else if (vo.getPedidoPai() == null) {
                DialogsHelper.showInfo("Não existe pedido pai vinculado a este pedido.");
            } else if (0 == ContatoDialogsHelper.showQuestion("Tem certeza que quer desvincular o Pedido de seu Pedido Pai?")) {
                vo.setPedidoPai(null);
                this.currentObject = Service.simpleSave(getDAO(), vo);
                this.callCurrentObjectToScreen();
                DialogsHelper.showInfo("Pedido desvinculado com sucesso.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Returns false after showing the message when the client's IMA has expired. Other exceptions
     * are not caught here.
     */
    private boolean validarIMA(UnidadeFatCliente unFatCliente) {
        try {
            ClienteUtilities.validarIMA(unFatCliente.getCliente());
        } catch (ClienteImaVencidoException ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Recalculates on every caret move in the installments field, so partial text is passed to the
     * calculation while the user types.
     */
    public void caretUpdate(CaretEvent e) {
        if (e.getSource().equals(this.txtParcelas)) {
            calcularNrDiasMedios();
        }
    }

    private void calcularNrDiasMedios() {
        String text = this.txtParcelas.getText();
        CondicoesPagamento cond = (CondicoesPagamento) this.cmbCondicoesPagamento.getSelectedItem();
        // With no payment condition selected, the previous average-days value stays on screen.
        if (cond == null) {
            return;
        }
        int ret = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(cond, text);
        // The result is narrowed to short, so values above 32767 wrap.
        this.txtDiasMedios.setShort((short) ret);
    }

    /**
     * Runs only when the billing option to recalculate prices on save is set to 1. With a null or
     * any other value the items keep their stored values.
     */
    private void recalcularValoresSugeridos(Pedido vo) {
        if ((StaticObjects.getOpcoesFaturamento().getRecalcPrecoSalvarPedido() != null) && (StaticObjects.getOpcoesFaturamento().getRecalcPrecoSalvarPedido().shortValue() == 1)) {
            try {
                for (Iterator it = vo.getItemPedido().iterator(); it.hasNext();) {
                    ItemPedido itemPedido = (ItemPedido) it.next();

                    // Prices are refreshed before the commission is evaluated because the
                    // commission call reads the item's new minimum and maximum values. Swapping
                    // the two blocks would compute commission against the old price range.
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(vo.getCondicoesPagamento(), vo.getCondPagMut(), vo.getMoeda(), vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), itemPedido.getProduto(), vo.getNaturezaOperacao(), null);

                    itemPedido.setValorMaximo(val.getValorMaximo());
                    itemPedido.setValorMinimo(val.getValorMinimo());
                    itemPedido.setValorSugerido(val.getValorSugerido());
                    itemPedido.setValorCusto(val.getValorCusto());
                    itemPedido.setFormTabDinCalcPreco(val.getAvaliadorExpFormulasCalPreco());

                    ComissaoItemPedido ret = UtilValoresProdutoTabPrecos.avaliarCalcPercComissao(vo.getCondicoesPagamento(), vo.getCondPagMut(), vo.getMoeda(), vo.getDataEmissao(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), itemPedido.getProduto(), itemPedido.getValorUnitario(), itemPedido.getValorMinimo(), itemPedido.getValorMaximo(), itemPedido.getPercComissao(), itemPedido.getPercDesconto(), vo.getNaturezaOperacao());

                    itemPedido.setPercComissao(ret.getPercComissao());
                    itemPedido.setFormTabDinCalcComissao(ret.getAvaliadorExpFormulasCalComissao());
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                // The checked exception is rethrown unchecked, so the save path stops at the first
                // item that fails. Items already processed in this loop keep their new values.
                throw new RuntimeException("Erro ao recalcular os valores do pedido.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Only an order whose liberation record exists and is marked with anything other than 0
     * passes. A missing liberation record falls through to the same "blocked" error as an
     * unreleased one. The cancelled check runs first, so a cancelled order reports "cancelled"
     * rather than "blocked".
     */
    private boolean verificaSituacaoPedido(Pedido p) {
        if (p == null) {
            DialogsHelper.showError("Primeiro, selecione um Pedido!");
            return false;
        }
        if (getCurrentState() == 1) {
            DialogsHelper.showError("Primeiro, verifique se o Pedido não está em modo de edição!");
            return false;
        }

        if (p.getSituacaoPedido().getCancelarTitulos().equals(Short.valueOf((short) 1))) {
            DialogsHelper.showError("Pedido Cancelado!");
            return false;
        }
        if (p.getLiberacaoPedidoPed() != null) {
            if (!p.getLiberacaoPedidoPed().getLiberado().equals(Short.valueOf((short) 0))) {
                return true;
            }
        }

        DialogsHelper.showError("Pedido Bloqueado!");
        return false;
    }

    private void recalcularPedido() {
        try {
            Pedido ped = (Pedido) currentObject;

            if (ped == null) {
                return;
            }

            // The values are computed on the in-memory order first and then persisted. The saved
            // object replaces currentObject before the screen is refreshed.
            CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(ped, StaticObjects.getOpcoesFaturamento());
            currentObject = Service.simpleSave(getDAO(), currentObject);
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Pedido recalculado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores.\n" + ex.getMessage());
        }
    }

    /**
     * Stamps the given order on every log in the panel before returning the panel's own list, so
     * the logs point to this order when saved.
     */
    private List<LogPedido> getLogsPedido(Pedido vo) {

        for (Object obj : pnlLogsOBS.getList()) {
            ((LogPedido) obj).setPedido(vo);
        }

        return pnlLogsOBS.getList();
    }

    /**
     * Every title in every payment info must belong to the same person as the client of the
     * order's billing unit. An order with no payment infos or no titles passes.
     */
    private boolean isValidPessoaTitulo(Pedido vo) {
        for (InfPagamentoPedido inf : vo.getInfPagamentoPedido()) {
            for (Titulo t : inf.getTitulos()) {
                if (!t.getPessoa().equals(vo.getUnidadeFatCliente().getCliente().getPessoa())) {
                    return false;
                }
            }
        }
        return true;
    }
}
