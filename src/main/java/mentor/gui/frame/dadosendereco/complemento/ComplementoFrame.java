/*
 * Swing panel that edits a Complemento record of contact and registration data: phones, CPF/CNPJ,
 * state and municipal registrations, identity documents, Suframa, CNAE, site and a table of e-mail
 * addresses. The constructor builds a two-tab layout, then installs the e-mail table model and the
 * CNAE finder; afterShow loads the federative units into the RG emission combo.
 * currentObjectToScreen copies a loaded Complemento into the widgets, screenToCurrentObject builds
 * a fresh Complemento from them, and isValidBeforeSave then checks that object. Focus-loss
 * handlers mask and validate the CPF/CNPJ, check and format the state registration against the
 * externally supplied uf, compute the age, and pick the person-type and taxpayer radio buttons.
 * The first e-mail row and the main e-mail field are kept in step in both directions.
 */
package mentor.gui.frame.dadosendereco.complemento;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.PreCadastroColaborador;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.pessoa.model.EmailPessoaColumnModel;
import mentor.gui.frame.pessoas.pessoa.model.EmailPessoaTableModel;
import mentor.service.Service;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

/**
 * Screen state lives in the Swing fields plus three extra members. uf is supplied from outside and
 * governs the state-registration checks. dataAtualizacao carries the loaded record's timestamp
 * across edits. isEdit marks edit mode. The inherited currentObject is the Complemento exchanged
 * with the framework: currentObjectToScreen and isValidBeforeSave read it, and
 * screenToCurrentObject replaces it.
 */
public class ComplementoFrame extends BasePanel implements Confirm, Edit {

    /**
     * Federative unit used for the state-registration check; it is set through
     * setUnidadeFederativa and never derived here. When it is null, isInscricaoEstadual accepts
     * any text without formatting and setContribuinteEstado decides from the registration text
     * alone. A unit whose sigla is "EX" skips validation and forces the Não choice.
     */
    protected UnidadeFederativa uf;
    /**
     * Copied from the loaded Complemento in currentObjectToScreen and written back in
     * screenToCurrentObject. That method starts from a new Complemento, so without this field the
     * stored update timestamp would not reach the rebuilt object.
     */
    protected Timestamp dataAtualizacao;
    /**
     * Static, so a single flag is shared by every instance of the panel in the JVM. editAction
     * sets it to true and clearScreen resets it to false.
     */
    public static boolean isEdit = false;

    /*CODIGOS GERADOS AUTOMATICAMENTE*/
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcHabilitarSuframa;
    private ContatoComboBox cmbUFEmissaoRG;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupContribuinte;
    private ContatoButtonGroup groupTipoPessoa;
    private ContatoLabel jLabel5;
    protected ContatoPanel jPanel1;
    protected ContatoPanel jPanel2;
    protected ContatoPanel jPanel3;
    protected JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    protected ContatoLabel lblCGC;
    protected ContatoLabel lblCodigo;
    protected ContatoLabel lblInscEstadual;
    protected ContatoLabel lblInscEstadual2;
    protected ContatoLabel lblInscEstadual3;
    protected ContatoLabel lblInscEstadualST;
    protected ContatoLabel lblInscMunicipal;
    protected ContatoLabel lblNIT;
    protected ContatoLabel lblNIT1;
    protected ContatoLabel lblNrPassaporte;
    protected ContatoLabel lblSite;
    protected ContatoLabel lblSite1;
    protected ContatoLabel lblSuframa;
    private SearchEntityFrame pnlCnae;
    private ContatoPanel pnlControlsEmails;
    private ContatoPanel pnlTipoPessoa;
    private ContatoRadioButton rdbIsento;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbPessoaCEI;
    private ContatoRadioButton rdbPessoaFisica;
    private ContatoRadioButton rdbPessoaJuridica;
    private ContatoRadioButton rdbSim;
    private ContatoTable tblEmails;
    protected ContatoMaskTextField txtCGC;
    protected ContatoTextField txtCarteiraIdentidade;
    protected ContatoTextField txtCel1;
    protected ContatoTextField txtCel2;
    private ContatoTextField txtCodCei;
    protected ContatoTextField txtCodigo;
    private ContatoTextField txtCodigoIMA;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEmissaoRic;
    private ContatoDateTextField txtDataNascimento;
    private ContatoDateTextField txtDataValidadeIMA;
    protected ContatoTextField txtEmailPrincipal;
    protected ContatoTextField txtFax1;
    protected ContatoTextField txtFax2;
    protected ContatoTextField txtFone1;
    protected ContatoTextField txtFone2;
    private ContatoLongTextField txtIdadePessoa;
    protected ContatoTextField txtInscEstadual;
    protected ContatoTextField txtInscEstadualST;
    protected ContatoTextField txtInscMunicipal;
    private ContatoTextArea txtInstrucoesInscEstadual;
    protected ContatoIntegerTextField txtNIT;
    private ContatoTextField txtOrgaoExpedidor;
    private ContatoTextField txtOrgaoExpedidorRic;
    protected ContatoTextField txtPassaporte;
    protected ContatoTextField txtRegistroIdentificacaoCivil;
    protected ContatoTextField txtSite;
    protected ContatoTextField txtSuframa;

