/*
 * Panel, shown in a dialog, that lists newer versions and displays the release notes of the
 * selected one. showDialog is the only way to build it: it fills the list, selects the last entry
 * and opens an 800 by 600 dialog centred on the screen. Each selection downloads that version's
 * page into a temporary HTML file, through the company's HTTP proxy when one is fully configured,
 * and loads the file into a read-only text pane. A link label below opens the selected version's
 * address in the system browser as a fallback.
 */
package mentor.gui.frame.framework.automatictasks.mentornovasversoes;

import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;

import contatocore.util.CoreDownloadFile;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.frame.framework.aboutmentor.VersaoURL;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class DadosNovasVersoesFrame extends javax.swing.JPanel {

    private static final Logger logger = Logger.getLogger(DadosNovasVersoesFrame.class);
    private ContatoPanel contatoPanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblLinkVersao;
    /**
     * Holds VersaoURL entries in the order given to showDialog; its selection drives both the text
     * pane and the link label.
     */
    private javax.swing.JList<VersaoURL> listVersoes;
    /**
     * Read-only; it renders the downloaded HTML through setPage.
     */
    private javax.swing.JTextPane txtDadosVersao;

    /**
     * Creates new form DadosNovasVersoesFrame
     */
    private DadosNovasVersoesFrame() {
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDadosVersao = new javax.swing.JTextPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        listVersoes = new javax.swing.JList<VersaoURL>();
        lblLinkVersao = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Novas Atualizações"));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        txtDadosVersao.setEditable(false);
        jScrollPane1.setViewportView(txtDadosVersao);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        // Minimum and preferred sizes are equal, so the list column keeps 260 by 130 pixels while
        // the text pane in column 1 takes the extra width and height through its weights.
        jScrollPane2.setMinimumSize(new java.awt.Dimension(260, 130));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(260, 130));

        // Every selection change, including the one made by constructList, runs the download in
        // listVersoesValueChanged.
        listVersoes.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listVersoesValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(listVersoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel1.add(jScrollPane2, gridBagConstraints);

        lblLinkVersao.setForeground(new java.awt.Color(0, 102, 255));
        lblLinkVersao.setText("Clique aqui para acessar o site, caso não visualize os dados da versão");
        // The label behaves as a link: a click opens the browser, and the hover handlers switch to
        // a hand cursor and back.
        lblLinkVersao.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblLinkVersaoMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblLinkVersaoMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblLinkVersaoMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Spanning both columns centres the link under the list and the text pane.
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(lblLinkVersao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void listVersoesValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_listVersoesValueChanged
        listVersoesValueChanged();
    }//GEN-LAST:event_listVersoesValueChanged

    private void lblLinkVersaoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblLinkVersaoMouseClicked
        lblLinkVersaoMouseClicked();
    }//GEN-LAST:event_lblLinkVersaoMouseClicked

    private void lblLinkVersaoMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblLinkVersaoMouseEntered
        lblLinkVersaoMouseEntered();
    }//GEN-LAST:event_lblLinkVersaoMouseEntered

    private void lblLinkVersaoMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_lblLinkVersaoMouseExited
        lblLinkVersaoMouseExited();
    }//GEN-LAST:event_lblLinkVersaoMouseExited

    private void listVersoesValueChanged() {
        try {
            VersaoURL versao = listVersoes.getSelectedValue();
            // A version with no address, or an address of only spaces, is ignored, and the pane
            // keeps its previous page. isVisible checks only this panel's own visibility flag,
            // which Swing leaves true for a new panel, so the download also runs for the selection
            // made before the dialog appears.
            if ((versao != null)
                    && (versao.getUrl() != null)
                    && (versao.getUrl().trim().length() > 0)
                    && (isVisible())) {
                // The page goes into a new temporary file that is deleted when the JVM exits, and
                // is then shown from that file's URL.
                File tempFile = File.createTempFile("versao", ".html");
                tempFile.deleteOnExit();
                CoreDownloadFile.InternalProxy proxy = null;
                // The proxy is used only when host, port, user and password are all present; if
                // any one is missing, the download is called with a null proxy.
                if (StaticObjects.getLogedEmpresa() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario() != null
                        && StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha() != null) {
                    proxy = new CoreDownloadFile.InternalProxy(
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort().intValue(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario(),
                            StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha());
                }
                CoreDownloadFile.downloadFileToServer(tempFile, versao.getUrl(), proxy);
                // A download or load that throws IOException is only logged, and the pane keeps
                // its earlier content.
                txtDadosVersao.setPage(tempFile.toURI().toURL());
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    private void lblLinkVersaoMouseEntered() {
        lblLinkVersao.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    private void lblLinkVersaoMouseExited() {
        lblLinkVersao.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void lblLinkVersaoMouseClicked() {
        VersaoURL versao = listVersoes.getSelectedValue();
        // A click with no version selected does nothing.
        if (versao == null) {
            return;
        }
        try {
            // The address is passed to the system's default browser. If the address is not a valid
            // URI or the browser fails, the error is logged and the user is told the address so
            // they can open it by hand.
            Desktop.getDesktop().browse(new URI(versao.getUrl()));
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + versao.getUrl());
        } catch (URISyntaxException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + versao.getUrl());
        }

    }

    /**
     * Builds the panel and its dialog together. The raw list must hold only VersaoURL items,
     * because constructList casts each one.
     */
    public static void showDialog(List versoes) {
        ContatoDialog dialog = new ContatoDialog();
        DadosNovasVersoesFrame frame = new DadosNovasVersoesFrame();
        frame.constructList(versoes);
        dialog.setContentPane(frame);
        dialog.setSize(new Dimension(800, 600));
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * Copies the given versions into a new list model in the same order.
     */
    private void constructList(List versoes) {
        DefaultListModel<VersaoURL> model = new DefaultListModel<VersaoURL>();
        for (Object item : versoes) {
            VersaoURL versao = (VersaoURL) item;
            model.addElement(versao);
        }
        listVersoes.setModel(model);
        // Selecting the last index, size minus one, fires the selection listener. With three
        // versions, index 2 is chosen and its page is downloaded before the dialog is shown.
        listVersoes.setSelectedIndex(model.getSize() - 1);
    }
}
