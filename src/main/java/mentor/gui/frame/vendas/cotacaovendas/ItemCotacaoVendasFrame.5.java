package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/*
 * Item panel of the sales quotation screen. It handles the item's pricing, discount,
 * freight, insurance and expense fields, the product's unit and fiscal model choices,
 * and the tax-rate lookups.
 */
public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, Cancel, ContatoBeforeEdit, ContatoAfterDelete, FocusListener, ActionListener, ItemListener, EntityChangedListener {

    private CotacaoVendasFrame cotacaoVendasFrame;
    ItemUnidadeMedida item;
    private UnidadeFatCliente unidadeFatCliente;
    private static final Logger logger = Logger.getLogger(ItemCotacaoVendasFrame.class);

    public void confirmBeforeAction() throws ExceptionService {
        // Values are recalculated over the whole item list before saving, so the totals match the
        // confirmed items.
        calcularValores(getList());
        contatoToolbarItens1.getBtnNew().requestFocus();
        updateTableItens();
    }

    public void cancelAction() {
        // The client selection is re-enabled on cancel. An existing item gets its values
        // recalculated, while a new one is cleared.
        cotacaoVendasFrame.enableDisableCliente();
        if (currentObject != null) {
            calcularValores(false);
        } else {
            clearScreen();
        }
        updateTableItens();
    }

    public void beforeEdit() throws ExceptionService {
        habilitarDadosComissao();
        habilitarCampos((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        setPercentualDescontoValoresAcessorios();
        ItemCotacaoVendas i = (ItemCotacaoVendas) this.currentObject;
        // The item is locked when its quotation already has orders and the sales options forbid
        // changing a quotation whose order was invoiced (flag 0). In that case editAction is not
        // called. Commission, fiscal-model fields and discount percentages are still refreshed
        // first.
        if ((i.getCotacaoVendas() != null) && ((i.getCotacaoVendas().getPedido() != null) && !i.getCotacaoVendas().getPedido().isEmpty())
                && (StaticObjects.getOpcoesVendas() != null) && (StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado().equals((short) 0))) {
            this.habilitarDesabilitarDados(false);
        } else {
            this.habilitarDesabilitarDados(true);
            super.editAction();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtFatorConversao)) {
            // Recalculation runs only for a positive factor, so an empty or zero factor never
            // reaches the totals.
            if ((txtFatorConversao.getDouble() != null) && (txtFatorConversao.getDouble() > 0)) {
                calcularValores(false);
            }
        } else if (e.getSource().equals(txtPercComissaoItem)) {
            if (txtPercComissaoItem.getDouble() != null) {
                focusBtnSave();
            }
        } else if (e.getSource().equals(txtVrUnitario)) {
            // Totals are recalculated before the unit price is validated against the refreshed
            // values.
            calcularValores(false);
            validarValorUnitarioItem();
        } else if (e.getSource().equals(txtPercDesconto)) {
            calcularValores(false);
        } else if (e.getSource().equals(txtPercDespAcessorias)) {
            calcularValores(false);
        } else if (e.getSource().equals(txtPercFrete)) {
            calcularValores(false);
        } else if (e.getSource().equals(txtPercSeguro)) {
            calcularValores(false);
        } else if (e.getSource().equals(txtValorDesconto)) {
            calcularValores(false);
        } else if (e.getSource().equals(txtValorDespAcessorias)) {
            calcularValores(false);
        } else if (e.getSource().equals(txtValorFrete)) {
            calcularValores(false);
        } else if (e.getSource().equals(txtValorSeguro)) {
            calcularValores(false);
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbTipoDescontoPercentual)) {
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
        } else if (e.getSource().equals(chcInformarDesconto)) {
            habilitaDesabilitaPnlDesconto();
        } else if (e.getSource().equals(chcInformarDespesas)) {
            habilitaDesabilitaPnlDespesaAcessoria();
        } else if (e.getSource().equals(chcInformarFrete)) {
            habilitaDesabilitaPnlFrete();
        } else if (e.getSource().equals(chcInformarSeguro)) {
            habilitaDesabilitaPnlSeguro();
        } else if (e.getSource().equals(btnProdutosSimilares)) {
            showProdutosSimilares();
        } else if (e.getSource().equals(btnRecarregarModelosFiscais)) {
            preencherModelosFiscais();
        } else if (e.getSource().equals(btnAbrirAnaliseCusto)) {
            abrirAnaliseCusto();
        }
    }

    private void clearProduto() {
        tblGradeItem.clear();
        txtPercComissaoItem.clear();
        txtPercDesconto.clear();
        txtPercFrete.clear();
        txtPercDespAcessorias.clear();
        txtPercSeguro.clear();
        txtQuantidade.clear();
        txtValorDespAcessorias.clear();
        txtValorDesconto.clear();
        txtVrItem.clear();
        txtVrTotal.clear();
        txtVrTotalComImpostos.clear();
        getTxtVrUnitario().clear();
        txtValorFrete.clear();
        txtValorMinimo.clear();
        txtValorMaximo.clear();
        txtValorSugerido.clear();
        txtUltPrecoCliente.clear();
        txtUltPrecoVenda.clear();
        txtLocalizacao.clear();
    }

    private void findValoresPreco() throws ProdutoSemTabPrecoException, ExceptionService {
        try {
            ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(getCotacaoVendasFrame().getCondicoesPagamento(), getCotacaoVendasFrame().getParcelas(), StaticObjects.getOpcoesFaturamento().getMoeda(),
                    getCotacaoVendasFrame().getDataEmissao(), getCotacaoVendasFrame().getTipoFrete(), getCotacaoVendasFrame().getUnidadeFatCliente(), getCotacaoVendasFrame().getRepresentante(), (Produto) pnlProduto.getCurrentObject(),
                    this.getNaturezaOperacao(), null);
            if (val != null) {
                // The unit price starts at the suggested value, and the suggested field keeps that
                // value for comparison. A null result leaves every field as it was.
                getTxtVrUnitario().setDouble(val.getValorSugerido());
                txtValorSugerido.setDouble(val.getValorSugerido());
                txtPercComissaoItem.setDouble(val.getComissaoItemPedido().getPercComissao());
                txtValorMinimo.setDouble(val.getValorMinimo());
                txtValorMaximo.setDouble(val.getValorMaximo());
                pnlFormulaCalcPrecoTabDin.setAndShowCurrentObject(val.getAvaliadorExpFormulasCalPreco());
                pnlFormulaCalcComissaoTabDin.setAndShowCurrentObject(val.getComissaoItemPedido().getAvaliadorExpFormulasCalComissao());
                showTipoTabPreco(val.getTipoTabPreco());
            }
        } catch (Exception ex) {
            pnlFormulaCalcComissaoTabDin.clear();
            pnlFormulaCalcPrecoTabDin.clear();
            if (ex.getCause() instanceof ProdutoSemTabPrecoException) {
                throw (ProdutoSemTabPrecoException) ex.getCause();
            }
            throw ex;
        }
    }

    /**
     * Reduces the commission percentage according to the payment terms' commission reduction rate,
     * which is read per 30 days of term. The terms must not be null. A null or non-positive rate
     * returns the percentage unchanged.
     */
    private Double calcularValorComissaoMinorado(double percComissao, CondicoesPagamento condicoesPagamento) {
        if ((condicoesPagamento.getMinoracaoComissao() == null) || (condicoesPagamento.getMinoracaoComissao() <= 0)) {
            return percComissao;
        }
        if ((condicoesPagamento.getCondMutante() != null) && (condicoesPagamento.getCondMutante().shortValue() == 1)) {
            int nrDiasMedios = calcularNrDiasMedios(condicoesPagamento, getCotacaoVendasFrame().getParcelas());
            // Mutant terms use the average days from the quotation's installments. Example: 5%
            // commission, rate 1.5, 60 average days gives 5 * 1.5 / 30 * 0.60 = 0.15, so 4.85 is
            // returned. This branch has no floor at zero.
            double percComissaoMinorado = (((percComissao * condicoesPagamento.getMinoracaoComissao()) / 30.0d) * (nrDiasMedios / 100.0d));
            return (percComissao - percComissaoMinorado);
        }
        int numParc = condicoesPagamento.getNumeroParcelas();
        // A down payment (entrada == 1) is not a deferred installment, so it is left out of the
        // term. A single installment with a down payment leaves numParc at 0, and the commission
        // is then returned unreduced.
        if ((condicoesPagamento.getEntrada() != null) && (condicoesPagamento.getEntrada().intValue() == 1)) {
            numParc--;
        }
        if (numParc > 0) {
            int prazo = 0;
            for (int i = 1; i <= numParc; i++) {
                int dias = i * condicoesPagamento.getNumeroDiasVencimento().intValue();
                prazo += dias;
            }
            // prazo / numParc is integer division, so the average term is truncated. Example: 3
            // installments every 30 days gives 30 + 60 + 90 = 180, and 180 / 3 = 60 days. Rate 1.5
            // gives 1.5 / 30 * 60 = 3%, so 5% becomes 4.85%. With 2 installments of 25 days, 75 /
            // 2 counts as 37 days.
            double percReaj = ((condicoesPagamento.getMinoracaoComissao() / 30.0d) * ((prazo / numParc)));
            percComissao -= (percComissao * (percReaj / 100.0d));
            // A large rate or a long term could push the percentage below zero, so it is floored
            // at 0.
            if (percComissao < 0.0) {
                percComissao = 0.0;
            }
        }
        return percComissao;
    }

    private void produtoToScreen(List grades) {
        if (pnlProduto.getCurrentObject() != null) {
            try {
                // The combo must be rebuilt before validarFatorConversao, which reads the factor
                // from the unit selected in it.
                atualizarCombo();
                validarFatorConversao();
                gradesToScreen(grades);
                tblGradeItem.requestFocus();
            } catch (ProdutoSemGradesException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Produto sem grades!");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            this.clearProduto();
        }
    }

    private void atualizarCombo() {
        // The product's base unit always comes first with factor 1.0, followed by its alternative
        // units. A combo model built from a non-empty array selects the first entry, so a freshly
        // chosen product starts at factor 1.0.
        if (pnlProduto.getCurrentObject() != null) {
            List aux = new ArrayList();
            cmbUnidadeMedida.clearData();
            ItemUnidadeMedida medida = new ItemUnidadeMedida();
            medida.setFatorConversao(1.0);
            medida.setUnidadeMedida(((Produto) pnlProduto.getCurrentObject()).getUnidadeMedida());
            aux.add(medida);
            aux.addAll(((Produto) pnlProduto.getCurrentObject()).getItemUnidadeMedida());
            DefaultComboBoxModel model = new DefaultComboBoxModel(aux.toArray());
            cmbUnidadeMedida.setModel(model);
        }
    }

    private void updateTableItens() {
        tblItem.addRows(getList(), false);
        tblItem.setEnabled(true);
    }

    private void validarFatorConversao() {
        // No selected unit falls back to factor 1.0. With a unit selected but no product, the
        // field keeps its current value. The selection is also kept in the field item.
        ItemUnidadeMedida medida = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
        if (medida != null) {
            if (pnlProduto.getCurrentObject() != null) {
                item = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
                if (item != null) {
                    txtFatorConversao.setDouble(item.getFatorConversao());
                } else {
                    txtFatorConversao.setDouble(1.0d);
                }
            }
        } else {
            txtFatorConversao.setDouble(1.0d);
        }
    }

    private void gradesToScreen(List grades) throws ProdutoSemGradesException, ExceptionService {
        if (grades == null) {
            grades = new ArrayList();
        }

        List aux = findGrade((Produto) this.pnlProduto.getCurrentObject(), grades);

        tblGradeItem.addRows(aux, false);
    }

    public List findGrade(Produto p, List grades) throws ProdutoSemGradesException, ExceptionService {
        // An empty list triggers a lookup of the product's grades. A non-empty list is returned
        // untouched.
        if (grades.isEmpty()) {
            return findGradesCotVendasExclusiveAll(p, grades);
        } else {
            return grades;
        }
    }

    public static List findGradesCotVendasExclusiveAll(Produto produto, List grades) throws ProdutoSemGradesException, ExceptionService {
        try {
            // A null product yields an empty list without calling the service.
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            List lista = (List) ServiceFactory.getGradeCotacaoVendasService().execute(request, "findGradeCotVendasByProdutoExcAll");
            // A product with no grades is an error, not an empty table.
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    private void enableFatorConversao(boolean b) {
        txtFatorConversao.setEnabled(b);
    }

    private void preencherModelosFiscais() {
        Collection lista = null;
        UnidadeFatCliente cliente = this.getCotacaoVendasFrame().getUnidadeFatCliente();
        // Fiscal models need both the operation nature and the billing unit. Without either, the
        // combo is left as it is. The client's state, tax ids, person category and Suframa flag
        // filter the models.
        if ((getCotacaoVendasFrame().getNaturezaOperacao() != null) && (cliente != null)) {
            try {
                lista = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(getCotacaoVendasFrame().getNaturezaOperacao(), (Produto) pnlProduto.getCurrentObject(), cliente.getEndereco().getCidade().getUf(),
                        cliente.getCliente().getPessoa().getComplemento().getCnpj(), cliente.getCliente().getPessoa().getComplemento().getInscEst(), cliente.getCliente().getFaturamento().getCategoriaPessoa(),
                        cliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbModeloFaturamento.setModel(model);
                // These lookups read the model selected in the combo, so they run only after the
                // new model is set.
                procurarAliquotaICMS();
                procurarPercRedBC();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao Pesquisar os Modelos Fiscais.");
                this.clearProduto();
                this.clearGrade();
                cmbModeloFaturamento.clearData();
            } catch (ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                cmbModeloFaturamento.clearData();
                depurarModeloFiscal(cliente.getCliente().getPessoa().getComplemento().getCnpj(), cliente.getCliente().getPessoa().getComplemento().getInscEst(), cotacaoVendasFrame.getNaturezaOperacao());
            }
        }
    }

    private void procurarAliquotaICMS() {
        txtAliquotaICMSSimples.setDouble(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        // A company without a Simples ICMS rate shows 0.0 instead of an empty field.
        if (txtAliquotaICMSSimples.getDouble() == null) {
            txtAliquotaICMSSimples.setDouble(0.0);
        }
        try {
            ModeloFiscal m = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
            if (m != null) {
                double alICMS = 0.0d;
                // ICMS rate type 2 takes the rate fixed on the fiscal model. Other types derive it
                // from the company's state and the billing unit's state.
                if (m.getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == 2.0d) {
                    alICMS = m.getModeloFiscalIcms().getAliquotaIcms();
                } else {
                    alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), (Produto) this.pnlProduto.getCurrentObject());
                }
                txtAliquotaICMS.setDouble(alICMS);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            // On failure the rate is cleared rather than left at a value from another model.
            txtAliquotaICMS.clear();
        }
    }

    /**
     * A null product gives 0.0. Within the same state the product's own ICMS rate applies, and
     * otherwise the interstate table does. ufDestino must not be null.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0d;
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        }
        return getAliquotaICMS(ufOrigem, ufDestino);
    }

    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        // A state pair with no entry in the interstate table returns 0.0.
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0.0d;
    }

    private ContatoButton btnAbrirAnaliseCusto;
    private ContatoButton btnProdutosSimilares;
    private ContatoButton btnRecarregarModelosFiscais;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoComboBox cmbModeloFaturamento;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoToolbarItens contatoToolbarItens1;
    private SearchEntityFrame pnlFormulaCalcComissaoTabDin;
    private SearchEntityFrame pnlFormulaCalcPrecoTabDin;
    private ProdutoSearchFrame pnlProduto;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTable tblGradeItem;
    private ContatoTable tblItem;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoTextField txtLocalizacao;
    private ContatoDoubleTextField txtPercComissaoItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtUltPrecoCliente;
    private ContatoDoubleTextField txtUltPrecoVenda;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorMaximo;
    private ContatoDoubleTextField txtValorMinimo;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSugerido;
    private ContatoDoubleTextField txtVrItem;
    private ContatoDoubleTextField txtVrTotal;
    private ContatoDoubleTextField txtVrTotalComImpostos;
    private ContatoDoubleTextField txtVrUnitario;
}
