/*
 * Builds a tabbed support panel with six tabs: remote-access tools, problem submission, a log
 * console, patch download, contact links and an embedded tickets panel. At construction it
 * downloads a remote catalog XML, parses it into RemoteAccess entries and fills the list. Clicking
 * an entry matches it by id against a local index XML under the working directory, downloads the
 * executable when it is missing or older, rewrites the index and opens the file through the
 * desktop. Patch loading downloads a second catalog, looks up the typed number, downloads that
 * patch and records its path in LocalProperties. Every download uses the logged company's HTTP
 * proxy only when all four proxy fields are set.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoLabel;
import contato.util.ContatoOpenToolsUtilities;

import contatocore.util.CoreDownloadFile;

import java.awt.Cursor;
import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JScrollBar;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentor.utilities.errorbehavior.ErrorBehaviorUtilities;

import mentorcore.properties.LocalProperties;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

/**
 * Swing panel whose tabs are assembled by initComponents; the other private methods back the tab
 * actions and share the local_file index and the logger.
 */
public class SuporteFrame extends javax.swing.JPanel {

    /**
     * Local index of downloaded remote-access tools. It is read by getLocalRemoteAccess, rewritten
     * by downloadRemoteAcess and deleted when it fails to parse; its directory also receives the
     * downloaded executables.
     */
    private final File local_file;
    private final static Logger logger = Logger.getLogger(SuporteFrame.class);

    /** Creates new form SuporteFrame */
    public SuporteFrame() {
        // initComponents must run first, because it creates listAcessoRemoto, which the following
        // lines use.
        initComponents();
        // The index lives at <working dir>/remoteaccess/remote_access.xml, resolved from the
        // user.dir system property at construction time.
        local_file = new File(System.getProperty("user.dir") + File.separator + "remoteaccess" + File.separator + "remote_access.xml");
        // The list gets a DefaultListModel before loadRemoteAcess adds the catalog entries to it.
        listAcessoRemoto.setModel(new DefaultListModel());
        // Creates the remoteaccess directory so that later writes to the index and the .exe
        // downloads into the same folder have a parent to land in.
        local_file.getParentFile().mkdirs();
        // A failure here is caught inside loadRemoteAcess and shown as a dialog, so the panel is
        // still built, with an empty list.
        loadRemoteAcess();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout code; each tab's content panel is added to contatoTabbedPane1 in tab
        // order, and the buttons and labels are wired to the private handlers below.
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listAcessoRemoto = new contato.swing.ContatoList();
        contatoPanel4 = new contato.swing.ContatoPanel();
        contatoPanel8 = new contato.swing.ContatoPanel();
        btnSubmeterProblema = new contato.swing.ContatoButton();
        contatoPanel9 = new contato.swing.ContatoPanel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtEmail = new contato.swing.ContatoTextField();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtDescricaoProblema = new contato.swing.ContatoTextArea();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoPanel7 = new contato.swing.ContatoPanel();
        btnLimpar1 = new contato.swing.ContatoButton();
        btnLimpar = new contato.swing.ContatoButton();
        btnAtualizar = new contato.swing.ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtLog = new javax.swing.JTextArea();
        contatoPanel3 = new contato.swing.ContatoPanel();
        contatoPanel10 = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtNumeroPatch = new contato.swing.ContatoLongTextField();
        btnCarregarPatch = new contato.swing.ContatoButton();
        contatoPanel11 = new contato.swing.ContatoPanel();
        lblTelefones = new contato.swing.ContatoLabel();
        lblEmail = new contato.swing.ContatoLabel();
        lblChat = new contato.swing.ContatoLabel();
        contatoPanel12 = new contato.swing.ContatoPanel();
        pnlAtendimentos = new mentor.gui.frame.framework.aboutmentor.TicketsAtendimentoFrame();

        setLayout(new java.awt.GridBagLayout());

        // A click on the list starts the download-and-open flow for whichever entry is selected at
        // that moment.
        listAcessoRemoto.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listAcessoRemotoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(listAcessoRemoto);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        // First tab: the catalog of remote-access tools, shown by each entry's toString, which is
        // its name.
        contatoTabbedPane1.addTab("Acesso Remoto", contatoPanel1);

        btnSubmeterProblema.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSubmeterProblema.setText("Submeter problema");
        btnSubmeterProblema.setMinimumSize(new java.awt.Dimension(150, 20));
        btnSubmeterProblema.setPreferredSize(new java.awt.Dimension(150, 20));
        btnSubmeterProblema.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSubmeterProblemaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        contatoPanel8.add(btnSubmeterProblema, gridBagConstraints);

        // The label tells the user that several addresses may be separated by ';'; the text is
        // passed on unchanged by submeterProblema.
        contatoLabel2.setText("Seu email (para mais de um email, separe por ;)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        contatoPanel9.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        contatoPanel9.add(txtEmail, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contatoPanel8.add(contatoPanel9, gridBagConstraints);

        txtDescricaoProblema.setColumns(20);
        txtDescricaoProblema.setRows(5);
        jScrollPane3.setViewportView(txtDescricaoProblema);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(jScrollPane3, gridBagConstraints);

        contatoLabel1.setText("Descreva qualquer observação importante quanto ao problema");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel8.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoPanel8, gridBagConstraints);

        // Second tab: the email field and the description area, both checked by submeterProblema
        // before anything is sent.
        contatoTabbedPane1.addTab("Submeter Problemas", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        btnLimpar1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimpar1.setText("Limpar Tela");
        btnLimpar1.setMinimumSize(new java.awt.Dimension(160, 20));
        btnLimpar1.setPreferredSize(new java.awt.Dimension(160, 20));
        btnLimpar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimpar1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        // btnLimpar1, btnLimpar and btnAtualizar share one row in contatoPanel7 at grid columns 3,
        // 4 and 2, so "Atualizar" appears first.
        contatoPanel7.add(btnLimpar1, gridBagConstraints);

        btnLimpar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimpar.setText("Limpar Tela e Arquivo");
        btnLimpar.setMinimumSize(new java.awt.Dimension(160, 20));
        btnLimpar.setPreferredSize(new java.awt.Dimension(160, 20));
        btnLimpar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnLimpar, gridBagConstraints);

        btnAtualizar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new java.awt.Dimension(160, 20));
        btnAtualizar.setPreferredSize(new java.awt.Dimension(160, 20));
        btnAtualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAtualizarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel7.add(btnAtualizar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        contatoPanel5.add(contatoPanel7, gridBagConstraints);

        txtLog.setColumns(20);
        txtLog.setRows(5);
        jScrollPane2.setViewportView(txtLog);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        // Third tab: a plain text area that atualizarArquivo fills from the log file.
        contatoTabbedPane1.addTab("Console", contatoPanel2);

        contatoLabel3.setText("Numero do Patch");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 0, 0);
        contatoPanel10.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel10.add(txtNumeroPatch, gridBagConstraints);

