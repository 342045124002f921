package mentor.gui.frame.vendas.pedido_1;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.TipoFrete;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import javax.swing.event.CaretListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.utilities.CoreUtilityFactory;

public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {

    private ItemPedidoFrame pnlItensPedidos = new ItemPedidoFrame();
    private ObservacaoFaturamentoPedidoFrame pnlObservacao = new ObservacaoFaturamentoPedidoFrame();
    private final static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(PedidoFrame.class);
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoComboBox cmbTipoFrete;
    private ContatoPanel pnlFechamento;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlTransportadorRedespacho;
    private UnidadeFatClienteSearchFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoDoubleTextField txtBancoCredito;
    private ContatoDateTextField txtDataSaida;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNumPedido;
    private ContatoTextComponent txtObservacao;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoria;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtTotalItens;
    private ContatoDoubleTextField txtTotalPedido;
    private ContatoDoubleTextField txtTotalPedidoComImpostos;
    private ContatoDoubleTextField txtValorComissao;
    private ContatoDoubleTextField txtVlrDesconto;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoria;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFrete;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguro;
    private ContatoDoubleTextField txtVlrSeguroInf;

    /**
     * Returns false only when a pedido with the same client number already exists for this client
     * and the user declines to continue. In that case the client is cleared. No client or an empty
     * number skips the check and returns true.
     */
    private boolean verificaPedido() {
        if (pnlUnidadeFatCliente.getCurrentObject() != null) {
            if (getTxtNumPedido().getText() != null && getTxtNumPedido().getText().length() > 0) {
                try {
                    BaseCriteria b = BaseCriteria.create(getDAO().getVOClass());
                    b.and().equal("nrPedidoCliente", getTxtNumPedido().getText());
                    b.and().equal("unidadeFatCliente", pnlUnidadeFatCliente.getCurrentObject());
                    // When editing a saved pedido, the current identifier is excluded so the
                    // record does not match itself as a duplicate.
                    if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
                        b.and().notEqual("identificador", txtIdentificador.getLong());
                    }
                    Object ret = Service.executeSearchUniqueResult(b);
                    if (ret != null) {
                        // Any answer other than the first option (0) is treated as a refusal.
                        int op = ContatoDialogsHelper.showQuestion("Já existe um Pedido cadastrado para esse Cliente com esse mesmo Número, deseja continuar?");
                        if (op != 0) {
                            pnlUnidadeFatCliente.setCurrentObject(null);
                            pnlUnidadeFatCliente.clearScreen();
                            return false;
                        }
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showQuestionNotFocusable("Erro ao validar o número do pedido do cliente. Verifiqe manualmente.");
                }
                // The number is stored even when the search failed or the user accepted a
                // duplicate, so a search error never blocks entry.
                setNrPedido(getTxtNumPedido().getText());
            }
        }
        return true;
    }

    public ItemPedidoFrame getPnlItensPedidos() {
        return pnlItensPedidos;
    }

    public ObservacaoFaturamentoPedidoFrame getPnlObservacao() {
        return pnlObservacao;
    }

    public ContatoPanel getPnlTitulos() {
        return pnlFechamento;
    }

    public ContatoDateTextField getTxtDataSaida() {
        return txtDataSaida;
    }

    public ContatoTextField getTxtNumPedido() {
        return txtNumPedido;
    }

    /**
     * Copies the pedido's freight, discount, insurance and accessory-expense fields into the
     * screen. The Suframa discount is recalculated last, after the totals are filled in.
     */
    private void exibirPercentuais(Pedido vo) {
        this.chcDestacarDesconto.setSelectedFlag(vo.getDestacarDesconto());
        this.chcDestacarSeguro.setSelectedFlag(vo.getDestacarSeguro());
        this.chcDestacarFrete.setSelectedFlag(vo.getDestacarFrete());
        this.chcDestacarDespAcessoria.setSelectedFlag(vo.getDestacarDespAcessoria());
        this.txtPercDescFinanceiroInf.setDouble(vo.getPercDescFinanceiro());
        this.txtPercFreteInf.setDouble(vo.getPercFreteInf());
        this.txtVlrFreteInf.setDouble(vo.getValorFreteInf());
        this.txtPercDescontoInf.setDouble(vo.getPercDescontoInf());
        this.txtVlrDescontoInf.setDouble(vo.getValorDescontoInf());
        this.txtVlrDespAcessoriaInf.setDouble(vo.getValorDespAcessoriaInf());
        this.txtPercDespAcessoriaInf.setDouble(vo.getPercDespAcessoriaInf());
        this.txtPercSeguroInf.setDouble(vo.getPercSeguroInf());
        this.txtVlrSeguroInf.setDouble(vo.getValorSeguroInf());
        this.txtPercFrete.setDouble(vo.getPercFrete());
        this.txtVlrFrete.setDouble(vo.getValorFrete());
        this.txtPercDesconto.setDouble(vo.getPercDesconto());
        this.txtVlrDesconto.setDouble(vo.getValorDesconto());
        this.txtVlrDespAcessoria.setDouble(vo.getValorDespAcessoria());
        this.txtPercDespAcessoria.setDouble(vo.getPercDespAcessoria());
        this.txtPercSeguro.setDouble(vo.getPercSeguro());
        this.txtVlrSeguro.setDouble(vo.getValorSeguro());
        // A type code of 0 selects the percentage option. Null or any other value selects the
        // value option. The same rule applies to the three blocks below.
        if ((vo.getTipoDesconto() != null) && (vo.getTipoDesconto() == 0)) {
            this.rdbDescontoPercentual.setSelected(true);
        } else {
            this.rdbDescontoValor.setSelected(true);
        }
        if ((vo.getTipoFreteInf() != null) && (vo.getTipoFreteInf() == 0)) {
            this.rdbFretePercentual.setSelected(true);
        } else {
            this.rdbFreteValor.setSelected(true);
        }
        if ((vo.getTipoSeguroInf() != null) && (vo.getTipoSeguroInf() == 0)) {
            this.rdbSeguroPercentual.setSelected(true);
        } else {
            this.rdbSeguroValor.setSelected(true);
        }
        if ((vo.getTipoDespAcessInf() != null) && (vo.getTipoDespAcessInf() == 0)) {
            this.rdbDespAcessPercentual.setSelected(true);
        } else {
            this.rdbDespAcessValor.setSelected(true);
        }
        txtTotalItens.setDouble(vo.getValorTotalBruto());
        txtTotalPedido.setDouble(vo.getValorTotal());
        txtTotalPedidoComImpostos.setDouble(vo.getValorTotalComImpostos());
        txtBancoCredito.setDouble(vo.getValorBancoCredito());
        txtValorComissao.setDouble(vo.getTotalComissao());
        txtPercComissao.setDouble(vo.getPercComissao());
        txtPesoTotal.setDouble(vo.getPesoTotal());
        calcularPercDescontoSuframa();
    }

    /**
     * Builds a pedido from the screen and checks the requirements in order: client, transporter,
     * payment terms and at least one item. The first missing one stops the calculation.
     */
    private void btnCalcularFreteActionPerformed() {
        Pedido p = getScreenToCurrentPedido();
        if (p.getUnidadeFatCliente() == null) {
            DialogsHelper.showError("Primeiro, informe o cliente.");
            return;
        }
        if (p.getTransportador() == null) {
            DialogsHelper.showError("Primeiro, informe o transportador.");
            return;
        }
        if (p.getCondicoesPagamento() == null) {
            DialogsHelper.showError("Primeiro, informe as Condiçoes de Pagamento.");
            return;
        }
        if (p.getItemPedido() == null || p.getItemPedido().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Itens do Pedido.");
            return;
        }

        try {
            new CalculoFreteUtilities().calcularFrete(p);
            // The calculation writes its results into p. Only the informed freight fields and the
            // two totals are copied back to the screen.
            txtVlrFreteInf.setDouble(p.getValorFrete());
            txtPercFreteInf.setDouble(p.getPercFrete());
            txtTotalPedido.setDouble(p.getValorTotal());
            txtTotalPedidoComImpostos.setDouble(p.getValorTotalComImpostos());
        } catch (CalculoFreteException ex) {
            // A freight calculation failure is logged and shown, and the screen keeps its previous
            // freight values.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Merges observations from the fiscal model, the freight type, the redispatch carrier and the
     * delivery address into the pedido's list. Existing entries are never removed. An
     * ObsFaturamento already linked, compared with equals, is not added again.
     */
    public void atualizarObservacoes() {
        List obsPedido = getPnlObservacao().getList();
        HashSet observacoesModFiscal = getObservacoesModFiscal();

        if (cmbTipoFrete.getSelectedItem() != null) {
            TipoFrete tp = (TipoFrete) cmbTipoFrete.getSelectedItem();
            if (tp.getObservacoes() != null) {
                observacoesModFiscal.addAll(tp.getObservacoes());
            }
        }

        if (pnlTransportadorRedespacho.getCurrentObject() != null) {
            if (StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho() != null) {
                observacoesModFiscal.add(StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho());
            }
        }

        // The delivery-address observation is added only while the checkbox is selected.
        // Unchecking it does not remove an entry that was added earlier.
        if (chcInfEnderecoEntrega.isSelected() && StaticObjects.getOpcoesFaturamento().getObsFaturamentoEndEntrega() != null) {
            observacoesModFiscal.add(StaticObjects.getOpcoesFaturamento().getObsFaturamentoEndEntrega());
        }

        if (obsPedido == null) {
            obsPedido = new ArrayList();
        }

        for (Object o : observacoesModFiscal) {
            ObsFaturamento obs = (ObsFaturamento) o;
            boolean achou = false;
            for (Object ob : obsPedido) {
                ObservacaoPedidoFaturamento obo = (ObservacaoPedidoFaturamento) ob;
                if (obo.getObservacaoFaturamento().equals(obs)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                ObservacaoPedidoFaturamento bo = new ObservacaoPedidoFaturamento();
                bo.setObservacaoFaturamento(obs);
                bo.setObservacao(obs.getObservacao());
                obsPedido.add(bo);
            }
        }

        // The current object is cleared before the list is replaced so the panel does not keep
        // editing an entry from the old list.
        getPnlObservacao().setCurrentObject(null);
        getPnlObservacao().setList(obsPedido);
        getPnlObservacao().first();
    }

    /**
     * The ids here must match the ones processOption dispatches on. Id 8 is not offered.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        // Invoicing from this screen is offered only when the invoicing type is 0.
        if ((StaticObjects.getOpcoesFaturamento() != null) && (StaticObjects.getOpcoesFaturamento().getTipoFaturamento() == 0)) {
            options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Faturar Pedidos"));
        }
        if (MenuDispatcher.canAcess(RelacionamentoPessoaFrame.class)) {
            options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Visualizar estatísticas do Cliente"));
        }
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Atualizar Observação"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Atualizar Centro de Estoque"));
        options.add(OptionMenu.newInstance().setIdOption(4).setTexto("Importar Pedido Planilha"));
        options.add(OptionMenu.newInstance().setIdOption(5).setTexto("Desvincular Pedido Bonificação"));
        options.add(OptionMenu.newInstance().setIdOption(6).setTexto("Pesquisar Pedidos Representante Logado"));
        options.add(OptionMenu.newInstance().setIdOption(7).setTexto("Atualizar Comissão"));
        options.add(OptionMenu.newInstance().setIdOption(9).setTexto("Desvincular Pedido"));
        options.add(OptionMenu.newInstance().setIdOption(10).setTexto("Recalcular Pedido"));
        options.add(OptionMenu.newInstance().setIdOption(11).setTexto("Pesquisar P/ Rota Cliente Ped."));
        options.add(OptionMenu.newInstance().setIdOption(12).setTexto("Recalcular Comissao Representante"));
        // Discount-on-discount is offered only when the flag is exactly the short value 1. Null or
        // any other value hides it.
        if (StaticObjects.getOpcoesFaturamento().getLiberarOpcaoDescontoSobreDescontoPedido() != null
                && StaticObjects.getOpcoesFaturamento().getLiberarOpcaoDescontoSobreDescontoPedido().equals((short) 1)) {
            options.add(OptionMenu.newInstance().setIdOption(13).setTexto("Aplicar desconto sobre desconto"));
        }
        return options;
    }

    /**
     * Dispatches on the ids built in getOptions. An id with no branch does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            goToFatPedido();
        } else if (option.getIdOption() == 1) {
            goToMarketing();
        } else if (option.getIdOption() == 2) {
            atualizarObservacao();
        } else if (option.getIdOption() == 3) {
            atualizarCentroEstoque();
        } else if (option.getIdOption() == 4) {
            importarPedidoPlanilha();
        } else if (option.getIdOption() == 5) {
            desvincularPedidoBonificacao();
        } else if (option.getIdOption() == 6) {
            pesquisarPedidosPorUsuarioLogado();
        } else if (option.getIdOption() == 7) {
            atualizarComissao();
        } else if (option.getIdOption() == 9) {
            desvincularPedido();
        } else if (option.getIdOption() == 10) {
            recalcularPedido();
        } else if (option.getIdOption() == 11) {
            findPedidoPorRotaCliente();
        } else if (option.getIdOption() == 12) {
            recalcularComissaoRepresentante();
        } else if (option.getIdOption() == 12) {
            recalcularComissaoRepresentante();
        } else if (option.getIdOption() == 13) {
            aplicarDesconto();
        }
    }

    /**
     * Metodo chamado quando clica no menu indo para a tela de faturamento de
     * pedido.
     */
    private void goToFatPedido() {
        // A unified pedido cannot be invoiced, edited or deleted, so the flow stops before
        // anything is generated.
        Pedido p = (Pedido) currentObject;
        if (p != null && p.getUnificacaoPedido() != null) {
            DialogsHelper.showError("Esse pedido já foi unificado, não se pode faturar, alterar ou excluir um pedido unificado!");
            return;
        }
        try {
            if (verificaSituacaoPedido(p)) {
                Expedicao expedicao = getExpedicaoNaoFaturada(p);
                // The object returned by invoicing replaces the current object, so the screen
                // shows its updated state.
                currentObject = FaturamentoNFeUtilities.faturarEnviarPedidoAbrirTelaLote(p, expedicao);
                callCurrentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao gerar a nota fiscal.\n" + ex.getMessage());
            // After a failure, the pedido is reloaded by its identifier. The screen then shows the
            // stored state instead of an object the failed attempt may have changed.
            try {
                setCurrentObject(Service.simpleFindByPrimaryKey(getDAO(), p.getIdentificador()));
                callCurrentObjectToScreen();
            } catch (ExceptionService ex1) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Metodo chamado no menu para ir para acao de visualizar estatisticas do
     * Cliente pedido.
     */
    private void goToMarketing() {
        Pedido p = (Pedido) currentObject;
        if (getUnidadeFatCliente() != null) {
            MenuDispatcher.processLinkGoToResource(LinkClass.newInstance(RelacionamentoPessoaFrame.class).setIdLink(0).setState(2).setTexto("Visualizar estatísticas do Cliente."));
            RelacionamentoPessoaFrame r = (RelacionamentoPessoaFrame) MainFrame.getInstance().getBodyPanel().getContent();
            initializeObject(DAOFactory.getInstance().getPessoaDAO(), getUnidadeFatCliente().getCliente().getPessoa(), 1);
            r.pessoaToScreen(getUnidadeFatCliente().getCliente().getPessoa());
        } else {
            DialogsHelper.showError("Primeiro selecione um Cliente.");
        }

    }

    /**
     * The item panel is enabled only when client, payment terms, freight type and representative
     * are all set and the screen is editable (observation field enabled). Otherwise its state is
     * left unchanged, not disabled.
     */
    private void enableItensPedido() {
        if ((this.getUnidadeFatCliente() != null)
                && (this.cmbCondicoesPagamento.getSelectedItem() != null)
                && (this.cmbTipoFrete.getSelectedItem() != null)
                && (this.pnlRepresentante.getCurrentObject() != null)
                && (this.txtObservacao.isEnabled())) {
            ContatoManageComponents.manageComponentsStateExternal(this.getPnlItensPedidos(), 0, false, 0);
        }
    }

    public ContatoComboBox getCmbSituacaoPedido() {
        return cmbSituacaoPedido;
    }

    public void setCmbSituacaoPedido(ContatoComboBox cmbSituacaoPedido) {
        this.cmbSituacaoPedido = cmbSituacaoPedido;
    }

    //verifica natureza, destina, uf destino, cnpj, expecficacao, cateoria, inf tspu suframa, nr empresa
    private void verificaModeloFiscalItens() {
        // Only items with condition type 0 get their fiscal model looked up again, and only when a
        // client is selected.
        for (Object o : pnlItensPedidos.getList()) {
            ItemPedido i = (ItemPedido) o;
            if (i.getTipoCondicao() == 0) {
                if (getUnidadeFatCliente() != null) {
                    try {
                        // The model is cleared first and set only when exactly one match is found.
                        // Zero or several matches leave the item without a fiscal model.
                        i.setModeloFiscal(null);
                        List lista = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem(),
                                i.getProduto(), getUnidadeFatCliente().getEndereco().getCidade().getUf(), getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj(),
                                getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getInscEst(), getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                                getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                        if (lista.size() == 1) {
                            i.setModeloFiscal((ModeloFiscal) lista.get(0));
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError(ex.getMessage());
                    } catch (ExceptionModeloFiscalNotFound ex) {
                        logger.error(ex.getClass(), ex);
                    }
                }
            }
        }
        // Moves the panel back to the first item so it displays the updated models.
        pnlItensPedidos.first();
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {

        // The setters below act on the passed object itself, before cloneEntity runs. Dates become
        // now, and expeditions and transfers start empty. Quotation, release, code and payment
        // information are not carried over.
        Pedido vo = (Pedido) (toClone);
        vo.setDataEmissao(new Date());
        vo.setDataCadastro(new Date());
        vo.setExpedicao(new ArrayList<Expedicao>());
        vo.setTransferencias(new ArrayList<>());
        vo.setCotacaoVendas(null);
        vo.setLiberacaoPedidoPed(null);

        vo.setCodigoPedido(null);
        vo.getInfPagamentoPedido().clear();

        List restrictionsToClone = new LinkedList();
        // This path back from the sales allowance to its item is excluded from the clone.
        restrictionsToClone.add("itemPedido.verbaVendaRepItem.itemPedido");

        vo = (Pedido) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
        // After cloning, each grade item gets new empty production planning lists, so the copy has
        // no planning links from the source.
        for (ItemPedido itemPedido : vo.getItemPedido()) {
            for (GradeItemPedido gradeItemPedido : itemPedido.getGradeItemPedido()) {
                gradeItemPedido.setItensPlanProdEncProd( new ArrayList<>());
                gradeItemPedido.setItensPlanProdLinProd( new ArrayList<>());
            }
        }
        return vo;
    }

}
