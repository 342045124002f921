package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasModFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.cotacaovendas.model.GradeItemCotVendasEstTableModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasTableModel;
import mentor.gui.frame.vendas.pedido_1.ShowProdutosSimilaresFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, Cancel, ContatoBeforeEdit, ContatoAfterDelete, FocusListener, ActionListener, ItemListener, EntityChangedListener {

    private CotacaoVendasFrame cotacaoVendasFrame; //referencia ao frame pai
    private final static Logger logger = Logger.getLogger(ItemCotacaoVendasFrame.class);
    private Date dataMovimentacao;

    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoComboBox cmbModeloFaturamento;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private SearchEntityFrame pnlAnaCustoGrProduto;
    private ContatoPanel pnlDespesasAcessorias;
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private SearchEntityFrame pnlFormulaCalcComissaoTabDin;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlImpostos;
    private ContatoPanel pnlItemCotacao;
    private ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlSeguro;
    private ContatoPanel pnlValoresAcessorios1;
    private ContatoPanel pnlValoresItem;
    private ContatoRadioButton rdbSemTabelaPreco;
    private ContatoRadioButton rdbTabelaBase;
    private ContatoRadioButton rdbTabelaBaseGrupoProdutos;
    private ContatoRadioButton rdbTabelaBasePessoa;
    private ContatoRadioButton rdbTabelaBasePessoaGrupoProdutos;
    private ContatoRadioButton rdbTabelaDinamica;
    private ContatoTable tblGradeItem;
    private ContatoTable tblItem;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoTextField txtLocalizacao;
    private ContatoDoubleTextField txtPercComissaoItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorMaximo;
    private ContatoDoubleTextField txtValorMinimo;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtVrUnitario;

    private void habilitaDesabilitaPnlSeguro() {
        // Unchecking zeroes both the insurance value and percent, so no leftover amount stays on
        // the item.
        if (chcInformarSeguro.isSelected()) {
            pnlSeguro.setEnabled(true);
            habilitaDesabilitaSeguro();
        } else {
            pnlSeguro.setEnabled(false);
            txtValorSeguro.setDouble(0.0);
            txtPercSeguro.setDouble(0.0);
        }
    }

    private void habilitaDesabilitaPnlFrete() {
        // Unchecking zeroes both the freight value and percent, so no leftover amount stays on the
        // item.
        if (chcInformarFrete.isSelected()) {
            pnlFrete.setEnabled(true);
            habilitaDesabilitaFrete();
        } else {
            pnlFrete.setEnabled(false);
            txtValorFrete.setDouble(0.0);
            txtPercFrete.setDouble(0.0);
        }
    }

    private void habilitaDesabilitaPnlDespesaAcessoria() {
        // Unchecking zeroes both the accessory expense value and percent, so no leftover amount
        // stays on the item.
        if (chcInformarDespesas.isSelected()) {
            pnlDespesasAcessorias.setEnabled(true);
            habilitaDesabilitaDespAcessoria();
        } else {
            pnlDespesasAcessorias.setEnabled(false);
            txtValorDespAcessorias.setDouble(0.0);
            txtPercDespAcessorias.setDouble(0.0);
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();

    }

    @Override
    public void deleteBeforeAction() throws Exception {
        // The current item is cleared before recalculating, so the recalculation runs with no item
        // loaded.
        this.currentObject = null;
        calcularValores(true);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the billing model combo reacts, and only with a selection. The ICMS rate and base
        // reduction are looked up before the recalculation so it uses them. The ISS fields are
        // then enabled for the new model.
        if (e.getSource().equals(cmbModeloFaturamento) && (cmbModeloFaturamento.getSelectedItem() != null)) {
            procurarAliquotaICMS();
            procurarPercRedBC();
            calcularValores(false);
            habilitarCampos((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        }
    }

    private void initTableItens() {
        tblItem.setModel(new ItemCotVendasTableModel(new ArrayList()));
        tblItem.setColumnModel(new ItemCotVendasColumnModel());
        tblItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {

                int index = tblItem.getSelectedRow();
                // A row click loads the item into the form only when the toolbar state is 0. In
                // any other state, the form keeps what it shows.
                if (tblItem.getSelectedObject() != null && contatoToolbarItens1.getState() == 0) {
                    setCurrentObject(tblItem.getObject(index));
                    currentObjectToScreen();
                    setCurrentIndex(index);
                    contatoToolbarItens1.manageItemNavigationButtons();
                }
            }
        });
        tblItem.setDontController();
        contatoScrollPane1.putClientProperty("ACCESS", -10);
    }

    private void showProdutosSimilares() {
        if (((Produto) pnlProduto.getCurrentObject()) == null) {
            DialogsHelper.showInfo("Primeiro informe o produto.");
            return;
        }

        // Returns null when no similar product is picked. In that case the current product stays
        // as is.
        HashMap h = ShowProdutosSimilaresFrame.show(
                cotacaoVendasFrame.getUnidadeFatCliente(),
                cotacaoVendasFrame.getRepresentante(),
                cotacaoVendasFrame.getCondicoesPagamento(),
                cotacaoVendasFrame.getDataEmissao(),
                cotacaoVendasFrame.getTipoFrete(),
                cotacaoVendasFrame.getParcelas(),
                (Produto) pnlProduto.getCurrentObject(),
                StaticObjects.getOpcoesFaturamento().getMoeda(),
                getNaturezaOperacao()
        );

        if (h != null) {
            ProdutosSimilaresItens p = (ProdutosSimilaresItens) h.get("produtoSimilar");
            pnlProduto.setAndShowCurrentObject(p.getProduto());
            // Grades are cleared before loading the chosen product, so grades of the previous
            // product do not remain.
            clearGrade();
            showDadosProduto();
        }
    }

    private void showDadosProduto() {
        if (((Produto) pnlProduto.getCurrentObject()) != null) {
            try {
                // A price lookup failure is shown, but loading continues with last prices, unit,
                // fiscal models and location.
                findValoresPreco();
            } catch (ProdutoSemTabPrecoException | ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
            findUltimosPrecos();
            produtoToScreen(null);
            cmbUnidadeMedida.setSelectedItem(((Produto) pnlProduto.getCurrentObject()).getUnidadeMedida());
            // Choosing a product resets the unit to the product's own unit, with factor 1.0 and
            // the factor field locked.
            txtFatorConversao.setDouble(1.0);
            enableFatorConversao(false);
            preencherModelosFiscais();
            calcularValores(false);
            preencherLocalizacao();
        }
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        // The date is forwarded to the grade table only when its model is the stock grade model.
        // Other models never receive it.
        if (tblGradeItem.getModel() instanceof GradeItemCotVendasEstTableModel) {
            ((GradeItemCotVendasEstTableModel) tblGradeItem.getModel()).setDataMovimentacao(dataMovimentacao);
        }
    }

    public void habilitarDesabilitarDados(Boolean b) {
        pnlItemCotacao.setEnabled(b);
        pnlValoresAcessorios1.setEnabled(b);
        pnlImpostos.setEnabled(b);
        pnlValoresItem.setEnabled(b);
        tblGradeItem.setEnabled(b);
    }

    /**
     * Location text is set only when the product has a location. Otherwise the previous text
     * stays.
     */
    private void preencherLocalizacao() {
        if (((Produto) pnlProduto.getCurrentObject()) != null && ((Produto) pnlProduto.getCurrentObject()).getLocalizacao() != null) {
            txtLocalizacao.setText(((Produto) pnlProduto.getCurrentObject()).getLocalizacao().getNome());
        }
    }

    private void excluirVarios() {
        // Deletion is refused while the parent frame is in state 0.
        if (cotacaoVendasFrame.getCurrentState() == 0) {
            DialogsHelper.showInfo("Status da tela não permite exclusão.");
            return;

        }
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        ContatoScrollPane cs = new ContatoScrollPane();
        final ContatoTable t = new ContatoTable();
        t.setProcessFocusFirstCell(false);
        t.setGetOutTableLastCell(false);
        cs.setViewportView(t);
        // Rows are shown in a separate table copy inside a modal dialog. The user's selection
        // there marks the rows to delete.
        t.setModel(new ItemCotVendasTableModel(null));
        t.setColumnModel(new ItemCotVendasColumnModel());
        t.addRows(getList(), false);
        cd.setContentPane(cs);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
        // Closing with no rows selected, or declining the question, leaves the item list
        // untouched.
        if (t.getSelectedObjects().size() > 0) {
            int op = DialogsHelper.showQuestion("Deseja excluir os itens selecionados?");
            if (op == 0) {
                t.deleteSelectedRowsFromStandardTableModel();
                // The remaining rows of the copy replace the list, and navigation goes back to the
                // first item.
                setList(t.getObjects());
                first();
                DialogsHelper.showInfo("Itens deletados com sucesso.");
            }
        }
    }

    private void tblItemMouseClicked(int x, int y) {
        JMenuItem item = new JMenuItem("Excluir vários");
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                excluirVarios();
            }
        });
        JPopupMenu pop = new JPopupMenu();
        pop.add(item);
        pop.show(tblItem, x, y);

    }

    private int calcularNrDiasMedios(CondicoesPagamento cond, String text) {
        return CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(cond, text);
    }

    /**
     * Each technical sheet row is pointed at the given item in place before the same list is
     * returned.
     */
    private List<ItemCotacaoVendasModFichaTecnica> getItensModeloFichaTecnica(ItemCotacaoVendas vo) {
        for (Object o : pnlFichaTecnica.getTblItensFichaTecnica().getObjects()) {
            ItemCotacaoVendasModFichaTecnica i = (ItemCotacaoVendasModFichaTecnica) o;
            i.setItemCotacaoVendas(vo);
        }
        return pnlFichaTecnica.getTblItensFichaTecnica().getObjects();
    }

    private void habilitarCampos(ModeloFiscal mod) {
        // The ISS rate and value fields are editable only when the fiscal model's ISS withheld
        // code is 3. A null model or a null code disables them, the same as any other code.
        if (((mod != null) && (mod.getIssRetido() != null)) && (mod.getIssRetido().shortValue() == 3)) {
            txtAliquotaISS.setEnabled(true);
            txtValorISS.setEnabled(true);
        } else {
            txtAliquotaISS.setEnabled(false);
            txtValorISS.setEnabled(false);
        }
    }

    private void abrirAnaliseCusto() {
        // Only the first grade row is used, not the selected one. An empty table stops here, and a
        // null first entry stops at the next check.
        if (tblGradeItem.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Informe o produto/grades.");
            return;
        }

        GradeItemCotVendas gr = (GradeItemCotVendas) tblGradeItem.getObjects().get(0);
        if (gr == null) {
            DialogsHelper.showInfo("Selecione uma grade.");
            return;
        }
        AnalisePrVendaProd analise = (AnalisePrVendaProd) pnlAnaCustoGrProduto.getCurrentObject();
        // With no analysis chosen, a new one is built from the grade. Its description is "product
        // name - client name", e.g. "Shirt - John". This needs a customer with a person set.
        if (analise == null) {
            analise = new AnalisePrVendaProd();
            analise.setDataCadastro(new Date());
            analise.setEmpresa(StaticObjects.getLogedEmpresa());
            analise.setDescricao(gr.getGradeCor().getProdutoGrade().getProduto().getNome());
            analise.setDescricao(analise.getDescricao() + " - " + this.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            analise.setGradeCor(gr.getGradeCor());
            analise.setProduto(gr.getGradeCor().getProdutoGrade().getProduto());
        }

        try {
            final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
            cd.setTitle("Análise de custo");
            cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
            cd.setLocationRelativeTo(null);

            final AnalisePrecoVendaNovoFrame al = new AnalisePrecoVendaNovoFrame();
            // Component state is set before the analysis is loaded and shown, so the fields take
            // the edit state before receiving values.
            ContatoManageComponents.manageComponentsState(al, 1, true, 1);

            al.setCurrentObject(analise);
            al.currentObjectToScreen();
            al.afterShow();
            cd.setContentPane(al);
            cd.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    // The screen is copied into the analysis before the validity check, so the
                    // check sees what the user typed in the dialog.
                    al.screenToCurrentObject();

                    // If the user answers anything but the first option, an exception is thrown
                    // from the listener to keep the dialog open. If the analysis is valid, it
                    // closes without asking.
                    if (!al.isValidBeforeSave()) {
                        int op = DialogsHelper.showQuestion("Existem inconsistências, deseja continuar assim mesmo?");
                        if (op != 0) {
                            //interrompe o fechamento do dialogo
                            throw new RuntimeException("cancelado.");
                        }

                    }
                }
            });
            cd.setVisible(true);

            // The dialog is modal, so this runs after it closes. Whatever analysis the sub-frame
            // holds then, new or edited, becomes the panel's current object.
            pnlAnaCustoGrProduto.setAndShowCurrentObject((AnalisePrVendaProd) al.getCurrentObject());

        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void btnSetarCustoCampoValorActionPerformed() {
        // Without a chosen analysis, nothing is changed and no message is shown.
        if (pnlAnaCustoGrProduto.getCurrentObject() == null) {
            return;
        }
        AnalisePrVendaProd ana = (AnalisePrVendaProd) pnlAnaCustoGrProduto.getCurrentObject();
        int op = DialogsHelper.showQuestion("Deseja setar o valor de venda referente ao cenário escolhido(Sim) ou somente o valor de custo PCP(Não)?");
        if (op == 0) {
            txtVrUnitario.setDouble(ana.getAnalisePrVendaPCPEnc().getValorTotal());
        } else if (ana.getAnalisePrVendaPCPEnc() != null) {
            txtVrUnitario.setDouble(ana.getAnalisePrVendaPCPEnc().getValorTotal());
        } else {
            DialogsHelper.showInfo("Não foi feito análise de custo PCP.");
        }

        // Values are recalculated from the new unit price before it is validated.
        calcularValores(false);
        validarValorUnitarioItem();
        DialogsHelper.showInfo("Valor informado com sucesso.");
    }

    /**
     * Maps the stored price table type to its radio button: 0, 1, 2, 3, 4, 5. A null or any other
     * code leaves the current selection unchanged.
     */
    private void showTipoTabPreco(Short tipoTabPreco) {
        if (tipoTabPreco != null) {

            if (tipoTabPreco.shortValue() == 0) {
                rdbTabelaBasePessoa.setSelected(true);
            } else if (tipoTabPreco.shortValue() == 2) {
                rdbSemTabelaPreco.setSelected(true);
            } else if (tipoTabPreco.shortValue() == 3) {
                rdbTabelaBase.setSelected(true);
            } else if (tipoTabPreco.shortValue() == 4) {
                rdbTabelaBasePessoaGrupoProdutos.setSelected(true);
            } else if (tipoTabPreco.shortValue() == 5) {
                rdbTabelaBaseGrupoProdutos.setSelected(true);
            } else if (tipoTabPreco.shortValue() == 1) {
                rdbTabelaDinamica.setSelected(true);
            }
        }
    }

    /**
     * Without a product there is no commission to evaluate, so the fields stay as they are.
     */
    private void avaliarComissao() {
        if (((Produto) pnlProduto.getCurrentObject()) == null) {
            return;
        }

        try {
            ComissaoItemPedido perc = UtilValoresProdutoTabPrecos.avaliarCalcPercComissao(
                    cotacaoVendasFrame.getCondicoesPagamento(),
                    cotacaoVendasFrame.getParcelas(),
                    StaticObjects.getOpcoesFaturamento().getMoeda(),
                    cotacaoVendasFrame.getDataEmissao(),
                    cotacaoVendasFrame.getTipoFrete(),
                    cotacaoVendasFrame.getUnidadeFatCliente(),
                    cotacaoVendasFrame.getRepresentante(),
                    (Produto) pnlProduto.getCurrentObject(),
                    txtVrUnitario.getDouble(),
                    txtValorMinimo.getDouble(),
                    txtValorMaximo.getDouble(),
                    txtPercComissaoItem.getDouble(),
                    txtPercDesconto.getDouble(),
                    getNaturezaOperacao()
            );

            // The computed percent goes both to the field and, when an item is loaded, to the item
            // itself.
            txtPercComissaoItem.setDouble(perc.getPercComissao());
            pnlFormulaCalcComissaoTabDin.setAndShowCurrentObject(perc.getAvaliadorExpFormulasCalComissao());

            if (currentObject != null) {
                ((ItemCotacaoVendas) currentObject).setPercComissao(perc.getPercComissao());
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            // On failure the formula panel is cleared, but the commission percent field keeps its
            // previous value.
            pnlFormulaCalcComissaoTabDin.clear();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private NaturezaOperacao getNaturezaOperacao() {
        return cotacaoVendasFrame.getNaturezaOperacao();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only the product finder triggers a product reload. Other finders are ignored here.
        if (source.equals(pnlProduto)) {
            showDadosProduto(true);
        }
    }

    /**
     * Unlike the no-argument overload, this does not recalculate values. It ends by enabling the
     * ISS fields for the selected fiscal model.
     */
    private void showDadosProduto(boolean showEx) {
        Produto p = (Produto) pnlProduto.getCurrentObject();
        if (p != null) {
            try {
                findValoresPreco();
            } catch (ProdutoSemTabPrecoException | ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
            }
            findUltimosPrecos();
            produtoToScreen(null);
            cmbUnidadeMedida.setSelectedItem(((Produto) pnlProduto.getCurrentObject()).getUnidadeMedida());
            txtFatorConversao.setDouble(1.0);
            enableFatorConversao(false);
            preencherModelosFiscais();
            preencherLocalizacao();
            habilitarCampos((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        }
    }
}
