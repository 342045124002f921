package mentor.gui.frame.vendas.cotacaovendas;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasModFichaTecnica;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.gui.frame.vendas.cotacaovendas.model.GradeItemCotVendasColunmModel;
import mentor.gui.frame.vendas.cotacaovendas.model.GradeItemCotVendasEstColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.model.GradeItemCotVendasEstTableModel;
import mentor.gui.frame.vendas.cotacaovendas.model.GradeItemCotVendasTableModel;
import mentor.service.StaticObjects;

/**
 * This is the editing panel for one sales quotation item. It registers itself as the focus,
 * action, item and entity-change listener for its own fields.
 */
public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, Cancel, ContatoBeforeEdit, ContatoAfterDelete, FocusListener, ActionListener,
    ItemListener, EntityChangedListener {

    private ContatoPanel pnlTipoTabelaPreco;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoPanel pnlFCP;
    private ContatoLabel lblUltPrecoCliente;
    private ContatoLabel lblUltPrecoVenda;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercComissaoItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPesoItem;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtPrUNPadrao;
    private ContatoDoubleTextField txtValorAbSuframa;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtQtdCombTempAmbiente;
    private ContatoTextField txtIncidenciaICMS;
    private ContatoTextField txtModalidadeBaseCalculo;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtPercDiferimento;
    private ContatoTextField txtModalidadeBCICMSST;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtIndiceAlteracaoICMSST;
    private ContatoDoubleTextField txtDescontoPadraoICMSST;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoTextField txtIncidenciaPisCofins;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtPercRedOutros;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtPercRedContSoc;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtPercRedFunrural;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtPercRedLei10833;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtPercRedIRRF;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtPercRedInss;
    private ContatoDoubleTextField txtVRImpostoImportacao;
    private ContatoButton btnAbrirAnaliseCusto;
    private ContatoButton btnProdutosSimilares;
    private ContatoButton btnRecarregarModelosFiscais;
    private ContatoComboBox cmbModeloFaturamento;
    private ContatoComboBox cmbUFconsumo;
    private SearchEntityFrame pnlAnaCustoGrProduto;
    private ContatoPanel pnlFCPSt;
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private SearchEntityFrame pnlFormulaCalcComissaoTabDin;
    private SearchEntityFrame pnlFormulaCalcPrecoTabDin;
    private ProdutoSearchFrame pnlProduto;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtLocalizacao;
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtUltPrecoCliente;
    private ContatoDoubleTextField txtUltPrecoVenda;
    private ContatoDoubleTextField txtValorCIDe;

    @Override
    public void initFields() {
        // The property names are plain strings, which the compiler does not check. Keep them in
        // step with the members they name on ItemCotacaoVendasModFichaTecnica and the item.
        pnlFichaTecnica.configItem(
                ItemCotacaoVendasModFichaTecnica.class,
                "chave",
                "valor",
                "valorObrigatorio",
                "itensModeloFichaTecnica",
                "itemCotacaoVendas",
                "vlrPadraoSelecionado");
        // This panel is itself the focus listener, so leaving these fields runs its own focus
        // handling.
        txtFatorConversao.addFocusListener(this);
        txtPercComissaoItem.addFocusListener(this);
        getTxtVrUnitario().addFocusListener(this);

        // Changing the billing model is handled by this panel's item listener.
        cmbModeloFaturamento.addItemListener(this);
        btnProdutosSimilares.addActionListener(this);

        pnlProduto.addEntityChangedListener(this);

        // Quantity is not typed here. It is set from the grid total in updateQuantidadeEspecial.
        txtQuantidade.setReadOnly();
        txtVrItem.setReadOnly();
        txtVrTotal.setReadOnly();
        txtVrTotalComImpostos.setReadOnly();
        txtIdentificador.setReadOnly();
        txtPercComissaoItem.setReadOnly();
        txtPercDesconto.setReadOnly();
        txtPrUNPadrao.setReadOnly();
        txtPercFrete.setReadOnly();
        txtPercSeguro.setReadOnly();
        txtPesoTotal.setReadOnly();
        txtPesoItem.setReadOnly();
        txtFatorConversao.setReadOnly();
        txtValorMinimo.setReadOnly();
        txtValorMaximo.setReadOnly();
        txtValorSugerido.setReadOnly();

        // The last prices are shown only when billing options exist and the flag equals 1. A null
        // options object or a null flag hides both fields and their labels. The null checks
        // short-circuit before the Short is unboxed.
        boolean mostrarUltimosPrecos = ((StaticObjects.getOpcoesFaturamento() != null) && ((StaticObjects.getOpcoesFaturamento().getMostrarUltPrecosVenda() != null) && (StaticObjects.getOpcoesFaturamento().getMostrarUltPrecosVenda() == (short) 1)));
        txtUltPrecoCliente.setVisible(mostrarUltimosPrecos);
        txtUltPrecoVenda.setVisible(mostrarUltimosPrecos);
        // These fields are made read-only even when hidden, so switching their visibility later
        // never exposes an editable field.
        txtUltPrecoCliente.setReadOnly();
        txtUltPrecoVenda.setReadOnly();
        lblUltPrecoVenda.setVisible(mostrarUltimosPrecos);
        lblUltPrecoCliente.setVisible(mostrarUltimosPrecos);

        // From here on, the tax fields are display only in this panel.
        txtIncidenciaICMS.setReadOnly();
        txtModalidadeBaseCalculo.setReadOnly();
        txtBCCalculoICMS.setReadOnly();
        txtAliquotaICMS.setReadOnly();
        txtPercRedBCICMS.setReadOnly();
        txtValorICMSTributado.setReadOnly();
        txtValorICMSOutros.setReadOnly();
        txtValorICMSIsento.setReadOnly();
        txtValorICMSDispensado.setReadOnly();
        txtValorICMS.setReadOnly();
        txtValorIcmsSA.setReadOnly();
        txtValorICMSSimples.setReadOnly();
        txtAliquotaICMSSimples.setReadOnly();
        txtPercDiferimento.setReadOnly();
        txtValorIcmsDiferimento.setReadOnly();
        txtModalidadeBCICMSST.setReadOnly();
        txtBCCalculoICMSST.setReadOnly();
        txtIndiceAlteracaoICMSST.setReadOnly();
        txtDescontoPadraoICMSST.setReadOnly();
        txtAliquotaICMSST.setReadOnly();
        txtValorICMSST.setReadOnly();
        txtIncidenciaIPI.setReadOnly();
        txtAliquotaIPI.setReadOnly();
        txtValorIpiTributado.setReadOnly();
        txtValorIPIIsento.setReadOnly();
        txtValorIpiOutros.setReadOnly();
        txtValorIpiIndustria.setReadOnly();
        txtIncidenciaPisCofins.setReadOnly();
        txtAliquotaPis.setReadOnly();
        txtAliquotaCofins.setReadOnly();
        txtBCCofins.setReadOnly();
        txtBCPis.setReadOnly();
        txtVrPis.setReadOnly();
        txtVrCofins.setReadOnly();
        txtVrPisST.setReadOnly();
        txtVrCofinsST.setReadOnly();
        txtValorOutro.setReadOnly();
        txtAliquotaOutro.setReadOnly();
        txtPercRedOutros.setReadOnly();
        txtValorContSoc.setReadOnly();
        txtAliquotaContSoc.setReadOnly();
        txtPercRedContSoc.setReadOnly();
        txtValorFunrural.setReadOnly();
        txtAliquotaFunrural.setReadOnly();
        txtPercRedFunrural.setReadOnly();
        txtValorLei10833.setReadOnly();
        txtAliquotaLei10833.setReadOnly();
        txtPercRedLei10833.setReadOnly();
        txtValorISS.setReadOnly();
        txtAliquotaISS.setReadOnly();
        txtValorIRRF.setReadOnly();
        txtAliquotaIRRF.setReadOnly();
        txtPercRedIRRF.setReadOnly();
        txtValorINSS.setReadOnly();
        txtAliquotaINSS.setReadOnly();
        txtPercRedInss.setReadOnly();
        txtVrBCImpImportacao.setReadOnly();
        txtVRImpostoImportacao.setReadOnly();
        txtVrDespAduaneiraImportacao.setReadOnly();
        txtVrIOFImp.setReadOnly();
        txtValorAbSuframa.setReadOnly();
        txtValorBCNaoTribIcms.setReadOnly();
        cmbUFconsumo.setReadOnly();
        txtQtdCombTempAmbiente.setReadOnly();
        txtAliquotaCIDE.setReadOnly();
        txtBCCide.setReadOnly();
        txtValorCIDe.setReadOnly();
        txtLocalizacao.setReadOnly();

        // The percentage and value fields for discount, accessory expenses, freight and insurance
        // all report focus changes to this panel.
        txtPercDesconto.addFocusListener(this);
        txtPercDespAcessorias.addFocusListener(this);
        txtPercFrete.addFocusListener(this);
        txtPercSeguro.addFocusListener(this);
        txtValorDesconto.addFocusListener(this);
        txtValorDespAcessorias.addFocusListener(this);
        txtValorFrete.addFocusListener(this);
        txtValorSeguro.addFocusListener(this);

        // Each percentage/value radio button and each "informar" checkbox reports to this panel's
        // action handler. Adding another such option means registering it here too.
        rdbTipoDescontoPercentual.addActionListener(this);
        rdbTipoDescontoValor.addActionListener(this);
        rdbTipoFretePercentual.addActionListener(this);
        rdbTipoFreteValor.addActionListener(this);
        rdbTipoSeguroPercentual.addActionListener(this);
        rdbTipoSeguroValor.addActionListener(this);
        rdbTipoDespPercentual.addActionListener(this);
        rdbTipoDespValor.addActionListener(this);
        chcInformarDesconto.addActionListener(this);
        chcInformarDespesas.addActionListener(this);
        chcInformarFrete.addActionListener(this);
        chcInformarSeguro.addActionListener(this);

        btnRecarregarModelosFiscais.addActionListener(this);

        btnAbrirAnaliseCusto.addActionListener(this);
        // The DAO is set before the finder is made read-only, so the finder still has a source for
        // the entity it displays.
        pnlAnaCustoGrProduto.setBaseDAO(DAOFactory.getInstance().getDAOAnalisePrecoVendaProduto());
        pnlAnaCustoGrProduto.setReadOnly();
        btnAbrirAnaliseCusto.setDontController();

        pnlFormulaCalcComissaoTabDin.setBaseDAO(DAOFactory.getInstance().getDAOAvaliadorExpFormulas());
        pnlFormulaCalcPrecoTabDin.setBaseDAO(DAOFactory.getInstance().getDAOAvaliadorExpFormulas());

        // The formula finders only display what the item already carries and cannot be changed
        // from this panel.
        pnlFormulaCalcComissaoTabDin.setReadOnly();
        pnlFormulaCalcPrecoTabDin.setReadOnly();
        pnlTipoTabelaPreco.setReadOnly();

        pnlFCP.setReadOnly();
        pnlFCPSt.setReadOnly();

    }

    private void initTableGradeItem() {
        // Stock columns are shown only when billing options exist and the flag is exactly 1. A
        // null options object or a null flag falls back to the plain grid. The null checks must
        // come before the comparison, because comparing a null Short with (short) 1 throws on
        // unboxing.
        if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() != null && StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() == (short) 1) {
            tblGradeItem.setModel(new GradeItemCotVendasEstTableModel(null, dataMovimentacao) {
                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    // The item's values are recalculated after every grid cell edit, so the grid
                    // stays the source of the quantity. Removing this override leaves totals stale
                    // until some other field triggers a recalculation.
                    updateQuantidade();
                }

            });
            // Each column model is paired with the table model set just above it. Mixing a model
            // from one branch with a column model from the other misaligns the columns.
            tblGradeItem.setColumnModel(new GradeItemCotVendasEstColumnModel());
        } else {
            tblGradeItem.setModel(new GradeItemCotVendasTableModel(null) {
                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    // This is the same hook as in the stock-aware model. Both branches must keep
                    // it, or editing behaves differently depending on the billing option.
                    updateQuantidade();
                }

            });
            tblGradeItem.setColumnModel(new GradeItemCotVendasColunmModel());
        }

        // With this false, Tab can move focus out of the grid into the rest of the form, instead
        // of cycling only among the table's cells.
        tblGradeItem.setFocusCycleRoot(false);
        tblGradeItem.setReadWrite();
    }

    /**
     * This is called after each grid edit to refresh the item's values from the current grid rows.
     */
    public void updateQuantidade() {
        double qtd = 0;
        for (Object o : tblGradeItem.getObjects()) {
            // Every object in the grid must be a GradeItemCotVendas, or this cast throws
            // ClassCastException.
            GradeItemCotVendas g = (GradeItemCotVendas) o;
            qtd += g.getQuantidade();
        }
        calcularValores(false);

    }

    public void updateQuantidadeEspecial(ItemCotacaoVendas vo) {
        // Column 3 is read by position, so it depends on the column order of whichever table model
        // initTableGradeItem installed. Reordering that model's columns silently changes what
        // quantity is shown here.
        this.txtQuantidade.setValue(this.tblGradeItem.getValorTotalFromColumn(3));

    }

}
