/*
 * Swing panel that gathers the filters for a stock report and asks the stock service to build it
 * as a JasperReports print, which RelatorioService then exports. The user picks a product code
 * range, an emission date range and, optionally, a manufacturing lot, Centro Estoque, Especie and
 * SubEspecie ranges, one Grade Cor, a balance type and a stock-center type. The constructor builds
 * the widgets, wires the print panel back to this class and sets defaults. The print panel then
 * calls isValidBeforePrint and print. Both read the current widget values, so the text fields,
 * checkboxes and radio buttons are the only state they share. Product lookups and the Grade Cor
 * combo are linked: any change of product unticks the Grade Cor filter, because the combo's
 * contents belong to one specific product.
 */
package mentor.gui.frame.estoque.listagemrazaoanalitico;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.estoque.EstoqueService;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Registered as the PrintReportListener of printReportPanel1 in initPropriets, so the print panel
 * calls back into isValidBeforePrint and print. The static isSupported is checked separately,
 * against the menu node that is currently selected.
 */
public class ListagemRazaoAnaliticoFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * log4j logger used for service and product errors. The product-not-found branches in
     * findProdutoInicial and findProdutoFinal log through java.util.logging instead.
     */
    private Logger logger = Logger.getLogger(ListagemRazaoAnaliticoFrame.class);
    
    Produto produtoFinal;

    /**
     * The order matters: initComponents must run first, because every init step dereferences
     * widget fields it creates. initPropriets then wires the listener, visibility bindings and
     * DAOs. initProduto and initLoteFabricacao set placeholder texts, and setDate fills both dates
     * with today.
     */
    public ListagemRazaoAnaliticoFrame() {
        initComponents();
        initPropriets();
        initProduto();
        initLoteFabricacao();
        setDate();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     *
     */
    @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // contatoButtonGroup2 later receives the three balance-type radios, and
        // groupTipoCentroEstoque the two stock-center-type radios. Putting them in groups makes
        // each set mutually exclusive.
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        groupTipoCentroEstoque = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtCodigoInicial = new ContatoLongTextField();
        txtCodigoFinal = new ContatoLongTextField();
        txtProdutoInicial = new ContatoTextField();
        txtProdutoFinal = new ContatoTextField();
        lblProdInicial = new ContatoLabel();
        lblProdFinal = new ContatoLabel();
        btnProcurarProdutoInicial = new ContatoSearchButton();
        btnProcurarProdutoFinal = new ContatoSearchButton();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel1 = new ContatoPanel();
        txtDataEmissaoFinal = new ContatoDateTextField();
        txtDataEmissaoInicial = new ContatoDateTextField();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        pnlLote = new ContatoPanel();
        txtLoteFabricacao = new ContatoTextField();
        btnPesqLoteFab = new ContatoSearchButton();
        txtIdLoteFabricacao = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        pnlFiltrarLote = new ContatoPanel();
        chkLote = new ContatoCheckBox();
        pnlCentroEstoque = new RangeEntityFinderFrame();
        pnlFiltrarFabricante1 = new ContatoPanel();
        chkFiltrarCentroEstoque = new ContatoCheckBox();
        pnlSubEspecie = new RangeEntityFinderFrame();
        pnlFiltrarSubEspecie = new ContatoPanel();
        chkFiltrarSubespecie = new ContatoCheckBox();
        pnlFiltrarFabricante3 = new ContatoPanel();
        chkFiltrarEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlGradeCor = new ContatoPanel();
        cmbGradeCor = new ContatoComboBox();
        pnlFiltrarGradeCor = new ContatoPanel();
        chkFiltrarGradeCor = new ContatoCheckBox();
        pnlTipoSaldo1 = new ContatoPanel();
        rdbQtdVlrSomenteQuantidade = new ContatoRadioButton();
        rdbQtdVlrSomenteValor = new ContatoRadioButton();
        rdbQtdValorAmbos = new ContatoRadioButton();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();

        // Sections stack in a single GridBagLayout column ordered by gridy: lot checkbox 1, lot
        // panel 2, products 3, Grade Cor checkbox 4, Grade Cor panel 5, Centro Estoque checkbox 8
        // and range 9, Especie checkbox 10 and range 11, SubEspecie checkbox 12 and range 13,
        // balance type 16, center type 17, report closing 19, print panel 20.
        setLayout(new java.awt.GridBagLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Produto", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        jPanel2.setMinimumSize(new java.awt.Dimension(660, 115));
        jPanel2.setPreferredSize(new java.awt.Dimension(660, 115));

        lblCodInicial.setText("Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 6);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        // Leaving the initial code field runs the product lookup for the typed code. This is how a
        // typed code becomes a validated product and a description.
        txtCodigoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 6);
        jPanel2.add(txtCodigoInicial, gridBagConstraints);

        txtCodigoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(txtCodigoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(txtProdutoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(txtProdutoFinal, gridBagConstraints);

        lblProdInicial.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(lblProdInicial, gridBagConstraints);

        lblProdFinal.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(lblProdFinal, gridBagConstraints);

        // The search buttons run the same lookup as focus-lost, but with a null identifier instead
        // of a typed code.
        btnProcurarProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(btnProcurarProdutoInicial, gridBagConstraints);

        btnProcurarProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(btnProcurarProdutoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 is set only on the print panel row, so that row takes all extra vertical
        // space. The sections above stay packed at the top under their NORTH anchors.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(660, 55));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(660, 55));

        txtDataEmissaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 16, 0, 0);
        contatoPanel1.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataEmissaoInicial, gridBagConstraints);

        lblCodFinal2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 21, 0, 1);
        contatoPanel1.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        contatoPanel1.add(lblCodFinal1, gridBagConstraints);

        add(contatoPanel1, new java.awt.GridBagConstraints());

        pnlLote.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Lote de Fabrica\u00e7\u00e3o", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlLote.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlLote.setPreferredSize(new java.awt.Dimension(660, 60));

        // Both lot fields are read-only. They are filled only through btnPesqLoteFab, by
        // loteFabricacaoToScreen.
        txtLoteFabricacao.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlLote.add(txtLoteFabricacao, gridBagConstraints);

        btnPesqLoteFab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqLoteFabActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlLote.add(btnPesqLoteFab, gridBagConstraints);

        txtIdLoteFabricacao.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlLote.add(txtIdLoteFabricacao, gridBagConstraints);

        contatoLabel3.setText("Lote");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlLote.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlLote.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlLote, gridBagConstraints);

        pnlFiltrarLote.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarLote.setMinimumSize(new java.awt.Dimension(660, 28));
        pnlFiltrarLote.setPreferredSize(new java.awt.Dimension(660, 28));

        // Unlike the other filter checkboxes, chkLote shows and hides its panel through its own
        // handler, filtrarPorLote, rather than through addComponentToControlVisibility.
        chkLote.setText("Filtrar por Lote de Fabricacao");
        chkLote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLoteActionPerformed(evt);
            }
        });
        pnlFiltrarLote.add(chkLote, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarLote, gridBagConstraints);

        // Range finder for Centro Estoque. Its DAO is attached in initPropriets, and print reads
        // its initial and final identifiers.
        pnlCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 125));
        pnlCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 125));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlCentroEstoque, gridBagConstraints);

        pnlFiltrarFabricante1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante1.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante1.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFiltrarCentroEstoque.setText("Filtrar por Centro de estocagem");
        chkFiltrarCentroEstoque.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarCentroEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante1.add(chkFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante1, gridBagConstraints);

        pnlSubEspecie.setMinimumSize(new java.awt.Dimension(660, 125));
        pnlSubEspecie.setPreferredSize(new java.awt.Dimension(660, 125));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlSubEspecie, gridBagConstraints);

        pnlFiltrarSubEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarSubEspecie.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarSubEspecie.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFiltrarSubespecie.setText("Filtrar SubEsp\u00e9cie");
        chkFiltrarSubespecie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarSubespecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSubEspecie.add(chkFiltrarSubespecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarSubEspecie, gridBagConstraints);

        pnlFiltrarFabricante3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante3.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante3.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFiltrarEspecie.setText("Filtrar Esp\u00e9cie");
        chkFiltrarEspecie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarEspecieActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante3.add(chkFiltrarEspecie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante3, gridBagConstraints);

        pnlEspecie.setMinimumSize(new java.awt.Dimension(660, 125));
        pnlEspecie.setPreferredSize(new java.awt.Dimension(660, 125));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlEspecie, gridBagConstraints);

        pnlGradeCor.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grade Cor", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlGradeCor.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlGradeCor.setPreferredSize(new java.awt.Dimension(660, 60));

        // The combo starts with no model content. preencherComboGradeCor replaces its model when
        // the Grade Cor filter is ticked.
        cmbGradeCor.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbGradeCor.setPreferredSize(new java.awt.Dimension(400, 20));
        pnlGradeCor.add(cmbGradeCor, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlGradeCor, gridBagConstraints);

        pnlFiltrarGradeCor.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarGradeCor.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarGradeCor.setPreferredSize(new java.awt.Dimension(660, 35));

        chkFiltrarGradeCor.setText("Filtrar por Grade Cor");
        chkFiltrarGradeCor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarGradeCorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGradeCor.add(chkFiltrarGradeCor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarGradeCor, gridBagConstraints);

        pnlTipoSaldo1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Saldo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoSaldo1.setMinimumSize(new java.awt.Dimension(660, 50));
        pnlTipoSaldo1.setPreferredSize(new java.awt.Dimension(660, 50));

        // The three balance-type radios have empty action handlers. print reads their isSelected
        // state directly, and initPropriets preselects Ambos.
        contatoButtonGroup2.add(rdbQtdVlrSomenteQuantidade);
        rdbQtdVlrSomenteQuantidade.setText("Somente Quantitativo");
        rdbQtdVlrSomenteQuantidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQtdVlrSomenteQuantidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlTipoSaldo1.add(rdbQtdVlrSomenteQuantidade, gridBagConstraints);

        contatoButtonGroup2.add(rdbQtdVlrSomenteValor);
        rdbQtdVlrSomenteValor.setText("Somente Valores");
        rdbQtdVlrSomenteValor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQtdVlrSomenteValorActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoSaldo1.add(rdbQtdVlrSomenteValor, gridBagConstraints);

        contatoButtonGroup2.add(rdbQtdValorAmbos);
        rdbQtdValorAmbos.setText("Ambos");
        rdbQtdValorAmbos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbQtdValorAmbosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlTipoSaldo1.add(rdbQtdValorAmbos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoSaldo1, gridBagConstraints);

        pnlTipoCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 50));
        pnlTipoCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 50));

        // The Próprio and Terceiros radios have no listeners. print turns the selected one into
        // tipoCentroEstoque, and initPropriets preselects Próprio.
        groupTipoCentroEstoque.add(rdbProprio);
        rdbProprio.setText("Próprio");
        pnlTipoCentroEstoque.add(rdbProprio, new java.awt.GridBagConstraints());

        groupTipoCentroEstoque.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        pnlTipoCentroEstoque.add(rdbTerceiros, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only a non-null code greater than zero triggers the lookup. An empty, zero or negative code
     * leaves the description text as it was. The Grade Cor filter is unticked afterwards because
     * the combo may hold grades of the previous product.
     */
    private void txtCodigoInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoInicialFocusLost
        if (txtCodigoInicial.getLong() != null && txtCodigoInicial.getLong() > 0) {
            findProdutoInicial(txtCodigoInicial.getLong());
            desabilitaGradeCor();
        }
    }//GEN-LAST:event_txtCodigoInicialFocusLost

    /**
     * Same rule as the initial code: a lookup runs only for a positive code, and it unticks the
     * Grade Cor filter because the product range may have changed.
     */
    private void txtCodigoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoFinalFocusLost
        if (txtCodigoFinal.getLong() != null && txtCodigoFinal.getLong() > 0) {
            findProdutoFinal(txtCodigoFinal.getLong());
            desabilitaGradeCor();   
        }
    }//GEN-LAST:event_txtCodigoFinalFocusLost

    /**
     * Passes null instead of a typed code, so the choice of product is left to
     * ProdutoUtilities.findProdutoPorIdentificador. The result is written back by
     * findProdutoInicial.
     */
    private void btnProcurarProdutoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProcurarProdutoInicialActionPerformed
        findProdutoInicial(null);
        desabilitaGradeCor();
    }//GEN-LAST:event_btnProcurarProdutoInicialActionPerformed

    /**
     * Mirror of the initial search button for the final product. It also unticks the Grade Cor
     * filter.
     */
    private void btnProcurarProdutoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProcurarProdutoFinalActionPerformed
        findProdutoFinal(null);
        desabilitaGradeCor();
    }//GEN-LAST:event_btnProcurarProdutoFinalActionPerformed

    /**
     * Nothing is checked on leaving the final date. The date order is checked only in
     * isValidBeforePrint.
     */
    private void txtDataEmissaoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataEmissaoFinalFocusLost
    }//GEN-LAST:event_txtDataEmissaoFinalFocusLost

    /**
     * Forwards to the no-argument overload, which runs the lot finder.
     */
    private void btnPesqLoteFabActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqLoteFabActionPerformed
        btnPesqLoteFabActionPerformed();
    }//GEN-LAST:event_btnPesqLoteFabActionPerformed

    /**
     * Shows or hides the lot panel to match the checkbox.
     */
    private void chkLoteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkLoteActionPerformed
        filtrarPorLote();
    }//GEN-LAST:event_chkLoteActionPerformed

    /**
     * This checkbox is tied to pnlCentroEstoque through addComponentToControlVisibility in
     * initPropriets, so the handler itself does nothing. The same holds for the Especie and
     * SubEspecie handlers below.
     */
    private void chkFiltrarCentroEstoqueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarCentroEstoqueActionPerformed
    }//GEN-LAST:event_chkFiltrarCentroEstoqueActionPerformed

    private void chkFiltrarSubespecieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarSubespecieActionPerformed
    }//GEN-LAST:event_chkFiltrarSubespecieActionPerformed

    private void chkFiltrarEspecieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarEspecieActionPerformed
    }//GEN-LAST:event_chkFiltrarEspecieActionPerformed

    /**
     * Ticking the box loads the combo for the selected product. Unticking reaches
     * preencherComboGradeCor too, but it returns without changing the combo.
     */
    private void chkFiltrarGradeCorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarGradeCorActionPerformed
        preencherComboGradeCor();
    }//GEN-LAST:event_chkFiltrarGradeCorActionPerformed

    /**
     * Empty handler: the balance type is read only when print runs.
     */
    private void rdbQtdVlrSomenteQuantidadeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbQtdVlrSomenteQuantidadeActionPerformed
    }//GEN-LAST:event_rdbQtdVlrSomenteQuantidadeActionPerformed

    private void rdbQtdVlrSomenteValorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbQtdVlrSomenteValorActionPerformed
    }//GEN-LAST:event_rdbQtdVlrSomenteValorActionPerformed

    private void rdbQtdValorAmbosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbQtdValorAmbosActionPerformed
    }//GEN-LAST:event_rdbQtdValorAmbosActionPerformed

    /**
     * Reads every widget at call time, builds a CoreRequestContext, runs
     * GERAR_RELATORIO_RAZAO_ANALITICO on the stock service, and exports the returned JasperPrint
     * using the same op. It relies on isValidBeforePrint having passed: for example, a null date
     * from an unvalidated form goes straight into the context.
     */
    @Override
    public void print(java.lang.String name, int op) {
        // Only ExceptionService is caught and turned into an error dialog. Runtime exceptions,
        // such as a failed cast of the service result, propagate to the caller.
        try {
            Long idInicial = txtCodigoInicial.getLong();
            Long idFinal = txtCodigoFinal.getLong();
            Date dataEmissaoInicial = txtDataEmissaoInicial.getDate();
            Date dataEmissaoFinal = txtDataEmissaoFinal.getDate();
            // The lot is optional when the lot filter is off
            Integer idLote = txtIdLoteFabricacao.getLong() != null ? txtIdLoteFabricacao.getLong().intValue() : null;
            HashMap parametros = new HashMap();
            parametros.put("ID_INICIAL", idInicial);
            parametros.put("ID_FINAL", idFinal);
            parametros.put("DATA_INICIAL", dataEmissaoInicial);
            parametros.put("DATA_FINAL", dataEmissaoFinal);
            // FILTRAR_LOTE is converted with intValue(), while the other filter flags are stored
            // exactly as isSelectedFlag returns them.
            parametros.put("FILTRAR_LOTE", chkLote.isSelectedFlag().intValue());
            parametros.put("ID_LOTE", idLote);
            parametros.put("FILTRAR_CENTRO_ESTOQUE", chkFiltrarCentroEstoque.isSelectedFlag());
            parametros.put("ID_CENTRO_ESTOQUE_INICIAL", chkFiltrarCentroEstoque.isSelected() ? pnlCentroEstoque.getIdentificadorCodigoInicial() : null);
            parametros.put("ID_CENTRO_ESTOQUE_FINAL", chkFiltrarCentroEstoque.isSelected() ? pnlCentroEstoque.getIdentificadorCodigoFinal() : null);
            parametros.put("FILTRAR_ESPECIE", chkFiltrarEspecie.isSelectedFlag());
            parametros.put("ID_ESPECIE_INICIAL", chkFiltrarEspecie.isSelected() ? pnlEspecie.getIdentificadorCodigoInicial() : null);
            parametros.put("ID_ESPECIE_FINAL", chkFiltrarEspecie.isSelected() ? pnlEspecie.getIdentificadorCodigoFinal() : null);
            parametros.put("FILTRAR_SUB_ESPECIE", chkFiltrarSubespecie.isSelectedFlag());
            parametros.put("ID_SUB_ESPECIE_INICIAL", chkFiltrarSubespecie.isSelected() ? pnlSubEspecie.getIdentificadorCodigoInicial() : null);
            parametros.put("ID_SUB_ESPECIE_FINAL", chkFiltrarSubespecie.isSelected() ? pnlSubEspecie.getIdentificadorCodigoFinal() : null);

            // The attribute names set on the context are the contract with the stock service's
            // razão analítico operation, so renaming any key changes what the service receives.
            CoreRequestContext contexto = new CoreRequestContext();
            contexto.setAttribute("idInicial", idInicial);
            contexto.setAttribute("idFinal", idFinal);
            contexto.setAttribute("dataIn", dataEmissaoInicial);
            contexto.setAttribute("dataFim", dataEmissaoFinal);
            contexto.setAttribute("filtrarLote", chkLote.isSelectedFlag().intValue());
            contexto.setAttribute("idLote", idLote);
            // Passes along whatever the report closing subpanel returns, for use by the service.
            contexto.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            contexto.setAttribute("filtrarCentroEstoque", chkFiltrarCentroEstoque.isSelectedFlag());
            // The range identifiers for Centro Estoque, Especie and SubEspecie are set whether or
            // not their checkbox is ticked. Each filter flag travels alongside its range.
            contexto.setAttribute("idCentroEstoqueInicial", pnlCentroEstoque.getIdentificadorCodigoInicial());
            contexto.setAttribute("idCentroEstoqueFinal", pnlCentroEstoque.getIdentificadorCodigoFinal());
            contexto.setAttribute("filtrarSubEspecie", chkFiltrarSubespecie.isSelectedFlag());
            contexto.setAttribute("idEspecieInicial", pnlEspecie.getIdentificadorCodigoInicial());
            contexto.setAttribute("idEspecieFinal", pnlEspecie.getIdentificadorCodigoFinal());
            contexto.setAttribute("filtrarEspecie", chkFiltrarEspecie.isSelectedFlag());
            contexto.setAttribute("idSubEspecieInicial", pnlSubEspecie.getIdentificadorCodigoInicial());
            contexto.setAttribute("idSubEspecieFinal", pnlSubEspecie.getIdentificadorCodigoFinal());
            contexto.setAttribute("filtrarGradeCor", chkFiltrarGradeCor.isSelectedFlag());
            // The cast holds because preencherComboGradeCor fills the model only with elements of
            // a List<GradeCor>. An emptied model yields null here.
            GradeCor gradeCor = (GradeCor) cmbGradeCor.getSelectedItem();
            // With a grade chosen and the filter on, the initial and final bounds are the same
            // identifier, which narrows the range to that one grade, and the colour name goes in
            // "gradeCor". Otherwise the bounds are 0 and 999999 and "gradeCor" is not set at all.
            if (gradeCor != null && chkFiltrarGradeCor.isSelected()) {
                contexto.setAttribute("idGradeCorInicial", gradeCor.getIdentificador());
                contexto.setAttribute("idGradeCorFinal", gradeCor.getIdentificador());
                contexto.setAttribute("gradeCor", gradeCor.getCor().getNome());
            } else {
                contexto.setAttribute("idGradeCorInicial", 0L);
                contexto.setAttribute("idGradeCorFinal", 999999L);
            }
            // Maps the radio choice to a load type. For example, Somente Valores gives
            // TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR. The else branch gives TUDO, both when Ambos is
            // chosen (the default from initPropriets) and when no radio is selected.
            if (rdbQtdVlrSomenteQuantidade.isSelected()) {
                contexto.setAttribute("tipoCarregamento", EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD);
            } else if (rdbQtdVlrSomenteValor.isSelected()) {
                contexto.setAttribute("tipoCarregamento", EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR);
            } else {
                contexto.setAttribute("tipoCarregamento", EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO);
            }
            // Próprio sends short 1 and Terceiros sends short 2. If neither is selected, the
            // attribute is left out. Because initPropriets selects Próprio and the radios share a
            // button group, one of the two is normally set.
            if (rdbProprio.isSelected()) {
                contexto.setAttribute("tipoCentroEstoque", ((short) 1));
            } else if (rdbTerceiros.isSelected()) {
                contexto.setAttribute("tipoCentroEstoque", ((short) 2));
            }
            // op reaches the service through the context and is also passed to
            // RelatorioService.export, so both steps see the same output option.
            contexto.setAttribute("op", op);
            // The service returns a plain object, which is cast to JasperPrint before export.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getEstoqueService().execute(contexto, EstoqueService.GERAR_RELATORIO_RAZAO_ANALITICO);
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows a message, moves focus to the
     * offending field where there is one, and returns false. Example: an initial code of 10 and a
     * final code of 5 fail at the third check, before either date is examined.
     */
    @Override
    public boolean isValidBeforePrint(String string) {

        Long idInicial = txtCodigoInicial.getLong();
        Long idFinal = txtCodigoFinal.getLong();
        Date dataEmissaoInicial = txtDataEmissaoInicial.getDate();
        Date dataEmissaoFinal = txtDataEmissaoFinal.getDate();
        // The initial code starts empty (initProduto presets only the final code), so on a fresh
        // form the first print attempt stops here.
        if (idInicial == null) {
            DialogsHelper.showError("Informe o código inicial.");
            txtCodigoInicial.requestFocus();
            return false;
        } else if (idFinal == null) {
            DialogsHelper.showError("Informe o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        } else if (idFinal < idInicial) {
            DialogsHelper.showError("Código inicial não pode ser maior que o código final.");
            txtCodigoFinal.requestFocus();
            return false;
        } else if (dataEmissaoFinal == null) {
            DialogsHelper.showError("Informe a data Vencimento.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        } else if (dataEmissaoInicial == null) {
            DialogsHelper.showError("Informe a data Emissão.");
            txtDataEmissaoInicial.requestFocus();
            return false;
        } else if (dataEmissaoFinal.before(dataEmissaoInicial)) {
            DialogsHelper.showError("Data Inicial não pode ser maior que data Final");
            txtDataEmissaoFinal.requestFocus();
            return false;
        } else if (chkLote.isSelected() && txtIdLoteFabricacao.getLong() == null) {
            DialogsHelper.showError("Informe o Lote de Fabricação.");
            this.txtIdLoteFabricacao.requestFocus();
            return false;
        } else if (chkFiltrarCentroEstoque.isSelected() && !pnlCentroEstoque.isValidInfo()) {
            return false;
        } else if (chkFiltrarEspecie.isSelected() && !pnlEspecie.isValidInfo()) {
            return false;
        } else if (chkFiltrarSubespecie.isSelected() && !pnlSubEspecie.isValidInfo()) {
            return false;
        } else if (chkFiltrarGradeCor.isSelected() && cmbGradeCor.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Grade Cor.");
            cmbGradeCor.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true only when a menu node is selected and its report list has non-blank text. Any
     * null along the chain yields false.
     */
    public static boolean isSupported() {
        //Este método indica se a funcionalidade está habilitada para uso pelo usuario
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().
                length() > 0;
    }

    /**
     * On success, writes the product name and its identifier back, so a searched product fills
     * both fields. A null product puts a not-found text in the description and leaves the code as
     * it was. ProdutoNotFoundException is only logged, with no dialog, while a service error or an
     * inactive product shows a dialog. In every failure case the code field keeps its value, and
     * print will use it.
     */
    private void findProdutoInicial(Long identificador) {
        try {
            Produto prod = ProdutoUtilities.findProdutoPorIdentificador(identificador);
            if (prod != null) {
                txtProdutoInicial.setText(prod.getNome());
                txtCodigoInicial.setLong(prod.getIdentificador());
            } else {
                txtProdutoInicial.setText("Produto inicial inexistente.");
            }
        } catch (ProdutoNotFoundException ex) {
            java.util.logging.Logger.getLogger(ListagemRazaoAnaliticoFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o produto.");
            logger.error(ex.getClass(), ex);
        } catch (ProdutoNotActiveException ex) {
            DialogsHelper.showError("Produto inativo.");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Same lookup and outcomes as findProdutoInicial, applied to the final code and description
     * fields.
     */
    private void findProdutoFinal(Long identificador) {
        try {
            Produto prod = ProdutoUtilities.findProdutoPorIdentificador(identificador);
            if (prod != null) {
                txtProdutoFinal.setText(prod.getNome());
                txtCodigoFinal.setLong(prod.getIdentificador());
            } else {
                txtProdutoFinal.setText("Produto final inexistente.");
            }
        } catch (ProdutoNotFoundException ex) {
            java.util.logging.Logger.getLogger(ListagemRazaoAnaliticoFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o produto.");
            logger.error(ex.getClass(), ex);
        } catch (ProdutoNotActiveException ex) {
            DialogsHelper.showError("Produto inativo.");
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Opens a finder over the lot DAO. Whatever it returns, including null when nothing is chosen,
     * is passed to loteFabricacaoToScreen.
     */
    private void btnPesqLoteFabActionPerformed() {
        LoteFabricacao lote = (LoteFabricacao) FinderFrame.findOne(DAOFactory.getInstance().getDAOLoteFabricacao());
        loteFabricacaoToScreen(lote);
    }

    /**
     * A chosen lot fills the identifier and lot text. A null lot clears both fields, which makes
     * isValidBeforePrint reject printing while chkLote is ticked.
     */
    private void loteFabricacaoToScreen(LoteFabricacao lote) {
        if (lote != null) {
            txtIdLoteFabricacao.setLong(lote.getIdentificador());
            txtLoteFabricacao.setText(lote.getLoteFabricacao());
        } else {
            clearLoteFabricacao();
        }
    }

    /**
     * Empties both lot fields. The "Lote inexistente!" placeholder set by initLoteFabricacao is
     * not restored.
     */
    private void clearLoteFabricacao() {
        txtIdLoteFabricacao.clear();
        txtLoteFabricacao.clear();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnPesqLoteFab;
    private ContatoSearchButton btnProcurarProdutoFinal;
    private ContatoSearchButton btnProcurarProdutoInicial;
    private ContatoCheckBox chkFiltrarCentroEstoque;
    private ContatoCheckBox chkFiltrarEspecie;
    private ContatoCheckBox chkFiltrarGradeCor;
    private ContatoCheckBox chkFiltrarSubespecie;
    private ContatoCheckBox chkLote;
    private ContatoComboBox cmbGradeCor;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupTipoCentroEstoque;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblProdFinal;
    private ContatoLabel lblProdInicial;
    /**
     * The three range finders get their DAO in initPropriets. print reads their initial and final
     * identifiers, and isValidBeforePrint calls isValidInfo on them.
     */
    private RangeEntityFinderFrame pnlCentroEstoque;
    private RangeEntityFinderFrame pnlEspecie;
    private ContatoPanel pnlFiltrarFabricante1;
    private ContatoPanel pnlFiltrarFabricante3;
    private ContatoPanel pnlFiltrarGradeCor;
    private ContatoPanel pnlFiltrarLote;
    private ContatoPanel pnlFiltrarSubEspecie;
    private ContatoPanel pnlGradeCor;
    private ContatoPanel pnlLote;
    private RangeEntityFinderFrame pnlSubEspecie;
    private ContatoPanel pnlTipoCentroEstoque;
    private ContatoPanel pnlTipoSaldo1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbQtdValorAmbos;
    private ContatoRadioButton rdbQtdVlrSomenteQuantidade;
    private ContatoRadioButton rdbQtdVlrSomenteValor;
    private ContatoRadioButton rdbTerceiros;
    /**
     * The two code fields hold the product range used by print, isValidBeforePrint and
     * preencherComboGradeCor. Their values change on typing and on successful lookups.
     */
    private ContatoLongTextField txtCodigoFinal;
    private ContatoLongTextField txtCodigoInicial;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    /**
     * Set only by loteFabricacaoToScreen and cleared by clearLoteFabricacao. print turns its Long
     * into an Integer for idLote.
     */
    private ContatoLongTextField txtIdLoteFabricacao;
    private ContatoTextField txtLoteFabricacao;
    private ContatoTextField txtProdutoFinal;
    private ContatoTextField txtProdutoInicial;
    // End of variables declaration//GEN-END:variables

    private void filtrarPorLote() {
        // Changes visibility only. Hiding the panel does not clear a chosen lot, so unticking and
        // reticking shows the same lot, and print still reads txtIdLoteFabricacao while the flag
        // is 0.
        pnlLote.setVisible(chkLote.isSelected());
    }

    /**
     * Binds each range and Grade Cor panel to its checkbox, gives each range finder the DAO it
     * searches, and preselects Ambos and Próprio. Those preselections are the defaults that print
     * maps to TUDO and to tipoCentroEstoque 1.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque, true);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        chkFiltrarEspecie.addComponentToControlVisibility(pnlEspecie, true);
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getDAOEspecie());
        chkFiltrarSubespecie.addComponentToControlVisibility(pnlSubEspecie, true);
        pnlSubEspecie.setBaseDAO(DAOFactory.getInstance().getDAOSubEspecie());
        chkFiltrarGradeCor.addComponentToControlVisibility(pnlGradeCor, true);

        rdbQtdValorAmbos.setSelected(true);
        rdbProprio.setSelected(true);
    }

    /**
     * Presets the final code to 999999 and leaves the initial code empty. The description fields
     * are disabled and show a placeholder until a lookup replaces it.
     */
    private void initProduto() {
        txtCodigoFinal.setLong(999999L);
        txtProdutoFinal.setEnabled(false);
        txtProdutoInicial.setEnabled(false);
        txtProdutoFinal.setText("Produto inexistente!");
        txtProdutoInicial.setText("Produto inexistente!");
    }

    /**
     * The lot panel starts hidden to match the unticked chkLote, and filtrarPorLote shows it when
     * the box is ticked. The identifier field is disabled, so it is filled only through the
     * finder.
     */
    private void initLoteFabricacao() {
        pnlLote.setVisible(false);
        txtLoteFabricacao.setText("Lote inexistente!");
        txtIdLoteFabricacao.setEnabled(false);
    }

    /**
     * Both dates start as today, which gives a one-day range that passes isValidBeforePrint
     * without edits.
     */
    private void setDate() {
        txtDataEmissaoInicial.setDate(new Date());
        txtDataEmissaoFinal.setDate(new Date());
    }

    /**
     * Grades are loaded only for a single product, so the initial and final codes must both be set
     * and equal. For example, 15 and 15 loads product 15's grades, while 15 and 20, or an empty
     * initial code, shows an error and unticks the box. Unticking does nothing here, and the combo
     * keeps its previous model.
     */
    private void preencherComboGradeCor() {
        if (chkFiltrarGradeCor.isSelected()) {
            if ((txtCodigoInicial.getLong() != null && txtCodigoFinal.getLong() != null)
                    && txtCodigoInicial.getLong().equals(txtCodigoFinal.getLong())) {
                Produto p = null;
                try {
                    // Looks the product up again from the code, because the combo needs its
                    // GradeCor list. A lookup failure lands in one of the catch blocks below, and
                    // the combo keeps its previous model.
                    p = ProdutoUtilities.findProdutoPorIdentificador(txtCodigoInicial.getLong());
                    List<GradeCor> grades = GradeCorUtilities.findGradeCor(p);
                    // The combo model is replaced by the product's grade cores; with none, it is
                    // emptied.
                    if (grades != null && !grades.isEmpty()) {
                        cmbGradeCor.setModel(new DefaultComboBoxModel<>(grades.toArray()));
                    } else {
                        cmbGradeCor.setModel(new DefaultComboBoxModel<>());
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    // The message shows the product's identifier and name when the product was
                    // found before the failure, and otherwise the raw typed code.
                    DialogsHelper.showError("Erro ao pesquisar as Grades Cores para o produto: " + (p != null ? p.getIdentificador() + " - " + p.getNome() : txtCodigoInicial.getLong()));
                } catch (ProdutoNotFoundException ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Nenhum produto encontrado com o identificador: " + txtCodigoInicial.getLong());
                } catch (ProdutoNotActiveException ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Produto inativo com o identificador: " + txtCodigoInicial.getLong());
                }
            } else {
                DialogsHelper.showError("Para filtrar por Grade Cor o produto inicial e final devem ser iguais!");
                // Unticking keeps the checkbox consistent with the empty or stale combo, so print
                // sends the 0 to 999999 range instead of a grade.
                chkFiltrarGradeCor.setSelected(false);
            }
        }
    }

    /**
     * Called after every product lookup or search. The user must tick the box again, which reloads
     * the combo for the new product range. The combo model itself is left in place, but print
     * ignores it while the box is unticked.
     */
    private void desabilitaGradeCor() {
        chkFiltrarGradeCor.setSelected(false);
    }
}