        btnCarregarPatch.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCarregarPatch.setText("Carregar Patch");
        btnCarregarPatch.setMinimumSize(new java.awt.Dimension(127, 20));
        btnCarregarPatch.setPreferredSize(new java.awt.Dimension(127, 20));
        btnCarregarPatch.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarregarPatchActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The "Carregar Patch" button sits beside the number field in row 1, under the label in
        // row 0.
        contatoPanel10.add(btnCarregarPatch, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoPanel10, gridBagConstraints);

        // Fourth tab: a patch number field plus a button that starts the patch download.
        contatoTabbedPane1.addTab("Patch", contatoPanel3);

        lblTelefones.setText("Telefones: 00-0000-0000");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        contatoPanel11.add(lblTelefones, gridBagConstraints);

        lblEmail.setForeground(new java.awt.Color(0, 153, 255));
        lblEmail.setText("Email: atendimento@empresa.example");
        // Mouse enter and exit swap the cursor, and a click opens the mail client, so the label
        // acts like a link.
        lblEmail.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblEmailMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblEmailMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblEmailMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        contatoPanel11.add(lblEmail, gridBagConstraints);

        lblChat.setForeground(new java.awt.Color(0, 153, 255));
        lblChat.setText("Chat online");
        // Same link-like behaviour as lblEmail, but a click opens the browser instead.
        lblChat.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblChatMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblChatMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblChatMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel11.add(lblChat, gridBagConstraints);

        contatoTabbedPane1.addTab("Canais de atendimento", contatoPanel11);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(pnlAtendimentos, gridBagConstraints);

