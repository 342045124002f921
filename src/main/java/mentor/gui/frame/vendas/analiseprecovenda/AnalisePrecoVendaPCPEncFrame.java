/*
 * A Swing panel that builds a production-cost price analysis. The analysis is a list of productive
 * cells, each with its own materials and functions, plus a running total split into cells,
 * functions and materials. Setting a grade-color loads the production routings it can use, and
 * picking a routing loads that routing's phase formulations. Processing a formulation rebuilds the
 * cells and their materials from its phases, pricing each material by the chosen cost type.
 * Selecting a cell row hands that cell's material and function lists to the right-hand tables, and
 * cell edits, row removals and price lookups re-total every cell into the four value fields.
 * currentObjectToScreen loads a saved analysis and getAnalisePrecoVenda writes the screen back
 * into it, and both work on the one analysis field.
 */
package mentor.gui.frame.vendas.analiseprecovenda;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelFunEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCelMatEnc;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdEnc;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormulacaoFases;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.ItemFormulacaoFases;
import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementor.model.vo.ItemSimulacaoCotVendas;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.analiseprecovenda.model.AnalPrecoVendaPRCelColumnModel;
import mentor.gui.frame.vendas.analiseprecovenda.model.AnalPrecoVendaPRCelFuncColumnModel;
import mentor.gui.frame.vendas.analiseprecovenda.model.AnalPrecoVendaPRCelFuncTableModel;
import mentor.gui.frame.vendas.analiseprecovenda.model.AnalPrecoVendaPRCelMatColumnModel;
import mentor.gui.frame.vendas.analiseprecovenda.model.AnalPrecoVendaPRCelMatModel;
import mentor.gui.frame.vendas.analiseprecovenda.model.AnalPrecoVendaPRCelTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.formulacaofases.FormulacaoFasesUtilities;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener: actionPerformed routes most button clicks by event source, and
 * itemStateChanged reacts to the routing combo. Besides the widgets, the only state kept is the
 * analysis and the grade-color. The selected row of tblCelulas decides which cell the material,
 * function and kit buttons work on.
 */
public class AnalisePrecoVendaPCPEncFrame extends JPanel implements ActionListener, ItemListener {

    private static final Logger logger = Logger.getLogger(AnalisePrecoVendaPCPEncFrame.class);
    /**
     * The analysis being edited. It stays null until currentObjectToScreen loads one, or until
     * processing or getAnalisePrecoVenda creates one. Cells added by hand before that are linked
     * to null until getItensCelulaAnalisePreco re-links them.
     */
    private AnalisePrVendaProdEnc analisePrVendaProdPCPEnc;
    /**
     * Reference quantity that scales phase hours and material quantities during processing. At
     * 1.0, a phase making 4 per hour gives 4.0 hours, and a phase material quantity of 2.5 stays
     * 2.5.
     */
    private final Double qtdeRef = 1.0;
    /**
     * Grade-color whose production routings fill the routing combo. While it is null,
     * findRoteirosProducao returns at once and the combo keeps whatever it held.
     */
    private GradeCor gradeCor;

    /**
     * initComponents must run first, because initFields attaches listeners to the widgets it
     * creates and replaces their table models.
     */
    public AnalisePrecoVendaPCPEncFrame() {
        initComponents();
        initFields();
    }

    /**
     * Routes ten buttons and the routing combo to this object, swaps the placeholder table models
     * for the analysis models, and makes the four total fields read-only. btnRecalcular and
     * btnRecarregarRoteiros are not routed here; they get their own listeners inside
     * initComponents.
     */
    private void initFields() {
        btnAdicionarFuncaoManual.addActionListener(this);
        btnAdicionarMatPrimaManual.addActionListener(this);
        btnAdicionarCelula.addActionListener(this);
        btnAdicionarFuncao.addActionListener(this);
        btnAdicionarMatPrima.addActionListener(this);
        btnImportarKits.addActionListener(this);
        btnProcessar.addActionListener(this);
        btnRemoverCelula.addActionListener(this);
        btnRemoverFuncao.addActionListener(this);
        btnRemoverMatPrima.addActionListener(this);
        cmbRoteiroProducao.addItemListener(this);

        initTblCelulas();
        initTblFuncoes();
        initTblMateriaPrima();

        txtValorTotalOrcado.setReadOnly();
        txtValorCelulas.setReadOnly();
        txtValorFuncoes.setReadOnly();
        txtValorMateriais.setReadOnly();
        // The grand total is also disabled, while the three partial totals are only read-only.
        txtValorTotalOrcado.setEnabled(false);

    }

