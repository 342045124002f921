/*
 * Edits the cancellation record of an issued CTe: the user picks a CTe through a finder, its
 * series, number, issue date, payer, sender and recipient are shown read-only, and a cancellation
 * reason is typed. The chosen CTe is kept in the cte field, which findCTe, currentObjectToScreen
 * and clearScreen set or reset and screenToCurrentObject copies into the new CancelamentoCte.
 * Saving runs isValidBeforeSave, which checks status, invoice and aggregate-carrier links, a
 * period block, duplicates and the reason, and then flags the CTe's fiscal book entries.
 * confirmBeforeAction registers a screen-locking CancelamentoCTeRunnable, and confirmAction sends
 * the record to the CTe service under "salvarCancelamento". Creating a new record or deleting one
 * is refused with an ExceptionService.
 */
package mentor.gui.frame.transportador.cancelamentocte;

import com.touchcomp.basementor.model.vo.CancelamentoCte;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LivroFiscal;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * 
 * Tela de cadastro de cancelamentos de CTe.
 *
 */
public class CancelamentoCTeFrame extends BasePanel implements ActionListener, Edit, ContatoBeforeConfirm {

    /**
     * CTe being cancelled, shared between the finder, the screen loaders and
     * screenToCurrentObject; it stays null until a record is loaded or a CTe passing the status
     * and invoice checks is picked.
     */
    private Cte cte;
    private static Logger logger = Logger.getLogger(CancelamentoCTeFrame.class);
    protected ContatoSearchButton btnPesquisarCTe;
    private ContatoLabel contatoLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataEmissao1;
    protected ContatoLabel lblIdentificador;
    protected ContatoLabel lblIdentificadorPessoa;
    protected ContatoLabel lblIdentificadorPessoa1;
    protected ContatoLabel lblIdentificadorPessoa2;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblSerie;
    protected ContatoPanel pnlPessoa;
    protected ContatoPanel pnlPessoa1;
    protected ContatoPanel pnlPessoa2;
    protected ContatoTextField txtClienteTomador;
    private DataCadastroTextField txtDataCadastro;
    protected ContatoDateTextField txtDataEmissao;
    protected ContatoTextField txtDestinatario;
    private EmpresaTextField txtEmpresa;
    protected IdentificadorTextField txtIdClienteTomador;
    protected IdentificadorTextField txtIdDestinatario;
    protected IdentificadorTextField txtIdRemetente;
    protected IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivoCancelamento;
    protected ContatoIntegerTextField txtNrNota;
    protected ContatoTextField txtRemetente;
    protected ContatoTextField txtSerieCte;
    private ContatoTextArea txtStatusServidor;

    /**
     * Components must exist before initProperties registers listeners and read-only flags on them,
     * so the two calls cannot be swapped.
     */
    public CancelamentoCTeFrame() {
        initComponents();
        initProperties();
    }

    /**
     * Every CTe detail field is made read-only because it is filled only from the selected CTe;
     * the user edits only the reason and picks the CTe through the button, which is registered
     * with this panel as its ActionListener.
     */
    private void initProperties() {
        btnPesquisarCTe.addActionListener(this);
        txtSerieCte.setReadOnly();
        txtNrNota.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtStatusServidor.setEditable(false);
        txtStatusServidor.setDontController();
        // Runs after initComponents, so this 255 replaces the column count of 20 set there.
        txtMotivoCancelamento.setColumns(255);
        txtIdClienteTomador.setReadOnly();
        txtIdRemetente.setReadOnly();
        txtIdDestinatario.setReadOnly();
        txtClienteTomador.setReadOnly();
        txtRemetente.setReadOnly();
        txtDestinatario.setReadOnly();
        btnPesquisarCTe.setReadWriteDontUpdate();
    }

