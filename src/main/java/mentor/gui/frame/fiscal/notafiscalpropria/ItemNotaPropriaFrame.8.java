package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.List;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscal.EscolherItemTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropTableModel;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.saldoestoqueterceiros.SaldoEstoqueTerceirosUtilities;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Item editor of an own fiscal note. It works as a sub-resource of NotaFiscalPropriaFrame and
 * reports item changes back to that frame for totals and for locking the header.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private UnidadeFatCliente unidadeFatCliente;
    private static Logger logger = Logger.getLogger(ItemNotaPropriaFrame.class);
    private NotaFiscalPropriaFrame notaFiscalPropriaFrame;
    private NaturezaOperacao naturezaOperacao;
    private Date dataMovimentacao;
    private PlanoContaGerencial planoContaGerencial;
    private boolean liberarTodosItens = false;
    private Pessoa parceiroTemp;
    private ContatoButton btnAtualizar;
    private ContatoSearchButton btnDepurarEstoqueTerceiros;
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoSearchButton btnPesquisarProdutoTerceiros;
    private ContatoButton btnRecarregar;
    private ContatoDeleteButton btnRemoveGrades;
    private ContatoSearchButton btnSearchGrades;
    private ContatoCheckBox chcVisualizarIcmsPrev;
    private ContatoCheckBox chcVisualizarIpiPrev;
    private ContatoCheckBox chcVisualizarPisCofinsPrev;
    protected ContatoComboBox cmbModeloFiscal;
    private ContatoToolbarItens contatoToolbarItens1;
    private SearchEntityFrame pnlCentroEstoque;
    private ProdutoSearchFrame pnlProdutoPesq;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTable tblGradesProduto;
    private ContatoTable tblItens;
    private ContatoLongTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorParceiro;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorUnitario;

    /**
     * Loads grades from third-party stock for the current partner. It returns silently when there
     * is no operation nature, and stops with a message when the nature has no movement type or no
     * partner has been chosen.
     */
    private void procurarItemTerceiro() throws ExceptionService {
        if (getNaturezaOperacao() == null) {
            return;
        }
        if (getNaturezaOperacao().getTipoMovimento() == null) {
            DialogsHelper.showError("Primeiro informe o tipo de movimento na natureza de operação.");
            return;
        }
        if (parceiroTemp == null) {
            DialogsHelper.showError("Primeiro informe o parceiro.");
            return;
        }
        // The dialog can return grades from third-party notes or from own notes, so the loop below
        // handles both types and ignores any other element; a null or empty result leaves the
        // screen untouched.
        List lista = (List) EscolherItemTerceirosFrame.openDialog(getNaturezaOperacao().getTipoMovimento().getIdentificador().intValue(), getNaturezaOperacao().getTipoEstoque().shortValue(), parceiroTemp, getDataMovimentacao(), null);
        if ((lista != null) && (!lista.isEmpty())) {
            for (final Object ob : lista) {
                Object o = ob;
                if (o instanceof GradeItemNotaTerceiros) {
                    GradeItemNotaTerceiros gr = (GradeItemNotaTerceiros) o;
                    EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                    estoqueTerceiros.setEstoqueTerceirosMae(gr.getEstoqueTerceiros());
                    // Product, stock centre and unit value are overwritten on every pass, so with
                    // several selections the screen ends up showing the data of the last grade
                    // chosen.
                    pnlProdutoPesq.setAndShowCurrentObject(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getProduto());
                    pnlCentroEstoque.setCurrentObject(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getCentroEstoque());
                    pnlCentroEstoque.currentObjectToScreen();
                    txtValorUnitario.setDouble(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getValorUnitario());
                    produtoToScreen();
                    // The quantity proposed for the new grade is the open third-party balance for
                    // this colour, stock type, movement type, partner and movement date, not the
                    // quantity of the original grade.
                    Double saldo = SaldoEstoqueTerceirosUtilities.findSaldoEstoqueTerceirosGradeCor(gr.getGradeCor(),
                            naturezaOperacao.getTipoEstoque().shortValue(),
                            naturezaOperacao.getTipoMovimento().getIdentificador().intValue(),
                            estoqueTerceiros.getPessoaParceiro(), gr,
                            getDataMovimentacao());

                    GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
                    g.setDataEntradaSaida(new Date());
                    g.setGradeCor(gr.getGradeCor());
                    g.setLoteFabricacao(gr.getLoteFabricacao());
                    g.setQuantidade(saldo);
                    g.setValorCusto(gr.getValorCusto());
                    g.setEstoqueTerceiros(estoqueTerceiros);
                    // The link is kept on both sides: the new stock record points to its grade and
                    // the grade points back to the stock record.
                    estoqueTerceiros.setGradeItemNotaPropria(g);
                    tblGradesProduto.addRow(g);
                    setMovimentacaoFisica();

                } else if (o instanceof GradeItemNotaFiscalPropria) {
                    GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) o;
                    EstoqueTerceiros estoqueTerceiros = criaEstoqueTerceiros();
                    estoqueTerceiros.setEstoqueTerceirosMae(gr.getEstoqueTerceiros());
                    pnlProdutoPesq.setAndShowCurrentObject(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getProduto());
                    pnlCentroEstoque.setCurrentObject(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getCentroEstoque());
                    pnlCentroEstoque.currentObjectToScreen();
                    txtValorUnitario.setDouble(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getValorUnitario());
                    produtoToScreen();
                    Double saldo = SaldoEstoqueTerceirosUtilities.findSaldoEstoqueTerceirosGradeCor(gr.getGradeCor(),
                            naturezaOperacao.getTipoEstoque().shortValue(),
                            naturezaOperacao.getTipoMovimento().getIdentificador().intValue(),
                            estoqueTerceiros.getPessoaParceiro(), gr,
                            getDataMovimentacao());

                    GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
                    g.setDataEntradaSaida(getDataMovimentacao());
                    g.setGradeCor(gr.getGradeCor());
                    g.setLoteFabricacao(gr.getLoteFabricacao());
                    g.setQuantidade(saldo);
                    g.setValorCusto(gr.getValorCusto());
                    g.setEstoqueTerceiros(estoqueTerceiros);
                    estoqueTerceiros.setGradeItemNotaPropria(g);
                    // Unlike the third-party branch, which appends, this branch empties the grade
                    // table first, so each own-note grade selected replaces the rows added before
                    // it.
                    tblGradesProduto.clear();
                    tblGradesProduto.addRow(g);
                    setMovimentacaoFisica();
                }
            }
            // The fiscal lookups and value calculation run once, after every selected grade is in
            // the table and the product of the last one is on screen.
            estoqueTerceirosToScreen(true);
            procurarModelosFiscais();
            mostrarDadosModeloFiscal();
            procurarCFOP();
            procurarPercRedBC();
            calcularValores();
            enableItemTerceirosRetorno();
        }
    }

    /**
     * A null identifier is passed when the search button is used. On any lookup failure the
     * third-party stock data on screen is cleared before the message is shown, so no stale partner
     * data remains.
     */
    private void findParceiro(Long identificador) {
        try {
            setParceiro(PessoaUtilities.findPessoa(identificador));
            estoqueTerceirosToScreen(true);
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            clearEstoqueTerceiros();
            DialogsHelper.showError("Pessoa não encontrada!");
        } catch (ExceptionNotActive ex) {
            clearEstoqueTerceiros();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa inativa!");
        } catch (ExceptionService ex) {
            clearEstoqueTerceiros();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa!");
        }
    }

    /**
     * Does nothing when the toolbar state is 0. Otherwise the third-party search, purge and grade
     * table switch opposite to the own-product search and the product value, so only one way of
     * entering the product is open at a time.
     */
    private void enableItem(boolean enable) {
        if (contatoToolbarItens1.getState() == 0) {
            return;
        }
        btnPesquisarProdutoTerceiros.setEnabled(enable);
        btnDepurarEstoqueTerceiros.setEnabled(enable);
        btnPesquisarProduto.setEnabled(!enable);
        tblGradesProduto.setEnabled(enable);
        tblGradesProduto.setEnabled(enable);
        txtValorProduto.setEnabled(!enable);
    }

    private void enableParceiros(boolean enable) {
        txtIdentificadorParceiro.setEnabled(enable);
        btnPesquisarParceiro.setEnabled(enable);
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        super.setCurrentObject(currentObject);
    }

    /**
     * Editing an item needs the client and the movement date, because the item data depends on
     * both. The note header is locked while an item is being edited.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (getCliente() == null) {
            throw new ExceptionService("Primeiro, informe o cliente!");
        }
        if (dataMovimentacao == null) {
            throw new ExceptionService("Primeiro, informe a data de movimentação!");
        }
        getNotaFiscalFrame().enableDisableDados(false);
        tblGradesProduto.setEnabled(true);
        processNotaManual();
        tblGradesProduto.requestFocus();
        setPercentualDescontoValoresAcessorios();
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        // The table is refreshed before the totals and observations of the note are recalculated
        // from the same list.
        uptadeTableItens();
        getNotaFiscalFrame().calcularTotalizadoresItens(getList());
        getNotaFiscalFrame().atualizarObservacoes(false);
        getNotaFiscalFrame().atualizarObservacoesIntFisco();
    }

    /**
     * Rebuilds the items table from the sub-resource list, so the table always mirrors getList().
     */
    public void uptadeTableItens() {
        tblItens.addRows(getList(), false);
        tblItens.setEnabled(true);
    }

    /**
     * The note header stays locked while at least one item remains and is unlocked only when the
     * list is null or empty.
     */
    @Override
    public void deleteBeforeAction() throws ExceptionService {
        uptadeTableItens();
        getNotaFiscalFrame().calcularTotalizadoresItens(getList());
        if ((getList() != null) && (getList().size() > 0)) {
            notaFiscalPropriaFrame.enableDisableDados(false);
        } else {
            notaFiscalPropriaFrame.enableDisableDados(true);
        }
    }

    @Override
    public void setList(List list) {
        // Replacing the list also refreshes the items table so the two do not drift apart.
        super.setList(list);
        uptadeTableItens();
    }

    public ContatoLongTextField getTxtIdentificador() {
        return txtIdentificador;
    }

    /**
     * Requires a billing unit whose client, person and complement are all set; any missing link
     * throws.
     */
    public String getCpfCnpjPessoa() {
        return unidadeFatCliente.getCliente().getPessoa().getComplemento().getCnpj();
    }

    public String getInscricaoEstadual() {
        // Requires the billing unit to be set.
        return unidadeFatCliente.getInscricaoEstadual();
    }

    public NotaFiscalPropriaFrame getNotaFiscalFrame() {
        return notaFiscalPropriaFrame;
    }

    public void setNotaFiscalFrame(NotaFiscalPropriaFrame notaFiscalFrame) {
        this.notaFiscalPropriaFrame = notaFiscalFrame;
    }

    /**
     * Uses the same rule as deletion: the header is locked only while the note has items.
     */
    @Override
    public void cancelAction() {
        if ((getList() != null) && (getList().size() > 0)) {
            notaFiscalPropriaFrame.enableDisableDados(false);
        } else {
            notaFiscalPropriaFrame.enableDisableDados(true);
        }
        calcularValores();
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
        mostrarNaturezaOperacao();
        // The operation nature is passed on only when the grade table uses the balance model. With
        // any other model it is just stored here.
        if (tblGradesProduto.getModel() instanceof GradeNotaFiscalPropriaSaldoPropTableModel) {
            GradeNotaFiscalPropriaSaldoPropTableModel g = (GradeNotaFiscalPropriaSaldoPropTableModel) tblGradesProduto.getModel();
            g.setNaturezaOperacao(getNaturezaOperacao());
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarParceiro)) {
            findParceiro(null);
        } else if (e.getSource().equals(btnPesquisarProduto)) {
            findProduto(null);
        } else if (e.getSource().equals(btnPesquisarProdutoTerceiros)) {
            try {
                procurarItemTerceiro();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar o item de terceiros.");
            }
        } else if (e.getSource().equals(btnRecarregar)) {
            procurarModelosFiscais();
            mostrarDadosModeloFiscal();
            DialogsHelper.showInfo("Os modelos foram recarregados.");
            cmbModeloFiscal.showPopup();
            setFinanceiro();
            setTipoIss();
        } else if (e.getSource().equals(btnAtualizar)) {
            processarModeloFiscal();
            mostrarDadosImpModelo();
            // These data come from the model selected now; models changed elsewhere take effect
            // only after they are reloaded.
            DialogsHelper.showInfo("Os dados foram atualizados com sucesso. Se tiver modificado o modelo, já com a nota carregada, recarregue-os antes.");
        } else if (e.getSource().equals(rdbTipoDescontoPercentual)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbTipoDescontoValor)) {
            habilitaDesabilitaDesconto();
        } else if (e.getSource().equals(rdbTipoFretePercentual)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbTipoFreteValor)) {
            habilitaDesabilitaFrete();
        } else if (e.getSource().equals(rdbTipoSeguroPercentual)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbTipoSeguroValor)) {
            habilitaDesabilitaSeguro();
        } else if (e.getSource().equals(rdbTipoDespPercentual)) {
            habilitaDesabilitaDespAcessoria();
        } else if (e.getSource().equals(rdbTipoDespValor)) {
            habilitaDesabilitaDespAcessoria();
        } else if (e.getSource().equals(btnDepurarEstoqueTerceiros)) {
            depurarEstoqueTerceiros();
        } else if (e.getSource().equals(chcVisualizarIpiPrev)) {
            exibirPnlIpiPrevisto();
        } else if (e.getSource().equals(chcVisualizarPisCofinsPrev)) {
            exibirPnlPisCofinsPrevisto();
        } else if (e.getSource().equals(chcVisualizarIcmsPrev)) {
            exibirPnlIcmsPrevisto();
        }
    }

    private void mostrarDadosImpModelo() {
        procurarCFOP();
        mostrarDadosModeloFiscal();
        procurarPercRedBC();
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
        mostrarDadosPisCofins();
        mostrarOutrasAliquotas();
        habilitarCampos();
        // The ICMS rate is looked up for whatever model is selected in the combo at this point.
        procurarAliquotaICMS((ModeloFiscal) cmbModeloFiscal.getSelectedItem());
        mostrarDadosIpi();
        processarModeloFiscal();
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) currentObject;
        // When every item is released for change, all components and the toolbar are unlocked and
        // the grade buttons are enabled, whatever the item's state.
        if (isLiberarTodosItens()) {
            ContatoManageComponents.manageComponentsState(this, 0, false, 1);
            ContatoManageComponents.manageButtonsState(1, contatoToolbarItens1);
            btnSearchGrades.setEnabled(true);
            btnRemoveGrades.setEnabled(true);

        }
        processNaturezaOperacao();
        habilitarCampos();
        processNotaManual();
        // Each "do not calculate" flag counts as set only when it is non-null and equal to 1.
        enableIpi((vo.getNaoCalcularIpi() != null) && (vo.getNaoCalcularIpi() == 1));
        enableIcms((vo.getNaoCalcularIcms() != null) && (vo.getNaoCalcularIcms() == 1));
        enablePisCofins((vo.getNaoCalcularPisCofins() != null) && (vo.getNaoCalcularPisCofins() == 1));
        enableII((vo.getNaoCalcularII() != null) && (vo.getNaoCalcularII() == 1));
        tblGradesProduto.setEnabled(true);

        // Saved items keep their stock center; new items may choose one
        if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
            pnlCentroEstoque.putClientProperty("ACCESS", 0);
            pnlCentroEstoque.setCurrentState(2);
        } else {
            pnlCentroEstoque.putClientProperty("ACCESS", 1);
            pnlCentroEstoque.setCurrentState(1);
            pnlCentroEstoque.manageStateComponents();
        }

        liberarPnlExportacaoConversao(true);
        setPercentualDescontoValoresAcessorios();
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        // As with the operation nature, the date reaches the grade table model only when that
        // model is the balance model.
        if (tblGradesProduto.getModel() instanceof GradeNotaFiscalPropriaSaldoPropTableModel) {
            ((GradeNotaFiscalPropriaSaldoPropTableModel) tblGradesProduto.getModel()).setDataMovimentacao(dataMovimentacao);
        }
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    private void btnPesquisarPlanoContaGerencialActionPerformed() {
        findPlanoContaGerencial(null);
    }

    public boolean isLiberarTodosItens() {
        return liberarTodosItens;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Setting true hides the new and delete buttons; setting false does not show them again.
     */
    public void setLiberarTodosItens(boolean liberarTodosItens) {
        this.liberarTodosItens = liberarTodosItens;
        if (liberarTodosItens) {
            contatoToolbarItens1.getBtnNew().setVisible(false);
            contatoToolbarItens1.getBtnDelete().setVisible(false);
        }
    }

}
