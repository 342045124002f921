package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoModFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.transferenciaestoque.model.TransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.TransfEstTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.importarexcel.ImportarExcelFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedFrameColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedFrameTableModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ItemPedidoTableModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilPedido;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {

    private ItemPedidoFrame pnlItensPedidos = new ItemPedidoFrame();

    private ObservacaoIntFiscoPedFrame pnlObservacaoIntFisco = new ObservacaoIntFiscoPedFrame();

    private ObservacaoFaturamentoPedidoFrame pnlObservacao = new ObservacaoFaturamentoPedidoFrame();

    private static final Logger logger = Logger.getLogger(PedidoFrame.class);

    // variables declaration - do not modify
    private ContatoCheckBox chkBloqueado;

    private ContatoScrollPane contatoScrollPane1;

    private ContatoPanel pnlEntrega;

    private ContatoPanel pnlFechamentoPedido;

    private ContatoPanel pnlOrgaoPublico;

    private ContatoPanel pnlOutros;

    private ContatoPanel pnlPedido;

    private ContatoPanel pnlReservaEstoque;

    private ContatoPanel pnlTotalizadores;

    private ContatoRadioButton rdbDescontoPercentual;

    private ContatoRadioButton rdbDespAcessPercentual;

    private ContatoRadioButton rdbFretePercentual;

    private ContatoRadioButton rdbSeguroPercentual;

    private ContatoTable tblExpedicao;

    private ContatoTable tblItem;

    private ContatoTable tblTransferencias;

    private ContatoDoubleTextField txtBancoCredito;

    private ContatoLongTextField txtCodPedido;

    private ContatoTextField txtEmpresa;

    private ContatoIntegerTextField txtNrSequencial;

    private ContatoIntegerTextField txtNriItens;

    private ContatoDoubleTextField txtPercBonusRep;

    private ContatoDoubleTextField txtPercComissao;

    private ContatoDoubleTextField txtPercDesconto;

    private ContatoDoubleTextField txtPercDescontoInf;

    private ContatoDoubleTextField txtPercDescontoSuframa;

    private ContatoDoubleTextField txtPercDespAcessoria;

    private ContatoDoubleTextField txtPercDespAcessoriaInf;

    private ContatoDoubleTextField txtPercFrete;

    private ContatoDoubleTextField txtPercFreteInf;

    private ContatoDoubleTextField txtPercSeguro;

    private ContatoDoubleTextField txtPercSeguroInf;

    private ContatoDoubleTextField txtPesoTotal;

    private ContatoDoubleTextField txtQuantidadeTotal;

    private ContatoDoubleTextField txtTotalItens;

    private ContatoDoubleTextField txtTotalPedido;

    private ContatoDoubleTextField txtTotalPedidoComImpostos;

    private ContatoDoubleTextField txtTotalPedidoSemDesconto;

    private ContatoDoubleTextField txtValorComissao;

    private ContatoDoubleTextField txtVlrDesconto;

    private ContatoDoubleTextField txtVlrDescontoInf;

    private ContatoDoubleTextField txtVlrDespAcessoria;

    private ContatoDoubleTextField txtVlrDespAcessoriaInf;

    private ContatoDoubleTextField txtVlrFrete;

    private ContatoDoubleTextField txtVlrFreteInf;

    private ContatoDoubleTextField txtVlrSeguro;

    private ContatoDoubleTextField txtVlrSeguroInf;

    private ContatoDoubleTextField txtVolumeTotal;

    private ContatoDoubleTextField txtVrBonusRep;

    // End of variables declaration

    private void initTblItens() {
        tblItem.setModel(new ItemPedFrameTableModel(new ArrayList()));
        tblItem.setColumnModel(new ItemPedFrameColumnModel());
        tblItem.setGetOutTableLastCell(false);
        tblItem.setProcessFocusFirstCell(false);

        tblItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblItem.getSelectedRow();
                // The item panel follows the table selection only while its toolbar state is 0. In
                // any other state, selecting a row leaves the item panel untouched.
                if ((tblItem.getSelectedObject() != null) && (pnlItensPedidos.getContatoToolbarItens1().getState() == 0)) {
                    pnlItensPedidos.setCurrentObject(tblItem.getObject(index));
                    pnlItensPedidos.currentObjectToScreen();
                    pnlItensPedidos.setCurrentIndex(index);
                    // Runs after the index is set, so the navigation buttons reflect the newly
                    // selected position.
                    pnlItensPedidos.getContatoToolbarItens1().manageItemNavigationButtons();
                }
            }
        });
        tblItem.setDontController();
        contatoScrollPane1.putClientProperty("ACCESS", -10);
    }

    void upgateTableItens() {
        tblItem.addRows(pnlItensPedidos.getList(), false);
    }

    /**
     * Returns a new list, so the caller's list keeps its order. An item without a sequence number
     * compares equal to every other item, so the sort never moves it on that account.
     */
    private List ordenarNrItem(List<ItemPedido> itemPedido) {

        List l = new LinkedList(itemPedido);
        Collections.sort(l, new Comparator() {
            public int compare(Object o1, Object o2) {
                ItemPedido i1 = (ItemPedido) o1;
                ItemPedido i2 = (ItemPedido) o2;
                if (i1.getNrSequencial() != null && i2.getNrSequencial() != null) {
                    return i1.getNrSequencial().compareTo(i2.getNrSequencial());
                } else {
                    return 0;
                }
            }
        });
        return l;
    }

    private boolean validarItens(Pedido p) {
        // Stops at the first failing item and shows one message for it; the order passes only if
        // every item passes all three checks.
        for (ItemPedido vo : p.getItemPedido()) {
            // The fiscal model is required unless the billing option permitting a save without one
            // is exactly 1. The check applies only to items whose condition type is 0.
            boolean retValue = ((StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal() == null || StaticObjects.getOpcoesFaturamento().getPermitirSalvarSemModFiscal() != (short) 1)) && (vo.getModeloFiscal() == null);

            if (retValue && vo.getTipoCondicao() == (short) 0) {
                ContatoDialogsHelper.showInfo("Campo Modelo Fiscal não foi informado no produto " + (vo.getProduto() != null ? vo.getProduto().getNome() : vo.getDescricaoAux()));
                return false;
            }

            retValue = pnlItensPedidos.isValidBeforeSave(vo);
            if (!retValue) {
                return false;
            }

            // The item's fiscal model must list the order's nature of operation. Changing the
            // order's nature after items were added can make items that passed before fail here.
            if (vo.getModeloFiscal() != null) {
                Optional<NaturezaOperacaoModFiscal> found = vo.getModeloFiscal().getNaturezaOperacao().stream().filter(nat
                        -> nat.getNaturezaOperacao().equals(p.getNaturezaOperacao())).findFirst();
                if ((vo.getModeloFiscal() != null) && !found.isPresent()) {
                    ContatoDialogsHelper.showInfo("Modelo Fiscal informado no produto "
                            + (vo.getProduto() != null ? vo.getProduto().getNome() : vo.getDescricaoAux())
                            + " não está contemplado na natureza de operação informada no pedido.\n Isto pode ter ocorrido apos trocar a natureza de operação do pedido.");
                    return false;
                }
            }
        }
        return true;
    }

    public void habilitarDemaisCampos() {
        habilitaDesabilitaDesconto();
        habilitaDesabilitaDespAcess();
        habilitaDesabilitaFrete();
        habilitaDesabilitaSeguro();
        enabledDisablePnlEnderecoEntrega();

    }

    private void excluirVarios() {

        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        ContatoScrollPane cs = new ContatoScrollPane();
        ContatoTable t = new ContatoTable();
        cs.setViewportView(t);
        t.setModel(new ItemPedidoTableModel(null));
        t.setColumnModel(new ItemPedidoColumnModel());
        t.addRows(pnlItensPedidos.getList(), false);
        cd.setContentPane(cs);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        // The dialog is modal, so this blocks until the user closes it. The selection is read only
        // after that.
        cd.setVisible(true);
        if (t.getSelectedObjects().size() > 0) {
            int op = DialogsHelper.showQuestion("Deseja excluir os itens selecionados?");
            if (op == 0) {
                // After deleting, the remaining items are renumbered so their sequence numbers
                // stay contiguous, and the panel returns to the first item.
                t.deleteSelectedRowsFromStandardTableModel();
                pnlItensPedidos.setList(t.getObjects());
                new UtilPedido().setarNrSequencial(pnlItensPedidos.getList());
                pnlItensPedidos.first();
                DialogsHelper.showInfo("Itens deletados com sucesso.");
            }

        }
    }

    private void initTblTransferencias() {
        tblTransferencias.setModel(new TransfEstTableModel(null));
        tblTransferencias.setColumnModel(new TransfEstColumnModel());
    }

    /**
     * In percentage mode, the informed value field is filled from the computed value. Otherwise
     * the informed percentage is derived from the informed value, e.g. 20 on 400 gives 5%. The
     * guard leaves the previous percentage in place when either amount is zero.
     */
    private void getTotalizadorDesconto(Double valorDesconto, Double valorDescontoInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbDescontoPercentual.isSelected()) {
            txtVlrDescontoInf.setDouble(valorDescontoInf);
        } else {
            if ((valorDescontoInf > 0) && (valorTotalBrutoInf > 0)) {
                txtPercDescontoInf.setDouble((valorDescontoInf / valorTotalBrutoInf) * 100);
            }
        }
        txtVlrDesconto.setDouble(valorDesconto);
        txtPercDesconto.setDouble((valorDesconto / valorTotalBruto) * 100);
    }

    /**
     * Same rule as the discount totalizer, applied to freight.
     */
    private void getTotalizadorFrete(Double valorFrete, Double valorFreteInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbFretePercentual.isSelected()) {
            txtVlrFreteInf.setDouble(valorFreteInf);
        } else {
            if ((valorFreteInf > 0) && (valorTotalBrutoInf > 0)) {
                txtPercFreteInf.setDouble((valorFreteInf / valorTotalBrutoInf) * 100);
            }
        }
        txtVlrFrete.setDouble(valorFrete);
        txtPercFrete.setDouble((valorFrete / valorTotalBruto) * 100);
    }

    /**
     * Same rule as the discount totalizer, applied to insurance.
     */
    private void getTotalizadorSeguro(Double valorSeguro, Double valorSeguroInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbSeguroPercentual.isSelected()) {
            txtVlrSeguroInf.setDouble(valorSeguroInf);
        } else {
            if ((valorSeguroInf > 0) && (valorTotalBrutoInf > 0)) {
                txtPercSeguroInf.setDouble((valorSeguroInf / valorTotalBrutoInf) * 100);
            }
        }
        txtVlrSeguro.setDouble(valorSeguro);
        txtPercSeguro.setDouble((valorSeguro / valorTotalBruto) * 100);

    }

    /**
     * Same rule as the discount totalizer, applied to accessory expenses.
     */
    private void getTotalizadorDespAcessoria(Double valorDesp, Double valorDespInf, Double valorTotalBruto, Double valorTotalBrutoInf) {
        if (rdbDespAcessPercentual.isSelected()) {
            txtVlrDespAcessoriaInf.setDouble(valorDespInf);
        } else {
            if ((valorDespInf > 0) && (valorTotalBrutoInf > 0)) {
                txtPercDespAcessoriaInf.setDouble((valorDespInf / valorTotalBrutoInf) * 100);
            }
        }
        txtVlrDespAcessoria.setDouble(valorDesp);
        txtPercDespAcessoria.setDouble((valorDesp / valorTotalBruto) * 100);
    }

    /**
     * Saves the order at once through simpleSave, outside the new/edit/confirm flow. The screen is
     * then reloaded from the saved instance.
     */
    private void atualizarObservacao() {
        try {
            Pedido vo = (Pedido) currentObject;
            if (vo == null) {
                DialogsHelper.showInfo("Primeiro, pesquise um pedido.");
                return;
            }
            vo.setObservacao(DialogsHelper.showInputDialog("Informe a observação do pedido", null, vo.getObservacao()));
            currentObject = Service.simpleSave(getDAO(), vo);
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Dados atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Nao foi possível salvar as alterações.");
        }
    }

    private void atualizarCentroEstoque() {
        // Refused while the screen state is 1. Otherwise the change is saved directly, as in the
        // observation update.
        if (this.getCurrentState() != 1) {
            try {
                Pedido vo = (Pedido) currentObject;
                if (vo == null) {
                    DialogsHelper.showInfo("Primeiro, pesquise um pedido.");
                    return;
                }

                // An order whose situation has the cancel-titles flag equal to 1 may not be
                // changed.
                if (vo.getSituacaoPedido().getCancelarTitulos() != null && vo.getSituacaoPedido().getCancelarTitulos().equals((short) 1)) {
                    DialogsHelper.showInfo("Não é permitido a edição de um pedido cancelado!");
                    return;
                }

                // an expedition with an invoice means the order was already billed
                Optional found = vo.getExpedicao() == null ? Optional.empty()
                        : vo.getExpedicao().stream().filter((exp) -> exp.getNotaFiscalPropria() != null).findFirst();
                if ((vo.getExpedicao() == null) || !found.isPresent()) {
                    // A null return from the panel leaves the order unsaved and the screen as it
                    // was.
                    vo = CentroEstoquePedidoPanel.showCentroEstoque(vo);

                    if (vo != null) {
                        currentObject = Service.simpleSave(getDAO(), vo);
                        callCurrentObjectToScreen();
                        DialogsHelper.showInfo("Dados atualizados com sucesso.");
                    }
                } else {
                    DialogsHelper.showInfo("Não é permitido a edição de um pedido que já foi faturado!");
                }

            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo("Nao foi possível salvar as alterações.");
            }
        } else {
            DialogsHelper.showInfo("O estado atual da tela não permite esse tipo de operação!");
        }
    }

    public void bloquearEdicaoPedido() {
        pnlPedido.setEnabled(false);
        pnlOrgaoPublico.setEnabled(false);
        pnlFechamentoPedido.setEnabled(false);
        pnlEntrega.setEnabled(false);
        pnlOutros.setEnabled(false);
        pnlReservaEstoque.setEnabled(false);
        // The items and both observation panels are not plain fields, so they are locked through
        // ContatoManageComponents rather than setEnabled.
        pnlTotalizadores.setReadOnly();
        pnlTotalizadores.setEnabled(false);
        ContatoManageComponents.manageComponentsStateExternal(getPnlItensPedidos(), 0, false, 5);
        ContatoManageComponents.manageComponentsStateExternal(pnlObservacao, 0, false, 5);
        ContatoManageComponents.manageComponentsStateExternal(pnlObservacaoIntFisco, 0, false, 5);
        txtEmpresa.setEnabled(false);
        txtCodPedido.setEnabled(false);
        chkBloqueado.setEnabled(false);
        txtNrSequencial.setEnabled(false);
        txtPercDesconto.setEnabled(false);
        txtPercFrete.setEnabled(false);
        txtPercSeguro.setEnabled(false);
        txtPercDespAcessoria.setEnabled(false);
        txtVlrDesconto.setEnabled(false);
        txtVlrFrete.setEnabled(false);
        txtVlrSeguro.setEnabled(false);
        txtVlrDespAcessoria.setEnabled(false);
        txtBancoCredito.setEnabled(false);
        txtPercComissao.setEnabled(false);
        txtValorComissao.setEnabled(false);
        txtPesoTotal.setEnabled(false);
        txtTotalItens.setEnabled(false);
        txtTotalPedido.setEnabled(false);
        txtTotalPedidoComImpostos.setEnabled(false);
        txtPercBonusRep.setEnabled(false);
        txtVrBonusRep.setEnabled(false);
        txtTotalPedidoSemDesconto.setEnabled(false);
        txtNriItens.setEnabled(false);
        txtQuantidadeTotal.setEnabled(false);
        txtPercDescontoSuframa.setEnabled(false);
        txtVolumeTotal.setEnabled(false);

    }

    private void importarPedidoPlanilha() {

        try {
            Pedido ped = ImportarExcelFrame.showDialog();
            if (ped != null) {
                setCurrentObject(ped);
                this.callCurrentObjectToScreen();
                // The imported order is only placed on screen and the components are switched to
                // the editing state. Nothing is saved until the user confirms.
                ManageComponents.manageComponentsState(this, 1, 1);
            }
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Net item value: the sum of gross minus discount per item, less the Suframa percentage on
     * that sum. For example, 100-10 and 50-0 give 140; at 5% Suframa that becomes 133.
     */
    private Double getValorItens() {

        Double vlrAux = 0.0;
        for (Object o : getPnlItensPedidos().getList()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux = vlrAux + (it.getValorTotalBruto() - it.getValorDesconto());
        }

        Double percDescontoSuframa = txtPercDescontoSuframa.getDouble();
        if (percDescontoSuframa != null && percDescontoSuframa > 0) {
            Double valorSuframa = (vlrAux * percDescontoSuframa) / 100;
            vlrAux -= valorSuframa;
        }
        return vlrAux;
    }

    /**
     * Commission: the sum of (gross - discount) * itemPercent / 100 per item, less the Suframa
     * percentage. For example, 90 at 5% and 50 at 2% give 4.5 + 1 = 5.5; at 5% Suframa that
     * becomes 5.225.
     */
    private Double getValorComissao() {

        Double vlrAux = 0.0;
        for (Object o : getPnlItensPedidos().getList()) {
            ItemPedido it = (ItemPedido) o;
            vlrAux = vlrAux + ((it.getValorTotalBruto() - it.getValorDesconto()) * (it.getPercComissao() / 100));
        }

        Double percDescontoSuframa = txtPercDescontoSuframa.getDouble();
        if (percDescontoSuframa != null && percDescontoSuframa > 0) {
            Double valorSuframa = (vlrAux * percDescontoSuframa) / 100;
            vlrAux -= valorSuframa;
        }
        return vlrAux;
    }

    /**
     * Overall commission percentage against the net item value, e.g. 6.65 on 133 gives 5%. Returns
     * 0 when either amount is not positive, which avoids a division by zero.
     */
    private Double getPercComissao(Double valorComissao) {
        Double valorItens = getValorItens();
        if ((valorComissao > 0) && (valorItens > 0)) {
            return (valorComissao / valorItens) * 100;
        } else {
            return 0.0;
        }
    }

    private void calcularValorValorSemDescontoFinanceiro(List<ItemPedido> itens) {
        Double valorDescFinanc = 0.0;
        Double valorTotal = 0.0;
        Double valorTemp = 0.0;
        for (ItemPedido it : itens) {
            valorTotal = valorTotal + it.getValorTotal();
            valorTemp = 0.0;
            if (it.getValorDescFinanceiro() != null) {
                valorTemp = it.getValorDescFinanceiro() * it.getQuantidadeTotal();
            }
            // The product's discount-table value is used only while the accumulated discount is
            // still 0.0. After that, each item adds its own per-unit financial discount times its
            // quantity, e.g. 2 per unit * 3 gives 6.
            if ((valorDescFinanc == 0.0) && (it.getTabDesFinancProduto() != null)) {
                valorDescFinanc = valorDescFinanc + (it.getTabDesFinancProduto().getValorDesc() * it.getQuantidadeTotal());
            } else {
                valorDescFinanc = valorDescFinanc + valorTemp;
            }
        }
        // The total without the financial discount is the items' total plus the accumulated
        // financial discount.
        txtTotalPedidoSemDesconto.setDouble(valorTotal + valorDescFinanc);
    }

    /**
     * Links every expedition row back to the order before handing over the table's list, so each
     * one refers to the order being saved.
     */
    private List<Expedicao> getExpedicao(Pedido vo) {
        for (Object o : tblExpedicao.getObjects()) {
            Expedicao e = (Expedicao) o;
            e.setPedido(vo);
        }
        return tblExpedicao.getObjects();
    }

    /**
     * Returns a single expedition without an invoice, or null when there is none or the list is
     * null or empty. When several lack an invoice, the user picks one.
     */
    private Expedicao getExpedicaoNaoFaturada(Pedido pedido) {
        if ((pedido.getExpedicao() != null)) {
            if (pedido.getExpedicao().isEmpty() == false) {
                if (pedido.getExpedicao().size() == 1 && pedido.getExpedicao().get(0).getNotaFiscalPropria() == null) {
                    return pedido.getExpedicao().get(0);
                } else {
                    List expedicoesNaoFaturadas = new ArrayList();
                    for (Expedicao e : pedido.getExpedicao()) {
                        if (e.getNotaFiscalPropria() == null) {
                            expedicoesNaoFaturadas.add(e);

                        }
                    }
                    if (expedicoesNaoFaturadas.size() == 1) {
                        return (Expedicao) expedicoesNaoFaturadas.get(0);
                    } else if (expedicoesNaoFaturadas.size() > 1) {
                        return SelecionarExpedicaoPanel.showExpedicoes(expedicoesNaoFaturadas);
                    } else {
                        return null;
                    }
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    private void initTblExpedicao() {
        tblExpedicao.setModel(new ExpedicaoPedidoTableModel(null));
        tblExpedicao.setColumnModel(new ExpedicaoPedidoColumnModel());
        tblExpedicao.setReadOnly();
    }

    /**
     * Only the first expedition is inspected. The order counts as partially billed exactly when
     * that one has its own invoice, and a null order gives false.
     */
    private boolean pedidoFaturadoParcialmente(Pedido p) {
        if (p != null) {
            if (p.getExpedicao() != null && !p.getExpedicao().isEmpty()) {
                NotaFiscalPropria n = p.getExpedicao().get(0).getNotaFiscalPropria();
                if (n != null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
