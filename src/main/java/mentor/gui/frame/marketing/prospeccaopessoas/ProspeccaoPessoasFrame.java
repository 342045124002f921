/*
 * Edits one ProspeccaoPessoas record: the prospected person, the representative, the people who
 * referred them, technical-sheet characteristics, events, commercial phase and origin.
 * currentObjectToScreen pushes a loaded record into the widgets and embedded panels.
 * screenToCurrentObject builds a fresh record from them, links every sheet and event back to it,
 * and derives the commercial phase and last-event date from the event with the latest date.
 * isValidBeforeSave then checks that rebuilt currentObject, so it relies on screenToCurrentObject
 * having run. The constructor lays out widgets before wiring them, and afterShow loads the active
 * origins, refusing to open the form when none exist.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTec;
import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTecItem;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoasEvt;
import com.touchcomp.basementor.model.vo.Representante;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.pessoa.model.PessoaColumnModel;
import mentor.gui.frame.pessoas.pessoa.model.PessoaTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

public class ProspeccaoPessoasFrame extends BasePanel implements ActionListener, OptionMenuClass {

    
    /**
     * Embedded person editor. It is created in initFields, not initComponents, and shown inside
     * scroolPessoa on the Pessoa tab.
     */
    private PessoaFrame pnlPessoaFrame;
    private static Logger logger = Logger.getLogger(ProspeccaoPessoasFrame.class);
    /**
     * Update timestamp of the loaded record. It is kept here instead of in a widget so
     * screenToCurrentObject can copy it onto the rebuilt record, and clearScreen resets it so a
     * new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Technical-sheet panel, created in initFields and shown on the Características tab through
     * scrollEspecificacoes.
     */
    private ModeloFichaTecnicaObjFrame pnlFichaTecnica;
    private ContatoSearchButton btnPesquisarIndicante;
    private ContatoButton btnPesquisarPessoa;
    private ContatoDeleteButton btnRemoverIndicante;
    private MentorComboBox cmbOrigemProspeccao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblEspecie;
    private ProspeccaoPessoasEventoFrame pnlEventos;
    private SearchEntityFrame pnlFaseComercial;
    private SearchEntityFrame pnlRepresentante;
    private ContatoScrollPane scrollEspecificacoes;
    private ContatoScrollPane scroolPessoa;
    private ContatoTable tblIndicantes;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTimeTextField txtDataUltimoEvento;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;

    /**
     * initFields must run after initComponents because it configures the widgets built there and
     * places panels into their scroll panes.
     */
    public ProspeccaoPessoasFrame() {
        
        initComponents();
        initFields();

    }

    /**
     * Creates and lays out every widget on a GridBagLayout. The literal anchor, fill and
     * tab-placement numbers are the standard Swing constants. The placeholder texts and the 4x4
     * table model are only initial contents; initFields replaces the table model.
     */
    private void initComponents() {

        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        scroolPessoa = new ContatoScrollPane();
        btnPesquisarPessoa = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarIndicante = new ContatoSearchButton();
        btnRemoverIndicante = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblIndicantes = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        scrollEspecificacoes = new ContatoScrollPane();
        contatoPanel5 = new ContatoPanel();
        pnlEventos = new ProspeccaoPessoasEventoFrame();
        contatoLabel1 = new ContatoLabel();
        pnlRepresentante = new SearchEntityFrame();
        txtObservacao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        pnlFaseComercial = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtDataUltimoEvento = new ContatoDateTimeTextField();
        lblEspecie = new ContatoLabel();
        cmbOrigemProspeccao = new MentorComboBox();

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START, which keeps the field at the top-left
        // of its cell.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 33, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placement 2 is SwingConstants.LEFT, so the tabs run down the left edge.
        contatoTabbedPane1.setTabPlacement(2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Fill 1 is BOTH. With the non-zero weights, the person scroll pane grows with the tab.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(scroolPessoa, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoa", contatoPanel1);

        contatoPanel4.add(btnPesquisarIndicante, new GridBagConstraints());

        contatoPanel4.add(btnRemoverIndicante, new GridBagConstraints());

        contatoPanel2.add(contatoPanel4, new GridBagConstraints());

        // Placeholder model only; initFields swaps in PessoaTableModel and PessoaColumnModel.
        tblIndicantes.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblIndicantes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Indicantes", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(scrollEspecificacoes, gridBagConstraints);

        contatoTabbedPane1.addTab("Características", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlEventos, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos", contatoPanel5);

        // The tab pane sits below the header rows, at row 12, spanning 16 columns. It is the only
        // top-level component with weights, so it takes all spare space when the form is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = 1;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        txtObservacao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        add(txtObservacao, gridBagConstraints);

        contatoLabel2.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        add(pnlFaseComercial, gridBagConstraints);

        contatoLabel3.setText("Data Últ. Evento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        // Anchor 25 is LAST_LINE_START, which aligns this label to the bottom-left of its cell
        // above the date field.
        gridBagConstraints.anchor = 25;
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        add(txtDataUltimoEvento, gridBagConstraints);

        lblEspecie.setText("Origem (Onde nos conheceu?)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblEspecie, gridBagConstraints);

        cmbOrigemProspeccao.setMaximumSize(new Dimension(400, 20));
        cmbOrigemProspeccao.setMinimumSize(new Dimension(400, 20));
        cmbOrigemProspeccao.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbOrigemProspeccao, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null. Each embedded panel gets its object first and then
     * its own currentObjectToScreen, or gets its list followed by first() to select the first
     * entry, so it redraws from the new data.
     */
    public void currentObjectToScreen() {
        ProspeccaoPessoas vo = (ProspeccaoPessoas) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();               
            txtObservacao.setText(vo.getObservacao());
            pnlPessoaFrame.setCurrentObject(vo.getPessoa());
            pnlPessoaFrame.currentObjectToScreen();
            tblIndicantes.addRows(vo.getIndicantes(), false);
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // The timestamp has no widget; holding it here lets the next screenToCurrentObject
            // send it back unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlFichaTecnica.setList(vo.getProspPessoasModFichaTec());
            pnlFichaTecnica.first();
            pnlEventos.setList(vo.getEventosProspeccao());
            pnlEventos.first();
            pnlFaseComercial.setCurrentObject(vo.getFaseComercial());
            pnlFaseComercial.currentObjectToScreen();
            txtDataUltimoEvento.setDate(vo.getDataUltEvento());
            
            cmbOrigemProspeccao.setSelectedItem(vo.getOrigemProspeccaoPessoas());
        }
    }

    /**
     * Always builds a new ProspeccaoPessoas instead of editing the loaded one, so every child list
     * must have its back-reference reset to this new object. The order matters. Observation and
     * events are set before getFaseComercial and getDataUltEvento, because both iterate
     * vo.getEventosProspeccao() and copy vo.getObservacao() into each event's relationship.
     */
    public void screenToCurrentObject() {
        ProspeccaoPessoas vo = new ProspeccaoPessoas();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setIndicantes(tblIndicantes.getObjects());
        vo.setObservacao(txtObservacao.getText());
        // Makes the person panel write its widgets into its own current object before that object
        // is read on the next line.
        pnlPessoaFrame.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoaFrame.getCurrentObject());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setProspPessoasModFichaTec(getModelosFichaTecnica(vo));
        vo.setEventosProspeccao(getEventos(vo));
        vo.setFaseComercial(getFaseComercial(vo));
        vo.setDataUltEvento(getDataUltEvento(vo));
        vo.setOrigemProspeccaoPessoas((OrigemProspeccaoPessoas) cmbOrigemProspeccao.getSelectedItem());
        // Replaces the loaded object. Callers such as isValidBeforeSave read this rebuilt
        // instance.
        currentObject = vo;
    }

    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOProspeccaoPessoas();
    }

    public void getFirstFocus() {
        pnlRepresentante.requestFocus();
    }

    /**
     * Dispatches on the event source. The events panel's New button is registered here as well, in
     * initFields, so each new event is handed the person currently in the person panel. An event
     * whose source matches none of the four branches is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPessoa)) {
            findPessoa(null);
        } else if (e.getSource().equals(btnPesquisarIndicante)) {
            findIndicante();
        } else if (e.getSource().equals(btnRemoverIndicante)) {
            removerIndicante();
        } else if (pnlEventos.getContatoToolbarItens().getBtnNew().equals(e.getSource())) {
            pnlEventos.setPessoa((Pessoa) pnlPessoaFrame.getCurrentObject());
        }
    }

    /**
     * Replaces the placeholder table model, binds each search panel to its DAO, and creates the
     * person and technical-sheet panels. It also registers this frame as the listener for the
     * buttons that actionPerformed handles.
     */
    private void initFields() {

        btnPesquisarPessoa.addActionListener(this);
        btnPesquisarIndicante.addActionListener(this);
        btnRemoverIndicante.addActionListener(this);
        // The indicantes table holds Pessoa rows, so the person table and column models are used;
        // setReadWrite allows selecting rows for removal.
        tblIndicantes.setModel(new PessoaTableModel(null));
        tblIndicantes.setColumnModel(new PessoaColumnModel());
        tblIndicantes.setReadWrite();
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlPessoaFrame = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoaFrame);
        pnlFaseComercial.setBaseDAO(DAOFactory.getInstance().getDAOFaseComercial());
        // Commercial phase is read-only because screenToCurrentObject derives it from the latest
        // event.
        pnlFaseComercial.setReadOnly();

        pnlEventos.getContatoToolbarItens().getBtnNew().addActionListener(this);
        // Read-only for the same reason: getDataUltEvento computes it from the events on every
        // rebuild.
        txtDataUltimoEvento.setReadOnly();

        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();

        // Sets ProspPessoasModFichaTec as the sheet class and ProspPessoasModFichaTecItem as the
        // item class. The string arguments are passed to the sheet panel unchanged, so they must
        // stay in step with what that panel expects for these classes.
        this.pnlFichaTecnica.configFicha(ProspPessoasModFichaTec.class, "modeloFichaTecnica", "identificador", "itensModFichaTecnica");
        this.pnlFichaTecnica.configItem(ProspPessoasModFichaTecItem.class, "chave", "valor", "valorObrigatorio", "itensModeloFichaTecnica", "prospPessoasModFichaTec", "vlrPadraoSelecionado");
        scrollEspecificacoes.setViewportView(pnlFichaTecnica);
        // Only origins with ativo equal to 1 are offered, ordered by descricao. The query is only
        // configured here; afterShow runs it through updateComboBox.
        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, Short.valueOf((short) 1)));
        cmbOrigemProspeccao.setCoreBaseDAO(DAOFactory.getInstance().getDAOOrigemProspeccaoPessoas(), restrictions, Arrays.asList(new BaseOrder("descricao")));

    }

    /**
     * The search button passes null. A null result leaves the person panel as it was. A missing or
     * inactive person shows a message and clears the panel, while a service error is logged and
     * reported but leaves the panel unchanged.
     */
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if (p != null) {
                preencherPessoa(p);
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    /**
     * Unlike preencherPessoa, this passes a null person straight to the person panel instead of
     * clearing it.
     */
    public void setPessoa(Pessoa pessoa) {
        pnlPessoaFrame.setCurrentObject(pessoa);
        pnlPessoaFrame.callCurrentObjectToScreen();
    }

    /**
     * A null person clears the panel instead of loading it.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            pnlPessoaFrame.setCurrentObject(p);
            pnlPessoaFrame.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    private void clearPessoa() {
        pnlPessoaFrame.setCurrentObject(null);
        pnlPessoaFrame.clearScreen();
    }

    /**
     * Removes every selected row from the table model. The removal reaches the saved record
     * through tblIndicantes.getObjects() in screenToCurrentObject.
     */
    private void removerIndicante() {
        tblIndicantes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Uses the same lookup as findPessoa, but appends the found person as a new table row. This
     * method does not check whether that person is already listed.
     */
    private void findIndicante() {
        try {
            Pessoa p = PessoaUtilities.findPessoa(null);
            if (p != null) {
                tblIndicantes.addRow(p);
            }

        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    /**
     * Besides the base clearing, it empties the embedded person panel and forgets the stored
     * update timestamp.
     */
    public void clearScreen() {
        super.clearScreen();
        pnlPessoaFrame.clearScreen();
        dataAtualizacao = null;

    }

    /**
     * Sets each sheet's back-reference to the newly built record, then returns the panel's own
     * list, not a copy made here.
     */
    private List<ProspPessoasModFichaTec> getModelosFichaTecnica(ProspeccaoPessoas vo) {
        for (Object o : pnlFichaTecnica.getList()) {
            ((ProspPessoasModFichaTec) o).setProspeccaoPessoas(vo);
        }
        return pnlFichaTecnica.getList();
    }

    /**
     * Checks representative, person, the person panel's own rules, the events panel's rules, at
     * least one event, commercial phase, and origin, in that order. It stops at the first failure,
     * showing a message and, for some checks, moving focus. It reads currentObject as rebuilt by
     * screenToCurrentObject.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        ProspeccaoPessoas vo = (ProspeccaoPessoas) currentObject;

        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showError("Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Pessoa é obrigatório.");
            pnlPessoaFrame.requestFocus();
            return false;
        }
        retValue = pnlPessoaFrame.isValidBeforeSave();
        if (!retValue) {
            return false;
        }

        retValue = pnlEventos.isValidBeforeSave();
        if (!retValue) {
            return false;
        }
        // A null or empty event list fails. Commercial phase comes from the latest event, so the
        // check after this one also fails when that event has no phase.
        retValue = vo.getEventosProspeccao() != null && vo.getEventosProspeccao().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos um evento.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getFaseComercial());
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos um evento.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getOrigemProspeccaoPessoas());
        if (!retValue) {
            DialogsHelper.showError("Informe a origem da prospecção!");
            cmbOrigemProspeccao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * The origin combo is loaded before the embedded panels. If it fails, FrameDependenceException
     * stops the form, and the three afterShow calls below never run.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        
        try {
            cmbOrigemProspeccao.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Origens de Prospecção de Pessoas." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(OrigemProspeccaoPessoasFrame.class).setTexto("Primeiro, cadastre as Origens de Prospecção de Pessoas!"));
        }        
        
        pnlPessoaFrame.afterShow();
        pnlFichaTecnica.afterShow();
        pnlEventos.afterShow();
    }

  
    /**
     * Same pattern as getModelosFichaTecnica: it reattaches every event to the new record and
     * returns the events panel's list.
     */
    private List<ProspeccaoPessoasEvt> getEventos(ProspeccaoPessoas vo) {
        for (Object o : pnlEventos.getList()) {
            ((ProspeccaoPessoasEvt) o).setProspeccaoPessoas(vo);
        }
        return pnlEventos.getList();
    }

    /**
     * Keeps the event whose dataEvento is strictly later than every earlier one, so on a tie the
     * first in list order wins. For events dated the 10th, then 15th (A), then 15th (B), A is kept
     * and its phase returned. It also copies the record's observation into each event's
     * relationship as its origin. An empty list yields null.
     */
    private FaseComercial getFaseComercial(ProspeccaoPessoas vo) {
        ProspeccaoPessoasEvt found = null;
        for (ProspeccaoPessoasEvt evt : vo.getEventosProspeccao()) {
            if (found == null || found.getDataEvento().before(evt.getDataEvento())) {
                found = evt;
            }
            if(evt.getRelacionamentoPessoa() != null){
                evt.getRelacionamentoPessoa().setOrigemRel(vo.getObservacao());
            }
        }
        if (found != null) {
            return found.getFaseComercial();
        }
        return null;
    }

    /**
     * Same scan as getFaseComercial, but it returns the latest date itself. For dates 10th, 15th
     * and 12th it returns the 15th, and null for an empty list. It repeats the observation copy
     * into each event's relationship.
     */
    private Date getDataUltEvento(ProspeccaoPessoas vo) {
        Date found = null;
        for (ProspeccaoPessoasEvt evt : vo.getEventosProspeccao()) {
            if (found == null || found.before(evt.getDataEvento())) {
                found = evt.getDataEvento();
            }
            if(evt.getRelacionamentoPessoa() != null){
                evt.getRelacionamentoPessoa().setOrigemRel(vo.getObservacao());
            }
        }
        if (found != null) {
            return found;
        }
        return null;
    }    
    
    /**
     * Returns a new empty list, so this form contributes no entries to the options menu.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> menus = new ArrayList<OptionMenu>();
        return menus;
    }

    public void processOption(OptionMenu option) {
        switch (option.getIdOption()) {
            case 1:
                
                break;
        }
    } 

}
