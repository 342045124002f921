package mentor.gui.frame.fiscal.notafiscalpropria;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import contatocore.util.ContatoFormatterUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

/**
 * This panel is the single listener for the buttons, radio buttons, checkboxes, combos, text
 * fields and entity finders wired below. So each handler must tell its events apart by source, and
 * any newly wired component needs a branch there.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, 
	ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private DetImportacaoItemFrame pnlDetImportacao = new DetImportacaoItemFrame();
    private ContatoButton btnAtualizar;
    private ContatoSearchButton btnDepurarEstoqueTerceiros;
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoSearchButton btnPesquisarProdutoTerceiros;
    private ContatoButton btnRecarregar;
    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private ContatoCheckBox chcVisualizarIcmsPrev;
    private ContatoCheckBox chcVisualizarIpiPrev;
    private ContatoCheckBox chcVisualizarPisCofinsPrev;
    private ContatoComboBox cmbClassificacaoVendas;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel lblClassificacaoVendas;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCentroEstoqueGrade;
    private SearchEntityFrame pnlClasseEnqIpi;
    private ContatoPanel pnlContSoc;
    private ContatoPanel pnlDescontos;
    private ContatoPanel pnlDespesasAcessorias;
    private ContatoPanel pnlEntradaSaida;
    private ContatoPanel pnlEstoqueTerceiros;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlFunrural;
    private ContatoPanel pnlINSS;
    private ContatoPanel pnlIRRF;
    private ContatoPanel pnlISS;
    private ContatoPanel pnlIcmsInterno;
    private ContatoPanel pnlImpostoEstimado;
    private ContatoPanel pnlImpostoImp;
    private ContatoPanel pnlIpiInterno;
    private ContatoPanel pnlLei10833;
    private SearchEntityFrame pnlMarketing;
    private ContatoPanel pnlOutro;
    private ContatoPanel pnlPartilhaIcms;
    private ContatoPanel pnlPlanos;
    private ProdutoSearchFrame pnlProdutoPesq;
    private SearchEntityFrame pnlRepresentante;
    private ContatoPanel pnlSeguro;
    private ContatoPanel pnlTipoEstoque;
    private ContatoRadioButton rdbCentroEstoquePorGrade;
    private ContatoRadioButton rdbCentroEstoquePorItem;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTabbedPane tabDados;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaCofinsQtde;
    private ContatoDoubleTextField txtAliquotaCofinsST;
    private ContatoDoubleTextField txtAliquotaICMSST;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaPisQtde;
    private ContatoDoubleTextField txtAliquotaPisST;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCCofinsST;
    private ContatoDoubleTextField txtBCPis;
    private ContatoDoubleTextField txtBCPisST;
    private ContatoTextField txtCFOP;
    private ContatoTextField txtDescCFOP;
    private ContatoDoubleTextField txtDescontoPadraoICMSST;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorUnitario;

    /**
     * Every percentage field and its matching value field get a focus listener, so leaving either
     * one of a pair reaches focusLost on this panel. The radio buttons for each pair share the
     * same actionPerformed.
     */
    private void initEvents() {
        btnPesquisarProduto.addActionListener(this);
        txtValorUnitario.addFocusListener(this);
        cmbModeloFiscal.addItemListener(this);
        cmbUnidadeMedida.addItemListener(this);
        txtPercDesconto.addFocusListener(this);
        txtPercDespAcessorias.addFocusListener(this);
        txtPercFrete.addFocusListener(this);
        txtPercSeguro.addFocusListener(this);
        txtValorDesconto.addFocusListener(this);
        txtValorDespAcessorias.addFocusListener(this);
        txtValorFrete.addFocusListener(this);
        txtValorSeguro.addFocusListener(this);
        btnRecarregar.addActionListener(this);
        btnAtualizar.addActionListener(this);
        rdbTipoDescontoPercentual.addActionListener(this);
        rdbTipoDescontoValor.addActionListener(this);
        rdbTipoFretePercentual.addActionListener(this);
        rdbTipoFreteValor.addActionListener(this);
        rdbTipoSeguroPercentual.addActionListener(this);
        rdbTipoSeguroValor.addActionListener(this);
        rdbTipoDespPercentual.addActionListener(this);
        rdbTipoDespValor.addActionListener(this);
        btnDepurarEstoqueTerceiros.addActionListener(this);
        chcVisualizarIpiPrev.addActionListener(this);
        chcVisualizarPisCofinsPrev.addActionListener(this);
        chcVisualizarIcmsPrev.addActionListener(this);
        // The representative finder gets its DAO here, while the other finders get theirs in
        // initPropertiesComponents.
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getDAORepresentante());
        // Choosing a product calls entityChanged on this panel.
        pnlProdutoPesq.addEntityChangedListener(this);
    }

    private void initPropertiesComponents() {
        // The grid table is left read-write while the computed fields around it are locked, so
        // per-grid values can be typed in directly.
        tblGradesProduto.setReadWrite();
        getTxtIdentificador().setReadOnly();
        txtQuantidadeTotal.setReadOnly();
        txtUnidadeMedida.setReadOnly();
        txtCFOP.setReadOnly();
        txtDescCFOP.setReadOnly();
        // Totals, product and service values are only shown here, never typed in. The read-only
        // calls below do the same for every tax base, rate and amount that is filled in rather
        // than entered.
        txtValorTotal.setReadOnly();
        txtValorProduto.setReadOnly();
        contatoToolbarItens1.setBasePanel(this);
        txtValorServico.setReadOnly();
        // The plan, stock-type, entry/exit and tax panels all get the same "ACCESS" client
        // property value. Any new tax panel added here would likely need the same tag.
        pnlPlanos.putClientProperty("ACCESS", 0);
        pnlTipoEstoque.putClientProperty("ACCESS", 0);
        pnlEntradaSaida.putClientProperty("ACCESS", 0);
        pnlIcmsInterno.putClientProperty("ACCESS", 0);
        pnlImpostoEstimado.putClientProperty("ACCESS", 0);
        pnlImpostoImp.putClientProperty("ACCESS", 0);
        txtModalidadeBCICMSST.setReadOnly();
        txtBCCalculoICMSST.setReadOnly();
        txtIndiceAlteracaoICMSST.setReadOnly();
        txtDescontoPadraoICMSST.setReadOnly();
        txtAliquotaICMSST.setReadOnly();
        txtValorICMSST.setReadOnly();
        pnlINSS.putClientProperty("ACCESS", 0);
        pnlIpiInterno.putClientProperty("ACCESS", 0);
        pnlISS.putClientProperty("ACCESS", 0);
        pnlIRRF.putClientProperty("ACCESS", 0);
        txtIndiceAlteracaoICMSST.setFormatterFactory(ContatoFormatterUtil.getDoubleFormatterDecimalSize(6));
        // The unit value and the ICMS ST change index keep six decimal places, so an amount like
        // 0.123456 is kept rather than cut to fewer digits.
        txtValorUnitario.setFormatterFactory(ContatoFormatterUtil.getDoubleFormatterDecimalSize(6));
        txtIncidenciaPisCofins.setReadOnly();
        txtVrCofins.setReadOnly();
        txtVrPis.setReadOnly();
        // These listeners are registered here rather than in initEvents, but they still go to this
        // panel's actionPerformed and focusLost.
        btnPesquisarParceiro.addActionListener(this);
        btnPesquisarProdutoTerceiros.addActionListener(this);
        txtIdentificadorParceiro.addFocusListener(this);
        // The third-party stock panel starts hidden; nothing in this method shows it again.
        pnlEstoqueTerceiros.setVisible(false);
        txtIdentificadorProdutoTerceiros.setReadOnly();
        txtDescricaoItemTerceiros.setReadOnly();
        txtNomeParceiro.setReadOnly();
        txtValorBCNaoTribIcms.setReadOnly();
        chcIndicadorTotalizador.setReadWrite();
        txtAliquotaCofins.setReadOnly();
        txtAliquotaCofinsST.setReadOnly();
        txtAliquotaPis.setReadOnly();
        txtAliquotaPisST.setReadOnly();
        txtBCCofins.setReadOnly();
        txtBCCofinsST.setReadOnly();
        txtBCPis.setReadOnly();
        txtBCPisST.setReadOnly();
        pnlLei10833.putClientProperty("ACCESS", 0);
        txtAliquotaCIDE.setReadOnly();
        txtValorCIDe.setReadOnly();
        txtBCCide.setReadOnly();
        pnlFunrural.putClientProperty("ACCESS", 0);
        pnlContSoc.putClientProperty("ACCESS", 0);
        pnlOutro.putClientProperty("ACCESS", 0);
        txtVrCofinsST.setReadOnly();
        txtVrPisST.setReadOnly();
        txtValorICMSDispensado.setReadOnly();
        // pnlDetImportacao is built when the field is declared, so it already exists when this tab
        // is added.
        tabDados.addTab("Dados Importação", pnlDetImportacao);
        txtInfAdItem.setColuns(500);
        txtInfAdItemSistema.setColuns(500);
        txtInfAdItemSistema.setReadOnly();
        // getUsarClassificacaoVendas() is null-checked before the == 1 comparison because the
        // comparison unboxes it, and a null there would throw. If the billing options are missing
        // or the flag is anything but 1, the label and combo stay hidden.
        if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() != null
                && StaticObjects.getOpcoesFaturamento().getUsarClassificacaoVendas() == 1) {
            lblClassificacaoVendas.setVisible(true);
            cmbClassificacaoVendas.setVisible(true);
        } else {
            lblClassificacaoVendas.setVisible(false);
            cmbClassificacaoVendas.setVisible(false);
        }
        // Both stock-centre finders search through the same stock-centre DAO. They differ only in
        // which radio button shows them.
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoqueGrade.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoque.setCurrentState(2);
        pnlCentroEstoque.addEntityChangedListener(this);
        chcPisCofinsTribQtde.setReadOnly();
        chcIpiTribQtde.setReadOnly();
        txtAliquotaPisQtde.setReadOnly();
        txtAliquotaCofinsQtde.setReadOnly();
        pnlMarketing.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());
        // Each optional-charge panel (discount, freight, insurance, accessory expenses) is
        // controlled by its own "informar" checkbox rather than being editable on its own.
        chcInformarDesconto.addComponentToControlEnable(pnlDescontos);
        chcInformarFrete.addComponentToControlEnable(pnlFrete);
        chcInformarSeguro.addComponentToControlEnable(pnlSeguro);
        chcInformarDespesas.addComponentToControlEnable(pnlDespesasAcessorias);
        txtMotivoDesoneracaoIcms.setReadOnly();
        txtValorIcmsDesonerado.setReadOnly();
        txtIdEstoqueTerceiros.setReadOnly();
        pnlPartilhaIcms.putClientProperty("ACCESS", 0);
        pnlClasseEnqIpi.setBaseDAO(DAOFactory.getInstance().getClasseEnquadramentoIpiDAO());
        txtValorDescontoNaoDestacado.setReadOnly();
        txtValorDespAcessoriasNaoDestacado.setReadOnly();
        txtValorSeguroNaoDestacado.setReadOnly();
        txtValorFreteNaoDestacado.setReadOnly();
        // Each radio button controls the visibility of one stock-centre finder: per item or per
        // grid.
        rdbCentroEstoquePorItem.addComponentToControlVisibility(pnlCentroEstoque);
        rdbCentroEstoquePorGrade.addComponentToControlVisibility(pnlCentroEstoqueGrade);
        // Both stock-centre finders notify entityChanged on this panel, as does the product
        // finder, so that handler has to check which one changed.
        pnlCentroEstoqueGrade.addEntityChangedListener(this);
    }
}