    // End of variables declaration                   
    private void initComponents() {

        groupContribuinte = new ContatoButtonGroup();
        groupTipoPessoa = new ContatoButtonGroup();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblCGC = new ContatoLabel();
        jPanel1 = new ContatoPanel();
        txtFone1 = new ContatoTextField();
        txtFone2 = new ContatoTextField();
        jPanel2 = new ContatoPanel();
        txtFax1 = new ContatoTextField();
        txtFax2 = new ContatoTextField();
        jPanel3 = new ContatoPanel();
        txtCel1 = new ContatoTextField();
        txtCel2 = new ContatoTextField();
        txtCGC = new ContatoMaskTextField();
        jScrollPane1 = new JScrollPane();
        txtInstrucoesInscEstadual = new ContatoTextArea();
        contatoPanel1 = new ContatoPanel();
        txtSuframa = new ContatoTextField();
        lblSuframa = new ContatoLabel();
        txtInscEstadualST = new ContatoTextField();
        lblInscEstadualST = new ContatoLabel();
        txtNIT = new ContatoIntegerTextField();
        lblNIT = new ContatoLabel();
        txtInscMunicipal = new ContatoTextField();
        lblInscMunicipal = new ContatoLabel();
        txtCarteiraIdentidade = new ContatoTextField();
        lblNrPassaporte = new ContatoLabel();
        lblInscEstadual = new ContatoLabel();
        txtInscEstadual = new ContatoTextField();
        txtOrgaoExpedidor = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataNascimento = new ContatoDateTextField();
        jLabel5 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        chcHabilitarSuframa = new ContatoCheckBox();
        contatoLabel3 = new ContatoLabel();
        txtCodigoIMA = new ContatoTextField();
        txtDataValidadeIMA = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtIdadePessoa = new ContatoLongTextField();
        pnlCnae = new SearchEntityFrame();
        contatoPanel5 = new ContatoPanel();
        rdbNao = new ContatoRadioButton();
        rdbSim = new ContatoRadioButton();
        rdbIsento = new ContatoRadioButton();
        lblInscEstadual2 = new ContatoLabel();
        txtPassaporte = new ContatoTextField();
        cmbUFEmissaoRG = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        lblInscEstadual3 = new ContatoLabel();
        txtRegistroIdentificacaoCivil = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtDataEmissaoRic = new ContatoDateTextField();
        txtOrgaoExpedidorRic = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        lblNIT1 = new ContatoLabel();
        txtCodCei = new ContatoTextField();
        pnlTipoPessoa = new ContatoPanel();
        rdbPessoaFisica = new ContatoRadioButton();
        rdbPessoaJuridica = new ContatoRadioButton();
        rdbPessoaCEI = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        lblSite = new ContatoLabel();
        txtSite = new ContatoTextField();
        pnlControlsEmails = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblEmails = new ContatoTable();
        lblSite1 = new ContatoLabel();
        txtEmailPrincipal = new ContatoTextField();

        // The panel uses GridBagLayout; its single child is the scroll pane added at the end,
        // which is stretched in both directions.
        setLayout(new GridBagLayout());

        // The preferred and minimum height are both 900 pixels, so the outer scroll pane shows a
        // vertical scrollbar whenever the frame is shorter than that.
        contatoPanel2.setMaximumSize(new Dimension(600, 700));
        contatoPanel2.setMinimumSize(new Dimension(600, 900));
        contatoPanel2.setPreferredSize(new Dimension(600, 900));

        // Layout of the Dados tab (contatoPanel3): rows 0–1 hold the identifier; row 2 holds the
        // Telefone, Fax and Celular boxes side by side; rows 3–4 hold the CPF/CNPJ and the
        // person-type box; rows 5–7 hold the registration note; and from row 8 down sits the
        // nested contatoPanel1 with the document fields.
        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Complemento");
        txtCodigo.setMinimumSize(new Dimension(70, 18));
        txtCodigo.setPreferredSize(new Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblCGC, gridBagConstraints);

        // Each of the three titled boxes stacks two 130-pixel fields in rows 0 and 1. Only the
        // Celular box has horizontal weight (weightx 100), so any extra width goes to the right of
        // the phone row.
        jPanel1.setBorder(BorderFactory.createTitledBorder("Telefone"));

        txtFone1.setMinimumSize(new Dimension(130, 18));
        txtFone1.setPreferredSize(new Dimension(130, 18));
        jPanel1.add(txtFone1, new GridBagConstraints());

        txtFone2.setMinimumSize(new Dimension(130, 18));
        txtFone2.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel1.add(txtFone2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(jPanel1, gridBagConstraints);

        jPanel2.setBorder(BorderFactory.createTitledBorder("Fax"));

        txtFax1.setMinimumSize(new Dimension(130, 18));
        txtFax1.setPreferredSize(new Dimension(130, 18));
        jPanel2.add(txtFax1, new GridBagConstraints());

        txtFax2.setMinimumSize(new Dimension(130, 18));
        txtFax2.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel2.add(txtFax2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(jPanel2, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createTitledBorder("Celular"));

        txtCel1.setMinimumSize(new Dimension(130, 18));
        txtCel1.setPreferredSize(new Dimension(130, 18));
        jPanel3.add(txtCel1, new GridBagConstraints());

        txtCel2.setMinimumSize(new Dimension(130, 18));
        txtCel2.setPreferredSize(new Dimension(130, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        jPanel3.add(txtCel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 100.0D;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel3.add(jPanel3, gridBagConstraints);

        // The 18-character length fits a fully masked CNPJ, which is 14 digits plus four
        // separators as in 12.345.678/0001-95; a masked CPF such as 123.456.789-01 needs 14
        // characters.
        txtCGC.setMinimumSize(new Dimension(300, 18));
        txtCGC.setPreferredSize(new Dimension(300, 18));
        txtCGC.putClientProperty("ACCESS", 1);
        txtCGC.setDocument(new FixedLengthDocument(18));
        // On focus loss it runs cgcFocus, which commits the edit, reformats and validates the
        // number, and sets the person type from its length.
        txtCGC.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCGCFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        contatoPanel3.add(txtCGC, gridBagConstraints);

        // A borderless, non-focusable 800×70 viewport, so the read-only note spanning 20 grid
        // columns reads as text rather than as an input.
        jScrollPane1.setBorder(null);
        jScrollPane1.setFocusable(false);
        jScrollPane1.setMinimumSize(new Dimension(800, 70));
        jScrollPane1.setPreferredSize(new Dimension(800, 70));

        // The note is not editable or focusable and is shaded gray. clearScreen replaces its
        // wording with its own text.
        txtInstrucoesInscEstadual.setEditable(false);
        txtInstrucoesInscEstadual.setBackground(new Color(240, 240, 240));
        txtInstrucoesInscEstadual.setColumns(20);
        txtInstrucoesInscEstadual.setLineWrap(true);
        txtInstrucoesInscEstadual.setRows(5);
        txtInstrucoesInscEstadual.setText("Informapr a Inscrição Estadual quando a pessoa for contribuintedo ICMS. Informar isento, quando o destinatário for contribui-nte do ICMS, mas não estiver obrigado à inscrição no cadastro \nde contribuintes do ICMS. Informar ou não a Inscrição Estadual, se o desti-natário não for       contribuinte do ICMS.");
        txtInstrucoesInscEstadual.setFocusable(false);
        txtInstrucoesInscEstadual.setMinimumSize(new Dimension(350, 40));
        txtInstrucoesInscEstadual.setPreferredSize(new Dimension(350, 94));
        jScrollPane1.setViewportView(txtInstrucoesInscEstadual);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // contatoPanel1 is the inner document grid. From top to bottom its rows are: CNAE finder
        // (0), state registration and ST (4–5), taxpayer box (6), birth date and age (8–9),
        // identity card, issuer, date, UF and passport (10–11), RIC fields (12–13), municipal
        // registration and NIT (14–15), Suframa (18–20), IMA (21–22) and CEI (23–24).
        contatoPanel1.setMinimumSize(new Dimension(600, 333));
        contatoPanel1.setPreferredSize(new Dimension(600, 333));

        txtSuframa.setHorizontalAlignment(SwingConstants.CENTER);
        txtSuframa.setToolTipText("Suframa cadastrada no sistema");
        txtSuframa.setMinimumSize(new Dimension(300, 18));
        txtSuframa.setPreferredSize(new Dimension(300, 18));
        txtSuframa.putClientProperty("ACCESS", 1);
        txtSuframa.setDocument(new FixedLengthDocument(18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtSuframa, gridBagConstraints);

        lblSuframa.setText("Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblSuframa, gridBagConstraints);

        txtInscEstadualST.setHorizontalAlignment(SwingConstants.CENTER);
        txtInscEstadualST.setToolTipText("Inscrição Estadual ST cadastrada no sistema");
        txtInscEstadualST.setMinimumSize(new Dimension(300, 18));
        txtInscEstadualST.setPreferredSize(new Dimension(300, 18));
        txtInscEstadualST.putClientProperty("ACCESS", 1);
        txtInscEstadualST.setDocument(new FixedLengthDocument(18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtInscEstadualST, gridBagConstraints);

        lblInscEstadualST.setText("Inscrição Estadual ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblInscEstadualST, gridBagConstraints);

        // NIT is a ContatoIntegerTextField, so its content moves through setValue and getValue as
        // an Integer rather than as text.
        txtNIT.setToolTipText("NIT cadastrada no sistema");
        txtNIT.setMinimumSize(new Dimension(300, 18));
        txtNIT.setPreferredSize(new Dimension(300, 18));
        txtNIT.putClientProperty("ACCESS", 1);
        txtNIT.setDocument(new FixedLengthDocument(18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(txtNIT, gridBagConstraints);

        lblNIT.setText("NIT");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        contatoPanel1.add(lblNIT, gridBagConstraints);

        txtInscMunicipal.setHorizontalAlignment(SwingConstants.CENTER);
        txtInscMunicipal.setMinimumSize(new Dimension(300, 18));
        txtInscMunicipal.setPreferredSize(new Dimension(300, 18));
        txtInscMunicipal.putClientProperty("ACCESS", 1);
        txtInscMunicipal.setDocument(new FixedLengthDocument(18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtInscMunicipal, gridBagConstraints);

        lblInscMunicipal.setText("Inscrição Municipal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblInscMunicipal, gridBagConstraints);

        // The identity-card row (card, issuer, emission date) is cleared and disabled by
        // validarMascaraCgc when a 14-character CNPJ is accepted, and enabled again for an
        // 11-character CPF.
        txtCarteiraIdentidade.setHorizontalAlignment(SwingConstants.CENTER);
        txtCarteiraIdentidade.setToolTipText("Inscrição Estadual cadastrada no sistema");
        txtCarteiraIdentidade.setMinimumSize(new Dimension(300, 18));
        txtCarteiraIdentidade.setPreferredSize(new Dimension(300, 18));
        txtInscEstadual.putClientProperty("ACCESS", 1);
        txtInscEstadual.setDocument(new FixedLengthDocument(18));
        txtCarteiraIdentidade.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCarteiraIdentidadeFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCarteiraIdentidade, gridBagConstraints);

        lblNrPassaporte.setText("Passaporte/Outro Documento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblNrPassaporte, gridBagConstraints);

        lblInscEstadual.setText("Inscrição Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblInscEstadual, gridBagConstraints);

        txtInscEstadual.setHorizontalAlignment(SwingConstants.CENTER);
        txtInscEstadual.setToolTipText("Inscrição Estadual cadastrada no sistema");
        txtInscEstadual.setMinimumSize(new Dimension(300, 18));
        txtInscEstadual.setPreferredSize(new Dimension(300, 18));
        txtInscEstadual.putClientProperty("ACCESS", 1);
        txtInscEstadual.setDocument(new FixedLengthDocument(18));
        // On focus loss it first runs isInscricaoEstadual, which validates and may reformat the
        // text, and then setContribuinteEstado, which picks the taxpayer radio from the resulting
        // text.
        txtInscEstadual.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtInscEstadualFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtInscEstadual, gridBagConstraints);

        txtOrgaoExpedidor.setMinimumSize(new Dimension(100, 18));
        txtOrgaoExpedidor.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtOrgaoExpedidor, gridBagConstraints);

        contatoLabel1.setText("Orgão Expedidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // Whenever the birth date loses focus, the read-only age field beside it is recomputed.
        txtDataNascimento.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtDataNascimentoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataNascimento, gridBagConstraints);

        jLabel5.setText("Data de Nascimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataEmissao, gridBagConstraints);

        contatoLabel2.setText("UF Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        chcHabilitarSuframa.setText("Habilitar Suframa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(chcHabilitarSuframa, gridBagConstraints);

        contatoLabel3.setText("Código IMA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtCodigoIMA.setMinimumSize(new Dimension(100, 18));
        txtCodigoIMA.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtCodigoIMA, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataValidadeIMA, gridBagConstraints);

        contatoLabel4.setText("Data de Validade IMA");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // The age label and the read-only age field sit in column 5 next to the birth date. Only
        // calcularIdade writes to the field.
        contatoLabel5.setText("Idade");
        contatoLabel5.setMaximumSize(new Dimension(96, 14));
        contatoLabel5.setMinimumSize(new Dimension(96, 14));
        contatoLabel5.setPreferredSize(new Dimension(96, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtIdadePessoa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtIdadePessoa, gridBagConstraints);

        // CNAE search component spanning the full 23-column width at the top of the grid. Its DAO
        // is attached in initFields, and screenToCurrentObject reads its selection with
        // getCurrentObject.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(pnlCnae, gridBagConstraints);

        // Taxpayer-in-state choice. The three radios share groupContribuinte, so at most one is on
        // at a time. screenToCurrentObject maps them to the codes Sim 1, Não 0 and Isento 2.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Contribuinte no estado"));
        contatoPanel5.setPreferredSize(new Dimension(250, 45));

        groupContribuinte.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        contatoPanel5.add(rdbNao, gridBagConstraints);

        groupContribuinte.add(rdbSim);
        rdbSim.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        contatoPanel5.add(rdbSim, gridBagConstraints);

        groupContribuinte.add(rdbIsento);
        rdbIsento.setText("Isento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        contatoPanel5.add(rdbIsento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        lblInscEstadual2.setText("Carteira de Identidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblInscEstadual2, gridBagConstraints);

        // The passport field shares rows 10–11 with the identity card but sits from column 21.
        // validarMascaraCgc does not enable, disable or clear it.
        txtPassaporte.setHorizontalAlignment(SwingConstants.CENTER);
        txtPassaporte.setToolTipText("Inscrição Estadual cadastrada no sistema");
        txtPassaporte.setMinimumSize(new Dimension(120, 18));
        txtPassaporte.setPreferredSize(new Dimension(120, 18));
        txtInscEstadual.putClientProperty("ACCESS", 1);
        txtInscEstadual.setDocument(new FixedLengthDocument(18));
        txtPassaporte.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtPassaporteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtPassaporte, gridBagConstraints);

        // The combo gets its items in afterShow, where the federative units are loaded and no item
        // is selected.
        cmbUFEmissaoRG.setMinimumSize(new Dimension(70, 20));
        cmbUFEmissaoRG.setPreferredSize(new Dimension(70, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(cmbUFEmissaoRG, gridBagConstraints);

        contatoLabel6.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        lblInscEstadual3.setText("Registro Identificação Civil (RIC)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblInscEstadual3, gridBagConstraints);

        txtRegistroIdentificacaoCivil.setHorizontalAlignment(SwingConstants.CENTER);
        txtRegistroIdentificacaoCivil.setToolTipText("Inscrição Estadual cadastrada no sistema");
        txtRegistroIdentificacaoCivil.setMinimumSize(new Dimension(300, 18));
        txtRegistroIdentificacaoCivil.setPreferredSize(new Dimension(300, 18));
        txtInscEstadual.putClientProperty("ACCESS", 1);
        txtInscEstadual.setDocument(new FixedLengthDocument(18));
        txtRegistroIdentificacaoCivil.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtRegistroIdentificacaoCivilFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtRegistroIdentificacaoCivil, gridBagConstraints);

        contatoLabel7.setText("Data de Emissão RIC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataEmissaoRic, gridBagConstraints);

        txtOrgaoExpedidorRic.setMinimumSize(new Dimension(100, 18));
        txtOrgaoExpedidorRic.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtOrgaoExpedidorRic, gridBagConstraints);

        contatoLabel8.setText("Orgão Expedidor RIC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        lblNIT1.setText("Codigo CEI");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 2, 0, 0);
        contatoPanel1.add(lblNIT1, gridBagConstraints);

        // On focus loss it calls setarPessoaCEI, which marks the person as CEI when the trimmed
        // code has exactly 12 characters.
        txtCodCei.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtCodCeiFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0D;
        contatoPanel1.add(txtCodCei, gridBagConstraints);

        // weighty 1 here and on txtCodCei lets the inner grid absorb spare height, which keeps the
        // fields packed toward the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        // initFields makes these radios read-only, so they are display only. Code selects Física
        // or Jurídica from the CPF/CNPJ length, CEI from the CEI code, and any of the three from
        // the stored tipoPessoa.
        pnlTipoPessoa.setBorder(BorderFactory.createTitledBorder("Tipo de Pessoa"));

        groupTipoPessoa.add(rdbPessoaFisica);
        rdbPessoaFisica.setText("Física");
        pnlTipoPessoa.add(rdbPessoaFisica, new GridBagConstraints());

        groupTipoPessoa.add(rdbPessoaJuridica);
        rdbPessoaJuridica.setText("Jurídica");
        pnlTipoPessoa.add(rdbPessoaJuridica, new GridBagConstraints());

        groupTipoPessoa.add(rdbPessoaCEI);
        rdbPessoaCEI.setText("CEI");
        pnlTipoPessoa.add(rdbPessoaCEI, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(pnlTipoPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel3);

        lblSite.setText("Site");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblSite, gridBagConstraints);

        // A disabled site field is drawn in blue (0, 102, 255), so a stored address looks like a
        // link while the screen is not editable.
        txtSite.setToolTipText("Site cadastrado no sistema");
        txtSite.setDisabledTextColor(new Color(0, 102, 255));
        txtSite.setMinimumSize(new Dimension(300, 18));
        txtSite.setPreferredSize(new Dimension(300, 18));
        txtSite.putClientProperty("ACCESS", 1);
        txtSite.setDocument(new FixedLengthDocument(80));
        // The mouse handlers turn the site field into a link while the screen is not editable.
        // Entering enables it read-only with a hand cursor, clicking opens the address, and
        // leaving restores the enabled state that matches the screen state.
        txtSite.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                txtSiteMouseClicked(evt);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                txtSiteMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                txtSiteMouseExited(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtSite, gridBagConstraints);

        // Adicionar appends a new e-mail row with three flags preset to 1; Remover, below, deletes
        // the selected rows.
        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        pnlControlsEmails.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        pnlControlsEmails.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(pnlControlsEmails, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(600, 150));
        jScrollPane2.setPreferredSize(new Dimension(600, 150));

        // Placeholder four-column model. initFields replaces it with an EmailPessoaTableModel and
        // an EmailPessoaColumnModel.
        tblEmails.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblEmails);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        lblSite1.setText("Email Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(lblSite1, gridBagConstraints);

        // Main e-mail field. Every caret movement writes its text into the first e-mail row's
        // entity, and editing any cell of row 0 writes that row's address back here, so the two
        // mirror each other.
        txtEmailPrincipal.setToolTipText("Site cadastrado no sistema");
        txtEmailPrincipal.setDisabledTextColor(new Color(0, 102, 255));
        txtEmailPrincipal.setMinimumSize(new Dimension(300, 18));
        txtEmailPrincipal.setPreferredSize(new Dimension(300, 18));
        txtSite.putClientProperty("ACCESS", 1);
        txtSite.setDocument(new FixedLengthDocument(80));
        txtEmailPrincipal.addCaretListener(new CaretListener() {

            @Override
            public void caretUpdate(CaretEvent evt) {
                txtEmailPrincipalCaretUpdate(evt);
            }
        });
        txtEmailPrincipal.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent evt) {
                txtEmailPrincipalMouseEntered(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtEmailPrincipal, gridBagConstraints);

        contatoTabbedPane1.addTab("Endereço eletrônico", contatoPanel4);

        // The tabbed pane fills contatoPanel2, which is the view of the outer scroll pane; that
        // scroll pane in turn fills the whole panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1D;
        gridBagConstraints.weighty = 0.1D;
        contatoPanel2.add(contatoTabbedPane1, gridBagConstraints);

        contatoScrollPane1.setViewportView(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        add(contatoScrollPane1, gridBagConstraints);
    }

    /**
     * Focus-loss hook of the CPF/CNPJ field. It delegates to the public cgcFocus, so outside
     * callers can run the same commit, mask and validate sequence.
     */
    private void txtCGCFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    /**
     * Returns true whenever the main frame's body panel reports a current state other than 0. The
     * site handlers use it to tell an editable screen from a read-only one.
     */
    private boolean camposHabilitados() {
        return MainFrame.getInstance().getBodyPanel().getCurrentState() != 0;
    }

    private void txtSiteMouseExited(MouseEvent evt) {
        siteMouseExited();
    }

    private void txtSiteMouseEntered(MouseEvent evt) {
        siteMouseEntered();
    }

    private void txtSiteMouseClicked(MouseEvent evt) {
        siteMouseClicked();
    }

    /**
     * Runs the registration check and then the taxpayer choice. The choice uses the text left in
     * the field: the formatted value after a successful check, or the typed value after a failed
     * one.
     */
    private void txtInscEstadualFocusLost(FocusEvent evt) {
        isInscricaoEstadual();
        setContribuinteEstado();
    }

    private void txtCarteiraIdentidadeFocusLost(FocusEvent evt) {
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void txtDataNascimentoFocusLost(FocusEvent evt) {
        calcularIdade();
    }

    private void txtPassaporteFocusLost(FocusEvent evt) {
    }

    private void txtEmailPrincipalMouseEntered(MouseEvent evt) {
    }

    private void txtEmailPrincipalCaretUpdate(CaretEvent evt) {
        txtEmailPrincipalCaretUpdate();
    }

    private void txtRegistroIdentificacaoCivilFocusLost(FocusEvent evt) {
    }

    private void txtCodCeiFocusLost(FocusEvent evt) {
        setarPessoaCEI();
    }

    /**
     * The edit is committed to the mask field's value first, so mascaraCgcCPF works on committed
     * content. A ParseException from the commit is logged at SEVERE and skips the masking step,
     * leaving the field as typed.
     */
    public void cgcFocus() {
        try {
            txtCGC.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            Logger.getLogger(ComplementoFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Returns false in one case only: uf is set, its sigla is not "EX", the text is not ISENTO in
     * any letter case, and IsValid rejects it for that unit; an error is shown first. Every other
     * path returns true. When the check passes, the text is rewritten through FormatUtil.formatIE
     * for that unit. Example: with uf null and text 123, the method returns true and leaves 123 as
     * typed. It runs on focus loss and again as the last step of isValidBeforeSave.
     */
    private Boolean isInscricaoEstadual() {
        if (uf != null && !uf.getSigla().equals("EX")) {
            if (txtInscEstadual.getText() != null && !txtInscEstadual.getText().toUpperCase().equalsIgnoreCase("ISENTO")) {
                // The validator receives the unit's toString passed through ToolString.refina,
                // while formatIE below receives the raw toString.
                if (!IsValid.testUnidadeFederativaInscricaoEstadual(ToolString.refina(uf.toString()), txtInscEstadual.getText())) {
                    ContatoDialogsHelper.showError("Inscrição Estadual parece ser Inválida.");
                    return false;
                }
                txtInscEstadual.setText(FormatUtil.formatIE(uf.toString(), txtInscEstadual.getText()));
            }
        }
        return true;
    }

    /**
     * Chooses the taxpayer radio from uf and the registration text. Sigla "EX" in any case, or
     * blank text, selects Não; the word ISENTO in any case selects Isento; anything else selects
     * Sim. Example: with a non-EX unit, text isento gives Isento and text 255 gives Sim. Blank
     * text gives Não whatever the unit.
     */
    private void setContribuinteEstado() {
        if ((uf != null && uf.getSigla().equalsIgnoreCase("EX")) || txtInscEstadual.getText() == null || txtInscEstadual.getText().trim().length() == 0) {
            rdbNao.setSelected(true);
        } else if (txtInscEstadual.getText().equalsIgnoreCase("ISENTO")) {
            rdbIsento.setSelected(true);
        } else {
            rdbSim.setSelected(true);
        }
    }

    /**
     * Restores the site field's enabled state from camposHabilitados, undoing the enable that
     * siteMouseEntered applies in read-only states, and resets the tooltip.
     */
    public void siteMouseExited() {
        if (!(camposHabilitados())) {
            txtSite.setEnabled(false);
        } else {
            txtSite.setEnabled(true);
        }
        txtSite.setToolTipText("Informe o Site");
    }

    /**
     * In a non-editable state with a non-empty address, it enables the field but keeps it
     * non-editable with a hand cursor, so a click reaches siteMouseClicked. Otherwise it shows the
     * text cursor and makes the field editable.
     */
    public void siteMouseEntered() {
        if (camposHabilitados() == false && txtSite.getText().length() > 0) {
            txtSite.setToolTipText("Clique aqui para visitar este site");
            txtSite.setEnabled(true);
            txtSite.setEditable(false);
            txtSite.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
        } else {
            txtSite.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.TEXT_CURSOR));
            txtSite.setEditable(true);
        }
    }

    /**
     * Opens the address through ContatoOpenToolsUtilities only when the text is non-empty and the
     * screen is not editable, which matches the link state set on mouse entry. A
     * ContatoOpenToolsException becomes an error dialog.
     */
    public void siteMouseClicked() {
        if (txtSite.getText().length() > 0 && camposHabilitados() == false) {
            try {
                ContatoOpenToolsUtilities.openSite(txtSite.getText());
            } catch (ContatoOpenToolsException ex) {
                DialogsHelper.showError("Não foi possível ir ao site informado.");
            }
        }
    }

    /**
     * Thin wrapper over ToolString.refina. screenToCurrentObject uses it to normalize the CPF/CNPJ
     * and the state registration before storing them.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * initComponents must come first, because initFields configures widgets it creates and
     * replaces the placeholder table model.
     */
    public ComplementoFrame() {
        initComponents();
        initFields();
    }

    /**
     * <b> Aqui vc joga as informacoes do currentObject para as caixas de
     * texto</b>
     */
    @Override
    public void currentObjectToScreen() {
        // Does nothing when currentObject is null. Widgets whose VO value is null are set from
        // that null, with these exceptions: the identifier keeps its previous text, and the
        // taxpayer and person-type groups keep their previous selection.
        if (currentObject != null) {
            Complemento vo = (Complemento) currentObject;

            if (vo.getIdComp() != null) {
                txtCodigo.setText(vo.getIdComp().toString());
            }

            txtFone1.setText(vo.getFone1());
            txtFone2.setText(vo.getFone2());
            txtFax1.setText(vo.getFax1());
            txtFax2.setText(vo.getFax2());
            txtCel1.setText(vo.getCel1());
            txtCel2.setText(vo.getCel2());
            // The stored number is shown through FormatUtil.formatCNPJCPF; screenToCurrentObject
            // normalizes it back with getClearString.
            txtCGC.setText(FormatUtil.formatCNPJCPF(vo.getCnpj()));
            txtDataNascimento.setDate(vo.getDataNascimento());
            // The age is recomputed right after the birth date is set, because neither this method
            // nor screenToCurrentObject reads or writes an age on the Complemento.
            calcularIdade();
            txtInscEstadual.setText(vo.getInscEst());
            txtInscMunicipal.setText(vo.getInscricaoMunicipal());
            txtNIT.setValue(vo.getNit());
            txtInscEstadualST.setText(vo.getInscrEstadualST());
            chcHabilitarSuframa.setSelectedFlag(vo.getHabilitarSuframa());
            txtSuframa.setText(vo.getSuframa());
            txtCarteiraIdentidade.setText(vo.getRg());
            txtOrgaoExpedidor.setText(vo.getOrgaoEmissor());
            txtDataEmissao.setDate(vo.getDataEmissaoRG());
            txtSite.setText(vo.getSite());
            txtCodigoIMA.setText(vo.getCodigoIMA());
            txtDataValidadeIMA.setDate(vo.getDataValidadeIMA());
            tblEmails.addRows(vo.getEmails(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            // The CNAE finder receives its object first and then redraws itself from it.
            pnlCnae.setCurrentObject(vo.getCnae());
            pnlCnae.currentObjectToScreen();

            // Taxpayer codes: 1 selects Sim, 0 selects Não, and any other value selects Isento; a
            // stored 2 and a stored 7 both select Isento.
            if (vo.getContribuinteEstado() != null) {
                if (vo.getContribuinteEstado() == 1) {
                    rdbSim.setSelected(true);
                } else if (vo.getContribuinteEstado() == 0) {
                    rdbNao.setSelected(true);
                } else {
                    rdbIsento.setSelected(true);
                }
            }
            txtPassaporte.setText(vo.getPassaporte());
            cmbUFEmissaoRG.setSelectedItem(vo.getUfEmissaoRG());
            txtEmailPrincipal.setText(vo.getEmailPrincipal());
            txtRegistroIdentificacaoCivil.setText(vo.getRegistroIdentificacaoCivil());
            txtOrgaoExpedidorRic.setText(vo.getOrgaoEmissorRic());
            txtDataEmissaoRic.setDate(vo.getDataEmissaoRic());
            txtCodCei.setText(vo.getCodCei());

            // Person-type codes 0, 1 and 2 select Física, Jurídica and CEI; any other value leaves
            // the group untouched.
            if (vo.getTipoPessoa() != null && vo.getTipoPessoa().equals((short) 0)) {
                rdbPessoaFisica.setSelected(true);
            } else if (vo.getTipoPessoa() != null && vo.getTipoPessoa().equals((short) 1)) {
                rdbPessoaJuridica.setSelected(true);
            } else if (vo.getTipoPessoa() != null && vo.getTipoPessoa().equals((short) 2)) {
                rdbPessoaCEI.setSelected(true);
            }
        }
    }

    /**
     * <b> Aqui vc joga as informacoes das caixas de texto para o currentObject</b>
     */
    @Override
    public void screenToCurrentObject() {
        // Builds a new Complemento from the widgets and then replaces currentObject with it. Any
        // property not copied here, other than dataAtualizacao, which is carried explicitly, is
        // not taken from the previously loaded object.
        Complemento vo = new Complemento();

        if (txtCodigo.getText() != null && txtCodigo.getText().trim().length() > 0) {
            // The identifier text must parse as a long; non-numeric text makes the Long
            // constructor throw NumberFormatException.
            vo.setIdComp(new Long(txtCodigo.getText()));
        }

        vo.setFone1(txtFone1.getText());
        vo.setFone2(txtFone2.getText());
        vo.setFax1(txtFax1.getText());
        vo.setFax2(txtFax2.getText());
        vo.setCel1(txtCel1.getText());
        vo.setCel2(txtCel2.getText());
        // The checkbox is stored as a numeric flag through isSelectedFlag; isValidBeforeSave
        // treats the value 1 as enabled.
        vo.setHabilitarSuframa(chcHabilitarSuframa.isSelectedFlag());

        // A blank CPF/CNPJ becomes null rather than an empty string, and that null is what the
        // required and IsValid checks in isValidBeforeSave then see.
        if (txtCGC.getText().trim().length() == 0) {
            vo.setCnpj(null);
        } else {
            String cgc = getClearString(txtCGC.getText().trim());
            vo.setCnpj(cgc);
        }

        // The registration is normalized here and later overwritten with null when the raw field
        // is blank, so an all-space entry is stored as null.
        String text = txtInscEstadual.getText();

        if (text != null) {
            text = getClearString(text);
        }

        vo.setDataNascimento(txtDataNascimento.getDate());
        vo.setInscEst(text);
        // The municipal registration is upper-cased before storage; a blank value is replaced with
        // null further down.
        vo.setInscricaoMunicipal(txtInscMunicipal.getText().toUpperCase());
        // NIT is taken from the integer field's value and cast to Integer; an empty field yields
        // null.
        vo.setNit((Integer) txtNIT.getValue());
        vo.setInscrEstadualST(txtInscEstadualST.getText());
        vo.setSuframa(txtSuframa.getText());
        vo.setSite(txtSite.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOrgaoEmissor(txtOrgaoExpedidor.getText());
        vo.setRg(txtCarteiraIdentidade.getText());
        vo.setDataEmissaoRG(txtDataEmissao.getDate());

        if (txtInscEstadual.getText().trim().length() == 0) {
            vo.setInscEst(null);
        }
        if (txtInscEstadualST.getText().trim().length() == 0) {
            vo.setInscrEstadualST(null);
        }
        if (txtInscMunicipal.getText().trim().length() == 0) {
            vo.setInscricaoMunicipal(null);
        }

        vo.setCodigoIMA(txtCodigoIMA.getText());
        vo.setDataValidadeIMA(txtDataValidadeIMA.getDate());
        // getEmails already points each row's complemento at vo; the loop below does the same on
        // the returned list, so every EmailPessoa refers to the new Complemento.
        vo.setEmails(getEmails(vo));
        for (EmailPessoa e : vo.getEmails()) {
            e.setComplemento(vo);
        }
        vo.setCnae((CNAE) pnlCnae.getCurrentObject());

        // Radio to code: Sim 1, Não 0, Isento 2. With no radio selected, the property is left
        // unset.
        if (rdbSim.isSelected()) {
            vo.setContribuinteEstado((short) 1);
        } else if (rdbNao.isSelected()) {
            vo.setContribuinteEstado((short) 0);
        } else if (rdbIsento.isSelected()) {
            vo.setContribuinteEstado((short) 2);
        }

        vo.setPassaporte(txtPassaporte.getText());
        // The combo holds UnidadeFederativa objects loaded in afterShow; with no item selected,
        // getSelectedItem returns null and the VO gets null.
        vo.setUfEmissaoRG((UnidadeFederativa) cmbUFEmissaoRG.getSelectedItem());
        vo.setEmailPrincipal(txtEmailPrincipal.getText());
        vo.setRegistroIdentificacaoCivil(txtRegistroIdentificacaoCivil.getText());
        vo.setOrgaoEmissorRic(txtOrgaoExpedidorRic.getText());
        vo.setDataEmissaoRic(txtDataEmissaoRic.getDate());
        vo.setCodCei(txtCodCei.getText());

        // Person type 0 is Física, 1 Jurídica and 2 CEI, the same codes currentObjectToScreen
        // reads. With no radio selected, the property is left unset.
        if (rdbPessoaFisica.isSelected()) {
            vo.setTipoPessoa((short) 0);
        } else if (rdbPessoaJuridica.isSelected()) {
            vo.setTipoPessoa((short) 1);
        } else if (rdbPessoaCEI.isSelected()) {
            vo.setTipoPessoa((short) 2);
        }

        currentObject = vo;
    }

    /**
     * <b> Deixa a tela limpa para novos cadastros </b>
     */
    @Override
    public void clearScreen() {
        // Besides the generic clearing in BasePanel, it explicitly empties the CPF/CNPJ and the
        // birth date, leaves edit mode by resetting the shared isEdit flag, and restores the
        // registration note text.
        super.clearScreen();
        txtCGC.setText(Constants.EMPTY);
        txtDataNascimento.clear();
        isEdit = false;
        txtInstrucoesInscEstadual.setText("Informar a Inscrição Estadual quando a pessoa for contribuintedo ICMS. Informar isento, quando o destinatário for contribui-nte do ICMS, mas não estiver obrigado à inscrição no cadastro de contribuintes do ICMS. Informar ou não a Inscrição Estadual se o des-tinatário não for contribuinte do ICMS.");
    }

    /**
     * <b> Aqui vc instancia a sua classe DAO </b>
     */
    @Override
    public BaseDAO getDAO() {
        // Supplies the DAO the framework uses for Complemento records.
        return DAOFactory.getInstance().getComplementoDAO();
    }

    /**
     * Valida telefones, CNPJ/CPF, inscrição estadual, Suframa e e-mails do
     * complemento antes de salvar.
     */
    @Override
    public boolean isValidBeforeSave() {

        // Reads currentObject, so it checks the object last built by screenToCurrentObject rather
        // than the live widgets; a null object fails at once. The phone, cell and fax checks run
        // in order and stop at the first failure, which shows a message and focuses the matching
        // field. Then come the CPF/CNPJ, the registration when the person is a taxpayer, Suframa,
        // the e-mails and finally the registration against uf.
        boolean retValue = true;
        Complemento vo = (Complemento) currentObject;

        if (vo == null) {
            return false;
        }

        // Each phone, cell and fax value passes only if it has at most 14 characters and
        // ToolString.stringIsANumberInteger accepts it; a null value skips both checks. Example: a
        // 15-character value fails the length test before the digit test runs.
        if (vo.getFone1() != null) {
            retValue = (vo.getFone1().length() <= 14);

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Telefone só pode possuir até 12 numeros!");
                txtFone1.requestFocus();
                return false;
            }

            retValue = ToolString.stringIsANumberInteger(vo.getFone1());

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Telefone só pode conter números!");
                txtFone1.requestFocus();
                return false;
            }
        }

        if (vo.getFone2() != null) {
            retValue = (vo.getFone2().length() <= 14);

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Telefone só pode possuir até 12 numeros!");
                txtFone2.requestFocus();
                return false;
            }

            retValue = ToolString.stringIsANumberInteger(vo.getFone2());

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Telefone só pode conter números!");
                txtFone2.requestFocus();
                return false;
            }
        }

        if (vo.getCel1() != null) {
            retValue = (vo.getCel1().length() <= 14);

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Celular só pode possuir até 12 numeros!");
                txtCel1.requestFocus();
                return false;
            }

            retValue = ToolString.stringIsANumberInteger(vo.getCel1());

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Celular só pode conter números!");
                txtCel1.requestFocus();
                return false;
            }
        }

        if (vo.getCel2() != null) {
            retValue = (vo.getCel2().length() <= 14);

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Celular só pode possuir até 12 numeros!");
                txtCel2.requestFocus();
                return false;
            }

            retValue = ToolString.stringIsANumberInteger(vo.getCel2());

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Celular só pode conter números!");
                txtCel2.requestFocus();
                return false;
            }
        }

        if (vo.getFax1() != null) {
            retValue = (vo.getFax1().length() <= 14);

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Fax só pode possuir até 12 numeros!");
                txtFax1.requestFocus();
                return false;
            }

            retValue = ToolString.stringIsANumberInteger(vo.getFax1());

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Fax só pode conter números!");
                txtFax1.requestFocus();
                return false;
            }
        }
        if (vo.getFax2() != null) {
            retValue = (vo.getFax2().length() <= 14);

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Fax só pode possuir até 12 numeros!");
                txtFax2.requestFocus();
                return false;
            }

            retValue = ToolString.stringIsANumberInteger(vo.getFax2());

            if (!retValue) {
                ContatoDialogsHelper.showError("Nr. Fax só pode conter números!");
                txtFax2.requestFocus();
                return false;
            }
        }
        retValue = (TextValidation.validateRequired(vo.getCnpj()));

        if (!retValue) {
            ContatoDialogsHelper.showInfo("Campo CNPJ / CPF não informado!");
            txtCGC.requestFocus();
        }

        // A non-null number must pass IsValid.testCPFCNPJ, or the save is refused with the
        // CPF/CNPJ field focused.
        if (vo.getCnpj() != null) {
            if (!IsValid.testCPFCNPJ(vo.getCnpj())) {
                ContatoDialogsHelper.showInfo("O número CNPJ/CPF é inválido!");
                txtCGC.requestFocus();
                return false;
            }
        }

        // Any taxpayer code other than 0, that is Sim or Isento, requires registration text. For
        // Isento the word ISENTO satisfies it, and isInscricaoEstadual later skips validation for
        // that word.
        if (vo.getContribuinteEstado() != null && vo.getContribuinteEstado() != 0) {
            retValue = (TextValidation.validateRequired(vo.getInscEst()));

            if (!retValue) {
                ContatoDialogsHelper.showInfo("Campo Inscrição Estadual não informado!");
                txtInscEstadual.requestFocus();
                return false;
            }
        }

        // Suframa becomes mandatory only when the flag is 1; a null or 0 flag skips the check.
        if (vo.getHabilitarSuframa() != null) {
            if (vo.getHabilitarSuframa() == 1) {
                retValue = (TextValidation.validateRequired(vo.getSuframa()));

                if (!retValue) {
                    ContatoDialogsHelper.showError("Campo Inscrição Suframa é Obrigatório se habilitado Suframa!");
                    txtSuframa.requestFocus();
                    return false;
                }
            }
        }

        // validarEmails may ask the user whether to go on past an invalid address; any answer but
        // Yes cancels the save.
        retValue = validarEmails(vo.getEmails());

        if (!retValue) {
            return false;
        }

        // Repeats the focus-loss check against the current uf. It reads the widget rather than the
        // VO, and on success it reformats only the widget text, while the VO already built keeps
        // its normalized value.
        retValue = isInscricaoEstadual();

        return retValue;
    }

    /**
     * <b> Defina o primeiro foco do seu frame nessa implementacao </b>
     */
    @Override
    public void getFirstFocus() {
        // The first widget focused when the screen opens for input.
        txtFone1.requestFocus();
    }

    /**
     * Normalizes the typed text with ToolString.refina. A non-empty result is reformatted as
     * CPF/CNPJ and then validated, which also sets the person type; an empty result clears the
     * field to null.
     */
    public void mascaraCgcCPF() {
        String string = ToolString.refina(txtCGC.getText());

        if (string != null && string.trim().length() > 0) {
            txtCGC.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCGC.setText(null);
        }
    }

    /**
     * Accepts a normalized value that IsValid.testCPFCNPJ approves, or the fixed literal in the
     * condition, which skips that test; the accepted value is reformatted. A 14-character value
     * clears and disables the identity-card, issuer and emission-date fields and selects Jurídica.
     * An 11-character value enables them and selects Física. Other accepted lengths are only
     * reformatted. A rejected value empties both value and text and shows an error. Returns true
     * only on acceptance; empty input returns false with no message.
     */
    public boolean validarMascaraCgc() {

        String string = ToolString.refina(txtCGC.getString());

        if (string != null && string.trim().length() > 0) {
            if (string.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(string)) {
                txtCGC.setText(FormatUtil.formatCNPJCPF(string));

                if (string.length() == 14) {

                    clearRG();
                    txtCarteiraIdentidade.setEnabled(false);
                    txtOrgaoExpedidor.setEnabled(false);
                    txtDataEmissao.setEnabled(false);
                    rdbPessoaJuridica.setSelected(true);
                } else if (string.length() == 11) {

                    txtCarteiraIdentidade.setEnabled(true);
                    txtOrgaoExpedidor.setEnabled(true);
                    txtDataEmissao.setEnabled(true);
                    rdbPessoaFisica.setSelected(true);
                }
                return true;
            } else {

                txtCGC.setValue(null);
                txtCGC.setText(null);
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
            }
        }
        return false;
    }

    /**
     * Clears the three identity-card widgets. validarMascaraCgc calls it before disabling them for
     * a CNPJ.
     */
    public void clearRG() {
        txtCarteiraIdentidade.clear();
        txtOrgaoExpedidor.clear();
        txtDataEmissao.clear();
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return uf;
    }

    /**
     * The registration focus-loss check reads this value at the moment it runs, so the unit should
     * be set before the user edits the registration.
     */
    public void setUnidadeFederativa(UnidadeFederativa uf) {
        this.uf = uf;
    }

    /**
     * Requires both the state registration and the CPF/CNPJ widget text to be non-blank, checking
     * the registration first. Each failure shows an error, focuses the field and returns false.
     * Unlike isValidBeforeSave, it reads the widgets directly and does not validate their
     * contents.
     */
    public Boolean isValidCgcInscricao() {
        boolean bool = true;
        bool = (txtInscEstadual.getText() != null && txtInscEstadual.getText().trim().length() > 0);
        if (!bool) {
            ContatoDialogsHelper.showError("Campo Inscrição Estadual é Obrigatorio");
            txtInscEstadual.requestFocus();
            return false;
        }
        bool = (txtCGC.getText() != null && txtCGC.getText().trim().length() > 0);
        if (!bool) {
            ContatoDialogsHelper.showError("Campo CNPJ / CPF é Obrigatorio");
            txtCGC.requestFocus();
            return false;
        }
        return bool;
    }

    /**
     * Disables the phone, CPF/CNPJ, registration, NIT, site and Suframa widgets. Others, such as
     * the identity documents, dates, CNAE, radios and e-mail table, keep their current state.
     */
    public void bloquearCampos() {
        txtCGC.setEnabled(false);
        txtCel1.setEnabled(false);
        txtCel2.setEnabled(false);
        txtFax1.setEnabled(false);
        txtFax2.setEnabled(false);
        txtFone1.setEnabled(false);
        txtFone2.setEnabled(false);
        txtInscEstadual.setEnabled(false);
        txtInscEstadualST.setEnabled(false);
        txtInscMunicipal.setEnabled(false);
        txtNIT.setEnabled(false);
        txtSite.setEnabled(false);
        txtSuframa.setEnabled(false);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Only marks edit mode in the shared static flag; clearScreen resets it.
        isEdit = true;
    }

    /**
     * Runs after initComponents. It sets column widths, replaces the placeholder e-mail model with
     * an EmailPessoaTableModel, attaches the CNAE DAO to the finder and makes the person-type
     * radios read-only.
     */
    private void initFields() {

        txtOrgaoExpedidor.setColuns(10);
        txtCarteiraIdentidade.setColuns(15);
        // Anonymous model subclass: after the normal cell update, any edit in row 0 copies that
        // row's e-mail into txtEmailPrincipal, the reverse direction of
        // txtEmailPrincipalCaretUpdate. Edits in other rows are not mirrored.
        tblEmails.setModel(new EmailPessoaTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                if (rowIndex == 0) {
                    EmailPessoa em = (EmailPessoa) getObject(rowIndex);
                    refleteEmailPessoa(em);
                }
            }

        });
        tblEmails.setColumnModel(new EmailPessoaColumnModel());
        tblEmails.setReadWrite();
        pnlCnae.setBaseDAO(DAOFactory.getInstance().getDAOCNAE());
        txtPassaporte.setColuns(20);
        rdbPessoaFisica.setReadOnly();
        rdbPessoaJuridica.setReadOnly();
        rdbPessoaCEI.setReadOnly();
        txtCodCei.setColuns(12);
    }

    /**
     * Points each table row's EmailPessoa at vo and then returns the table's object list, so the
     * list handed to the Complemento carries the back-reference.
     */
    private List<EmailPessoa> getEmails(Complemento vo) {

        for (Object o : tblEmails.getObjects()) {
            EmailPessoa e = (EmailPessoa) o;
            e.setComplemento(vo);
        }

        return tblEmails.getObjects();
    }

    /**
     * A new row starts with the NF-e, relationship and active flags at 1 and no address.
     */
    private void btnAdicionarActionPerformed() {
        EmailPessoa e = new EmailPessoa();
        e.setEnviarDadosNfe((short) 1);
        e.setEnviarDadosRelacionamento((short) 1);
        e.setAtivo((short) 1);
        tblEmails.addRow(e);
    }

    /**
     * Removes the rows selected in the table through the table's own helper.
     */
    private void btnRemoverActionPerformed() {
        tblEmails.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Walks the list in order and checks each address with TextValidation.validateRequiredEmail.
     * At the first rejected address, the user is asked whether to continue: Yes returns true and
     * any other answer returns false.
     */
    private boolean validarEmails(List<EmailPessoa> emails) {
        for (Object o : emails) {
            EmailPessoa e = (EmailPessoa) o;
            boolean ret = TextValidation.validateRequiredEmail(e.getEmail());

            if (!ret) {
                int op = DialogsHelper.showQuestion("Email invalido: " + e.getEmail() + ". Continuar?");

                if (op == JOptionPane.YES_OPTION) {
                    return true;
                }

                return false;
            }
        }
        return true;
    }

    /**
     * Sets the age from the birth date up to now using DateUtil.differenceYearsBetweenDates. A
     * birth date that is not before the current moment gives 0, and with no date the age field
     * keeps its previous value.
     */
    private void calcularIdade() {
        java.util.Date dataAtual = new java.util.Date();
        if (txtDataNascimento.getDate() != null) {
            if (dataAtual.after(txtDataNascimento.getDate())) {
                // Whole calendar years.
                Long dias = (long) mentorcore.tools.DateUtil.differenceYearsBetweenDates(txtDataNascimento.getDate(), dataAtual);
                txtIdadePessoa.setLong(dias);
            } else {
                txtIdadePessoa.setLong(0L);
            }
        }
    }

    /**
     * Carrega as unidades federativas no combo de UF de emissão do RG.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads every federative unit through Service.simpleFindAll and installs them as the combo
        // model with nothing selected, so a new record starts without an emission UF. A null or
        // empty result leaves the combo's model as it was. A service failure is rethrown as
        // FrameDependenceException with the cause's message appended.
        Collection lista;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            if (lista != null && !lista.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel<>(lista.toArray());
                cmbUFEmissaoRG.setModel(model);
                cmbUFEmissaoRG.setSelectedIndex(-1);
            }
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas." + ex.getMessage());
        }
    }

    /**
     * On every caret move, writes the main e-mail text into the first table row's entity. With an
     * empty table, no row is created.
     */
    private void txtEmailPrincipalCaretUpdate() {
        EmailPessoa found = new EmailPessoa();
        if (tblEmails.getObjects().size() > 0) {
            found = (EmailPessoa) tblEmails.getObject(0);
        }
        found.setEmail(txtEmailPrincipal.getText());
    }

    /**
     * Null-safe copy of a row's address into the main e-mail field; the table model calls it for
     * row 0.
     */
    private void refleteEmailPessoa(EmailPessoa em) {
        if (em != null) {
            txtEmailPrincipal.setText(em.getEmail());
        }
    }

    public ContatoMaskTextField getTxtCGC() {
        return txtCGC;
    }

    /**
     * When FormatUtil.formatCNPJCPF returns null, it shows an error and leaves the field
     * unchanged. Otherwise it sets the formatted text without running validarMascaraCgc, so the
     * person type and the identity-card fields are not updated.
     */
    public void setTxtCGC(String cnpj) {
        if (FormatUtil.formatCNPJCPF(cnpj) == null) {
            DialogsHelper.showError("CPF/CNPJ invalido.");
        } else {
            txtCGC.setText(FormatUtil.formatCNPJCPF(cnpj));
        }
    }

    /**
     * Metódo que seta que a pessoa em questão é do tipo pessoas Vinculada a CEI
     * (CEI).
     */
    private void setarPessoaCEI() {
        // Only a code whose trimmed length is exactly 12 selects CEI: a 12-character code selects
        // it, while an 11-character code leaves the current person type unchanged. Nothing here
        // deselects CEI.
        if (txtCodCei.getText() != null && txtCodCei.getText().trim().length() == 12) {
            rdbPessoaCEI.setSelected(true);
        }
    }

    /**
     * Método para setar campos da tela de pré cadastro de colaborador.
     *
     * @param pre
     */
    public void setarCamposPreCadastro(PreCadastroColaborador pre) {
        // Copies identity and contact data from a pre-registration. The CPF is set normalized but
        // neither masked nor validated, since cgcFocus is not called. The age field is not
        // recomputed until the birth date loses focus or the record is loaded again.
        txtCGC.setText(ToolString.refina(pre.getCpf()));
        txtCarteiraIdentidade.setText(pre.getRg());
        txtOrgaoExpedidor.setText(pre.getOrgaoExpedidorRG());
        txtEmailPrincipal.setText(pre.getEmail());
        txtFone1.setText(pre.getTelefoneContato());
        txtCel1.setText(pre.getCelular());
        txtDataNascimento.setDate(pre.getDataNascimento());
    }

    public ContatoDateTextField getTxtDataNascimento() {
        return txtDataNascimento;
    }

    public void setTxtDataNascimento(ContatoDateTextField txtDataNascimento) {
        this.txtDataNascimento = txtDataNascimento;
    }
}