    /**
     * Builds the form on jPanel1 with GridBagLayout: identifier, registration date and company on
     * row 1, the search button on row 4, series, number and issue date on rows 5 and 6, then
     * payer, sender and recipient panels on rows 7, 9 and 11, and the reason on rows 13 and 14.
     * The server status area sits at column 10 across rows 3 to 8.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        lblSerie = new ContatoLabel();
        txtSerieCte = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlPessoa = new ContatoPanel();
        txtDestinatario = new ContatoTextField();
        lblIdentificadorPessoa = new ContatoLabel();
        txtIdDestinatario = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivoCancelamento = new ContatoTextArea();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        jScrollPane2 = new JScrollPane();
        txtStatusServidor = new ContatoTextArea();
        lblDataEmissao1 = new ContatoLabel();
        pnlPessoa1 = new ContatoPanel();
        txtClienteTomador = new ContatoTextField();
        lblIdentificadorPessoa1 = new ContatoLabel();
        txtIdClienteTomador = new IdentificadorTextField();
        pnlPessoa2 = new ContatoPanel();
        txtRemetente = new ContatoTextField();
        lblIdentificadorPessoa2 = new ContatoLabel();
        txtIdRemetente = new IdentificadorTextField();
        btnPesquisarCTe = new ContatoSearchButton();
        setLayout(new GridBagLayout());
        jPanel1.setLayout(new GridBagLayout());
        txtIdentificador.setToolTipText("Identificador do Registro");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        // Anchor 18 is GridBagConstraints.NORTHWEST, used throughout to pin components to the
        // top-left of their cells.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);
        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblIdentificador, gridBagConstraints);
        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        jPanel1.add(lblSerie, gridBagConstraints);
        txtSerieCte.setToolTipText("Série da Nota");
        txtSerieCte.setMinimumSize(new Dimension(70, 18));
        txtSerieCte.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        jPanel1.add(txtSerieCte, gridBagConstraints);
        lblNumeroNota1.setText("Nr. do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(lblNumeroNota1, gridBagConstraints);
        txtNrNota.setToolTipText("Número da Nota");
        txtNrNota.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                txtNrNotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(txtNrNota, gridBagConstraints);
        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        jPanel1.add(lblDataEmissao, gridBagConstraints);
        txtDataEmissao.setToolTipText("Data de Emissão da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(txtDataEmissao, gridBagConstraints);
        txtDestinatario.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtDestinatario, gridBagConstraints);
        lblIdentificadorPessoa.setText("Destinatario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorPessoa, gridBagConstraints);
        txtIdDestinatario.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdDestinatario, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(pnlPessoa, gridBagConstraints);
        contatoLabel1.setText("Motivo do Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);
        jScrollPane1.setMinimumSize(new Dimension(400, 100));
        jScrollPane1.setPreferredSize(new Dimension(400, 100));
        txtMotivoCancelamento.setColumns(20);
        txtMotivoCancelamento.setRows(5);
        txtMotivoCancelamento.setToolTipText("Informe o Motivo do Cancelamento do Documento");
        jScrollPane1.setViewportView(txtMotivoCancelamento);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = 18;
        // Vertical weight lets the reason area take extra height when the panel grows; the server
        // status area below gets weights on both axes.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(jScrollPane1, gridBagConstraints);
        txtEmpresa.setText("empresaTextField1");
        txtEmpresa.setToolTipText("Empresa de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        jPanel1.add(txtEmpresa, gridBagConstraints);
        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        jPanel1.add(txtDataCadastro, gridBagConstraints);
        jScrollPane2.setMinimumSize(new Dimension(400, 100));
        jScrollPane2.setPreferredSize(new Dimension(400, 100));
        txtStatusServidor.setColumns(20);
        txtStatusServidor.setRows(5);
        txtStatusServidor.setToolTipText("Status do Servidor");
        jScrollPane2.setViewportView(txtStatusServidor);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // Spans 15 columns and 6 rows beside the CTe fields, so the status text sits to the right
        // of the search, number and payer rows.
        jPanel1.add(jScrollPane2, gridBagConstraints);
        lblDataEmissao1.setText("Status do Servidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        jPanel1.add(lblDataEmissao1, gridBagConstraints);
        txtClienteTomador.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa1.add(txtClienteTomador, gridBagConstraints);
        lblIdentificadorPessoa1.setText("Cliente Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa1.add(lblIdentificadorPessoa1, gridBagConstraints);
        txtIdClienteTomador.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa1.add(txtIdClienteTomador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(pnlPessoa1, gridBagConstraints);
        txtRemetente.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa2.add(txtRemetente, gridBagConstraints);
        lblIdentificadorPessoa2.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa2.add(lblIdentificadorPessoa2, gridBagConstraints);
        txtIdRemetente.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa2.add(txtIdRemetente, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(pnlPessoa2, gridBagConstraints);
        btnPesquisarCTe.setText("Pesquisar CTe");
        btnPesquisarCTe.setActionCommand("Pesquisar ");
        btnPesquisarCTe.setMinimumSize(new Dimension(140, 20));
        btnPesquisarCTe.setPreferredSize(new Dimension(140, 20));
        btnPesquisarCTe.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCTeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(btnPesquisarCTe, gridBagConstraints);
        // jPanel1 is added with full weights and a northwest anchor, so the form stays in the
        // top-left corner as the window grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }

    private void btnPesquisarCTeActionPerformed(ActionEvent evt) {
    }

    private void txtNrNotaActionPerformed(ActionEvent evt) {
    }

    /**
     * A null current object leaves the screen untouched; otherwise the stored CTe is copied into
     * the cte field before dadosCTeToScreen reads it, so a later save keeps the same CTe.
     */
    @Override
    public void currentObjectToScreen() {
        CancelamentoCte vo = ((CancelamentoCte) currentObject);
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            cte = vo.getCte();
            dadosCTeToScreen();
        }
    }

    /**
     * Loads the record and then each association one level deep, parent before child, because
     * every line reaches its target through the getter of the object initialized on the previous
     * line; dadosCTeToScreen later walks these same paths.
     */
    @Override
    public void initializeObject(Object o) {
        CancelamentoCte vo = (CancelamentoCte) o;
        initializeObject(getDAO(), vo, 1);
        initializeObject(getDAO(), vo.getCte(), 1);
        initializeObject(getDAO(), vo.getCte().getRemetenteDestinatario(), 1);
        initializeObject(getDAO(), vo.getCte().getRemetenteDestinatario().getPessoaRemetente(), 1);
        initializeObject(getDAO(), vo.getCte().getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte(), 1);
        initializeObject(getDAO(), vo.getCte().getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa(), 1);
        initializeObject(getDAO(), vo.getCte().getRemetenteDestinatario().getPessoaDestinatario(), 1);
        initializeObject(getDAO(), vo.getCte().getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte(), 1);
        initializeObject(getDAO(), vo.getCte().getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa(), 1);
        initializeObject(getDAO(), vo.getCte().getClienteTomador(), 1);
        initializeObject(getDAO(), vo.getCte().getClienteTomador().getCliente(), 1);
        initializeObject(getDAO(), vo.getCte().getClienteTomador().getCliente().getPessoa(), 1);
    }

    /**
     * A fresh CancelamentoCte is built on every call rather than updating the loaded one, so any
     * field not set here is left at the entity's default.
     */
    @Override
    public void screenToCurrentObject() {
        CancelamentoCte vo = new CancelamentoCte();
        vo.setIdentificador(txtIdentificador.getLong());
        // Company comes from the logged-in company, not from the value shown in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        // The CTe is taken from the field, not from any screen control, so it is whatever findCTe
        // or currentObjectToScreen stored last, or null after clearScreen.
        vo.setCte(cte);
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCancelamentoCTeDAO();
    }

    /**
     * Focus goes to the reason, the only field meant to be typed into.
     */
    @Override
    public void getFirstFocus() {
        txtMotivoCancelamento.requestFocus();
    }

    /**
     * Only the search button is registered with this listener here, so any event reaching it opens
     * the CTe finder.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        findCTe();
    }

    private void findCTe() {
        // Cancelling the finder returns null, which keeps the previous screen contents. The field
        // is only replaced once the found CTe is accepted.
        Cte found = (Cte) FinderFrame.findOne(DAOFactory.getInstance().getCteDAO());
        if (found == null)
            return;
        // The CTe and its CteInfo are initialized before the status is read, since the check below
        // reads getCteInfo().getStatus().
        initializeObject(getDAO(), found, 1);
        initializeObject(getDAO(), found.getCteInfo(), 1);
        // Only status 100 is accepted, the same value isValidBeforeSave demands with its message
        // that the CTe must be authorized; a null status also takes the error branch.
        if (found.getCteInfo().getStatus() != null && found.getCteInfo().getStatus() == 100) {
            // A CTe that is already in an invoice group is refused. The field and the screen keep
            // the previous CTe.
            if (found.getFaturaCte() != null) {
                DialogsHelper.showError("O CTe já faz parte de um grupo de Faturas. Primeiro, exclua-o deste grupo para continuar.");
                return;
            }
            cte = found;
            // Associations are loaded only after the CTe is accepted, and before dadosCTeToScreen
            // navigates them.
            initializeObjects();
            dadosCTeToScreen();
        } else {
            DialogsHelper.showError("O status do CTe é inválido para efetuar o cancelamento. Para cancelar o CTe o mesmo deve ter sido enviado a Sefaz e ter sido autorizado o seu uso.");
        }
    }

    /**
     * Same association chain as initializeObject, applied to the cte field; each call relies on
     * the object initialized just before it, so the order must be kept.
     */
    private void initializeObjects() {
        initializeObject(getDAO(), cte.getRemetenteDestinatario(), 1);
        initializeObject(getDAO(), cte.getRemetenteDestinatario().getPessoaRemetente(), 1);
        initializeObject(getDAO(), cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte(), 1);
        initializeObject(getDAO(), cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa(), 1);
        initializeObject(getDAO(), cte.getRemetenteDestinatario().getPessoaDestinatario(), 1);
        initializeObject(getDAO(), cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte(), 1);
        initializeObject(getDAO(), cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa(), 1);
        initializeObject(getDAO(), cte.getClienteTomador(), 1);
        initializeObject(getDAO(), cte.getClienteTomador().getCliente(), 1);
        initializeObject(getDAO(), cte.getClienteTomador().getCliente().getPessoa(), 1);
    }

    /**
     * With no CTe the detail fields are cleared instead of keeping values from an earlier
     * selection.
     */
    private void dadosCTeToScreen() {
        if (cte != null) {
            txtSerieCte.setText(cte.getSerie());
            // getNumero() is unboxed through intValue, so a loaded CTe must carry a number.
            txtNrNota.setInteger(cte.getNumero().intValue());
            txtDataEmissao.setDate(cte.getDataEmissao());
            txtIdClienteTomador.setLong(cte.getClienteTomador().getCliente().getIdentificador());
            txtClienteTomador.setText(cte.getClienteTomador().getCliente().getPessoa().getNome());
            txtIdRemetente.setLong(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getIdentificador());
            txtRemetente.setText(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome());
            txtIdDestinatario.setLong(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getIdentificador());
            txtDestinatario.setText(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome());
        } else {
            clearCTe();
        }
    }

    /**
     * Clears only the CTe detail fields; the identifier, company, date and reason are left as they
     * are.
     */
    private void clearCTe() {
        txtSerieCte.clear();
        txtNrNota.clear();
        txtDataEmissao.clear();
        txtIdClienteTomador.clear();
        txtIdRemetente.clear();
        txtIdDestinatario.clear();
        txtClienteTomador.clear();
        txtRemetente.clear();
        txtDestinatario.clear();
    }

    /**
     * Checks run in a fixed order and each failure shows one message and returns false, so the
     * user sees only the first problem found. The confirmation question is asked last, after every
     * data check has passed.
     */
    @Override
    public boolean isValidBeforeSave() {
        try {
            boolean retValue = false;
            CancelamentoCte vo = (CancelamentoCte) currentObject;
            // The CTe is required; without it every later check would dereference null.
            retValue = TextValidation.validateRequired(vo.getCte());
            if (!retValue) {
                DialogsHelper.showError("Informe o CTe a ser Cancelado.");
                return false;
            }
            // Repeated here because a record loaded by currentObjectToScreen never passed through
            // findCTe's status check.
            retValue = vo.getCte().getCteInfo().getStatus() != null && vo.getCte().getCteInfo().getStatus() == 100;
            if (!retValue) {
                DialogsHelper.showError("O status do CTe deve ser autorizado, para que possa ser efetuado o cancelamento.");
                return false;
            }
            if (vo.getCte().getFaturaCte() != null) {
                DialogsHelper.showError("O Cte já pertence a fatura " + vo.getCte().getFaturaCte().getIdentificador() + " e não pode ser cancelado.");
                return false;
            }
            if (vo.getCte().getCteNfTranspAgregado() != null) {
                DialogsHelper.showError("O Cte já pertence a um fechamento de transportador agregado e não pode ser cancelado.");
                return false;
            }
            // verificarBloqueio returning true means the issue date falls in a blocked period for
            // the CTe's company; any ExceptionService from it or from the search below ends in the
            // catch block.
            retValue = verificarBloqueio(vo.getCte());
            if (retValue) {
                DialogsHelper.showError("Cte pertence ao período já bloqueado.");
                return false;
            }
            // Looks for another cancellation on the same CTe. A new record has a null identifier
            // and is compared against all records; an edited one excludes itself through the
            // notEqual clause.
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getCancelamentoCTeDAO().getVOClass());
            b.and().equal("cte", vo.getCte());
            if (vo.getIdentificador() != null)
                b.and().notEqual("identificador", vo.getIdentificador());
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret != null) {
                DialogsHelper.showError("Já existe um cancelamento cadastrado com este CTe. Pesquise-o e envie novamente.");
                return false;
            }
            // The reason needs at least 15 characters: "Valor errado" has 12 and is refused, while
            // "Erro de digitação" has 17 and passes.
            retValue = TextValidation.validateRequired(vo.getMotivoCancelamento()) && vo.getMotivoCancelamento().length() >= 15;
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo do Cancelamento. O motivo do cancelamento deve possuir ao menos 15 caracteres.");
                txtMotivoCancelamento.requestFocus();
                return false;
            }
            // A reply of 0 from showQuestion is taken as acceptance; any other reply stops the
            // save without changes.
            retValue = DialogsHelper.showQuestion("Esta operação não poderá ser desfeita, tem certeza que deseja cancelar o cte " + vo.getCte().getNumero() + " de " + vo.getCte().getClienteTomador().getDescricao()) == 0;
            if (retValue) {
                // Each fiscal book entry of the CTe gets its cancelled flag set to 1 in memory,
                // only once the user has confirmed and after every check has passed.
                for (Object o : vo.getCte().getLivrosFiscais()) {
                    LivroFiscal l = (LivroFiscal) o;
                    l.setCancelado((short) 1);
                }
                return retValue;
            } else {
                return false;
            }
        } catch (ExceptionService ex) {
            // The failure is logged with its stack trace and reported as a block-check error, even
            // when it came from the duplicate search.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar o bloqueio do Cte.");
            return false;
        }
    }

    /**
     * After the base clear, cte is reset so the next screenToCurrentObject does not carry a
     * previous CTe, and the company and today's date are filled in as defaults.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        cte = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataCadastro.setDate(new Date());
    }

    /**
     * Deleting is always refused from this screen.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Editing is refused when the CTe status is 101, the value whose message says the CTe has
     * already been cancelled; any other status, including null, lets the edit proceed.
     */
    @Override
    public void editAction() throws ExceptionService {
        CancelamentoCte cf = (CancelamentoCte) currentObject;
        Short status = cf.getCte().getCteInfo().getStatus();
        if (status != null && status == 101) {
            throw new ExceptionService("Operação não permitida, pois cte já foi cancelado.");
        }
    }

    /**
     * The current cancellation is sent to the CTe service under "salvarCancelamento", and its
     * return value becomes the current object, so the screen then shows what the service returned.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("cancelamento", currentObject);
        currentObject = ServiceFactory.getCteService().execute(r, "salvarCancelamento");
    }

    /**
     * Wraps the current cancellation in a CancelamentoCTeRunnable bound to the main body panel in
     * LOCK_SCREEN state and hands it to MainFrame to run.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        CancelamentoCTeRunnable c = new CancelamentoCTeRunnable((CancelamentoCte) currentObject);
        c.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        c.setStateScreen(CancelamentoCTeRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(c);
    }

    /**
     * Asks the CTe service, through "findbloqueioCte", whether the CTe's company has a block
     * covering its issue date, and returns that answer unchanged: true means blocked.
     */
    public boolean verificarBloqueio(Cte np) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", np.getEmpresa());
        request.setAttribute("dataEmissao", np.getDataEmissao());
        Boolean existeBloqueio = (Boolean) ServiceFactory.getCteService().execute(request, "findbloqueioCte");
        return existeBloqueio;
    }

    /**
     * Creating a record through the standard new action is always refused on this screen.
     */
    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida!");
    }
}