    /**
     * Builds the widget tree. On the left of a split pane sit the totals, the cost-type choice,
     * the routing and formulation combos and the cell table. On the right sit the material and
     * function tables with their button rows.
     */
    private void initComponents() {

        groupTipoCusto = new ContatoButtonGroup();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        lblRoteiroProducao = new ContatoLabel();
        scrollGrades2 = new ContatoScrollPane();
        tblCelulas = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnRemoverCelula = new ContatoButton();
        btnAdicionarCelula = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        txtValorTotalOrcado = new ContatoDoubleTextField();
        btnRecalcular = new ContatoButton();
        contatoLabel8 = new ContatoLabel();
        txtValorFuncoes = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtValorCelulas = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtValorMateriais = new ContatoDoubleTextField();
        cmbFormulacaoFases = new ContatoComboBox();
        cmbRoteiroProducao = new ContatoComboBox();
        lblFormulacaoFases = new ContatoLabel();
        contatoPanel15 = new ContatoPanel();
        rdbPrecoMedio = new ContatoRadioButton();
        rdbUltimoCusot = new ContatoRadioButton();
        rdbValorTabelaPrecoBase = new ContatoRadioButton();
        btnProcessar = new ContatoButton();
        btnRecarregarRoteiros = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblMateriaPrima = new ContatoTable();
        contatoLabel6 = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        btnRemoverMatPrima = new ContatoButton();
        btnImportarKits = new ContatoButton();
        btnAdicionarMatPrima = new ContatoButton();
        btnAdicionarMatPrimaManual = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblFuncoes = new ContatoTable();
        contatoLabel12 = new ContatoLabel();
        contatoPanel16 = new ContatoPanel();
        btnRemoverFuncao = new ContatoButton();
        btnAdicionarFuncao = new ContatoButton();
        btnAdicionarFuncaoManual = new ContatoButton();

        setLayout(new GridBagLayout());

        // Gives the left panel about 350 pixels before the split divider.
        contatoSplitPane1.setDividerLocation(350);

        contatoPanel6.setMinimumSize(new Dimension(600, 183));
        contatoPanel6.setPreferredSize(new Dimension(600, 562));

        lblRoteiroProducao.setText("Roteiro Produção");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(lblRoteiroProducao, gridBagConstraints);

        scrollGrades2.setMinimumSize(new Dimension(500, 402));
        scrollGrades2.setPreferredSize(new Dimension(500, 402));

        // Placeholder model with four empty rows; initTblCelulas replaces both it and the column
        // model during initFields.
        tblCelulas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollGrades2.setViewportView(tblCelulas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 19;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(scrollGrades2, gridBagConstraints);

        btnRemoverCelula.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCelula.setText("Remover");
        btnRemoverCelula.setMinimumSize(new Dimension(120, 20));
        btnRemoverCelula.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        contatoPanel8.add(btnRemoverCelula, gridBagConstraints);

        btnAdicionarCelula.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarCelula.setText("Adicionar");
        btnAdicionarCelula.setMinimumSize(new Dimension(120, 20));
        btnAdicionarCelula.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel8.add(btnAdicionarCelula, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        contatoPanel6.add(contatoPanel8, gridBagConstraints);

        contatoLabel7.setText("Materiais");
        // These four labels use default constraints and are added in the same order as the fields
        // placed at columns 0 to 3 of row 1: materials, cells, functions, total.
        contatoPanel10.add(contatoLabel7, new GridBagConstraints());

        txtValorTotalOrcado.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        txtValorTotalOrcado.setMinimumSize(new Dimension(80, 18));
        txtValorTotalOrcado.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorTotalOrcado, gridBagConstraints);

        btnRecalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnRecalcular.setToolTipText("Recalcular");
        btnRecalcular.setMinimumSize(new Dimension(51, 20));
        btnRecalcular.setPreferredSize(new Dimension(51, 20));
        // Recalcular does not pass through actionPerformed; it only re-totals the cell table into
        // the four fields.
        btnRecalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRecalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel10.add(btnRecalcular, gridBagConstraints);

        contatoLabel8.setText("Células");
        contatoPanel10.add(contatoLabel8, new GridBagConstraints());

        txtValorFuncoes.setMinimumSize(new Dimension(80, 18));
        txtValorFuncoes.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorFuncoes, gridBagConstraints);

        contatoLabel9.setText("Funções");
        contatoPanel10.add(contatoLabel9, new GridBagConstraints());

        txtValorCelulas.setMinimumSize(new Dimension(80, 18));
        txtValorCelulas.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorCelulas, gridBagConstraints);

        contatoLabel10.setText("Valor Total");
        contatoPanel10.add(contatoLabel10, new GridBagConstraints());

