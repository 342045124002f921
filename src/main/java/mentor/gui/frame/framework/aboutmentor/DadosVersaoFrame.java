/*
 * Lists the system's versions and shows the notes of the selected one. The constructor builds the
 * widgets, then asks the version service for every version and fills the list, selecting the last
 * entry. That selection fires the list listener, which queues a background task: the task
 * downloads the version's page to a temporary HTML file and loads it into the read-only text pane.
 * Clicking the link label opens the selected version's page in the desktop browser, or a fixed
 * default page when no URL is available. The label also switches to a hand cursor while hovered.
 */
package mentor.gui.frame.framework.aboutmentor;

import contatocore.util.CoreDownloadFile;

import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class DadosVersaoFrame extends javax.swing.JPanel {

    /**
     * Shared by all instances; it records download, browser and service failures before the user
     * sees a dialog.
     */
    private static final Logger logger = Logger.getLogger(DadosVersaoFrame.class);

    //<editor-fold defaultstate="collapsed" desc="Variaveis">
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel lblLinkVersao;
    /**
     * Holds VersaoURL items. Its selection drives both the background download and the link
     * label's target.
     */
    private javax.swing.JList listVersoes;
    /**
     * Read-only pane that shows the downloaded version page, or empty text when nothing can be
     * downloaded.
     */
    private javax.swing.JTextPane txtDadosVersao;
    //</editor-fold>

    public DadosVersaoFrame() {
        initComponents();
        // Must follow initComponents, because filling the list selects an item, and that selection
        // triggers the listener registered there.
        preencherDadosVersoes();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDadosVersao = new javax.swing.JTextPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        listVersoes = new javax.swing.JList();
        lblLinkVersao = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Atualização de Sistema"));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        txtDadosVersao.setEditable(false);
        jScrollPane1.setViewportView(txtDadosVersao);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel1.add(jScrollPane1, gridBagConstraints);

        // Fixed minimum and preferred size of 260 by 130, so the version list keeps its width
        // while the text pane beside it takes the extra space.
        jScrollPane2.setMinimumSize(new java.awt.Dimension(260, 130));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(260, 130));

        listVersoes.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listVersoesValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(listVersoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel1.add(jScrollPane2, gridBagConstraints);

        // Blue text, plus the hover cursor changes below, make the label look like a hyperlink.
        lblLinkVersao.setForeground(new java.awt.Color(0, 102, 255));
        lblLinkVersao.setText("Clique aqui para acessar o site, caso não visualize os dados da versão");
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
        gridBagConstraints.gridwidth = 2;
        jPanel1.add(lblLinkVersao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * The generated listener methods only forward to the no-argument handlers of the same name.
     */
    private void listVersoesValueChanged(javax.swing.event.ListSelectionEvent evt) {
        listVersoesValueChanged();
    }

    private void lblLinkVersaoMouseClicked(java.awt.event.MouseEvent evt) {
        lblLinkVersaoMouseClicked();
    }

    private void lblLinkVersaoMouseEntered(java.awt.event.MouseEvent evt) {
        lblLinkVersaoMouseEntered();
    }

    private void lblLinkVersaoMouseExited(java.awt.event.MouseEvent evt) {
        lblLinkVersaoMouseExited();
    }

    private void constructList(List versoes) {
        javax.swing.DefaultListModel modelo = new javax.swing.DefaultListModel();
        for (Object item : versoes) {
            // Each item is cast to VersaoURL, so the service result must contain only VersaoURL
            // objects.
            VersaoURL v = (VersaoURL) item;
            modelo.addElement(v);
        }
        listVersoes.setModel(modelo);
        // Selecting the last index loads that version's notes at once. With an empty list the
        // index is -1, which selects nothing.
        listVersoes.setSelectedIndex(modelo.getSize() - 1);
    }

    private void listVersoesValueChanged(){
        // The selection is read on the calling thread and captured as final, so the background
        // task works on that version even if the selection changes later.
        final VersaoURL v = (VersaoURL) listVersoes.getSelectedValue();
        
        // The task name joins the class name with the version code, so each version gets its own
        // name. The suffix is empty when nothing is selected.
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName() + (v != null ? v.getCodigoVersao() : ""), "Download arquivos...") {

            @Override
            public void run() {
                try {
                    // No download happens when nothing is selected, the URL is null or blank, or
                    // the panel is not visible; the pane is cleared instead.
                    if (v != null && v.getUrl() != null && v.getUrl().trim().length() > 0 &&  DadosVersaoFrame.this.isVisible()) {                                               
                        // A new temporary file is made for each selection and marked for deletion
                        // when the JVM exits.
                        File aux = File.createTempFile("versao", ".html");                        
                        aux.deleteOnExit();
                        CoreDownloadFile.InternalProxy proxy = null;
                        // A proxy is built only when a company is logged in and its HTTP proxy has
                        // all four of host, port, user and password; otherwise null is passed to
                        // the download.
                        if (StaticObjects.getLogedEmpresa() != null &&
                                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP() != null &&
                                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost() != null &&
                                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort() != null &&
                                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario() != null &&
                                StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha() != null ) {
                            proxy = new CoreDownloadFile.InternalProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getHost(),
                                  StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getPort(),
                                  StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getUsuario(),
                                  StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyHTTP().getSenha());
                        }                
                        CoreDownloadFile.downloadFileToServer(aux, v.getUrl(), proxy);                                                
                        // The pane renders the local copy through a file URL instead of fetching
                        // the remote address itself.
                        txtDadosVersao.setPage(aux.toURI().toURL());
                    } else {
                        txtDadosVersao.setText("");
                    }
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showInfo("Erro ao carregar os dados da versão.");
                }
            }
        };

        // The task is handed to MainFrame to run, not run on the current thread.
        MainFrame.getInstance().registerStartMentorRunnable(mr);        
    }
    
    private void lblLinkVersaoMouseEntered() {
        lblLinkVersao.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    }

    private void lblLinkVersaoMouseExited() {
        lblLinkVersao.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
    }

    private void lblLinkVersaoMouseClicked() {
        VersaoURL v = (VersaoURL) listVersoes.getSelectedValue();
        String url = "http://www.mentor-versions.example/versoes/versoes_mentor.html";

        // The default page is used unless a version is selected and has a non-blank URL.
        if (v != null && v.getUrl() != null && v.getUrl().trim().length() > 0) {
            url = v.getUrl();
        }
        try {
            // Both failure paths log the error and show the URL in the message, so the user can
            // open it by hand.
            Desktop.getDesktop().browse(new URI(url));
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + url);
        } catch (URISyntaxException ex) {
            logger.error(ex.getClass(), ex);
            JOptionPane.showMessageDialog(null, "Erro ao abrir o site. Acesse: " + url);
        }
    }

    private void preencherDadosVersoes() {
        try {            
            // The service is called with the operation name "procurarDadosTodasVersoes", and the
            // result is cast to List. If the call fails, the list keeps its initial empty model
            // and an error dialog is shown.
            List versoes = (List) ServiceFactory.getVersaoSistemaService().execute(new CoreRequestContext(), "procurarDadosTodasVersoes");
            constructList(versoes);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os dados da versão.");
        }
    }

}
