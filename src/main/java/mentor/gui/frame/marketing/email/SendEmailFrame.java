/*
 * Provides a Swing panel for composing a batch of emails and sending them in sequence. The left
 * table holds `Email` objects, and the tabs edit whichever one is selected. `currentEmail` is the
 * shared state: on each selection change the form is first written back into the outgoing email
 * (`screenToCurrentEmail`), then the new one is loaded into the form (`showEmail`). `afterShow`
 * must fill the server and template combos from the DAOs before anything can be sent. Sending
 * writes the form back, validates every email in the batch, and then hands the list to a
 * `MentorRunnable` that sends the emails one by one with a configurable pause.
 */
package mentor.gui.frame.marketing.email;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.model.Email;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import contato.exception.ContatoOpenToolsException;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.mail.Message;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildLoadUserDialogFrame;
import mentor.gui.frame.dadosbasicos.modeloemail.ModeloEmailFrame;
import mentor.gui.frame.dadosbasicos.servidoremail.ServidorEmailFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.email.model.AnexoEmailColumnModel;
import mentor.gui.frame.marketing.email.model.AnexoEmailTableModel;
import mentor.gui.frame.marketing.email.model.DestEmailColumnModel;
import mentor.gui.frame.marketing.email.model.DestEmailTableModel;
import mentor.gui.frame.marketing.email.model.EmaiEmMassaTableModel;
import mentor.gui.frame.marketing.email.model.EmailEmMassaColumnModel;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Acts as its own `ActionListener`, but only for the BI load button. All other buttons use the
 * anonymous listeners created in `initComponents`.
 */
public class SendEmailFrame extends JPanel implements AfterShow, ActionListener {

    private Logger logger = Logger.getLogger(getClass());

    /**
     * The email whose data the tabs are editing, or null when no row of `tblEmails` is selected.
     * It is written back from the form before every selection change and before sending.
     */
    private Email currentEmail;
    private ContatoButton btnAbrirArquivo;
    private ContatoButton btnAbrirArquivoCorpoEmail;
    private ContatoSearchButton btnAdicionar;
    private ContatoSearchButton btnAdicionarEmail;
    private ContatoButton btnCarregarEmailsBI;
    private ContatoConfirmButton btnEnviarEmail;
    private ContatoSearchButton btnPesqAnexos;
    private ContatoSearchButton btnPesqAnexosCorpoEmail;
    private ContatoSearchButton btnPesqDestinatarios;
    private ContatoDeleteButton btnRemAnexos;
    private ContatoDeleteButton btnRemAnexosCorpoEmail;
    private ContatoDeleteButton btnRemDestinatarios;
    private ContatoDeleteButton btnRemEmail;
    private ContatoComboBox cmbModeloEmail;
    private ContatoComboBox cmbServidorEmail;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoButtonGroup groupTipoEnvioEmail;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoPanel pnlControlsEmails;
    private ContatoPanel pnlControlsEmailsSend;
    private ContatoPanel pnlEmails;
    private ContatoPanel pnlMain;
    /**
     * Together with `rdbEnviarTO` in `groupTipoEnvioEmail`, this decides whether the current
     * email's recipients go as BCC or TO when the form is written back.
     */
    private ContatoRadioButton rdbEnviarCCO;
    private ContatoRadioButton rdbEnviarTO;
    private JScrollPane scrollEmails;
    private ContatoTabbedPane tabbedComposicaoEmail;
    private ContatoTable tblAnexos;
    private ContatoTable tblAnexosCorpoEmail;
    private ContatoTable tblDestinatarios;
    /**
     * Holds the batch of `Email` objects to send. Its selection drives which email the form shows,
     * and its whole contents are validated and sent by the send button.
     */
    private ContatoTable tblEmails;
    private JTextArea txtModelo;
    /**
     * The number of seconds to pause after each successfully sent email. Null or non-positive
     * values mean no pause.
     */
    private ContatoIntegerTextField txtTempoEspera;
    private ContatoTextField txtTituloEmail;

