/*
 * A Swing form that gathers filters for a report of product stock movements, checks them and asks
 * the stock service to build the report as a JasperPrint, which is then exported. The constructor
 * builds the layout, gives each range finder its DAO, ties each filter checkbox to the panel it
 * governs and sets default selections. The embedded PrintReportPanel has this class as its
 * listener, so isValidBeforePrint and print are its callbacks. The grade-colour combo is loaded
 * only for a single product, chosen as the same product at both ends of the product range. Any
 * later finder change on either end unticks the grade-colour checkbox.
 */
package mentor.gui.frame.estoque.relatorios;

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

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.estoque.listagemrazaoanalitico.ListagemRazaoAnaliticoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.service.impl.estoque.EstoqueService;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Acts as the print panel's listener for validation and printing, and as an entity-change listener
 * on both ends of the product range finder.
 */
public class ListagemMovProdutosFrame extends javax.swing.JPanel implements PrintReportListener, EntityChangedListener{ 

    Produto produtoFinal;
    /**
     * Log4j logger that records failures from report generation and from the grade-colour lookup.
     */
    private Logger logger = Logger.getLogger(ListagemRazaoAnaliticoFrame.class);

    /**
     * The order matters: initComponents creates every field the later steps touch. initPropriets
     * then wires DAOs, visibility links and defaults. initLoteFabricacao hides the lot panel, and
     * setDate fills both dates with today.
     */
    public ListagemMovProdutosFrame() {
        initComponents();
        initPropriets();
        initLoteFabricacao();
        setDate();
    }

