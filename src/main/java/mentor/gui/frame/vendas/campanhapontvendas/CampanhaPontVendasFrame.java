/*
 * Swing editing panel for a sales-points campaign record (CampanhaPontVendas). It holds header
 * data, a validity period, a debit/credit/product-exchange type, the payment condition and
 * operation nature for a new order, a total quantity, and two editable tables: one of products and
 * one of exchange grade-color items. The inherited BasePanel hooks tie it together: afterShow
 * fills the two combo boxes from services, currentObjectToScreen copies a loaded record into the
 * widgets, screenToCurrentObject builds a fresh record from the widgets into currentObject, and
 * isValidBeforeSave checks that object. Button clicks reach actionPerformed, which either adds
 * search results to the matching table or removes its selected rows. The dataAtualizacao field
 * carries the loaded record's update timestamp across each rebuild of the record.
 */
package mentor.gui.frame.vendas.campanhapontvendas;

import com.touchcomp.basementor.model.vo.CampanhaPontVendas;
import com.touchcomp.basementor.model.vo.CampanhaPontVendasItem;
import com.touchcomp.basementor.model.vo.CampanhaPontVendasItemTroca;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.vendas.campanhapontvendas.model.CampVendProdColumnModel;
import mentor.gui.frame.vendas.campanhapontvendas.model.CampVendProdTableModel;
import mentor.gui.frame.vendas.campanhapontvendas.model.CampVendProdTrocaColumnModel;
import mentor.gui.frame.vendas.campanhapontvendas.model.CampVendProdTrocaTableModel;
import mentor.gui.model.LinkClass;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Implements ActionListener itself, so one actionPerformed serves all four table buttons and tells
 * them apart by event source.
 */
public class CampanhaPontVendasFrame extends BasePanel implements ActionListener {

    /**
     * Used only in afterShow, to log failures of the two lookup services before they are rethrown
     * as FrameDependenceException.
     */
    private final static Logger logger = Logger.getLogger(CampanhaPontVendasFrame.class);
    /**
     * Holds the update timestamp of the record last shown. screenToCurrentObject builds a
     * brand-new record, so this field is the only way that value survives into it; clearScreen
     * resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run first because it creates the tables and buttons that initFields
     * configures. Swapping the two calls would hit null fields.
     */
    public CampanhaPontVendasFrame() {
        initComponents();
        initFields();
    }

    /**
     * Runs after initComponents and overrides the generic DefaultTableModel each table got there
     * with the campaign-specific table and column models. It then registers this panel as listener
     * on the add and remove buttons of both tables.
     */
    private void initFields() {
        tblItens.setModel(new CampVendProdTableModel(null));
        tblItens.setColumnModel(new CampVendProdColumnModel());
        // Marks the item table editable, so quantities can be typed into rows; isValidBeforeSave
        // later rejects any item whose quantity is missing or not positive.
        tblItens.setReadWrite();

        tblItensTroca.setModel(new CampVendProdTrocaTableModel(null));
        tblItensTroca.setColumnModel(new CampVendProdTrocaColumnModel());
        // Exchange rows need both a quantity and a unit value entered here; isValidBeforeSave
        // checks both for every row.
        tblItensTroca.setReadWrite();


        // Without these registrations the buttons would do nothing, since actionPerformed is the
        // only handler that dispatches to the add and remove methods.
        btnPesquisarItem.addActionListener(this);
        btnRemover.addActionListener(this);
        btnPesquisarItemTroca.addActionListener(this);
        btnRemoverTroca.addActionListener(this);
    }

    /**
     * Builds the whole widget tree on one GridBagLayout. A single GridBagConstraints variable is
     * reassigned for each component, so every block sets only the fields it needs and the rest
     * keep their defaults.
     */
    private void initComponents() {
        groupTipoDebCred = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarItem = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        contatoPanel3 = new ContatoPanel();
        rdbDebito = new ContatoRadioButton();
        rdbCredito = new ContatoRadioButton();
        rdbTabelaTroca = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarItemTroca = new ContatoSearchButton();
        btnRemoverTroca = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblItensTroca = new ContatoTable();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        cmbCondicaoPagamento = new ContatoComboBox();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField();

        // Vertical order of the grid rows: 0 label, 1 identifier/date/company, 2–3 description,
        // 4–5 period and table-type panels, 6–7 payment condition, 8–9 operation nature, 10–11
        // total quantity, 12 item buttons, 13 item table, 14 exchange buttons, 20 exchange table.
        // Rows 15–19 hold nothing, so the exchange table sits directly under its buttons.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 20, 4, 4);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        // A width of 13 columns lets the company field stretch across the right side of row 1
        // beside the registration date.
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 4, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtDescricao, gridBagConstraints);

