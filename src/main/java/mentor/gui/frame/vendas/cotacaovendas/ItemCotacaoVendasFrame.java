/*
 * Edits one ItemCotacaoVendas from the list held by the base panel, inside the owning
 * cotacaoVendasFrame, which supplies the client unit, representative, payment terms, freight type
 * and natureza. Picking a product loads price references, unit conversions, grades and fiscal
 * models. Each price or accessory change runs screenToCurrentObject, passes the whole list to the
 * frame's ratearValoresAcessorios and shows the item again with currentObjectToScreen. Tax fields
 * are filled either from the item's ItemCotacaoVendasFiscal or from the selected ModeloFiscal and
 * product. newAction, beforeEdit and deleteAction check the frame's data first, so
 * setCotacaoVendasFrame must run before any of them.
 */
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
import com.touchcomp.basementormedia.ImageProviderFact;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.DefaultComboBoxModel;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendasFiscal;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import mentor.dao.BaseDAO;
import mentorcore.exceptions.ExceptionService;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import org.apache.log4j.Logger;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Representante;
import contato.dialog.ContatoDialogsHelper;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisCotacaoVendas;
import com.touchcomp.basementor.model.impl.ComissaoItemPedido;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.HashMap;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasColumnModel;
import mentor.gui.frame.vendas.cotacaovendas.model.ItemCotVendasTableModel;
import mentor.gui.frame.vendas.pedido_1.ShowProdutosSimilaresFrame;

/**
 * This is the editing panel for one sales quotation item. It registers itself as the focus,
 * action, item and entity-change listener for its own fields.
 *
 * Panel whose tabs, in addTab order, are Item, Vlr Acessórios, Impostos, Analise custo, Outros and
 * Ficha tecnica. Every container in it is laid out with GridBagConstraints.
 *
 * Panel for one ItemCotacaoVendas; it implements the controller's lifecycle hooks and listens for
 * its own focus, action, item and entity-change events.
 *
 * Item editor of a sales quote. It moves data between the screen and an ItemCotacaoVendas, which
 * carries one ItemCotacaoVendasFiscal with the tax fields. It listens to its own widgets for
 * focus, action, item and entity changes.
 *
 * Item panel of the sales quotation screen. It handles the item's pricing, discount,
 * freight, insurance and expense fields, the product's unit and fiscal model choices,
 * and the tax-rate lookups.
 *
 * Panel for one sales quotation item. It shows the item's tax data, either computed by
 * CalculosImpFiscaisCotacaoVendas or read from the selected ModeloFiscal and product.
 *
 * Editing panel for one item of a sales quotation. The whole item list is handed to the owning
 * CotacaoVendasFrame for recalculation, so any change here can alter the values of the other
 * items.
 */