    /**
     * Creates every widget and places it in one GridBagLayout column. Vertical order comes from
     * each gridy, not from the order of add calls. For example, the product filter is at row 1,
     * its range at 2, grade colour at 4 and 5, lot at 6 and 7, stock centre at 8 and 9, species at
     * 10 and 11, subspecies at 13 and 14, the monetary checkbox at 15 and the print panel last at
     * 27.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoMovimentos = new ContatoButtonGroup();
        cbgTipoCentroEstoque = new ContatoButtonGroup();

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
        pnlFiltrarFabricante1 = new ContatoPanel();
        chkFiltrarCentroEstoque = new ContatoCheckBox();
        pnlCentroEstoque = new RangeEntityFinderFrame();
        pnlFiltrarFabricante4 = new ContatoPanel();
        chkFiltrarSubespecie = new ContatoCheckBox();
        pnlSubespecie = new RangeEntityFinderFrame();
        pnlFiltrarFabricante5 = new ContatoPanel();
        chkFiltrarEspecie = new ContatoCheckBox();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlFiltrarFabricante2 = new ContatoPanel();
        chkFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        chcExibirMovimentos = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        chcRequisicoes = new ContatoCheckBox();
        chcImplantacoes = new ContatoCheckBox();
        chcComunicados = new ContatoCheckBox();
        chcNFPropria = new ContatoCheckBox();
        chcNFTerceiros = new ContatoCheckBox();
        chcTransferencias = new ContatoCheckBox();
        chcCupomFiscal = new ContatoCheckBox();
        chcPedidoComercio = new ContatoCheckBox();
        chcTicketFiscal = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        rdbMovimentamEstoque = new ContatoRadioButton();
        rdbNaoMovimentaram = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlFiltrarGradeCor = new ContatoPanel();
        chkFiltrarGradeCor = new ContatoCheckBox();
        pnlGradeCor = new ContatoPanel();
        cmbGradeCor = new ContatoComboBox();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();
        chkExibirNomeClienteForn = new ContatoCheckBox();
        chcExibirValoresMonetarios = new ContatoCheckBox();

        // Every child of this panel is added with gridx 0, so the form is a single column whose
        // rows are ordered by gridy.
        setLayout(new java.awt.GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // weighty 1.0 gives this bottom row all spare vertical space, and the NORTH anchor keeps
        // the print controls just below the closing-text component instead of floating in the
        // middle.
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Holds the two emission date fields side by side, with the "Inicial" label over column 0
        // and the "Final" label over column 1.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissao", TitledBorder.CENTER, TitledBorder.TOP));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(660, 55));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(660, 55));
        // Routes focus loss on the final date to its handler, whose body is empty.
        txtDataEmissaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFinalFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 16, 0, 0);
        contatoPanel1.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataEmissaoInicial, gridBagConstraints);

        lblCodFinal2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 21, 0, 1);
        contatoPanel1.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        contatoPanel1.add(lblCodFinal1, gridBagConstraints);

        // Default constraints use RELATIVE grid positions, so the date panel's place comes from
        // the layout rules rather than an explicit row.
        add(contatoPanel1, new GridBagConstraints());

        pnlLote.setBorder(BorderFactory.createTitledBorder(null, "Lote de Fabricação", TitledBorder.CENTER, TitledBorder.TOP));
        pnlLote.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlLote.setPreferredSize(new java.awt.Dimension(660, 60));
        // The lot text is read-only; it only changes through the search button or
        // initLoteFabricacao.
        txtLoteFabricacao.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlLote.add(txtLoteFabricacao, gridBagConstraints);

        // The search button opens the lot finder and copies the chosen lot into the two read-only
        // fields.
        btnPesqLoteFab.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqLoteFabActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlLote.add(btnPesqLoteFab, gridBagConstraints);

        // The lot id field cannot be typed into; its value comes only from loteFabricacaoToScreen,
        // and print sends it as idLote.
        txtIdLoteFabricacao.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLote.add(txtIdLoteFabricacao, gridBagConstraints);

        contatoLabel3.setText("Lote");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlLote.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlLote.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlLote, gridBagConstraints);

        pnlFiltrarLote.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarLote.setMinimumSize(new java.awt.Dimension(660, 28));
        pnlFiltrarLote.setPreferredSize(new java.awt.Dimension(660, 28));
        chkLote.setText("Filtrar por Lote de Fabricacao");
        // Toggling the lot checkbox shows or hides pnlLote through filtrarPorLote.
        chkLote.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLoteActionPerformed(evt);
            }
        });

        pnlFiltrarLote.add(chkLote, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarLote, gridBagConstraints);

        pnlFiltrarFabricante1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante1.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante1.setPreferredSize(new java.awt.Dimension(660, 35));
        chkFiltrarCentroEstoque.setText("Filtrar por Centro de estocagem");
        // Its action handler is empty. Showing and hiding the stock-centre range is registered in
        // initPropriets through addComponentToControlVisibility.
        chkFiltrarCentroEstoque.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarCentroEstoqueActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante1.add(chkFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // HORIZONTAL fill stretches the checkbox strip across the column width.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante1, gridBagConstraints);

        // The range finder sits in the row under its checkbox strip and takes the same 660-pixel
        // width as the other filter panels.
        pnlCentroEstoque.setMinimumSize(new java.awt.Dimension(660, 125));
        pnlCentroEstoque.setPreferredSize(new java.awt.Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlCentroEstoque, gridBagConstraints);

        pnlFiltrarFabricante4.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante4.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante4.setPreferredSize(new java.awt.Dimension(660, 35));
        chkFiltrarSubespecie.setText("Filtrar por Subespecie");
        chkFiltrarSubespecie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarSubespecieActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante4.add(chkFiltrarSubespecie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante4, gridBagConstraints);

        pnlSubespecie.setMinimumSize(new java.awt.Dimension(660, 125));
        pnlSubespecie.setPreferredSize(new java.awt.Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlSubespecie, gridBagConstraints);

        pnlFiltrarFabricante5.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante5.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante5.setPreferredSize(new java.awt.Dimension(660, 35));
        chkFiltrarEspecie.setText("Filtrar por Espécie");
        chkFiltrarEspecie.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarEspecieActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante5.add(chkFiltrarEspecie, gridBagConstraints);

        // The species strip sits at row 10 with its range at row 11, above the subspecies pair at
        // rows 13 and 14.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante5, gridBagConstraints);

        pnlEspecie.setMinimumSize(new java.awt.Dimension(660, 125));
        pnlEspecie.setPreferredSize(new java.awt.Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlEspecie, gridBagConstraints);

        pnlFiltrarFabricante2.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarFabricante2.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarFabricante2.setPreferredSize(new java.awt.Dimension(660, 35));
        chkFiltrarProduto.setText("Filtrar por Produto");
        chkFiltrarProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarProdutoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarFabricante2.add(chkFiltrarProduto, gridBagConstraints);

        // The product filter is placed at row 1, the top of the form, because the grade-colour
        // filter below it depends on the product range.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarFabricante2, gridBagConstraints);

        pnlProduto.setMinimumSize(new java.awt.Dimension(660, 125));
        pnlProduto.setPreferredSize(new java.awt.Dimension(660, 125));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlProduto, gridBagConstraints);

        // Sent to the report as exibirMovimentos. It has no listener and starts unticked.
        chcExibirMovimentos.setText("Exibir Movimentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcExibirMovimentos, gridBagConstraints);

        // Groups the checkboxes that pick which document origins feed the report. Each one maps to
        // its own boolean attribute in print.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Exibir movimentos originários", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        chcRequisicoes.setText("Requisições");
        // The first seven checkboxes use default constraints, so RELATIVE gridx puts each one
        // after the previous in the first row.
        contatoPanel2.add(chcRequisicoes, new GridBagConstraints());

        chcImplantacoes.setText("Implantações");
        contatoPanel2.add(chcImplantacoes, new GridBagConstraints());

        chcComunicados.setText("Comunicados");
        contatoPanel2.add(chcComunicados, new GridBagConstraints());

        chcNFPropria.setText("NF Propria");
        contatoPanel2.add(chcNFPropria, new GridBagConstraints());

        chcNFTerceiros.setText("NF Terceiros");
        contatoPanel2.add(chcNFTerceiros, new GridBagConstraints());

        chcTransferencias.setText("Transferências");
        contatoPanel2.add(chcTransferencias, new GridBagConstraints());

        chcCupomFiscal.setText("Cupom Fiscal");
        contatoPanel2.add(chcCupomFiscal, new GridBagConstraints());

        chcPedidoComercio.setText("Pedido Comércio");
        gridBagConstraints = new GridBagConstraints();
        // Explicit columns place Ticket Fiscal at 7 and Pedido Comércio at 8, so Pedido Comércio
        // is rightmost, after Ticket Fiscal.
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcPedidoComercio, gridBagConstraints);

        chcTicketFiscal.setText("Ticket Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcTicketFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Movimentos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        // The three movement-type radios share one group, so exactly one can be selected once
        // initPropriets selects the first. print maps that choice to a short code.
        groupTipoMovimentos.add(rdbMovimentamEstoque);
        rdbMovimentamEstoque.setText("Movimentaram estoque");
        contatoPanel3.add(rdbMovimentamEstoque, new GridBagConstraints());

        groupTipoMovimentos.add(rdbNaoMovimentaram);
        rdbNaoMovimentaram.setText("Não movimentaram");
        contatoPanel3.add(rdbNaoMovimentaram, new GridBagConstraints());

        groupTipoMovimentos.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel3.add(rdbTodos, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        pnlFiltrarGradeCor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarGradeCor.setMinimumSize(new java.awt.Dimension(660, 35));
        pnlFiltrarGradeCor.setPreferredSize(new java.awt.Dimension(660, 35));
        chkFiltrarGradeCor.setText("Filtrar por Grade Cor");
        chkFiltrarGradeCor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarGradeCorActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarGradeCor.add(chkFiltrarGradeCor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarGradeCor, gridBagConstraints);

        // Shown only while the grade-colour checkbox is ticked, through the visibility link set in
        // initPropriets.
        pnlGradeCor.setBorder(BorderFactory.createTitledBorder(null, "Grade Cor", TitledBorder.CENTER, TitledBorder.TOP));
        pnlGradeCor.setMinimumSize(new java.awt.Dimension(660, 60));
        pnlGradeCor.setPreferredSize(new java.awt.Dimension(660, 60));
        // The combo's model is replaced by preencherComboGradeCor with the GradeCor list of the
        // chosen product.
        cmbGradeCor.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbGradeCor.setPreferredSize(new java.awt.Dimension(400, 20));
        pnlGradeCor.add(cmbGradeCor, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlGradeCor, gridBagConstraints);

        pnlTipoCentroEstoque.setBorder(BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new java.awt.Dimension(321, 46));
        pnlTipoCentroEstoque.setPreferredSize(new java.awt.Dimension(321, 46));
        // Own and third-party stock centres share a group, and Próprio starts selected, so print
        // normally sends tipoCentroEstoque 1.
        cbgTipoCentroEstoque.add(rdbProprio);
        rdbProprio.setSelected(true);
        rdbProprio.setText("Próprio");
        pnlTipoCentroEstoque.add(rdbProprio, new GridBagConstraints());

        cbgTipoCentroEstoque.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        pnlTipoCentroEstoque.add(rdbTerceiros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);

        // Sent to the report as exibirNomeClienteForne. It has no listener.
        chkExibirNomeClienteForn.setText("Exibir nome Cliente / Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkExibirNomeClienteForn, gridBagConstraints);

        chcExibirValoresMonetarios.setText("Exibir Valores monetários");
        // An ItemListener also fires on programmatic setSelected calls that change the state. That
        // is how the handler's own setSelected(false) re-enters it, and then returns at once
        // because the box is no longer selected.
        chcExibirValoresMonetarios.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcExibirValoresMonetariosItemStateChanged(evt);
            }
        }
    );
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 15;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    add(chcExibirValoresMonetarios, gridBagConstraints);

}

    /**
     * Handler for focus loss on the final date; it performs no action.
     */
    private void txtDataEmissaoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataEmissaoFinalFocusLost
    }//GEN-LAST:event_txtDataEmissaoFinalFocusLost

    /**
     * Delegates to the no-argument overload, which runs the lot finder.
     */
    private void btnPesqLoteFabActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqLoteFabActionPerformed
        btnPesqLoteFabActionPerformed();
    }//GEN-LAST:event_btnPesqLoteFabActionPerformed

    /**
     * Syncs the lot panel's visibility with the checkbox after every click.
     */
    private void chkLoteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkLoteActionPerformed
        filtrarPorLote();
    }//GEN-LAST:event_chkLoteActionPerformed

    /**
     * Its body is empty; the checkbox's visibility link set in initPropriets handles the
     * stock-centre panel.
     */
    private void chkFiltrarCentroEstoqueActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarCentroEstoqueActionPerformed
    }//GEN-LAST:event_chkFiltrarCentroEstoqueActionPerformed

    /**
     * Its body is empty; the subspecies panel is shown or hidden through the visibility link.
     */
    private void chkFiltrarSubespecieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarSubespecieActionPerformed
    }//GEN-LAST:event_chkFiltrarSubespecieActionPerformed

    /**
     * Its body is empty; the species panel follows the checkbox through the visibility link.
     */
    private void chkFiltrarEspecieActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarEspecieActionPerformed
    }//GEN-LAST:event_chkFiltrarEspecieActionPerformed

    /**
     * Its body is empty; the product range panel follows the checkbox through the visibility link.
     */
    private void chkFiltrarProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarProdutoActionPerformed
    }//GEN-LAST:event_chkFiltrarProdutoActionPerformed

    /**
     * Runs on every click of the grade-colour checkbox. preencherComboGradeCor acts only when the
     * box is now ticked, so unticking leaves the combo's model as it was.
     */
    private void chkFiltrarGradeCorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkFiltrarGradeCorActionPerformed
        preencherComboGradeCor();
    }//GEN-LAST:event_chkFiltrarGradeCorActionPerformed

    /**
     * Delegates to the no-argument overload, which asks the user to confirm showing monetary
     * values.
     */
    private void chcExibirValoresMonetariosItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcExibirValoresMonetariosItemStateChanged
        chcExibirValoresMonetariosItemStateChanged();
    }//GEN-LAST:event_chcExibirValoresMonetariosItemStateChanged

    /**
     * Copies every filter into a CoreRequestContext as named attributes and asks the estoque
     * service to build the report. It then exports the JasperPrint with the op code handed in by
     * the print panel. Range ids are sent even when their filter is unticked; the matching filtrar
     * flag tells the service whether to apply them.
     */
    @Override
    public void print(String name, int op) {
        try {
            Date dataEmissaoInicial = txtDataEmissaoInicial.getDate();
            Date dataEmissaoFinal = txtDataEmissaoFinal.getDate();

            // Request context that carries all filter values to the service, keyed by the
            // attribute names below.
            CoreRequestContext r = new CoreRequestContext();

            r.setAttribute("filtrarProduto", chkFiltrarProduto.isSelectedFlag());
            // The inicial and final identifiers come from the range finder and may be empty when
            // nothing is picked; they matter only when filtrarProduto is true.
            r.setAttribute("idInicial", pnlProduto.getIdentificadorCodigoInicial());
            r.setAttribute("idFinal", pnlProduto.getIdentificadorCodigoFinal());
            
            r.setAttribute("filtrarSubespecie", chkFiltrarSubespecie.isSelectedFlag());
            r.setAttribute("idSubespecieInicial", pnlSubespecie.getIdentificadorCodigoInicial());
            r.setAttribute("idSubespecieFinal", pnlSubespecie.getIdentificadorCodigoFinal());
            
            r.setAttribute("filtrarEspecie", chkFiltrarEspecie.isSelectedFlag());
            r.setAttribute("idEspecieInicial", pnlEspecie.getIdentificadorCodigoInicial());
            r.setAttribute("idEspecieFinal", pnlEspecie.getIdentificadorCodigoFinal());
            
            r.setAttribute("filtrarGradeCor", chkFiltrarGradeCor.isSelectedFlag());
            // The combo's items are GradeCor objects loaded by preencherComboGradeCor, so the cast
            // holds for any selection it produced.
            GradeCor g = (GradeCor) cmbGradeCor.getSelectedItem();
            // With a selected grade the range collapses to one id (inicial equals final) and its
            // colour name is also sent. With none, a fixed 0 to 999999 range is sent and no
            // gradeCor name is set.
            if (g != null) {
                r.setAttribute("idGradeCorInicial", g.getIdentificador());
                r.setAttribute("idGradeCorFinal", g.getIdentificador());
                // Reads the name through the grade's colour, so it requires getCor() to return a
                // colour for the selected grade.
                r.setAttribute("gradeCor", g.getCor().getNome());
            } else {
                r.setAttribute("idGradeCorInicial", 0l);
                r.setAttribute("idGradeCorFinal", 999999l);
            }
            
            // Both dates are non-null here because isValidBeforePrint rejects missing dates.
            r.setAttribute("dataIn", dataEmissaoInicial);
            r.setAttribute("dataFim", dataEmissaoFinal);
            
            r.setAttribute("filtrarLote", chkLote.isSelectedFlag());
            // getLong can be null when no lot was chosen. That only matters with filtrarLote true,
            // and validation blocks that case.
            r.setAttribute("idLote", txtIdLoteFabricacao.getLong());

            // Closing text composed by the embedded fecho component, passed through to the report.
            r.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            
            r.setAttribute("filtrarCentroEstoque", chkFiltrarCentroEstoque.isSelectedFlag());
            r.setAttribute("idCentroEstoqueInicial", pnlCentroEstoque.getIdentificadorCodigoInicial());
            r.setAttribute("idCentroEstoqueFinal", pnlCentroEstoque.getIdentificadorCodigoFinal());

            // Scopes the report to the company of the logged-in session.
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            
            // Display options: movement lines, client or supplier name and monetary values are
            // each sent as one flag.
            r.setAttribute("exibirMovimentos", chcExibirMovimentos.isSelectedFlag());
            r.setAttribute("exibirNomeClienteForne", chkExibirNomeClienteForn.isSelectedFlag());
            
            // One flag per origin checkbox. Note the key names differ from the labels, for example
            // Comunicados maps to comunicadoProducao.
            r.setAttribute("requisicoes", chcRequisicoes.isSelectedFlag());
            r.setAttribute("implantacoes", chcImplantacoes.isSelectedFlag());
            r.setAttribute("notasProprias", chcNFPropria.isSelectedFlag());
            r.setAttribute("notasTerceiros", chcNFTerceiros.isSelectedFlag());
            r.setAttribute("transferencias", chcTransferencias.isSelectedFlag());
            r.setAttribute("comunicadoProducao", chcComunicados.isSelectedFlag());
            r.setAttribute("cupomFiscal", chcCupomFiscal.isSelectedFlag());
            r.setAttribute("pedidoComercio", chcPedidoComercio.isSelectedFlag());
            r.setAttribute("ticketFiscal", chcTicketFiscal.isSelectedFlag());
            r.setAttribute("exibirValoresMonetarios", chcExibirValoresMonetarios.isSelectedFlag());

            if (rdbMovimentamEstoque.isSelected()) {
                r.setAttribute("movimentaEstoque", (short) 1);
            } else if (rdbNaoMovimentaram.isSelected()) {
                r.setAttribute("movimentaEstoque", (short) 0);
            } else {
                r.setAttribute("movimentaEstoque", (short) 2);
            }

            // Encodes the centre type as 1 for Próprio and 2 for Terceiros; when neither radio is
            // selected the attribute is left out.
            if (rdbProprio.isSelected()) {
                r.setAttribute("tipoCentroEstoque", (short) 1);
            } else if (rdbTerceiros.isSelected()) {
                r.setAttribute("tipoCentroEstoque", (short) 2);
            }

            // The service's generic execute returns Object; for GERAR_RELATORIO_MOV_PRODUTOS the
            // result is cast to JasperPrint.
            JasperPrint jp = (JasperPrint) ServiceFactory.getEstoqueService().execute(r, EstoqueService.GERAR_RELATORIO_MOV_PRODUTOS);

            // op is the output choice the print panel passed to print, forwarded unchanged to the
            // exporter.
            RelatorioService.export(op, jp);
            
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; it is logged with its stack trace and reported as a
            // generic error dialog.
            this.logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Date dataEI = txtDataEmissaoInicial.getDate();
        Date dataEF = txtDataEmissaoFinal.getDate();

        // The final date is checked before the initial one, so with both empty the user is sent to
        // the final date first.
        if (dataEF == null) {
            DialogsHelper.showError("Informe a data Vencimento.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        if (dataEI == null) {
            DialogsHelper.showError("Informe a data Emissão.");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }
        // Uses a strict before test, so equal dates pass. For example, initial 10th and final 9th
        // is rejected, while both on the 10th is accepted.
        if (dataEF.before(dataEI)) {
            DialogsHelper.showError("Data Inicial não pode ser maior que data Final");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }

        // A ticked lot filter needs a lot id, which only the search button can fill.
        if(chkLote.isSelected()){
            if(txtIdLoteFabricacao.getLong()==null){
                DialogsHelper.showError("Informe o Lote de Fabricação.");
                txtIdLoteFabricacao.requestFocus();
                return false;
            }
        }
        
        if(chkFiltrarCentroEstoque.isSelected()){
           // The range finder performs its own check; no message is shown here, so any feedback
           // comes from the finder.
           if(!pnlCentroEstoque.isValidInfo()){
               return false;
           } 
        }
        
        if(chkFiltrarGradeCor.isSelected()){
            // An empty combo model leaves the selected item null, which happens when the product
            // has no grades.
            if(cmbGradeCor.getSelectedItem() == null){
                DialogsHelper.showError("Informe a Grade Cor.");
                cmbGradeCor.requestFocus();
                return false;
            }
            
        }
        
        if(rdbTodos.isSelected()){
            int op = DialogsHelper.showQuestion("Você selecionou para filtrar todos os tipos de movimentos (movimentam/não movimentam estoque). O seu relatório não irá concidir com o Inventário. Deseja continuar?");
            if (op != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns true only when a menu node is selected and its report list's string form is
     * non-blank after trimming. For example, a node whose list prints as "  " gives false.
     */
    public static boolean isSupported(){
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Opens a finder over the lot DAO and shows the single result. A null result clears both lot
     * fields through loteFabricacaoToScreen.
     */
    private void btnPesqLoteFabActionPerformed() {
        LoteFabricacao l = (LoteFabricacao) FinderFrame.findOne(DAOFactory.getInstance().getDAOLoteFabricacao());
        loteFabricacaoToScreen(l);
    }

    /**
     * Copies the lot's id and description into the read-only fields, or blanks both when given
     * null, so the fields never show a stale lot after an empty search.
     */
    private void loteFabricacaoToScreen(LoteFabricacao l) {
        if (l != null) {
            txtIdLoteFabricacao.setLong(l.getIdentificador());
            txtLoteFabricacao.setText(l.getLoteFabricacao());
        } else {
            clearLoteFabricacao();
        }
    }

    private void clearLoteFabricacao() {
        txtIdLoteFabricacao.clear();
        txtLoteFabricacao.clear();
    }

    /**
     * Changes only visibility; a lot already chosen stays in the fields while hidden and is still
     * sent as idLote, with filtrarLote false.
     */
    private void filtrarPorLote() {
        pnlLote.setVisible(chkLote.isSelected());
    }

    /**
     * Registers this panel as the print listener, assigns each range finder its DAO, links each
     * filter checkbox to the panel it governs and sets default selections. It must run after
     * initComponents because every field it uses is created there.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // addComponentToControlVisibility is called for the stock-centre panel here and again
        // below, with the same argument.
        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        // Each range finder searches the DAO it is given here: stock centres, products, species
        // and subspecies respectively.
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque()); 

        //Produtos
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());

        // Especie
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());

        // SubEspecie
        pnlSubespecie.setBaseDAO(DAOFactory.getInstance().getSubEspecieDAO());
        
        //Centro Estoque
        chkFiltrarCentroEstoque.addComponentToControlVisibility(pnlCentroEstoque);
        
        // Especie
        chkFiltrarEspecie.addComponentToControlVisibility(pnlEspecie);

        // SubEspecie
        chkFiltrarSubespecie.addComponentToControlVisibility(pnlSubespecie);

        //Produtos
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto);
        
        //Grade Cor
        chkFiltrarGradeCor.addComponentToControlVisibility(pnlGradeCor);
        
        //Default
        // Movimenta Estoque
        rdbMovimentamEstoque.setSelected(true);
        // Tans Origin
        chcComunicados.setSelected(true);
        // Default origins: every origin checkbox except Pedido Comércio starts ticked, so that
        // origin is sent as false unless the user ticks it.
        chcCupomFiscal.setSelected(true);
        chcImplantacoes.setSelected(true);
        chcNFPropria.setSelected(true);
        chcNFTerceiros.setSelected(true);
        chcRequisicoes.setSelected(true);
        chcTransferencias.setSelected(true);
        chcTicketFiscal.setSelected(true);
        // Change Listener para atualizar as grades cor
        pnlProduto.getPnlInicial().addEntityChangedListener(this);
        pnlProduto.getPnlFinal().addEntityChangedListener(this);
    }

    /**
     * Hides the lot panel until its checkbox is ticked and disables the id field. It puts
     * placeholder text in the description, which the first lot lookup replaces.
     */
    private void initLoteFabricacao() {
        pnlLote.setVisible(false);
        txtLoteFabricacao.setText("Lote inexistente!");
        txtIdLoteFabricacao.setEnabled(false);
    }
    
    /**
     * Both dates start as the current date, so the default range is a single day and passes the
     * date checks.
     */
    private void setDate(){
    txtDataEmissaoInicial.setDate(new Date());
    txtDataEmissaoFinal.setDate(new Date());
    }

/**
 * Loads the grade colours of one product into the combo. It requires the product filter ticked and
 * the same product at both ends of the range, compared with equals. For example, product A to
 * product A loads A's grades, while A to B shows an error and unticks the checkbox. An
 * ExceptionService from the lookup is logged and reported, naming the product.
 */
private void preencherComboGradeCor(){
    if(chkFiltrarGradeCor.isSelected()){
        if (pnlProduto.getCurrentObjectInicial() != null && pnlProduto.getCurrentObjectFinal() != null
            && pnlProduto.getCurrentObjectInicial().equals(pnlProduto.getCurrentObjectFinal()) && chkFiltrarProduto.isSelected()){
            
               Produto p = (Produto) pnlProduto.getCurrentObjectInicial(); 
            try {
                // A null or empty result empties the combo model.
                List<GradeCor> grades = GradeCorUtilities.findGradeCor(p);     
                if(grades != null && !grades.isEmpty()){
                // DefaultComboBoxModel built from an array selects its first item, so print uses
                // the first grade unless the user picks another.
                cmbGradeCor.setModel(new DefaultComboBoxModel(grades.toArray()));
                } else {
                // An empty model has no selection, so isValidBeforePrint will then ask the user to
                // choose a grade colour.
                cmbGradeCor.setModel(new DefaultComboBoxModel());
                }
            } catch (ExceptionService ex) {
                // Only the exception message is logged here, without the stack trace.
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar as Grades Cores para o produto: "+ p.getIdentificador() +" - "+p.getNome());
            }
        }else{
            DialogsHelper.showError("Para filtrar por Grade Cor o produto inicial e final devem ser iguais!");
            // setSelected does not fire the ActionListener, so this uncheck does not call back
            // into this method.
            chkFiltrarGradeCor.setSelected(false);
        }
    }
    
    
}

    /**
     * EntityChangedListener callback that this panel leaves empty.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        
    }
    /**
     * When either end of the product range picks a new entity through its finder, the grade-colour
     * filter is unticked. Since setSelected fires no action event, the combo is reloaded only when
     * the user ticks the box again.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto.getPnlInicial()) || source.equals(pnlProduto.getPnlFinal())) {
            chkFiltrarGradeCor.setSelected(false);
        }
    }

    /**
     * Runs only when the box becomes ticked and asks for confirmation. No or closing the dialog
     * unticks it, which re-fires the ItemListener and returns at the first check. Yes keeps it
     * ticked.
     */
    private void chcExibirValoresMonetariosItemStateChanged() {
        if (!chcExibirValoresMonetarios.isSelected()) {
            return;
        }
        int op = DialogsHelper.showQuestion("A exibição de valores monetários é apenas para referencia, onde o mesmo pode não refletir o valor correto devido aos filtros informados. \n Para valor monetario, consule relatorios Inventario e Razao analitico.\n Deseja realmente exibir os valores monetarios?");
        if (op != JOptionPane.YES_OPTION) {
            chcExibirValoresMonetarios.setSelected(false);
        } else {
            // The box is already selected here, so this call changes no state and fires no further
            // item event.
            chcExibirValoresMonetarios.setSelected(true);
        }
    }

//Variables declaration - do not modify//GEN-BEGIN:variables
private ContatoSearchButton btnPesqLoteFab;
/**
 * Group holding the Próprio and Terceiros radios, which print maps to tipoCentroEstoque.
 */
private ContatoButtonGroup cbgTipoCentroEstoque;
private ContatoCheckBox chcComunicados;
private ContatoCheckBox chcCupomFiscal;
private ContatoCheckBox chcExibirMovimentos;
private ContatoCheckBox chcExibirValoresMonetarios;
private ContatoCheckBox chcImplantacoes;
private ContatoCheckBox chcNFPropria;
private ContatoCheckBox chcNFTerceiros;
private ContatoCheckBox chcPedidoComercio;
private ContatoCheckBox chcRequisicoes;
private ContatoCheckBox chcTicketFiscal;
private ContatoCheckBox chcTransferencias;
private ContatoCheckBox chkExibirNomeClienteForn;
private ContatoCheckBox chkFiltrarCentroEstoque;
private ContatoCheckBox chkFiltrarEspecie;
private ContatoCheckBox chkFiltrarGradeCor;
private ContatoCheckBox chkFiltrarProduto;
private ContatoCheckBox chkFiltrarSubespecie;
private ContatoCheckBox chkLote;
/**
 * Combo whose items are GradeCor objects for the product chosen in the product range; print reads
 * its selection.
 */
private ContatoComboBox cmbGradeCor;
/**
 * Component that builds the report's closing text, read by print as the fecho attribute.
 */
private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
private ContatoButtonGroup contatoButtonGroup1;
private ContatoLabel contatoLabel3;
private ContatoLabel contatoLabel4;
private ContatoPanel contatoPanel1;
private ContatoPanel contatoPanel2;
private ContatoPanel contatoPanel3;
/**
 * Group of the three movement-type radios, keeping one choice among moved, not moved and all.
 */
private ContatoButtonGroup groupTipoMovimentos;
private ContatoLabel lblCodFinal1;
private ContatoLabel lblCodFinal2;
/**
 * Range finder for stock-centre ids; its inicial and final codes become idCentroEstoqueInicial and
 * idCentroEstoqueFinal.
 */
private RangeEntityFinderFrame pnlCentroEstoque;
private RangeEntityFinderFrame pnlEspecie;
private ContatoPanel pnlFiltrarFabricante1;
private ContatoPanel pnlFiltrarFabricante2;
private ContatoPanel pnlFiltrarFabricante4;
private ContatoPanel pnlFiltrarFabricante5;
private ContatoPanel pnlFiltrarGradeCor;
private ContatoPanel pnlFiltrarLote;
private ContatoPanel pnlGradeCor;
private ContatoPanel pnlLote;
/**
 * Product range finder; its two ends drive the grade-colour combo and are watched through
 * objectFindChanged.
 */
private RangeEntityFinderFrame pnlProduto;
private RangeEntityFinderFrame pnlSubespecie;
private ContatoPanel pnlTipoCentroEstoque;
/**
 * Print controls that call back into isValidBeforePrint and print through this panel as listener.
 */
private PrintReportPanel printReportPanel1;
private ContatoRadioButton rdbMovimentamEstoque;
private ContatoRadioButton rdbNaoMovimentaram;
private ContatoRadioButton rdbProprio;
private ContatoRadioButton rdbTerceiros;
private ContatoRadioButton rdbTodos;
private ContatoDateTextField txtDataEmissaoFinal;
private ContatoDateTextField txtDataEmissaoInicial;
/**
 * Read-only id of the chosen lot, sent as idLote and required when the lot filter is ticked.
 */
private ContatoLongTextField txtIdLoteFabricacao;
private ContatoTextField txtLoteFabricacao;
// End of variables declaration//GEN-END:variables
}
