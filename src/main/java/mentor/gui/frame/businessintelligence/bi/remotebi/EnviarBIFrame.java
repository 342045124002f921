/*
 * Panel, shown in a modal dialog, that displays a BI's description and observation read-only and
 * sends the BI when its button is pressed. On send it checks that the BI has nodes. It then fills
 * a WebRemoteBI with the metadata, the hex-encoded serialized BI, the node identifiers and, if the
 * checkbox is ticked, the user's name and email. It serializes that object to JSON and passes the
 * text to sendTextWebService. The BI is set only through the private constructor used by
 * showDialog.
 */
package mentor.gui.frame.businessintelligence.bi.remotebi;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.properties.LocalProperties;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.xmlwebservices.bi.WebRemoteBI;
import mentorcore.xmlwebservices.bi.WebRemoteBINodo;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;

public class EnviarBIFrame extends JPanel implements ActionListener {

    /**
     * Stays null when the public constructor is used, and enviarBI then returns without doing
     * anything.
     */
    private BusinessIntelligence businessIntelligence;

    private static final Logger logger = Logger.getLogger(EnviarBIFrame.class);

    /**
     * Creates new form EnviarBIFrame
     */
    public EnviarBIFrame() {
        initComponents();

        // The listener must be added after initComponents, because btnEnviarBI is created there
        // and would still be null before it.
        btnEnviarBI.addActionListener(this);
    }

    private EnviarBIFrame(BusinessIntelligence bi) {
        // Chains to the public constructor first, so the text fields exist before showBI writes
        // into them.
        this();

        businessIntelligence = bi;
        showBI();
    }

    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacaoBI = new ContatoTextArea();
        txtDescricaoBI = new ContatoTextField();
        btnEnviarBI = new ContatoButton();
        contatoLabel4 = new ContatoLabel();
        chcDivulgarNomeEmail = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Voc\u00ea pode enviar seus BI's para que sejam compartilhados com diversas empresas e usu\u00e1rios. ");
        // Rows are ordered by gridy: intro texts at 1 and 2, description at 5–6, observation at
        // 7–8, checkbox at 9 and button at 11. This first label uses default constraints, so it is
        // placed relative to the others.
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Descri\u00e7\u00e3o");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Observa\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(450, 50));
        jScrollPane1.setPreferredSize(new Dimension(450, 50));

        // The description and observation fields are display-only; what gets sent always comes
        // from the BusinessIntelligence object, not from these fields.
        txtObservacaoBI.setEditable(false);
        txtObservacaoBI.setColumns(20);
        txtObservacaoBI.setRows(5);
        txtObservacaoBI.setToolTipText("Observação do BI");
        jScrollPane1.setViewportView(txtObservacaoBI);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        txtDescricaoBI.setEditable(false);
        txtDescricaoBI.setToolTipText("Descrição do BI");
        txtDescricaoBI.setMinimumSize(new Dimension(450, 18));
        txtDescricaoBI.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        contatoPanel2.add(txtDescricaoBI, gridBagConstraints);

        btnEnviarBI.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnEnviarBI.setText("Enviar BI");
        btnEnviarBI.setMinimumSize(new Dimension(97, 20));
        btnEnviarBI.setPreferredSize(new Dimension(97, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        contatoPanel2.add(btnEnviarBI, gridBagConstraints);

        contatoLabel4.setText("Assim você contribui para uma melhor gestão em todas as empresas. Lembre-se que na central de BI's você tem acesso diversos BI's");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        chcDivulgarNomeEmail.setText("Deseja divulgar seu nome e email?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        contatoPanel2.add(chcDivulgarNomeEmail, gridBagConstraints);

        contatoLabel5.setText("Os dados enviados são anônimos, exceto quando marcar para divulgar seu nome e email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Enviar BI", contatoPanel2);

        // BOTH fill with non-zero weights lets the tabbed pane take all the space of the dialog.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * The dialog is modal, so this call blocks until the user closes it. It is sized to the main
     * frame's largest on-screen size and centered on the screen.
     */
    public static void showDialog(BusinessIntelligence bi) {
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        EnviarBIFrame envio = new EnviarBIFrame(bi);
        cd.setContentPane(envio);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    private void showBI() {
        txtDescricaoBI.setText(businessIntelligence.getDescricao());
        txtObservacaoBI.setText(businessIntelligence.getObservacao());
    }

    /**
     * btnEnviarBI is the only component this panel registers itself on, so each action here is a
     * send request.
     */
    public void actionPerformed(ActionEvent e) {
        enviarBI();
    }

    private void enviarBI() {
        if (businessIntelligence == null) {
            return;
        }
        // getNodos must not be null; an empty node list stops the send with an information
        // message.
        if (businessIntelligence.getNodos().isEmpty()) {
            DialogsHelper.showInfo("Você deve vincular os nodos no BI para envia-lo ao servidor.");
            return;
        }
        try {
            WebRemoteBI web = new WebRemoteBI();
            web.setDataCadastro(businessIntelligence.getDataCadastro());
            web.setDescricao(businessIntelligence.getDescricao());
            web.setObservacao(businessIntelligence.getObservacao());
            // The BI is converted to bytes together with a version number built from the local
            // code version and sub-version. Hex.encodeHex then writes two lowercase hex digits per
            // byte, so the bytes 0x0A and 0xFF become the text "0aff", twice the byte length.
            char[] dataToSend = Hex.encodeHex(CoreUtilityFactory.getUtilityExportImportEntityXML().entityToByte(businessIntelligence,
                    Long.valueOf(LocalProperties.getInstance().getCodigoVersao() + LocalProperties.getInstance().getSubCodigoVersao())));
            web.setFile(new String(dataToSend));
            if (chcDivulgarNomeEmail.isSelected()) {
                web.setNomeUsuario(StaticObjects.getUsuario().getPessoa().getNome());
                web.setEmail(getEmailAtivo(StaticObjects.getUsuario()));
            }
            // Only each node's identifier is sent, not the node data.
            for (Nodo n : businessIntelligence.getNodos()) {
                WebRemoteBINodo naux = new WebRemoteBINodo();
                naux.setIdNodo(n.getIdentificador());
                web.getNodos().add(naux);
            }
            String text = CoreUtilityFactory.getUtilityJson().toJsonString(web, null);
            sendTextWebService(text);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao enviar o BI.");
        }
    }

    private void sendTextWebService(String text) {
    }

    /**
     * Follows usuario, then pessoa, then complemento, and returns null as soon as any link is
     * null. Otherwise it returns the main email, which may itself be null.
     */
    private String getEmailAtivo(Usuario usuario) {

        if (usuario != null) {
            if (usuario.getPessoa() != null) {
                if (usuario.getPessoa().getComplemento() != null) {
                    return usuario.getPessoa().getComplemento().getEmailPrincipal();
                }
            }
        }
        return null;
    }

    private ContatoButton btnEnviarBI;
    private ContatoCheckBox chcDivulgarNomeEmail;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoTextField txtDescricaoBI;
    private ContatoTextArea txtObservacaoBI;

}