        // Last tab: the tickets panel created in initComponents, stretched to fill its tab.
        contatoTabbedPane1.addTab("Atendimentos", contatoPanel12);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Delegates to the no-argument overload, which does the real work.
     */
    private void listAcessoRemotoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_listAcessoRemotoMouseClicked
        listAcessoRemotoMouseClicked();
    }//GEN-LAST:event_listAcessoRemotoMouseClicked

    /**
     * btnLimpar1 ("Limpar Tela") clears only the text area; the log file is untouched.
     */
    private void btnLimpar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLimpar1ActionPerformed
        limparTela();
    }//GEN-LAST:event_btnLimpar1ActionPerformed

    /**
     * btnLimpar ("Limpar Tela e Arquivo") truncates the log file and then clears the text area.
     */
    private void btnLimparActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnLimparActionPerformed
        limparArquivo();
    }//GEN-LAST:event_btnLimparActionPerformed

    /**
     * Reloads the whole log file into the console.
     */
    private void btnAtualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAtualizarActionPerformed
        atualizarArquivo();
    }//GEN-LAST:event_btnAtualizarActionPerformed

    /**
     * Validation and sending both happen in submeterProblema.
     */
    private void btnSubmeterProblemaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSubmeterProblemaActionPerformed
        submeterProblema();
    }//GEN-LAST:event_btnSubmeterProblemaActionPerformed

    /**
     * Validation happens in carregarPatch, and the download in realizarDownloadPatch.
     */
    private void btnCarregarPatchActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCarregarPatchActionPerformed
        carregarPatch();
    }//GEN-LAST:event_btnCarregarPatchActionPerformed

    /**
     * Hand cursor on hover, restored to the default in lblEmailMouseExited; the chat label works
     * the same way.
     */
    private void lblEmailMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblEmailMouseEntered
        mouseEvent(lblEmail, Cursor.HAND_CURSOR);
    }//GEN-LAST:event_lblEmailMouseEntered

    private void lblEmailMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblEmailMouseExited
        mouseEvent(lblEmail, Cursor.DEFAULT_CURSOR);
    }//GEN-LAST:event_lblEmailMouseExited

    private void lblChatMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblChatMouseEntered
        mouseEvent(lblChat, Cursor.HAND_CURSOR);
    }//GEN-LAST:event_lblChatMouseEntered

    private void lblChatMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblChatMouseExited
        mouseEvent(lblChat, Cursor.DEFAULT_CURSOR);
    }//GEN-LAST:event_lblChatMouseExited

    /**
     * The click goes to mouseClickedEmail, which opens the mail client.
     */
    private void lblEmailMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblEmailMouseClicked
        mouseClickedEmail();
    }//GEN-LAST:event_lblEmailMouseClicked

    /**
     * The click goes to mouseClickedSuporte, which opens the browser.
     */
    private void lblChatMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblChatMouseClicked
        mouseClickedSuporte();
    }//GEN-LAST:event_lblChatMouseClicked

    /**
     * Runs on the constructor's thread: it downloads the catalog synchronously, parses it and adds
     * the entries to the list. Any exception, whether from the network, from parsing or from a
     * non-numeric id or version, is caught, logged and reported in one dialog.
     */
    private void loadRemoteAcess() {
        try {
            String url = "http://www.empresa.example/mentor/suporte/programas/remote_access.xml";
            // The catalog goes to a fresh temporary file for each panel; the suffix has no dot, so
            // the name just ends in "xml".
            File aux = File.createTempFile("remote", "xml");
            downloadFile(url, aux);
            List<RemoteAccess> remoteAcess = readFile(aux);
            listAcessoRemoto.addObjects(remoteAcess, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível inicializar o download dos arquivos.");
        }
    }

    /**
     * Turns each child of the catalog root into a RemoteAccess from its id, name, link and version
     * attributes. A missing or non-numeric id or version throws NumberFormatException, which
     * propagates to the caller.
     */
    private List<RemoteAccess> readFile(File aux) throws JDOMException, IOException {
        // Entries keep document order, so the list shows tools in the order the catalog declares
        // them.
        List<RemoteAccess> toRet = new LinkedList();

        SAXBuilder builder = new SAXBuilder();
        // This Xerces feature makes the parser reject any document that contains a DOCTYPE
        // declaration; the build then throws instead of returning a Document.
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = builder.build(aux);
        Element root = doc.getRootElement();
        for (Element el : root.getChildren()) {
            RemoteAccess a = new RemoteAccess();
            a.id = Short.valueOf(el.getAttributeValue("id"));
            a.name = el.getAttributeValue("name");
            a.url = el.getAttributeValue("link");
            a.version = Integer.valueOf(el.getAttributeValue("version"));
            toRet.add(a);
        }
        return toRet;
    }

    /**
     * Wraps the whole check-download-open sequence in a MentorRunnable handed to MainFrame,
     * instead of running it inside the mouse handler.
     */
    private void listAcessoRemotoMouseClicked() {
        // The runnable's identifier is this class's canonical name with "remote" appended, and the
        // second argument is its user-facing description.
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName() + "remote", "Download de arquivos...") {

            @Override
            public void run() {
                try {
                    // The selection can be null, for example when the click lands on an empty
                    // list, in which case the runnable ends without doing anything.
                    RemoteAccess a = (RemoteAccess) listAcessoRemoto.getSelectedValue();
                    if (a == null) {
                        return;
                    }
                    // downloads the tool when it is missing or outdated locally, then opens it
                    List<LocalRemoteAccess> localAccess = getLocalRemoteAccess();
                    // Matches the selected entry to the local index by id only; the name is not
                    // compared.
                    LocalRemoteAccess local = findLocalRemoteAccess(a, localAccess);
                    // Covers three cases: no index entry, an entry without a path, or a path whose
                    // file was deleted. Any of these leads to a fresh download.
                    if (local == null || local.path == null || !new File(local.path).exists()) {
                        downloadRemoteAcess(a);
                    }
                    // Re-reads the index from disk because downloadRemoteAcess has just rewritten
                    // it; the earlier list would be stale.
                    localAccess = getLocalRemoteAccess();
                    local = findLocalRemoteAccess(a, localAccess);
                    // Example: catalog version 3 against local version 2 triggers a download that
                    // rewrites the entry as version 3. Equal or higher local versions skip it.
                    if (local.version < a.version) {
                        downloadRemoteAcess(a);
                    }
                    // A third read picks up the path written by a possible version-triggered
                    // download, so startRemoteAcess opens the current file.
                    localAccess = getLocalRemoteAccess();
                    local = findLocalRemoteAccess(a, localAccess);
                    startRemoteAcess(local);
                } catch (JDOMException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Arquivo corrompido. Tente novamente.");
                    // A corrupted index is deleted, so the next click starts from an empty list
                    // and downloads the tool again.
                    local_file.delete();
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Não foi possível acessar o arquivo.");
                }
            }
        };

        // The runnable only starts once it is registered here; until then nothing in run()
        // executes.
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Returns an empty list when the index file does not exist yet, so callers treat the first use
     * as "nothing installed".
     */
    private List<LocalRemoteAccess> getLocalRemoteAccess() throws JDOMException, IOException {
        List<LocalRemoteAccess> toRet = new LinkedList<LocalRemoteAccess>();
        if (!local_file.exists()) {
            return toRet;

        }
        SAXBuilder builder = new SAXBuilder();
        Document doc = builder.build(local_file);
        Element root = doc.getRootElement();
        // Each child becomes a LocalRemoteAccess; as in readFile, a non-numeric id or version
        // throws NumberFormatException.
        for (Element el : (List<Element>) root.getChildren()) {
            LocalRemoteAccess a = new LocalRemoteAccess();
            a.id = Short.valueOf(el.getAttributeValue("id"));
            a.name = el.getAttributeValue("name");
            a.path = el.getAttributeValue("path");
            a.version = Integer.valueOf(el.getAttributeValue("version"));
            toRet.add(a);
        }
        return toRet;
    }

    /**
     * Linear scan that returns the first entry with an equal id, or null when none matches;
     * Short.equals compares by value, not by reference.
     */
    private LocalRemoteAccess findLocalRemoteAccess(RemoteAccess a, List<LocalRemoteAccess> localAccess) {
        for (LocalRemoteAccess loc : localAccess) {
            if (loc.id.equals(a.id)) {
                return loc;
            }
        }
        return null;
    }

    /**
     * Downloads the tool's executable into the index's directory and then upserts its entry in the
     * index with the catalog's id, version, name and the file's absolute path.
     */
    private void downloadRemoteAcess(RemoteAccess a) throws IOException {
        // The file name is the last path segment of the entry's name plus ".exe". Example: name
        // "tools/viewer" becomes remoteaccess/viewer.exe. Re-downloading the same entry overwrites
        // that file.
        File aux = new File(local_file.getParentFile().getAbsolutePath() + File.separator + new File(a.name).getName() + ".exe");
        downloadFile(a.url, aux);
        Element root = null;
        if (local_file.exists()) {
            try {
                // The root is detached because a JDOM element still attached to its Document
                // cannot be placed into the new Document built below.
                root = new SAXBuilder().build(local_file).detachRootElement();
            } catch (JDOMException e) {
            }
        }
        if (root == null) {
            root = new Element("mentor");
        }
        Element found = null;
        // Ids are compared as strings: the attribute text against a.id.toString().
        for (Element el : root.getChildren()) {
            if (el.getAttributeValue("id").equals(a.id.toString())) {
                // Detaching the match removes it from the live child list; the immediate break
                // stops the iteration before the modified list is touched again.
                found = el.detach();
                break;
            }
        }
        if (found == null) {
            found = new Element("remoteAcess");
        }
        // Every attribute is overwritten, so an existing entry ends up with the catalog's current
        // version and the new path.
        found.setAttribute("id", a.id.toString());
        found.setAttribute("version", a.version.toString());
        found.setAttribute("name", a.name);
        found.setAttribute("path", aux.getAbsolutePath());
        // getChildren is JDOM's live list, so adding to it appends the entry to the root. An
        // updated entry therefore moves to the end of the file.
        root.getChildren().add(found);
        // FileWriter truncates the index, so the file always holds the whole tree rebuilt above;
        // the finally block closes the writer even if output fails.
        FileWriter writer = new FileWriter(local_file);
        try {
            new XMLOutputter().output(new Document(root), writer);
        } finally {
            writer.close();
        }
    }

    /**
     * Opens the executable with the operating system's default handler. If that fails, it tells
     * the user, shows the path and opens the containing folder; a second failure only shows a
     * message.
     */
    private void startRemoteAcess(LocalRemoteAccess local) {
        try {
            Desktop.getDesktop().open(new File(local.path));
        } catch (IOException ex) {
            DialogsHelper.showError("Não foi possível abrir automaticamente o arquivo, será exibido o diretório.\n" + local.path);
            try {
                Desktop.getDesktop().open(new File(local.path).getParentFile());
            } catch (IOException ex1) {
                DialogsHelper.showError("Não foi possível abrir o diretório.\n");
            }
        }
    }

    /**
     * Rejects a null, empty or whitespace-only email or description, showing an error and focusing
     * the offending field. The email is checked first, so only one error appears per click.
     */
    private void submeterProblema() {
        String email = txtEmail.getText();
        String problema = txtDescricaoProblema.getText();
        if ((email == null) || (email.trim().length() <= 0)) {
            DialogsHelper.showError("Informe seu email.");
            txtEmail.requestFocus();
            return;
        }
        if ((problema == null) || (problema.trim().length() <= 0)) {
            DialogsHelper.showError("Descreva o problema.");
            txtDescricaoProblema.requestFocus();
            return;
        }
        // The fields are re-read here and passed untrimmed; the trimming above only serves the
        // emptiness checks.
        ErrorBehaviorUtilities.getInstance().submiteError(txtDescricaoProblema.getText(), txtEmail.getText());
    }

    /**
     * A null, zero or negative number stops with an info dialog. Any positive value goes on to the
     * background download, and whether that patch exists is only known after the catalog is
     * fetched.
     */
    private void carregarPatch() {
        Long numero = txtNumeroPatch.getLong();
        if ((numero == null) || (numero <= 0)) {
            DialogsHelper.showInfo("Informe o numero do Patch.");
            return;
        }
        DialogsHelper.showInfo("O download será feito em segundo plano. Você será avisado ao final do processo.");
        realizarDownloadPatch(numero);
    }

    /**
     * Scans the patch catalog's children for one whose "numero" attribute equals the requested
     * number, and returns its address or null when none matches. A missing or non-numeric "numero"
     * throws NumberFormatException to the caller.
     */
    private String getURLPatch(File f, Long numeroInf) throws Exception {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = builder.build(f);
        Element root = doc.getRootElement();
        for (Element child : root.getChildren()) {
            String numero = child.getAttributeValue("numero");
            // Compares as primitive longs, so "0042" in the catalog matches a request for 42.
            if (numeroInf.longValue() == Long.valueOf(numero).longValue()) {
                // the address is read from "link", falling back to "url"
                String found = child.getAttributeValue("link");
                if(found == null) found = child.getAttributeValue("url");
                return found;
            }
        }
        return null;
    }

    /**
     * Downloads the patch catalog to a temporary file, resolves the requested number to a URL,
     * downloads that URL into the user directory and records the file in LocalProperties. Every
     * failure is caught at the end and reported with one generic message.
     */
    private void realizarDownloadPatch(final Long numero) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + "patch", "baixando patch...") {
            @Override
            public void run() {
                try {
                    String urlFile = "http://www.empresa.example/mentor/patch/paths.touch";
                    File f = CoreUtilityFactory.getUtilityFile().crateTempFile("xml_conf", "");
                    CoreDownloadFile.InternalProxy i = null;
                    // The proxy is built only when a company is logged in and host, port, user and
                    // password are all non-null; otherwise null is passed as the proxy.
                    if (
                            (
                            StaticObjects.getLogedEmpresa() != null) &&
                            (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null) &&
                            (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost() != null) &&
                            (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort() != null) &&
                            (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario() != null) &&
                            (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha() != null)
                            ) {
                        i = new CoreDownloadFile.InternalProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost(),
                                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort(),
                                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario(),
                                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha());
                    }
                    CoreDownloadFile.downloadFileToServer(f, urlFile, i);
                    String url = getURLPatch(f, numero);
                    System.out.println(url);
                    // A null URL covers both an unknown number and a matching entry with neither
                    // "link" nor "url".
                    if (url == null) {
                        DialogsHelper.showInfo("Patch não encontrado com o numero informado.");
                        return;
                    }
                    // The patch is stored as "patch" followed by the number in the user directory;
                    // for example, number 42 gives .../patch42. The parent folder is created
                    // before downloading.
                    f = new File(CoreUtilityFactory.getUtilityFile().getUserDir() + "//patch" + numero);
                    f.getParentFile().mkdirs();
                    CoreDownloadFile.downloadFileToServer(f, url, i);
                    // The stored path is what LocalProperties exposes as the XML to update; it is
                    // written only after the patch file has downloaded without an exception.
                    LocalProperties.getInstance().setXMLPathToUpdate(f.getAbsolutePath());
                    DialogsHelper.showInfo("Foi realizado o download do patch com sucesso. É necessário sair do sistema para aplicá-lo.");
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showInfo("Erro ao realizar o download do arquivo.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Reads <working dir>/log/mentor.log and returns its whole content as one string, each line
     * followed by a line-break pair. It returns null when the file is absent or reading fails; the
     * failure is logged only, with no dialog.
     */
    private String getTextoLog() {
        try {
            File log = new File(System.getProperty("user.dir") + File.separator + "log" + File.separator + "mentor.log");
            if (!log.exists()) {
                return null;
            }
            FileReader f = new FileReader(log);
            BufferedReader leitor = new BufferedReader(f);
            try {
                StringBuilder linha = new StringBuilder();
                String st = "";
                LinkedList linhas = new LinkedList();
                while ((st = leitor.readLine()) != null) {
                    if (linhas.size() > 1000) {
                        linhas.remove(0);
                    }
                    linhas.add(st);
                    linha.append(st).append("\n\r");
                }
                return linha.toString();
            } finally {
                // Closing the BufferedReader also closes the wrapped FileReader, on both the
                // normal and the exceptional path.
                leitor.close();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    /**
     * Replaces the console text with the current log content; a null result from getTextoLog
     * leaves the area empty.
     */
    private void atualizarArquivo() {
        try {
            txtLog.setText(null);
            txtLog.setText(getTextoLog());
            txtLog.repaint();
            // Moves the vertical scrollbar to its maximum so the view lands on the newest lines at
            // the end of the log.
            JScrollBar vertical = jScrollPane2.getVerticalScrollBar();
            vertical.setValueIsAdjusting(true);
            vertical.setValue(vertical.getMaximum());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exibir o arquivo de LOG.");
        }
    }

    /**
     * Opening a FileOutputStream without append truncates the log to zero bytes; the empty write
     * and flush add nothing to the file. The text area is cleared only if the truncation
     * succeeded.
     */
    private void limparArquivo() {
        try {
            // This path comes from CoreUtilityFactory's user directory, while getTextoLog builds
            // its path from the user.dir system property.
            FileOutputStream f = new FileOutputStream(new File(CoreUtilityFactory.getUtilityFile().getUserDir() + "/log/mentor.log"));
            f.write(new byte[0]);
            f.flush();
            f.close();
            txtLog.setText(null);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exibir o arquivo de LOG.");
        }
    }

    /**
     * Clears only the displayed text; the next "Atualizar" shows the full log again.
     */
    private void limparTela() {
        txtLog.setText(null);
    }

    /**
     * Shared download helper for the catalog and the tool executables. It builds the same optional
     * proxy as realizarDownloadPatch and lets IOException propagate to its callers.
     */
    private void downloadFile(String url, File aux) throws IOException {
        CoreDownloadFile.InternalProxy i = null;
        if (
                (StaticObjects.getLogedEmpresa() != null) &&
                (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null) &&
                (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost() != null) &&
                (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort() != null) &&
                (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario() != null) &&
                (StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha() != null)
                ) {
            i = new CoreDownloadFile.InternalProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost(),
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort(),
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario(),
                    StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha());
        }
        CoreDownloadFile.downloadFileToServer(aux, url, i);
    }

    /**
     * One entry of the local index: the executable's path on disk and the version that was
     * downloaded.
     */
    private class LocalRemoteAccess {

        Short id;
        String name;
        String path;
        Integer version;

        /**
         * The hash derives only from id, and a null id would throw here.
         */
        public int hashCode() {
            return id.hashCode();
        }

        /**
         * Returns the name, which is the text a list would show for this entry.
         */
        public String toString() {
            return name;
        }
    }

    /**
     * One entry of the server catalog: the download URL and the latest version offered; its name
     * is what the remote-access list displays.
     */
    private class RemoteAccess {

        Short id;
        String name;
        String url;
        Integer version;

        public int hashCode() {
            return id.hashCode();
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Applies one of the java.awt.Cursor predefined cursor constants to the label.
     */
    private void mouseEvent(ContatoLabel label, int cursor) {
        label.setCursor(Cursor.getPredefinedCursor(cursor));
    }

    /**
     * Opens the system mail client addressed to the support mailbox shown on lblEmail; failures
     * are logged and reported in a dialog.
     */
    private void mouseClickedEmail() {
        try {
            ContatoOpenToolsUtilities.openEmail("atendimento@empresa.example");
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir seu gerenciador de emails.");
        }
    }

    /**
     * Opens the support site in the default browser; a failure is logged and reported with
     * showBigInfo rather than showError.
     */
    private void mouseClickedSuporte() {
        try {
            ContatoOpenToolsUtilities.openSite("http://www.empresa.example/");
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao abrir seu nagevador.\n");
        }
    }
    // Variables declaration//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAtualizar;
    private contato.swing.ContatoButton btnCarregarPatch;
    private contato.swing.ContatoButton btnLimpar;
    private contato.swing.ContatoButton btnLimpar1;
    private contato.swing.ContatoButton btnSubmeterProblema;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel10;
    private contato.swing.ContatoPanel contatoPanel11;
    private contato.swing.ContatoPanel contatoPanel12;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoPanel contatoPanel9;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private contato.swing.ContatoLabel lblChat;
    private contato.swing.ContatoLabel lblEmail;
    private contato.swing.ContatoLabel lblTelefones;
    /**
     * Holds RemoteAccess items from the catalog; the click flow casts the selected value back to
     * RemoteAccess.
     */
    private contato.swing.ContatoList listAcessoRemoto;
    private mentor.gui.frame.framework.aboutmentor.TicketsAtendimentoFrame pnlAtendimentos;
    private contato.swing.ContatoTextArea txtDescricaoProblema;
    private contato.swing.ContatoTextField txtEmail;
    /**
     * Console text area written by atualizarArquivo and cleared by limparTela and limparArquivo.
     */
    private javax.swing.JTextArea txtLog;
    /**
     * Source of the patch number; carregarPatch reads it through getLong.
     */
    private contato.swing.ContatoLongTextField txtNumeroPatch;
    // End of variables declaration//GEN-END:variables
}
