/*
 * Edits a GeraNFLeitAtivos record, which groups asset readings along a route and turns them into
 * invoices, as a Swing panel on BasePanel's load, save and delete cycle. The user picks a route
 * and limit date, and Calcular runs the service operation "getItensLeituraProdAtivosGerarNF" in a
 * background task. That task fills the readings table and, when pricing by apuração, a price table
 * with one row per product sold. After unit prices are typed, Gerar NF's validates the inputs,
 * calls "gerarNFLeitura", lists the returned invoices and locks the inputs that fed them.
 * currentObjectToScreen and screenToCurrentObject map the record to and from the widgets. The
 * dataAtualizacao field carries the record's timestamp between them, since no widget shows it.
 */
package mentor.gui.frame.locacao.gerarnfleituras;

import com.touchcomp.basementor.model.vo.GeraNFLeiAtivosProdPrecos;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivos;
import com.touchcomp.basementor.model.vo.GeraNFLeitAtivosContrato;
import com.touchcomp.basementor.model.vo.LeituraProdAtivos;
import com.touchcomp.basementor.model.vo.LeituraProdAtivosITSaida;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RotaLeituraAtivos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.EditNotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.locacao.gerarnfleituras.model.GerarNFNotaFiscalColumnModel;
import mentor.gui.frame.locacao.gerarnfleituras.model.GerarNFNotaFiscalTableModel;
import mentor.gui.frame.locacao.gerarnfleituras.model.GerarNFPrecosProdColumnModel;
import mentor.gui.frame.locacao.gerarnfleituras.model.GerarNFPrecosProdTableModel;
import mentor.gui.frame.locacao.gerarnfleituras.model.LeituraProdAtivosColumnModel;
import mentor.gui.frame.locacao.gerarnfleituras.model.LeituraProdAtivosTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.transfprodativos.ServiceTransfProdAtivos;

import org.apache.log4j.Logger;

/**
 * One actionPerformed handles all four buttons by comparing the event source, because the panel
 * registers itself as their listener in initFields.
 */
public class GerarNFLeiturasFrame extends BasePanel implements ActionListener {

    private static Logger logger = Logger.getLogger(GerarNFLeiturasFrame.class);

