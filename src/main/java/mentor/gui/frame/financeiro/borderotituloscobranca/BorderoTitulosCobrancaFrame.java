/*
 * Swing screen for creating, editing and deleting a bordero that moves receivable titles from an
 * origin CarteiraCobranca to a destination one, built around a table of ItemBorderoCobranca rows.
 * Titles reach the table in two ways: a service query built from the filter panel, or a manual
 * finder whose picks are screened by verificarTitulos. Both paths then go through
 * verificarBaixaTitulo, which keeps only titles whose settled sum is below their value.
 * screenToCurrentObject builds a fresh BorderoTitulos from the fields and, unless the boleto
 * option is chosen, moves every listed title to the destination carteira; confirmAction sends it
 * to the service together with titulosRemovidos. While the table holds rows the carteira and date
 * filters stay locked, and edit or delete is refused when verificarMovimentosBorderoTitulos finds
 * the bordero already in use downstream.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.RemessaCnabCobranca;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame;
import mentor.gui.frame.financeiro.borderotituloscobranca.model.BorderoTitulosCobrancaColunmModel;
import mentor.gui.frame.financeiro.borderotituloscobranca.model.BorderoTitulosCobrancaTableModel;
import mentor.gui.frame.financeiro.borderotituloscobranca.relatorio.ListagemBorderoTitulosCobrancaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class BorderoTitulosCobrancaFrame extends BasePanel implements ActionListener, FocusListener, EntityChangedListener, LinkedClass, OptionMenuClass {

    private Logger logger = Logger.getLogger(BorderoTitulosCobrancaFrame.class);

    /**
     * Holds the update timestamp of the loaded bordero so screenToCurrentObject can copy it onto
     * the new BorderoTitulos it builds; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Titles taken out of the table whose carteira was reset to the origin by atualizarTitulo;
     * confirmAction sends the list with the bordero, and only clearScreen replaces it with an
     * empty list, so it keeps growing across removals until then.
     */
    private List<Titulo> titulosRemovidos = new ArrayList<Titulo>();

    private ContatoButton btnAdicionarTitulos;
    private ContatoButton btnCarregarTitulos;
    private ContatoButton btnRemoverMarcados;
    private ContatoCheckBox chkTitulosSemBordero;
    private ContatoButtonGroup groupTipoPesquisa;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataBordero;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlBotoes;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaDestino;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaOrigem;
    private ContatoPanel pnlFiltro;
    private ContatoRadioButton rdbCarteiraBoleto;
    private ContatoRadioButton rdbCarteiraDestinoTitulo;
    private ContatoRadioButton rdbCarteiraTitulo;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataBordero;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first because initEvents and initTable work on the components it
     * creates; initTable then replaces the placeholder table model set during layout.
     */
    public BorderoTitulosCobrancaFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * Both search panels share the CarteiraCobranca DAO and report selections to
     * objectFindChanged, while the three buttons route through actionPerformed and the bordero
     * date through focusLost.
     */
    private void initEvents() {
        pnlCarteiraCobrancaOrigem.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobrancaOrigem.getLblCustom().setText("Carteira Financeira de Origem");
        pnlCarteiraCobrancaDestino.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlCarteiraCobrancaDestino.getLblCustom().setText("Carteira Financeira de Destino");
        btnCarregarTitulos.addActionListener(this);
        btnAdicionarTitulos.addActionListener(this);
        btnRemoverMarcados.addActionListener(this);
        txtDataBordero.addFocusListener(this);
        pnlCarteiraCobrancaOrigem.addEntityChangedListener(this);
        pnlCarteiraCobrancaDestino.addEntityChangedListener(this);
        // Preselecting this radio makes getTipoPesquisa return 0 until the user picks another
        // option.
        rdbCarteiraTitulo.setSelected(true);
    }

    /**
     * Installs the real item model and column model over the placeholder that initComponents gave
     * the table; the model starts with an empty list.
     */
    private void initTable() {
        tblTitulos.setModel(new BorderoTitulosCobrancaTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new BorderoTitulosCobrancaColunmModel());
        tblTitulos.setReadWrite();
        tblTitulos.setDontController();
    }

    /**
     * Only focusLost does anything; gaining focus needs no check.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Selections from the search panels are handled in objectFindChanged; this callback is left
     * empty.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Lays the screen out on a GridBagLayout: rows 0 and 1 hold identifier, registration date and
     * company, rows 2 and 3 the bordero date, row 4 the origin carteira, row 5 the destination,
     * row 6 the filter panel, row 7 the buttons and row 8 onward the table, which alone stretches
     * with the window.
     */
    private void initComponents() {

        groupTipoPesquisa = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDataBordero = new ContatoLabel();
        txtDataBordero = new ContatoDateTextField();
        pnlFiltro = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataEmissaoFinal = new ContatoDateTextField();
        btnCarregarTitulos = new ContatoButton();
        rdbCarteiraTitulo = new ContatoRadioButton();
        rdbCarteiraDestinoTitulo = new ContatoRadioButton();
        chkTitulosSemBordero = new ContatoCheckBox();
        rdbCarteiraBoleto = new ContatoRadioButton();
        jScrollPane1 = new JScrollPane();
        // createTable returns a ContatoTable with a custom renderer that highlights out-of-period
        // rows, so the table cannot be a plain ContatoTable.
        tblTitulos = tblTitulos = createTable();
        pnlCarteiraCobrancaDestino = new SearchCarteiraCobrancaFrame();
        pnlCarteiraCobrancaOrigem = new SearchCarteiraCobrancaFrame();
        pnlBotoes = new ContatoPanel();
        btnAdicionarTitulos = new ContatoButton();
        btnRemoverMarcados = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblDataBordero.setText("Data do Borderô");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblDataBordero, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataBordero, gridBagConstraints);

        // The filter panel groups the emission date range, the three search-type radios, the
        // without-bordero checkbox and the load button.
        pnlFiltro.setBorder(javax.swing.BorderFactory.createTitledBorder("Filtro"));
        pnlFiltro.setMinimumSize(new java.awt.Dimension(900, 70));
        pnlFiltro.setPreferredSize(new java.awt.Dimension(900, 70));

        lblDataEmissaoInicial.setText("Data de Emissão Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(9, 5, 0, 0);
        pnlFiltro.add(lblDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltro.add(txtDataEmissaoInicial, gridBagConstraints);

        lblDataEmissaoFinal.setText("Data de Emissão Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(9, 5, 0, 0);
        pnlFiltro.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltro.add(txtDataEmissaoFinal, gridBagConstraints);

        btnCarregarTitulos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarTitulos.setText("Carregar Títulos");
        btnCarregarTitulos.setMinimumSize(new java.awt.Dimension(131, 20));
        btnCarregarTitulos.setPreferredSize(new java.awt.Dimension(131, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        pnlFiltro.add(btnCarregarTitulos, gridBagConstraints);

        // All three radios join groupTipoPesquisa, so exactly one of them can be selected at a
        // time, and getTipoPesquisa reads that choice.
        groupTipoPesquisa.add(rdbCarteiraTitulo);
        rdbCarteiraTitulo.setText("Carteira Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFiltro.add(rdbCarteiraTitulo, gridBagConstraints);

        groupTipoPesquisa.add(rdbCarteiraDestinoTitulo);
        rdbCarteiraDestinoTitulo.setText("Carteira Destino Titulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFiltro.add(rdbCarteiraDestinoTitulo, gridBagConstraints);

        chkTitulosSemBordero.setText("Filtrar Títulos sem Borderô");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFiltro.add(chkTitulosSemBordero, gridBagConstraints);

        // With this option selected, screenToCurrentObject leaves each title's carteira untouched,
        // and verificarTitulos checks the title's active boleto carteira instead of the title's
        // own carteira.
        groupTipoPesquisa.add(rdbCarteiraBoleto);
        rdbCarteiraBoleto.setText("Carteira Boleto (esta opção não altera a carteira do título)");
        rdbCarteiraBoleto.setToolTipText("Carteira Boleto (esta opção não altera a carteira do título, utilizar quando o título possui boleto em um banco, porem o título esteja em carteira de cartório/serasa)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFiltro.add(rdbCarteiraBoleto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlFiltro, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(900, 23));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(900, 23));

        // Placeholder model only; initTable swaps it for BorderoTitulosCobrancaTableModel right
        // after the constructor's call to initComponents.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        // The destination panel sits in row 5, directly under the origin panel in row 4.
        add(pnlCarteiraCobrancaDestino, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlCarteiraCobrancaOrigem, gridBagConstraints);

        btnAdicionarTitulos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarTitulos.setText("Adicionar Títulos Manual");
        btnAdicionarTitulos.setMinimumSize(new java.awt.Dimension(180, 20));
        btnAdicionarTitulos.setPreferredSize(new java.awt.Dimension(180, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBotoes.add(btnAdicionarTitulos, gridBagConstraints);

        btnRemoverMarcados.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverMarcados.setText("Remover");
        btnRemoverMarcados.setMinimumSize(new java.awt.Dimension(180, 20));
        btnRemoverMarcados.setPreferredSize(new java.awt.Dimension(180, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBotoes.add(btnRemoverMarcados, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The button bar spans the width in row 7, between the filter panel and the table.
        add(pnlBotoes, gridBagConstraints);
    }

    /**
     * Copies a loaded BorderoTitulos onto the fields; a null current object leaves the screen as
     * it was.
     */
    @Override
    public void currentObjectToScreen() {
        BorderoTitulos vo = (BorderoTitulos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataBordero.setDate(vo.getDataBordero());
            // Both carteira panels are filled through setAndShowCurrentObject, so later
            // getCurrentObject calls on them return these carteiras.
            pnlCarteiraCobrancaOrigem.setAndShowCurrentObject(vo.getCarteiraOrigem());
            pnlCarteiraCobrancaDestino.setAndShowCurrentObject(vo.getCarteiraCobranca());
            // The table is cleared first so rows from the previously shown bordero do not stay
            // next to this bordero's items.
            tblTitulos.clear();
            tblTitulos.addRows(vo.getItemBorderoCobranca(), false);
        }
    }

    /**
     * Always builds a new BorderoTitulos rather than editing the loaded one; identifier and
     * dataAtualizacao are copied from the screen so the service can tell an update from an insert.
     */
    @Override
    public void screenToCurrentObject() {
        BorderoTitulos vo = new BorderoTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataBordero(txtDataBordero.getDate());
        vo.setCarteiraOrigem((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());
        List<ItemBorderoCobranca> listItensBordero = new ArrayList<ItemBorderoCobranca>();
        // The items are the very objects held by the table, so the carteira change below also
        // affects the rows on screen.
        for (Object o : tblTitulos.getObjects()) {
            ItemBorderoCobranca item = (ItemBorderoCobranca) o;
            // Unless the boleto option is chosen, each title is moved to the destination carteira
            // here. Titles removed earlier are not in the table and travel separately in
            // titulosRemovidos.
            if (!rdbCarteiraBoleto.isSelected()) {
                item.getTitulo().setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());
            }
            // Each item is linked back to the new bordero before it is added to the list.
            item.setBorderoCobranca(vo);
            listItensBordero.add(item);
        }
        vo.setItemBorderoCobranca(listItensBordero);
        currentObject = vo;
    }

    /**
     * Sends the bordero built by screenToCurrentObject and the removed titles to the service
     * operation salvarBorderoRecebimento, and replaces currentObject with whatever that call
     * returns.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        BorderoTitulos bordero = (BorderoTitulos) currentObject;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("borderoTitulos", bordero);
        request.setAttribute("titulosRemovidos", this.titulosRemovidos);
        currentObject = ServiceFactory.getBorderoTitulosService().execute(request, "salvarBorderoRecebimento");
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBorderoTitulos();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the origin carteira, the first field the load and add actions require.
        pnlCarteiraCobrancaOrigem.requestFocus();
    }

    /**
     * Besides the base clearing, resets the fields this screen keeps on its own: the timestamp,
     * the table rows and the removed-titles list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        tblTitulos.clear();
        // A new list rather than clear(), so a list already handed to an earlier save request is
        // not emptied.
        titulosRemovidos = new ArrayList<Titulo>();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, focusing the offending field:
     * bordero date, then destination carteira, then at least one item. An empty table only shows
     * the error, since there is no field to focus.
     */
    @Override
    public boolean isValidBeforeSave() {
        BorderoTitulos vo = (BorderoTitulos) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataBordero());
        if (retValue == false) {
            DialogsHelper.showError("Data do Borderô é obrigatório!");
            txtDataBordero.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (retValue == false) {
            DialogsHelper.showError("Carteira de Cobrança de Destino é obrigatório!");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;
        }
        retValue = vo.getItemBorderoCobranca() != null && vo.getItemBorderoCobranca().size() > 0;
        if (retValue == false) {
            DialogsHelper.showError("Informe pelo menos um Título na tabela!");
            return false;
        }

        return retValue;
    }

    /**
     * Copying a bordero is refused, so the base clone flow always ends with this exception.
     */
    @Override
    public void cloneObject() throws Exception {
        throw new Exception("Operação não permitida!");
    }

    /**
     * Dispatches by source: load validates carteiras and dates, manual add validates only
     * carteiras, and remove asks for confirmation.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregarTitulos)) {
            validarFiltrosTitulosPesquisa();
        } else if (e.getSource().equals(btnAdicionarTitulos)) {
            validarFiltrosTitulosAdicionar();
        } else if (e.getSource().equals(btnRemoverMarcados)) {
            removerMarcados();
        }
    }

    /**
     * Rechecks the bordero date against the destination carteira's contract date whenever the date
     * field loses focus.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataBordero)) {
            verificarData();
        }
    }

    /**
     * Both search panels report here; the origin is only checked for being inactive, the
     * destination is also checked against the bordero date.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCarteiraCobrancaOrigem)) {
            validarCarteiraCobrancaOrigem();
        } else if (source.equals(pnlCarteiraCobrancaDestino)) {
            validarCarteiraCobrancaDestino();
        }
    }

    /**
     * A new bordero starts with today as the bordero date and as both ends of the emission filter.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataBordero.setDate(new Date());
        txtDataEmissaoInicial.setDate(new Date());
        txtDataEmissaoFinal.setDate(new Date());
        // With the table empty after super.newAction, this call re-enables the carteira panels and
        // date filters.
        bloquearCamposFiltros();
        // Undoes the read-only state that editAction puts on both carteira panels.
        pnlCarteiraCobrancaDestino.setReadWrite();
        pnlCarteiraCobrancaDestino.manageStateComponents();
        pnlCarteiraCobrancaOrigem.setReadWrite();
        pnlCarteiraCobrancaOrigem.manageStateComponents();
    }

    /**
     * Clears the origin panel when the chosen carteira is inactive, so an inactive origin cannot
     * stay selected.
     */
    private void validarCarteiraCobrancaOrigem() {
        if (verificarCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject())) {
            pnlCarteiraCobrancaOrigem.clear();
        }
    }

    /**
     * The date check only runs for an active destination, since an inactive one is cleared first
     * and verificarData would then find no carteira.
     */
    private void validarCarteiraCobrancaDestino() {
        if (verificarCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject())) {
            pnlCarteiraCobrancaDestino.clear();
        } else {
            verificarData();
        }
    }

    /**
     * Returns true, meaning reject, only when ativo is set and differs from 1. A null carteira or
     * a null ativo passes. For example, ativo 0 shows the error and returns true; ativo 1 returns
     * false.
     */
    private boolean verificarCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        if (carteiraCobranca != null && carteiraCobranca.getAtivo() != null
                && carteiraCobranca.getAtivo() != 1) {
            DialogsHelper.showError("Carteira de Cobrança inativa!");
            return true;
        }
        return false;
    }

    /**
     * Clears the bordero date and refocuses it when it falls after the destination carteira's
     * contract due date; for example, a bordero date one day past that due date is cleared, while
     * a date equal to it is kept. Nothing happens if the carteira, the date or the due date is
     * missing.
     */
    private void verificarData() {
        CarteiraCobranca carteiraCobranca = (CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject();
        if (carteiraCobranca != null && txtDataBordero.getDate() != null
                && carteiraCobranca.getDataCadastroVencContrato() != null) {
            if (txtDataBordero.getDate().after(carteiraCobranca.getDataCadastroVencContrato())) {
                txtDataBordero.clear();
                DialogsHelper.showInfo("Data do Borderô Incorreta!\n"
                        + " A Data do Borderô não pode ser Maior que a data de Vencimento do Contrato da Carteira de Cobrança!");
                txtDataBordero.requestFocus();
            }
        }
    }

    /**
     * Loading needs both carteiras and, unless only titles without bordero are wanted, a valid
     * emission range.
     */
    private void validarFiltrosTitulosPesquisa() {
        if (validarCarteiraCobranca() && validarDatas()) {
            buscarTitulos();
        }
    }

    /**
     * Manual add skips the date check because the finder picks titles directly; verificarTitulos
     * then screens them.
     */
    private void validarFiltrosTitulosAdicionar() {
        if (validarCarteiraCobranca()) {
            adicionarTitulos();
        }
    }

    /**
     * Origin is checked before destination, so with both empty only the origin message shows.
     */
    private boolean validarCarteiraCobranca() {
        if (pnlCarteiraCobrancaOrigem.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe a Carteira de Cobrança de Origem do Filtro!");
            pnlCarteiraCobrancaOrigem.requestFocus();
            return false;
        }
        if (pnlCarteiraCobrancaDestino.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe a Carteira de Cobrança de Destino do Filtro!");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The without-bordero checkbox turns off every date rule, even though pesquisarTitulos still
     * sends whatever dates are filled in.
     */
    private boolean validarDatas() {
        if (chkTitulosSemBordero.isSelected()) {
            return true;
        }
        if (txtDataEmissaoInicial.getDate() == null) {
            DialogsHelper.showInfo("Primeiro informe a Data Inicial do Filtro!");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }
        if (txtDataEmissaoFinal.getDate() == null) {
            DialogsHelper.showInfo("Primeiro informe a Data Final do Filtro!");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        // Equal dates pass, since before() is false for the same instant; only a final date
        // earlier than the initial one is refused.
        if (txtDataEmissaoFinal.getDate().before(txtDataEmissaoInicial.getDate())) {
            DialogsHelper.showInfo("Data de Emissão Final do Filtro deve ser maior ou igual a Data de Emissão Inicial!");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Runs the query inside an ExecuteWithWait handed to ThreadExecuteWithWait, so the wait
     * handling wraps the service calls. Service errors are logged and reported, and the table is
     * left empty.
     */
    private void buscarTitulos() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // Loading replaces the table contents, unlike manual add, which appends to
                    // existing rows.
                    tblTitulos.clear();
                    List<Titulo> listTitulo = pesquisarTitulos();
                    validarTitulos(listTitulo);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Títulos!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Builds the request for the service operation findTitulosToBordero from the filter panel and
     * returns its result cast to a list of titles.
     */
    private List<Titulo> pesquisarTitulos() throws ExceptionService {
        short tipoPesquisa = getTipoPesquisa();
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", txtDataEmissaoInicial.getDate());
        request.setAttribute("dataFinal", txtDataEmissaoFinal.getDate());
        // pagRec 1 and provisao 1 are the same values verificarTitulos demands of manually chosen
        // titles (pagRec not 0, provisao equal to 1).
        request.setAttribute("pagRec", (short) 1);
        request.setAttribute("provisao", (short) 1);
        // Only the origin carteira is sent; the destination plays no part in the search.
        request.setAttribute("cart", pnlCarteiraCobrancaOrigem.getCurrentObject());
        // 0, 1 or 2 according to the selected radio, as computed by getTipoPesquisa.
        request.setAttribute("tipoPesquisa", tipoPesquisa);
        request.setAttribute("titulosSemBordero", chkTitulosSemBordero.isSelected());
        return (List<Titulo>) ServiceFactory.getBorderoTitulosService().execute(request, "findTitulosToBordero");
    }

    /**
     * Shared last step of both load and manual add; it forwards to verificarBaixaTitulo.
     */
    private void validarTitulos(List<Titulo> listTitulo) throws ExceptionService {
        verificarBaixaTitulo(listTitulo);
    }

    /**
     * Turns titles into table items, keeping a title when the service returns no settled sum or a
     * sum below its value. For example, value 100 with 40 settled is kept, while 100 settled or
     * more is dropped.
     */
    private void verificarBaixaTitulo(List<Titulo> listTitulo) throws ExceptionService {
        List<ItemBorderoCobranca> itens = new ArrayList<ItemBorderoCobranca>();
        for (Titulo t : listTitulo) {
            // One service call to sumVrBaixaByTitulo per title, so a large result list means as
            // many round trips.
            Double valorBaixa = (Double) ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("titulo", t), "sumVrBaixaByTitulo");
            // Only titles not yet fully settled are added
            if (valorBaixa == null || (t.getValor() > valorBaixa)) {
                ItemBorderoCobranca item = new ItemBorderoCobranca();
                item.setTitulo(t);
                itens.add(item);
            }
        }
        // Items start without a bordero; screenToCurrentObject links them when the screen is
        // saved.
        preencherTabelaTitulo(itens);
    }

    /**
     * After rows are added the filters are relocked, so the carteiras used for the search cannot
     * change under loaded titles.
     */
    private void preencherTabelaTitulo(List<ItemBorderoCobranca> itens) {
        tblTitulos.addRows(itens, true);
        bloquearCamposFiltros();
    }

    /**
     * The finder dialog opens while the anonymous object is being built, before
     * ThreadExecuteWithWait.execute, so selection happens first and only filtering and settlement
     * checks run under the wait handling.
     */
    private void adicionarTitulos() {
        ExecuteWithWait e = new ExecuteWithWait() {
            List<Titulo> listTitulos = (List<Titulo>) FinderFrame.find(DAOFactory.getInstance().getTituloDAO());
            @Override
            public void execute() {
                try {
                    // Titles that fail the screening are dropped before the settlement check.
                    listTitulos = verificarTitulos(listTitulos);
                    validarTitulos(listTitulos);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Títulos!");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Keeps a finder-picked title only if it passes every rule in turn: pagRec not 0, not already
     * in the table, provisao equal to 1, a carteira present, and a carteira match. Any rejection
     * sets the flag and skips the title, and a single message is shown at the end however many
     * titles failed.
     */
    private List<Titulo> verificarTitulos(List<Titulo> listTitulos) {
        List result = new ArrayList<Titulo>();
        boolean algumRejeitado = false;
        for (Titulo t : listTitulos) {
            // pagRec 0 is rejected; the automatic search asks only for pagRec 1.
            if (t.getPagRec() == 0) {
                algumRejeitado = true;
                continue;
            }
            // Comparison uses Titulo.equals against every table row, so each check scans the whole
            // table.
            if (existeTituloTabela(t)) {
                algumRejeitado = true;
                continue;
            }
            if (t.getProvisao() != 1) {
                algumRejeitado = true;
                continue;
            }
            // This null check must come before the carteira comparison below, which calls equals
            // on the title's carteira.
            if (t.getCarteiraCobranca() == null) {
                algumRejeitado = true;
                continue;
            }
            // In the two title-carteira modes, the title must sit in the origin carteira; for
            // example, a title in the destination carteira is rejected here.
            if (!rdbCarteiraBoleto.isSelected() && !t.getCarteiraCobranca().equals((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject())) {
                algumRejeitado = true;
                continue;
            }
            // In boleto mode the title's own carteira is not compared; its active boleto must
            // belong to the origin carteira instead.
            if (rdbCarteiraBoleto.isSelected() && !isValidCarteiraBoleto(t)) {
                algumRejeitado = true;
                continue;
            }
            result.add(t);
        }
        // A single generic message covers every rejection reason, so the user is not told which
        // rule failed for which title.
        if (algumRejeitado) {
            DialogsHelper.showInfo("Alguns títulos não puderam ser adicionados:\n*Pois já existem na tabela;\n*São de pagamento;\n*Estão sem Carteira de Cobrança;\n*A carteira de cobrança é diferente da carteira selecionada;\n*São títulos provisionados.");
        }
        return result;
    }

    /**
     * Linear scan over the table's items comparing titles with equals; returns false for an empty
     * table.
     */
    private boolean existeTituloTabela(Titulo titulo) {
        for (Object o : tblTitulos.getObjects()) {
            ItemBorderoCobranca item = (ItemBorderoCobranca) o;
            if (item.getTitulo().equals(titulo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only after OK are the selected rows removed; titles whose carteira differs from the origin
     * are reset to the origin and kept in titulosRemovidos so the save can persist them.
     */
    private void removerMarcados() {
        int op = DialogsHelper.showQuestion("Ao serem excluídos, os títulos voltarão para a Carteira de Origem, continuar?");
        if (op == JOptionPane.OK_OPTION) {
            try {
                CarteiraCobranca carteiraOrigem = (CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject();
                for (Object o : tblTitulos.getSelectedObjects()) {
                    ItemBorderoCobranca item = (ItemBorderoCobranca) o;
                    // A title already in the origin carteira needs no reset and is not recorded,
                    // so it only disappears from the table.
                    if (!carteiraOrigem.equals(item.getTitulo().getCarteiraCobranca())) {
                        atualizarTitulo(item.getTitulo());
                    }
                }
                // Rows are deleted after the loop, so getSelectedObjects still returned every
                // selected row while the loop ran.
                tblTitulos.deleteSelectedRowsFromStandardTableModel();
                // If the table becomes empty, the carteira and date filters are unlocked again.
                bloquearCamposFiltros();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar os Títulos.");
            }
        }
    }

    /**
     * Moves the title back to the origin carteira in memory and records it; nothing is persisted
     * until confirmAction.
     */
    private void atualizarTitulo(Titulo titulo) throws ExceptionService {
        titulo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());
        titulosRemovidos.add(titulo);
    }

    /**
     * Locks the origin and destination carteiras and both emission dates while the table has rows
     * and unlocks them when it is empty. The radios and the without-bordero checkbox are not
     * affected.
     */
    private void bloquearCamposFiltros() {
        if (tblTitulos.getObjects().isEmpty()) {
            pnlCarteiraCobrancaOrigem.setEnabled(true);
            pnlCarteiraCobrancaDestino.setEnabled(true);
            txtDataEmissaoInicial.setEnabled(true);
            txtDataEmissaoFinal.setEnabled(true);
        } else {
            pnlCarteiraCobrancaOrigem.setEnabled(false);
            pnlCarteiraCobrancaDestino.setEnabled(false);
            txtDataEmissaoInicial.setEnabled(false);
            txtDataEmissaoFinal.setEnabled(false);
        }
    }

    /**
     * Editing is refused through the ExceptionService thrown by verificarMovimentosBorderoTitulos;
     * when allowed, both carteira panels become read-only, so only dates and titles can change.
     */
    @Override
    public void editAction() throws ExceptionService {
        BorderoTitulos vo = (BorderoTitulos) currentObject;
        verificarMovimentosBorderoTitulos(vo);
        DialogsHelper.showInfo("Altere sob sua responsabilidade!");
        pnlCarteiraCobrancaDestino.setReadOnly();
        pnlCarteiraCobrancaDestino.manageStateComponents();
        pnlCarteiraCobrancaOrigem.setReadOnly();
        pnlCarteiraCobrancaOrigem.manageStateComponents();
    }

    /**
     * Shared guard for edit and delete. It throws on the first failing check in this order: no
     * origin carteira, a CNAB remittance using the bordero, a bank movement pointing to it, or one
     * of its titles in a bordero with a higher identifier.
     */
    private void verificarMovimentosBorderoTitulos(BorderoTitulos borderoTitulos) throws ExceptionService {
        if (borderoTitulos.getCarteiraOrigem() == null) {
            throw new ExceptionService("Este borderô não pode ser editado, pois a Carteira de origem não foi informada!");
        }
        if (existeCnabBordero(borderoTitulos)) {
            throw new ExceptionService("Operação não permitida. Já existe uma Geração Arquivo CNAB com este Borderô!");
        }
        if (existeMovimentoFinanceiroBordero(borderoTitulos)) {
            throw new ExceptionService("Operação não permitida, pois este Borderô de Títulos foi feito um Movimento Financeiro a partir deste Borderô!");
        }
        if (existeTituloNoBordero(borderoTitulos)) {
            throw new ExceptionService("Operação não permitida, pois foi feito outro borderô de Título com esses Título!");
        }
    }

    /**
     * Looks for a RemessaCnabCobranca whose remittance items point, through their bordero item, to
     * this bordero's identifier.
     */
    private boolean existeCnabBordero(BorderoTitulos borderoTitulos) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(
                DAOFactory.getInstance().getDAORemessaCnabCobranca().getVOClass()
        );
        bc.and().equal("itemRemessaCobranca.itemBordero.borderoCobranca.identificador", borderoTitulos.getIdentificador());
        RemessaCnabCobranca remessa =
                (RemessaCnabCobranca) Service.executeSearchUniqueResult(bc);
        if (remessa != null) {
            return true;
        }
        return false;
    }

    /**
     * True when the contra-part bank movement DAO finds a record whose bordero property is this
     * bordero.
     */
    private boolean existeMovimentoFinanceiroBordero(BorderoTitulos borderoTitulos) throws ExceptionService {
        return Service.simpleFindByCriteriaUniqueResult(
                DAOFactory.getInstance().getContraPartMovimentoBancarioDAO(),
                "bordero",
                borderoTitulos,
                0) != null;
    }

    /**
     * Queries verificarBorderoNoTitulo1 once per item with the title's identifier as an int; each
     * returned Integer is a bordero identifier. For example, editing bordero 50 when one of its
     * titles is also in bordero 57 returns true, while 42 or 50 itself does not.
     */
    private boolean existeTituloNoBordero(BorderoTitulos borderoTitulos) throws ExceptionService {
        for (ItemBorderoCobranca item : borderoTitulos.getItemBorderoCobranca()) {
            List list = (List) ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("id_titulo", item.getTitulo().getIdentificador().intValue()), "verificarBorderoNoTitulo1");
            for (Object o : list) {
                Long idBorderoTitulo = ((Integer) o).longValue();
                // Only identifiers greater than this bordero's count, so the bordero itself and
                // older ones never block.
                if (idBorderoTitulo > borderoTitulos.getIdentificador()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Deletion is done by the service operation apagarBordero, which gets the origin carteira and
     * the bordero, after the same guard that edit uses.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        BorderoTitulos vo = (BorderoTitulos) currentObject;
        verificarMovimentosBorderoTitulos(vo);
        ServiceFactory.getBorderoTitulosService().execute(new CoreRequestContext().setAttribute("carteira", vo.getCarteiraOrigem()).setAttribute("vo", vo), "apagarBordero");
    }

    /**
     * Offers one link, id 1, that opens RemessaCnabCobrancaFrame; processLink matches on that id.
     */
    @Override
    public List getLinks() {
        List links = new ArrayList<LinkClass>();
        links.add(LinkClass
                .newInstance(RemessaCnabCobrancaFrame.class)
                .setTextoLink("Gerar Remessa Cnab Cobrança")
                .setIdLink(1)
                .setState(2));
        return links;
    }

    /**
     * Needs a bordero with a positive identifier. It is reloaded by primary key so the remittance
     * frame gets the stored version and not the possibly edited screen object.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        try {
            BorderoTitulos bordero = (BorderoTitulos) currentObject;
            if (bordero == null || bordero.getIdentificador() == null
                    || bordero.getIdentificador() <= 0) {
                DialogsHelper.showError("Primeiro selecione um Borderô valido!");
            } else {
                bordero = (BorderoTitulos) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBorderoTitulos(), bordero.getIdentificador());
                if (linkClass.getIdLink() == 1) {
                    ((RemessaCnabCobrancaFrame) comp).preencherPnlBorderoTitulosCobranca(bordero);
                    ((RemessaCnabCobrancaFrame) comp).validarBorderoTitulosCobranca(bordero);
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao recarregar o Borderô de Cobrança! " + ex.getMessage());
        }
    }

    /**
     * Opens the shared report frame with an individual panel and a listing panel.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualFrame());
        relatorio.putPanel("Listagem", new ListagemBorderoTitulosCobrancaFrame());
        relatorio.setVisible(true);
    }

    /**
     * Table whose renderer marks titles emitted outside the filter range; a selected row keeps the
     * normal selection colour.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model row because sorting can reorder rows, and
                // getObject reads the model.
                int rowModel = convertRowIndexToModel(row);
                ItemBorderoCobranca item = (ItemBorderoCobranca) getObject(rowModel);
                Titulo t = item.getTitulo();
                // Highlights titles whose issue date is outside the filter period
                if (t != null && !isLineSelected(row)
                        && txtDataEmissaoInicial.getDate() != null && txtDataEmissaoFinal.getDate() != null) {
                    // Yellow when the emission date is strictly before the initial date or
                    // strictly after the final one; for example, a title emitted one day before
                    // the initial date is highlighted, one emitted on the final date is not.
                    if (t.getDataEmissao().before(txtDataEmissaoInicial.getDate())
                            || t.getDataEmissao().after(txtDataEmissaoFinal.getDate())) {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Compares against view row indices from getSelectedRows, the same index space as the
            // row parameter, and calls getSelectedRows again on every loop step.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblTitulos.getSelectedRows().length; i++) {
                    if (tblTitulos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * One extra menu option, id 0, handled by processOption.
     */
    @Override
    public List getOptions() {
        List options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Titulo").setIdOption(0));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            findBorderoCobrancaPorTitulo();
        }
    }

    /**
     * Loads every bordero that contains a title chosen in the finder into the navigation list and
     * shows the first one.
     */
    private void findBorderoCobrancaPorTitulo() {
        // Runs only when getCurrentState() returns 0; any other state shows an error and does
        // nothing.
        if (getCurrentState() == 0) {
            Titulo titulo = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
            List<BorderoTitulos> borderos = new ArrayList<BorderoTitulos>();
            if (titulo != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(
                            DAOFactory.getInstance().getDAOBorderoTitulos().getVOClass());
                    // Matches on the title's identifier through the bordero items, so a title that
                    // appears in several borderos returns all of them.
                    bc.and().equal("itemBorderoCobranca.titulo.identificador", titulo.getIdentificador());
                    borderos = Service.executeSearch(bc);
                    if (borderos != null && !borderos.isEmpty()) {
                        setList(borderos);
                        first();
                        currentObjectToScreen();
                    } else {
                        // With no match, the list is emptied and the screen cleared before the
                        // error, so no earlier bordero stays displayed.
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Título não possue nenhum Borderô de Cobrança!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar os Borderô de Cobrança!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Título para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Maps the selected radio to the search type: title carteira 0, title destination carteira 1,
     * otherwise 2, which covers the boleto radio and the case of none selected.
     */
    private short getTipoPesquisa() {
        if (rdbCarteiraTitulo.isSelected()) {
            return 0;
        }
        if (rdbCarteiraDestinoTitulo.isSelected()) {
            return 1;
        }
        return 2;
    }

    /**
     * Valid only when the title has an active boleto and that boleto's carteira equals the origin
     * carteira; no boleto or a boleto in another carteira returns false.
     */
    private boolean isValidCarteiraBoleto(Titulo t) {
        BoletoTitulo boleto = CoreUtilityFactory.getUtilityBoleto().getBoletoAtivo(t);
        if (boleto == null) {
            return false;
        } else if (!boleto.getCarteiraCobranca().equals((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject())) {
            return false;
        }
        return true;
    }

}
