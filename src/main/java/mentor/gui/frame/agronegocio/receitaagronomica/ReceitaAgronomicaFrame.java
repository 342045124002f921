/*
 * Swing form for editing a ReceitaAgronomica record, which links a técnico agrícola and an own
 * invoice (NotaFiscalPropria) to a table of prescription items. The chosen entities are held in
 * fields and copied onto widgets by the *ToScreen methods. screenToCurrentObject builds a fresh
 * record from those fields, the widgets and the table rows. Picking an invoice runs isValidNota,
 * loads the invoice, and turns each invoice item whose product has a compendio into a row. Each
 * row is an Object[3] of defensivo, especie cultura and the ItemReceitaAgronomica that is saved.
 * isValidBeforeSave and confirmAction guard the save.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

import com.touchcomp.basementor.model.vo.Compendio;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ReceitaAgronomica;
import com.touchcomp.basementor.model.vo.TecnicoAgricola;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.agronegocio.receitaagronomica.model.ItemRecAgrColumnModel;
import mentor.gui.frame.agronegocio.receitaagronomica.model.ItemRecAgrTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.utilities.tecnicoagricola.TecnicoAgricolaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

public class ReceitaAgronomicaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener {

    /**
     * No widget shows this value, so it is read from the loaded record and written back unchanged
     * by screenToCurrentObject.
     */
    private Timestamp dataAtualizacao;
    /**
     * Selected invoice; the nota panel widgets only display its data, and clearNotaPropria and
     * clearScreen reset it to null.
     */
    private NotaFiscalPropria notaPropria;
    private final static Logger logger = Logger.getLogger(ReceitaAgronomicaFrame.class);
    /**
     * Selected technician; set by currentObjectToScreen or findTecAgricola and displayed by
     * tecnicoAgricolaToScreen.
     */
    private TecnicoAgricola tecnicoAgricola;
    protected ContatoSearchButton btnPesquisarNotaPropria;
    private ContatoSearchButton btnPesquisarTecAgricola;
    private ContatoCheckBox chcCancelada;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataEmissao;
    protected ContatoLabel lblFornecedor;
    protected ContatoLabel lblIdentificadorFornecedor;
    private ContatoLabel lblNumeroNota;
    private ContatoLabel lblSerie;
    protected ContatoPanel pnlNota;
    protected ContatoPanel pnlPessoa;
    private ContatoTable tblItensRecAgronomica;
    private DataCadastroTextField txtDataCadastro;
    protected ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdTecnicoAgricola;
    private ContatoLongTextField txtIdentificador;
    private IdentificadorTextField txtIdentificadorFornecedor;
    protected ContatoTextField txtNomeFornecedor;
    protected ContatoIntegerTextField txtNrNota;
    private ContatoLongTextField txtNumeroReceita;
    protected ContatoTextField txtSerieNota;
    private ContatoTextField txtTecnicoAgricola;

    /**
     * initComponents must run first because initFields sets listeners, read-only flags and the
     * table model on the widgets it creates.
     */
    public ReceitaAgronomicaFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the widget tree on a GridBagLayout: identifier, date and company on rows 0–1,
     * technician panel on row 2, receipt number and cancel box on rows 3–4, invoice panel on row
     * 6, an empty panel on row 7 and the item table on row 8.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlNota = new ContatoPanel();
        lblNumeroNota = new ContatoLabel();
        lblSerie = new ContatoLabel();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtNrNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        pnlPessoa = new ContatoPanel();
        txtNomeFornecedor = new ContatoTextField();
        lblIdentificadorFornecedor = new ContatoLabel();
        lblFornecedor = new ContatoLabel();
        txtIdentificadorFornecedor = new IdentificadorTextField();
        btnPesquisarNotaPropria = new ContatoSearchButton();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoPanel1 = new ContatoPanel();
        txtIdTecnicoAgricola = new IdentificadorTextField();
        txtTecnicoAgricola = new ContatoTextField();
        btnPesquisarTecAgricola = new ContatoSearchButton();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItensRecAgronomica = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtNumeroReceita = new ContatoLongTextField();
        chcCancelada = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // The invoice panel holds series, number and issue date on its rows 0–1, with the client
        // sub-panel pnlPessoa nested below them.
        pnlNota.setBorder(BorderFactory.createTitledBorder("Nota Fiscal"));

        lblNumeroNota.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblNumeroNota, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblSerie, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtNrNota, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlNota.add(txtSerieNota, gridBagConstraints);

        txtNomeFornecedor.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeFornecedor, gridBagConstraints);

        lblIdentificadorFornecedor.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorFornecedor, gridBagConstraints);

        lblFornecedor.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(txtIdentificadorFornecedor, gridBagConstraints);

        // pnlPessoa spans 30 columns and has weightx 1.0, so it takes the width of pnlNota left
        // over by the fields above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlNota.add(pnlPessoa, gridBagConstraints);

        btnPesquisarNotaPropria.setToolTipText("Clique para pesquisar um Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlNota.add(btnPesquisarNotaPropria, gridBagConstraints);

        // Grid rows 3 and 4 hold the receipt number widgets, so the invoice panel is placed at row
        // 6, below them.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 70, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtIdTecnicoAgricola, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtTecnicoAgricola, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(btnPesquisarTecAgricola, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Técnico Agrícola");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        // Technician id, name and search button sit on row 1 of contatoPanel1, under the two
        // labels added with default constraints on row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // This four-column placeholder model is replaced by ItemRecAgrTableModel and
        // ItemRecAgrColumnModel in initFields.
        tblItensRecAgronomica.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensRecAgronomica);

        // The table is the only component given weighty and fill BOTH, so it absorbs any extra
        // height of the panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel4.setText("Número Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroReceita, gridBagConstraints);

        chcCancelada.setText("Cancelada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcCancelada, gridBagConstraints);
    }

    /**
     * Loads the record into the form; a null currentObject leaves every widget and field as it
     * was.
     */
    @Override
    public void currentObjectToScreen() {
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The field must be assigned before tecnicoAgricolaToScreen, which reads it, and the
            // same holds for notaPropria before notaFiscalPropriaToScreen.
            tecnicoAgricola = vo.getTecnicoAgricola();
            tecnicoAgricolaToScreen();
            txtNumeroReceita.setLong(vo.getNumeroReceita());
            notaPropria = vo.getNotaPropria();
            chcCancelada.setSelectedFlag(vo.getCancelada());
            notaFiscalPropriaToScreen();
            // itensToScreen clears the table first, so rows from a previously shown record do not
            // remain.
            itensToScreen(vo.getItemReceitaAgronomica());
        }
    }

    /**
     * Always creates a new ReceitaAgronomica rather than editing the loaded one; the identifier
     * from the read-only field keeps it tied to the stored row.
     */
    @Override
    public void screenToCurrentObject() {
        ReceitaAgronomica vo = new ReceitaAgronomica();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setTecnicoAgricola(tecnicoAgricola);
        vo.setNotaPropria(notaPropria);
        vo.setNumeroReceita(txtNumeroReceita.getLong());
        // Items are collected before currentObject is replaced, and each one gets this new vo as
        // its parent.
        vo.setItemReceitaAgronomica(getItemReceitaAgronomica(vo));
        vo.setCancelada(chcCancelada.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Returns the third cell of each table row as the item list; an empty table gives an empty
     * list, which isValidBeforeSave then rejects.
     */
    private List getItemReceitaAgronomica(ReceitaAgronomica vo) {
        List itens = new ArrayList();
        for (Object o : tblItensRecAgronomica.getObjects()) {
            // Rows are Object[3] built by criarItensReceitaAgronomica or itensToScreen; index 2
            // holds the ItemReceitaAgronomica and gets the back-reference to the header.
            Object[] linha = (Object[]) o;
            ((ItemReceitaAgronomica) linha[2]).setReceitaAgronomica(vo);
            itens.add(linha[2]);
        }
        return itens;

    }

    @Override
    public BaseDAO getDAO() {
        // Used by the base panel for persistence and by initializeObject for loading the record
        // and its related data.
        return DAOFactory.getInstance().getReceitaAgronomicaDAO();
    }

    /**
     * Loads the record, then every item's compendio, then the invoice's unidadeFatCliente, which
     * itensToScreen and notaFiscalPropriaToScreen read when displaying.
     */
    @Override
    public void initializeObject(Object o) {
        if (o != null) {
            initializeObject(getDAO(), o, 1);
            ReceitaAgronomica v = (ReceitaAgronomica) o;
            for (Object ob : v.getItemReceitaAgronomica()) {
                ItemReceitaAgronomica vo = (ItemReceitaAgronomica) ob;
                initializeObject(getDAO(), vo.getCompendio(), 2);
            }
            initializeObject(getDAO(), v.getNotaPropria().getUnidadeFatCliente(), 2);
        }
    }

    /**
     * Focus starts on the technician id, whose focus loss triggers the technician lookup.
     */
    @Override
    public void getFirstFocus() {
        txtIdTecnicoAgricola.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {

    }

    /**
     * Checks in order technician, invoice, then items, and stops at the first failure with its own
     * message; a null currentObject fails with no message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        ReceitaAgronomica vo = (ReceitaAgronomica) currentObject;
        if (vo == null) {
            return false;
        }
        value = TextValidation.validateRequired(vo.getTecnicoAgricola());
        if (!value) {
            DialogsHelper.showError("Campo Técnico Agrícola é Obrigatório.");
            // Only the technician check moves focus, since the invoice and items are not typed
            // into a field.
            txtIdTecnicoAgricola.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getNotaPropria());
        if (!value) {
            DialogsHelper.showError("Campo Nota Própria Obrigatório.");
            return false;
        }

        // Requires a non-null item list with at least one element; with the invoice-driven rows
        // this means at least one invoice product had a compendio.
        value = ((vo.getItemReceitaAgronomica() != null) && (vo.getItemReceitaAgronomica().size() > 0));
        if (!value) {
            DialogsHelper.showError("Informe os itens da Receita Agronômica.");
            return false;
        }
        return value;
    }

    /**
     * Resets the three entity fields held outside widgets so a new record does not inherit the
     * previous technician, invoice or update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        notaPropria = null;
        tecnicoAgricola = null;
        dataAtualizacao = null;
    }

    /**
     * Both search buttons share this listener; the source decides which search runs, and the
     * technician search gets a null id.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarNotaPropria)) {
            findNotaPropria();
        } else if (e.getSource().equals(btnPesquisarTecAgricola)) {
            findTecAgricola(null);
        }
    }

    /**
     * Every invoice-derived field is read-only, so the invoice can only change through the search
     * button or setNotaFiscal; the technician id stays editable and is watched for focus loss.
     */
    private void initFields() {
        btnPesquisarNotaPropria.addActionListener(this);
        txtSerieNota.setReadOnly();
        txtNrNota.setReadOnly();
        txtNomeFornecedor.setReadOnly();
        txtIdentificador.setReadOnly();
        txtIdentificadorFornecedor.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtTecnicoAgricola.setReadOnly();
        txtIdTecnicoAgricola.setReadWrite();
        txtIdTecnicoAgricola.addFocusListener(this);
        btnPesquisarTecAgricola.addActionListener(this);
        // The item model and column model replace the placeholder set in initComponents and define
        // how the Object[3] rows are shown.
        tblItensRecAgronomica.setModel(new ItemRecAgrTableModel(null));
        tblItensRecAgronomica.setColumnModel(new ItemRecAgrColumnModel());
        tblItensRecAgronomica.setReadWrite();
        // The receipt number is read-only on screen, so it is only filled from a loaded record.
        txtNumeroReceita.setReadOnly();
    }

    /**
     * The finder result is stored before validation. Fields and items are refreshed only when
     * isValidNota accepts it. Otherwise the previous nota is put back.
     */
    private void findNotaPropria() {
        // The invoice is loaded to depth 4 before display because notaFiscalPropriaToScreen reads
        // client and person through unidadeFatCliente.
        NotaFiscalPropria notaAnterior = notaPropria;
        notaPropria = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        if (isValidNota()) {
            initializeObject(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), notaPropria, 4);
            notaFiscalPropriaToScreen();
            criarItensReceitaAgronomica();
        } else {
            notaPropria = notaAnterior;
        }
    }

    /**
     * A null invoice clears the panel and the field; otherwise it shows series, number, issue date
     * and the client's identifier and name taken from unidadeFatCliente.
     */
    private void notaFiscalPropriaToScreen() {

        if (notaPropria != null) {
            txtSerieNota.setText(notaPropria.getSerie());
            txtNrNota.setInteger(notaPropria.getNumeroNota());
            txtDataEmissao.setDate(notaPropria.getDataEmissaoNota());
            txtIdentificadorFornecedor.setLong(notaPropria.getUnidadeFatCliente().getCliente().getIdentificador());
            txtNomeFornecedor.setText(notaPropria.getUnidadeFatCliente().getCliente().getPessoa().getNome());
        } else {
            clearNotaPropria();
        }
    }

    /**
     * Clears the displayed invoice data and the notaPropria field together, so screen and state
     * stay in step.
     */
    private void clearNotaPropria() {
        txtIdentificadorFornecedor.clear();
        txtNomeFornecedor.clear();
        txtSerieNota.clear();
        txtDataEmissao.clear();
        txtNrNota.clear();
        notaPropria = null;
    }

    /**
     * A null id comes from the search button and a positive id from focus loss; on any exception
     * the error is logged and shown and the technician is cleared.
     */
    private void findTecAgricola(Long identificador) {
        try {
            tecnicoAgricola = TecnicoAgricolaUtilities.findTecnicoAgricola(identificador);
            tecnicoAgricolaToScreen();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearTecnicoAgricola();
        }
    }

    /**
     * With a technician it shows the identifier and the person's name; with null it clears both
     * fields and the field itself.
     */
    private void tecnicoAgricolaToScreen() {
        if (tecnicoAgricola != null) {
            txtIdTecnicoAgricola.setLong(tecnicoAgricola.getIdentificador());
            txtTecnicoAgricola.setText(tecnicoAgricola.getPessoa().getNome());
        } else {
            clearTecnicoAgricola();
        }
    }

    /**
     * Used both for an empty selection and after a failed lookup, so the id field never keeps a
     * number whose lookup failed.
     */
    private void clearTecnicoAgricola() {
        tecnicoAgricola = null;
        txtIdTecnicoAgricola.clear();
        txtTecnicoAgricola.clear();
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Searches only when the id is positive; an empty or zero id leaves the current technician as
     * it is.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if ((e.getSource().equals(txtIdTecnicoAgricola))
                && (txtIdTecnicoAgricola.getLong() != null)
                && (txtIdTecnicoAgricola.getLong() > 0l)) {
            findTecAgricola(txtIdTecnicoAgricola.getLong());
        }
    }

    /**
     * Lets the base save run and translates constraint errors: UNQ1_RECEITA_AGRONOMICA becomes a
     * message that a receipt exists for this invoice, UNQ2 one that a receipt exists with this
     * number, and any other error is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_RECEITA_AGRONOMICA")) {
                throw new ExceptionService("Já existe uma Receita Agronômica cadastrada para esta Nota Fiscal.");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ2_RECEITA_AGRONOMICA")) {
                throw new ExceptionService("Já existe uma Receita Agronômica cadastrada com este número.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Builds one table row per invoice item whose product has a compendio; an ExceptionService
     * from loading or lookup shows a single error and adds no rows.
     */
    private void criarItensReceitaAgronomica() {

        try {
            List aux = new ArrayList();
            // The invoice items must be loaded before iterating getItensNotaPropria.
            initializeObject(BaseDAO.GENERIC_DAO, notaPropria, 2);
            for (Object o : notaPropria.getItensNotaPropria()) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                Compendio def = findCompendio(i);
                // Products with no compendio are skipped, so an invoice of 5 items with 2 matching
                // compendios yields 2 rows.
                if (def != null) {
                    Object[] linha = new Object[3];
                    ItemReceitaAgronomica vo = new ItemReceitaAgronomica();
                    vo.setItemNotaFiscalPropria(i);
                    vo.setCompendio(def);
                    linha[0] = def.getDefensivo();
                    linha[1] = def.getEspecieCultura();
                    linha[2] = vo;
                    aux.add(linha);
                }
            }
            // All rows are added in one call after the loop, so an exception inside the loop
            // leaves the table without any of them.
            tblItensRecAgronomica.addRows(aux, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os defensivos.");
        }
    }

    /**
     * Asks the compendio service, via a request context carrying the item's product under
     * "produto", for the first compendio of that product; the caller treats a null result as no
     * match.
     */
    private Compendio findCompendio(ItemNotaFiscalPropria i) throws ExceptionService {
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.setAttribute("produto", i.getProduto());
        return (Compendio) ServiceFactory.getCompendioService().execute(requestContext, "findFirsPrimeiroCompendio");
    }

    /**
     * Rebuilds the table from stored items, taking defensivo and especie cultura from each item's
     * compendio, in the same Object[3] layout that getItemReceitaAgronomica reads.
     */
    private void itensToScreen(List<ItemReceitaAgronomica> itemReceitaAgronomica) {
        tblItensRecAgronomica.clear();
        for (Object ob : itemReceitaAgronomica) {
            ItemReceitaAgronomica i = (ItemReceitaAgronomica) ob;
            Object[] linha = new Object[3];
            linha[0] = i.getCompendio().getDefensivo();
            linha[1] = i.getCompendio().getEspecieCultura();
            linha[2] = i;
            tblItensRecAgronomica.addRow(linha);
        }

    }

    /**
     * Entry point for callers that already have an invoice: it is displayed and its items turned
     * into rows without the finder or the isValidNota check.
     */
    public void setNotaFiscal(NotaFiscalPropria nota) {
        this.notaPropria = nota;
        notaFiscalPropriaToScreen();
        criarItensReceitaAgronomica();
    }

    /**
     * Accepts an invoice with status 100, or else one whose emission type code is 3, 2 or 5; a
     * null invoice or null status fails straight away.
     */
    private boolean isValidNota() {
        if ((notaPropria != null) && (notaPropria.getStatus() != null)) {
            // The emission type chain is only read when the status is not 100, because || stops at
            // the first true test.
            if (notaPropria.getStatus() == 100
                    || notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 3
                    || notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 2
                    || notaPropria.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo() == 5) {
                return true;
            }
        }
        // Every rejected case, including a null finder result, shows this message before returning
        // false.
        DialogsHelper.showError("O status da nota é inválido para efetuar o cancelamento. "
                + "Para cancelar a nota a mesma deve ter sido enviada a Sefaz e ter sido autorizado o seu uso.");
        return false;
    }
}