        // The two date fields sit in their own titled sub-panel with labels on its row 0 and
        // fields on its row 1. The sub-panel then spans grid rows 4–5 of the main panel.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Período"));

        contatoLabel3.setText("Data inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 4, 0);
        add(contatoPanel1, gridBagConstraints);

        // The same minimum and preferred size keeps the item table from collapsing below 452×200
        // when the panel is shrunk.
        jScrollPane1.setMinimumSize(new Dimension(452, 200));
        jScrollPane1.setPreferredSize(new Dimension(452, 200));

        // initFields, called after this method, replaces both this model and the column model.
        // Only the scroll-pane wiring here has a lasting effect.
        tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblItens);

        // Both tables get fill BOTH and weighty 0.1. Any spare vertical height is therefore split
        // evenly between the item table and the exchange table, while the other rows keep their
        // preferred heights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel2.add(btnPesquisarItem, new GridBagConstraints());
        contatoPanel2.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.insets = new Insets(4, 0, 3, 0);
        add(contatoPanel2, gridBagConstraints);

        // The three radios share groupTipoDebCred. screenToCurrentObject maps them to the stored
        // debCredito code: credit 0, debit 1, exchange 4.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Tipo de Tabela"));
        contatoPanel3.setMinimumSize(new Dimension(250, 55));
        contatoPanel3.setPreferredSize(new Dimension(250, 55));

        groupTipoDebCred.add(rdbDebito);
        rdbDebito.setText("Débito");
        contatoPanel3.add(rdbDebito, new GridBagConstraints());

        groupTipoDebCred.add(rdbCredito);
        rdbCredito.setText("Crédito");
        contatoPanel3.add(rdbCredito, new GridBagConstraints());

        groupTipoDebCred.add(rdbTabelaTroca);
        rdbTabelaTroca.setText("Troca de produtos");
        contatoPanel3.add(rdbTabelaTroca, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(0, 4, 4, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoPanel4.add(btnPesquisarItemTroca, new GridBagConstraints());
        contatoPanel4.add(btnRemoverTroca, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.insets = new Insets(4, 0, 3, 0);
        add(contatoPanel4, gridBagConstraints);

        tblItensTroca.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblItensTroca);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        // The label for operation nature sits on row 8, below the payment-condition pair on rows
        // 6–7, even though its component was added first.
        contatoLabel5.setText("Natureza Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Condições Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(cmbCondicaoPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel7.setText("Quantidade Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQuantidadeTotal, gridBagConstraints);
    }

    /**
     * Copies the current record into the widgets and does nothing when currentObject is null. Rows
     * are appended to the two tables from the record's item lists, and the combos are pointed at
     * the record's payment condition and operation nature, which afterShow has loaded as choices.
     */
    @Override
    public void currentObjectToScreen() {
        CampanhaPontVendas vo = (CampanhaPontVendas) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Saved here so that the next screenToCurrentObject can put it back on the rebuilt
            // record.
            dataAtualizacao = vo.getDataAtualizacao();
            tblItens.addRows(vo.getItensCampanha(), false);
            tblItensTroca.addRows(vo.getItensCampanhaTroca(), false);
            // debCredito 0 selects Credit and 1 selects Debit; any other value falls to the
            // exchange radio. For example, a stored 4 selects Exchange, and so would a 2. Saving
            // afterwards writes 4, because that is the only code the exchange branch in
            // screenToCurrentObject produces.
            if (vo.getDebCredito().shortValue() == (short) 0) {
                rdbCredito.setSelected(true);
            } else if (vo.getDebCredito().shortValue() == (short) 1) {
                rdbDebito.setSelected(true);
            } else {
                rdbTabelaTroca.setSelected(true);
            }
            // Works only if the records match an item in the combo models that afterShow installs.
            cmbCondicaoPagamento.setSelectedItem(vo.getCondPagamentoNovoPedido());
            cmbNaturezaOperacao.setSelectedItem(vo.getNatOperacaoNovoPedido());
            txtQuantidadeTotal.setDouble(vo.getQuantidadeTotal());
        }
    }