public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, Cancel, ContatoBeforeEdit, ContatoAfterDelete, FocusListener, ActionListener,
    ItemListener, EntityChangedListener {

    /**
     * Holds the seven table-type radios. initFields marks it read-only, so the user cannot choose
     * a type here. It only shows the tipoTabPreco code: showTipoTabPreco selects a radio from the
     * code, and screenToCurrentObject turns the selected radio back into a code.
     */
    private ContatoPanel pnlTipoTabelaPreco;
    /**
     * The four accessory values (desconto, despesa acessória, frete, seguro) each have a
     * Percentual/Valor radio pair in its own button group. screenToCurrentObject stores the choice
     * as tipo 0 for Percentual and 1 for Valor. The habilitaDesabilita methods enable only the
     * text field that matches the chosen radio.
     */
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    /**
     * The Informar check boxes switch each accessory panel on or off. Unchecking one disables its
     * panel and sets both its percent and value fields to 0.0, so nothing from that panel reaches
     * the next recalculation. Each state is saved in the item's descontoItem, despAcessItem,
     * freteItem or seguroItem flag.
     */
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    /**
     * Fundo de Combate a Pobreza panel on the ICMS sub-tab. initFields marks it read-only, as it
     * does its ICMSST counterpart pnlFCPSt. Its fields are written only by valoresImpostosToScreen
     * and read back by screenToCurrentObject.
     */
    private ContatoPanel pnlFCP;
    /**
     * The last-price labels and fields are visible only when the billing option
     * mostrarUltPrecosVenda is 1. The fields are read-only, and findUltPrecos fills them from a
     * background thread.
     */
    private ContatoLabel lblUltPrecoCliente;
    private ContatoLabel lblUltPrecoVenda;
    /**
     * Read-only display of the item's id. screenToCurrentObject copies it back only when it is
     * positive, so an empty field never clears an existing id.
     */
    private ContatoLongTextField txtIdentificador;
    /**
     * Commission percentage. findValoresPreco sets it from the price table and avaliarComissao
     * recalculates it after every value change. habilitarDadosComissao decides whether the user
     * may type in it.
     */
    private ContatoDoubleTextField txtPercComissaoItem;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPesoItem;
    private ContatoDoubleTextField txtPesoTotal;
    private ContatoDoubleTextField txtPrUNPadrao;
    /**
     * The fields from here on belong to the Impostos tab and are marked read-only in initFields.
     * The numeric ones are copied into a new ItemCotacaoVendasFiscal by screenToCurrentObject, so
     * any value shown here is also what gets saved.
     */
    private ContatoDoubleTextField txtValorAbSuframa;
    private ContatoDoubleTextField txtValorBCNaoTribIcms;
    private ContatoDoubleTextField txtQtdCombTempAmbiente;
    /**
     * Incidence and modality are shown as text from the fiscal objects' toString. The objects
     * themselves are kept in the incidenciaIcms, modalidadeIcms and related fields, because
     * screenToCurrentObject needs the objects, not the text.
     */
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
    /**
     * The three buttons are handled in actionPerformed: cost analysis opens abrirAnaliseCusto,
     * similar products opens showProdutosSimilares, and Recarregar calls preencherModelosFiscais
     * again.
     */
    private ContatoButton btnAbrirAnaliseCusto;
    private ContatoButton btnProdutosSimilares;
    private ContatoButton btnRecarregarModelosFiscais;
    /**
     * The selected ModeloFiscal drives the ICMS rate, the BC reduction, whether the ISS fields are
     * editable and the mostrarDados fills. Its item listener is this panel, and itemStateChanged
     * recalculates values on each change of selection.
     */
    private ContatoComboBox cmbModeloFaturamento;
    private ContatoComboBox cmbUFconsumo;
    /**
     * Finder over AnalisePrecoVendaProduto. It is read-only, so an analysis is linked only through
     * abrirAnaliseCusto. screenToCurrentObject saves it on the item, and btnSetarCustoCampoValor
     * reads its PCP total.
     */
    private SearchEntityFrame pnlAnaCustoGrProduto;
    private ContatoPanel pnlFCPSt;
    /**
     * Ficha técnica panel. initFields configures it with the item class and property names.
     * currentObjectToScreen fills its model combo and item table, and isValidBeforeSave asks it to
     * validate the rows.
     */
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    /**
     * Formula finders over AvaliadorExpFormulas, both read-only. findValoresPreco and
     * avaliarComissao set them. isValidBeforeSave requires both when tipoTabPreco is 1.
     */
    private SearchEntityFrame pnlFormulaCalcComissaoTabDin;
    private SearchEntityFrame pnlFormulaCalcPrecoTabDin;
    /**
     * Product finder. Its find events arrive in objectFindChanged, which loads prices, grades,
     * units and fiscal models for the new product. Most other methods read the product back from
     * here rather than from the item.
     */
    private ProdutoSearchFrame pnlProduto;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaIPI;
    private ContatoDoubleTextField txtBCCide;
    /**
     * Shows the selected unit's conversion factor. It is read-only and disabled.
     * validarFatorConversao sets it from the unit combo, and the product-change paths reset it to
     * 1.0.
     */
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoTextField txtIncidenciaIPI;
    private ContatoTextField txtLocalizacao;
    /**
     * Read-only quantity. updateQuantidadeEspecial writes it from the grade table's total. The
     * quantity saved on the item is computed from the grade rows instead.
     */
    private ContatoDoubleTextField txtQuantidade;
    private ContatoDoubleTextField txtUltPrecoCliente;
    private ContatoDoubleTextField txtUltPrecoVenda;
    private ContatoDoubleTextField txtValorCIDe;

    /**
     * Order matters. initComponents creates every widget that initFields wires up, the two table
     * setups then replace the placeholder models, and the toolbar is bound to this panel last.
     */
    public ItemCotacaoVendasFrame() {
        initComponents();
        initFields();
        initTableGradeItem();
        initTableItens();
        contatoToolbarItens1.setBasePanel(this);
    }

    /**
     * Runs once from the constructor. It registers this panel as listener, marks display-only
     * fields read-only, binds the finders to their DAOs and applies the billing options that hide
     * or show fields.
     */
    public void initFields() {
        // Gives the ficha técnica panel the row class ItemCotacaoVendasModFichaTecnica and the
        // seven names it uses for key, value, required flag, model items, back-reference to this
        // item and default value.
        pnlFichaTecnica.configItem(
                ItemCotacaoVendasModFichaTecnica.class,
                "chave",
                "valor",
                "valorObrigatorio",
                "itensModeloFichaTecnica",
                "itemCotacaoVendas",
                "vlrPadraoSelecionado");
        // Leaving the factor, commission or unit-price field triggers focusLost, which
        // recalculates or moves focus to the Confirm button.
        txtFatorConversao.addFocusListener(this);
        txtPercComissaoItem.addFocusListener(this);
        getTxtVrUnitario().addFocusListener(this);

        // A change of fiscal model reaches itemStateChanged, and the similar-products button
        // reaches actionPerformed.
        cmbModeloFaturamento.addItemListener(this);
        btnProdutosSimilares.addActionListener(this);

        // Product lookups are reported through objectFindChanged.
        pnlProduto.addEntityChangedListener(this);

        // Totals, reference prices, weights and percentages are display-only. Their values come
        // from calculations, price lookups or the stored item.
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

        // True only when the billing options exist and mostrarUltPrecosVenda equals 1. A missing
        // options object or a null flag hides both last-price fields and their labels.
        boolean mostrarUltimosPrecos = ((StaticObjects.getOpcoesFaturamento() != null) && ((StaticObjects.getOpcoesFaturamento().getMostrarUltPrecosVenda() != null) && (StaticObjects.getOpcoesFaturamento().getMostrarUltPrecosVenda() == (short) 1)));
        txtUltPrecoCliente.setVisible(mostrarUltimosPrecos);
        txtUltPrecoVenda.setVisible(mostrarUltimosPrecos);
        txtUltPrecoCliente.setReadOnly();
        txtUltPrecoVenda.setReadOnly();
        lblUltPrecoVenda.setVisible(mostrarUltimosPrecos);
        lblUltPrecoCliente.setVisible(mostrarUltimosPrecos);

        // The tax-tab fields below are display-only. Values come from valoresImpostosToScreen or
        // from the mostrarDados helpers, and screenToCurrentObject copies them into the fiscal
        // record.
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

        // Losing focus on any accessory percent or value field recalculates. These values are
        // passed, with the rest of the list, to the owning frame's rateio in calcularValores.
        txtPercDesconto.addFocusListener(this);
        txtPercDespAcessorias.addFocusListener(this);
        txtPercFrete.addFocusListener(this);
        txtPercSeguro.addFocusListener(this);
        txtValorDesconto.addFocusListener(this);
        txtValorDespAcessorias.addFocusListener(this);
        txtValorFrete.addFocusListener(this);
        txtValorSeguro.addFocusListener(this);

        // Radio and check-box clicks only toggle which fields are enabled, and zero them when a
        // panel is switched off. The recalculation happens on the next focus loss of a value
        // field.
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

        // The cost-analysis finder is read-only. Users link or create an analysis with the button,
        // which opens the full analysis screen in a dialog.
        btnAbrirAnaliseCusto.addActionListener(this);
        pnlAnaCustoGrProduto.setBaseDAO(DAOFactory.getInstance().getDAOAnalisePrecoVendaProduto());
        pnlAnaCustoGrProduto.setReadOnly();
        btnAbrirAnaliseCusto.setDontController();

        // Both formula finders search AvaliadorExpFormulas and are read-only. Only the price
        // lookup and the commission evaluation set them.
        pnlFormulaCalcComissaoTabDin.setBaseDAO(DAOFactory.getInstance().getDAOAvaliadorExpFormulas());
        pnlFormulaCalcPrecoTabDin.setBaseDAO(DAOFactory.getInstance().getDAOAvaliadorExpFormulas());

        pnlFormulaCalcComissaoTabDin.setReadOnly();
        pnlFormulaCalcPrecoTabDin.setReadOnly();
        pnlTipoTabelaPreco.setReadOnly();

        // Both FCP panels are made read-only; their values come from the fiscal record.
        pnlFCP.setReadOnly();
        pnlFCPSt.setReadOnly();

    }

    /**
     * Picks the grade table model by the billing option exibirQtdeEstoque. A value of 1 selects
     * the stock-aware model and its column model, and anything else selects the plain pair. Both
     * anonymous models override setValueAt so that each cell edit is stored first and then
     * updateQuantidade recalculates the item.
     */
    private void initTableGradeItem() {
        if (StaticObjects.getOpcoesFaturamento() != null && StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() != null && StaticObjects.getOpcoesFaturamento().getExibirQtdeEstoque() == (short) 1) {
            // dataMovimentacao is still null here, because this runs in the constructor.
            // setDataMovimentacao passes the date to this model later.
            tblGradeItem.setModel(new GradeItemCotVendasEstTableModel(null, dataMovimentacao) {
                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    // super.setValueAt runs first so the edited quantity is already in the row
                    // when updateQuantidade reads the screen.
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    updateQuantidade();
                }

            });
            tblGradeItem.setColumnModel(new GradeItemCotVendasEstColumnModel());
        } else {
            tblGradeItem.setModel(new GradeItemCotVendasTableModel(null) {
                @Override
                public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    updateQuantidade();
                }

            });
            tblGradeItem.setColumnModel(new GradeItemCotVendasColunmModel());
        }

        // setFocusCycleRoot(false) lets keyboard focus leave the table into the rest of the panel
        // instead of cycling inside it.
        tblGradeItem.setFocusCycleRoot(false);
        tblGradeItem.setReadWrite();
    }

    /**
     * Called after each grade cell edit and from validarValorUnitarioItem. calcularValores(false)
     * rereads the whole screen, so the new grade quantities reach the item's quantidadeTotal
     * through assignGradeToItem and getQuantidadeTotalGrades.
     */
    public void updateQuantidade() {
        double qtd = 0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemCotVendas g = (GradeItemCotVendas) o;
            qtd += g.getQuantidade();
        }
        calcularValores(false);

    }

    /**
     * Writes the total of the grade table's column index 3 into txtQuantidade.
     */
    public void updateQuantidadeEspecial(ItemCotacaoVendas vo) {
        this.txtQuantidade.setValue(this.tblGradeItem.getValorTotalFromColumn(3));

    }
    private ContatoButtonGroup GroupTipoCustoTabelaBase;
    private ContatoButton btnSetarCustoCampoValor;
    private ContatoCheckBox chcOpcional;
    /**
     * afterShow loads every unit and freight type into these two combos. atualizarCombo later
     * replaces the unit model with the product's own unit entries.
     */
    protected ContatoComboBox cmbTipoFrete;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoToolbarItens contatoToolbarItens1;
    /**
     * Each group makes its Percentual/Valor radios exclusive, so the isSelected tests in
     * screenToCurrentObject see exactly one choice per pair once a choice has been made.
     */
    private ContatoButtonGroup groupDesconto;
    private ContatoButtonGroup groupDespAcessoria;
    private ContatoButtonGroup groupFrete;
    private ContatoButtonGroup groupSeguro;
    private ContatoButtonGroup groupTipoCusto;
    private ContatoLabel jLabel12;
    private ContatoLabel jLabel13;
    private ContatoLabel jLabel14;
    private ContatoLabel jLabel15;
    private ContatoLabel jLabel16;
    private ContatoLabel jLabel17;
    private ContatoLabel jLabel19;
    private ContatoLabel jLabel20;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblAbatimentoSuframa;
    private ContatoLabel lblAbatimentoSuframa1;
    private ContatoLabel lblAbatimentoSuframa2;
    private ContatoLabel lblAliquotaFCP;
    private ContatoLabel lblAliquotaFCPST;
    private ContatoLabel lblAliquotaFunrural1;
    private ContatoLabel lblAliquotaICMS;
    private ContatoLabel lblAliquotaICMSST;
    private ContatoLabel lblAliquotaINSS;
    private ContatoLabel lblAliquotaINSS1;
    private ContatoLabel lblAliquotaINSS2;
    private ContatoLabel lblAliquotaINSS3;
    private ContatoLabel lblAliquotaINSS4;
    private ContatoLabel lblAliquotaIPI;
    private ContatoLabel lblAliquotaIRRF;
    private ContatoLabel lblAliquotaIRRF3;
    private ContatoLabel lblAliquotaIRRF4;
    private ContatoLabel lblAliquotaIRRF5;
    private ContatoLabel lblAliquotaIRRF6;
    private ContatoLabel lblAliquotaIRRF7;
    private ContatoLabel lblAliquotaIRRF8;
    private ContatoLabel lblAliquotaIRRF9;
    private ContatoLabel lblAliquotaISS;
    private ContatoLabel lblAliquotaLei10833;
    private ContatoLabel lblAliquotaLei10834;
    private ContatoLabel lblAliquotaOutro;
    private ContatoLabel lblBaseCalculo;
    private ContatoLabel lblBaseCalculoIcmsSt;
    private ContatoLabel lblDescontoPadraoICMSST;
    private ContatoLabel lblFatorConversao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoLabel lblIncidenciaICMS;
    private ContatoLabel lblIncidenciaIPI;
    private ContatoLabel lblIncidenciaIPI1;
    private ContatoLabel lblIndiceAlteracaoICMSST;
    private ContatoLabel lblIpiIndustria;
    private ContatoLabel lblIpiTributado;
    private ContatoLabel lblLocalizacao;
    private ContatoLabel lblModalidadeBaseCalulo;
    private ContatoLabel lblModalidadeBCICMSST;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblPercDespAcessorias;
    private ContatoLabel lblPercFrete;
    private ContatoLabel lblPercRedBCICMS;
    private ContatoLabel lblPercSeguro;
    private ContatoLabel lblTipoFrete;
    private ContatoLabel lblUnidadeMedida;
    private ContatoLabel lblValorBaseCalculoFCP;
    private ContatoLabel lblValorBaseCalculoFCPST;
    private ContatoLabel lblValorDesconto;
    private ContatoLabel lblValorDespAcessorias;
    private ContatoLabel lblValorFCP;
    private ContatoLabel lblValorFCPST;
    private ContatoLabel lblValorFrete;
    private ContatoLabel lblValorFunrural1;
    private ContatoLabel lblValorFunrural2;
    private ContatoLabel lblValorFunrural3;
    private ContatoLabel lblValorICMS;
    private ContatoLabel lblValorICMS1;
    private ContatoLabel lblValorICMS2;
    private ContatoLabel lblValorICMS3;
    private ContatoLabel lblValorICMS4;
    private ContatoLabel lblValorICMSIsento;
    private ContatoLabel lblValorICMSOutros;
    private ContatoLabel lblValorICMSOutros1;
    private ContatoLabel lblVAlorICMSST1;
    private ContatoLabel lblValorICMSTributado;
    private ContatoLabel lblValorINSS;
    private ContatoLabel lblValorINSS2;
    private ContatoLabel lblValorIPI;
    private ContatoLabel lblValorIpiOutros;
    private ContatoLabel lblValorIRRF;
    private ContatoLabel lblValorISS;
    private ContatoLabel lblValorLei10833;
    private ContatoLabel lblValorLei10834;
    private ContatoLabel lblValorMaximo;
    private ContatoLabel lblValorOutro;
    private ContatoLabel lblValorSeguro;
    private ContatoPanel pnlAnaliseCusto;
    private ContatoPanel pnlCide;
    private ContatoPanel pnlContSoc;
    private ContatoPanel pnlFunrural;
    private ContatoPanel pnlICMS;
    private ContatoPanel pnlIcmsInterno;
    private ContatoPanel pnlICMSSt;
    private ContatoPanel pnlImportacao;
    private ContatoPanel pnlINSS;
    private ContatoPanel pnlIPI;
    private ContatoPanel pnlIpiInterno;
    private ContatoPanel pnlIRRF;
    private ContatoPanel pnlISS;
    private ContatoPanel pnlLei10833;
    private ContatoPanel pnlOutro;
    private ContatoPanel pnlReferenciaItem;
    /**
     * Impostos tab holding the ICMS, IPI, Pis/Cofins and Outros sub-tabs.
     */
    private ContatoTabbedPane tabDados;
    /**
     * Left-side tabs inside the ICMS sub-tab: ICMS and ICMSST.
     */
    private ContatoTabbedPane tabICMSST;

    /**
     * Builds every widget and places it with GridBagConstraints. Each add gets a fresh constraints
     * object, so no gridx, insets or weights carry over from the previous component. Most
     * listeners are attached later in initFields; only the anonymous ones here are wired now.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Button groups are created first so radios can join them while each sub-panel is built.
        groupTipoCusto = new ContatoButtonGroup();
        groupDesconto = new ContatoButtonGroup();
        groupDespAcessoria = new ContatoButtonGroup();
        groupFrete = new ContatoButtonGroup();
        groupSeguro = new ContatoButtonGroup();
        GroupTipoCustoTabelaBase = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        // All components are instantiated before any layout, so the add calls below can place any
        // of them in any order.
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItemCotacao = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtNrItem = new ContatoIntegerTextField();
        lblIdentificador1 = new ContatoLabel();
        btnProdutosSimilares = new ContatoButton();
        chcOpcional = new ContatoCheckBox();
        pnlProduto = new ProdutoSearchFrame();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblGradeItem = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        cmbModeloFaturamento = new ContatoComboBox();
        jLabel5 = new ContatoLabel();
        txtFatorConversao = new ContatoDoubleTextField();
        cmbUnidadeMedida = new ContatoComboBox();
        lblUnidadeMedida = new ContatoLabel();
        btnRecarregarModelosFiscais = new ContatoButton();
        lblFatorConversao = new ContatoLabel();
        cmbTipoFrete = new ContatoComboBox();
        lblTipoFrete = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtInfoAdicional = new ContatoTextArea();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlValoresItem = new ContatoPanel();
        jLabel7 = new ContatoLabel();
        jLabel17 = new ContatoLabel();
        jLabel20 = new ContatoLabel();
        jLabel12 = new ContatoLabel();
        txtVrUnitario = new ContatoDoubleTextField(6);
        txtPrUNPadrao = new ContatoDoubleTextField(6);
        txtPercComissaoItem = new ContatoDoubleTextField(4);
        txtVrTotal = new ContatoDoubleTextField();
        jLabel15 = new ContatoLabel();
        txtVrTotalComImpostos = new ContatoDoubleTextField();
        jLabel13 = new ContatoLabel();
        txtQuantidade = new ContatoDoubleTextField();
        contatoLabel1 = new ContatoLabel();
        txtPrazoEntrega = new ContatoLongTextField();
        pnlReferenciaItem = new ContatoPanel();
        jLabel14 = new ContatoLabel();
        jLabel4 = new ContatoLabel();
        lblValorMaximo = new ContatoLabel();
        lblUltPrecoCliente = new ContatoLabel();
        lblUltPrecoVenda = new ContatoLabel();
        txtValorSugerido = new ContatoDoubleTextField(4);
        txtValorMinimo = new ContatoDoubleTextField(4);
        txtValorMaximo = new ContatoDoubleTextField(4);
        txtUltPrecoVenda = new ContatoDoubleTextField(4);
        txtUltPrecoCliente = new ContatoDoubleTextField(4);
        jLabel16 = new ContatoLabel();
        txtPesoItem = new ContatoDoubleTextField(4);
        jLabel19 = new ContatoLabel();
        txtPesoTotal = new ContatoDoubleTextField(4);
        jLabel9 = new ContatoLabel();
        txtVrItem = new ContatoDoubleTextField();
        pnlLocalizacao = new ContatoPanel();
        txtLocalizacao = new ContatoTextField();
        lblLocalizacao = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        tblItem = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        pnlValoresAcessorios1 = new ContatoPanel();
        pnlDescontos = new ContatoPanel();
        lblPercDesconto = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField(4);
        lblValorDesconto = new ContatoLabel();
        txtValorDesconto = new ContatoDoubleTextField();
        rdbTipoDescontoPercentual = new ContatoRadioButton();
        rdbTipoDescontoValor = new ContatoRadioButton();
        contatoPanel18 = new ContatoPanel();
        pnlFrete = new ContatoPanel();
        lblPercFrete = new ContatoLabel();
        txtPercFrete = new ContatoDoubleTextField(4);
        lblValorFrete = new ContatoLabel();
        txtValorFrete = new ContatoDoubleTextField();
        rdbTipoFreteValor = new ContatoRadioButton();
        rdbTipoFretePercentual = new ContatoRadioButton();
        pnlSeguro = new ContatoPanel();
        lblPercSeguro = new ContatoLabel();
        txtPercSeguro = new ContatoDoubleTextField(4);
        lblValorSeguro = new ContatoLabel();
        txtValorSeguro = new ContatoDoubleTextField();
        rdbTipoSeguroPercentual = new ContatoRadioButton();
        rdbTipoSeguroValor = new ContatoRadioButton();
        pnlDespesasAcessorias = new ContatoPanel();
        lblPercDespAcessorias = new ContatoLabel();
        txtPercDespAcessorias = new ContatoDoubleTextField(4);
        lblValorDespAcessorias = new ContatoLabel();
        txtValorDespAcessorias = new ContatoDoubleTextField();
        rdbTipoDespPercentual = new ContatoRadioButton();
        rdbTipoDespValor = new ContatoRadioButton();
        chcInformarDesconto = new ContatoCheckBox();
        chcInformarFrete = new ContatoCheckBox();
        chcInformarSeguro = new ContatoCheckBox();
        chcInformarDespesas = new ContatoCheckBox();
        pnlImpostos = new ContatoPanel();
        tabDados = new ContatoTabbedPane();
        pnlICMS = new ContatoPanel();
        tabICMSST = new ContatoTabbedPane();
        contatoPanel12 = new ContatoPanel();
        pnlIcmsInterno = new ContatoPanel();
        txtModalidadeBaseCalculo = new ContatoTextField();
        txtIncidenciaICMS = new ContatoTextField();
        lblIncidenciaICMS = new ContatoLabel();
        lblModalidadeBaseCalulo = new ContatoLabel();
        lblBaseCalculo = new ContatoLabel();
        lblAliquotaICMS = new ContatoLabel();
        lblPercRedBCICMS = new ContatoLabel();
        lblValorICMSOutros = new ContatoLabel();
        lblAbatimentoSuframa = new ContatoLabel();
        txtBCCalculoICMS = new ContatoDoubleTextField();
        txtAliquotaICMS = new ContatoDoubleTextField();
        txtPercRedBCICMS = new ContatoDoubleTextField(4);
        txtValorICMSIsento = new ContatoDoubleTextField();
        txtValorAbSuframa = new ContatoDoubleTextField();
        txtValorICMSTributado = new ContatoDoubleTextField();
        lblValorICMS = new ContatoLabel();
        txtValorICMSOutros = new ContatoDoubleTextField();
        lblValorICMSIsento = new ContatoLabel();
        txtValorICMS = new ContatoDoubleTextField();
        lblValorICMSTributado = new ContatoLabel();
        lblValorICMS1 = new ContatoLabel();
        txtValorIcmsSA = new ContatoDoubleTextField();
        lblValorICMSOutros1 = new ContatoLabel();
        txtValorBCNaoTribIcms = new ContatoDoubleTextField();
        lblAbatimentoSuframa1 = new ContatoLabel();
        lblAbatimentoSuframa2 = new ContatoLabel();
        txtAliquotaICMSSimples = new ContatoDoubleTextField();
        txtValorICMSSimples = new ContatoDoubleTextField();
        lblValorICMS2 = new ContatoLabel();
        txtValorICMSDispensado = new ContatoDoubleTextField();
        lblValorICMS3 = new ContatoLabel();
        txtValorIcmsDiferimento = new ContatoDoubleTextField();
        lblValorICMS4 = new ContatoLabel();
        txtPercDiferimento = new ContatoDoubleTextField();
        pnlFCP = new ContatoPanel();
        txtAliquotaFCP = new ContatoDoubleTextField();
        lblAliquotaFCP = new ContatoLabel();
        txtValorFCP = new ContatoDoubleTextField();
        lblValorFCP = new ContatoLabel();
        txtValorBaseCalculoFCP = new ContatoDoubleTextField();
        lblValorBaseCalculoFCP = new ContatoLabel();
        pnlICMSSt = new ContatoPanel();
        lblVAlorICMSST1 = new ContatoLabel();
        txtBCCalculoICMSST = new ContatoDoubleTextField();
        lblBaseCalculoIcmsSt = new ContatoLabel();
        txtModalidadeBCICMSST = new ContatoTextField();
        lblModalidadeBCICMSST = new ContatoLabel();
        txtValorICMSST = new ContatoDoubleTextField();
        txtAliquotaICMSST = new ContatoDoubleTextField();
        txtDescontoPadraoICMSST = new ContatoDoubleTextField();
        txtIndiceAlteracaoICMSST = new ContatoDoubleTextField();
        lblAliquotaICMSST = new ContatoLabel();
        lblDescontoPadraoICMSST = new ContatoLabel();
        lblIndiceAlteracaoICMSST = new ContatoLabel();
        pnlFCPSt = new ContatoPanel();
        txtAliquotaFCPST = new ContatoDoubleTextField();
        lblAliquotaFCPST = new ContatoLabel();
        txtValorFCPST = new ContatoDoubleTextField();
        lblValorFCPST = new ContatoLabel();
        txtValorBaseCalculoFCPST = new ContatoDoubleTextField();
        lblValorBaseCalculoFCPST = new ContatoLabel();
        pnlIPI = new ContatoPanel();
        pnlIpiInterno = new ContatoPanel();
        lblIncidenciaIPI = new ContatoLabel();
        txtIncidenciaIPI = new ContatoTextField();
        lblAliquotaIPI = new ContatoLabel();
        lblValorIPI = new ContatoLabel();
        txtAliquotaIPI = new ContatoDoubleTextField();
        txtValorIPIIsento = new ContatoDoubleTextField();
        lblValorIpiOutros = new ContatoLabel();
        txtValorIpiOutros = new ContatoDoubleTextField();
        lblIpiTributado = new ContatoLabel();
        txtValorIpiTributado = new ContatoDoubleTextField();
        txtValorIpiIndustria = new ContatoDoubleTextField();
        lblIpiIndustria = new ContatoLabel();
        contatoPanel13 = new ContatoPanel();
        txtVrCofinsST = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtVrPisST = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        txtVrPis = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        contatoLabel19 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField(4);
        txtAliquotaCofins = new ContatoDoubleTextField(4);
        contatoLabel18 = new ContatoLabel();
        txtIncidenciaPisCofins = new ContatoTextField();
        lblIncidenciaIPI1 = new ContatoLabel();
        txtBCPis = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        txtBCCofins = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        contatoPanel14 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlOutro = new ContatoPanel();
        lblAliquotaOutro = new ContatoLabel();
        lblValorOutro = new ContatoLabel();
        txtAliquotaOutro = new ContatoDoubleTextField();
        txtValorOutro = new ContatoDoubleTextField();
        lblAliquotaIRRF6 = new ContatoLabel();
        txtPercRedOutros = new ContatoDoubleTextField();
        pnlContSoc = new ContatoPanel();
        lblAliquotaFunrural1 = new ContatoLabel();
        lblValorFunrural1 = new ContatoLabel();
        txtAliquotaContSoc = new ContatoDoubleTextField();
        txtValorContSoc = new ContatoDoubleTextField();
        lblAliquotaIRRF5 = new ContatoLabel();
        txtPercRedContSoc = new ContatoDoubleTextField();
        pnlFunrural = new ContatoPanel();
        txtAliquotaFunrural = new ContatoDoubleTextField();
        txtValorFunrural = new ContatoDoubleTextField();
        lblAliquotaIRRF4 = new ContatoLabel();
        txtPercRedFunrural = new ContatoDoubleTextField();
        lblValorFunrural2 = new ContatoLabel();
        lblValorFunrural3 = new ContatoLabel();
        pnlLei10833 = new ContatoPanel();
        lblAliquotaLei10833 = new ContatoLabel();
        lblValorLei10833 = new ContatoLabel();
        txtAliquotaLei10833 = new ContatoDoubleTextField();
        txtValorLei10833 = new ContatoDoubleTextField();
        lblAliquotaIRRF3 = new ContatoLabel();
        txtPercRedLei10833 = new ContatoDoubleTextField();
        pnlISS = new ContatoPanel();
        lblAliquotaISS = new ContatoLabel();
        lblValorISS = new ContatoLabel();
        txtAliquotaISS = new ContatoDoubleTextField();
        txtValorISS = new ContatoDoubleTextField();
        pnlINSS = new ContatoPanel();
        txtValorINSS = new ContatoDoubleTextField();
        lblValorINSS = new ContatoLabel();
        lblAliquotaINSS1 = new ContatoLabel();
        txtAliquotaINSS = new ContatoDoubleTextField();
        txtPercRedInss = new ContatoDoubleTextField();
        lblAliquotaINSS = new ContatoLabel();
        pnlIRRF = new ContatoPanel();
        txtPercRedIRRF = new ContatoDoubleTextField();
        lblAliquotaIRRF7 = new ContatoLabel();
        lblAliquotaIRRF = new ContatoLabel();
        txtAliquotaIRRF = new ContatoDoubleTextField();
        txtValorIRRF = new ContatoDoubleTextField();
        lblValorIRRF = new ContatoLabel();
        pnlImportacao = new ContatoPanel();
        lblAliquotaINSS2 = new ContatoLabel();
        txtVRImpostoImportacao = new ContatoDoubleTextField();
        txtVrBCImpImportacao = new ContatoDoubleTextField();
        lblAliquotaINSS3 = new ContatoLabel();
        txtVrIOFImp = new ContatoDoubleTextField();
        lblValorINSS2 = new ContatoLabel();
        lblAliquotaINSS4 = new ContatoLabel();
        txtVrDespAduaneiraImportacao = new ContatoDoubleTextField();
        pnlCide = new ContatoPanel();
        lblAliquotaLei10834 = new ContatoLabel();
        lblValorLei10834 = new ContatoLabel();
        txtBCCide = new ContatoDoubleTextField();
        txtValorCIDe = new ContatoDoubleTextField();
        lblAliquotaIRRF8 = new ContatoLabel();
        txtAliquotaCIDE = new ContatoDoubleTextField();
        lblAliquotaIRRF9 = new ContatoLabel();
        txtQtdCombTempAmbiente = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        cmbUFconsumo = new ContatoComboBox();
        pnlAnaliseCusto = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAbrirAnaliseCusto = new ContatoButton();
        btnSetarCustoCampoValor = new ContatoButton();
        pnlAnaCustoGrProduto = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        pnlFormulaCalcComissaoTabDin = new SearchEntityFrame();
        pnlFormulaCalcPrecoTabDin = new SearchEntityFrame();
        pnlTipoTabelaPreco = new ContatoPanel();
        rdbTabelaBasePessoa = new ContatoRadioButton();
        rdbTabelaEscalonavel = new ContatoRadioButton();
        rdbSemTabelaPreco = new ContatoRadioButton();
        rdbTabelaBase = new ContatoRadioButton();
        rdbTabelaBasePessoaGrupoProdutos = new ContatoRadioButton();
        rdbTabelaBaseGrupoProdutos = new ContatoRadioButton();
        rdbTabelaDinamica = new ContatoRadioButton();
        pnlFichaTecnica = new ModeloFichaTecnicaObjPanelFrame();
        
        // The panel itself has two rows: the toolbar in row 0 and the tabbed pane in row 1.
        setLayout(new GridBagLayout());
        
        // The toolbar spans ten columns and stays anchored top-left; the tabbed pane below takes
        // the extra space.
        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints1);
        
        // Header block of the Item tab: identifier, item number, the Opcional check box, the
        // product finder and the similar-products button, all inside contatoPanel1.
        lblIdentificador.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 7, 0, 0);
        contatoPanel1.add(lblIdentificador, gridBagConstraints1);
        
        txtIdentificador.setToolTipText("Identificador do código do Item Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrItem, gridBagConstraints1);
        
        lblIdentificador1.setText("Nr Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 7, 0, 0);
        contatoPanel1.add(lblIdentificador1, gridBagConstraints1);
        
        // Placed in column 12, just right of the product finder, which spans columns 0 to 11 on
        // the same rows.
        btnProdutosSimilares.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        btnProdutosSimilares.setToolTipText("Produtos Similares");
        btnProdutosSimilares.setMinimumSize(new Dimension(51, 20));
        btnProdutosSimilares.setPreferredSize(new Dimension(51, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 12;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(btnProdutosSimilares, gridBagConstraints1);
        
        // Saved as the item's opcional flag by screenToCurrentObject and restored by
        // currentObjectToScreen.
        chcOpcional.setText("Opcional (Não Contabiliza Valores)");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(16, 15, 16, 1);
        contatoPanel1.add(chcOpcional, gridBagConstraints1);
        
        // The product finder spans twelve columns and two rows so it lines up with the
        // similar-products button.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.insets = new Insets(5, 4, 0, 0);
        contatoPanel1.add(pnlProduto, gridBagConstraints1);
        
        // contatoPanel1 fills the top four rows of the Item tab.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlItemCotacao.add(contatoPanel1, gridBagConstraints1);
        
        // Placeholder model only; initTableGradeItem replaces it right after initComponents.
        jScrollPane1.setMinimumSize(new Dimension(330, 160));
        jScrollPane1.setPreferredSize(new Dimension(330, 160));
        tblGradeItem.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {

            }));
        jScrollPane1.setViewportView(tblGradeItem);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.gridheight = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints1);
        
        // The grade table block sits under the header, from row 5 down through eleven rows.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.gridheight = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlItemCotacao.add(contatoPanel3, gridBagConstraints1);
        
        // contatoPanel5 stacks three label/control pairs: fiscal model in rows 0–1 with the
        // Recarregar button, unit and factor in rows 2–3, freight type in rows 4–5.
        cmbModeloFaturamento.setMinimumSize(new Dimension(450, 20));
        cmbModeloFaturamento.setPreferredSize(new Dimension(450, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(cmbModeloFaturamento, gridBagConstraints1);
        
        jLabel5.setText("Modelo Fiscal");
        jLabel5.setMinimumSize(new Dimension(120, 16));
        jLabel5.setPreferredSize(new Dimension(120, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(jLabel5, gridBagConstraints1);
        
        txtFatorConversao.setToolTipText("Informe o fator de Conversão");
        txtFatorConversao.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtFatorConversao, gridBagConstraints1);
        
        cmbUnidadeMedida.setMinimumSize(new Dimension(350, 20));
        cmbUnidadeMedida.setPreferredSize(new Dimension(350, 20));
        // The item-state handler is empty. The action handler calls validarFatorConversao, so the
        // factor field follows the selected unit.
        cmbUnidadeMedida.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbUnidadeMedidaItemStateChanged(evt);
            }
        });
        cmbUnidadeMedida.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbUnidadeMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(cmbUnidadeMedida, gridBagConstraints1);
        
        lblUnidadeMedida.setText("Unidade de Medida");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel5.add(lblUnidadeMedida, gridBagConstraints1);
        
        // Recarregar calls preencherModelosFiscais again. This matters after
        // currentObjectToScreen, which leaves only the stored model in the combo.
        btnRecarregarModelosFiscais.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnRecarregarModelosFiscais.setText("Recarregar");
        btnRecarregarModelosFiscais.setMaximumSize(new Dimension(120, 20));
        btnRecarregarModelosFiscais.setMinimumSize(new Dimension(120, 20));
        btnRecarregarModelosFiscais.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 0.1 lets this column take a share of spare width, so the combo and button stay
        // packed to the left.
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnRecarregarModelosFiscais, gridBagConstraints1);
        
        lblFatorConversao.setText("Fator de Conversão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel5.add(lblFatorConversao, gridBagConstraints1);
        
        cmbTipoFrete.setMinimumSize(new Dimension(350, 20));
        cmbTipoFrete.setPreferredSize(new Dimension(350, 20));
        // Both freight-combo handlers are empty. The chosen TipoFrete is only read in
        // screenToCurrentObject.
        cmbTipoFrete.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoFreteItemStateChanged(evt);
            }
        });
        cmbTipoFrete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmbTipoFreteActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(cmbTipoFrete, gridBagConstraints1);
        
        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel5.add(lblTipoFrete, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 15;
        gridBagConstraints1.gridwidth = 24;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // The fiscal/unit/freight block spans 24 columns from row 15.
        pnlItemCotacao.add(contatoPanel5, gridBagConstraints1);
        
        // Free-text additional information, saved as infAdicional.
        jScrollPane3.setMinimumSize(new Dimension(630, 80));
        jScrollPane3.setPreferredSize(new Dimension(630, 80));
        txtInfoAdicional.setColumns(20);
        txtInfoAdicional.setRows(5);
        jScrollPane3.setViewportView(txtInfoAdicional);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 17;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 lets this row take spare height, so the rows above stay at the top.
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlItemCotacao.add(jScrollPane3, gridBagConstraints1);
        
        // Right-hand tabs of the Item tab: Valores (price, commission, totals, quantity, delivery
        // term) and Referência (suggested, minimum, maximum, last prices, weights, item value).
        contatoTabbedPane3.setMaximumSize(new Dimension(330, 230));
        contatoTabbedPane3.setMinimumSize(new Dimension(330, 160));
        contatoTabbedPane3.setPreferredSize(new Dimension(330, 160));
        pnlValoresItem.setMinimumSize(new Dimension(190, 48));
        pnlValoresItem.setPreferredSize(new Dimension(230, 48));
        // Valores layout: labels are on even rows and fields on the row below, with unit price in
        // column 0 and standard price in column 1.
        jLabel7.setText("Vlr. Unitário");
        jLabel7.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlValoresItem.add(jLabel7, gridBagConstraints1);
        
        jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel17.setText("% de Comissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlValoresItem.add(jLabel17, gridBagConstraints1);
        
        jLabel20.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel20.setText("Preço UN Padrão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(jLabel20, gridBagConstraints1);
        
        // Style 1 is Font.BOLD. Bold marks the two totals, Vlr. Total and Vlr. Total c/ Impostos.
        jLabel12.setText("Vlr. Total c/ Impostos");
        jLabel12.setFont(new Font("Tahoma", 1, 11));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlValoresItem.add(jLabel12, gridBagConstraints1);
        
        txtVrUnitario.setMinimumSize(new Dimension(100, 18));
        txtVrUnitario.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtVrUnitario, gridBagConstraints1);
        
        txtPrUNPadrao.setMinimumSize(new Dimension(100, 18));
        txtPrUNPadrao.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlValoresItem.add(txtPrUNPadrao, gridBagConstraints1);
        
        txtPercComissaoItem.setMinimumSize(new Dimension(100, 18));
        txtPercComissaoItem.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtPercComissaoItem, gridBagConstraints1);
        
        txtVrTotal.setMinimumSize(new Dimension(100, 18));
        txtVrTotal.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtVrTotal, gridBagConstraints1);
        
        jLabel15.setText("Vlr. Total");
        jLabel15.setFont(new Font("Tahoma", 1, 11));
        jLabel15.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlValoresItem.add(jLabel15, gridBagConstraints1);
        
        txtVrTotalComImpostos.setMinimumSize(new Dimension(100, 18));
        txtVrTotalComImpostos.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // This last field carries both weights, so spare space gathers after it and the Valores
        // grid stays top-left.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtVrTotalComImpostos, gridBagConstraints1);
        
        jLabel13.setText("Quantidade");
        jLabel13.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        pnlValoresItem.add(jLabel13, gridBagConstraints1);
        
        txtQuantidade.setMinimumSize(new Dimension(100, 18));
        txtQuantidade.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 6, 0, 0);
        pnlValoresItem.add(txtQuantidade, gridBagConstraints1);
        
        // Prazo Entrega is saved as the item's prazoEntrega.
        contatoLabel1.setText("Prazo Entrega");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        pnlValoresItem.add(contatoLabel1, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(txtPrazoEntrega, gridBagConstraints1);
        
        contatoTabbedPane3.addTab("Valores", pnlValoresItem);
        
        // Referência tab: reference prices on the left, weights and item value on the right, last
        // prices on row 5.
        pnlReferenciaItem.setMinimumSize(new Dimension(180, 140));
        pnlReferenciaItem.setPreferredSize(new Dimension(180, 140));
        jLabel14.setText("Vlr. Mínimo:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReferenciaItem.add(jLabel14, gridBagConstraints1);
        
        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText("Preço Sug.:");
        jLabel4.setMinimumSize(new Dimension(75, 16));
        jLabel4.setPreferredSize(new Dimension(75, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlReferenciaItem.add(jLabel4, gridBagConstraints1);
        
        lblValorMaximo.setText("Vlr. Máximo:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReferenciaItem.add(lblValorMaximo, gridBagConstraints1);
        
        // Hidden by initFields unless the option mostrarUltPrecosVenda is 1, together with its
        // field and the last-sale-price pair.
        lblUltPrecoCliente.setText("Últ. Preço Cliente:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReferenciaItem.add(lblUltPrecoCliente, gridBagConstraints1);
        
        lblUltPrecoVenda.setText("Últ. Preço Venda");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReferenciaItem.add(lblUltPrecoVenda, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlReferenciaItem.add(txtValorSugerido, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtValorMinimo, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtValorMaximo, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtUltPrecoVenda, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // Carrying both weights, the last-client-price field absorbs the panel's spare space.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtUltPrecoCliente, gridBagConstraints1);
        
        jLabel16.setText("Peso Item:");
        jLabel16.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(jLabel16, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtPesoItem, gridBagConstraints1);
        
        jLabel19.setText("Peso Total:");
        jLabel19.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(jLabel19, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlReferenciaItem.add(txtPesoTotal, gridBagConstraints1);
        
        jLabel9.setText("Vlr. Item:");
        jLabel9.setPreferredSize(new Dimension(70, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlReferenciaItem.add(jLabel9, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlReferenciaItem.add(txtVrItem, gridBagConstraints1);
        
        contatoTabbedPane3.addTab("Referência", pnlReferenciaItem);
        
        // The Valores/Referência tabs sit in column 10 beside the grade table and fill vertically
        // across nine rows.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 10;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridheight = 9;
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlItemCotacao.add(contatoTabbedPane3, gridBagConstraints1);
        
        // The localização block is shown or hidden in afterShow by the option
        // exibirLocalizacaoItemPedido.
        txtLocalizacao.setMinimumSize(new Dimension(150, 18));
        txtLocalizacao.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlLocalizacao.add(txtLocalizacao, gridBagConstraints1);
        
        lblLocalizacao.setText("Localização");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlLocalizacao.add(lblLocalizacao, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 18;
        gridBagConstraints1.gridwidth = 11;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 20.0 is much larger than the other rows' weights, so this last row takes most of
        // the spare height.
        gridBagConstraints1.weighty = 20.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlItemCotacao.add(pnlLocalizacao, gridBagConstraints1);
        
        contatoScrollPane1.setMinimumSize(new Dimension(350, 403));
        contatoScrollPane1.setPreferredSize(new Dimension(350, 403));
        // Placeholder model; initTableItens installs the item table model. Mouse clicks go to
        // tblItemMouseClicked for the right-click menu.
        tblItem.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblItem.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblItemMouseClicked(evt);
            }
        });
        contatoScrollPane1.setViewportView(tblItem);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridheight = 19;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoScrollPane1, gridBagConstraints1);
        
        contatoPanel2.add(contatoPanel4, new GridBagConstraints());
        
        // The list of all items sits in column 11 to the right of the item form, spanning eighteen
        // rows.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 11;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 18;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.2;
        pnlItemCotacao.add(contatoPanel2, gridBagConstraints1);
        
        contatoLabel2.setText("Inf. Adicionais");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 16;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlItemCotacao.add(contatoLabel2, gridBagConstraints1);
        
        // The first tab is the item form.
        contatoTabbedPane1.addTab("Item", pnlItemCotacao);
        
        // Descontos block: radio pair on the first row, labels on row 2, percent and value fields
        // on row 3.
        pnlDescontos.setBorder(BorderFactory.createTitledBorder("Descontos"));
        lblPercDesconto.setText("Perc. Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 3);
        pnlDescontos.add(lblPercDesconto, gridBagConstraints1);
        
        txtPercDesconto.setToolTipText("Informe o percentual de desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlDescontos.add(txtPercDesconto, gridBagConstraints1);
        
        lblValorDesconto.setText("Valor Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlDescontos.add(lblValorDesconto, gridBagConstraints1);
        
        txtValorDesconto.setToolTipText("Valor do Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlDescontos.add(txtValorDesconto, gridBagConstraints1);
        
        // Radios join their group before placement. The group only controls selection, not layout.
        groupDesconto.add(rdbTipoDescontoPercentual);
        rdbTipoDescontoPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDescontos.add(rdbTipoDescontoPercentual, gridBagConstraints1);
        
        groupDesconto.add(rdbTipoDescontoValor);
        rdbTipoDescontoValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDescontos.add(rdbTipoDescontoValor, gridBagConstraints1);
        
        pnlDescontos.add(contatoPanel18, new GridBagConstraints());
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValoresAcessorios1.add(pnlDescontos, gridBagConstraints1);
        
        // Frete block, with the same layout as Descontos but shifted to columns 2–3.
        pnlFrete.setBorder(BorderFactory.createTitledBorder("Frete"));
        lblPercFrete.setText("Perc. Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlFrete.add(lblPercFrete, gridBagConstraints1);
        
        txtPercFrete.setToolTipText("Informe o percentual de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlFrete.add(txtPercFrete, gridBagConstraints1);
        
        lblValorFrete.setText("Valor Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlFrete.add(lblValorFrete, gridBagConstraints1);
        
        txtValorFrete.setToolTipText("Valor do Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlFrete.add(txtValorFrete, gridBagConstraints1);
        
        groupFrete.add(rdbTipoFreteValor);
        rdbTipoFreteValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbTipoFreteValor, gridBagConstraints1);
        
        groupFrete.add(rdbTipoFretePercentual);
        rdbTipoFretePercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlFrete.add(rdbTipoFretePercentual, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 7, 0, 0);
        // Frete sits beside Descontos in column 1 of the accessories tab.
        pnlValoresAcessorios1.add(pnlFrete, gridBagConstraints1);
        
        // Seguro block, in columns 4–5 of its own panel.
        pnlSeguro.setBorder(BorderFactory.createTitledBorder("Seguro"));
        lblPercSeguro.setText("Perc. Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlSeguro.add(lblPercSeguro, gridBagConstraints1);
        
        txtPercSeguro.setToolTipText("Informe o percentual do seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlSeguro.add(txtPercSeguro, gridBagConstraints1);
        
        lblValorSeguro.setText("Valor Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlSeguro.add(lblValorSeguro, gridBagConstraints1);
        
        txtValorSeguro.setToolTipText("Valor do Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlSeguro.add(txtValorSeguro, gridBagConstraints1);
        
        groupSeguro.add(rdbTipoSeguroPercentual);
        rdbTipoSeguroPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbTipoSeguroPercentual, gridBagConstraints1);
        
        groupSeguro.add(rdbTipoSeguroValor);
        rdbTipoSeguroValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlSeguro.add(rdbTipoSeguroValor, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValoresAcessorios1.add(pnlSeguro, gridBagConstraints1);
        
        // Despesas acessórias block. The value column carries weightx so this panel stretches.
        pnlDespesasAcessorias.setBorder(BorderFactory.createTitledBorder("Desp. Acessórias"));
        lblPercDespAcessorias.setText("Perc. Desp. Acessórias");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlDespesasAcessorias.add(lblPercDespAcessorias, gridBagConstraints1);
        
        txtPercDespAcessorias.setToolTipText("Informe o percentual de Depesas Acessórias");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlDespesasAcessorias.add(txtPercDespAcessorias, gridBagConstraints1);
        
        lblValorDespAcessorias.setText("Valor Desp. Acessórias");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlDespesasAcessorias.add(lblValorDespAcessorias, gridBagConstraints1);
        
        txtValorDespAcessorias.setToolTipText("Valor das despesas acessórias");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlDespesasAcessorias.add(txtValorDespAcessorias, gridBagConstraints1);
        
        groupDespAcessoria.add(rdbTipoDespPercentual);
        rdbTipoDespPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespesasAcessorias.add(rdbTipoDespPercentual, gridBagConstraints1);
        
        groupDespAcessoria.add(rdbTipoDespValor);
        rdbTipoDespValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDespesasAcessorias.add(rdbTipoDespValor, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 7, 0, 0);
        pnlValoresAcessorios1.add(pnlDespesasAcessorias, gridBagConstraints1);
        
        // The four Informar check boxes sit above their blocks: desconto and frete in the top row,
        // seguro and despesas at row 5.
        chcInformarDesconto.setText("Informar desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlValoresAcessorios1.add(chcInformarDesconto, gridBagConstraints1);
        
        chcInformarFrete.setText("Informar Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlValoresAcessorios1.add(chcInformarFrete, gridBagConstraints1);
        
        chcInformarSeguro.setText("Informar Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(7, 0, 0, 0);
        pnlValoresAcessorios1.add(chcInformarSeguro, gridBagConstraints1);
        
        chcInformarDespesas.setText("Informar Despesas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        pnlValoresAcessorios1.add(chcInformarDespesas, gridBagConstraints1);
        
        // Second tab: accessory values.
        contatoTabbedPane1.addTab("Vlr Acessórios", pnlValoresAcessorios1);
        
        // ICMS sub-tab. tabICMSST puts its ICMS and ICMSST tabs on the left edge.
        tabDados.setMinimumSize(new Dimension(675, 510));
        tabICMSST.setTabPlacement(SwingConstants.LEFT);
        // ICMS grid: incidência in rows 0–1, modalidade in rows 2–3. Rows 4–5 hold BC, alíquota,
        // red. BC, tributado, outros, BC não trib. and isento. Rows 6–7 hold dispensado, valor,
        // S/A, simples rate and value, and Suframa. Rows 8–9 hold diferimento.
        txtModalidadeBaseCalculo.setToolTipText("Modalidade da base de cálculo do ICMS");
        txtModalidadeBaseCalculo.setMinimumSize(new Dimension(400, 18));
        txtModalidadeBaseCalculo.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(txtModalidadeBaseCalculo, gridBagConstraints1);
        
        txtIncidenciaICMS.setToolTipText("Incidência de ICMS");
        txtIncidenciaICMS.setMinimumSize(new Dimension(400, 18));
        txtIncidenciaICMS.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(txtIncidenciaICMS, gridBagConstraints1);
        
        lblIncidenciaICMS.setText("Incidência");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlIcmsInterno.add(lblIncidenciaICMS, gridBagConstraints1);
        
        lblModalidadeBaseCalulo.setText("Modalidade Base de Cálculo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlIcmsInterno.add(lblModalidadeBaseCalulo, gridBagConstraints1);
        
        lblBaseCalculo.setText("Base de Cálculo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(lblBaseCalculo, gridBagConstraints1);
        
        lblAliquotaICMS.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAliquotaICMS, gridBagConstraints1);
        
        lblPercRedBCICMS.setText("Perc. Red. BC");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblPercRedBCICMS, gridBagConstraints1);
        
        // Labels match fields by grid position, not by name. This label reads Valor BC não Trib.
        // and sits above txtValorBCNaoTribIcms in column 5.
        lblValorICMSOutros.setText("Valor BC não Trib.");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSOutros, gridBagConstraints1);
        
        lblAbatimentoSuframa.setText("Ab. Suframa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa, gridBagConstraints1);
        
        txtBCCalculoICMS.setToolTipText("Base de Cálculo do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(txtBCCalculoICMS, gridBagConstraints1);
        
        txtAliquotaICMS.setToolTipText("Alíquota do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtAliquotaICMS, gridBagConstraints1);
        
        txtPercRedBCICMS.setToolTipText("Precentual de Redução de Base Cálculo ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtPercRedBCICMS, gridBagConstraints1);
        
        txtValorICMSIsento.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSIsento, gridBagConstraints1);
        
        txtValorAbSuframa.setToolTipText("Diferença de Alíquota do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorAbSuframa, gridBagConstraints1);
        
        txtValorICMSTributado.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSTributado, gridBagConstraints1);
        
        // By position this label, reading Perc. Diferimento, heads txtPercDiferimento in column 1
        // of row 9.
        lblValorICMS.setText("Perc. Diferimento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS, gridBagConstraints1);
        
        txtValorICMSOutros.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSOutros, gridBagConstraints1);
        
        lblValorICMSIsento.setText("ICMS Isento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSIsento, gridBagConstraints1);
        
        txtValorICMS.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMS, gridBagConstraints1);
        
        lblValorICMSTributado.setText("ICMS Tributado");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSTributado, gridBagConstraints1);
        
        lblValorICMS1.setText("Valor ICMS S/A");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS1, gridBagConstraints1);
        
        txtValorIcmsSA.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorIcmsSA, gridBagConstraints1);
        
        lblValorICMSOutros1.setText("ICMS Outros");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMSOutros1, gridBagConstraints1);
        
        txtValorBCNaoTribIcms.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorBCNaoTribIcms, gridBagConstraints1);
        
        lblAbatimentoSuframa1.setText("Vlr ICMS Simples");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa1, gridBagConstraints1);
        
        lblAbatimentoSuframa2.setText("Aliq. ICMS Simples");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblAbatimentoSuframa2, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtAliquotaICMSSimples, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtValorICMSSimples, gridBagConstraints1);
        
        lblValorICMS2.setText("Valor Icms Diferimento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(lblValorICMS2, gridBagConstraints1);
        
        txtValorICMSDispensado.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(txtValorICMSDispensado, gridBagConstraints1);
        
        lblValorICMS3.setText("Valor ICMS Dispensado");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(lblValorICMS3, gridBagConstraints1);
        
        txtValorIcmsDiferimento.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIcmsInterno.add(txtValorIcmsDiferimento, gridBagConstraints1);
        
        // This label, reading Valor, heads txtValorICMS in column 1 of row 7.
        lblValorICMS4.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(lblValorICMS4, gridBagConstraints1);
        
        txtPercDiferimento.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIcmsInterno.add(txtPercDiferimento, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(pnlIcmsInterno, gridBagConstraints1);
        
        // FCP block below the ICMS grid, spanning 17 columns.
        pnlFCP.setBorder(BorderFactory.createTitledBorder("Fundo de Combate a Pobreza"));
        txtAliquotaFCP.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(txtAliquotaFCP, gridBagConstraints1);
        
        lblAliquotaFCP.setText("Alíquota FCP");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(lblAliquotaFCP, gridBagConstraints1);
        
        txtValorFCP.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(txtValorFCP, gridBagConstraints1);
        
        lblValorFCP.setText("Valor FCP");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(lblValorFCP, gridBagConstraints1);
        
        txtValorBaseCalculoFCP.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(txtValorBaseCalculoFCP, gridBagConstraints1);
        
        lblValorBaseCalculoFCP.setText("Base Cálculo FCP");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCP.add(lblValorBaseCalculoFCP, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        contatoPanel12.add(pnlFCP, gridBagConstraints1);
        
        // The ICMS inner tab holds the grid and the FCP block.
        tabICMSST.addTab("ICMS", contatoPanel12);
        
        // ICMSST grid: modalidade in rows 0–1; row 3 holds BC, índice de alteração, desconto
        // padrão, alíquota and valor in columns 0–4.
        lblVAlorICMSST1.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlICMSSt.add(lblVAlorICMSST1, gridBagConstraints1);
        
        txtBCCalculoICMSST.setToolTipText("Base de Cálculo do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlICMSSt.add(txtBCCalculoICMSST, gridBagConstraints1);
        
        lblBaseCalculoIcmsSt.setText("Base de Cálculo ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 3);
        pnlICMSSt.add(lblBaseCalculoIcmsSt, gridBagConstraints1);
        
        txtModalidadeBCICMSST.setMinimumSize(new Dimension(400, 18));
        txtModalidadeBCICMSST.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlICMSSt.add(txtModalidadeBCICMSST, gridBagConstraints1);
        
        lblModalidadeBCICMSST.setText("Modalidade Base Cálculo ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 3);
        pnlICMSSt.add(lblModalidadeBCICMSST, gridBagConstraints1);
        
        txtValorICMSST.setToolTipText("Valor do ICMSST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlICMSSt.add(txtValorICMSST, gridBagConstraints1);
        
        txtAliquotaICMSST.setToolTipText("Alíquota do ICMSST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlICMSSt.add(txtAliquotaICMSST, gridBagConstraints1);
        
        txtDescontoPadraoICMSST.setToolTipText("Desconto Padrão do ICMSST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlICMSSt.add(txtDescontoPadraoICMSST, gridBagConstraints1);
        
        txtIndiceAlteracaoICMSST.setToolTipText("Índice de alteração ICMSST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlICMSSt.add(txtIndiceAlteracaoICMSST, gridBagConstraints1);
        
        lblAliquotaICMSST.setText("Alíquota ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 3);
        pnlICMSSt.add(lblAliquotaICMSST, gridBagConstraints1);
        
        lblDescontoPadraoICMSST.setText("Desconto Padrão ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 3);
        pnlICMSSt.add(lblDescontoPadraoICMSST, gridBagConstraints1);
        
        lblIndiceAlteracaoICMSST.setText("Índice de Alteração ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 3);
        pnlICMSSt.add(lblIndiceAlteracaoICMSST, gridBagConstraints1);
        
        // FCP ST block under the ICMSST grid.
        pnlFCPSt.setBorder(BorderFactory.createTitledBorder("Fundo de Combate a Pobreza"));
        txtAliquotaFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(txtAliquotaFCPST, gridBagConstraints1);
        
        lblAliquotaFCPST.setText("Alíquota FCP ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(lblAliquotaFCPST, gridBagConstraints1);
        
        txtValorFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(txtValorFCPST, gridBagConstraints1);
        
        lblValorFCPST.setText("Valor FCP ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(lblValorFCPST, gridBagConstraints1);
        
        txtValorBaseCalculoFCPST.setToolTipText("Valor do ICMS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(txtValorBaseCalculoFCPST, gridBagConstraints1);
        
        lblValorBaseCalculoFCPST.setText("Base Cálculo FCP ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlFCPSt.add(lblValorBaseCalculoFCPST, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        pnlICMSSt.add(pnlFCPSt, gridBagConstraints1);
        
        tabICMSST.addTab("ICMSST", pnlICMSSt);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        pnlICMS.add(tabICMSST, gridBagConstraints1);
        
        tabDados.addTab("ICMS", pnlICMS);
        
        // IPI grid: incidência in rows 0–1; row 3 holds alíquota, tributado, isento, outros and
        // indústria in columns 0–4.
        lblIncidenciaIPI.setText("Incidência");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlIpiInterno.add(lblIncidenciaIPI, gridBagConstraints1);
        
        txtIncidenciaIPI.setPreferredSize(new Dimension(360, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 3, 0);
        pnlIpiInterno.add(txtIncidenciaIPI, gridBagConstraints1);
        
        lblAliquotaIPI.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIpiInterno.add(lblAliquotaIPI, gridBagConstraints1);
        
        lblValorIPI.setText("IPI Isento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(lblValorIPI, gridBagConstraints1);
        
        txtAliquotaIPI.setToolTipText("Alíquota do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlIpiInterno.add(txtAliquotaIPI, gridBagConstraints1);
        
        txtValorIPIIsento.setToolTipText("Valor do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(txtValorIPIIsento, gridBagConstraints1);
        
        lblValorIpiOutros.setText("IPI Outros");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(lblValorIpiOutros, gridBagConstraints1);
        
        txtValorIpiOutros.setToolTipText("Valor do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(txtValorIpiOutros, gridBagConstraints1);
        
        lblIpiTributado.setText("IPI Tributado");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlIpiInterno.add(lblIpiTributado, gridBagConstraints1);
        
        txtValorIpiTributado.setToolTipText("Valor do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        pnlIpiInterno.add(txtValorIpiTributado, gridBagConstraints1);
        
        txtValorIpiIndustria.setToolTipText("Valor do IPI");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(txtValorIpiIndustria, gridBagConstraints1);
        
        lblIpiIndustria.setText("IPI Indústria");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlIpiInterno.add(lblIpiIndustria, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlIPI.add(pnlIpiInterno, gridBagConstraints1);
        
        tabDados.addTab("IPI", pnlIPI);
        
        // Pis/Cofins grid: incidência in rows 0–1. Row 3 holds the Pis and Cofins rates in columns
        // 0–1, their bases in 2–3, values in 6–7 and ST values in 8–9.
        txtVrCofinsST.setToolTipText("Valor Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtVrCofinsST, gridBagConstraints1);
        
        contatoLabel11.setText("Valor Cofins ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel11, gridBagConstraints1);
        
        contatoLabel9.setText("Valor Pis ST");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel9, gridBagConstraints1);
        
        txtVrPisST.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtVrPisST, gridBagConstraints1);
        
        contatoLabel20.setText("Valor Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel20, gridBagConstraints1);
        
        txtVrCofins.setToolTipText("Valor Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtVrCofins, gridBagConstraints1);
        
        txtVrPis.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtVrPis, gridBagConstraints1);
        
        contatoLabel21.setText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel21, gridBagConstraints1);
        
        contatoLabel19.setText("Alíquota  Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel19, gridBagConstraints1);
        
        txtAliquotaPis.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtAliquotaPis, gridBagConstraints1);
        
        txtAliquotaCofins.setToolTipText("Valor Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtAliquotaCofins, gridBagConstraints1);
        
        contatoLabel18.setText("Alíquota Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel18, gridBagConstraints1);
        
        txtIncidenciaPisCofins.setMinimumSize(new Dimension(585, 18));
        txtIncidenciaPisCofins.setPreferredSize(new Dimension(585, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtIncidenciaPisCofins, gridBagConstraints1);
        
        lblIncidenciaIPI1.setText("Incidência Pis/Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(lblIncidenciaIPI1, gridBagConstraints1);
        
        txtBCPis.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtBCPis, gridBagConstraints1);
        
        contatoLabel22.setText("BC  Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel22, gridBagConstraints1);
        
        txtBCCofins.setToolTipText("Valor Pis");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(txtBCCofins, gridBagConstraints1);
        
        contatoLabel23.setText("BC Cofins");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(contatoLabel23, gridBagConstraints1);
        
        tabDados.addTab("Pis/Cofins", contatoPanel13);
        
        // Outros sub-tab with left-side tabs. Most follow the pattern perc. redução in column 0,
        // alíquota in column 1, valor in column 2.
        contatoTabbedPane2.setTabPlacement(SwingConstants.LEFT);
        lblAliquotaOutro.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlOutro.add(lblAliquotaOutro, gridBagConstraints1);
        
        lblValorOutro.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlOutro.add(lblValorOutro, gridBagConstraints1);
        
        txtAliquotaOutro.setToolTipText("Alíquota Outros");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtAliquotaOutro, gridBagConstraints1);
        
        txtValorOutro.setToolTipText("Valor Outros");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlOutro.add(txtValorOutro, gridBagConstraints1);
        
        lblAliquotaIRRF6.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlOutro.add(lblAliquotaIRRF6, gridBagConstraints1);
        
        txtPercRedOutros.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlOutro.add(txtPercRedOutros, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Outro", pnlOutro);
        
        // Cont. Social tab. Its tooltips mention Funrural, but the fields are the ContSoc ones
        // read in screenToCurrentObject.
        lblAliquotaFunrural1.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlContSoc.add(lblAliquotaFunrural1, gridBagConstraints1);
        
        lblValorFunrural1.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlContSoc.add(lblValorFunrural1, gridBagConstraints1);
        
        txtAliquotaContSoc.setToolTipText("Alíquota do Funrural");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtAliquotaContSoc, gridBagConstraints1);
        
        txtValorContSoc.setToolTipText("Valor Funrural");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlContSoc.add(txtValorContSoc, gridBagConstraints1);
        
        lblAliquotaIRRF5.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlContSoc.add(lblAliquotaIRRF5, gridBagConstraints1);
        
        txtPercRedContSoc.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlContSoc.add(txtPercRedContSoc, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Cont. Social", pnlContSoc);
        
        // Funrural tab; its labels are added after the fields but placed by grid position.
        txtAliquotaFunrural.setToolTipText("Alíquota do Funrural");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlFunrural.add(txtAliquotaFunrural, gridBagConstraints1);
        
        txtValorFunrural.setToolTipText("Valor Funrural");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlFunrural.add(txtValorFunrural, gridBagConstraints1);
        
        lblAliquotaIRRF4.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlFunrural.add(lblAliquotaIRRF4, gridBagConstraints1);
        
        txtPercRedFunrural.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlFunrural.add(txtPercRedFunrural, gridBagConstraints1);
        
        lblValorFunrural2.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlFunrural.add(lblValorFunrural2, gridBagConstraints1);
        
        lblValorFunrural3.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlFunrural.add(lblValorFunrural3, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Funrural", pnlFunrural);
        
        lblAliquotaLei10833.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlLei10833.add(lblAliquotaLei10833, gridBagConstraints1);
        
        lblValorLei10833.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlLei10833.add(lblValorLei10833, gridBagConstraints1);
        
        txtAliquotaLei10833.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtAliquotaLei10833, gridBagConstraints1);
        
        txtValorLei10833.setToolTipText("Valor Lei 10833");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlLei10833.add(txtValorLei10833, gridBagConstraints1);
        
        lblAliquotaIRRF3.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlLei10833.add(lblAliquotaIRRF3, gridBagConstraints1);
        
        txtPercRedLei10833.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlLei10833.add(txtPercRedLei10833, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Lei 10833", pnlLei10833);
        
        lblAliquotaISS.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlISS.add(lblAliquotaISS, gridBagConstraints1);
        
        lblValorISS.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlISS.add(lblValorISS, gridBagConstraints1);
        
        txtAliquotaISS.setToolTipText("Alíquota do ISS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlISS.add(txtAliquotaISS, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlISS.add(txtValorISS, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("ISS", pnlISS);
        
        // INSS tab: perc. redução, alíquota, valor.
        txtValorINSS.setToolTipText("Valor do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlINSS.add(txtValorINSS, gridBagConstraints1);
        
        lblValorINSS.setText("Valor INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlINSS.add(lblValorINSS, gridBagConstraints1);
        
        lblAliquotaINSS1.setText("Alíquota INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS1, gridBagConstraints1);
        
        txtAliquotaINSS.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtAliquotaINSS, gridBagConstraints1);
        
        txtPercRedInss.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlINSS.add(txtPercRedInss, gridBagConstraints1);
        
        lblAliquotaINSS.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlINSS.add(lblAliquotaINSS, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("INSS", pnlINSS);
        
        // IRRF tab, with the same three-column pattern.
        txtPercRedIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtPercRedIRRF, gridBagConstraints1);
        
        lblAliquotaIRRF7.setText("Perc. Redução");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF7, gridBagConstraints1);
        
        lblAliquotaIRRF.setText("Alíquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlIRRF.add(lblAliquotaIRRF, gridBagConstraints1);
        
        txtAliquotaIRRF.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlIRRF.add(txtAliquotaIRRF, gridBagConstraints1);
        
        txtValorIRRF.setToolTipText("Valor do IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlIRRF.add(txtValorIRRF, gridBagConstraints1);
        
        lblValorIRRF.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlIRRF.add(lblValorIRRF, gridBagConstraints1);
        contatoTabbedPane2.addTab("IRRF", pnlIRRF);
        
        
        // Importação tab: BC II in column 0, desp. aduaneira in 1, II in 2, IOF in 3.
        lblAliquotaINSS2.setText("Vr. II");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlImportacao.add(lblAliquotaINSS2, gridBagConstraints1);
        
        txtVRImpostoImportacao.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlImportacao.add(txtVRImpostoImportacao, gridBagConstraints1);
        
        txtVrBCImpImportacao.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlImportacao.add(txtVrBCImpImportacao, gridBagConstraints1);
        
        lblAliquotaINSS3.setText("Vr. BC II");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlImportacao.add(lblAliquotaINSS3, gridBagConstraints1);
        
        txtVrIOFImp.setToolTipText("Valor do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlImportacao.add(txtVrIOFImp, gridBagConstraints1);
        
        lblValorINSS2.setText("Vr. IOF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlImportacao.add(lblValorINSS2, gridBagConstraints1);
        
        lblAliquotaINSS4.setText("Vr. Desp. Aduaneira");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 3);
        pnlImportacao.add(lblAliquotaINSS4, gridBagConstraints1);
        
        txtVrDespAduaneiraImportacao.setToolTipText("Alíquota do INSS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlImportacao.add(txtVrDespAduaneiraImportacao, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("Importação", pnlImportacao);
        
        // CIDE/Combustiveis tab: UF de consumo in rows 0–1. Row 4 holds temp. ambiente quantity,
        // alíquota, quantity BC and valor.
        lblAliquotaLei10834.setText("Qtd. BC");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 3);
        pnlCide.add(lblAliquotaLei10834, gridBagConstraints1);
        
        lblValorLei10834.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(4, 0, 0, 0);
        pnlCide.add(lblValorLei10834, gridBagConstraints1);
        
        txtBCCide.setToolTipText("Alíquota Lei 10833");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 3);
        pnlCide.add(txtBCCide, gridBagConstraints1);
        
        txtValorCIDe.setToolTipText("Valor Lei 10833");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        pnlCide.add(txtValorCIDe, gridBagConstraints1);
        
        lblAliquotaIRRF8.setText("Aliquota");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 3);
        pnlCide.add(lblAliquotaIRRF8, gridBagConstraints1);
        
        txtAliquotaCIDE.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 3);
        pnlCide.add(txtAliquotaCIDE, gridBagConstraints1);
        
        lblAliquotaIRRF9.setText("UF de Consumo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 3);
        pnlCide.add(lblAliquotaIRRF9, gridBagConstraints1);
        
        txtQtdCombTempAmbiente.setToolTipText("Alíquota IRRF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 3);
        pnlCide.add(txtQtdCombTempAmbiente, gridBagConstraints1);
        
        contatoLabel10.setText("Qtd. Comb. temp. Ambiente");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCide.add(contatoLabel10, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCide.add(cmbUFconsumo, gridBagConstraints1);
        
        contatoTabbedPane2.addTab("CIDE/Combustiveis", pnlCide);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel14.add(contatoTabbedPane2, gridBagConstraints1);
        
        tabDados.addTab("Outros", contatoPanel14);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 21;
        gridBagConstraints1.gridheight = 20;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        // The sub-tab pane fills the Impostos tab both ways.
        pnlImpostos.add(tabDados, gridBagConstraints1);
        
        contatoTabbedPane1.addTab("Impostos", pnlImpostos);
        
        // Cost-analysis tab: two buttons on top and the read-only analysis finder below.
        btnAbrirAnaliseCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAbrirAnaliseCusto.setText("Abrir análise de custo");
        btnAbrirAnaliseCusto.setMinimumSize(new Dimension(200, 25));
        btnAbrirAnaliseCusto.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel6.add(btnAbrirAnaliseCusto, gridBagConstraints1);
        
        btnSetarCustoCampoValor.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnSetarCustoCampoValor.setText("Setar Custo Campo Valor");
        // Forwards to the no-argument btnSetarCustoCampoValorActionPerformed.
        btnSetarCustoCampoValor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSetarCustoCampoValorActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel6.add(btnSetarCustoCampoValor, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliseCusto.add(contatoPanel6, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        pnlAnaliseCusto.add(pnlAnaCustoGrProduto, gridBagConstraints1);
        
        contatoTabbedPane1.addTab("Analise custo", pnlAnaliseCusto);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 5, 1, 1);
        contatoPanel7.add(pnlFormulaCalcComissaoTabDin, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 1, 1);
        contatoPanel7.add(pnlFormulaCalcPrecoTabDin, gridBagConstraints1);
        
        // The table-type radios share contatoButtonGroup1, so at most one shows as selected.
        pnlTipoTabelaPreco.setBorder(BorderFactory.createTitledBorder("Tipo de Tabela de Preço"));
        contatoButtonGroup1.add(rdbTabelaBasePessoa);
        rdbTabelaBasePessoa.setText("Tabela Base/Pessoa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaBasePessoa, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaEscalonavel);
        rdbTabelaEscalonavel.setText("Tabela Escalonavel Fixa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaEscalonavel, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbSemTabelaPreco);
        rdbSemTabelaPreco.setText("Sem Tabela de Preço");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbSemTabelaPreco, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaBase);
        rdbTabelaBase.setText("Somente Tabela Base");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaBase, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaBasePessoaGrupoProdutos);
        rdbTabelaBasePessoaGrupoProdutos.setText("Tabela Base/Pessoa e Grupo de Produtos");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaBasePessoaGrupoProdutos, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaBaseGrupoProdutos);
        rdbTabelaBaseGrupoProdutos.setText("Tabela Base e Grupo de Produtos");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaBaseGrupoProdutos, gridBagConstraints1);
        
        contatoButtonGroup1.add(rdbTabelaDinamica);
        rdbTabelaDinamica.setText("Tabela Dinamica");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoTabelaPreco.add(rdbTabelaDinamica, gridBagConstraints1);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(pnlTipoTabelaPreco, gridBagConstraints1);
        
        // Remaining tabs: Outros with the formulas and table type, then Ficha tecnica.
        contatoTabbedPane1.addTab("Outros", contatoPanel7);
        
        contatoTabbedPane1.addTab("Ficha tecnica", pnlFichaTecnica);
        
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridheight = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        // The tabbed pane fills row 1 of this panel in both directions.
        add(contatoTabbedPane1, gridBagConstraints1);
        
    }//GEN-END:initComponents
    /**
     * txtInfoAdicional becomes infAdicional, and txtNrItem becomes numeroItem (set to list size +
     * 1 on a new item).
     */
    private ContatoTextArea txtInfoAdicional;
    private ContatoIntegerTextField txtNrItem;
    private ContatoLongTextField txtPrazoEntrega;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorFrete;
    /**
     * Minimum, maximum and suggested prices come from findValoresPreco. validarValorUnitarioItem
     * warns when the unit price falls outside minimum–maximum.
     */
    private ContatoDoubleTextField txtValorMaximo;
    private ContatoDoubleTextField txtValorMinimo;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSugerido;
    /**
     * Item value, total and total with taxes, all read-only and written back to the item as
     * valorTotalBruto, valorTotal and valorTotalComImpostos.
     */
    private ContatoDoubleTextField txtVrItem;
    private ContatoDoubleTextField txtVrTotal;
    private ContatoDoubleTextField txtVrTotalComImpostos;
    
    private void cmbUnidadeMedidaItemStateChanged(ItemEvent evt) {
        
    }
    
    /**
     * Runs on every action event of the unit combo, so the factor field always shows the selected
     * entry's factor.
     */
    private void cmbUnidadeMedidaActionPerformed(ActionEvent evt) {
        validarFatorConversao();
    }

    /*
     * Apresenta o pop up da tabela de Itens ao clicar com o botão direito
     */
    private void tblItemMouseClicked(MouseEvent evt) {
        // Button 3 is MouseEvent.BUTTON3. Other buttons do nothing here; row selection is handled
        // by the selection listener from initTableItens.
        if ((evt.getButton() == 3)) {
           tblItemMouseClicked(evt.getX(), evt.getY());
        }        
    }

    private void btnSetarCustoCampoValorActionPerformed(ActionEvent evt) {
        btnSetarCustoCampoValorActionPerformed();
    }

    private void cmbTipoFreteItemStateChanged(ItemEvent evt) {

    }
    
    private void cmbTipoFreteActionPerformed(ActionEvent evt) {
        
    }
    
    /**
     * Shows the current item on every tab; a null currentObject leaves the screen as it is. The
     * product is set before produtoToScreen, because that method rebuilds the unit combo and grade
     * table from pnlProduto. The unit combo is rebuilt by atualizarCombo before setSelectedUM
     * picks the stored unit.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ItemCotacaoVendas vo = (ItemCotacaoVendas) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            preencherLocalizacao();
            // The item's own grade list is passed, so saved quantities show instead of a fresh
            // grade lookup. A null or empty list falls back to the service lookup in findGrade.
            produtoToScreen(vo.getGrade());
            getTxtVrUnitario().setDouble(vo.getValorUnitario());
            txtVrTotal.setDouble(vo.getValorTotal());
            txtVrTotalComImpostos.setDouble(vo.getValorTotalComImpostos());
            txtVrItem.setDouble(vo.getValorTotalBruto());
            txtPercComissaoItem.setDouble(vo.getPercComissao());
            txtValorMaximo.setDouble(vo.getValorMaximo());
            txtValorMinimo.setDouble(vo.getValorMinimo());
            txtValorSugerido.setDouble(vo.getValorSugerido());
            // A one-element model holding only the stored model. To see other fiscal models the
            // user presses Recarregar, which runs preencherModelosFiscais.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getModeloFiscal());
            cmbModeloFaturamento.setModel(d);
            cmbModeloFaturamento.setSelectedItem(vo.getModeloFiscal());
            cmbTipoFrete.setSelectedItem(vo.getTipoDeFrete());
            // Rebuilds the product's unit entries, then selects the one matching the stored unit.
            atualizarCombo();
            setSelectedUM(vo);
            updateTableItens();
            txtInfoAdicional.setText(vo.getInfAdicional());
            // Stored fiscal values are shown first. mostrarDados then overwrites incidence,
            // modality and rate fields from the selected model and product, so the displayed rates
            // follow the model.
            valoresImpostosToScreen(vo);
            mostrarDados();
            txtNrItem.setInteger(vo.getNumeroItem());
            txtValorFrete.setDouble(vo.getValorFrete());
            txtPercFrete.setDouble(vo.getPercFrete());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            txtPercDesconto.setDouble(vo.getPercDesconto());
            txtValorDespAcessorias.setDouble(vo.getValorDespesaAcessoria());
            txtPercDespAcessorias.setDouble(vo.getPercDespesaAcessoria());
            txtValorSeguro.setDouble(vo.getValorSeguro());
            txtPercSeguro.setDouble(vo.getPercSeguro());
            txtPrazoEntrega.setLong(vo.getPrazoEntrega());
            // Check-box flags are restored, but panel enablement is only reapplied by beforeEdit
            // and the click handlers.
            chcInformarDesconto.setSelectedFlag(vo.getDescontoItem());
            chcInformarFrete.setSelectedFlag(vo.getFreteItem());
            chcInformarSeguro.setSelectedFlag(vo.getSeguroItem());
            chcInformarDespesas.setSelectedFlag(vo.getDespAcessItem());
            
            chcOpcional.setSelectedFlag(vo.getOpcional());
            // Code 0 selects Percentual and any other value selects Valor, the inverse of what
            // screenToCurrentObject writes.
            if (vo.getTipoDesconto() == 0) {
                rdbTipoDescontoPercentual.setSelected(true);
            } else {
                rdbTipoDescontoValor.setSelected(true);
            }
            
            if (vo.getTipoFrete() == 0) {
                rdbTipoFretePercentual.setSelected(true);
            } else {
                rdbTipoFreteValor.setSelected(true);
            }
            
            if (vo.getTipoSeguro() == 0) {
                rdbTipoSeguroPercentual.setSelected(true);
            } else {
                rdbTipoSeguroValor.setSelected(true);
            }
            
            if (vo.getTipoDespAcessoria() == 0) {
                rdbTipoDespPercentual.setSelected(true);
            } else {
                rdbTipoDespValor.setSelected(true);
            }
            
            // Restores the ficha técnica model and loads the item's stored rows into its table.
            pnlFichaTecnica.getCmbModFichaTecnica().setSelectedItem(vo.getModeloFichaTecnica());
            pnlFichaTecnica.getTblItensFichaTecnica().addRows(vo.getItensModFichaTecnica(), false);
            
            // The analysis finder takes the stored analysis, and currentObjectToScreen redraws it.
            pnlAnaCustoGrProduto.setCurrentObject(vo.getAnalisePrecoVenda());
            pnlAnaCustoGrProduto.currentObjectToScreen();
            
            pnlFormulaCalcComissaoTabDin.setAndShowCurrentObject(vo.getFormTabDinCalcComissao());
            pnlFormulaCalcPrecoTabDin.setAndShowCurrentObject(vo.getFormTabDinCalcPreco());
            
            
            showTipoTabPreco(vo.getTipoTabPreco());
        }
    }

    /**
     * Fiscal objects taken from the selected model by the mostrarDados helpers.
     * screenToCurrentObject writes them into the new ItemCotacaoVendasFiscal, and clearScreen
     * resets them to null.
     */
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    /**
     * Id of the item's existing fiscal record, captured by valoresImpostosToScreen, so the fiscal
     * object rebuilt on every screenToCurrentObject keeps the same identity.
     */
    private Long idenficadorLf;
    private ContatoRadioButton rdbSemTabelaPreco;
    private ContatoRadioButton rdbTabelaBase;
    private ContatoRadioButton rdbTabelaBaseGrupoProdutos;
    private ContatoRadioButton rdbTabelaBasePessoa;
    private ContatoRadioButton rdbTabelaBasePessoaGrupoProdutos;
    private ContatoRadioButton rdbTabelaDinamica;
    private ContatoRadioButton rdbTabelaEscalonavel;
    /**
     * FCP and FCP ST fields, filled by valoresImpostosToScreen and saved into the fiscal record.
     */
    private ContatoDoubleTextField txtAliquotaFCP;
    private ContatoDoubleTextField txtAliquotaFCPST;
    private ContatoDoubleTextField txtValorBaseCalculoFCP;
    private ContatoDoubleTextField txtValorBaseCalculoFCPST;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPST;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSDispensado;
    private ContatoDoubleTextField txtValorICMSIsento;
    private ContatoDoubleTextField txtValorICMSOutros;

    /**
     * Builds or updates the item from the screen, creating a new ItemCotacaoVendas when none is
     * current. The item is changed in place, so if it is also in the list, the list entry changes
     * too. A fresh ItemCotacaoVendasFiscal is made on every call.
     */
    @Override
    public void screenToCurrentObject() {
        if (currentObject == null) {
            currentObject = new ItemCotacaoVendas();
        }
        ItemCotacaoVendas vo = (ItemCotacaoVendas) currentObject;
        // Only a positive id is copied, so a blank or zero field never overwrites the item's id.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        // The combo holds ItemUnidadeMedida entries, and only their UnidadeMedida is stored. With
        // nothing selected the product's base unit is used; with neither, the item's unit stays as
        // it was.
        if (cmbUnidadeMedida.getSelectedItem() != null) {
            vo.setUnidadeMedida(((ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem()).getUnidadeMedida());
        } else if (vo.getProduto() != null) {
            vo.setUnidadeMedida(vo.getProduto().getUnidadeMedida());
        }
        vo.setPercComissao(txtPercComissaoItem.getDouble());
        vo.setValorUnitario(getTxtVrUnitario().getDouble());
        vo.setValorFrete(txtValorFrete.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        vo.setValorSeguro(txtValorSeguro.getDouble());
        vo.setValorDespesaAcessoria(txtValorDespAcessorias.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        vo.setPercDespesaAcessoria(txtPercDespAcessorias.getDouble());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setPercSeguro(txtPercSeguro.getDouble());
        // Direct casts: the combos must hold ModeloFiscal and TipoFrete objects. An empty
        // selection stores null.
        vo.setModeloFiscal((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        vo.setTipoDeFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        vo.setValorTotalBruto(txtVrItem.getDouble());
        vo.setValorTotal(txtVrTotal.getDouble());
        vo.setValorTotalComImpostos(txtVrTotalComImpostos.getDouble());
        vo.setPercComissao(txtPercComissaoItem.getDouble());
        vo.setValorMaximo(txtValorMaximo.getDouble());
        vo.setValorMinimo(txtValorMinimo.getDouble());
        vo.setValorSugerido(txtValorSugerido.getDouble());
        // Grades are assigned first so that quantidadeTotal sums only the rows kept by
        // assignGradeToItem. Example: rows 2, 0 and 3, none principal, keep 2 and 3, so the total
        // is 5.
        assignGradeToItem(vo);
        vo.setQuantidadeTotal(getQuantidadeTotalGrades(vo.getGrade()));
        vo.setInfAdicional(txtInfoAdicional.getText());
        vo.setPrazoEntrega(txtPrazoEntrega.getLong());
        // When an analysis is linked and grades exist, the analysis is pointed at the first
        // grade's GradeCor and at this product. isValidBeforeSave allows only one grade in that
        // case.
        vo.setAnalisePrecoVenda((AnalisePrVendaProd) pnlAnaCustoGrProduto.getCurrentObject());
        if ((vo.getAnalisePrecoVenda() != null) && (vo.getGrade() != null) && (vo.getGrade().size() > 0)) {
            vo.getAnalisePrecoVenda().setGradeCor(((GradeItemCotVendas) vo.getGrade().get(0)).getGradeCor());
            vo.getAnalisePrecoVenda().setProduto(vo.getProduto());
        }
        // A new fiscal object each time, holding the remembered incidence and modality objects
        // plus every tax field. Its id comes from idenficadorLf so the existing record is reused.
        ItemCotacaoVendasFiscal ilv = new ItemCotacaoVendasFiscal();
        ilv.setIdentificador(idenficadorLf);
        ilv.setIncidenciaIcms(incidenciaIcms);
        ilv.setModalidadeIcms(modalidadeIcms);
        ilv.setVrBcCalculoIcms(txtBCCalculoICMS.getDouble());
        ilv.setAliquotaIcms(txtAliquotaICMS.getDouble());
        ilv.setPercReducaoBCIcms(txtPercRedBCICMS.getDouble());
        ilv.setVrIcmsTributado(txtValorICMSTributado.getDouble());
        ilv.setVrIcmsOutros(txtValorICMSOutros.getDouble());
        ilv.setVrIcmsIsento(txtValorICMSIsento.getDouble());
        ilv.setVrICMSDispensado(txtValorICMSDispensado.getDouble());
        ilv.setVrIcms(txtValorICMS.getDouble());
        ilv.setVrIcmsSemAprov(txtValorIcmsSA.getDouble());
        ilv.setAliquotaICMSSimples(txtAliquotaICMSSimples.getDouble());
        ilv.setValorICMSSimples(txtValorICMSSimples.getDouble());
        ilv.setValorIcmsDiferimento(txtValorIcmsDiferimento.getDouble());
        ilv.setPercentualDiferimento(txtPercDiferimento.getDouble());
        ilv.setModalidadeIcmsSt(modalidadeIcmsSt);
        ilv.setVrBcCalculoIcmsSt(txtBCCalculoICMSST.getDouble());
        ilv.setIndiceAlteracaoIcmsST(txtIndiceAlteracaoICMSST.getDouble());
        ilv.setDescontoPadraoIcmsST(txtDescontoPadraoICMSST.getDouble());
        ilv.setVrIcmsSt(txtValorICMSST.getDouble());
        ilv.setAliquotaIcmsST(txtAliquotaICMSST.getDouble());
        ilv.setIncidenciaIpi(incidenciaIpi);
        ilv.setAliquotaIpi(txtAliquotaIPI.getDouble());
        ilv.setVrIpiTributado(txtValorIpiTributado.getDouble());
        ilv.setVrIpiIsento(txtValorIPIIsento.getDouble());
        ilv.setVrIpiOutros(txtValorIpiOutros.getDouble());
        ilv.setVrIpiIndustria(txtValorIpiIndustria.getDouble());
        ilv.setIncidenciaPisCofins(incidenciaPisCofins);
        ilv.setAliquotaPis(txtAliquotaPis.getDouble());
        ilv.setVrPis(txtVrPis.getDouble());
        ilv.setVrBCPis(txtBCPis.getDouble());
        ilv.setVrPisSt(txtVrPisST.getDouble());
        ilv.setAliquotaCofins(txtAliquotaCofins.getDouble());
        ilv.setVrCofins(txtVrCofins.getDouble());
        ilv.setVrBCCofins(txtBCCofins.getDouble());
        ilv.setVrCofinsSt(txtVrCofinsST.getDouble());
        ilv.setVrOutros(txtValorOutro.getDouble());
        ilv.setPercRedOutros(txtPercRedOutros.getDouble());
        ilv.setAliquotaOutros(txtAliquotaOutro.getDouble());
        ilv.setVrContSoc(txtValorContSoc.getDouble());
        ilv.setPercRedContSoc(txtPercRedContSoc.getDouble());
        ilv.setAliquotaContSoc(txtAliquotaContSoc.getDouble());
        ilv.setVrFunrural(txtValorFunrural.getDouble());
        ilv.setPercRedFunrural(txtPercRedFunrural.getDouble());
        ilv.setAliquotaFunrural(txtAliquotaFunrural.getDouble());
        ilv.setVrLei10833(txtValorLei10833.getDouble());
        ilv.setPercRedLei10833(txtPercRedLei10833.getDouble());
        ilv.setAliquotaLei10833(txtAliquotaLei10833.getDouble());
        ilv.setVrIss(txtValorISS.getDouble());
        ilv.setAliquotaIss(txtAliquotaISS.getDouble());
        ilv.setVrInss(txtValorINSS.getDouble());
        ilv.setPercRedBcInss(txtPercRedInss.getDouble());
        ilv.setAliquotaInss(txtAliquotaINSS.getDouble());
        ilv.setVrIrrf(txtValorIRRF.getDouble());
        ilv.setPercRedIrrf(txtPercRedIRRF.getDouble());
        ilv.setAliquotaIrrf(txtAliquotaIRRF.getDouble());
        ilv.setVrIrrf(txtValorIRRF.getDouble());
        ilv.setPercRedIrrf(txtPercRedIRRF.getDouble());
        ilv.setAliquotaIrrf(txtAliquotaIRRF.getDouble());
        ilv.setVrImpostoImportacao(txtVRImpostoImportacao.getDouble());
        ilv.setVrBCImpostoImp(txtVrBCImpImportacao.getDouble());
        ilv.setVrIof(txtVrIOFImp.getDouble());
        ilv.setVrDespAduaneira(txtVrDespAduaneiraImportacao.getDouble());
        ilv.setValorFCP(txtValorFCP.getDouble());
        ilv.setValorBCFCP(txtValorBaseCalculoFCP.getDouble());
        ilv.setAliquotaFCP(txtAliquotaFCP.getDouble());
        ilv.setValorFCPSt(txtValorFCPST.getDouble());
        ilv.setValorBCFCPSt(txtValorBaseCalculoFCPST.getDouble());
        ilv.setAliquotaFCPSt(txtAliquotaFCPST.getDouble());
        // Links both ways: the fiscal record points to the item and the item to the record.
        ilv.setItemCotacaoVendas(vo);
        vo.setItemCotacaoVendasFiscal(ilv);
        vo.setNumeroItem(txtNrItem.getInteger());
        vo.setFreteItem(chcInformarFrete.isSelectedFlag());
        vo.setDespAcessItem(chcInformarDespesas.isSelectedFlag());
        vo.setDescontoItem(chcInformarDesconto.isSelectedFlag());
        vo.setSeguroItem(chcInformarSeguro.isSelectedFlag());
        vo.setOpcional(chcOpcional.isSelectedFlag());
        // Percentual writes tipo 0 and anything else 1, for all four accessory values.
        if (rdbTipoDescontoPercentual.isSelected()) {
            vo.setTipoDesconto((short) 0);
        } else {
            vo.setTipoDesconto((short) 1);
        }
        if (rdbTipoFretePercentual.isSelected()) {
            vo.setTipoFrete((short) 0);
        } else {
            vo.setTipoFrete((short) 1);
        }
        if (rdbTipoSeguroPercentual.isSelected()) {
            vo.setTipoSeguro((short) 0);
        } else {
            vo.setTipoSeguro((short) 1);
        }
        if (rdbTipoDespPercentual.isSelected()) {
            vo.setTipoDespAcessoria((short) 0);
        } else {
            vo.setTipoDespAcessoria((short) 1);
        }
        // Ficha técnica rows get their back-reference to this item before being stored.
        vo.setItensModFichaTecnica(getItensModeloFichaTecnica(vo));
        vo.setModeloFichaTecnica((ModeloFichaTecnica) pnlFichaTecnica.getCmbModFichaTecnica().getSelectedItem());
        vo.setFormTabDinCalcPreco((AvaliadorExpFormulas) pnlFormulaCalcPrecoTabDin.getCurrentObject());
        vo.setFormTabDinCalcComissao((AvaliadorExpFormulas) pnlFormulaCalcComissaoTabDin.getCurrentObject());
        // The first selected radio in this order sets the tipoTabPreco code. If none is selected,
        // the item keeps its previous code.
        if (rdbTabelaBasePessoa.isSelected()) {
            vo.setTipoTabPreco((short) 0);
        } else if (rdbTabelaEscalonavel.isSelected()) {
            vo.setTipoTabPreco((short) 1);
        } else if (rdbSemTabelaPreco.isSelected()) {
            vo.setTipoTabPreco((short) 2);
        } else if (rdbTabelaBase.isSelected()){
            vo.setTipoTabPreco((short) 3);
        } else if (rdbTabelaBasePessoaGrupoProdutos.isSelected()) {
            vo.setTipoTabPreco((short) 4);
        } else if (rdbTabelaBaseGrupoProdutos.isSelected()) {
            vo.setTipoTabPreco((short) 5);
        } else if (rdbTabelaDinamica.isSelected()) {
            vo.setTipoTabPreco((short) 1);
        }

        currentObject = vo;
    }

    /**
     * Item DAO used by the base panel for this sub-resource.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemCotacaoVendasDAO();
    }

    /**
     * In toolbar state 1 focus goes to the grade table; in any other state it goes to the product
     * finder.
     */
    @Override
    public void getFirstFocus() {
        if (contatoToolbarItens1.getState() == 1) {
            tblGradeItem.requestFocus();
        } else {
            pnlProduto.requestFocus();
        }
    }

    /**
     * Refuses a new item until the owning quotation has a client unit with client, a
     * representative, a natureza, a freight type and payment terms. The first missing one raises
     * ExceptionService with its message. Afterwards the accessory controls are reset and the item
     * is numbered.
     */
    @Override
	public void newAction() throws ExceptionService {
        if ((getCotacaoVendasFrame().getUnidadeFatCliente() == null) || (getCotacaoVendasFrame().getUnidadeFatCliente().getCliente() == null))
            throw new ExceptionService("Primeiro, informe o cliente!");
        if (getCotacaoVendasFrame().getRepresentante() == null)
            throw new ExceptionService("Primeiro, informe o representante!");
        if (getCotacaoVendasFrame().getNaturezaOperacao() == null)
            throw new ExceptionService("Primeiro, informe a Natureza de Operação!");
        if (getCotacaoVendasFrame().getTipoFrete() == null)
            throw new ExceptionService("Primeiro, informe o Tipo de Frete!");
        if (getCotacaoVendasFrame().getCondicoesPagamento() == null)
            throw new ExceptionService("Primeiro, informe as Condições de Pagamento!");
        // Payment terms with condMutante 1 need parcel text longer than one character after
        // trimming. Example: "30" passes, "3" or blank fails.
        if ((getCotacaoVendasFrame().getCondicoesPagamento().getCondMutante() != null)
                && (getCotacaoVendasFrame().getCondicoesPagamento().getCondMutante().shortValue() == 1)
                && ((getCotacaoVendasFrame().getParcelas() == null) || (getCotacaoVendasFrame().getParcelas().trim().length() <= 1)))
            throw new ExceptionService("Primeiro, informe as Parcelas!");
        // Once pedidos are linked, a new item needs alterarCotacaoPedidoFaturado set to something
        // other than 0. A missing options object or a null flag also blocks.
        if ((getCotacaoVendasFrame().getPedidos() != null)
                && (!getCotacaoVendasFrame().getPedidos().isEmpty())) {
            if ((StaticObjects.getOpcoesVendas() == null)
                    || (StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado() == null)
                    || (StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado().equals((short) 0))
                ) {
                throw new ExceptionService("Cotação de Vendas já vinculada a um Pedido, não é possível inserir novos itens!");
            }
        }
        enableFatorConversao(false);
        habilitarDadosComissao();
        setNumeroItemInclusao();
        // New items start with Valor chosen and every Informar box unchecked. The
        // habilitaDesabilita calls then disable each panel and set its fields to 0.0.
        rdbTipoDescontoValor.setSelected(true);
        rdbTipoFreteValor.setSelected(true);
        rdbTipoSeguroValor.setSelected(true);
        rdbTipoDespValor.setSelected(true);
        chcInformarDesconto.setSelected(false);
        chcInformarSeguro.setSelected(false);
        chcInformarFrete.setSelected(false);
        chcInformarDespesas.setSelected(false);
        habilitaDesabilitaPnlDesconto();
        habilitaDesabilitaPnlDespesaAcessoria();
        habilitaDesabilitaPnlFrete();
        habilitaDesabilitaPnlSeguro();
        // Enables the data panels, then disables the ISS fields because no fiscal model is chosen
        // yet.
        habilitarDesabilitarDados(true);
        habilitarCampos(null);
        // With currentObject null, the next screenToCurrentObject creates a fresh item instead of
        // changing the previous one.
        currentObject = null;
        // The table type starts from the billing option's tipoTabelaPreco until findValoresPreco
        // sets the product's own type.
        showTipoTabPreco(StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco());
        updateTableItens();
        pnlProduto.requestFocus();
    }

    //referencia ao frame pai
    private CotacaoVendasFrame cotacaoVendasFrame;
    /**
     * Last unit entry read by validarFatorConversao.
     */
    ItemUnidadeMedida item;
    /**
     * Client unit set from outside through setUnidadeFatCliente. calcularImpostos,
     * procurarAliquotaICMS and abrirAnaliseCusto read this field, not the owning frame's client
     * unit.
     */
    private UnidadeFatCliente unidadeFatCliente;
    private static final Logger logger = Logger.getLogger(ItemCotacaoVendasFrame.class);

    /**
     * Runs before the base panel confirms the edited item.
     */
    public void confirmBeforeAction() throws ExceptionService {
        // Values are recalculated over the whole item list before saving, so the totals match the
        // confirmed items; then each item's taxes are forecast on its values, the confirmed one's shown.
        ItemCotacaoVendas confirmado = (ItemCotacaoVendas) currentObject;
        calcularValores(getList());
        for (Object o : getList()) {
            if (o != confirmado) {
                calcularImpostos((ItemCotacaoVendas) o);
            }
        }
        calcularImpostos(confirmado);
        // calcularImpostos sets currentObject to null after each item, so the confirmed item is
        // put back before its total and the item table are refreshed.
        currentObject = confirmado;
        txtVrTotalComImpostos.setDouble(confirmado.getValorTotalComImpostos());
        // Moves focus to New so the user can add the next item at once.
        contatoToolbarItens1.getBtnNew().requestFocus();
        updateTableItens();
    }

    /**
     * Updates the owning frame's client field first. If an item is still current it is
     * recalculated, which shows its values again; otherwise the screen is cleared. The item table
     * is refreshed in both cases.
     */
    public void cancelAction() {
        cotacaoVendasFrame.enableDisableCliente();
        if (currentObject != null) {
            calcularValores(false);
        } else {
            clearScreen();
        }
        updateTableItens();
    }

    /**
     * Prepares editing: commission enablement, ISS enablement from the selected model, and
     * accessory field enablement from the radios. If the quotation has pedidos and
     * alterarCotacaoPedidoFaturado is null or 0, the data panels are disabled and editAction is
     * not called. If the options object itself is null, editing is allowed.
     */
    public void beforeEdit() throws ExceptionService {
        habilitarDadosComissao();
        habilitarCampos((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        setPercentualDescontoValoresAcessorios();
        ItemCotacaoVendas i = (ItemCotacaoVendas) this.currentObject;
        if ((i.getCotacaoVendas() != null) && ((i.getCotacaoVendas().getPedido() != null) && !i.getCotacaoVendas().getPedido().isEmpty())
                && (StaticObjects.getOpcoesVendas() != null) && ((StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado() == null) || StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado().equals((short) 0))) {
            this.habilitarDesabilitarDados(false);
        } else {
            this.habilitarDesabilitarDados(true);
            super.editAction();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Dispatches by the field that lost focus. The factor recalculates only when positive. The
     * commission field moves focus to Confirm once it has a value. The unit price recalculates and
     * then checks its limits. Each accessory percent or value recalculates.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtFatorConversao)) {
            if ((txtFatorConversao.getDouble() != null) && (txtFatorConversao.getDouble() > 0)) {
                calcularValores(false);
            }
        } else if (e.getSource().equals(txtPercComissaoItem)) {
            if (txtPercComissaoItem.getDouble() != null) {
                focusBtnSave();
            }
        } else if (e.getSource().equals(txtVrUnitario)) {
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

    /**
     * Radio clicks re-enable one field of their pair, check-box clicks switch a whole accessory
     * panel, and the three buttons open similar products, reload fiscal models or open the cost
     * analysis.
     */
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

    /**
     * Used when no product is selected. It empties the grade table and every price, percentage,
     * reference and localização field, and leaves the fiscal model and unit combos untouched.
     */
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

    /**
     * Looks up table prices through UtilValoresProdutoTabPrecos using the owning frame's payment
     * terms, parcels, date, freight, client unit and representative, the billing currency, the
     * product and the natureza. A result fills the unit price and suggested price with the same
     * value, plus commission, minimum, maximum, both formulas and the table type. A null result
     * changes nothing.
     */
    private void findValoresPreco() throws ProdutoSemTabPrecoException, ExceptionService {
        try {
            ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(getCotacaoVendasFrame().getCondicoesPagamento(), getCotacaoVendasFrame().getParcelas(), StaticObjects.getOpcoesFaturamento().getMoeda(),
                    getCotacaoVendasFrame().getDataEmissao(), getCotacaoVendasFrame().getTipoFrete(), getCotacaoVendasFrame().getUnidadeFatCliente(), getCotacaoVendasFrame().getRepresentante(), (Produto) pnlProduto.getCurrentObject(),
                    this.getNaturezaOperacao(), null);
            if (val != null) {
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

    private Double calcularValorComissaoMinorado(double percComissao, CondicoesPagamento condicoesPagamento) {
        if ((condicoesPagamento.getMinoracaoComissao() == null) || (condicoesPagamento.getMinoracaoComissao() <= 0)) {
            return percComissao;
        }
        if ((condicoesPagamento.getCondMutante() != null) && (condicoesPagamento.getCondMutante().shortValue() == 1)) {
            int nrDiasMedios = calcularNrDiasMedios(condicoesPagamento, getCotacaoVendasFrame().getParcelas());
            double percComissaoMinorado = (((percComissao * condicoesPagamento.getMinoracaoComissao()) / 30.0d) * (nrDiasMedios / 100.0d));
            return (percComissao - percComissaoMinorado);
        }
        int numParc = condicoesPagamento.getNumeroParcelas();
        if ((condicoesPagamento.getEntrada() != null) && (condicoesPagamento.getEntrada().intValue() == 1)) {
            numParc--;
        }
        if (numParc > 0) {
            int prazo = 0;
            for (int i = 1; i <= numParc; i++) {
                int dias = i * condicoesPagamento.getNumeroDiasVencimento().intValue();
                prazo += dias;
            }
            double percReaj = ((condicoesPagamento.getMinoracaoComissao() / 30.0d) * ((prazo / numParc)));
            percComissao -= (percComissao * (percReaj / 100.0d));
            if (percComissao < 0.0) {
                percComissao = 0.0;
            }
        }
        return percComissao;
    }

    /**
     * With a product, rebuilds the units, refreshes the factor, loads the grades and focuses the
     * grade table. Grade or service errors are logged and shown as dialogs, not rethrown. Without
     * a product, only the product fields are cleared.
     */
    private void produtoToScreen(List grades) {
        if (pnlProduto.getCurrentObject() != null) {
            try {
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

    /**
     * The first entry is a new ItemUnidadeMedida with factor 1.0 and the product's base unit,
     * followed by the product's own conversion entries. Example: a product sold in UN with a CX
     * entry of factor 12 gives [UN × 1.0, CX × 12].
     */
    private void atualizarCombo() {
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

    /**
     * Refreshes the item table from getList() and keeps it enabled.
     */
    private void updateTableItens() {
        tblItem.addRows(getList(), false);
        tblItem.setEnabled(true);
    }

    /**
     * Shows the selected entry's factor. With nothing selected it shows 1.0. With an entry
     * selected but no product, the field keeps its value.
     */
    private void validarFatorConversao() {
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

    /**
     * A null list becomes empty, which makes findGrade fetch every grade of the product.
     */
    private void gradesToScreen(List grades) throws ProdutoSemGradesException, ExceptionService {
        if (grades == null) {
            grades = new ArrayList();
        }

        List aux = findGrade((Produto) this.pnlProduto.getCurrentObject(), grades);

        tblGradeItem.addRows(aux, false);
    }

    /**
     * An empty list triggers the service lookup, and a non-empty list is returned unchanged. The
     * list must not be null.
     */
    public List findGrade(Produto p, List grades) throws ProdutoSemGradesException, ExceptionService {
        if (grades.isEmpty()) {
            return findGradesCotVendasExclusiveAll(p, grades);
        } else {
            return grades;
        }
    }

    /**
     * A null product gives an empty list without calling the service. Otherwise the product and
     * current grades go to the grade service operation findGradeCotVendasByProdutoExcAll. An empty
     * or null result raises ProdutoSemGradesException naming the product. A service failure is
     * logged and rethrown with the product in the message.
     */
    public static List findGradesCotVendasExclusiveAll(Produto produto, List grades) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            List lista = (List) ServiceFactory.getGradeCotacaoVendasService().execute(request, "findGradeCotVendasByProdutoExcAll");
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Enables or disables the factor field.
     */
    private void enableFatorConversao(boolean b) {
        txtFatorConversao.setEnabled(b);
    }

    /**
     * Runs only when the owning frame has a natureza and a client unit. Lists fiscal models for
     * natureza, product, the client unit's city UF, CNPJ, IE, categoria, Suframa flag and logged
     * company. The array model selects its first entry, so the ICMS rate and BC reduction then
     * follow that first model.
     */
    private void preencherModelosFiscais() {
        Collection lista = null;
        UnidadeFatCliente cliente = this.getCotacaoVendasFrame().getUnidadeFatCliente();
        if ((getCotacaoVendasFrame().getNaturezaOperacao() != null) && (cliente != null)) {
            try {
                lista = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(getCotacaoVendasFrame().getNaturezaOperacao(), (Produto) pnlProduto.getCurrentObject(), cliente.getEndereco().getCidade().getUf(),
                        cliente.getCliente().getPessoa().getComplemento().getCnpj(), cliente.getCliente().getPessoa().getComplemento().getInscEst(), cliente.getCliente().getFaturamento().getCategoriaPessoa(),
                        cliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                cmbModeloFaturamento.setModel(model);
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

    /**
     * The Simples rate comes from the logged company's data and falls back to 0.0 when null. The
     * ICMS rate is the model's fixed rate when tipoAliquotaIcms is 2. Otherwise it comes from
     * getAliquotaICMS between the company's UF and the unidadeFatCliente UF. Service errors clear
     * the field and show a message.
     */
    private void procurarAliquotaICMS() {
        txtAliquotaICMSSimples.setDouble(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        if (txtAliquotaICMSSimples.getDouble() == null) {
            txtAliquotaICMSSimples.setDouble(0.0);
        }
        try {
            ModeloFiscal m = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
            if (m != null) {
                double alICMS = 0.0d;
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
            txtAliquotaICMS.clear();
        }
    }

    /**
     * No product gives 0.0, the same UF on both ends gives the product's own rate, and different
     * UFs use the inter-UF table. Example: origin and destination both the same UF returns
     * product.getAliquotaIcms() without a service call.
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

    /**
     * Asks the UF service operation findAliquotaIcmsInterUF for the origin/destination pair and
     * returns its rate, or 0.0 when no pair is registered.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0.0d;
    }
    /**
     * Rows of tblGradeItem are GradeItemCotVendas. tblItem lists every item of getList().
     */
    private ContatoTable tblGradeItem;
    private ContatoTable tblItem;
    private ContatoDoubleTextField txtVrUnitario;

    /**
     * Representative held by this panel; clearScreen resets it to null.
     */
    private Representante representante;
    /**
     * Shown only when exibirLocalizacaoItemPedido is 1, as decided in afterShow.
     */
    private ContatoPanel pnlLocalizacao;

	/**
	 * Uses the model's ICMS BC reduction when it is positive, otherwise the product's value.
	 * Example: model 0.0 and product 33.33 gives 33.33. The fallback needs a product in
	 * pnlProduto.
	 */
	@SuppressWarnings("rawtypes")
    private void procurarPercRedBC() {
        if (cmbModeloFaturamento.getSelectedItem() != null) {
            ModeloFiscal modelo = (ModeloFiscal) cmbModeloFaturamento.getSelectedItem();
            if (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null
                    && modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0.0) {
                txtPercRedBCICMS.setDouble(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMS.setDouble(((Produto) pnlProduto.getCurrentObject()).getReducaoBaseCalcIcms());
            }
        }
    }

    /**
     * Asks the user first, and only answer 0 runs the diagnostic search with the owning frame's
     * client data. A not-found result is shown as information, not as an error.
     */
    private void depurarModeloFiscal(String cnpjCPF, String inscEstadual, NaturezaOperacao naturezaOperacao) {
        int op = DialogsHelper.showQuestion(
                "Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        naturezaOperacao,
                        (Produto) pnlProduto.getCurrentObject(),
                        cotacaoVendasFrame.getUnidadeFatCliente().getEndereco().getCidade().getUf(),
                        cnpjCPF,
                        inscEstadual,
                        cotacaoVendasFrame.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                        cotacaoVendasFrame.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(),
                        StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Clears the grade table.
     */
    public void clearGrade() {
        tblGradeItem.clear();
    }

    /**
     * Sends focus to the toolbar's Confirm button.
     */
    private void focusBtnSave() {
        contatoToolbarItens1.getBtnConfirm().requestFocus();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }

    /**
     * Scans the list for another item with an equal product, comparing items with equals. When one
     * is found the user is asked, and only answer 0 returns true. With no duplicate it returns
     * true without asking.
     */
    private boolean validarItemJaDigitado(ItemCotacaoVendas vo) {
        boolean achou = false;
        for (Object o : getList()) {
            ItemCotacaoVendas i = (ItemCotacaoVendas) o;
            if (i.getProduto().equals(vo.getProduto()) && !i.equals(vo)) {
                achou = true;
            }
        }
        if (achou) {
            int op = getOption();
            return op == 0;
        }
        return true;
    }

	/**
	 * After the base afterShow, loads all units and freight types into their combos. Either list
	 * being empty raises FrameDependenceException linked to its register screen, and a lookup
	 * failure raises one with a plain message. Then the localização panel's visibility is set from
	 * the option, and afterShow is passed on to the ficha técnica panel.
	 */
	@SuppressWarnings("unchecked")
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaDAO());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(UnidadeMedidaFrame.class).setTexto("Primeiro cadastre uma Unidade de Medida."));
            }
            cmbUnidadeMedida.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades de Medida.");
        }

        try {
            List aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoFrete());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(TipoFreteFrame.class).setTexto("Primeiro cadastre um Tipo de Frete."));
            }
            cmbTipoFrete.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete.");
        }
        if (StaticObjects.getOpcoesFaturamento() != null
                && StaticObjects.getOpcoesFaturamento().getExibirLocalizacaoItemPedido() != null
                && StaticObjects.getOpcoesFaturamento().getExibirLocalizacaoItemPedido().shortValue() == (short) 1) {
            pnlLocalizacao.setVisible(true);
        } else {
            pnlLocalizacao.setVisible(false);
        }
        pnlFichaTecnica.afterShow();
    }

    /**
     * Yes/no question about a duplicate product; 0 means continue.
     */
    private int getOption() {
        return DialogsHelper.showQuestionNotFocusable("Já existe um item com este produto, continuar?");
    }

    /**
     * Selects the first unit entry whose UnidadeMedida equals the item's unit. Without a match, a
     * new entry for the item's product and unit is appended and selected, so a stored unit missing
     * from the product's entries still shows.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void setSelectedUM(ItemCotacaoVendas vo) {
        boolean achou = false;
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbUnidadeMedida.getModel();
        for (int i = 0; i < d.getSize(); i++) {
            ItemUnidadeMedida it = (ItemUnidadeMedida) d.getElementAt(i);
            if (it.getUnidadeMedida() != null
                    && it.getUnidadeMedida().equals(vo.getUnidadeMedida())
                    && it.getFatorConversao().doubleValue() == it.getFatorConversao().doubleValue()) {
                cmbUnidadeMedida.setSelectedIndex(i);
                achou = true;
                break;
            }
        }
        if (!achou) {
            ItemUnidadeMedida i = new ItemUnidadeMedida();
            i.setProduto(vo.getProduto());
            i.setUnidadeMedida(vo.getUnidadeMedida());
            d.addElement(i);
            cmbUnidadeMedida.setSelectedItem(i);
        }
    }

    /**
     * Asks about duplicate products. Declining throws ExceptionService with "Operação Cancelada!",
     * which stops the confirm.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        boolean retValue = validarItemJaDigitado((ItemCotacaoVendas) currentObject);
        if (!retValue) {
            throw new ExceptionService("Operação Cancelada!");
        }
    }

    /**
     * Keeps a grade row when its quantity is positive or its GradeCor is marked principal
     * (gradePrincipal 1). Kept rows get the back-reference and replace the item's grade list.
     * Example: quantities 4, 0 (principal) and 0 keep the first two rows.
     */
    public void assignGradeToItem(ItemCotacaoVendas item) {
		List listaGrade = new ArrayList();
		for (Object o : tblGradeItem.getObjects()) {
			GradeItemCotVendas gi = (GradeItemCotVendas) o;
			if (!(gi.getQuantidade() > 0) && !(gi.getGradeCor().getGradePrincipal() != null && gi.getGradeCor().getGradePrincipal().shortValue() == 1)) {
				continue;
			}
			gi.setItemCotacaoVendas(item);
			listaGrade.add(gi);

		}
		item.setGrade(listaGrade);
	}

	/**
	 * Blocks deletion when pedidos are linked unless alterarCotacaoPedidoFaturado is exactly 1. A
	 * missing options object or a null flag also blocks. Otherwise it refreshes the item table and
	 * the owning frame's client field.
	 */
	@Override
    public void deleteAction() throws ExceptionService {
        if (getCotacaoVendasFrame().getPedidos() != null && !getCotacaoVendasFrame().getPedidos().isEmpty()
                && (StaticObjects.getOpcoesVendas() == null
                || StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado() == null
                || !StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado().equals((short) 1))) {
            throw new ExceptionService("Não é possível excluir o Item pois a Cotação já está vinculada a um Pedido!");
        }
        updateTableItens();
        getCotacaoVendasFrame().enableDisableCliente();
    }

    /**
     * Commission is editable when tipoTabelaPreco is 2 or permitirAlterarComissao is 1. Example:
     * tipo 0 with permitir null leaves it disabled.
     */
    private void habilitarDadosComissao() {
        if (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco().shortValue() != 2
                && (StaticObjects.getOpcoesFaturamento().getPermitirAlterarComissao() == null
                || StaticObjects.getOpcoesFaturamento().getPermitirAlterarComissao().shortValue() != 1)) {
            txtPercComissaoItem.setEnabled(false);
        } else {
            txtPercComissaoItem.setEnabled(true);
        }
    }

	/**
	 * Checks in order, stopping at the first failure with a message and focus: product, fiscal
	 * model unless saving without one is allowed, grade quantity, unit price, unit, one grade when
	 * an analysis is linked, formulas for table type 1, then the ficha técnica rows.
	 */
	@SuppressWarnings("rawtypes")
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ItemCotacaoVendas vo = (ItemCotacaoVendas) currentObject;

        retValue = TextValidation.validateRequired(vo.getProduto());
        if (!retValue) {
            DialogsHelper.showError("Informe o Produto!");
            pnlProduto.requestFocus();
            return false;
        }
        // True here means the model is missing and permitirSalvarCotacaoSemModeloFiscal is not 1,
        // which blocks the save.
        retValue = !(StaticObjects.getOpcoesVendas().getPermitirSalvarCotacaoSemModeloFiscal() != null
                && StaticObjects.getOpcoesVendas().getPermitirSalvarCotacaoSemModeloFiscal().shortValue() == (short) 1)
                && vo.getModeloFiscal() == null;
        if (retValue) {
            DialogsHelper.showInfo("Campo Modelo Fiscal não foi informado!");
            cmbModeloFaturamento.requestFocus();
            return false;
        }
        // The sum of the kept grade quantities must be above zero.
        retValue = getQuantidadeTotalGrades(vo.getGrade()) > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Informe quantidade dos Itens!");
            return false;
        }
        retValue = vo.getValorUnitario() > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Informe o Valor Unitario!");
            getTxtVrUnitario().requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUnidadeMedida());
        if (!retValue) {
            DialogsHelper.showError("Informe a Unidade de Medida!");
            cmbUnidadeMedida.requestFocus();
            return false;
        }
        // An item with a price analysis may carry only one grade, matching the single GradeCor set
        // on the analysis in screenToCurrentObject.
        if (vo.getAnalisePrecoVenda() != null && vo.getGrade() != null && vo.getGrade().size() > 1) {
            DialogsHelper.showError("Ao realizar analise de preço de venda, só é permitido informar uma grade!");
            return false;
        }
        // Table type 1 requires both the commission and the price formulas.
        if (vo.getTipoTabPreco() != null && vo.getTipoTabPreco().shortValue() == (short) 1) {
            retValue = TextValidation.validateRequired(vo.getFormTabDinCalcComissao());
            if (!retValue) {
                ContatoDialogsHelper.showError("Para tabela dinamica, e obrigatorio encontrar uma formula valida para calculo de comissao.");
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getFormTabDinCalcPreco());
            if (!retValue) {
                ContatoDialogsHelper.showError("Para tabela dinamica, e obrigatorio encontrar uma formula valida para calculo de preço.");
                return false;
            }
        }
        // Ficha técnica validation comes last. Any exception from it is logged, shown and counted
        // as invalid.
        try {
            boolean ret = pnlFichaTecnica.isValidBeforeItens(vo.getItensModFichaTecnica());
            if (ret) {
                return retValue;
            }
            return false;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar os itens.\n" + ex.getMessage());
            return false;
        }
    }

    /**
     * Sums the quantities, giving 0.0 for a null list. Example: 2.0 and 3.5 give 5.5.
     */
    private Double getQuantidadeTotalGrades(List<GradeItemCotVendas> grade) {
		Double quantidade = 0d;
		if (grade == null) {
			return quantidade;
		}

		for (Object o : grade) {
			GradeItemCotVendas g = (GradeItemCotVendas) o;
			quantidade += g.getQuantidade();
		}
		return quantidade;

	}

    public CotacaoVendasFrame getCotacaoVendasFrame() {
        return cotacaoVendasFrame;
    }

    /**
     * Must be called before the panel is used, because almost every calculation and check reads
     * the owning frame through this reference.
     */
    public void setCotacaoVendasFrame(CotacaoVendasFrame cotacaoVendasFrame) {
        this.cotacaoVendasFrame = cotacaoVendasFrame;
    }

    /**
     * Besides the base clearing, resets the id, product, representative and every remembered
     * fiscal object, so the next item does not inherit them.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtIdentificador.setValue(null);
        pnlProduto.setCurrentObject(null);
        setRepresentante(null);
        incidenciaIcms = null;
        incidenciaIpi = null;
        incidenciaPisCofins = null;
        modalidadeIcms = null;
        modalidadeIcmsSt = null;
        idenficadorLf = null;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    /**
     * Keeps the item table in step whenever the base panel's list is replaced, including by
     * excluirVarios.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        updateTableItens();
    }

    /**
     * Unless tipoTabelaPreco is 2, compares the unit price with the minimum and maximum and shows
     * an error, without blocking or changing the value. Example: minimum 10, maximum 20 and price
     * 25 gives the maximum message. It then recalculates, and focuses Confirm when the commission
     * field is disabled.
     */
    private void validarValorUnitarioItem() {
        if (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco().shortValue() != 2) {
            if (getTxtVrUnitario().getDouble() < txtValorMinimo.getDouble()) {
                DialogsHelper.showError("Valor unitário do produto é menor que o valor mínimo!");
            } else if (getTxtVrUnitario().getDouble() > txtValorMaximo.getDouble()) {
                DialogsHelper.showError("Valor unitário do produto é maior que o valor máximo!");
            }
        }
        updateQuantidade();
        if (!txtPercComissaoItem.isEnabled()) {
            focusBtnSave();
        }
    }

    /**
     * Runs only with a client unit, a product and mostrarUltPrecosVenda equal to 1.
     */
    private void findUltimosPrecos() {
        if (cotacaoVendasFrame.getUnidadeFatCliente() != null
                && (Produto) pnlProduto.getCurrentObject() != null
                && StaticObjects.getOpcoesFaturamento().getMostrarUltPrecosVenda() != null
                && StaticObjects.getOpcoesFaturamento().getMostrarUltPrecosVenda().shortValue() == 1) {
            findUltPrecos(cotacaoVendasFrame.getUnidadeFatCliente(), (Produto) pnlProduto.getCurrentObject());
        }
    }

    /**
     * The two pedido-service queries run on a new thread so the screen is not held up. Each result
     * is posted to the Swing event thread with invokeLater before touching a field. Failures are
     * only logged and leave the fields unchanged.
     */
    private void findUltPrecos(UnidadeFatCliente unidadeFatCliente, Produto produto) {
        new Thread() {
            @Override
            public void run() {
                try {
                    CoreRequestContext rq = new CoreRequestContext();
                    rq.setAttribute("unidadeFatCliente", unidadeFatCliente);
                    rq.setAttribute("produto", produto);
                    Double st = (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProduto");
                    SwingUtilities.invokeLater(() -> txtUltPrecoVenda.setDouble(st));

                    Double stCliente = (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProdCliente");
                    SwingUtilities.invokeLater(() -> txtUltPrecoCliente.setDouble(stCliente));

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }.start();
    }

    /**
     * Unit-price field; the other methods use this getter or the field directly, and both refer to
     * the same component.
     */
    public ContatoDoubleTextField getTxtVrUnitario() {
        return txtVrUnitario;
    }

    public void setTxtVrUnitario(ContatoDoubleTextField txtVrUnitario) {
        this.txtVrUnitario = txtVrUnitario;
    }

	/**
	 * Fills the fiscal model for a given quotation and item, not for the screen. It uses the
	 * item's product and the client pessoa's own city UF. After the models are initialized, the
	 * user picks one in a dialog; it is set on the item and the combo, and the ISS fields are
	 * adjusted. Both error types clear the product fields, the grades and the combo.
	 */
	@SuppressWarnings({"rawtypes", "unchecked" })
    public void preencherModelosFiscaisFromConsultaEstoque(CotacaoVendas vo, ItemCotacaoVendas i) {
		List lista = null;
		Cliente cliente = vo.getUnidadeFatCliente().getCliente();
		if (vo.getNaturezaOperacao() != null && cliente != null) {
			try {
				lista = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(vo.getNaturezaOperacao(), i.getProduto(), cliente.getPessoa().getEndereco().getCidade().getUf(), cliente.getPessoa().getComplemento().getCnpj(), cliente.getPessoa().getComplemento().getInscEst(), cliente.getFaturamento().getCategoriaPessoa(),
						cliente.getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
				initializeObject(BaseDAO.GENERIC_DAO, lista, 1);
				if (lista != null && !lista.isEmpty()) {
					ModeloFiscal m = getModeloFiscal(lista);
					i.setModeloFiscal(m);
					cmbModeloFaturamento.setSelectedItem(m);
					habilitarCampos(m);
				}
			} catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError("Erro ao Pesquisar os Modelos Fiscais.");
				clearProduto();
				clearGrade();
				cmbModeloFaturamento.clearData();
			} catch (ExceptionModeloFiscalNotFound ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError(ex.getMessage());
				clearProduto();
				clearGrade();
				cmbModeloFaturamento.clearData();
			}
		}

	}

    /**
     * The dialog is modal, so this blocks until the user closes it and then returns its result.
     */
    private ModeloFiscal getModeloFiscal(List lista) {
        ModeloFrame t = new ModeloFrame(MainFrame.getInstance(), true, lista);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return t.getResult();
    }

	public UnidadeFatCliente getUnidadeFatCliente() {
		return unidadeFatCliente;
	}

	public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
		this.unidadeFatCliente = unidadeFatCliente;
	}
    /**
     * Remaining tax fields; valoresImpostosToScreen fills them and screenToCurrentObject reads
     * them back.
     */
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSimples;
    private ContatoDoubleTextField txtValorICMSTributado;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIPIIsento;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    private ContatoDoubleTextField txtValorIcmsSA;
    private ContatoDoubleTextField txtValorIpiIndustria;
    private ContatoDoubleTextField txtValorIpiOutros;
    private ContatoDoubleTextField txtValorIpiTributado;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtVrBCImpImportacao;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrDespAduaneiraImportacao;
    private ContatoDoubleTextField txtVrIOFImp;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;

    /**
     * Skips items without a product or a model. Otherwise it runs the tax calculation with this
     * panel's client unit (UF, CNAE, contribuinte flag, tipo consumidor), the logged and
     * accounting companies and the billing options. A calculation error is logged and shown, but
     * the item's fiscal values are still displayed. currentObject is then set to null, which
     * confirmBeforeAction undoes.
     */
    public void calcularImpostos(ItemCotacaoVendas item) {
        if ((item.getProduto() == null) || (item.getModeloFiscal() == null)) {
            return;
        } else {
            try {
                CalculosImpFiscaisCotacaoVendas.calcularImpostosFiscaisItemCotacaoVendas(
                    item, (getUnidadeFatCliente().getEndereco().getCidade().getUf()),
                    StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesFaturamento().getTipoCalculoST(),
                    (getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnae()),
                    (getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getContribuinteEstado().shortValue()),
                    StaticObjects.getOpcoesFaturamento().getUsarCategoriaST().shortValue(),
                    getUnidadeFatCliente().getCliente().getFaturamento().getTipoConsumidor(),
                    StaticObjects.getEmpresaContabil(),
                    getUnidadeFatCliente(),
                    StaticObjects.getOpcoesFaturamento().getVersaoNFe(),
                    StaticObjects.getOpcoesFaturamento()
                );

            } catch (ExceptionCalculoIPI | ExceptionCalculoPisCofins | ExceptionService | ExceptionCalculoICMS | ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());

            }
            valoresImpostosToScreen(item);
            currentObject = null;
        }
    }

    /**
     * Copies each field of the item's fiscal record to the tax tab and remembers its id. Incidence
     * and modality texts are replaced only when non-null, so a null one leaves the existing text.
     * An item with no fiscal record leaves the tab unchanged.
     */
    private void valoresImpostosToScreen(ItemCotacaoVendas item) {
        if (item.getItemCotacaoVendasFiscal() != null) {

            idenficadorLf = item.getItemCotacaoVendasFiscal().getIdentificador();

            if (item.getItemCotacaoVendasFiscal().getIncidenciaIcms() != null) txtIncidenciaICMS.setText(item.getItemCotacaoVendasFiscal().getIncidenciaIcms().toString());

            if (item.getItemCotacaoVendasFiscal().getModalidadeIcms() != null) txtModalidadeBaseCalculo.setText(item.getItemCotacaoVendasFiscal().getModalidadeIcms().toString());

            txtBCCalculoICMS        .setDouble(item.getItemCotacaoVendasFiscal().getVrBcCalculoIcms());            
            txtAliquotaICMS         .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIcms());
            txtPercRedBCICMS        .setDouble(item.getItemCotacaoVendasFiscal().getPercReducaoBCIcms());
            txtValorICMSTributado   .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsTributado());
            txtValorICMSOutros      .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsOutros());
            txtValorICMSIsento      .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsIsento());
            txtValorICMSDispensado  .setDouble(item.getItemCotacaoVendasFiscal().getVrICMSDispensado());
            txtValorICMS            .setDouble(item.getItemCotacaoVendasFiscal().getVrIcms());
            txtValorIcmsSA          .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsSemAprov());
            txtValorICMSSimples     .setDouble(item.getItemCotacaoVendasFiscal().getValorICMSSimples());
            txtAliquotaICMSSimples  .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaICMSSimples());
            txtPercDiferimento      .setDouble(item.getItemCotacaoVendasFiscal().getPercentualDiferimento());
            txtValorIcmsDiferimento .setDouble(item.getItemCotacaoVendasFiscal().getValorIcmsDiferimento());

            if (item.getItemCotacaoVendasFiscal().getModalidadeIcmsSt() != null) txtModalidadeBCICMSST.setText(item.getItemCotacaoVendasFiscal().getModalidadeIcmsSt().toString());

            txtBCCalculoICMSST      .setDouble(item.getItemCotacaoVendasFiscal().getVrBcCalculoIcmsSt());            
            txtIndiceAlteracaoICMSST.setDouble(item.getItemCotacaoVendasFiscal().getIndiceAlteracaoIcmsST());
            txtDescontoPadraoICMSST .setDouble(item.getItemCotacaoVendasFiscal().getDescontoPadraoIcmsST());
            txtAliquotaICMSST       .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIcmsST());
            txtValorICMSST          .setDouble(item.getItemCotacaoVendasFiscal().getVrIcmsSt());

            if (item.getItemCotacaoVendasFiscal().getIncidenciaIpi() != null) txtIncidenciaIPI.setText(item.getItemCotacaoVendasFiscal().getIncidenciaIpi().toString());

            txtAliquotaIPI          .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIpi());
            txtValorIpiTributado    .setDouble(item.getItemCotacaoVendasFiscal().getVrIpiTributado());
            txtValorIPIIsento       .setDouble(item.getItemCotacaoVendasFiscal().getVrIpiIsento());
            txtValorIpiOutros       .setDouble(item.getItemCotacaoVendasFiscal().getVrIpiOutros());
            txtValorIpiIndustria    .setDouble(item.getItemCotacaoVendasFiscal().getVrIpiIndustria());                    
            if (item.getItemCotacaoVendasFiscal().getIncidenciaPisCofins() != null) txtIncidenciaPisCofins.setText(item.getItemCotacaoVendasFiscal().getIncidenciaPisCofins().toString());
            txtAliquotaPis      .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaPis());
            txtAliquotaCofins   .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaCofins());
            txtBCCofins         .setDouble(item.getItemCotacaoVendasFiscal().getVrBCCofins());
            txtBCPis            .setDouble(item.getItemCotacaoVendasFiscal().getVrBCPis());
            txtVrPis            .setDouble(item.getItemCotacaoVendasFiscal().getVrPis());
            txtVrCofins         .setDouble(item.getItemCotacaoVendasFiscal().getVrCofins());
            txtVrPisST          .setDouble(item.getItemCotacaoVendasFiscal().getVrPisSt());
            txtVrCofinsST       .setDouble(item.getItemCotacaoVendasFiscal().getVrCofinsSt());
            txtValorOutro       .setDouble(item.getItemCotacaoVendasFiscal().getVrOutros());
            txtAliquotaOutro    .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaOutros());
            txtPercRedOutros    .setDouble(item.getItemCotacaoVendasFiscal().getPercRedOutros());
            txtValorContSoc     .setDouble(item.getItemCotacaoVendasFiscal().getVrContSoc());
            txtAliquotaContSoc  .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaContSoc());
            txtPercRedContSoc   .setDouble(item.getItemCotacaoVendasFiscal().getPercRedContSoc());
            txtValorFunrural    .setDouble(item.getItemCotacaoVendasFiscal().getVrFunrural());
            txtAliquotaFunrural .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaFunrural());
            txtPercRedFunrural  .setDouble(item.getItemCotacaoVendasFiscal().getPercRedFunrural());
            txtValorLei10833    .setDouble(item.getItemCotacaoVendasFiscal().getVrLei10833());
            txtAliquotaLei10833 .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaLei10833());
            txtPercRedLei10833  .setDouble(item.getItemCotacaoVendasFiscal().getPercRedLei10833());
            txtValorISS         .setDouble(item.getItemCotacaoVendasFiscal().getVrIss());
            txtAliquotaISS      .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIss());
            txtValorIRRF        .setDouble(item.getItemCotacaoVendasFiscal().getVrIrrf());
            txtAliquotaIRRF     .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaIrrf());
            txtPercRedIRRF      .setDouble(item.getItemCotacaoVendasFiscal().getPercRedIrrf());
            txtValorINSS        .setDouble(item.getItemCotacaoVendasFiscal().getVrInss());
            txtAliquotaINSS     .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaInss());
            txtPercRedInss      .setDouble(item.getItemCotacaoVendasFiscal().getPercRedBcInss());
            txtVrBCImpImportacao                .setDouble(item.getItemCotacaoVendasFiscal().getVrBCImpostoImp());
            txtVRImpostoImportacao              .setDouble(item.getItemCotacaoVendasFiscal().getVrImpostoImportacao());
            txtVrDespAduaneiraImportacao        .setDouble(item.getItemCotacaoVendasFiscal().getVrDespAduaneira());
            txtVrIOFImp                         .setDouble(item.getItemCotacaoVendasFiscal().getVrIof());
            txtValorFCP                         .setDouble(item.getItemCotacaoVendasFiscal().getValorFCP());
            txtValorBaseCalculoFCP              .setDouble(item.getItemCotacaoVendasFiscal().getValorBCFCP());
            txtAliquotaFCP                      .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaFCP());
            txtValorFCPST                       .setDouble(item.getItemCotacaoVendasFiscal().getValorFCPSt());
            txtValorBaseCalculoFCPST            .setDouble(item.getItemCotacaoVendasFiscal().getValorBCFCPSt());
            txtAliquotaFCPST                    .setDouble(item.getItemCotacaoVendasFiscal().getAliquotaFCPSt());
        }
    }

    /**
     * Refreshes the incidences and rates from the selected model and product, one tax at a time.
     */
    private void mostrarDados() {
        mostrarDadosIpi();
        mostrarDadosIcms();
        mostrarDadosIcmsSt();
        mostrarDadosPisCofins();
        mostrarOutrasAliquotas();
    }

    /**
     * Needs a product and a model. It stores the model's IPI incidence. When calculaIpi is 1, the
     * rate comes from the product for tipoAliquotaIpi 1, from the model for 2, and is 0 for any
     * other type.
     */
    private void mostrarDadosIpi() {
        ModeloFiscal modeloFiscal = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        if (pnlProduto.getCurrentObject() == null || modeloFiscal == null)
            return;

        incidenciaIpi = modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi();
        txtIncidenciaIPI.setText(incidenciaIpi.toString());

        if (incidenciaIpi.getCalculaIpi() == 1) {
            Double aliquotaIpi = 0D;
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 1) {
                aliquotaIpi = ((Produto) pnlProduto.getCurrentObject()).getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
            }

            txtAliquotaIPI.setDouble(aliquotaIpi);
        }
    }

    /**
     * Needs a product and a model. It stores and shows the model's ICMS incidence and modality.
     */
    private void mostrarDadosIcms() {
        ModeloFiscal modeloFiscal = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());

        if (pnlProduto.getCurrentObject() == null || modeloFiscal == null)
            return;

        incidenciaIcms = modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms();
        modalidadeIcms = modeloFiscal.getModeloFiscalIcms().getModalidadeIcms();

        txtIncidenciaICMS       .setText(incidenciaIcms.toString());
        txtModalidadeBaseCalculo.setText(modalidadeIcms.toString());
    }

    /**
     * Needs only a model. A null ST modality leaves the field as it was.
     */
    private void mostrarDadosIcmsSt() {
        ModeloFiscal modeloFiscal = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        if (modeloFiscal == null)
            return;

        modalidadeIcmsSt = modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt();
        if (modalidadeIcmsSt != null) {
            txtModalidadeBCICMSST.setText(modalidadeIcmsSt.toString());
        }
    }

    /**
     * Shows the incidence as "codigo - descricao", for example "01 - X". The product's Pis and
     * Cofins rates are filled whenever a product exists; mostrarOutrasAliquotas may then clear
     * them.
     */
    private void mostrarDadosPisCofins() {
        ModeloFiscal modeloFiscal = ((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());

        if (modeloFiscal != null) {
            incidenciaPisCofins = modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins();
            txtIncidenciaPisCofins.setText(
                modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins().getCodigo()+" - "
                +modeloFiscal.getModeloFiscalPisCofins().getIncidenciaPisCofins().getDescricao()
            );
        }

        if (pnlProduto.getCurrentObject() != null) {
            txtAliquotaCofins.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaCofins());
            txtAliquotaPis.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaPis());
        }
    }
    private ContatoPanel pnlDescontos;

    // Fills the product's tax rates for each tax the selected fiscal model calculates, clearing the others.
    private void mostrarOutrasAliquotas() {
        ModeloFiscal mod = (ModeloFiscal) cmbModeloFaturamento.getSelectedItem();
        if ((Produto) pnlProduto.getCurrentObject() != null && mod != null) {
            if (mod.getTipoIRRF() != null && mod.getTipoIRRF().shortValue() == (short) 1) {
                txtAliquotaIRRF.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaIrrf());
                txtPercRedIRRF.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedIrrf());
            } else {
                txtAliquotaIRRF.clear();
                txtPercRedIRRF.clear();
            }
            if (mod.getTipoINSS() != null && mod.getTipoINSS().shortValue() == (short) 1) {
                txtAliquotaINSS.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaInss());
                txtPercRedInss.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedBCINSS());
            } else {
                txtAliquotaINSS.clear();
                txtPercRedInss.clear();
            }
            if (mod.getTipoFunrural() != null && mod.getTipoFunrural().shortValue() == (short) 1) {
                txtAliquotaFunrural.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaFunrural());
                txtPercRedFunrural.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedFunrural());
            } else {
                txtAliquotaFunrural.clear();
                txtPercRedFunrural.clear();
            }
            if (mod.getTipoLei10833() != null && mod.getTipoLei10833().shortValue() == (short) 1) {
                txtAliquotaLei10833.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaLei10833());
                txtPercRedLei10833.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedLei10833());
            } else {
                txtAliquotaLei10833.clear();
                txtPercRedLei10833.clear();
            }
            if (mod.getTipoCalculoCide() != null && mod.getTipoCalculoCide().shortValue() == (short) 1) {
                txtAliquotaCIDE.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaCide());
            } else {
                txtAliquotaCIDE.clear();
            }
            if (mod.getTipoOutros() != null && mod.getTipoOutros().shortValue() == (short) 1) {
                txtAliquotaOutro.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaOutros());
                txtPercRedOutros.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedOutros());
            } else {
                txtAliquotaOutro.clear();
                txtPercRedOutros.clear();
            }
            if (mod.getTipoContSoc() != null && mod.getTipoContSoc().shortValue() == (short) 1) {
                txtAliquotaContSoc.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaContSoc());
                txtPercRedContSoc.setDouble(((Produto) pnlProduto.getCurrentObject()).getPercRedContSoc());
            } else {
                txtAliquotaContSoc.clear();
                txtPercRedContSoc.clear();
            }
            // issRetido 0 or 1 takes the product's ISS rate and 2 clears it. A null or any other
            // value leaves the field as it was.
            if (mod.getIssRetido() != null && ((mod.getIssRetido().shortValue() == (short) 0) || (mod.getIssRetido().shortValue() == (short) 1))) {
                txtAliquotaISS.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaIss());
            } else if (mod.getIssRetido() != null && mod.getIssRetido().shortValue() == (short) 2) {
                txtAliquotaISS.clear();
            }


            // The Pis and Cofins normal flags decide whether the product rates stay (1) or are
            // cleared. These override the rates set by mostrarDadosPisCofins.
            if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
                txtAliquotaPis.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaPis());
            } else {
                txtAliquotaPis.clear();
            }

            if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
                txtAliquotaCofins.setDouble(((Produto) pnlProduto.getCurrentObject()).getAliquotaCofins());
            } else {
                txtAliquotaCofins.clear();
            }
        }
    }

    /**
     * Builds a new unsaved item: no identifiers are set on the item, its grades or its fiscal
     * record. Produto, modelo fiscal, cotação and unit are the same object references as the
     * source. Grade rows are new objects holding the same GradeCor and quantity. The fiscal record
     * copies the rates and values and points at the new item.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        ItemCotacaoVendas itemOld = (ItemCotacaoVendas) toClone;
        ItemCotacaoVendas itemNew = new ItemCotacaoVendas();

        itemNew.setCotacaoVendas(itemOld.getCotacaoVendas());
        itemNew.setInfAdicional(itemOld.getInfAdicional());
        itemNew.setModeloFiscal(itemOld.getModeloFiscal());
        itemNew.setNumeroItem(itemOld.getNumeroItem());
        itemNew.setPercComissao(itemOld.getPercComissao());
        itemNew.setPercDesconto(itemOld.getPercDesconto());
        itemNew.setPercDespesaAcessoria(itemOld.getPercDespesaAcessoria());
        itemNew.setPercFrete(itemOld.getPercFrete());
        itemNew.setPercSeguro(itemOld.getPercSeguro());
        itemNew.setProduto(itemOld.getProduto());
        itemNew.setQuantidadeTotal(itemOld.getQuantidadeTotal());
        itemNew.setUnidadeMedida(itemOld.getUnidadeMedida());
        itemNew.setValorDesconto(itemOld.getValorDesconto());
        itemNew.setValorDespesaAcessoria(itemOld.getValorDespesaAcessoria());
        itemNew.setValorFrete(itemOld.getValorFrete());
        itemNew.setValorMaximo(itemOld.getValorMaximo());
        itemNew.setValorMinimo(itemOld.getValorMinimo());
        itemNew.setValorSeguro(itemOld.getValorSeguro());
        itemNew.setValorSugerido(itemOld.getValorSugerido());
        itemNew.setValorTotal(itemOld.getValorTotal());
        itemNew.setValorTotalBruto(itemOld.getValorTotalBruto());
        itemNew.setValorTotalComImpostos(itemOld.getValorTotalComImpostos());
        itemNew.setValorUnitario(itemOld.getValorUnitario());
        itemNew.setTipoDesconto(itemOld.getTipoDesconto());
        itemNew.setTipoFrete(itemOld.getTipoFrete());
        itemNew.setTipoSeguro(itemOld.getTipoSeguro());
        itemNew.setTipoDespAcessoria(itemOld.getTipoDespAcessoria());
        itemNew.setDescontoItem(itemOld.getDescontoItem());
        itemNew.setFreteItem(itemOld.getFreteItem());
        itemNew.setSeguroItem(itemOld.getSeguroItem());
        itemNew.setDespAcessItem(itemOld.getDespAcessItem());
        for (GradeItemCotVendas gradeOld : itemOld.getGrade()) {
            GradeItemCotVendas gradeNew = new GradeItemCotVendas();
            gradeNew.setGradeCor(gradeOld.getGradeCor());
            gradeNew.setQuantidade(gradeOld.getQuantidade());
            itemNew.getGrade().add(gradeNew);
        }
        ItemCotacaoVendasFiscal itemFiscalOld = itemOld.getItemCotacaoVendasFiscal();
        ItemCotacaoVendasFiscal itemFiscalNew = new ItemCotacaoVendasFiscal();
        itemFiscalNew.setAliquotaCIDE(itemFiscalOld.getAliquotaCIDE());
        itemFiscalNew.setAliquotaCofins(itemFiscalOld.getAliquotaCofins());
        itemFiscalNew.setAliquotaContSoc(itemFiscalOld.getAliquotaContSoc());
        itemFiscalNew.setAliquotaFunrural(itemFiscalOld.getAliquotaFunrural());
        itemFiscalNew.setAliquotaICMSSimples(itemFiscalOld.getAliquotaICMSSimples());
        itemFiscalNew.setAliquotaIcms(itemFiscalOld.getAliquotaIcms());
        itemFiscalNew.setAliquotaIcmsST(itemFiscalOld.getAliquotaIcmsST());
        itemFiscalNew.setAliquotaInss(itemFiscalOld.getAliquotaInss());
        itemFiscalNew.setAliquotaIpi(itemFiscalOld.getAliquotaIpi());
        itemFiscalNew.setAliquotaIrrf(itemFiscalOld.getAliquotaIrrf());
        itemFiscalNew.setAliquotaIss(itemFiscalOld.getAliquotaIss());
        itemFiscalNew.setAliquotaLei10833(itemFiscalOld.getAliquotaLei10833());
        itemFiscalNew.setAliquotaOutros(itemFiscalOld.getAliquotaOutros());
        itemFiscalNew.setAliquotaPis(itemFiscalOld.getAliquotaPis());
        itemFiscalNew.setAliquotaSestSenat(itemFiscalOld.getAliquotaSestSenat());
        itemFiscalNew.setBaseCalcIcmsFreteST(itemFiscalOld.getBaseCalcIcmsFreteST());
        itemFiscalNew.setCalcularIcmsST(itemFiscalOld.getCalcularIcmsST());
        itemFiscalNew.setCategoriaSt(itemFiscalOld.getCategoriaSt());
        itemFiscalNew.setDescontoPadraoIcmsST(itemFiscalOld.getDescontoPadraoIcmsST());
        itemFiscalNew.setFreteIcmsST(itemFiscalOld.getFreteIcmsST());
        itemFiscalNew.setIncidenciaIcms(itemFiscalOld.getIncidenciaIcms());
        itemFiscalNew.setIncidenciaIpi(itemFiscalOld.getIncidenciaIpi());
        itemFiscalNew.setIncidenciaPisCofins(itemFiscalOld.getIncidenciaPisCofins());
        itemFiscalNew.setIndPeriodoApuracao(itemFiscalOld.getIndPeriodoApuracao());
        itemFiscalNew.setIndiceAlteracaoIcmsST(itemFiscalOld.getIndiceAlteracaoIcmsST());
        itemFiscalNew.setItemCotacaoVendas(itemNew);
        itemFiscalNew.setModalidadeIcms(itemFiscalOld.getModalidadeIcms());
        itemFiscalNew.setModalidadeIcmsSt(itemFiscalOld.getModalidadeIcmsSt());
        itemFiscalNew.setPercRedBcInss(itemFiscalOld.getPercRedBcInss());
        itemFiscalNew.setPercRedContSoc(itemFiscalOld.getPercRedContSoc());
        itemFiscalNew.setPercRedFunrural(itemFiscalOld.getPercRedFunrural());
        itemFiscalNew.setPercRedIrrf(itemFiscalOld.getPercRedIrrf());
        itemFiscalNew.setPercRedLei10833(itemFiscalOld.getPercRedLei10833());
        itemFiscalNew.setPercRedOutros(itemFiscalOld.getPercRedOutros());
        itemFiscalNew.setPercRedSestSenat(itemFiscalOld.getPercRedSestSenat());
        itemFiscalNew.setPercReducaoBCIcms(itemFiscalOld.getPercReducaoBCIcms());
        itemFiscalNew.setQtdCombTempAmb(itemFiscalOld.getQtdCombTempAmb());
        itemFiscalNew.setQuantidadeBCCIDE(itemFiscalOld.getQuantidadeBCCIDE());
        itemFiscalNew.setUfConsumoComb(itemFiscalOld.getUfConsumoComb());
        itemFiscalNew.setUfIcmsSt(itemFiscalOld.getUfIcmsSt());
        itemFiscalNew.setValorCIDE(itemFiscalOld.getValorCIDE());
        itemFiscalNew.setValorICMSSimples(itemFiscalOld.getValorICMSSimples());
        itemFiscalNew.setValorSestSenat(itemFiscalOld.getValorSestSenat());
        itemFiscalNew.setVrBCCofins(itemFiscalOld.getVrBCCofins());
        itemFiscalNew.setVrBCCustoICMSST(itemFiscalOld.getVrBCCustoICMSST());
        itemFiscalNew.setVrBCDevICMSST(itemFiscalOld.getVrBCDevICMSST());
        itemFiscalNew.setVrBCICMSSTRet(itemFiscalOld.getVrBCICMSSTRet());
        itemFiscalNew.setVrBCImpostoImp(itemFiscalOld.getVrBCImpostoImp());
        itemFiscalNew.setVrBCPis(itemFiscalOld.getVrBCPis());
        itemFiscalNew.setVrBcCalculoIcms(itemFiscalOld.getVrBcCalculoIcms());
        itemFiscalNew.setVrBcCalculoIcmsSt(itemFiscalOld.getVrBcCalculoIcmsSt());
        itemFiscalNew.setVrCofins(itemFiscalOld.getVrCofins());
        itemFiscalNew.setVrCofinsSt(itemFiscalOld.getVrCofinsSt());
        itemFiscalNew.setVrContSoc(itemFiscalOld.getVrContSoc());
        itemFiscalNew.setVrCustoICMSST(itemFiscalOld.getVrCustoICMSST());
        itemFiscalNew.setVrDespAduaneira(itemFiscalOld.getVrDespAduaneira());
        itemFiscalNew.setVrDevICMSST(itemFiscalOld.getVrDevICMSST());
        itemFiscalNew.setVrDifAliquota(itemFiscalOld.getVrDifAliquota());
        itemFiscalNew.setVrFunrural(itemFiscalOld.getVrFunrural());
        itemFiscalNew.setVrICMSDispensado(itemFiscalOld.getVrICMSDispensado());
        itemFiscalNew.setVrICMSSTRet(itemFiscalOld.getVrICMSSTRet());
        itemFiscalNew.setVrIcms(itemFiscalOld.getVrIcms());
        itemFiscalNew.setVrIcmsIsento(itemFiscalOld.getVrIcmsIsento());
        itemFiscalNew.setVrIcmsOutros(itemFiscalOld.getVrIcmsOutros());
        itemFiscalNew.setVrIcmsSemAprov(itemFiscalOld.getVrIcmsSemAprov());
        itemFiscalNew.setVrIcmsSt(itemFiscalOld.getVrIcmsSt());
        itemFiscalNew.setVrIcmsTributado(itemFiscalOld.getVrIcmsTributado());
        itemFiscalNew.setVrImpostoImportacao(itemFiscalOld.getVrImpostoImportacao());
        itemFiscalNew.setVrInss(itemFiscalOld.getVrInss());
        itemFiscalNew.setVrInssNaoRetido(itemFiscalOld.getVrInssNaoRetido());
        itemFiscalNew.setVrIof(itemFiscalOld.getVrIof());
        itemFiscalNew.setVrIpiComercio(itemFiscalOld.getVrIpiComercio());
        itemFiscalNew.setVrIpiIndustria(itemFiscalOld.getVrIpiIndustria());
        itemFiscalNew.setVrIpiIsento(itemFiscalOld.getVrIpiIsento());
        itemFiscalNew.setVrIpiObservacao(itemFiscalOld.getVrIpiObservacao());
        itemFiscalNew.setVrIpiOutros(itemFiscalOld.getVrIpiOutros());
        itemFiscalNew.setVrIpiTributado(itemFiscalOld.getVrIpiTributado());
        itemFiscalNew.setVrIrrf(itemFiscalOld.getVrIrrf());
        itemFiscalNew.setVrIss(itemFiscalOld.getVrIss());
        itemFiscalNew.setVrLei10833(itemFiscalOld.getVrLei10833());
        itemFiscalNew.setVrNaoTribICMS(itemFiscalOld.getVrNaoTribICMS());
        itemFiscalNew.setVrOutros(itemFiscalOld.getVrOutros());
        itemFiscalNew.setVrPis(itemFiscalOld.getVrPis());
        itemFiscalNew.setVrPisSt(itemFiscalOld.getVrPisSt());
        itemNew.setItemCotacaoVendasFiscal(itemFiscalNew);
        return itemNew;
    }

    /**
     * Next item number is list size + 1; with three items the new one gets 4.
     */
    private void setNumeroItemInclusao() {
        int size = getList().size();
        txtNrItem.setInteger(size + 1);
    }

    /**
     * Works on a copy of the list. It rebuilds the current item from the screen and adds it to the
     * copy when it is new and this is not a delete. It sends the copy to the rateio, shows the
     * item again and re-evaluates the commission. The copy keeps an unconfirmed item out of the
     * panel's own list.
     */
    private void calcularValores(boolean isDelete) {
        List its = new ArrayList<>(getList());
        screenToCurrentObject();
        // contains uses equals, so an item already in the list is not added twice.
        if (!isDelete && !its.contains(currentObject)) {
            its.add(currentObject);
        }
        calcularValores(its);
        currentObjectToScreen();
        avaliarComissao();
    }

    /**
     * Passes the items to the owning frame's ratearValoresAcessorios, then shows the current
     * item's updated values.
     */
    private void calcularValores(List itens) {
        cotacaoVendasFrame.ratearValoresAcessorios(itens);
        currentObjectToScreen();
    }

    /**
     * Percentual enables only the percent field and Valor only the value field; the same rule
     * holds for frete, seguro and despesas below.
     */
    private void habilitaDesabilitaDesconto() {
        if (rdbTipoDescontoPercentual.isSelected()) {
            txtPercDesconto.setEnabled(true);
            txtValorDesconto.setEnabled(false);
        } else {
            txtPercDesconto.setEnabled(false);
            txtValorDesconto.setEnabled(true);
        }
    }

    private void habilitaDesabilitaFrete() {
        if (rdbTipoFretePercentual.isSelected()) {
            txtPercFrete.setEnabled(true);
            txtValorFrete.setEnabled(false);
        } else {
            txtPercFrete.setEnabled(false);
            txtValorFrete.setEnabled(true);
        }
    }

    private void habilitaDesabilitaSeguro() {
        if (rdbTipoSeguroPercentual.isSelected()) {
            txtPercSeguro.setEnabled(true);
            txtValorSeguro.setEnabled(false);
        } else {
            txtPercSeguro.setEnabled(false);
            txtValorSeguro.setEnabled(true);
        }
    }

    private void habilitaDesabilitaDespAcessoria() {
        if (rdbTipoDespPercentual.isSelected()) {
            txtPercDespAcessorias.setEnabled(true);
            txtValorDespAcessorias.setEnabled(false);
        } else {
            txtPercDespAcessorias.setEnabled(false);
            txtValorDespAcessorias.setEnabled(true);
        }
    }

    /**
     * Reapplies the four radio rules, used when an edit starts.
     */
    private void setPercentualDescontoValoresAcessorios() {
        habilitaDesabilitaDesconto();
        habilitaDesabilitaFrete();
        habilitaDesabilitaSeguro();
        habilitaDesabilitaDespAcessoria();
    }

    /**
     * Checked enables the panel and reapplies the radio rule. Unchecked disables it and sets both
     * fields to 0.0, so no discount reaches the next recalculation. The three methods below follow
     * the same rule for seguro, frete and despesas.
     */
    private void habilitaDesabilitaPnlDesconto() {
        if (chcInformarDesconto.isSelected()) {
            pnlDescontos.setEnabled(true);
            habilitaDesabilitaDesconto();
        } else {
            pnlDescontos.setEnabled(false);
            txtValorDesconto.setDouble(0.0);
            txtPercDesconto.setDouble(0.0);
        }
    }
    /**
     * Movement date passed to the stock-aware grade model.
     */
    private Date dataMovimentacao;
    private ContatoPanel pnlDespesasAcessorias;
    private ContatoPanel pnlFrete;
    private ContatoPanel pnlImpostos;
    private ContatoPanel pnlItemCotacao;
    private ContatoPanel pnlSeguro;
    private ContatoPanel pnlValoresAcessorios1;
    private ContatoPanel pnlValoresItem;

    private void habilitaDesabilitaPnlSeguro() {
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

    /**
     * Clears currentObject before recalculating with isDelete true. screenToCurrentObject then
     * builds a fresh item from the screen, and isDelete keeps that item out of the list sent to
     * the rateio.
     */
    @Override
    public void deleteBeforeAction() throws Exception {
        this.currentObject = null;
        calcularValores(true);
    }

    /**
     * Reacts only to the fiscal model combo with a non-null selection. It refreshes the ICMS rate
     * and BC reduction, recalculates, and sets ISS enablement for the new model.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbModeloFaturamento) && (cmbModeloFaturamento.getSelectedItem() != null)) {
            procurarAliquotaICMS();
            procurarPercRedBC();
            calcularValores(false);
            habilitarCampos((ModeloFiscal) cmbModeloFaturamento.getSelectedItem());
        }
    }

    /**
     * Installs the item table model. Selecting a row loads that item only in toolbar state 0; in
     * other states selection does not change the current item.
     */
    private void initTableItens() {
        tblItem.setModel(new ItemCotVendasTableModel(new ArrayList()));
        tblItem.setColumnModel(new ItemCotVendasColumnModel());
        tblItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {

                int index = tblItem.getSelectedRow();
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

    /**
     * Needs a product. It opens the similar-products dialog with the owning frame's pricing
     * context. On a pick it replaces the product, clears the grades and reloads product data
     * through showDadosProduto().
     */
    private void showProdutosSimilares() {
        if (((Produto) pnlProduto.getCurrentObject()) == null) {
            DialogsHelper.showInfo("Primeiro informe o produto.");
            return;
        }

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
            clearGrade();
            showDadosProduto();
        }
    }

    /**
     * Same steps as the objectFindChanged path, except that it also recalculates before filling
     * localização and does not reset ISS enablement.
     */
    private void showDadosProduto() {
        if (((Produto) pnlProduto.getCurrentObject()) != null) {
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
            calcularValores(false);
            preencherLocalizacao();
        }
    }

    public Date getDataMovimentacao() {
        return dataMovimentacao;
    }

    /**
     * Only the stock-aware grade model receives the date; with the plain model, the date is only
     * stored here.
     */
    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        if (tblGradeItem.getModel() instanceof GradeItemCotVendasEstTableModel) {
            ((GradeItemCotVendasEstTableModel) tblGradeItem.getModel()).setDataMovimentacao(dataMovimentacao);
        }
    }

    /**
     * Enables or disables the item, accessories, taxes and values panels and the grade table
     * together.
     */
    public void habilitarDesabilitarDados(Boolean b) {
        pnlItemCotacao.setEnabled(b);
        pnlValoresAcessorios1.setEnabled(b);
        pnlImpostos.setEnabled(b);
        pnlValoresItem.setEnabled(b);
        tblGradeItem.setEnabled(b);
    }

    /**
     * Writes only when the product has a localização, so otherwise the previous text stays.
     */
    private void preencherLocalizacao() {
        if (((Produto) pnlProduto.getCurrentObject()) != null && ((Produto) pnlProduto.getCurrentObject()).getLocalizacao() != null) {
            txtLocalizacao.setText(((Produto) pnlProduto.getCurrentObject()).getLocalizacao().getNome());
        }
    }

    /**
     * Refused when the owning frame's state is 0. Shows all items in a modal table. After it
     * closes, and only if rows were selected and the user confirms, those rows are removed, the
     * list is replaced (which refreshes the item table) and navigation moves to the first item.
     */
    private void excluirVarios() {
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
        t.setModel(new ItemCotVendasTableModel(null));
        t.setColumnModel(new ItemCotVendasColumnModel());
        t.addRows(getList(), false);
        cd.setContentPane(cs);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
        if (t.getSelectedObjects().size() > 0) {
            int op = DialogsHelper.showQuestion("Deseja excluir os itens selecionados?");
            if (op == 0) {
                t.deleteSelectedRowsFromStandardTableModel();
                setList(t.getObjects());
                first();
                DialogsHelper.showInfo("Itens deletados com sucesso.");
            }
        }
    }

    /**
     * Shows a one-entry menu at the click point whose action runs excluirVarios.
     */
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
     * Sets each ficha técnica row's back-reference to this item and returns the table's rows.
     */
    private List<ItemCotacaoVendasModFichaTecnica> getItensModeloFichaTecnica(ItemCotacaoVendas vo) {
        for (Object o : pnlFichaTecnica.getTblItensFichaTecnica().getObjects()) {
            ItemCotacaoVendasModFichaTecnica i = (ItemCotacaoVendasModFichaTecnica) o;
            i.setItemCotacaoVendas(vo);
        }
        return pnlFichaTecnica.getTblItensFichaTecnica().getObjects();
    }

    /**
     * The ISS rate and value are editable only when the model's issRetido is 3; a null model
     * disables them.
     */
    private void habilitarCampos(ModeloFiscal mod) {
        if (((mod != null) && (mod.getIssRetido() != null)) && (mod.getIssRetido().shortValue() == 3)) {
            txtAliquotaISS.setEnabled(true);
            txtValorISS.setEnabled(true);
        } else {
            txtAliquotaISS.setEnabled(false);
            txtValorISS.setEnabled(false);
        }
    }

    /**
     * Uses the first grade row, not the selected one. It reuses the linked analysis, or builds one
     * dated now for the logged company and described as "product name - client name". It opens
     * AnalisePrecoVendaNovoFrame in a modal dialog and, after it closes, shows the resulting
     * analysis in the finder.
     */
    private void abrirAnaliseCusto() {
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
            ContatoManageComponents.manageComponentsState(al, 1, true, 1);

            al.setCurrentObject(analise);
            al.currentObjectToScreen();
            al.afterShow();
            cd.setContentPane(al);
            cd.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    // Closing reads the screen into the analysis before validating, so the object
                    // taken after the dialog includes the user's edits.
                    al.screenToCurrentObject();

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

            // Runs after the modal dialog returns and links the analysis to this item's finder.
            pnlAnaCustoGrProduto.setAndShowCurrentObject((AnalisePrVendaProd) al.getCurrentObject());

        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Needs a linked analysis. It asks which value to use, sets the unit price from the analysis'
     * PCP total, then recalculates and checks the price limits.
     */
    private void btnSetarCustoCampoValorActionPerformed() {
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

        calcularValores(false);
        validarValorUnitarioItem();
        DialogsHelper.showInfo("Valor informado com sucesso.");
    }

    /**
     * Maps code 0 to Tabela Base/Pessoa, 2 to Sem Tabela, 3 to Somente Tabela Base, 4 to
     * Base/Pessoa e Grupo, 5 to Base e Grupo and 1 to Tabela Dinamica. Null or an unknown code
     * leaves the radios as they are.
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
     * Needs a product. It recomputes the commission from the owning frame's pricing context and
     * the current unit price, minimum, maximum, commission and discount. The result goes to the
     * field, the formula finder and the current item. An error clears the formula finder and is
     * shown.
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

            txtPercComissaoItem.setDouble(perc.getPercComissao());
            pnlFormulaCalcComissaoTabDin.setAndShowCurrentObject(perc.getAvaliadorExpFormulasCalComissao());

            if (currentObject != null) {
                ((ItemCotacaoVendas) currentObject).setPercComissao(perc.getPercComissao());
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            pnlFormulaCalcComissaoTabDin.clear();
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Natureza de operação always comes from the owning frame.
     */
    private NaturezaOperacao getNaturezaOperacao() {
        return cotacaoVendasFrame.getNaturezaOperacao();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only lookups from the product finder reload product data.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            showDadosProduto(true);
        }
    }

    /**
     * Product-change path: price lookup (errors are shown, not rethrown), last prices, units and
     * grades, factor reset to 1.0, fiscal models, localização, and ISS enablement for the model
     * now selected.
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
