/*
 * Form for opening a new support ticket: the user picks a contact email, writes a description and
 * attaches files. The caller first calls novoAtendimento, which clears the form and fills the
 * email choices from the logged-in user. It then calls isValidBefore to check the input and
 * salvarTicket to build and persist the ticket together with its attachments. The add and remove
 * buttons both go through actionPerformed, which changes the attachment list.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchFile;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.LocalProperties;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener for both buttons; initFields registers it after initComponents has
 * created them.
 */
public class NovoTicketAtendFrame extends javax.swing.JPanel implements ActionListener{

    private final static Logger logger = Logger.getLogger(NovoTicketAtendFrame.class);

    public NovoTicketAtendFrame() {
        initComponents();
        initFields();
    }

    /**
     * Grid layout: email label at row 2 and combo at row 3, observation label at row 4 and text
     * area at row 5, attachments label at row 6, then the file list at row 7 column 0 with the
     * button panel beside it in column 1.
     */
    @SuppressWarnings ("unchecked")
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbEmail = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        listArquivos = new contato.swing.ContatoList();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Email para contato");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(cmbEmail, gridBagConstraints);

        contatoLabel2.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // Fixed minimum and preferred sizes keep the description box at 450x96 whatever its text,
        // so the layout does not shift while typing.
        jScrollPane1.setMinimumSize(new Dimension(450,96));       
        jScrollPane1.setPreferredSize(new Dimension(450,96));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(jScrollPane1, gridBagConstraints);
        