    /**
     * Creates new form SendEmailFrame
     */
    public SendEmailFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupTipoEnvioEmail = new ContatoButtonGroup();
        btnEnviarEmail = new ContatoConfirmButton();
        pnlMain = new ContatoPanel();
        pnlEmails = new ContatoPanel();
        scrollEmails = new JScrollPane();
        tblEmails = new ContatoTable();
        pnlControlsEmails = new ContatoPanel();
        btnAdicionarEmail = new ContatoSearchButton();
        btnRemEmail = new ContatoDeleteButton();
        tabbedComposicaoEmail = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        pnlControlsEmailsSend = new ContatoPanel();
        btnPesqDestinatarios = new ContatoSearchButton();
        btnAdicionar = new ContatoSearchButton();
        btnRemDestinatarios = new ContatoDeleteButton();
        btnCarregarEmailsBI = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        rdbEnviarTO = new ContatoRadioButton();
        rdbEnviarCCO = new ContatoRadioButton();
        jScrollPane1 = new JScrollPane();
        tblDestinatarios = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        cmbServidorEmail = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        cmbModeloEmail = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        txtTituloEmail = new ContatoTextField();
        jScrollPane4 = new JScrollPane();
        txtModelo = new JTextArea();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        btnPesqAnexos = new ContatoSearchButton();
        btnRemAnexos = new ContatoDeleteButton();
        btnAbrirArquivo = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblAnexos = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnPesqAnexosCorpoEmail = new ContatoSearchButton();
        btnRemAnexosCorpoEmail = new ContatoDeleteButton();
        btnAbrirArquivoCorpoEmail = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblAnexosCorpoEmail = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        txtTempoEspera = new ContatoIntegerTextField();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        btnEnviarEmail.setText("Enviar Email");
        btnEnviarEmail.setMaximumSize(new Dimension(150, 20));
        btnEnviarEmail.setMinimumSize(new Dimension(150, 20));
        btnEnviarEmail.setPreferredSize(new Dimension(150, 20));
        // The send button goes through `btnEnviarEmailActionPerformed()`, which validates the
        // whole batch before any email is sent.
        btnEnviarEmail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEnviarEmailActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnEnviarEmail, gridBagConstraints);

        pnlEmails.setBorder(BorderFactory.createTitledBorder(""));

        // This four-row placeholder model is replaced by `EmaiEmMassaTableModel` in `initFields`,
        // so these rows never reach the user.
        tblEmails.setModel(new DefaultTableModel(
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
        scrollEmails.setViewportView(tblEmails);
        if (tblEmails.getColumnModel().getColumnCount() > 0) {
            tblEmails.getColumnModel().getColumn(0).setHeaderValue("Title 1");
            tblEmails.getColumnModel().getColumn(1).setHeaderValue("Title 2");
            tblEmails.getColumnModel().getColumn(2).setHeaderValue("Title 3");
            tblEmails.getColumnModel().getColumn(3).setHeaderValue("Title 4");
        }

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlEmails.add(scrollEmails, gridBagConstraints);

        btnAdicionarEmail.setText("Adicionar");
        btnAdicionarEmail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarEmailActionPerformed(evt);
            }
        });
        pnlControlsEmails.add(btnAdicionarEmail, new GridBagConstraints());

        btnRemEmail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemEmailActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsEmails.add(btnRemEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlEmails.add(pnlControlsEmails, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlMain.add(pnlEmails, gridBagConstraints);

        btnPesqDestinatarios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqDestinatariosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsEmailsSend.add(btnPesqDestinatarios, gridBagConstraints);

        btnAdicionar.setText("Adicionar");
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsEmailsSend.add(btnAdicionar, gridBagConstraints);

        btnRemDestinatarios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemDestinatariosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsEmailsSend.add(btnRemDestinatarios, gridBagConstraints);

        // No listener is added to this button here. `initListeners` registers the panel itself,
        // and `actionPerformed` routes the click to `carregarEmailsBI`.
        btnCarregarEmailsBI.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarEmailsBI.setText("Carregar BI");
        btnCarregarEmailsBI.setMaximumSize(new Dimension(120, 20));
        btnCarregarEmailsBI.setMinimumSize(new Dimension(120, 20));
        btnCarregarEmailsBI.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlControlsEmailsSend.add(btnCarregarEmailsBI, gridBagConstraints);

        // The button group keeps the two radios mutually exclusive. TO is selected by default, so
        // a fresh form sends to visible recipients.
        groupTipoEnvioEmail.add(rdbEnviarTO);
        rdbEnviarTO.setSelected(true);
        rdbEnviarTO.setText("Enviar como destinatário visível (TO)");
        contatoPanel1.add(rdbEnviarTO, new GridBagConstraints());

        groupTipoEnvioEmail.add(rdbEnviarCCO);
        rdbEnviarCCO.setText("Enviar como destinatário oculto(CCO)");
        contatoPanel1.add(rdbEnviarCCO, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        pnlControlsEmailsSend.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel3.add(pnlControlsEmailsSend, gridBagConstraints);

        tblDestinatarios.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDestinatarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        tabbedComposicaoEmail.addTab("Destinatários", contatoPanel3);

        contatoLabel2.setText("Servidor email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbServidorEmail, gridBagConstraints);

        contatoLabel6.setText("Modelo email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        // Every item change on the template combo copies that template's title and body into the
        // form. This also happens when `showEmail` selects an email's template, which is why
        // `showEmail` sets its own text afterwards.
        cmbModeloEmail.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbModeloEmailItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbModeloEmail, gridBagConstraints);

        contatoLabel1.setText("Título do Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(txtTituloEmail, gridBagConstraints);

        txtModelo.setColumns(20);
        txtModelo.setRows(5);
        jScrollPane4.setViewportView(txtModelo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        tabbedComposicaoEmail.addTab("Email", contatoPanel2);

        btnPesqAnexos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqAnexosActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnPesqAnexos, new GridBagConstraints());

        btnRemAnexos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemAnexosActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnRemAnexos, new GridBagConstraints());

        btnAbrirArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAbrirArquivo.setText("Abrir arquivo");
        btnAbrirArquivo.setMinimumSize(new Dimension(117, 20));
        btnAbrirArquivo.setPreferredSize(new Dimension(117, 20));
        btnAbrirArquivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAbrirArquivoActionPerformed(evt);
            }
        });
        contatoPanel7.add(btnAbrirArquivo, new GridBagConstraints());

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

        tblAnexos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblAnexos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        tabbedComposicaoEmail.addTab("Anexos", contatoPanel5);

        btnPesqAnexosCorpoEmail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqAnexosCorpoEmailActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnPesqAnexosCorpoEmail, new GridBagConstraints());

        btnRemAnexosCorpoEmail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemAnexosCorpoEmailActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnRemAnexosCorpoEmail, new GridBagConstraints());

        btnAbrirArquivoCorpoEmail.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnAbrirArquivoCorpoEmail.setText("Abrir arquivo");
        btnAbrirArquivoCorpoEmail.setMinimumSize(new Dimension(117, 20));
        btnAbrirArquivoCorpoEmail.setPreferredSize(new Dimension(117, 20));
        btnAbrirArquivoCorpoEmail.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAbrirArquivoCorpoEmailActionPerformed(evt);
            }
        });
        contatoPanel9.add(btnAbrirArquivoCorpoEmail, new GridBagConstraints());

        contatoPanel8.add(contatoPanel9, new GridBagConstraints());

        tblAnexosCorpoEmail.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblAnexosCorpoEmail);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(jScrollPane3, gridBagConstraints);

        tabbedComposicaoEmail.addTab("Anexos - Corpo Email(Imagens)", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlMain.add(tabbedComposicaoEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(pnlMain, gridBagConstraints);

        // The pause between sends starts at one second.
        txtTempoEspera.setText("1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel4.add(txtTempoEspera, gridBagConstraints);

        contatoLabel4.setText("Tempo de espera de envio entre cada email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        add(contatoPanel4, new GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Swing reports both a deselection and a selection event for one change. `putTextoEmail` reads
     * the current selection each time, so both calls fill in the same template.
     */
    private void cmbModeloEmailItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbModeloEmailItemStateChanged
        putTextoEmail();
    }//GEN-LAST:event_cmbModeloEmailItemStateChanged

    /**
     * These generated event handlers only forward to the no-argument overloads of the same name,
     * which hold the actual logic.
     */
    private void btnRemDestinatariosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemDestinatariosActionPerformed
        btnRemDestinatariosActionPerformed();
    }//GEN-LAST:event_btnRemDestinatariosActionPerformed

    private void btnPesqDestinatariosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqDestinatariosActionPerformed
        btnPesqDestinatariosActionPerformed();
    }//GEN-LAST:event_btnPesqDestinatariosActionPerformed

    private void btnEnviarEmailActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEnviarEmailActionPerformed
        btnEnviarEmailActionPerformed();
    }//GEN-LAST:event_btnEnviarEmailActionPerformed

    private void btnRemAnexosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemAnexosActionPerformed
        btnRemAnexosActionPerformed();
    }//GEN-LAST:event_btnRemAnexosActionPerformed

    private void btnPesqAnexosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqAnexosActionPerformed
        btnPesqAnexosActionPerformed();
    }//GEN-LAST:event_btnPesqAnexosActionPerformed

    private void btnAdicionarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarActionPerformed
        btnAdicionarActionPerformed();
    }//GEN-LAST:event_btnAdicionarActionPerformed

    private void btnAbrirArquivoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAbrirArquivoActionPerformed
        btnAbrirArquivoActionPerformed();
    }//GEN-LAST:event_btnAbrirArquivoActionPerformed

    private void btnAdicionarEmailActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarEmailActionPerformed
        btnAdicionarEmailActionPerformed();
    }//GEN-LAST:event_btnAdicionarEmailActionPerformed

    private void btnRemEmailActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemEmailActionPerformed
        btnRemEmailActionPerformed();
    }//GEN-LAST:event_btnRemEmailActionPerformed

    private void btnPesqAnexosCorpoEmailActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesqAnexosCorpoEmailActionPerformed
        btnPesqAnexosCorpoEmailActionPerformed();
    }//GEN-LAST:event_btnPesqAnexosCorpoEmailActionPerformed

    private void btnRemAnexosCorpoEmailActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemAnexosCorpoEmailActionPerformed
        btnRemAnexosCorpoEmailActionPerformed();
    }//GEN-LAST:event_btnRemAnexosCorpoEmailActionPerformed

    private void btnAbrirArquivoCorpoEmailActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAbrirArquivoCorpoEmailActionPerformed
        btnAbrirArquivoCorpoEmailActionPerformed();
    }//GEN-LAST:event_btnAbrirArquivoCorpoEmailActionPerformed

    /**
     * Loads the email servers and email templates into their combos. An empty result throws
     * `FrameDependenceException` with a `LinkClass` pointing at the registration frame, so the
     * panel cannot be used until such records exist. Service failures are logged and rethrown with
     * the service message appended to the text.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List l = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorEmail());
            // Any server must exist, because `btnEnviarEmailActionPerformed` refuses to send
            // without a selected server.
            if (l.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(ServidorEmailFrame.class).setTexto("Primeiro cadastre os servidores de email."));
            }
            // The combo model is built from a copy of the list as an array, so later changes to
            // `l` do not affect the combo.
            cmbServidorEmail.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os servidores de email." + ex.getMessage());
        }

        try {
            // Templates come through `DAOFactory`, while servers above come through
            // `CoreDAOFactory`. The two lookups fail independently, and a server failure stops
            // before templates are loaded.
            List l = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloEmail());
            if (l.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(ModeloEmailFrame.class).setTexto("Primeiro cadastre os modelos de email."));
            }
            cmbModeloEmail.setModel(new DefaultComboBoxModel(l.toArray()));
            cmbModeloEmail.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os modelos de email." + ex.getMessage());
        }

    }

    /**
     * Copies the selected template's title and body into the title field and the body area. With
     * no selection it leaves both fields untouched.
     */
    private void putTextoEmail() {

        ModeloEmail m = (ModeloEmail) cmbModeloEmail.getSelectedItem();
        if (m != null) {
            txtTituloEmail.setText(m.getTituloEmail());
            // The template content is turned into text with `new String(...)` before it is shown
            // in the text area.
            txtModelo.setText(new String(m.getModelo()));
        }

    }

    /**
     * Tags four components and the panel itself with the same `ACCESS` client property, installs
     * the typed table and column models, makes the attachment and recipient tables editable, and
     * wires the batch table's selection to the form.
     */
    private void initFields() {

        btnEnviarEmail.putClientProperty("ACCESS", -10);
        btnAdicionarEmail.putClientProperty("ACCESS", -10);
        btnRemEmail.putClientProperty("ACCESS", -10);
        tblEmails.putClientProperty("ACCESS", -10);
        this.putClientProperty("ACCESS", -10);

        // All three tables share the same model construction. Both attachment tables use
        // `AnexoEmailTableModel`, so they hold the same kind of row.
        tblDestinatarios.setModel(new DestEmailTableModel(null));
        tblDestinatarios.setColumnModel(new DestEmailColumnModel());
        tblAnexos.setModel(new AnexoEmailTableModel(null));
        tblAnexos.setColumnModel(new AnexoEmailColumnModel());
        tblAnexosCorpoEmail.setModel(new AnexoEmailTableModel(null));
        tblAnexosCorpoEmail.setColumnModel(new AnexoEmailColumnModel());

        tblAnexos.setReadWrite();
        tblAnexosCorpoEmail.setReadWrite();
        tblDestinatarios.setReadWrite();

        tblEmails.setModel(new EmaiEmMassaTableModel(null));
        tblEmails.setColumnModel(new EmailEmMassaColumnModel());
        // This listener is the only path by which the form switches between emails in the batch.
        tblEmails.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The outgoing email must be saved before `currentEmail` is reassigned. Reversing
                // these two steps would copy the form's edits into the newly selected email and
                // lose them from the previous one.
                screenToCurrentEmail();
                // When the selection is cleared, this becomes null and the form keeps its last
                // contents, but later write-backs do nothing until a row is selected again.
                currentEmail = (Email) tblEmails.getSelectedObject();
                if (currentEmail != null) {
                    showEmail(currentEmail);
                }
            }
        });

    }

    private void initListeners() {
        btnCarregarEmailsBI.addActionListener(this);
    }

    /**
     * Copies every form field into `currentEmail`, and does nothing when no email is selected.
     * Recipients go into a `HashSet`, so duplicate rows collapse: two rows holding the same
     * address become one recipient.
     */
    private void screenToCurrentEmail() {
        if (currentEmail != null) {
            currentEmail.setAnexos(tblAnexos.getObjects());
            currentEmail.setAnexosCorpoEmail(tblAnexosCorpoEmail.getObjects());
            currentEmail.setAssunto(txtTituloEmail.getText());
            currentEmail.setCorpoMensagem(txtModelo.getText());
            currentEmail.setDestinatarios(new HashSet<>(tblDestinatarios.getObjects()));
            currentEmail.setModeloEmail((ModeloEmail) cmbModeloEmail.getSelectedItem());
            currentEmail.setServidor((ServidorEmail) cmbServidorEmail.getSelectedItem());

            // The radio choice maps onto JavaMail recipient types. CCO becomes BCC, and anything
            // else becomes TO.
            if (rdbEnviarCCO.isSelected()) {
                currentEmail.setRecipientType(Message.RecipientType.BCC);
            } else {
                currentEmail.setRecipientType(Message.RecipientType.TO);
            }

        }
    }

    /**
     * Loads one email's attachments, recipients, server, template, subject, body and recipient
     * type into the form. It returns at once for a null email.
     */
    private void showEmail(Email em) {

        if (em == null) {
            return;
        }

        // Attachments are added without a null check, while body-image attachments and recipients
        // are checked for null first.
        tblAnexos.addRows(em.getAnexos(), false);
        if (em.getAnexosCorpoEmail() != null) {
            tblAnexosCorpoEmail.addRows(em.getAnexosCorpoEmail(), false);
        }
        if (em.getDestinatarios() != null) {
            // The recipient set is copied into a list because the table's `addRows` takes a
            // `List`.
            tblDestinatarios.addRows(new ArrayList(em.getDestinatarios()), false);
        }

        cmbServidorEmail.setSelectedItem(em.getServidor());
        // Selecting the template fires `cmbModeloEmailItemStateChanged`, which fills the title and
        // body from the template. The next two lines then overwrite them with this email's own
        // body and subject, so this order must be kept.
        cmbModeloEmail.setSelectedItem(em.getModeloEmail());

        txtModelo.setText(em.getCorpoMensagem());
        txtTituloEmail.setText(em.getAssunto());

        // Only TO selects the visible-recipient radio. Any other recipient type, such as BCC,
        // selects the CCO radio.
        if (em.getRecipientType().equals(Message.RecipientType.TO)) {
            rdbEnviarTO.setSelected(true);
        } else {
            rdbEnviarCCO.setSelected(true);
        }

        ContatoManageComponents.manageComponentsState(tabbedComposicaoEmail, 1, true, 1);

    }


    /**
     * Removes the selected recipient rows from the table only. The current email's recipient set
     * changes on the next write-back.
     */
    private void btnRemDestinatariosActionPerformed() {
        tblDestinatarios.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Opens the finder over `EmailPessoa` records and adds each chosen record's address string,
     * not the record itself, as a recipient row.
     */
    private void btnPesqDestinatariosActionPerformed() {

        List emails = FinderFrame.find(DAOFactory.getInstance().getEmailPessoaDAO());
        for (Object o : emails) {
            EmailPessoa ep = (EmailPessoa) o;
            tblDestinatarios.addRow(ep.getEmail());
        }

    }

    /**
     * Writes the form into the current email so the latest edits are checked, then validates every
     * email in the batch in table order. Recipients must be present, then the server, subject and
     * body, and every address must be well formed. The first failure shows a message, focuses the
     * matching field where one is named, and returns, so nothing in the batch is sent. For
     * example, with three emails where the second has an empty subject, no email goes out.
     */
    private void btnEnviarEmailActionPerformed() {

        screenToCurrentEmail();

        for (Object o : tblEmails.getObjects()) {
            Email e = (Email) o;
            if (e.getDestinatarios() != null && !e.getDestinatarios().isEmpty()) {
                if (e.getServidor() == null) {
                    DialogsHelper.showError("Primeiro selecione um servidor de email.");
                    cmbServidorEmail.requestFocus();
                    return;
                }
                // Whitespace-only subjects are rejected as well: `"   "` trims to length 0.
                if (e.getAssunto() == null || e.getAssunto().trim().length() <= 0) {
                    DialogsHelper.showError("Primeiro informe o titulo do email.");
                    txtTituloEmail.requestFocus();
                    return;
                }

                if (e.getCorpoMensagem() == null || e.getCorpoMensagem().trim().length() <= 0) {
                    DialogsHelper.showError("Primeiro informe o modelo do email.");
                    txtModelo.requestFocus();
                    return;
                }

                // Each recipient string goes through `TextValidation.validateRequiredEmail`. One
                // bad address stops the whole batch and is reported as info rather than as an
                // error.
                for (String emailDest : e.getDestinatarios()) {
                    if (!TextValidation.validateRequiredEmail(emailDest)) {
                        DialogsHelper.showInfo("Email inválido. Verifique os destinatários: " + emailDest);
                        return;
                    }
                }
            } else {
                // An email with a null or empty recipient set is identified in the message by its
                // sender value.
                DialogsHelper.showError("Informe os e-mails do destinatário da pessoa " + e.getRemetente() + ".");
                tblDestinatarios.requestFocus();
                return;
            }
        }

        // Sending starts only after the loop has accepted every email, and it receives the table's
        // current object list.
        sendEmail(tblEmails.getObjects());

    }

    /**
     * Wraps the send loop in a `MentorRunnable` labelled with this class's canonical name and a
     * task text, then registers it with `MainFrame` to start.
     */
    private void sendEmail(final List emails) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Enviando email") {

            @Override
            public void run() {
                sendEmailsInternal(emails);
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Sends the emails in list order. Each failure is caught and reported inside
     * `sendEmailInternal`, so the loop always reaches the closing info dialog.
     */
    private void sendEmailsInternal(List emails) {
        for (Object o : emails) {
            sendEmailInternal((Email) o);
        }
        DialogsHelper.showInfo("Emails enviados com sucesso.");
    }

    private void btnRemAnexosActionPerformed() {
        tblAnexos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the files picked in the chooser as attachment rows of the current form.
     */
    private void btnPesqAnexosActionPerformed() {
        List files = ContatoFileChooserUtilities.getFiles();
        tblAnexos.addRows(files, true);
    }

    /**
     * Public entry that seeds the form before use: the given files become attachments, and the
     * list under the `"emails"` key of `otherParams` becomes recipients. `novoEmail` must run last
     * because it copies whatever the two tables hold at that moment into the new batch entry.
     */
    public void preConstruct(HashMap otherParams, List files) {
        tblAnexos.addRows(files, false);
        if (otherParams != null) {
            List emails = (List) otherParams.get("emails");
            tblDestinatarios.addRows(emails, false);
        }
        novoEmail();
    }

    private void btnAdicionarActionPerformed() {

        // A cancelled dialog or blank input adds nothing. The address is checked only at send
        // time.
        String st = DialogsHelper.showInputDialog("", "Informe o email");
        if (st != null && st.trim().length() > 0) {
            tblDestinatarios.addRow(st);
        }

    }

    /**
     * Appends externally supplied `Email` objects to the batch table without touching the form.
     */
    public void showEmails(List emails) {
        tblEmails.addRows(emails, false);
    }

    /**
     * Opens the selected attachment with the system handler. Without a selection it only tells the
     * user to pick a file, and an open failure is logged and shown.
     */
    private void btnAbrirArquivoActionPerformed() {

        File f = (File) tblAnexos.getSelectedObject();
        if (f != null) {
            try {
                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione um arquivo.");
        }

    }

    /**
     * Removes the selected emails from the batch. The remaining rows are the ones sent and
     * validated.
     */
    private void btnRemEmailActionPerformed() {
        tblEmails.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarEmailActionPerformed() {

        novoEmail();

    }

    /**
     * Creates a batch entry named "Novo email" with the logged company's mail proxy. It takes the
     * attachments and recipients currently shown in the tables, so a new email starts with
     * whatever the form holds. Recipients go through a `HashSet`, which drops duplicate addresses.
     */
    private void novoEmail() {
        Email e = new Email(false);
        e.setDescricao("Novo email");

        e.setProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail());
        e.setAnexos(tblAnexos.getObjects());
        e.setDestinatarios(new HashSet<>(tblDestinatarios.getObjects()));

        tblEmails.addRow(e);
    }

    /**
     * Only the BI load button registers this listener, and clicks from any other source are
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregarEmailsBI)) {
            carregarEmailsBI();
        }
    }

    /**
     * Requires a selected email row, then lets the user build a BI result. A null result, such as
     * a cancelled dialog, adds nothing. The extracted strings go into the recipients table, and
     * they reach the selected email only on the next write-back.
     */
    private void carregarEmailsBI() {

        try {

            if (tblEmails.getSelectedObject() == null) {
                DialogsHelper.showWarning("Primeiro, selecione um registro!");
                return;
            }

            // Dependency problems raised while building the BI data are logged and shown as an
            // error dialog instead of propagating.
            DataResultBI res = BIPlayBuildLoadUserDialogFrame.buildAndReturnData();
            if (res == null) {
                return;
            }

            tblDestinatarios.addRows(isValidBeforeAddEmails(res), true);

        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    private List isValidBeforeAddEmails(DataResultBI res) {
        List ret = new ArrayList();
        for (Map object : res.getData()) {
            Collection values = object.values();
            addToRet(values, ret);
        }
        return ret;
    }

    /**
     * Same as the attachment opener, but it reads the selection of the body-images table.
     */
    private void btnAbrirArquivoCorpoEmailActionPerformed() {

        File f = (File) tblAnexosCorpoEmail.getSelectedObject();
        if (f != null) {
            try {
                ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
            } catch (ContatoOpenToolsException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao abrir o arquivo.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione um arquivo.");
        }

    }

    /**
     * Removes the selected body-image rows from the table. The email is updated on the next
     * write-back.
     */
    private void btnRemAnexosCorpoEmailActionPerformed() {
        tblAnexosCorpoEmail.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the chosen files as body-image attachments of the current form.
     */
    private void btnPesqAnexosCorpoEmailActionPerformed() {
        List files = ContatoFileChooserUtilities.getFiles();
        tblAnexosCorpoEmail.addRows(files, true);
    }

    /**
     * Sends one email through the core email utility. Catching `Throwable` keeps one failure from
     * stopping the rest of the batch, and only a successful send is followed by the pause.
     */
    private void sendEmailInternal(Email e) {
        try {
            CoreUtilityFactory.getUtilityEmail().sendEmail(e);
            waitWhile();
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao enviar o email: " + e.getDescricao() + "/" + e.getAssunto() + "\n" + ex.getMessage());
        }
    }

    /**
     * Pauses for the configured number of seconds, converted to milliseconds. For example, 3
     * becomes `sleep(3000)`. A null or non-positive value skips the pause, and an interruption is
     * logged through `java.util.logging` before the batch continues.
     */
    private void waitWhile() {
        if ((txtTempoEspera.getInteger() != null) && (txtTempoEspera.getInteger() > 0)) {
            try {
                Thread.sleep(txtTempoEspera.getInteger() * 1000);
            } catch (InterruptedException ex) {
                java.util.logging.Logger.getLogger(SendEmailFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Appends only the `String` elements of the collection to `aux`. Numbers, dates, nulls and
     * other objects are skipped.
     */
    private void addToRet(Collection entrySet, List aux) {
        for (Object object : entrySet) {
            if (object instanceof String) {
                aux.add(object);
            }
        }
    }
}
