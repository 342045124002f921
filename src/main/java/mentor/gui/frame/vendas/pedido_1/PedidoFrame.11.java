package mentor.gui.frame.vendas.pedido_1;
import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.InfPagamentoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.InfPagamentoPedidoTableModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;

import org.apache.log4j.Logger;

public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {

    private static final Logger logger = Logger.getLogger(PedidoFrame.class);

    private ContatoCheckBox chcReservarEstoque;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbUFEmbarque;
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private EnderecoFrame pnlEnderecoEntrega;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlTransportador;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblTitulosGerados;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevisaoFaturamento;
    private ContatoDateTextField txtDataSaida;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoDoubleTextField txtPercDescontoSuframa;

    /**
     * Checks the current Pedido field by field in a fixed order and stops at the first failure,
     * showing its message and usually focusing the field involved. It returns true only when every
     * check passes. validarPessoaTitulo turns the check on the title holders of the generated
     * titles on or off.
     */
    private boolean isValidBeforeSave(boolean validarPessoaTitulo) {
        boolean retValue = true;

        Pedido vo = (Pedido) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataPrevisaoSaida());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Saida é Obrigatório!");
            getTxtDataSaida().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataPrevisaoFat());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Previsão de Faturamento é Obrigatório!");
            txtDataPrevisaoFaturamento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }

        if (vo.getUnidadeFatCliente() == null) {
            ContatoDialogsHelper.showError("Campo Cliente é Obrigatório!");
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Representante é Obrigatório!");
            pnlRepresentante.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTransportador());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Transportador é Obrigatório!");
            pnlTransportador.requestFocus();
            return false;
        }

        // The carrier's praca must contain the client's UF. This reads the client's address, so it
        // must stay after the client null check at the top.
        if (vo.getTransportador() != null && !vo.getTransportador().getPraca().contains(vo.getUnidadeFatCliente().getEndereco().getCidade().getUf())) {
            DialogsHelper.showError("O transportador informado não atende a UF do cliente.");
            pnlTransportador.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getTipoFrete());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Tipo de Frete é Obrigatório!");
            getCmbTipoFrete().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getSituacaoPedido());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Situação do Pedido é Obrigatório!");
            getCmbSituacaoPedido().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Representante é Obrigatório!");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMeioPagamento());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Meio de pagamento é Obrigatório!");
            cmbMeioPagamento.requestFocus();
            return false;

        }

        retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Condições de Pagamento é Obrigatório!");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }

        // When the payment condition has condMutante set to 1, the number of installments must be
        // typed in. Only the presence of text is checked here, not its value.
        if ((vo.getCondicoesPagamento().getCondMutante() != null) && (vo.getCondicoesPagamento().getCondMutante().shortValue() == (short) 1)) {
            retValue = TextValidation.validateRequired(txtParcelas.getText());
            if (retValue == false) {
                ContatoDialogsHelper.showError("Informe o número de parcelas!");
                txtParcelas.requestFocus();
                return false;
            }
        }

        // UF Embarque and Local Embarque must be filled together or left empty together. A Local
        // made only of spaces counts as empty.
        if ((vo.getUfEmbarque() != null) && ((vo.getLocalEmbarque() == null) || (vo.getLocalEmbarque().trim().length() <= 0))) {
            ContatoDialogsHelper.showError("Informe o Local de Embarque de Exportação, caso a UF Embarque esteja preenchida!");
            cmbUFEmbarque.requestFocus();
            return false;
        }

        if ((vo.getUfEmbarque() == null) && ((vo.getLocalEmbarque() != null) && (vo.getLocalEmbarque().trim().length() > 0))) {
            ContatoDialogsHelper.showError("Informe a UF de Embarque de Exportação, caso o Local de  Embarque esteja preenchido!");
            cmbUFEmbarque.requestFocus();
            return false;
        }

        // Clients whose UF sigla is "EX" only get a warning here. A missing shipping UF or place
        // does not block the save.
        if ((vo.getUnidadeFatCliente().getEndereco().getCidade().getUf().getSigla().equalsIgnoreCase("EX")) && ((vo.getUfEmbarque() == null) || (vo.getLocalEmbarque() == null) || (vo.getLocalEmbarque().trim().length() <= 0))) {
            ContatoDialogsHelper.showInfo("Verifique o Local de Embarque e UF de Embarque quando o cliente é do exterior.");
        }

        // The order discount may equal the user's maximum but not exceed it. For example, with a
        // limit of 10.0, 10.0 passes and 10.0001 fails.
        retValue = (vo.getPercDesconto() <= StaticObjects.getUsuario().getPercDescontoPedido());
        if (retValue == false) {
            ContatoDialogsHelper.showError("O percentual de desconto calculado ("
                    + ContatoFormatUtil.formataNumero(vo.getPercDesconto(), 4) + "%) é maior que o percentual máximo concedido ao usuário ("
                    + ContatoFormatUtil.formataNumero(StaticObjects.getUsuario().getPercDescontoPedido(), 4) + "%). ");
            return false;
        }

        retValue = ((vo.getItemPedido() != null) && (vo.getItemPedido().size() > 0));
        if (retValue == false) {
            ContatoDialogsHelper.showError("Item é Obrigatório!");
            return false;
        }

        // The financial discount must be set and below 100. Exactly 100.0 is rejected, but this
        // check does not reject negative values.
        retValue = ((vo.getPercDescFinanceiro() != null) && (vo.getPercDescFinanceiro() < 100.0));
        if (retValue == false) {
            ContatoDialogsHelper.showError("Percentual de Desconto financeiro inválido!");
            txtPercDescFinanceiroInf.requestFocus();
            return false;
        }

        // A minimum sale value that is null or zero turns this check off. A total equal to the
        // minimum passes: with a minimum of 500, a total of 500 is accepted and 499.99 fails.
        if ( (vo.getCondicoesPagamento() != null) && (vo.getCondicoesPagamento().getValorMinimoVenda() != null) ) {
            if (vo.getCondicoesPagamento().getValorMinimoVenda() > 0) {
                if (vo.getCondicoesPagamento().getValorMinimoVenda() > vo.getValorTotal()) {
                    DialogsHelper.showError("O valor da venda é menor que o valor minimo para a condição de pagamento selecionada.");
                    return false;
                }
            }
        }

        retValue = verificaPedido();
        if (retValue == false) {
            return false;
        }

        // Only when informarLocalEntrega is 1 does the delivery address panel validate itself. Its
        // result is returned as is.
        if ((vo.getInformarLocalEntrega() != null) && (vo.getInformarLocalEntrega().shortValue() == (short) 1)) {
            retValue = pnlEnderecoEntrega.isValidBeforeSave();
            if (retValue == false) {
                return retValue;
            }
        }

        if (!validarItens(vo)) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMoeda());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Moeda do Pedido!");
            cmbMoeda.requestFocus();
            return false;
        }

        // Compares currency identifiers, so the null check on the order currency just above must
        // come first.
        if ( (vo.getCotacaoMoeda() != null) && (vo.getCotacaoMoeda().getMoeda().getIdentificador().equals(vo.getMoeda().getIdentificador()) == false) ) {
            DialogsHelper.showError("A moeda da cotação informada deve ser a mesma da moeda do pedido!");
            cmbMoeda.requestFocus();
            return false;
        }


        if (validarPessoaTitulo && !isValidPessoaTitulo(vo)) {
            DialogsHelper.showError("Existem títulos que a pessoa do titulo está diferente do cliente! Favor prever os títulos novamente!");
            tblTitulosGerados.requestFocus();
            return false;
        }


        // This runs last, so it sees an order that already passed every other check. Its
        // ExceptionService message is shown as info and blocks the save.
        try {
            SubLogPedidoFrame.novoLogPedidosAvaliarObrigSituacao(vo, vo.getSituacaoPedido());
        } catch (ExceptionService ex) {
            DialogsHelper.showInfo(ex.getMessage());
            return false;
        }

        return true;
    }



    /**
     * Allowed only in screen state 0. Loads the orders linked to the chosen Rota Cliente Pedido,
     * skipping null links and links without an order.
     */
    private void findPedidoPorRotaCliente() {
        if (getCurrentState() == 0) {
            RotaClientePedido rotaClientePed = ((RotaClientePedido) finder(DAOFactory.getInstance().getDAORotaClientePedido()));
            List<Pedido> listPedidos = new ArrayList<Pedido>();

            if (rotaClientePed != null) {

                for (RotaClientePedidoPedido rota : rotaClientePed.getRotaClientePedidoPedido()) {
                    if ((rota != null) && (rota.getPedido() != null)) {
                        listPedidos.add(rota.getPedido());
                    }
                }

                if (!listPedidos.isEmpty()) {
                    setList(listPedidos);
                    first();
                    currentObjectToScreen();
                } else {
                    // With no orders, the list is emptied before the screen is refreshed and
                    // cleared, so the previously shown order does not stay on screen.
                    setList(new ArrayList<Pedido>());
                    currentObjectToScreen();
                    clearScreen();
                    DialogsHelper.showError("A Rota Cliente Pedido não possui nenhum Pedido!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Título para pesquisa!");
            }

        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Returns null when the service call fails, after the error is shown. Callers must tell null
     * apart from an empty list.
     */
    private List findPedidosNaoFaturados(UnidadeFatCliente unidadeFatCliente) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("unidadeFatCliente", unidadeFatCliente);
            List aux = (List) ServiceFactory.getServicePedido().execute(r, "findPedidosNaoFaturadosCliente");
            return aux;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao consultar Pedidos não Faturados.\n" + ex.getMessage());
        }
        return null;
    }


    /**
     * Calls the condition change handler again after enabling the fields, so anything that depends
     * on the selected condition is refreshed.
     */
    public void habilitarCondicoesPagamento() {
        txtParcelas.setEnabled(true);
        cmbCondicoesPagamento.setEnabled(true);
        cmbCondicoesPagamentoItemStateChanged();
    }

    public void habilitarDataPrevSaidaFat() {
        txtDataPrevisaoFaturamento.setEnabled(true);
        txtDataSaida.setEnabled(true);
    }

    /**
     * Does nothing unless the checkbox is selected. When no reserve stock center is configured,
     * the box is unchecked so that no reservation is left without a center.
     */
    private void carregarCentroEstoqueReserva() {
        if (chcReservarEstoque.isSelected()) {
            if (StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva() != null) {
                pnlCentroEstoqueReserva.setCurrentObject(StaticObjects.getOpcoesFaturamento().getCentroEstoqueReserva());
                pnlCentroEstoqueReserva.currentObjectToScreen();
            } else {
                DialogsHelper.showError("Primeiro cadastre o Centro de Estoque Reserva no cadastro das Opções de Faturamento!");
                chcReservarEstoque.setSelected(false);
            }
        }
    }

    /**
     * Recalculates the commission of every item of the orders picked in the finder, then saves
     * them all in one service call. The work runs in a wait thread. listPedidos is read inside the
     * anonymous class, so it must stay effectively final.
     */
    private void recalcularComissaoRepresentante() {
        List<Pedido> listPedidos = (List<Pedido>) finderLista(CoreDAOFactory.getInstance().getDAOPedido());
        if ((listPedidos != null) && (!listPedidos.isEmpty())) {
            ExecuteWithWait e = new ExecuteWithWait() {

                @Override
                public void execute() {
                    for (Pedido vo : listPedidos) {
                        for (ItemPedido itemPedido : (List<ItemPedido>) vo.getItemPedido()) {
                            try {
                                ComissaoItemPedido ret = UtilValoresProdutoTabPrecos.avaliarCalcPercComissao(
                                        vo.getCondicoesPagamento(),
                                        vo.getCondPagMut(),
                                        vo.getMoeda(),
                                        vo.getDataEmissao(),
                                        vo.getTipoFrete(),
                                        vo.getUnidadeFatCliente(),
                                        vo.getRepresentante(),
                                        itemPedido.getProduto(),
                                        itemPedido.getValorUnitario(),
                                        itemPedido.getValorMinimo(),
                                        itemPedido.getValorMaximo(),
                                        itemPedido.getPercComissao(),
                                        itemPedido.getPercDesconto(),
                                        vo.getNaturezaOperacao()
                                );
                                itemPedido.setPercComissao(ret.getPercComissao());
                                itemPedido.setFormTabDinCalcComissao(ret.getAvaliadorExpFormulasCalComissao());
                            } catch (ExceptionService ex) {
                                logger.error(ex.getCause(), ex);
                                DialogsHelper.showError("Erro ao recalcular Comissão do Representante.\n" + ex.getMessage());
                            }
                        }
                    }

                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("pedidos", listPedidos);
                    cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                    try {
                        Boolean flag = (Boolean) ServiceFactory.getServiceApuracaoComissaoRep().execute(cq, "salvarRecalcPedidosComissao");
                        // Only on success does the screen switch to the recalculated orders.
                        if (flag) {
                            DialogsHelper.showInfo("Pedidos atualizados com sucesso.");
                            PedidoFrame.this.setList(listPedidos);
                            PedidoFrame.this.first();
                            PedidoFrame.this.currentObjectToScreen();
                        } else {
                            DialogsHelper.showError("Erro ao atualizar e salvar os pedidos.");
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao salvar os pedidos." + ex.getMessage());
                    }

                }
            };
            ThreadExecuteWithWait.execute(e, "Recalculando Comissão Representante...!");
        }
    }

    /**
     * When the condition or its payment method is null, the combo keeps its previous selection.
     */
    private void setMeioPagamento(final CondicoesPagamento cp) {
        if ((cp != null) && (cp.getMeioPagamento() != null)) {
            cmbMeioPagamento.setSelectedItem(cp.getMeioPagamento());
        }
    }

    /**
     * Every edit fires a full data change, so all rows are redrawn and not only the edited cell.
     */
    private void initTableInfPagamentoNfPropria() {
        tblInfPagamento.setModel(new InfPagamentoPedidoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ((StandardTableModel) tblInfPagamento.getModel()).fireTableDataChanged();
            }
        });
        tblInfPagamento.setColumnModel(new InfPagamentoPedidoColumnModel());
        tblInfPagamento.setReadWrite();

        tblInfPagamento.getSelectionModel()
                .addListSelectionListener(new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent e) {
                        // Selecting a payment row fills the titles table with that payment's
                        // titles. Having no selection clears it.
                        int index = tblInfPagamento.getSelectedRow();
                        if (index > -1) {
                            InfPagamentoPedido inf = (InfPagamentoPedido) tblInfPagamento.getSelectedObject();
                            List dados = inf.getTitulos();
                            tblTitulosGerados.addRows(dados, false);
                        } else {
                            tblTitulosGerados.clear();
                        }
                    }
                });
        // Column 6 holds the search button. The table model itself is the button listener, so the
        // model must keep implementing ContatoButtonColumnListener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblInfPagamento, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblInfPagamento.getModel());
    }

    private void adicionarPagamento() {
        InfPagamentoPedido inf = new InfPagamentoPedido();
        tblInfPagamento.addRow(inf);
    }

    private void excluirPagamento() {
        tblInfPagamento.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Adds a default payment row only when the table is empty. The method comes from the selected
     * condition, which also syncs the combo, or else from the financial options. Nothing is added
     * when neither supplies one.
     */
    private void criarMeioPagamentoPadrao() {
        if ((tblInfPagamento.getObjects() != null) && (tblInfPagamento.getObjects().size() > 0)) {
            return;
        }
        MeioPagamento meioPagamento = null;

        CondicoesPagamento c = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();

        if ((c != null) && (c.getMeioPagamento() != null)) {
            meioPagamento = c.getMeioPagamento();
            cmbMeioPagamento.setSelectedItem(c.getMeioPagamento());
        } else {
            meioPagamento = StaticObjects.getOpcaoFinanceira().getMeioPagamento();
        }

        if (meioPagamento != null) {
            InfPagamentoPedido i = new InfPagamentoPedido();
            i.setMeioPagamento(meioPagamento);
            // The NFe payment type is copied from the chosen method so the new row is complete
            // without user input.
            i.setTipoPagamentoNFe(meioPagamento.getTipoPagamentoNFe());

            List inf = new ArrayList<InfPagamentoPedido>();
            inf.add(i);

            tblInfPagamento.addRows(inf, false);
        }
    }

    /**
     * Opens the discount panel for the current order, unless the screen is in state 1. Cancelled
     * orders, invoiced orders and orders whose situation blocks them are refused before the panel
     * opens.
     */
    private void aplicarDesconto() {
        if (getCurrentState() != 1) {
            Pedido p = (Pedido) currentObject;

            if ((p != null) && (p.getSituacaoPedido().getCancelarTitulos() != null) && (p.getSituacaoPedido().getCancelarTitulos().equals((short) 1))) {
                DialogsHelper.showError("Não é permitido a edição de um pedido cancelado!");
                return;
            }

            // Only the first shipment is checked for an own invoice.
            if ((p != null) && (p.getExpedicao() != null) && (!p.getExpedicao().isEmpty())) {
                Expedicao expedicao = (Expedicao) p.getExpedicao().get(0);
                if (expedicao.getNotaFiscalPropria() != null) {
                    DialogsHelper.showError("Não é permitido a edição de um pedido que já foi faturado!");
                    return;
                }
            }

            if ((p != null) && (p.getSituacaoPedido().getBloqueioPedidoPorSituacao().equals((short) 1))) {
                DialogsHelper.showError("Não é permitido a edição de um pedido com a situação do pedido: "
                        + p.getSituacaoPedido().getDescricao() + " !");
                return;
            }

            // A null result leaves the order untouched. Otherwise the returned order replaces the
            // current one and is confirmed and redisplayed in a wait thread.
            p = AtualizarVrUnitarioDescontoPanel.showPedido(p, txtPercDescontoSuframa.getDouble());
            if (p != null) {
                final Pedido pedidoNew = p;

                ExecuteWithWait ew = new ExecuteWithWait() {

                    @Override
                    public void execute() {
                        try {
                            PedidoFrame.this.currentObject = pedidoNew;
                            PedidoFrame.this.confirmAction();
                            PedidoFrame.this.callCurrentObjectToScreen();
                            DialogsHelper.showInfo("Dados atualizados com sucesso.");
                        } catch (ExceptionService ex) {
                            logger.error(ex.getMessage());
                            DialogsHelper.showError("Erro ao atualizar dados do Pedido! \n" + ex.getMessage());
                        }
                    }
                };
                ThreadExecuteWithWait.execute(ew, "Atualizando o Pedido...");
            }
        } else {
            DialogsHelper.showError("O estado atual da tela nao permite esse tipo de operação");
        }
    }

}