        txtValorMateriais.setMinimumSize(new Dimension(80, 18));
        txtValorMateriais.setPreferredSize(new Dimension(80, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel10.add(txtValorMateriais, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 3);
        contatoPanel6.add(cmbFormulacaoFases, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        contatoPanel6.add(cmbRoteiroProducao, gridBagConstraints);

        lblFormulacaoFases.setText("Formulação de fases");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel6.add(lblFormulacaoFases, gridBagConstraints);

        contatoPanel15.setBorder(BorderFactory.createTitledBorder("Tipo de custo"));

        groupTipoCusto.add(rdbPrecoMedio);
        rdbPrecoMedio.setText("Preço médio");
        contatoPanel15.add(rdbPrecoMedio, new GridBagConstraints());

        groupTipoCusto.add(rdbUltimoCusot);
        // Last cost is the default cost type, so processing prices materials through
        // getUltimoPrecoCusto unless the user picks another radio.
        rdbUltimoCusot.setSelected(true);
        rdbUltimoCusot.setText("Último custo");
        contatoPanel15.add(rdbUltimoCusot, new GridBagConstraints());

        groupTipoCusto.add(rdbValorTabelaPrecoBase);
        rdbValorTabelaPrecoBase.setText("Valor Venda Tabela Base");
        contatoPanel15.add(rdbValorTabelaPrecoBase, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoPanel15, gridBagConstraints);

        btnProcessar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnProcessar.setMinimumSize(new Dimension(51, 20));
        btnProcessar.setPreferredSize(new Dimension(51, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel6.add(btnProcessar, gridBagConstraints);

        btnRecarregarRoteiros.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecarregarRoteiros.setMinimumSize(new Dimension(51, 20));
        btnRecarregarRoteiros.setPreferredSize(new Dimension(51, 20));
        // Reloads the routings for the current grade-color; findRoteirosProducao also resets both
        // combos as it does so.
        btnRecarregarRoteiros.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRecarregarRoteirosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel6.add(btnRecarregarRoteiros, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel6);

        jScrollPane4.setMinimumSize(new Dimension(452, 200));
        jScrollPane4.setPreferredSize(new Dimension(452, 200));

        // Placeholder model with four empty rows, replaced together with its column model by
        // initTblMateriaPrima.
        tblMateriaPrima.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblMateriaPrima);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoLabel6.setText("Alocação de matéria-prima para para o processo. Clique com o botão direito para mais opções");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        contatoPanel7.add(contatoLabel6, gridBagConstraints);

        btnRemoverMatPrima.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverMatPrima.setText("Remover");
        btnRemoverMatPrima.setMinimumSize(new Dimension(120, 20));
        btnRemoverMatPrima.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel9.add(btnRemoverMatPrima, gridBagConstraints);

        btnImportarKits.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnImportarKits.setText("Importar Kits");
        btnImportarKits.setMaximumSize(new Dimension(99, 25));
        btnImportarKits.setMinimumSize(new Dimension(120, 20));
        btnImportarKits.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel9.add(btnImportarKits, gridBagConstraints);

        btnAdicionarMatPrima.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarMatPrima.setText("Adicionar");
        btnAdicionarMatPrima.setMinimumSize(new Dimension(120, 20));
        btnAdicionarMatPrima.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel9.add(btnAdicionarMatPrima, gridBagConstraints);

        btnAdicionarMatPrimaManual.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarMatPrimaManual.setText("Adicionar");
        btnAdicionarMatPrimaManual.setMinimumSize(new Dimension(120, 20));
        btnAdicionarMatPrimaManual.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel9.add(btnAdicionarMatPrimaManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 16;
        contatoPanel7.add(contatoPanel9, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(452, 200));
        jScrollPane6.setPreferredSize(new Dimension(452, 200));

        // Placeholder model with four empty rows, replaced together with its column model by
        // initTblFuncoes.
        tblFuncoes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblFuncoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane6, gridBagConstraints);

        contatoLabel12.setText("Alocação de Funções para o processo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(contatoLabel12, gridBagConstraints);

        btnRemoverFuncao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverFuncao.setText("Remover");
        btnRemoverFuncao.setMinimumSize(new Dimension(120, 20));
        btnRemoverFuncao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel16.add(btnRemoverFuncao, gridBagConstraints);

        btnAdicionarFuncao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarFuncao.setText("Adicionar");
        btnAdicionarFuncao.setMinimumSize(new Dimension(120, 20));
        btnAdicionarFuncao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel16.add(btnAdicionarFuncao, gridBagConstraints);

        btnAdicionarFuncaoManual.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarFuncaoManual.setText("Adicionar");
        btnAdicionarFuncaoManual.setMinimumSize(new Dimension(120, 20));
        btnAdicionarFuncaoManual.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel16.add(btnAdicionarFuncaoManual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 16;
        contatoPanel7.add(contatoPanel16, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);

    }

    private void btnRecalcularActionPerformed(ActionEvent evt) {
        calcularValorTotalOrcado();
    }

    private void btnRecarregarRoteirosActionPerformed(ActionEvent evt) {
        findRoteirosProducao();
    }

    private void initTblCelulas() {
        tblCelulas.setRowSorter(null);
        // Each value set through this model re-runs the totals, so a changed planned value reaches
        // the four fields at once.
        tblCelulas.setModel(new AnalPrecoVendaPRCelTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValorTotalOrcado();
            }
        });

        tblCelulas.setColumnModel(new AnalPrecoVendaPRCelColumnModel());
        tblCelulas.setReadWrite();
        tblCelulas.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selecting a cell hands that cell's material and function lists to the right-hand tables.
        // This is how those two tables stay tied to whichever cell is selected.
        tblCelulas.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {

                    @Override
                    public void valueChanged(ListSelectionEvent lse) {
                        try {
                            // With no selected row the listener returns early, so the right-hand
                            // tables keep showing the previous cell's items rather than being
                            // cleared.
                            if (tblCelulas.getSelectedRow() < 0) {
                                return;
                            }
                            AnalisePrVendaProdCelEnc selected = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
                            if (selected != null) {
                                tblMateriaPrima.addRows(selected.getItemMatCelulas(), false);
                                tblFuncoes.addRows(selected.getItemFunCelulas(), false);
                            } else {
                                // Reached only when a row is selected but holds no object; both
                                // item tables are then emptied.
                                tblMateriaPrima.clear();
                                tblFuncoes.clear();
                            }
                        } catch (Throwable t) {
                            // Any Throwable here is printed and swallowed, so a failure while
                            // loading the item tables does not leave the listener.
                            t.printStackTrace();
                        }
                    }
                });

    }

    private void initTblMateriaPrima() {
        tblMateriaPrima.setRowSorter(null);
        // Values set in the material table re-run the totals, the same way cell edits do.
        tblMateriaPrima.setModel(new AnalPrecoVendaPRCelMatModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValorTotalOrcado();
            }
        });
        tblMateriaPrima.setColumnModel(new AnalPrecoVendaPRCelMatColumnModel());
        tblMateriaPrima.setReadWrite();
        tblMateriaPrima.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only the right button (BUTTON3) opens the price-lookup popup, at the click point
                // within the table.
                if (e.getButton() == MouseEvent.BUTTON3) {
                    tblMateriaPrimaMouseClicked(e.getX(), e.getY());
                }
            }
        });
    }

    private void initTblFuncoes() {
        tblFuncoes.setRowSorter(null);
        // Values set in the function table re-run the totals too. Unlike the other two models,
        // this one is never made read-only by bloquearBotoes.
        tblFuncoes.setModel(new AnalPrecoVendaPRCelFuncTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                calcularValorTotalOrcado();
            }
        });
        tblFuncoes.setColumnModel(new AnalPrecoVendaPRCelFuncColumnModel());
        tblFuncoes.setReadWrite();
    }

    /**
     * Compares the event source against each registered button in turn. A source that matches none
     * of them does nothing here.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarCelula)) {
            btnAdicionarCelulaActionPerformed();
        } else if (e.getSource().equals(btnAdicionarFuncao)) {
            btnAdicionarFuncaoActionPerformed();
        } else if (e.getSource().equals(btnAdicionarMatPrima)) {
            btnAdicionarMatPrimaActionPerformed();
        } else if (e.getSource().equals(btnImportarKits)) {
            btnImportarKitsActionPerformed();
        } else if (e.getSource().equals(btnProcessar)) {
            processarFormulacaoFases();
        } else if (e.getSource().equals(btnRemoverCelula)) {
            btnRemoverCelulaActionPerformed();
        } else if (e.getSource().equals(btnRemoverFuncao)) {
            btnRemoverFuncaoActionPerformed();
        } else if (e.getSource().equals(btnRemoverMatPrima)) {
            btnRemoverMatPrimaActionPerformed();
        } else if (e.getSource().equals(btnAdicionarFuncaoManual)) {
            adicionarFuncaoInformado();
        } else if (e.getSource().equals(btnAdicionarMatPrimaManual)) {
            adicionarMatInformado();
        }
    }

    /**
     * FinderFrame.find returns the records the user picked. Each one becomes a new analysis cell
     * linked to the current analysis, with no hours or planned value set here.
     */
    private void btnAdicionarCelulaActionPerformed() {
        List celulas = FinderFrame.find(DAOFactory.getInstance().getDAOCelulaProdutiva());
        List result = new ArrayList();
        for (Object o : celulas) {
            CelulaProdutiva cel = (CelulaProdutiva) o;
            AnalisePrVendaProdCelEnc itCel = new AnalisePrVendaProdCelEnc();
            itCel.setAnalisePrVendaProdPCPEnc(analisePrVendaProdPCPEnc);
            itCel.setCelulaProdutiva(cel);
            result.add(itCel);
        }
        tblCelulas.addRows(result, true);
    }

    private void btnRemoverCelulaActionPerformed() {
        // Removes the selected cell rows and re-totals, so the removed cells' materials and
        // functions leave the totals with them. The right-hand tables are not cleared here.
        tblCelulas.deleteSelectedRowsFromStandardTableModel();
        calcularValorTotalOrcado();
    }

    private void btnRemoverFuncaoActionPerformed() {
        tblFuncoes.deleteSelectedRowsFromStandardTableModel();
        calcularValorTotalOrcado();
    }

    private void btnAdicionarFuncaoActionPerformed() {
        if (tblCelulas.getSelectedObject() != null) {
            adicionarFuncaoPesquisado();
        } else {
            DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
        }
    }

    /**
     * Adds each picked function to the selected cell's own list, typed 1 and priced at the
     * function's hourly reference value. It then hands the cell's whole list to the function
     * table.
     */
    private void adicionarFuncaoPesquisado() {
        AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
        List funcoes = FinderFrame.find(DAOFactory.getInstance().getFuncaoDAO());
        for (Object o : funcoes) {
            Funcao f = (Funcao) o;
            AnalisePrVendaProdCelFunEnc fun = new AnalisePrVendaProdCelFunEnc();
            fun.setFuncao(f);
            fun.setTipoInfFuncao((short) 1);
            fun.setValorUnitario(f.getValorReferenciaHora());
            fun.setAnalisePrVendaProdCelPCPEnc(ite);
            ite.getItemFunCelulas().add(fun);
        }
        tblFuncoes.addRows(ite.getItemFunCelulas(), false);
    }

    /**
     * Adds one blank function typed 0, against 1 for searched functions, for the user to fill in
     * within the table. It refuses to run without a selected cell.
     */
    private void adicionarFuncaoInformado() {
        AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
        if (ite == null) {
            DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
            return;
        }
        AnalisePrVendaProdCelFunEnc fun = new AnalisePrVendaProdCelFunEnc();
        fun.setAnalisePrVendaProdCelPCPEnc(ite);
        fun.setTipoInfFuncao((short) 0);
        ite.getItemFunCelulas().add(fun);
        tblFuncoes.addRows(ite.getItemFunCelulas(), false);
    }

    private void btnRemoverMatPrimaActionPerformed() {
        tblMateriaPrima.deleteSelectedRowsFromStandardTableModel();
        calcularValorTotalOrcado();
    }

    private void btnAdicionarMatPrimaActionPerformed() {
        if (tblCelulas.getSelectedObject() != null) {
            adicionarMatPesquisado();
        } else {
            DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
        }
    }

    /**
     * Adds one blank material typed 0, against 1 for searched grade-colors, to the selected cell.
     * It needs a selected cell first.
     */
    private void adicionarMatInformado() {
        AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
        if (ite == null) {
            DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
            return;
        }
        AnalisePrVendaProdCelMatEnc it = new AnalisePrVendaProdCelMatEnc();
        it.setTipoGradeInf((short) 0);
        it.setAnalisePrVendaProdCelPCPEnc(ite);
        ite.getItemMatCelulas().add(it);
        tblMateriaPrima.addRows(ite.getItemMatCelulas(), false);
    }

    /**
     * Wraps each picked grade-color in a material typed 1, links it to the selected cell and
     * appends them all to the cell's list at once. Quantity and prices are not set here.
     */
    private void adicionarMatPesquisado() {
        AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor());
        List result = new ArrayList();
        for (Object o : gr) {
            AnalisePrVendaProdCelMatEnc it = new AnalisePrVendaProdCelMatEnc();
            it.setGradeCor((GradeCor) o);
            it.setTipoGradeInf((short) 1);

            it.setAnalisePrVendaProdCelPCPEnc(ite);
            result.add(it);
        }
        ite.getItemMatCelulas().addAll(result);
        tblMateriaPrima.addRows(ite.getItemMatCelulas(), false);
    }

    /**
     * Imports kit contents into the selected cell's materials after asking for a kit multiplier,
     * which defaults to 1.0.
     */
    private void btnImportarKitsActionPerformed() {
        try {
            if (tblCelulas.getSelectedObject() != null) {
                AnalisePrVendaProdCelEnc ite = (AnalisePrVendaProdCelEnc) tblCelulas.getSelectedObject();
                List<KitProdutos> kitProdutos = (List<KitProdutos>) FinderFrame.find(CoreDAOFactory.getInstance().getDAOKitProdutos());
                if ((kitProdutos != null) && (!kitProdutos.isEmpty())) {
                    Double qtd = DialogsHelper.showInputDouble("Informe a quantidade de Kits", 1.0);
                    // The whole list is built before anything is added. So if a kit product has no
                    // grade-color, the import stops with the cell unchanged and the error shown.
                    List<AnalisePrVendaProdCelMatEnc> listItensMat = buscaKitsProdutos(kitProdutos, qtd, ite);
                    // Creates the cell's material list when it is null, so the imported items have
                    // a list to go into.
                    if (ite.getItemMatCelulas() == null) {
                        ite.setItemMatCelulas(new ArrayList<AnalisePrVendaProdCelMatEnc>());
                    }
                    ite.getItemMatCelulas().addAll(listItensMat);
                    tblMateriaPrima.addRows(ite.getItemMatCelulas(), false);
                }
            } else {
                DialogsHelper.showInfo("Primeiro selecione uma célula produtiva.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Turns each kit item of each picked kit into a material. The observation is the kit
     * description, the grade-color is the first one found for the item's product, and the quantity
     * is the item quantity times the multiplier. A multiplier of 0 or below is ignored: an item of
     * 2 with multiplier 3 gives 6, and with multiplier 0 it stays 2. Prices are not set.
     */
    private List<AnalisePrVendaProdCelMatEnc> buscaKitsProdutos(List<KitProdutos> kitProdutos, Double qtd, AnalisePrVendaProdCelEnc ite) throws ExceptionService, GradeCorNotFoundException {
        List<AnalisePrVendaProdCelMatEnc> toAdd = new ArrayList<>();
        for (KitProdutos kitProd : kitProdutos) {
            for (ItemKitProd itemKit : kitProd.getItensKitProdutos()) {
                AnalisePrVendaProdCelMatEnc itemMaterial = new AnalisePrVendaProdCelMatEnc();
                itemMaterial.setObservacao(kitProd.getDescricao());
                GradeCor gc = GradeCorUtilities.findFirstGradeCor(itemKit.getProduto());
                if (qtd > 0) {
                    itemMaterial.setQuantidade(itemKit.getQuantidade() * qtd);
                } else {
                    itemMaterial.setQuantidade(itemKit.getQuantidade());
                }
                itemMaterial.setGradeCor(gc);
                itemMaterial.setAnalisePrVendaProdCelPCPEnc(ite);

                toAdd.add(itemMaterial);

            }
        }
        return toAdd;
    }

    /**
     * Requires both a routing and a formulation. The formulation then rebuilds the cells, and
     * bloquearBotoes locks manual cell and material editing, because a routing is selected.
     */
    private void processarFormulacaoFases() {

        if (cmbRoteiroProducao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um roteiro de produção.");
            return;
        }

        if (cmbFormulacaoFases.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione uma formulação de fases.");
            return;
        }

        try {
            FormulacaoFases f = (FormulacaoFases) cmbFormulacaoFases.getSelectedItem();
            if (f != null) {
                converterFormulacaoFases(f);
                bloquearBotoes();
            } else {
                clearData();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao converter as formulações de fases.");
        }
    }

    /**
     * Makes sure the grade item has a simulation item. It creates one and links both sides only
     * when none exists; an existing one is left untouched.
     */
    private void criarItemSimulacaoVendas(GradeItemCotVendas g) {
        ItemSimulacaoCotVendas itemSimulacaoCot = g.getItemSimulacaoCotVendas();
        if (itemSimulacaoCot == null) {
            itemSimulacaoCot = new ItemSimulacaoCotVendas();
            itemSimulacaoCot.setGradeItemCotVendas(g);
            g.setItemSimulacaoCotVendas(itemSimulacaoCot);
        }
    }

    /**
     * Rebuilds the analysis cells from the formulation. Each formulation item becomes a cell for
     * its phase's productive cell, and each of that item's phase materials becomes a material of
     * the cell, priced by the selected cost type.
     */
    private void converterFormulacaoFases(FormulacaoFases f) throws ExceptionService {

        if (analisePrVendaProdPCPEnc == null) {
            analisePrVendaProdPCPEnc = new AnalisePrVendaProdEnc();
        }
        // Existing cells are discarded first, so processing twice does not duplicate them. If a
        // price lookup throws later on, the method stops with the list cleared and partly refilled
        // and the table not refreshed.
        analisePrVendaProdPCPEnc.getItensCelulaAnalPreco().clear();
        analisePrVendaProdPCPEnc.setFormulacaoFases((FormulacaoFases) cmbFormulacaoFases.getSelectedItem());
        analisePrVendaProdPCPEnc.setRoteiroProducao((RoteiroProducao) cmbRoteiroProducao.getSelectedItem());

        for (ItemFormulacaoFases it : f.getItemFormulacaoFases()) {
            AnalisePrVendaProdCelEnc gr = new AnalisePrVendaProdCelEnc();
            gr.setCelulaProdutiva(it.getFaseProdutiva().getCelulaProdutiva());
            // Hours are qtdeRef times the phase's quantity per hour, and the planned value is
            // hours times the cell's hourly cost. For example, 4 per hour at 25.0 an hour gives
            // 4.0 hours and 100.0.
            gr.setHorasExecucao(qtdeRef * it.getFaseProdutiva().getQtdePorHora());
            gr.setValorPrevisto(gr.getHorasExecucao() * it.getFaseProdutiva().getCelulaProdutiva().getValorCustoHora());
            gr.setAnalisePrVendaProdPCPEnc(analisePrVendaProdPCPEnc);
            analisePrVendaProdPCPEnc.getItensCelulaAnalPreco().add(gr);
            for (ItemFormFasesProdutivas aux : it.getItensFormFasesProdutivas()) {
                AnalisePrVendaProdCelMatEnc m = new AnalisePrVendaProdCelMatEnc();
                m.setGradeCor(aux.getGradeCor());
                m.setQuantidade(qtdeRef * aux.getQuantidade());
                // getValorUnitario turns a missing price into 0.0. Value is then unit price times
                // quantity: 2.5 units at 4.0 give 10.0, and a missing price gives 0.0.
                m.setValorUnitario(getValorUnitario(aux.getGradeCor()));
                m.setValor(m.getValorUnitario() * m.getQuantidade());
                m.setAnalisePrVendaProdCelPCPEnc(gr);
                gr.getItemMatCelulas().add(m);
            }
        }
        // Only the cells go to the table; their materials appear in the right-hand table once a
        // cell row is selected.
        tblCelulas.addRows(analisePrVendaProdPCPEnc.getItensCelulaAnalPreco(), false);

        calcularValorTotalOrcado();
    }

    /**
     * Loads the selected routing's formulations into the formulation combo, or clears the combo's
     * data when the routing yields none. With no routing selected, it clears the combo and the
     * cell and material tables. bloquearBotoes then re-enables manual editing, since no routing is
     * selected.
     */
    private void findFormulacaoFases() {
        RoteiroProducao rot = (RoteiroProducao) cmbRoteiroProducao.getSelectedItem();
        if (rot != null) {
            try {
                List aux = FormulacaoFasesUtilities.findFormulacaoFases(rot);
                if (aux != null && !aux.isEmpty()) {
                    cmbFormulacaoFases.setModel(new DefaultComboBoxModel(aux.toArray()));
                    cmbFormulacaoFases.clear();
                } else {
                    cmbFormulacaoFases.clearData();
                }
                cmbFormulacaoFases.clear();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar o roteiro de produção.");
            }
        } else {
            cmbFormulacaoFases.clear();
            clearData();
            bloquearBotoes();
        }
    }

    /**
     * Only the cell and material tables are emptied; the function table and the four total fields
     * keep their contents.
     */
    private void clearData() {
        tblCelulas.clear();
        tblMateriaPrima.clear();
    }

    // Manual editing is only allowed while no production routing is selected
    private void bloquearBotoes() {
        // Switches only cell and material editing. The three function buttons and the function
        // table are left as they are.
        boolean enable = true;
        if (cmbRoteiroProducao.getSelectedItem() != null) {
            enable = false;
        }
        btnAdicionarCelula.setEnabled(enable);
        btnAdicionarMatPrima.setEnabled(enable);
        btnAdicionarMatPrimaManual.setEnabled(enable);
        btnRemoverCelula.setEnabled(enable);
        btnRemoverMatPrima.setEnabled(enable);
        btnImportarKits.setEnabled(enable);
        ((AnalPrecoVendaPRCelTableModel) tblCelulas.getModel()).setEditable(enable);
        ((AnalPrecoVendaPRCelMatModel) tblMateriaPrima.getModel()).setEditable(enable);
    }

    /**
     * A JComboBox reports both the deselected and the newly selected item, so one routing change
     * runs findFormulacaoFases twice. It also runs when currentObjectToScreen selects the saved
     * routing.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbRoteiroProducao)) {
            findFormulacaoFases();
        }

    }

    /**
     * Builds a fresh popup on each right-click. It offers three lookups, each either for the
     * selected rows or for all rows, and a single listener picks the lookup by menu item and
     * re-totals afterwards.
     */
    private void tblMateriaPrimaMouseClicked(int x, int y) {
        JPopupMenu j = new JPopupMenu("Opções");
        JMenuItem itemPrecoMedio = new JMenuItem("Buscar último preço médio para os selecionados");
        JMenuItem itemPrecoCusto = new JMenuItem("Buscar último preço custo para os selecionados");
        JMenuItem itemTabelaPrecoBase = new JMenuItem("Buscar preços da tabela de preço base para os selecionados");
        JMenuItem itemPrecoMedioTodos = new JMenuItem("Buscar último preço médio para todos");
        JMenuItem itemPrecoCustoTodos = new JMenuItem("Buscar último preço custo para todos");
        JMenuItem itemTabelaPrecoBaseTodos = new JMenuItem("Buscar preços da tabela de preço base para todos");

        j.add(itemPrecoCusto);
        j.add(itemPrecoMedio);
        j.add(itemTabelaPrecoBase);
        j.add(itemPrecoCustoTodos);
        j.add(itemPrecoMedioTodos);
        j.add(itemTabelaPrecoBaseTodos);

        ActionListener ac = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                if (ae.getSource().equals(itemPrecoMedio)) {
                    buscarUltimoPrecoMedio(tblMateriaPrima.getSelectedObjects());
                } else if (ae.getSource().equals(itemPrecoCusto)) {
                    buscarUltimoPrecoCusto(tblMateriaPrima.getSelectedObjects());
                } else if (ae.getSource().equals(itemPrecoCustoTodos)) {
                    buscarUltimoPrecoCusto(tblMateriaPrima.getObjects());
                } else if (ae.getSource().equals(itemPrecoMedioTodos)) {
                    buscarUltimoPrecoMedio(tblMateriaPrima.getObjects());
                } else if (ae.getSource().equals(itemTabelaPrecoBase)) {
                    buscarValorTabelaPrecoBase(tblMateriaPrima.getSelectedObjects());
                } else if (ae.getSource().equals(itemTabelaPrecoBaseTodos)) {
                    buscarValorTabelaPrecoBase(tblMateriaPrima.getObjects());
                }
                // The lookup methods already re-total when they finish without error. This second
                // pass also covers a failed lookup, totalling the rows it updated before the
                // error.
                calcularValorTotalOrcado();
            }
        };
        itemPrecoMedio.addActionListener(ac);
        itemPrecoCusto.addActionListener(ac);
        itemPrecoCustoTodos.addActionListener(ac);
        itemPrecoMedioTodos.addActionListener(ac);
        itemTabelaPrecoBase.addActionListener(ac);
        itemTabelaPrecoBaseTodos.addActionListener(ac);

        j.show(tblMateriaPrima, x, y);

    }

    /**
     * Replaces each row's unit price with the average price and recomputes its value as unit price
     * times quantity. An error stops the loop, keeps the rows already updated and shows a message.
     * The result is stored as returned, without the null-to-zero step that getValorUnitario
     * applies.
     */
    private void buscarUltimoPrecoMedio(List objects) {
        try {
            for (Object o : objects) {
                AnalisePrVendaProdCelMatEnc io = (AnalisePrVendaProdCelMatEnc) o;
                Double b = getUltimoPrecoMedio(io.getGradeCor());
                io.setValorUnitario(b);
                io.setValor(io.getValorUnitario() * io.getQuantidade());
            }
            // The rows were changed through their own setters rather than through the table model,
            // so repaint is what shows the new values.
            tblMateriaPrima.repaint();
            calcularValorTotalOrcado();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os valores.");
        }
    }

    /**
     * Asks the stock balance utilities for the average price of the grade-color's product. The
     * query uses the current date and the logged company, with the fixed enum and short arguments
     * passed as they stand.
     */
    private Double getUltimoPrecoMedio(GradeCor gc) throws ExceptionService {
        return SaldoEstoqueUtilities.
                findPrecoMedioPorProduto(new Date(),
                gc.getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa(),
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR,
                (short) 9, (short) 1, null);
    }

    /**
     * Same loop as buscarUltimoPrecoMedio, but each unit price comes from the last cost lookup.
     */
    private void buscarUltimoPrecoCusto(List objects) {
        try {
            for (Object o : objects) {
                AnalisePrVendaProdCelMatEnc io = (AnalisePrVendaProdCelMatEnc) o;
                Double b = getUltimoPrecoCusto(io.getGradeCor());
                io.setValorUnitario(b);
                io.setValor(io.getValorUnitario() * io.getQuantidade());
            }
            tblMateriaPrima.repaint();
            calcularValorTotalOrcado();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os valores.");
        }
    }

    private Double getUltimoPrecoCusto(GradeCor gc) throws ExceptionService {
        // Runs the service operation findUltPrecoCustoGradeCor with the grade-color and the logged
        // company as request attributes, and casts its result to Double.
        return (Double) ServiceFactory.getNotaFiscalTerceirosService().execute(
                new CoreRequestContext()
                .setAttribute("gradeCor", gc)
                .setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findUltPrecoCustoGradeCor");
    }

    /**
     * Same loop as the other two lookups, but each unit price comes from the base price table.
     */
    private void buscarValorTabelaPrecoBase(List objects) {
        try {
            for (Object o : objects) {
                AnalisePrVendaProdCelMatEnc io = (AnalisePrVendaProdCelMatEnc) o;
                Double b = getValorTabelaPrecoBase(io.getGradeCor());
                io.setValorUnitario(b);
                io.setValor(io.getValorUnitario() * io.getQuantidade());
            }
            tblMateriaPrima.repaint();
            calcularValorTotalOrcado();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os valores.");
        }
    }

    /**
     * Unlike the other two lookups, this one sends only the grade-color, with no company, to the
     * base price table operation getPrecoVendaProduto.
     */
    private Double getValorTabelaPrecoBase(GradeCor gc) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        return (Double) CoreServiceFactory.getServiceTabelaPrecoBase().execute(
                r.setAttribute("gradeCor", gc), "getPrecoVendaProduto");
    }

    /**
     * Sums over every cell row, not just the selected one. Planned values give the cell total,
     * each cell's material and function values give the other two, and the grand total adds all
     * three. For a cell of 100.0 with materials of 10.0 and 5.0 and one function of 20.0, the
     * fields show 135.0 total, 100.0 cells, 20.0 functions and 15.0 materials.
     */
    private void calcularValorTotalOrcado() {
        double valorMat = 0.0;
        double valorCel = 0.0;
        double valorFunc = 0.0;
        for (Object o : tblCelulas.getObjects()) {
            AnalisePrVendaProdCelEnc it = (AnalisePrVendaProdCelEnc) o;
            valorCel += it.getValorPrevisto();
            for (AnalisePrVendaProdCelMatEnc ob : it.getItemMatCelulas()) {
                valorMat += ob.getValor();
            }
            for (AnalisePrVendaProdCelFunEnc ob : it.getItemFunCelulas()) {
                valorFunc += ob.getValor();
            }
        }
        txtValorTotalOrcado.setDouble(valorCel + valorFunc + valorMat);
        txtValorCelulas.setDouble(valorCel);
        txtValorFuncoes.setDouble(valorFunc);
        txtValorMateriais.setDouble(valorMat);
    }

    /**
     * Chooses the lookup by checking the cost-type radios in order. With none selected, or when
     * the lookup returns null, it returns 0.0.
     */
    private Double getValorUnitario(GradeCor gradeCor) throws ExceptionService {
        Double vlrBase = 0.0;
        if (rdbPrecoMedio.isSelected()) {
            vlrBase = getUltimoPrecoMedio(gradeCor);
        } else if (rdbUltimoCusot.isSelected()) {
            vlrBase = getUltimoPrecoCusto(gradeCor);
        } else if (rdbValorTabelaPrecoBase.isSelected()) {
            vlrBase = getValorTabelaPrecoBase(gradeCor);
        }
        vlrBase = (vlrBase == null) ? 0.0 : vlrBase;
        return vlrBase;
    }

    /**
     * Loads a saved analysis and its grade-color onto the screen. A null analysis only sets the
     * field to null and leaves every widget as it was.
     */
    public void currentObjectToScreen(AnalisePrVendaProdEnc analise, GradeCor gc) {
        analisePrVendaProdPCPEnc = analise;
        if (analisePrVendaProdPCPEnc == null) {
            return;
        }
        // setGradeCor already reloads the routings, and the next line loads them again before the
        // saved routing is selected.
        setGradeCor(gc);
        findRoteirosProducao();
        findFormulacaoFases();
        // Selecting the saved routing fires itemStateChanged, which reloads the formulations for
        // it before the saved formulation is selected on the next line.
        cmbRoteiroProducao.setSelectedItem(analisePrVendaProdPCPEnc.getRoteiroProducao());
        cmbFormulacaoFases.setSelectedItem(analisePrVendaProdPCPEnc.getFormulacaoFases());
        // If the saved routing did not become selected, for example because it is not among the
        // routings found, the combo is replaced by a one-item model holding it, so the saved
        // choice still shows.
        if ((cmbRoteiroProducao.getSelectedItem() == null) && (analisePrVendaProdPCPEnc.getRoteiroProducao() != null)) {
            DefaultComboBoxModel df = new DefaultComboBoxModel();
            df.addElement(analisePrVendaProdPCPEnc.getRoteiroProducao());
            cmbRoteiroProducao.setModel(df);
            cmbRoteiroProducao.setSelectedItem(analisePrVendaProdPCPEnc.getRoteiroProducao());
        }
        // Same fallback for the formulation: if it is not in the loaded list, a one-item model
        // holding the saved formulation replaces the combo's model.
        if ((cmbFormulacaoFases.getSelectedItem() == null) && (analisePrVendaProdPCPEnc.getFormulacaoFases() != null)) {
            DefaultComboBoxModel df = new DefaultComboBoxModel();
            df.addElement(analisePrVendaProdPCPEnc.getFormulacaoFases());
            cmbFormulacaoFases.setModel(df);
            cmbFormulacaoFases.setSelectedItem(analisePrVendaProdPCPEnc.getFormulacaoFases());
        }
        tblCelulas.addRows(analisePrVendaProdPCPEnc.getItensCelulaAnalPreco(), false);
        // Totals are shown as saved rather than recomputed, so they reflect the rows only until
        // the next edit, lookup or Recalcular.
        txtValorTotalOrcado.setDouble(analise.getValorTotal());
        txtValorMateriais.setDouble(analise.getValorTotalMat());
        txtValorCelulas.setDouble(analise.getValorTotalCel());
        txtValorFuncoes.setDouble(analise.getValorTotalFunc());
        // When a routing was restored, this locks manual cell and material editing.
        bloquearBotoes();
    }

    /**
     * Every grade-color change reloads the routing list, and that reload resets both combos.
     */
    public void setGradeCor(GradeCor gc) {
        this.gradeCor = gc;
        findRoteirosProducao();
    }

    private void findRoteirosProducao() {
        if (getGradeCor() == null) {
            return;
        }
        try {
            Empresa empresa = null;
            // Routings are filtered by the logged company only when the PCP option equals 1;
            // otherwise a null company is passed to the search.
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }
            List rot = RoteiroProducaoUtilites.findRoteirosProducao(getGradeCor(), empresa);
            // The new routing list replaces the old model and both combos are then cleared, so any
            // earlier routing and formulation choice is dropped.
            cmbRoteiroProducao.setModel(new DefaultComboBoxModel(rot.toArray()));
            cmbRoteiroProducao.clear();
            cmbFormulacaoFases.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Roteiro de Produção.");
        }
    }

    /**
     * Writes the screen state back into the analysis and returns it, creating the analysis if none
     * is loaded. The totals are read from the text fields as last computed. Removing rows, an
     * edit, a price lookup or Recalcular updates those fields.
     */
    public AnalisePrVendaProdEnc getAnalisePrecoVenda() {
        if (analisePrVendaProdPCPEnc == null) {
            analisePrVendaProdPCPEnc = new AnalisePrVendaProdEnc();
        }
        // Either selection may be null, and it is stored as it is.
        analisePrVendaProdPCPEnc.setFormulacaoFases((FormulacaoFases) cmbFormulacaoFases.getSelectedItem());
        analisePrVendaProdPCPEnc.setRoteiroProducao((RoteiroProducao) cmbRoteiroProducao.getSelectedItem());

        // The analysis gets the table's own rows after re-linking, so cells removed from the table
        // also leave the analysis.
        analisePrVendaProdPCPEnc.setItensCelulaAnalPreco(getItensCelulaAnalisePreco(analisePrVendaProdPCPEnc));
        analisePrVendaProdPCPEnc.setValorTotal(txtValorTotalOrcado.getDouble());
        analisePrVendaProdPCPEnc.setValorTotalCel(txtValorCelulas.getDouble());
        analisePrVendaProdPCPEnc.setValorTotalFunc(txtValorFuncoes.getDouble());
        analisePrVendaProdPCPEnc.setValorTotalMat(txtValorMateriais.getDouble());
        return analisePrVendaProdPCPEnc;

    }

    /**
     * Points each cell at the given analysis, and each of its materials and functions at that
     * cell, before returning the cell table's rows. Items created while no analysis was loaded
     * therefore end up with the right parents.
     */
    private List<AnalisePrVendaProdCelEnc> getItensCelulaAnalisePreco(AnalisePrVendaProdEnc analisePrVendaProdPCPEnc) {
        for (Object ob : tblCelulas.getObjects()) {
            AnalisePrVendaProdCelEnc al = (AnalisePrVendaProdCelEnc) ob;
            al.setAnalisePrVendaProdPCPEnc(analisePrVendaProdPCPEnc);
            for (AnalisePrVendaProdCelFunEnc cel : al.getItemFunCelulas()) {
                cel.setAnalisePrVendaProdCelPCPEnc(al);
            }
            for (AnalisePrVendaProdCelMatEnc mat : al.getItemMatCelulas()) {
                mat.setAnalisePrVendaProdCelPCPEnc(al);
            }
        }
        return tblCelulas.getObjects();
    }

    /**
     * Drops only the analysis reference; the tables, combos, totals and grade-color stay as they
     * are.
     */
    void clearScreen() {
        analisePrVendaProdPCPEnc = null;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnAdicionarCelula;
    private ContatoButton btnAdicionarFuncao;
    private ContatoButton btnAdicionarFuncaoManual;
    private ContatoButton btnAdicionarMatPrima;
    private ContatoButton btnAdicionarMatPrimaManual;
    private ContatoButton btnImportarKits;
    private ContatoButton btnProcessar;
    private ContatoButton btnRecalcular;
    private ContatoButton btnRecarregarRoteiros;
    private ContatoButton btnRemoverCelula;
    private ContatoButton btnRemoverFuncao;
    private ContatoButton btnRemoverMatPrima;
    private ContatoComboBox cmbFormulacaoFases;
    private ContatoComboBox cmbRoteiroProducao;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoButtonGroup groupTipoCusto;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblFormulacaoFases;
    private ContatoLabel lblRoteiroProducao;
    private ContatoRadioButton rdbPrecoMedio;
    /**
     * Last cost, selected by default in initComponents; getValorUnitario checks it after the
     * average-price radio.
     */
    private ContatoRadioButton rdbUltimoCusot;
    private ContatoRadioButton rdbValorTabelaPrecoBase;
    private ContatoScrollPane scrollGrades2;
    /**
     * Master table: its rows are the analysis cells, each carrying the material and function lists
     * shown on the right.
     */
    private ContatoTable tblCelulas;
    private ContatoTable tblFuncoes;
    private ContatoTable tblMateriaPrima;
    private ContatoDoubleTextField txtValorCelulas;
    private ContatoDoubleTextField txtValorFuncoes;
    private ContatoDoubleTextField txtValorMateriais;
    private ContatoDoubleTextField txtValorTotalOrcado;
    // End of variables declaration//GEN-END:variables
}
