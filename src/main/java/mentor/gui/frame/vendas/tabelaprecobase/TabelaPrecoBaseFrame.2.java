package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementormedia.ImageProviderFact;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;

/**
 * Swing panel for editing a price base table. initComponents builds the whole component tree: an
 * outer tab set, the header fields, a first set of Produtos, Padrões, Grupo de Produtos, UF and
 * Outros tabs, and a second, parallel set of the same controls. In initComponents, listeners go
 * only to the check boxes and buttons noted below; the other controls get none there.
 */
public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    /**
     * Most controls come in twins: a name without suffix belongs to the first tab set, and the
     * same name ending in "1" belongs to the second set. A change made to one control does not
     * reach its twin.
     */
    private ContatoButton btnAdicionarItensAnalisePreco;
    private ContatoButton btnAdicionarItensAnalisePreco1;
    private ContatoSearchButton btnAdicionarUF;
    private ContatoSearchButton btnAdicionarUF1;
    private ContatoButton btnAlterarMargemLucroGrProd;
    private ContatoButton btnAlterarMargemLucroGrProd1;
    private ContatoButton btnAlterarPrecoVendaGrProd;
    private ContatoButton btnAlterarPrecoVendaGrProd1;
    private ContatoButton btnBuscarUltPrecoCustoGrProd;
    private ContatoButton btnBuscarUltPrecoCustoGrProd1;
    private ContatoSearchButton btnPesquisarGrupoProdutos;
    private ContatoSearchButton btnPesquisarGrupoProdutos1;
    private ContatoButton btnRemoverItensAnalisePreco;
    private ContatoButton btnRemoverItensAnalisePreco1;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoDeleteButton btnRemoverUF1;
    private ContatoCheckBox chcExibirBonus;
    private ContatoCheckBox chcExibirDataValidade;
    private ContatoCheckBox chcExibirEspecie;
    private ContatoCheckBox chcExibirEspecie1;
    private ContatoCheckBox chcExibirFabricante;
    private ContatoCheckBox chcExibirFabricante1;
    private ContatoCheckBox chcExibirPercMinMax;
    private ContatoCheckBox chcExibirPercMinMax1;
    private ContatoCheckBox chcExibirSubespecie;
    private ContatoCheckBox chcExibirSubespecie1;
    private ContatoCheckBox chcExibirUnidadeMedida;
    private ContatoCheckBox chcTabelaUsoInterno;
    private ContatoCheckBox chcValidarPrecos;
    private ContatoCheckBox chcValidarPrecos1;
    private ContatoCheckBox ckbTabelaPrincipal;
    private ContatoCheckBox ckbTabelaPrincipal1;
    private MentorComboBox cmbMoeda;
    private MentorComboBox cmbMoeda1;
    private ContatoComboBox cmbOpoes;
    private ContatoComboBox cmbOpoes1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoButtonGroup groupTipoExibicao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;

    /**
     * Every component is created first and laid out afterwards. Later add, addTab and
     * setViewportView calls reach back to components from anywhere in the creation list, and a
     * field used before its own creation line is still null.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        lblDataInicial = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        pnlSplit = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        cmbOpoes = new ContatoComboBox();
        chcExibirFabricante = new ContatoCheckBox();
        chcExibirEspecie = new ContatoCheckBox();
        chcExibirSubespecie = new ContatoCheckBox();
        chcExibirPercMinMax = new ContatoCheckBox();
        rdbExibirAnalise = new ContatoRadioButton();
        rdbExibirEvolucao = new ContatoRadioButton();
        rdbNaoExibir = new ContatoRadioButton();
        chcValidarPrecos = new ContatoCheckBox();
        chcExibirUnidadeMedida = new ContatoCheckBox();
        chcExibirBonus = new ContatoCheckBox();
        chcExibirDataValidade = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        // tblProdutos and tblProdutos1 are obtained through getTable(), while every other table
        // here is a new ContatoTable.
        tblProdutos = getTable();
        tabEvolucao = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        // pnlEvolucaoPrecos, pnlEvolucaoPrecos1 and pnlEvolucaoPrecos2 are three separate
        // instances, one for each place they are shown. A Swing component has only one parent, so
        // a single instance could not appear in all three places.
        pnlEvolucaoPrecos = new EvolucaoTabPrecosBaseFrame();
        contatoPanel9 = new ContatoPanel();
        pnlUltimosCustos = new UltimosCustosProdFrame();
        pnlPadroes = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtPercMinComissao = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtPercMaxComissao = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtPercMinPreco = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtPercMaxPreco = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtPercComissao = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtPercMargem1 = new ContatoDoubleTextField();
        txtNrCasasDecimais = new ContatoShortTextField();
        contatoLabel8 = new ContatoLabel();
        txtToleranciaAbaixo = new ContatoDoubleTextField();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel15 = new ContatoPanel();
        pnlSplit1 = new ContatoSplitPane();
        contatoPanel16 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        cmbOpoes1 = new ContatoComboBox();
        chcExibirFabricante1 = new ContatoCheckBox();
        chcExibirEspecie1 = new ContatoCheckBox();
        chcExibirSubespecie1 = new ContatoCheckBox();
        chcExibirPercMinMax1 = new ContatoCheckBox();
        rdbExibirAnalise1 = new ContatoRadioButton();
        rdbExibirEvolucao1 = new ContatoRadioButton();
        rdbNaoExibir1 = new ContatoRadioButton();
        chcValidarPrecos1 = new ContatoCheckBox();
        jScrollPane5 = new JScrollPane();
        tblProdutos1 = getTable();
        tabEvolucao1 = new ContatoTabbedPane();
        contatoPanel18 = new ContatoPanel();
        pnlEvolucaoPrecos1 = new EvolucaoTabPrecosBaseFrame();
        contatoPanel19 = new ContatoPanel();
        pnlUltimosCustos1 = new UltimosCustosProdFrame();
        pnlPadroes1 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtPercMinComissao1 = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtPercMaxComissao1 = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtPercMinPreco1 = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtPercMaxPreco1 = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtPercComissao1 = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtPercMargem2 = new ContatoDoubleTextField();
        txtNrCasasDecimais1 = new ContatoShortTextField();
        contatoLabel16 = new ContatoLabel();
        txtTolerancia1 = new ContatoDoubleTextField();
        jScrollPane6 = new JScrollPane();
        tblItensAnalisePreco1 = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnAdicionarItensAnalisePreco1 = new ContatoButton();
        btnRemoverItensAnalisePreco1 = new ContatoButton();
        contatoPanel22 = new ContatoPanel();
        contatoPanel23 = new ContatoPanel();
        contatoPanel24 = new ContatoPanel();
        btnBuscarUltPrecoCustoGrProd1 = new ContatoButton();
        btnPesquisarGrupoProdutos1 = new ContatoSearchButton();
        btnAlterarMargemLucroGrProd1 = new ContatoButton();
        btnAlterarPrecoVendaGrProd1 = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblGrupoProdutos1 = new ContatoTable();
        contatoPanel25 = new ContatoPanel();
        contatoPanel26 = new ContatoPanel();
        btnAdicionarUF1 = new ContatoSearchButton();
        btnRemoverUF1 = new ContatoDeleteButton();
        jScrollPane8 = new JScrollPane();
        tblUF1 = new ContatoTable();
        contatoPanel27 = new ContatoPanel();
        cmbMoeda1 = new MentorComboBox();
        lblMoeda1 = new ContatoLabel();
        ckbTabelaPrincipal1 = new ContatoCheckBox();
        txtToleranciaAcima = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        tblItensAnalisePreco = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        btnAdicionarItensAnalisePreco = new ContatoButton();
        btnRemoverItensAnalisePreco = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        btnBuscarUltPrecoCustoGrProd = new ContatoButton();
        btnPesquisarGrupoProdutos = new ContatoSearchButton();
        btnAlterarMargemLucroGrProd = new ContatoButton();
        btnAlterarPrecoVendaGrProd = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblGrupoProdutos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarUF = new ContatoSearchButton();
        btnRemoverUF = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblUF = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        cmbMoeda = new MentorComboBox();
        lblMoeda = new ContatoLabel();
        ckbTabelaPrincipal = new ContatoCheckBox();
        chcTabelaUsoInterno = new ContatoCheckBox();
        pnlEvolucaoPrecos2 = new EvolucaoTabPrecosBaseFrame();
        pnlAtualizarProdutosIndividuais = new AtualizarProdTabBaseIndFrame();
        pnlPrecoEstoque = new TabelaBasePrecosEstoqueFrame();

        // This panel's layout is set before its only child, contatoTabbedPane1, is added at the
        // end, so the constraints passed to that add take effect.
        setLayout(new GridBagLayout());

        // Header grid of contatoPanel3. Row 0 holds this label. Row 1 holds the identifier
        // (columns 0-3), the internal-use check box (column 4), the registration date (columns
        // 8-11) and the company (columns 12-23). Row 2 holds the labels for start date, end date
        // and description, and row 3 holds their fields. The inner tab set fills rows 6 to 13, and
        // rows 4 and 5 hold nothing, so they take no height.
        lblIdentificador.setText("Identificador");
        // A fresh GridBagConstraints is built for each component so that gridwidth, insets or
        // weights from the previous one do not carry over. Every field left unset keeps its
        // default: RELATIVE position, span 1, no fill, CENTER anchor, zero weight and zero insets.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Insets are top, left, bottom, right. Here that means 5 px above and 5 px to the left,
        // with nothing below or to the right.
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataInicial, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador da Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi cadastrada a Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // A weight of 1.0, ten times the 0.1 of the tab set below, sends most extra width of
        // contatoPanel3 to the columns under the company field. Widening the window stretches that
        // area rather than the identifier or date columns.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data Finall");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDataFinal, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 2, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        // In a VERTICAL_SPLIT the "left" component is the top pane and the "right" component is
        // the bottom one. setLeftComponent below therefore puts the product grid on top and
        // tabEvolucao underneath. The divider starts 250 px from the top edge.
        pnlSplit.setDividerLocation(250);
        pnlSplit.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        contatoPanel2.setMinimumSize(new Dimension(550, 25));
        contatoPanel2.setPreferredSize(new Dimension(530, 25));
        // cmbOpoes and the four check boxes after it are added with default constraints. With
        // gridx and gridy both RELATIVE, each one lands to the right of the one added before, so
        // they fill columns 0 to 4 of row 0 in add order. The controls placed explicitly below
        // take columns 5 to 11: Un. Med at 5, Bônus at 6, Data Val. at 7, Val. Preços at 8, then
        // the three radios at 9, 10 and 11.
        contatoPanel2.add(cmbOpoes, new GridBagConstraints());

        chcExibirFabricante.setText("Exibir Fabricante");
        contatoPanel2.add(chcExibirFabricante, new GridBagConstraints());

        chcExibirEspecie.setText("Exibir Especie");
        contatoPanel2.add(chcExibirEspecie, new GridBagConstraints());

        chcExibirSubespecie.setText("Exibir Subespecie");
        contatoPanel2.add(chcExibirSubespecie, new GridBagConstraints());

        chcExibirPercMinMax.setText("Exibir % Min/Max");
        // An ActionListener runs on a user click or on doClick(). Calling setSelected() from code
        // changes the box without running chcExibirPercMinMaxActionPerformed, and the same holds
        // for the other check boxes wired below.
        chcExibirPercMinMax.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcExibirPercMinMaxActionPerformed(evt);
            }
        });
        contatoPanel2.add(chcExibirPercMinMax, new GridBagConstraints());

        // rdbExibirAnalise, rdbExibirEvolucao, rdbNaoExibir and their three twins ending in "1"
        // all join groupTipoExibicao, so at most one of those six is selected at any time.
        groupTipoExibicao.add(rdbExibirAnalise);
        rdbExibirAnalise.setText("Exibir análise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbExibirAnalise, gridBagConstraints);

        groupTipoExibicao.add(rdbExibirEvolucao);
        rdbExibirEvolucao.setText("Exibir Evolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbExibirEvolucao, gridBagConstraints);

        groupTipoExibicao.add(rdbNaoExibir);
        rdbNaoExibir.setText("Não exibir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbNaoExibir, gridBagConstraints);

        chcValidarPrecos.setText("Val. Preços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcValidarPrecos, gridBagConstraints);

        chcExibirUnidadeMedida.setText("Exibir Un. Med");
        chcExibirUnidadeMedida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUnidadeMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcExibirUnidadeMedida, gridBagConstraints);

        chcExibirBonus.setText("Exibir Bônus");
        chcExibirBonus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirBonusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcExibirBonus, gridBagConstraints);

        chcExibirDataValidade.setText("Exibir Data Val.");
        chcExibirDataValidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirDataValidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcExibirDataValidade, gridBagConstraints);

        // The options row goes in row 1 of contatoPanel4, spanning 25 columns with horizontal fill
        // only. It keeps its preferred height and stretches only in width. Row 0 of contatoPanel4
        // holds nothing.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel4.add(contatoPanel2, gridBagConstraints);

        // Minimum size equals preferred size, so the grid layout never gives this scroll pane less
        // than 700 by 292. When the pane holding it is smaller, the scroll pane is clipped rather
        // than shrunk. The other scroll panes sized this way behave the same.
        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // This model has four columns titled "Title 1" to "Title 4" and four rows of null cells.
        // Until another model is set, getRowCount() returns 4 and every getValueAt() returns null.
        // The other tables here start with the same model.
        tblProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblProdutos);

        // weighty 1.1 against zero for the options row gives this table all the extra height of
        // contatoPanel4. gridheight 25 covers rows 2 to 26, which nothing else occupies.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        pnlSplit.setLeftComponent(contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(pnlEvolucaoPrecos, gridBagConstraints);

        // Tab order of tabEvolucao is index 0 "Evolução" and index 1 "Últimos custos". Code that
        // selects these tabs by index depends on the order of these two addTab calls.
        tabEvolucao.addTab("Evolução", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(pnlUltimosCustos, gridBagConstraints);

        tabEvolucao.addTab("Últimos custos", contatoPanel9);

        pnlSplit.setRightComponent(tabEvolucao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(pnlSplit, gridBagConstraints);

        // Tab indices of contatoTabbedPane2 follow the order of its addTab calls through the whole
        // method: 0 Produtos, 1 Padrões, 2 Grupo de Produtos, 3 UF, 4 Outros. The later calls come
        // only after the second set has been built.
        contatoTabbedPane2.addTab("Produtos", contatoPanel7);

        // contatoPanel1 holds the default values in rows 0 and 1. Each label sits in row 0
        // directly above its field in row 1 of the same column. From row 6 it also holds the whole
        // second tab set, contatoTabbedPane3.
        contatoPanel1.setMinimumSize(new Dimension(471, 42));
        contatoPanel1.setPreferredSize(new Dimension(471, 42));

        // Columns of the defaults grid: 0 min. commission, 1 max. commission, 2 commission, 3 min.
        // price, 4 max. price, 5 decimal places, 6 tolerance below, 7 tolerance above, 8 margin.
        // Column 8 is the only one of these with horizontal weight (0.1 on the label, 0.2 on the
        // field), so extra width among them lands there.
        contatoLabel4.setText("% Margem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel1.setText("% Min. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtPercMinComissao.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMinComissao, gridBagConstraints);

        contatoLabel2.setText("% Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtPercMaxComissao.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMaxComissao, gridBagConstraints);

        contatoLabel3.setText("% Min. Preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtPercMinPreco.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMinPreco, gridBagConstraints);

        contatoLabel5.setText("Tolerância abaixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtPercMaxPreco.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMaxPreco, gridBagConstraints);

        contatoLabel6.setText("%Max. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtPercComissao.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercComissao, gridBagConstraints);

        contatoLabel7.setText("Nr Casas Decimais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        txtPercMargem1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMargem1, gridBagConstraints);

        txtNrCasasDecimais.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNrCasasDecimais, gridBagConstraints);

        contatoLabel8.setText("% Max. Preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtToleranciaAbaixo.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtToleranciaAbaixo, gridBagConstraints);

        // Same arrangement as pnlSplit: contatoPanel16 goes in the top pane, tabEvolucao1 in the
        // bottom pane, and the divider starts 250 px from the top.
        pnlSplit1.setDividerLocation(250);
        pnlSplit1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // In contatoPanel17, cmbOpoes1 and the four check boxes after it take columns 0 to 4 in
        // add order. Val. Preços sits at column 5 and the radios at 6, 7 and 8. This row has no
        // Un. Med, Bônus or Data Val. check boxes.
        contatoPanel17.setMinimumSize(new Dimension(550, 25));
        contatoPanel17.setPreferredSize(new Dimension(530, 25));
        contatoPanel17.add(cmbOpoes1, new GridBagConstraints());

        chcExibirFabricante1.setText("Exibir Fabricante");
        contatoPanel17.add(chcExibirFabricante1, new GridBagConstraints());

        chcExibirEspecie1.setText("Exibir Especie");
        contatoPanel17.add(chcExibirEspecie1, new GridBagConstraints());

        chcExibirSubespecie1.setText("Exibir Subespecie");
        contatoPanel17.add(chcExibirSubespecie1, new GridBagConstraints());

        // chcExibirPercMinMax1 gets no action listener, unlike chcExibirPercMinMax, so toggling it
        // runs no handler attached in this method.
        chcExibirPercMinMax1.setText("Exibir % Min/Max");
        contatoPanel17.add(chcExibirPercMinMax1, new GridBagConstraints());

        groupTipoExibicao.add(rdbExibirAnalise1);
        rdbExibirAnalise1.setText("Exibir análise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbExibirAnalise1, gridBagConstraints);

        groupTipoExibicao.add(rdbExibirEvolucao1);
        rdbExibirEvolucao1.setText("Exibir Evolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbExibirEvolucao1, gridBagConstraints);

        groupTipoExibicao.add(rdbNaoExibir1);
        // Only rdbNaoExibir1 starts selected. Because it shares groupTipoExibicao with the first
        // set's radios, none of rdbExibirAnalise, rdbExibirEvolucao or rdbNaoExibir is selected
        // when the panel first shows.
        rdbNaoExibir1.setSelected(true);
        rdbNaoExibir1.setText("Não exibir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbNaoExibir1, gridBagConstraints);

        chcValidarPrecos1.setText("Val. Preços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(chcValidarPrecos1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel16.add(contatoPanel17, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(700, 292));
        jScrollPane5.setPreferredSize(new Dimension(700, 292));

        tblProdutos1.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane5.setViewportView(tblProdutos1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel16.add(jScrollPane5, gridBagConstraints);

        pnlSplit1.setLeftComponent(contatoPanel16);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel18.add(pnlEvolucaoPrecos1, gridBagConstraints);

        tabEvolucao1.addTab("Evolução", contatoPanel18);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel19.add(pnlUltimosCustos1, gridBagConstraints);

        tabEvolucao1.addTab("Últimos custos", contatoPanel19);

        pnlSplit1.setRightComponent(tabEvolucao1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(pnlSplit1, gridBagConstraints);

        // contatoTabbedPane3 receives its tabs in the same order as contatoTabbedPane2: 0
        // Produtos, 1 Padrões, 2 Grupo de Produtos, 3 UF, 4 Outros. The same index names the same
        // tab in both.
        contatoTabbedPane3.addTab("Produtos", contatoPanel15);

        contatoPanel20.setMinimumSize(new Dimension(471, 42));
        contatoPanel20.setPreferredSize(new Dimension(471, 42));

        // Columns of the second defaults grid: 0 min. commission, 1 max. commission, 2 commission,
        // 3 min. price, 4 max. price, 5 decimal places, 6 tolerance (txtTolerancia1), 7 margin.
        // Column 7 carries the horizontal weight here. This grid has one tolerance field where the
        // first set has two.
        contatoLabel9.setText("% Margem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("% Min. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel10, gridBagConstraints);

        txtPercMinComissao1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMinComissao1, gridBagConstraints);

        contatoLabel11.setText("% Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel11, gridBagConstraints);

        txtPercMaxComissao1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMaxComissao1, gridBagConstraints);

        contatoLabel12.setText("% Min. Preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel12, gridBagConstraints);

        txtPercMinPreco1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMinPreco1, gridBagConstraints);

        contatoLabel13.setText("Tolerância");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel13, gridBagConstraints);

        txtPercMaxPreco1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMaxPreco1, gridBagConstraints);

        contatoLabel14.setText("%Max. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel14, gridBagConstraints);

        txtPercComissao1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercComissao1, gridBagConstraints);

        contatoLabel15.setText("Nr Casas Decimais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel15, gridBagConstraints);

        txtPercMargem2.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMargem2, gridBagConstraints);

        txtNrCasasDecimais1.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(txtNrCasasDecimais1, gridBagConstraints);

        contatoLabel16.setText("% Max. Preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel16, gridBagConstraints);

        txtTolerancia1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtTolerancia1, gridBagConstraints);

        // contatoPanel20 takes rows 0 and 1 of pnlPadroes1, the Adicionar/Remover row takes row 2
        // and the analysis table takes row 3. From top to bottom that gives fields, then buttons,
        // then table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlPadroes1.add(contatoPanel20, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(700, 292));
        jScrollPane6.setPreferredSize(new Dimension(700, 292));

        tblItensAnalisePreco1.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane6.setViewportView(tblItensAnalisePreco1);

        // The analysis table is the only cell of pnlPadroes1 with vertical weight, so it takes all
        // the extra height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.2;
        pnlPadroes1.add(jScrollPane6, gridBagConstraints);

        // The two analysis buttons get an icon, text and a fixed 120 by 25 size but no listener in
        // this method. With default constraints, Adicionar sits left of Remover because it is
        // added first.
        btnAdicionarItensAnalisePreco1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarItensAnalisePreco1.setText("Adicionar");
        btnAdicionarItensAnalisePreco1.setMinimumSize(new Dimension(120, 25));
        btnAdicionarItensAnalisePreco1.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnAdicionarItensAnalisePreco1, new GridBagConstraints());

        btnRemoverItensAnalisePreco1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItensAnalisePreco1.setText("Remover");
        btnRemoverItensAnalisePreco1.setMinimumSize(new Dimension(120, 25));
        btnRemoverItensAnalisePreco1.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnRemoverItensAnalisePreco1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPadroes1.add(contatoPanel21, gridBagConstraints);

        contatoTabbedPane3.addTab("Padrões", pnlPadroes1);

        // Button row of the second group tab: column 0 Alterar Preço Venda, column 1 Alterar
        // Margem Lucro, column 2 Buscar Preço Custo, column 3 the group search button. The add
        // order differs from this order, and gridx decides the position.
        contatoPanel24.setMinimumSize(new Dimension(550, 23));
        contatoPanel24.setPreferredSize(new Dimension(530, 23));

        btnBuscarUltPrecoCustoGrProd1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarUltPrecoCustoGrProd1.setText("Buscar Preço Custo");
        btnBuscarUltPrecoCustoGrProd1.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd1.setPreferredSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The buttons of the second set call the handlers ending in "1", and those of the
                // first set call the handlers without suffix. Each set's buttons act only through
                // their own handlers.
                btnBuscarUltPrecoCustoGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnBuscarUltPrecoCustoGrProd1, gridBagConstraints);

        // btnPesquisarGrupoProdutos1 is placed with no text, icon, size or listener set in this
        // method.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnPesquisarGrupoProdutos1, gridBagConstraints);

        btnAlterarMargemLucroGrProd1.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarMargemLucroGrProd1.setText("Alterar Margem Lucro");
        btnAlterarMargemLucroGrProd1.setMinimumSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd1.setPreferredSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarMargemLucroGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(btnAlterarMargemLucroGrProd1, gridBagConstraints);

        btnAlterarPrecoVendaGrProd1.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarPrecoVendaGrProd1.setText("Alterar Preço Venda");
        btnAlterarPrecoVendaGrProd1.setMinimumSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd1.setPreferredSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarPrecoVendaGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(btnAlterarPrecoVendaGrProd1, gridBagConstraints);

        // The button row goes in row 9 of contatoPanel23 and the group table in rows 10 to 39.
        // Rows 0 to 8 hold nothing and take no height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel23.add(contatoPanel24, gridBagConstraints);

        jScrollPane7.setMinimumSize(new Dimension(700, 292));
        jScrollPane7.setPreferredSize(new Dimension(700, 292));

        tblGrupoProdutos1.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane7.setViewportView(tblGrupoProdutos1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel23.add(jScrollPane7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel22.add(contatoPanel23, gridBagConstraints);

        contatoTabbedPane3.addTab("Grupo de Produtos", contatoPanel22);

        // The UF add and remove buttons sit side by side in add order inside contatoPanel26. That
        // panel is row 8 of contatoPanel25, directly above the UF table in row 9.
        contatoPanel26.add(btnAdicionarUF1, new GridBagConstraints());

        contatoPanel26.add(btnRemoverUF1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel25.add(contatoPanel26, gridBagConstraints);

        // jScrollPane8 gets no explicit size, so the grid layout uses its own preferred size.
        // jScrollPane3 in the first set does the same.
        tblUF1.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane8.setViewportView(tblUF1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel25.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane3.addTab("UF", contatoPanel25);

        // GridBagLayout reads only minimum and preferred sizes, so the 400 px maximum has no
        // effect. The combo stays 300 px wide, and the same applies to cmbMoeda.
        cmbMoeda1.setMaximumSize(new Dimension(400, 20));
        cmbMoeda1.setMinimumSize(new Dimension(300, 20));
        cmbMoeda1.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The Outros grid holds Tabela Principal in row 0, the Moeda label in row 2 and the combo
        // in row 3, with row 1 empty. The check box keeps the default CENTER anchor, so it is
        // centred across its four columns while the label and combo hug the top-left corner.
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(cmbMoeda1, gridBagConstraints);

        lblMoeda1.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(lblMoeda1, gridBagConstraints);

        ckbTabelaPrincipal1.setText("Tabela Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        contatoPanel27.add(ckbTabelaPrincipal1, gridBagConstraints);

        contatoTabbedPane3.addTab("Outros", contatoPanel27);

        // contatoTabbedPane3 goes in row 6 of contatoPanel1, spanning 50 columns and 8 rows. As a
        // result, the second tab set appears inside the Padrões tab of contatoTabbedPane2, below
        // the default fields. Rows 2 to 5 of contatoPanel1 are empty.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoTabbedPane3, gridBagConstraints);

        txtToleranciaAcima.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtToleranciaAcima, gridBagConstraints);

        contatoLabel17.setText("Tolerância Acima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);

        // contatoPanel1 takes rows 0 and 1 of pnlPadroes, the Adicionar/Remover row takes row 2
        // and the analysis table takes row 3, mirroring pnlPadroes1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlPadroes.add(contatoPanel1, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));

        tblItensAnalisePreco.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane4.setViewportView(tblItensAnalisePreco);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.2;
        pnlPadroes.add(jScrollPane4, gridBagConstraints);

        btnAdicionarItensAnalisePreco.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarItensAnalisePreco.setText("Adicionar");
        btnAdicionarItensAnalisePreco.setMinimumSize(new Dimension(120, 25));
        btnAdicionarItensAnalisePreco.setPreferredSize(new Dimension(120, 25));
        contatoPanel13.add(btnAdicionarItensAnalisePreco, new GridBagConstraints());

        btnRemoverItensAnalisePreco.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItensAnalisePreco.setText("Remover");
        btnRemoverItensAnalisePreco.setMinimumSize(new Dimension(120, 25));
        btnRemoverItensAnalisePreco.setPreferredSize(new Dimension(120, 25));
        contatoPanel13.add(btnRemoverItensAnalisePreco, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPadroes.add(contatoPanel13, gridBagConstraints);

        contatoTabbedPane2.addTab("Padrões", pnlPadroes);

        // Button row of the first group tab: column 0 Alterar Preço Venda, column 1 Alterar Margem
        // Lucro, column 2 Buscar Preço Custo, column 3 btnPesquisarGrupoProdutos. Only the two
        // Alterar buttons carry vertical weight.
        contatoPanel12.setMinimumSize(new Dimension(550, 23));
        contatoPanel12.setPreferredSize(new Dimension(530, 23));

        btnBuscarUltPrecoCustoGrProd.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarUltPrecoCustoGrProd.setText("Buscar Preço Custo");
        btnBuscarUltPrecoCustoGrProd.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd.setPreferredSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(btnBuscarUltPrecoCustoGrProd, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(btnPesquisarGrupoProdutos, gridBagConstraints);

        btnAlterarMargemLucroGrProd.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarMargemLucroGrProd.setText("Alterar Margem Lucro");
        btnAlterarMargemLucroGrProd.setMinimumSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd.setPreferredSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarMargemLucroGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(btnAlterarMargemLucroGrProd, gridBagConstraints);

        btnAlterarPrecoVendaGrProd.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarPrecoVendaGrProd.setText("Alterar Preço Venda");
        btnAlterarPrecoVendaGrProd.setMinimumSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd.setPreferredSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarPrecoVendaGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(btnAlterarPrecoVendaGrProd, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(700, 292));
        jScrollPane2.setPreferredSize(new Dimension(700, 292));

        tblGrupoProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblGrupoProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel11.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);

        contatoTabbedPane2.addTab("Grupo de Produtos", contatoPanel10);

        contatoPanel6.add(btnAdicionarUF, new GridBagConstraints());

        contatoPanel6.add(btnRemoverUF, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        tblUF.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblUF);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("UF", contatoPanel5);

        cmbMoeda.setMaximumSize(new Dimension(400, 20));
        cmbMoeda.setMinimumSize(new Dimension(300, 20));
        cmbMoeda.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(cmbMoeda, gridBagConstraints);

        lblMoeda.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(lblMoeda, gridBagConstraints);

        ckbTabelaPrincipal.setText("Tabela Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        contatoPanel14.add(ckbTabelaPrincipal, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros", contatoPanel14);

        // The inner tab set spans columns 0 to 23, which covers the description (to column 18) and
        // the company (to column 23), so it runs the full width of the header.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoTabbedPane2, gridBagConstraints);

        // The internal-use check box sits in row 1, column 4, between the identifier (columns 0-3)
        // and the registration date (columns 8-11). Columns 5 to 7 of row 1 stay empty.
        chcTabelaUsoInterno.setText("Tabela de uso interno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(chcTabelaUsoInterno, gridBagConstraints);

        // Tab indices of contatoTabbedPane1 follow these four addTab calls: 0 Tabela de Preço, 1
        // Evolução Preços, 2 Atualizar Produtos individuais, 3 Preço Vs Estoque.
        contatoTabbedPane1.addTab("Tabela de Preço", contatoPanel3);

        // pnlEvolucaoPrecos2 becomes a tab directly, without a wrapping panel. pnlEvolucaoPrecos
        // and pnlEvolucaoPrecos1, by contrast, each sit in a grid-bag panel that fills both ways.
        contatoTabbedPane1.addTab("Evolução Preços", pnlEvolucaoPrecos2);

        contatoTabbedPane1.addTab("Atualizar Produtos individuais", pnlAtualizarProdutosIndividuais);

        contatoTabbedPane1.addTab("Preço Vs Estoque", pnlPrecoEstoque);

        // The outer tab set is the only child of this panel. Fill BOTH with non-zero weights makes
        // it cover the whole panel; with zero weights the grid layout would keep it at its
        // preferred size, centred.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }
}