    /**
     * Update timestamp of the loaded record, kept outside the widgets. It is set by
     * currentObjectToScreen, copied into each rebuilt record by screenToCurrentObject and reset to
     * null by clearScreen.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnCalcular;
    private ContatoButton btnGerarNFs;
    private ContatoButton btnLimparNFs;
    private ContatoButton btnRemoverLeituras;
    private MentorComboBox cmbNaturezaOperacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupTipoPreco;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlRotaAtivos;
    private SearchEntityFrame pnlUnidadeFatCliente;
    private ContatoRadioButton rdbPrecoApuracao;
    private ContatoRadioButton rdbPrecoContrato;
    private ContatoTable tblLeituras;
    private ContatoTable tblNotasFiscais;
    private ContatoTable tblPrecosProdutos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataLimite;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initFields must run after initComponents, because it replaces the placeholder table models
     * and attaches listeners to components created there.
     */
    public GerarNFLeiturasFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out the panel with GridBagLayout. Rows 0-1 hold the identifier, registration date and
     * company. Rows 2-3 hold the date, rows 4-5 the operation nature, row 6 the customer billing
     * unit, row 7 the route, row 10 the price-type radios and row 11 the action buttons. The
     * three-tab pane starts at row 12 and spans three columns.
     */
    private void initComponents() {

        groupTipoPreco = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLeituras = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnRemoverLeituras = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblPrecosProdutos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblNotasFiscais = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnLimparNFs = new ContatoButton();
        pnlRotaAtivos = new SearchEntityFrame();
        txtDataLimite = new ContatoDateTimeTextField();
        contatoLabel2 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        btnCalcular = new ContatoButton();
        btnGerarNFs = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbPrecoContrato = new ContatoRadioButton();
        rdbPrecoApuracao = new ContatoRadioButton();
        cmbNaturezaOperacao = new MentorComboBox();
        pnlUnidadeFatCliente = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 21, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        // Placeholder 4x4 model; initFields swaps it for LeituraProdAtivosTableModel and its
        // column model before the panel is used.
        tblLeituras.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblLeituras);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        btnRemoverLeituras.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnRemoverLeituras.setText("Remover");
        btnRemoverLeituras.setMaximumSize(new Dimension(100, 20));
        btnRemoverLeituras.setMinimumSize(new Dimension(130, 20));
        btnRemoverLeituras.setPreferredSize(new Dimension(130, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel6.add(btnRemoverLeituras, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoPanel6, gridBagConstraints);

        // The tab order is readings, product prices, invoices. All three tables get their real
        // models in initFields.
        contatoTabbedPane1.addTab("Leituras", contatoPanel1);

        // Placeholder model; initFields replaces it with GerarNFPrecosProdTableModel.
        tblPrecosProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblPrecosProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Preços produtos", contatoPanel5);

        // Placeholder model; initFields replaces it with GerarNFNotaFiscalTableModel and adds the
        // mouse listener for editing notes.
        tblNotasFiscais.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblNotasFiscais);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        btnLimparNFs.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnLimparNFs.setText("Limpar NFs");
        btnLimparNFs.setMaximumSize(new Dimension(100, 20));
        btnLimparNFs.setMinimumSize(new Dimension(130, 20));
        btnLimparNFs.setPreferredSize(new Dimension(130, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel7.add(btnLimparNFs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("Notas Fiscais", contatoPanel2);

        // Only the tab pane has nonzero weights, so it takes any extra space when the panel grows.
        // Its gridheight of 7 reserves rows 12 to 18 below the buttons.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        add(contatoTabbedPane1, gridBagConstraints);

        pnlRotaAtivos.setBorder(BorderFactory.createTitledBorder("Rota Leitura"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(pnlRotaAtivos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataLimite, gridBagConstraints);

        contatoLabel2.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        btnCalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnCalcular.setText("Calcular");
        btnCalcular.setMaximumSize(new Dimension(100, 20));
        btnCalcular.setMinimumSize(new Dimension(130, 20));
        btnCalcular.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel3.add(btnCalcular, gridBagConstraints);

        // Gerar NF's sits at gridx 3 in the same inner panel, to the right of Calcular, which
        // spans columns 0-2.
        btnGerarNFs.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarNFs.setText("Gerar NF's");
        btnGerarNFs.setMinimumSize(new Dimension(130, 20));
        btnGerarNFs.setPreferredSize(new Dimension(130, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        contatoPanel3.add(btnGerarNFs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        add(contatoPanel3, gridBagConstraints);

        contatoLabel3.setText("Natureza de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Both radios share groupTipoPreco, so at most one can be selected. This code selects
        // neither until currentObjectToScreen or the user does, and isValidBeforeCalc rejects that
        // state.
        groupTipoPreco.add(rdbPrecoContrato);
        rdbPrecoContrato.setText("Preço definido no contrato");
        contatoPanel4.add(rdbPrecoContrato, new GridBagConstraints());

        groupTipoPreco.add(rdbPrecoApuracao);
        rdbPrecoApuracao.setText("Preço definido na apuração");
        contatoPanel4.add(rdbPrecoApuracao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbNaturezaOperacao, gridBagConstraints);

        pnlUnidadeFatCliente.setBorder(javax.swing.BorderFactory.createTitledBorder("Unidade Fat. Cliente"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(pnlUnidadeFatCliente, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no record is loaded. Otherwise it copies every persisted field and the
        // three child lists into their widgets.
        GeraNFLeitAtivos vo = (GeraNFLeitAtivos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());

            txtDataLimite.setDate(vo.getDataLimite());
            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            pnlRotaAtivos.setAndShowCurrentObject(vo.getRotaLeituraAtivos());
            pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
            tblLeituras.addRows(vo.getLeiturasProdAtivos(), false);
            tblPrecosProdutos.addRows(vo.getPrecosProdutos(), false);
            tblNotasFiscais.addRows(vo.getGeraNFLeitAtivosContrato(), false);
            // A stored 0 means price from apuração, and any other value selects the contract
            // radio. shortValue is called on the stored value, so the loaded record must carry a
            // non-null one.
            if (vo.getTipoPesquisaPreco().shortValue() == 0) {
                rdbPrecoApuracao.setSelected(true);
            } else {
                rdbPrecoContrato.setSelected(true);
            }

            // Kept so the next screenToCurrentObject can copy it into the new object it builds.
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh GeraNFLeitAtivos is built instead of updating currentObject, so every field the
        // record keeps has to be copied here, including the timestamp held in dataAtualizacao.
        GeraNFLeitAtivos vo = new GeraNFLeitAtivos();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataLimite(txtDataLimite.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        // getLeituras, getNotasFiscais and getPrecosProdutos each point their table rows back at
        // this new vo before returning them. The children then refer to the object that will be
        // saved.
        vo.setLeiturasProdAtivos(getLeituras(vo));
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setGeraNFLeitAtivosContrato(getNotasFiscais(vo));
        vo.setPrecosProdutos(getPrecosProdutos(vo));
        vo.setRotaLeituraAtivos((RotaLeituraAtivos) pnlRotaAtivos.getCurrentObject());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        // Only the apuração choice writes a value (0). With the contract radio, tipoPesquisaPreco
        // is left as the new object holds it.
        if (rdbPrecoApuracao.isSelected()) {
            vo.setTipoPesquisaPreco((short) 0);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeraNFLeitAtivos();
    }

    @Override
    public void getFirstFocus() {
        txtDataLimite.requestFocus();
    }

    /**
     * After the base new action, the limit date defaults to the current moment and focus goes to
     * the apuração radio.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataLimite.setDate(new Date());
        rdbPrecoApuracao.requestFocus();
    }

    /**
     * Binds the two search panels and the combo to their DAOs, gives each table its own table
     * model and column model in read-write mode, and registers this panel as the listener of all
     * four buttons.
     */
    private void initFields() {
        pnlRotaAtivos.setBaseDAO(CoreDAOFactory.getInstance().getDAORotaLeituraAtivos());
        pnlUnidadeFatCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatCliente());
        cmbNaturezaOperacao.setCoreBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        tblLeituras.setModel(new LeituraProdAtivosTableModel(null));
        tblLeituras.setColumnModel(new LeituraProdAtivosColumnModel());
        tblLeituras.setReadWrite();

        tblPrecosProdutos.setModel(new GerarNFPrecosProdTableModel(null));
        tblPrecosProdutos.setColumnModel(new GerarNFPrecosProdColumnModel());
        tblPrecosProdutos.setReadWrite();

        tblNotasFiscais.setModel(new GerarNFNotaFiscalTableModel(null));
        tblNotasFiscais.setColumnModel(new GerarNFNotaFiscalColumnModel());
        tblNotasFiscais.setReadWrite();

        btnCalcular.addActionListener(this);
        btnRemoverLeituras.addActionListener(this);
        btnLimparNFs.addActionListener(this);
        btnGerarNFs.addActionListener(this);

        // A double click on an invoice row opens the note editor. A right click (BUTTON3) shows a
        // popup whose only item does the same. The double-click test comes first, so a
        // right-button double click opens the editor, not the menu.
        tblNotasFiscais.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {

                if (evt.getClickCount() == 2) {
                    openDialog();
                } else if (evt.getButton() == evt.BUTTON3) {
                    tblExpedicaoMouseClicked(evt.getX(), evt.getY());
                }
            }

        });

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcular)) {
            pesquisarLeituras();
        } else if (e.getSource().equals(btnGerarNFs)) {
            gerarNotasFiscais();
        } else if (e.getSource().equals(btnLimparNFs)) {
            tblNotasFiscais.clear();
        } else if (e.getSource().equals(btnRemoverLeituras)) {
            tblLeituras.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Wraps the search in a MentorRunnable registered with MainFrame, so the service call runs as
     * a task of the main frame. Only the route is required here, through isValidBeforeCalcLei. The
     * route, limit date and logged company go to the service under the keys "rotaLeitura",
     * "dataLeitura" and "empresa".
     */
    private void pesquisarLeituras() {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Pesquisando") {

            @Override
            public void run() {
                try {
                    if (!isValidBeforeCalcLei()) {
                        return;
                    }
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("rotaLeitura", pnlRotaAtivos.getCurrentObject());
                    cq.setAttribute("dataLeitura", txtDataLimite.getDate());
                    cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());

                    // The service returns a map. Only its "leituras" entry, a list of
                    // LeituraProdAtivos, is read here.
                    HashMap h = (HashMap) CoreServiceFactory.getServiceTransfProdAtivos().execute(cq, "getItensLeituraProdAtivosGerarNF");
                    List<LeituraProdAtivos> ret = (List<LeituraProdAtivos>) h.get("leituras");

                    // Price rows are derived from the same list returned by the service, before
                    // that list is added to the readings table.
                    buildAndSetPrecosProdutos(ret);

                    tblLeituras.addRows(ret, false);
                    // After a successful search only the route panel becomes read-only. The other
                    // inputs stay editable until gerarNotasFiscais succeeds, and clearScreen makes
                    // the route writable again.
                    bloquearCamposLei();
                    DialogsHelper.showInfo("Itens processados.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao calcular a transferencia.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    @SuppressWarnings("unchecked")
    private void buildAndSetPrecosProdutos(List<LeituraProdAtivos> ret) {
        if (!rdbPrecoApuracao.isSelected()) {
            return;
        }

        // Products are made distinct by Produto's equals and hashCode. Iterating a HashSet gives
        // no fixed order, so the row order is not fixed either.
        Set<Produto> produtos = new HashSet<>();
        for (LeituraProdAtivos leituraProdAtivos : ret) {
            for (LeituraProdAtivosITSaida item : leituraProdAtivos.getItensLeitura()) {
                // Null or zero sold quantities are skipped, so products that were only read and
                // never sold get no price row.
                if (item.getQuantidadeVendida() != null && item.getQuantidadeVendida() > 0) {
                    produtos.add(item.getGradeCor().getProdutoGrade().getProduto());
                }
            }
        }

        List aux = new LinkedList();
        for (Produto produto : produtos) {
            GeraNFLeiAtivosProdPrecos g = new GeraNFLeiAtivosProdPrecos();
            g.setProduto(produto);
            aux.add(g);
        }

        tblPrecosProdutos.addRows(aux, false);
    }

    /**
     * Gate for invoice generation: it needs a route, an operation nature, one chosen price type
     * and a unit price above zero on every row of the price table. With contract pricing
     * buildAndSetPrecosProdutos adds no rows, so the loop has nothing to check unless rows were
     * loaded with the record.
     */
    private boolean isValidBeforeCalc() {
        if (pnlRotaAtivos.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe a rota.");
            return false;
        }

        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Informe a natureza de operação.");
            return false;
        }

        if (!rdbPrecoApuracao.isSelected() && !rdbPrecoContrato.isSelected()) {
            DialogsHelper.showInfo("Informe o tipo de pesquisa de preços.");
            return false;
        }

        for (Object object : tblPrecosProdutos.getObjects()) {
            GeraNFLeiAtivosProdPrecos g = (GeraNFLeiAtivosProdPrecos) object;
            // The first row with a null or non-positive unit value stops the check, and the
            // message names that row's product. A price of 0.0 fails, and 0.01 passes.
            if (g.getValorUnitario() == null || g.getValorUnitario() <= 0) {
                DialogsHelper.showInfo("Informe o valor unitário para o produto " + g.getProduto().toString());
                return false;
            }
        }

        return true;
    }

    /**
     * The search step needs only the route. The date is sent to the service as it is, even when
     * empty.
     */
    private boolean isValidBeforeCalcLei() {
        if (pnlRotaAtivos.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe a rota.");
            return false;
        }

        return true;
    }

    /**
     * Runs after invoices are generated. It locks the route and billing unit panels, both tables
     * that fed the generation, the operation nature and the remove button. The generated invoices
     * then stay next to the inputs used to build them.
     */
    private void bloquearCampos() {
        pnlRotaAtivos.setReadOnly();
        pnlRotaAtivos.manageStateComponents();

        pnlUnidadeFatCliente.setReadOnly();
        pnlUnidadeFatCliente.manageStateComponents();

        tblLeituras.setEnabled(false);
        cmbNaturezaOperacao.setEnabled(false);
        tblPrecosProdutos.setEnabled(false);
        btnRemoverLeituras.setEnabled(false);
    }

    /**
     * Locks only the route, after a reading search.
     */
    private void bloquearCamposLei() {
        pnlRotaAtivos.setReadOnly();
        pnlRotaAtivos.manageStateComponents();
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the route panel is made writable again and the stored timestamp
        // is dropped. A later screenToCurrentObject then does not carry over the previous record's
        // value.
        super.clearScreen();
        pnlRotaAtivos.setReadWrite();
        pnlRotaAtivos.setReadWrite();
        dataAtualizacao = null;
    }

    private void gerarNotasFiscais() {
        // Runs in a background MentorRunnable. After isValidBeforeCalc passes, it sends the
        // readings, price rows, company, billing options, accounting company, operation nature,
        // billing unit and price type to "gerarNFLeitura".
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Pesquisando") {

            @Override
            public void run() {
                try {
                    if (!isValidBeforeCalc()) {
                        return;
                    }
                    CoreRequestContext cq = new CoreRequestContext();
                    cq.setAttribute("leituras", tblLeituras.getObjects());
                    cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                    cq.setAttribute("naturezaOperacao", cmbNaturezaOperacao.getSelectedItem());
                    cq.setAttribute("unidadeFatCliente", pnlUnidadeFatCliente.getCurrentObject());
                    cq.setAttribute("precosProdutos", tblPrecosProdutos.getObjects());
                    cq.setAttribute("empresaContabilidade", StaticObjects.getEmpresaContabil());
                    // tipoPreco uses 0 for apuração and 1 otherwise. This matches
                    // currentObjectToScreen, where 0 selects the apuração radio.
                    if (rdbPrecoApuracao.isSelected()) {
                        cq.setAttribute("tipoPreco", (short) 0);
                    } else {
                        cq.setAttribute("tipoPreco", (short) 1);
                    }

                    // The service returns a list of GeraNFLeitAtivosContrato rows, the type
                    // openDialog later casts the selected invoice row to.
                    List ret = (List) CoreServiceFactory.getServiceTransfProdAtivos().execute(cq, "gerarNFLeitura");
                    tblNotasFiscais.addRows(ret, false);
                    // Inputs are locked only after the service returns. If it throws, nothing is
                    // locked and the invoices table keeps its earlier rows.
                    bloquearCampos();
                    DialogsHelper.showInfo("Notas Fiscais geradas com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao calcular a transferencia.\n" + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Builds a new popup on each right click and shows it at the click position, in the invoices
     * table's coordinates.
     */
    private void tblExpedicaoMouseClicked(int x, int y) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem jm = new JMenuItem("Editar nota");
        jm.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                openDialog();
            }
        });
        j.add(jm);
        j.show(tblNotasFiscais, x, y);

    }

    private void openDialog() {
        // With no selected invoice row it returns at once. isAllowAction then decides whether
        // editing may go ahead.
        if (tblNotasFiscais.getSelectedObject() == null) {
            return;
        }
        if (isAllowAction()) {
            // The selected row index, set to 0 when negative, is passed to the editor as its
            // starting position.
            int index = tblNotasFiscais.getSelectedRow();
            if (index < 0) {
                index = 0;
            }
            try {
                GeraNFLeitAtivosContrato found = (GeraNFLeitAtivosContrato) tblNotasFiscais.getSelectedObject();
                // The row's note is wrapped in a one-element list for the editor dialog. The first
                // element of the returned list replaces the note on the in-memory row, so edits
                // reach the record at the next save.
                List aux = new ArrayList();
                aux.add(found.getNotaFiscalPropria());
                aux = EditNotaFiscalPropriaFrame.openDialog(aux, index);
                found.setNotaFiscalPropria((NotaFiscalPropria) aux.get(0));
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbNaturezaOperacao.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação.", ex);
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Nenhuma Natureza de Operação encontrada.", ex);
        }
    }

    /**
     * Sets each reading's back-reference to vo and returns the table's own list as the record's
     * child list.
     */
    private List<LeituraProdAtivos> getLeituras(GeraNFLeitAtivos vo) {
        for (Object object : tblLeituras.getObjects()) {
            ((LeituraProdAtivos) object).setGeraNFLeiAtivos(vo);
        }
        return tblLeituras.getObjects();
    }

    /**
     * Same back-reference step for the generated invoice rows.
     */
    private List<GeraNFLeitAtivosContrato> getNotasFiscais(GeraNFLeitAtivos vo) {
        for (Object object : tblNotasFiscais.getObjects()) {
            ((GeraNFLeitAtivosContrato) object).setGeraNFLeiAtivos(vo);
        }
        return tblNotasFiscais.getObjects();
    }

    /**
     * Same back-reference step for the product price rows.
     */
    private List<GeraNFLeiAtivosProdPrecos> getPrecosProdutos(GeraNFLeitAtivos vo) {
        for (Object object : tblPrecosProdutos.getObjects()) {
            ((GeraNFLeiAtivosProdPrecos) object).setGeraNFLeiAtivos(vo);
        }
        return tblPrecosProdutos.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        GeraNFLeitAtivos vo = (GeraNFLeitAtivos) currentObject;

        retValue = TextValidation.validateRequired(vo.getDataLimite());
        if (!retValue) {
            DialogsHelper.showError("Data Limite é obrigatório.");
            txtDataLimite.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNaturezaOperacao());
        if (!retValue) {
            DialogsHelper.showError("Natureza de Operação é obrigatório.");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRotaLeituraAtivos());
        if (!retValue) {
            DialogsHelper.showError("Rota Leitura Ativos é obrigatório.");
            pnlRotaAtivos.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getUnidadeFatCliente());
        if (!retValue) {
            DialogsHelper.showError("Unidade Faturamento Cliente é obrigatório.");
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }

        // getLeiturasProdAtivos is read as a list directly. screenToCurrentObject fills it from
        // the table, so it holds zero rows when nothing was calculated.
        retValue = vo.getLeiturasProdAtivos().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Deve haver ao menos uma leitura para a rota.");
            return false;
        }

        retValue = vo.getGeraNFLeitAtivosContrato().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Deve ser gerado notas fiscais.");
            return false;
        }

        return retValue;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("vo", currentObject);

        CoreServiceFactory.getServiceTransfProdAtivos().execute(cq, ServiceTransfProdAtivos.DELETE_GERA_NF_LEITURAS);
    }
}
