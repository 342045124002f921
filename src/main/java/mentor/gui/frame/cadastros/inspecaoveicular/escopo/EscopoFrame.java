/*
 * Edits one Escopo record through a form holding its description, inspection type, RPS service,
 * document, procedure, revision, notes and the companies it applies to. currentObjectToScreen
 * copies a loaded record from currentObject into the widgets. screenToCurrentObject builds a fresh
 * Escopo from the widgets back into currentObject, and isValidBeforeSave then checks that object.
 * Companies are picked with two linked lists run by contatoListBehavior: every company in the
 * database starts in the first list, and a loaded record's own companies are placed in the second.
 * afterShow fills the inspection-type combo with only the types linked to the logged company.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.escopo;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Escopo;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class EscopoFrame extends BasePanel {
    
    /**
     * Last-update timestamp of the loaded record, kept only in this field because no widget shows
     * it. screenToCurrentObject copies it into the rebuilt Escopo, and clearScreen resets it to
     * null so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(EscopoFrame.class);

    /**
     * Copy of every company read by preencheEmpresas, used as the full source when the lists are
     * built. It keeps its previous value, or null, when the query returns nothing or fails.
     */
    private List listEmpresa;
    /**
     * Links the available and chosen company lists; it is created in initFields, so it exists
     * before any button click or record load uses it.
     */
    private ContatoListBehavior contatoListBehavior;

    /**
     * Raw result of the last company query, replaced on each preencheEmpresas call.
     */
    Collection<Empresa> lista = null;

    private ContatoButton btnAddEmpresas;
    private ContatoButton btnRemoverEmpresas;
    private ContatoComboBox cmbTipoInspecao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel3;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel9;
    private ContatoPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblIdentificador;
    private ContatoList listaEmpresaDisponiveis;
    private ContatoList listaEmpresasCadastradas;
    private SearchEntityFrame pnlServicoRPS;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDocumento;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtProcedimento;
    private ContatoTextField txtRevisao;

    /**
     * Widgets must exist before initFields, which configures them and binds the list behavior to
     * the two lists.
     */
    public EscopoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        cmbTipoInspecao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        pnlServicoRPS = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtDocumento = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        jPanel5 = new ContatoPanel();
        btnAddEmpresas = new ContatoButton();
        btnRemoverEmpresas = new ContatoButton();
        jLabel7 = new ContatoLabel();
        jLabel9 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        listaEmpresaDisponiveis = new ContatoList();
        jScrollPane3 = new JScrollPane();
        listaEmpresasCadastradas = new ContatoList();
        txtRevisao = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        txtProcedimento = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();

        // The panel is one GridBagLayout grid: header panel on row 0, description on rows 1–2,
        // inspection type on 3–4, RPS service on 5, document with procedure and revision beside it
        // on 6–7 (columns 0, 13 and 15), notes on 8–9 and the company panel from row 10.
        setLayout(new GridBagLayout());

        // Company name and registration date are filled by code in clearScreen and
        // currentObjectToScreen rather than typed; both carry the ACCESS client property set to 0.
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        // Read-only, so the identifier only comes from a loaded record and is copied back in
        // screenToCurrentObject.
        txtIdentificador.setToolTipText("Equipamento");
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        // The header panel spans 20 columns so the fields below, which span 13 to 19, line up
        // under it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(450, 18));
        txtDescricao.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoInspecao, gridBagConstraints);

        contatoLabel2.setText("Tipo de Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlServicoRPS, gridBagConstraints);

        contatoLabel3.setText("Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDocumento, gridBagConstraints);

        contatoLabel4.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 90));
        jScrollPane1.setPreferredSize(new Dimension(500, 90));

        txtObservacao.setColumns(20);
        txtObservacao.setLineWrap(true);
        txtObservacao.setRows(5);
        txtObservacao.setMinimumSize(new Dimension(600, 50));
        txtObservacao.setPreferredSize(new Dimension(600, 50));
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // Company panel layout: the available list fills columns 0–14, the two transfer buttons
        // sit in columns 15–17 and the chosen list starts at column 18. Only the chosen list takes
        // extra width (weightx 1.0).
        jPanel5.setBorder(BorderFactory.createTitledBorder("Empresas"));
        jPanel5.setMinimumSize(new Dimension(950, 230));
        jPanel5.setPreferredSize(new Dimension(950, 230));

        btnAddEmpresas.setText("Adicionar>>");
        btnAddEmpresas.setToolTipText("Clique para adicionar uma UF");
        btnAddEmpresas.setPreferredSize(new Dimension(100, 20));
        // Both buttons only forward to the evento methods, which check the form state before
        // moving any item.
        btnAddEmpresas.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAddEmpresasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnAddEmpresas, gridBagConstraints);

        btnRemoverEmpresas.setText("<< Remover");
        btnRemoverEmpresas.setToolTipText("Clique para remover uma UF");
        btnRemoverEmpresas.setPreferredSize(new Dimension(100, 20));
        btnRemoverEmpresas.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnRemoverEmpresas, gridBagConstraints);

        jLabel7.setText("Empresas Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel5.add(jLabel7, gridBagConstraints);

        jLabel9.setText("Empresas Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 200));
        jScrollPane2.setPreferredSize(new Dimension(400, 200));

        // Both lists are set editable so their items can be selected for transfer.
        listaEmpresaDisponiveis.setReadWrite();
        jScrollPane2.setViewportView(listaEmpresaDisponiveis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(400, 200));
        jScrollPane3.setPreferredSize(new Dimension(400, 200));

        listaEmpresasCadastradas.setReadWrite();
        jScrollPane3.setViewportView(listaEmpresasCadastradas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // These are the only weights given at the top level, so the company panel takes nearly all
        // spare space when the frame grows.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        add(jPanel5, gridBagConstraints);

        txtRevisao.setPreferredSize(new Dimension(110, 18));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtRevisao, gridBagConstraints);

        contatoLabel5.setText("Revisão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtProcedimento.setPreferredSize(new Dimension(110, 18));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtProcedimento, gridBagConstraints);

        contatoLabel6.setText("Procedimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);
    }

    private void btnAddEmpresasActionPerformed(ActionEvent evt) {
        eventoBtnAddEmpresas();
    }

    private void btnRemoverEmpresasActionPerformed(ActionEvent evt) {
        eventoBtnRemoverEmpresas();
    }

    /**
     * Runs after initComponents and works on the widgets it built.
     */
    private void initFields() {
        txtDocumento.setColuns(500);
        txtDescricao.setColuns(400);
        txtObservacao.setColuns(500);
        txtObservacao.setLineWrap(true);
        txtRevisao.setColuns(19);
        txtProcedimento.setColuns(19);

        // Gives the RPS service search panel its data source, so its lookups and setCurrentObject
        // deal in ServicoRPS records.
        pnlServicoRPS.setBaseDAO(CoreDAOFactory.getInstance().getDAOServicoRPS());
        // Binds the lists in this order, so list 1 is the available list and list 2 the chosen
        // list. The numbers passed to constructLists and the transfer methods refer to this order.
        contatoListBehavior = ContatoListBehavior.initBehavior(listaEmpresaDisponiveis, listaEmpresasCadastradas);

    }

    /**
     * A null currentObject leaves every widget untouched.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Escopo vo = (Escopo) currentObject;
            // A record without an identifier leaves the identifier field as it was rather than
            // clearing it.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong((vo.getIdentificador()));
            }
            txtDataCadastro.setDate(vo.getDataCadastro());
            // Expects the record to have a company with a person; a null anywhere in that chain
            // throws a NullPointerException.
            txtEmpresa.setText(((Escopo) currentObject).getEmpresa().getPessoa().getNome());
            // Kept aside so a later save writes back the same update timestamp.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            cmbTipoInspecao.setSelectedItem(vo.getTipoInspecao());
            // The service is set on the search panel first and then pushed to the panel's own
            // widgets.
            pnlServicoRPS.setCurrentObject(vo.getServicoRPS());
            pnlServicoRPS.currentObjectToScreen();
            txtDocumento.setText(vo.getDocumento());
            txtObservacao.setText(vo.getObservacao());

            // Reloads every company from the database so listEmpresa is current before the lists
            // are rebuilt.
            preencheEmpresas();
            // 2: the companies of the record go to the second list
            contatoListBehavior.constructLists(listEmpresa, vo.getEmpresas(), true, 2);

            txtProcedimento.setText(vo.getProcedimento());
            txtRevisao.setText(vo.getRevisao());
        }
    }

    /**
     * Builds a new Escopo rather than updating the loaded one, so any field of the record that
     * this form does not show is not carried over.
     */
    @Override
    public void screenToCurrentObject() {
        Escopo vo = new Escopo();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The owning company is always the logged one, whatever name the header showed for a
        // loaded record.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setTipoInspecao((TipoInspecao) cmbTipoInspecao.getSelectedItem());
        vo.setServicoRPS((ServicoRPS) pnlServicoRPS.getCurrentObject());
        vo.setDocumento(txtDocumento.getText());
        vo.setObservacao(txtObservacao.getText());
        // The chosen list's model objects become the record's companies; an empty chosen list is
        // caught later by isValidBeforeSave.
        vo.setEmpresas(((ContatoListModel) listaEmpresasCadastradas.getModel()).getObjects());
        vo.setRevisao(txtRevisao.getText());
        vo.setProcedimento(txtProcedimento.getText());
        // currentObject now refers to the rebuilt record, which isValidBeforeSave reads.
        currentObject = vo;

    }

    /**
     * Loading and saving for this form go through the Escopo DAO.
     */
    @Override
    public CoreBaseDAO getDAO()
    {
        return CoreDAOFactory.getInstance().getDAOEscopo();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * After the base clearing, the header is refilled with today's date and the logged company's
     * name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Stops the update timestamp of a previously shown record from leaking into the next save.
        this.dataAtualizacao = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Only inspection types linked to the logged company are offered. For example, with
            // types A (logged company and one other), B (no company) and C (logged company),
            // sorted by descricao, the combo holds A and C.
            List tiposInspecao = new ArrayList();
            List objects = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoInspecao(), "descricao");
            if (objects != null) {
                for (Object o : objects) {
                    TipoInspecao t = (TipoInspecao) o;                    
                    for(Empresa e : t.getEmpresa()) {
                        if(e.equals(StaticObjects.getLogedEmpresa())) {
                            tiposInspecao.add(t);
                            // Stops at the first match, so a type is added once even if the logged
                            // company appears twice in its list.
                            break;
                        }                                    
                    }
                }
            }
            // Replaces the combo model on every call, so each afterShow refreshes the choices; an
            // empty result gives an empty combo.
            cmbTipoInspecao.setModel(new DefaultComboBoxModel(tiposInspecao.toArray()));
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            // Query failures are logged and turned into FrameDependenceException, with the service
            // message appended straight after the fixed text.
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Inspeção." + e.getMessage());
        }
    }

    /**
     * Relies on currentObject already holding the screen's values, as set by
     * screenToCurrentObject. The checks run in order, and the first one to fail shows its message,
     * focuses its field where there is one, and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Escopo vo = (Escopo) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoInspecao());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Inspecao é obrigatório.");
            cmbTipoInspecao.requestFocus();
            return false;
        }
        // Counts the chosen list on screen rather than the record's company collection.
        if (listaEmpresasCadastradas.getModel().getSize() == 0) {
            DialogsHelper.showError("É preciso cadastrar uma Empresa no minimo.");
            return false;
        }
        return retValue;
    }

    private void eventoBtnAddEmpresas() {
        // In state 0 the button does nothing; in any other state the selected companies move to
        // the chosen list.
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList1ToList2();
        }
    }

    private void eventoBtnRemoverEmpresas() {
        // Same state check as adding; the selected companies move back to the available list.
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList2ToList1();
        }
    }


    /**
     * Queries the database on every call; it returns null if no company has ever been loaded.
     */
    private List getEmpresas() {
        preencheEmpresas();
        return listEmpresa;
    }

    /**
     * Used by newAction and editAction to reset the lists with every company available before the
     * user picks.
     */
    private void constructLists() {
        // 1: all companies go to the first list
        contatoListBehavior.constructLists(getEmpresas(), 1);
    }

    /**
     * Reads every company. When the query returns none, it shows the message and leaves
     * listEmpresa as it was; a service error is logged and shows the same message.
     */
    private void preencheEmpresas() {
        String docError = "Primeiro cadastre as Empresas.";
        try {
            lista = (Collection<Empresa>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEmpresa());
            if (lista != null && !lista.isEmpty()) {
                listEmpresa = new ArrayList<Empresa>();
                listEmpresa.addAll(lista);
            } else {
                ContatoDialogsHelper.showError(docError);
            }
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError(docError);
        }
    }    
    
    /**
     * New and edit both begin by rebuilding the company lists from the database.
     */
    @Override
    public void newAction() throws ExceptionService {
        constructLists();
    }

    @Override
    public void editAction() throws ExceptionService {
        constructLists();
    }

}
