/*
 * Edit screen for one contact-request origin record (ProcedenciaSolicitacaoContato), laid out as a
 * GridBagLayout form with identifier, registration date, company, description, suggestion flag,
 * email title, eight origin-type radios, a managerial account-plan finder and a table of
 * user-group links. currentObjectToScreen copies a record into the widgets, mapping the stored
 * short type code to one radio. screenToCurrentObject builds a new record from the widgets and
 * stores it in currentObject, which isValidBeforeSave then checks field by field. The update
 * timestamp has no widget, so it is held in a field across that round trip. Groups are added
 * through a finder that skips ones already in the table, removed by table selection, and a
 * unique-constraint failure on confirm becomes a readable message.
 */
package mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContatoGrupoUsuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import datechooser.beans.DateChooserDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model.ProcedenciaSolicitacaoContatoGrupoUsuarioColumnModel;
import mentor.gui.frame.dadosbasicos.procedenciasolicitacaocontato.model.ProcedenciaSolicitacaoContatoGrupoUsuarioTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Swing panel driven by the inherited BasePanel contract: it fills the screen from currentObject,
 * rebuilds currentObject from the screen, validates it and supplies the DAO used to persist it.
 */
public class ProcedenciaSolicitacaoContatoFrame extends BasePanel {

    /**
     * Update timestamp of the loaded record, kept here only so screenToCurrentObject can copy it
     * into the object it builds; clearScreen resets it so a new record does not carry the previous
     * one's value.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(ProcedenciaSolicitacaoContatoFrame.class);
    private ContatoButton btnAddGrupo;
    private ContatoButton btnRemoverGrupo;
    /**
     * Bound to the record's sugestao flag through setSelectedFlag and isSelectedFlag.
     */
    private ContatoCheckBox chcSugestao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel3;
    private DateChooserDialog dateChooserDialog1;
    /**
     * Groups the eight type radios; screenToCurrentObject reads them in a fixed order and uses the
     * first selected one.
     */
    private ContatoButtonGroup groupTipo;
    private JScrollPane jScrollPane1;
    /**
     * Finder for the managerial account plan used for service billing; its current object becomes
     * pcGerencialFaturamento and isValidBeforeSave requires it.
     */
    private PlanoContaGerencialSearchFrame pnlPCGerPrestServ;
    private ContatoPanel pnlTipo;
    private ContatoRadioButton rdbDuvida;
    private ContatoRadioButton rdbErroSistema;
    private ContatoRadioButton rdbHoraTecnica;
    private ContatoRadioButton rdbImplementacao;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbTemporaria;
    private ContatoRadioButton rdbTreinamento;
    private ContatoRadioButton rdbVisitaTecnica;
    /**
     * Holds ProcedenciaSolicitacaoContatoGrupoUsuario rows; its object list becomes the record's
     * group list and is checked for duplicates on add.
     */
    private ContatoTable tblGrupoUsuarios;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    /**
     * Read-only (see initFields); filled from the loaded record and cleared to null by
     * clearScreen.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtTituloEmail;

    /** Creates new form ProcedenciaSolicitacaoContatoFrame */
    public ProcedenciaSolicitacaoContatoFrame() {
        // Order matters: initComponents creates every widget, and initFields and initTable then
        // configure them; initTable also replaces the placeholder table model set in
        // initComponents.
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Creates all widgets and places them by gridy: identifier, date and company on row 1,
     * description label 2, description and suggestion 3, email title label 4 and field 5, type
     * panel 6, account plan 8, buttons 11, table 12.
     */
    private void initComponents() {

        dateChooserDialog1 = new DateChooserDialog();
        groupTipo = new ContatoButtonGroup();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlTipo = new ContatoPanel();
        rdbDuvida = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();
        rdbTreinamento = new ContatoRadioButton();
        rdbTemporaria = new ContatoRadioButton();
        rdbVisitaTecnica = new ContatoRadioButton();
        rdbErroSistema = new ContatoRadioButton();
        rdbImplementacao = new ContatoRadioButton();
        rdbHoraTecnica = new ContatoRadioButton();
        txtTituloEmail = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblGrupoUsuarios = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnAddGrupo = new ContatoButton();
        btnRemoverGrupo = new ContatoButton();
        pnlPCGerPrestServ = new PlanoContaGerencialSearchFrame();
        chcSugestao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Indentificador da Procedência de Solicitação");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Título Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Procedência da Solicitação");       
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");        
        gridBagConstraints = new GridBagConstraints();
        // The company field starts at column 13, right of the date at column 12, and its weightx
        // of 1.0 lets that cell take the row's spare width.
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        // The radios sit in one row, columns 0 to 7, in screen order; this order differs from the
        // stored codes, where Outros is 0 and Dúvida is 1.
        pnlTipo.setBorder(BorderFactory.createTitledBorder("Tipo Procedência"));       
        groupTipo.add(rdbDuvida);
        rdbDuvida.setText("Dúvida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipo.add(rdbDuvida, gridBagConstraints);

        groupTipo.add(rdbOutros);
        rdbOutros.setText("Outros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipo.add(rdbOutros, gridBagConstraints);

        groupTipo.add(rdbTreinamento);
        rdbTreinamento.setText("Treinamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipo.add(rdbTreinamento, gridBagConstraints);

        groupTipo.add(rdbTemporaria);
        rdbTemporaria.setText("Temporária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipo.add(rdbTemporaria, gridBagConstraints);

        groupTipo.add(rdbVisitaTecnica);
        rdbVisitaTecnica.setText("Visita técnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipo.add(rdbVisitaTecnica, gridBagConstraints);

        groupTipo.add(rdbErroSistema);
        rdbErroSistema.setText("Erro de sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipo.add(rdbErroSistema, gridBagConstraints);

        groupTipo.add(rdbImplementacao);
        rdbImplementacao.setText("Implementação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipo.add(rdbImplementacao, gridBagConstraints);

        groupTipo.add(rdbHoraTecnica);
        rdbHoraTecnica.setText("Hora técnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the last radio has a weight, so its cell takes the panel's extra width and the
        // buttons, anchored at the line start, stay packed to the left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        pnlTipo.add(rdbHoraTecnica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 24;
        // Horizontal fill stretches the type panel across its 24 columns so its titled border
        // spans the form.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;        
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTipo, gridBagConstraints);

        txtTituloEmail.setToolTipText("Descrição da Procedência da Solicitação");        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtTituloEmail, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // GridBagLayout falls back to minimum sizes when space is short, so this keeps the group
        // table area at least 452 by 402 pixels.
        jScrollPane1.setMinimumSize(new Dimension(452, 402));

        // Placeholder model with four empty rows; initTable replaces it with the typed group model
        // before the panel is used.
        tblGrupoUsuarios.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGrupoUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // Both weights let the table's cell absorb the form's leftover space; with no fill, the
        // scroll pane keeps its own size, anchored top-left.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel3.setMinimumSize(new Dimension(452, 25));
        contatoPanel3.setPreferredSize(new Dimension(452, 25));

        btnAddGrupo.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddGrupo.setText("Adicionar");
        btnAddGrupo.setMinimumSize(new Dimension(110, 20));
        btnAddGrupo.setPreferredSize(new Dimension(110, 20));
        // Delegates to btnAddGrupoActionPerformed, which runs adicionarGrupo.
        btnAddGrupo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddGrupoActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_1.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAddGrupo, gridBagConstraints_1);

        // Remove button; its handler deletes whatever rows are selected in the group table.
        btnRemoverGrupo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverGrupo.setText("Remover");
        btnRemoverGrupo.setMinimumSize(new Dimension(110, 20));
        btnRemoverGrupo.setPreferredSize(new Dimension(110, 20));
        btnRemoverGrupo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverGrupoActionPerformed(evt);
            }
        });
        gridBagConstraints_1 = new GridBagConstraints();
        gridBagConstraints_1.gridx = 2;
        gridBagConstraints_1.gridy = 0;
        gridBagConstraints_1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints_1.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(btnRemoverGrupo, gridBagConstraints_1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        pnlPCGerPrestServ.setBorder(BorderFactory.createTitledBorder("Prestação de serviços"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPCGerPrestServ, gridBagConstraints);

        chcSugestao.setText("Sugestão");
        gridBagConstraints = new GridBagConstraints();
        // Placed at column 12 on the description row, just right of the description field.
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        add(chcSugestao, gridBagConstraints);
    }

    /**
     * Thin delegate kept separate from the listener so the add logic lives in adicionarGrupo.
     */
    private void btnAddGrupoActionPerformed(ActionEvent evt) {
        adicionarGrupo();
    }

    private void btnRemoverGrupoActionPerformed(ActionEvent evt) {
        deletarGrupo();
    }

    /**
     * Casts currentObject and fills every widget from it; a null object leaves the screen
     * untouched. The update timestamp goes to dataAtualizacao instead of a widget.
     */
    @Override
    public void currentObjectToScreen() {
        ProcedenciaSolicitacaoContato vo = (ProcedenciaSolicitacaoContato) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();

            // Codes map 0 Outros, 1 Dúvida, 2 Treinamento, 3 Temporária, 4 Visita técnica, 5 Erro
            // de sistema, 6 Implementação, 7 Hora técnica; for example a stored 4 selects
            // rdbVisitaTecnica. A code outside 0 to 7 selects nothing and leaves the previous
            // selection.
            if (vo.getTipoProcedencia().shortValue() == (short) 0) {
                rdbOutros.setSelected(true);
            } else if (vo.getTipoProcedencia().shortValue() == (short) 1) {
                rdbDuvida.setSelected(true);
            } else if (vo.getTipoProcedencia().shortValue() == (short) 2) {
                rdbTreinamento.setSelected(true);
            } else if (vo.getTipoProcedencia().shortValue() == (short) 3) {
                rdbTemporaria.setSelected(true);
            } else if (vo.getTipoProcedencia().shortValue() == (short) 4) {
                rdbVisitaTecnica.setSelected(true);
            } else if (vo.getTipoProcedencia().shortValue() == (short) 5) {
                rdbErroSistema.setSelected(true);
            } else if (vo.getTipoProcedencia().shortValue() == (short) 6) {
                rdbImplementacao.setSelected(true);
            } else if (vo.getTipoProcedencia().shortValue() == (short) 7) {
                rdbHoraTecnica.setSelected(true);
            }
            // The finder is given the record's account plan first and then asked to draw it, so
            // the two calls must stay in this order.
            pnlPCGerPrestServ.setCurrentObject(vo.getPcGerencialFaturamento());
            pnlPCGerPrestServ.currentObjectToScreen();
            txtTituloEmail.setText(vo.getTituloEmail());

            // Loads the record's group links into the table, the same list screenToCurrentObject
            // later reads back.
            tblGrupoUsuarios.addRows(vo.getGruposUsuarios(), false);
            chcSugestao.setSelectedFlag(vo.getSugestao());
        }
    }

    /**
     * Builds a new object on each call instead of editing the loaded one, so any field not copied
     * here is absent from what gets saved; identifier and dataAtualizacao are copied back from the
     * screen and the held field.
     */
    @Override
    public void screenToCurrentObject() {
        ProcedenciaSolicitacaoContato vo = new ProcedenciaSolicitacaoContato();
        vo.setIdentificador(txtIdentificador.getLong());
        // Description is stored upper-cased, so "suporte remoto" is saved as "SUPORTE REMOTO"; the
        // email title below keeps its case.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // Inverse of the mapping in currentObjectToScreen; if no radio is selected, this method
        // sets no type and isValidBeforeSave rejects the record.
        if (rdbOutros.isSelected()) {
            vo.setTipoProcedencia((short) 0);
        } else if (rdbDuvida.isSelected()) {
            vo.setTipoProcedencia((short) 1);
        } else if (rdbTreinamento.isSelected()) {
            vo.setTipoProcedencia((short) 2);
        } else if (rdbTemporaria.isSelected()) {
            vo.setTipoProcedencia((short) 3);
        } else if (rdbVisitaTecnica.isSelected()) {
            vo.setTipoProcedencia((short) 4);
        } else if (rdbErroSistema.isSelected()) {
            vo.setTipoProcedencia((short) 5);
        } else if (rdbImplementacao.isSelected()) {
            vo.setTipoProcedencia((short) 6);
        } else if (rdbHoraTecnica.isSelected()) {
            vo.setTipoProcedencia((short) 7);
        }

        vo.setTituloEmail(txtTituloEmail.getText());
        // Group links built by adicionarGrupo carry only a group, and loaded links point to the
        // old object; the loop makes every link point to this new record as its owner.
        vo.setGruposUsuarios(tblGrupoUsuarios.getObjects());
        for (ProcedenciaSolicitacaoContatoGrupoUsuario p : vo.getGruposUsuarios()) {
            p.setProcedencia(vo);
        }
        vo.setPcGerencialFaturamento((PlanoContaGerencial) pnlPCGerPrestServ.getCurrentObject());
        vo.setSugestao(chcSugestao.isSelectedFlag());
        // Replaces currentObject; isValidBeforeSave reads the record stored here.
        currentObject = vo;

    }

    /**
     * Supplies the DAO for this entity from the shared factory.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO();
    }

    /**
     * No report exists for this screen, so printing only shows an error dialog.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public void confirmAction() throws ExceptionService {

        // A failure whose message names the unique constraint UNQ1_PROC_SOL_CONTATO is rethrown as
        // a duplicate-description message for the user; any other failure is rethrown unchanged.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PROC_SOL_CONTATO")) {
                throw new ExceptionService("Já existe uma Procedência de Solicitação Contato cadastrada com esta descrição.");
            }
            throw ex;
        }
    }

    /**
     * Puts focus on the description, the first field the user can edit.
     */
    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * After the inherited clear, the identifier and the held timestamp are reset; without the
     * second reset a new record would inherit the previous record's dataAtualizacao through
     * screenToCurrentObject.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtIdentificador.setLong(null);
        dataAtualizacao = null;
    }

    /**
     * Checks, in order, description, type, account plan, email title and groups, stopping at the
     * first failure with a message and focus on the offending widget. It reads currentObject, so
     * screenToCurrentObject must run first; with a blank description and no groups, only the
     * description message appears.
     */
    @Override
    public boolean isValidBeforeSave() {
        ProcedenciaSolicitacaoContato vo = (ProcedenciaSolicitacaoContato) currentObject;

        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoProcedencia());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo Procedência  é obrigatório.");
            rdbOutros.requestFocus();
            return false;
        }
        // Reads the finder widget rather than the record; after screenToCurrentObject both hold
        // the same account plan.
        if (pnlPCGerPrestServ.getCurrentObject() == null){
            DialogsHelper.showError("Informe o Plano de contas para prestação de serviços!");
            pnlPCGerPrestServ.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTituloEmail());
        if (!retValue) {
            DialogsHelper.showError("Campo Titulo Email  é obrigatório.");
            txtTituloEmail.requestFocus();
            return false;
        }
        // At least one user-group row is required; an empty table blocks the save.
        if ((tblGrupoUsuarios.getObjects() == null) || (tblGrupoUsuarios.getObjects().isEmpty())) {
            DialogsHelper.showError("Primeiro informe Grupo(s) de Usuário(s) na tabela.");
            tblGrupoUsuarios.requestFocus();
            return false;
        }
        // Every check above returned early on failure, so retValue here is the email-title result,
        // true.
        return retValue;
    }

    /**
     * Identifier, company and registration date are display-only; selecting rdbOutros gives a
     * fresh screen type code 0 by default.
     */
    private void initFields() {
        txtIdentificador.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDescricao.setColuns(40);
        txtDataCadastro.setReadOnly();
        rdbOutros.setSelected(true);
    }

    /**
     * Removes the selected rows straight from the table model; nothing else tracks the groups.
     */
    private void deletarGrupo() {
        tblGrupoUsuarios.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens a group finder and builds one link per chosen group not already in the table. For
     * example, with group A in the table and A and B chosen, only B is added and one info message
     * reports the skipped ones.
     */
    private void adicionarGrupo() {
        List<ProcedenciaSolicitacaoContatoGrupoUsuario> item = new ArrayList<ProcedenciaSolicitacaoContatoGrupoUsuario>();
        List<Grupo> grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        boolean flagDuplicidade = false;
        for (Object ob : grupos) {
            if (verificaDuplicidade((Grupo) ob)) {
                ProcedenciaSolicitacaoContatoGrupoUsuario i = new ProcedenciaSolicitacaoContatoGrupoUsuario();
                Grupo g = (Grupo) ob;
                i.setGrupo(g);
                item.add(i);
            } else {
                flagDuplicidade = true;
            }
        }
        // Rows are appended after the loop, so the duplicate check above compares only against
        // rows present before this call.
        tblGrupoUsuarios.addRows(item, true);
        if (flagDuplicidade) {
            DialogsHelper.showInfo("Alguns Grupos não puderam ser inseridos, pois já haviam sido adicionados anteriormente!");
        }
    }

    /**
     * Returns true when no table row holds a group equal to g, meaning g may be added, and false
     * at the first match; equality is Grupo.equals.
     */
    private boolean verificaDuplicidade(Grupo g) {
        for (Object o : tblGrupoUsuarios.getObjects()) {
            ProcedenciaSolicitacaoContatoGrupoUsuario p = (ProcedenciaSolicitacaoContatoGrupoUsuario) o;
            if (g.equals(p.getGrupo())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps the placeholder model for the typed group table model, starting with no data, adds the
     * matching column model and makes the table editable.
     */
    private void initTable() {
        tblGrupoUsuarios.setModel(new ProcedenciaSolicitacaoContatoGrupoUsuarioTableModel(null));
        tblGrupoUsuarios.setColumnModel(new ProcedenciaSolicitacaoContatoGrupoUsuarioColumnModel());
        tblGrupoUsuarios.setReadWrite();
    }
}