        jScrollPane2.setMinimumSize(new Dimension(500,150));
        jScrollPane2.setPreferredSize(new Dimension(500,150));
        jScrollPane2.setViewportView(listArquivos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 3, 0);
        add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Arquivos/Anexos (pdf, xls, xlsx, txt, csv, doc, docx, rtf, log, png, jpg)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionar.setText("Adicionar");        
        btnAdicionar.setMinimumSize(new java.awt.Dimension(130, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(130, 20));
        // Add takes default constraints and Remove is placed at row 1, so the two buttons stack
        // vertically inside the small button panel.
        contatoPanel1.add(btnAdicionar, new java.awt.GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(130, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(130, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }

    private void initFields(){
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // One handler serves both buttons, so the event source decides which action runs.
        if (e.getSource().equals(btnAdicionar)) {
            adicionarArquivos();
        }else if (e.getSource().equals(btnRemover)) {
            removerArquivos();
        }
    }
    
    /**
     * A chosen file is accepted only if it is an existing regular file whose lowercased name ends
     * with one of the listed extensions. "Relatorio.PDF" passes because of the lowercasing, while
     * "foto.gif" is rejected with its own message. The other chosen files are still processed.
     * Each accepted file is wrapped in an attachment object holding its absolute path.
     */
    private void adicionarArquivos() {
        List<File> files = ContatoFileChooserUtilities.getFiles();
        for (File f : files) {
            boolean aux = f.isFile() && f.exists();
            aux = aux && (f.getName().toLowerCase().endsWith("pdf") || f.getName().toLowerCase().endsWith("jpg") || f.getName().toLowerCase().endsWith("png") 
                    || f.getName().toLowerCase().endsWith("doc") || f.getName().toLowerCase().endsWith("docx") || f.getName().toLowerCase().endsWith("txt") 
                    || f.getName().toLowerCase().endsWith("log") || f.getName().toLowerCase().endsWith("xls") || f.getName().toLowerCase().endsWith("xlsx")
                    || f.getName().toLowerCase().endsWith("csv") || f.getName().toLowerCase().endsWith("rtf"));
            if (aux) {
                LocalTicketAtendTouchFile l = new LocalTicketAtendTouchFile();
                l.setCaminhoArquivo(f.getAbsolutePath());
                listArquivos.addObject(l);
            } else {
                DialogsHelper.showInfo("Não é possível adicionar o arquivo " + f.getName());
            }
        }
    }
    
    private void removerArquivos() {
        // Removes only the entry currently selected in the list.
        listArquivos.removeSelectedObject();
    }
    
    /**
     * A user whose identifier is null or 0 only gets a message, and the combo keeps the empty
     * model that clearFields set. Otherwise the principal email comes first when it is not blank,
     * followed by the other emails, skipping any that equal the principal ignoring case. Principal
     * "a@x" with emails ["A@X", "b@x"] gives ["a@x", "b@x"].
     */
    private void initEmails() {
        Usuario user = StaticObjects.getUsuario();
        if ((user.getIdentificador() == null) || user.getIdentificador() == 0l) {
            DialogsHelper.showInfo("Usuário logado não pode abrir atendimentos");
            return;
        }
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        String emailPrincipal = user.getPessoa().getComplemento().getEmailPrincipal();
        if ((emailPrincipal != null) && (emailPrincipal.trim().length() > 0)) {            
            d.addElement(emailPrincipal);
        }
        for (EmailPessoa em : user.getPessoa().getComplemento().getEmails()) {
            if ((emailPrincipal != null) && emailPrincipal.equalsIgnoreCase(em.getEmail())) {
                continue;
            }
            d.addElement(em.getEmail());
        }
        cmbEmail.setModel(d);
    }
    
    private List<LocalTicketAtendTouchFile> getArquivos(List objects, LocalTicketAtendTouch atend){
        // Sets each attachment's back-reference to the new ticket so they are persisted together,
        // and returns the same list it received, cast to the attachment type.
        for (Object object : objects) {
            ((LocalTicketAtendTouchFile) object).setLocalTicketAtendTouch(atend);
        }
        return objects;
    }

    /**
     * Clearing comes first so the combo's options are rebuilt from scratch instead of added to the
     * previous ones.
     */
    void novoAtendimento() {
        clearFields();
        initEmails();
    }

    /**
     * Requires a selected email that passes the email check and a description of at least 10
     * characters, counted without trimming. Each failure shows its own message and returns false
     * before any later check runs.
     */
    boolean isValidBefore() {
        String email = (String) cmbEmail.getSelectedItem();
        String observacao = txtObservacao.getText();
        if ((email == null) || !TextValidation.validateRequiredEmail(email)) {
            DialogsHelper.showInfo("Email informado invalido.");
            return false;
        }
        if ((observacao == null) || (observacao.length() < 10)) {
            DialogsHelper.showInfo("Informe uma observação clara e detalhada.");
            return false;
        }
        
        return true;
    }

    /**
     * Builds the ticket with the current date and these values: the selected email, the logged
     * company, the user, the selected menu node, the local version code and the listed
     * attachments. The description goes through special-character cleaning before it is stored.
     * The returned ticket is the one the save call hands back, and a save failure propagates to
     * the caller.
     */
    LocalTicketAtendTouch salvarTicket() throws ExceptionService {
        LocalTicketAtendTouch atendimento = new LocalTicketAtendTouch();
        atendimento.setDataCadastro(new Date());
        atendimento.setEmail((String) cmbEmail.getSelectedItem());
        atendimento.setEmpresa(StaticObjects.getLogedEmpresa());
        atendimento.setObservacao(ToolString.clearSpecialCharacXMLFile(txtObservacao.getText()));
        atendimento.setUsuario(StaticObjects.getUsuario());
        atendimento.setNodo(MenuDispatcher.getSelectedNodo());  
        atendimento.setCodigoVersao(LocalProperties.getInstance().getCodigoVersao());
        atendimento.setArquivos(getArquivos(listArquivos.getObjects(), atendimento));
        atendimento = (LocalTicketAtendTouch) Service.simpleSave(CoreDAOFactory.getInstance().getDAOLocalTicketAtendTouch(), atendimento);
        return atendimento;
    }

    /**
     * Resets the email combo to an empty model and empties the description and the attachment
     * list.
     */
    private void clearFields() {
        cmbEmail.setModel(new DefaultComboBoxModel());
        txtObservacao.clear();
        listArquivos.clear();
    }
    // Variables declaration - do not modify        
    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoComboBox cmbEmail;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private contato.swing.ContatoList listArquivos;
    private contato.swing.ContatoTextArea txtObservacao;
    // End of variables declaration               
}