    /**
     * Builds a new CampanhaPontVendas from the widgets instead of editing the loaded one. It then
     * replaces currentObject with it, so every field the panel does not show is absent from the
     * saved record except dataAtualizacao, which is copied back explicitly.
     */
    @Override
    public void screenToCurrentObject() {
        CampanhaPontVendas vo = new CampanhaPontVendas();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        // The item-list helpers also set each row's back-reference to this new record. Without
        // that, the items would still point at the previously loaded record object or at none.
        vo.setItensCampanha(getItensCampanha(vo));
        vo.setItensCampanhaTroca(getItensCampanhaTroca(vo));
        // When no radio is selected, the final else still applies, so the record is saved with
        // code 4 and treated as an exchange table by isValidBeforeSave.
        if (rdbCredito.isSelected()) {
            vo.setDebCredito((short) 0);
        } else if (rdbDebito.isSelected()) {
            vo.setDebCredito((short) 1);
        } else {
            vo.setDebCredito((short) 4);
        }
        // The casts hold because afterShow fills these combos with lists from the
        // payment-condition and operation-nature lookups.
        vo.setCondPagamentoNovoPedido((CondicoesPagamento) cmbCondicaoPagamento.getSelectedItem());
        vo.setNatOperacaoNovoPedido((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setQuantidadeTotal(txtQuantidadeTotal.getDouble());
        currentObject = vo;
    }

    /**
     * Supplies the campaign DAO that the inherited BasePanel operations use for this record type.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCampanhaPontVendas();
    }

    /**
     * Puts the cursor in the description, the first field that isValidBeforeSave requires.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Walks the item table's row objects, links each to the given record, then returns the table's
     * row list. Every row must be a CampanhaPontVendasItem, or the cast throws ClassCastException.
     */
    private List<CampanhaPontVendasItem> getItensCampanha(CampanhaPontVendas vo) {
        for (Object o : tblItens.getObjects()) {
            ((CampanhaPontVendasItem) o).setCampanhaPontVendas(vo);
        }
        return tblItens.getObjects();
    }

    /**
     * Widget fields created in initComponents. Only those read or written outside the layout code
     * (tables, buttons, text fields, combos, radios) carry data; the labels, panels and scroll
     * panes are layout only.
     */
    private ContatoSearchButton btnPesquisarItem;
    private ContatoSearchButton btnPesquisarItemTroca;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemoverTroca;
    private ContatoComboBox cmbCondicaoPagamento;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoButtonGroup groupTipoDebCred;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoRadioButton rdbCredito;
    private ContatoRadioButton rdbDebito;
    private ContatoRadioButton rdbTabelaTroca;
    private ContatoTable tblItens;
    private ContatoTable tblItensTroca;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtQuantidadeTotal;

    /**
     * Validates currentObject, not the widgets, so it sees the values the last
     * screenToCurrentObject copied. Checks run in order and stop at the first failure, which shows
     * an error, moves focus where a field applies, and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        CampanhaPontVendas vo = (CampanhaPontVendas) currentObject;

        // Description, start date and end date must each pass validateRequired.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        // At least one product row is required. An empty or null list stops the save with the
        // items message before any per-row check.
        retValue = ((vo.getItensCampanha() != null) && (vo.getItensCampanha().size() > 0));
        if (!retValue) {
            DialogsHelper.showError("Informe os itens .");
            return false;
        } else {
            for (CampanhaPontVendasItem it : vo.getItensCampanha()) {
                // A quantity must be non-null and strictly positive. For example, 0.0 or null
                // fails and the message names the product of that row.
                retValue = ((it.getQuantidade() != null) && (it.getQuantidade() > 0));
                if (!retValue) {
                    DialogsHelper.showError("Informe a quantidade para o item " + it.getProduto().getNome());
                    return false;
                }
            }
        }

        // An empty exchange table passes, since the loop then runs zero times. For each row, the
        // quantity is checked before the unit value, and both must be non-null and above zero.
        for (CampanhaPontVendasItemTroca it : vo.getItensCampanhaTroca()) {
            retValue = ((it.getQuantidade() != null) && (it.getQuantidade() > 0));
            if (!retValue) {
                DialogsHelper.showError("Informe a quantidade para o item " + it.getGradeCor().getProdutoGrade().getProduto());
                return false;
            }
            retValue = ((it.getVlrUnitario() != null) && (it.getVlrUnitario() > 0));
            if (!retValue) {
                DialogsHelper.showError("Informe o valor unitario para o item troca" + it.getGradeCor().getProdutoGrade().getProduto());
                return false;
            }
        }

        // Payment condition and operation nature are demanded only for exchange tables (code 4).
        // For credit or debit tables, empty combos are accepted.
        if (vo.getDebCredito().shortValue() == (short) 4) {
            retValue = TextValidation.validateRequired(vo.getCondPagamentoNovoPedido());
            if (!retValue) {
                DialogsHelper.showError("Campo condições de pagamento é obrigatório.");
                cmbCondicaoPagamento.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getNatOperacaoNovoPedido());
            if (!retValue) {
                DialogsHelper.showError("Campo natureza operação é obrigatório.");
                cmbNaturezaOperacao.requestFocus();
                return false;
            }
        }
        // Reaching this line means every check passed, so retValue holds true from the last
        // successful check.
        return retValue;
    }

    /**
     * Compares the event source with each button and ignores events from any other source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarItem)) {
            adicionarItens();
        } else if (e.getSource().equals(btnRemover)) {
            removerItens();
        } else if (e.getSource().equals(btnPesquisarItemTroca)) {
            adicionarItensTroca();
        } else if (e.getSource().equals(btnRemoverTroca)) {
            removerItensTroca();
        }
    }

    /**
     * Removal works on the rows selected in the item table's own model. Nothing here updates the
     * record until the next screenToCurrentObject rebuilds it from the table.
     */
    private void removerItens() {
        tblItens.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerItensTroca() {
        tblItensTroca.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens the product search through finderLista and adds one new row per selected product not
     * already in the table. For example, with product A in the table and A and B selected, only a
     * row for B is added.
     */
    private void adicionarItens() {
        List prod = finderLista(DAOFactory.getInstance().getDAOProduto());
        for (Object o : prod) {
            boolean achou = false;
            // Duplicates are detected by equals between the selected object and each row's
            // product, and the inner loop stops at the first match.
            for (Object ob : tblItens.getObjects()) {
                CampanhaPontVendasItem it = (CampanhaPontVendasItem) ob;
                if (o.equals(it.getProduto())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                // New rows carry only the product. The quantity is left for the user to type, and
                // isValidBeforeSave rejects it while it is empty.
                CampanhaPontVendasItem it = new CampanhaPontVendasItem();
                it.setProduto((Produto) o);
                tblItens.addRow(it);
            }
        }
    }

    /**
     * Same flow as adicionarItens, but it searches grade-color records and compares them with each
     * exchange row's GradeCor.
     */
    private void adicionarItensTroca() {
        List prod = finderLista(DAOFactory.getInstance().getDAOGradeCor());
        for (Object o : prod) {
            boolean achou = false;
            for (Object ob : tblItensTroca.getObjects()) {
                CampanhaPontVendasItemTroca it = (CampanhaPontVendasItemTroca) ob;
                if (o.equals(it.getGradeCor())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                CampanhaPontVendasItemTroca it = new CampanhaPontVendasItemTroca();
                it.setGradeCor((GradeCor) o);
                tblItensTroca.addRow(it);
            }
        }
    }

    /**
     * Resets the carried timestamp after the inherited clearing. A record entered next would
     * otherwise inherit the update timestamp of the one shown before.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Same as getItensCampanha, for the exchange table. Each row is linked to the given record
     * before the table's list is returned.
     */
    private List<CampanhaPontVendasItemTroca> getItensCampanhaTroca(CampanhaPontVendas vo) {
        for (Object o : tblItensTroca.getObjects()) {
            ((CampanhaPontVendasItemTroca) o).setCampanhaPontVendas(vo);
        }
        return tblItensTroca.getObjects();
    }

    /**
     * Loads the choices for both combo boxes every time the panel is shown, operation natures
     * first, then payment conditions. A lookup failure or an empty result aborts with
     * FrameDependenceException, so the panel cannot be used without both lists. When both are
     * empty, only the operation-nature message appears, because that check runs first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        List lista;
        try {
            // Only active outbound operation natures are offered, so a record loaded with another
            // nature cannot be matched in the combo.
            lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        if ((lista != null) && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbNaturezaOperacao.setModel(model);
        } else {
            // The LinkClass points the message at NaturezaOperacaoFrame, giving the user a way to
            // open the registration screen that is missing data.
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro cadastre as naturezas de operação para saída."));
        }

        // The payment-condition service is called by operation name with an empty request context,
        // and its result is cast to a List.
        try {
            lista = (List) CoreServiceFactory.getServiceCondicoesPagamento().execute(
                    new CoreRequestContext(), "findCondicoesPagamentoSaida");
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar Condições de Pagamento!" + e.getMessage());
        }
        // Each call replaces the combo's model with a new DefaultComboBoxModel built from the
        // fresh list.
        if ((lista != null) && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbCondicaoPagamento.setModel(model);
        } else {
            // As with natures, an empty list blocks the panel and links to
            // CondicoesPagamentoFrame.
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro cadastre as condições de pagamento"));
        }

    }
}
