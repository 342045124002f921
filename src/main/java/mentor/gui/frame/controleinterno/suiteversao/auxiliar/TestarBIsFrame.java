/*
 * Runs a validation of the repository's BI definitions from a modal dialog and reports whether
 * problems were found. Pressing the button starts a background thread that calls the
 * business-intelligence service, handing it the text area so the service can write its log there
 * directly. The outcome is kept in the status field, which showDialog returns once the dialog is
 * closed.
 */
package mentor.gui.frame.controleinterno.suiteversao.auxiliar;

import com.touchcomp.basementor.model.impl.ErrorLog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class TestarBIsFrame extends javax.swing.JDialog implements ActionListener {

    Logger logger = Logger.getLogger(getClass());
    /**
     * Starts at ERRO, so closing the dialog before a run has finished yields -1.
     */
    private int status = -1;
    public static final int ERRO = -1;
    public static final int OK = 1;

    public TestarBIsFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btnIniciarTestes.addActionListener(this);
    }

    private void initComponents() {//GEN-BEGIN:initComponents

        jScrollPane1 = new javax.swing.JScrollPane();
        txtProblemasEncontrados = new contato.swing.ContatoTextArea();
        btnIniciarTestes = new contato.swing.ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        txtProblemasEncontrados.setColumns(20);
        txtProblemasEncontrados.setEditable(false);
        txtProblemasEncontrados.setRows(5);
        jScrollPane1.setViewportView(txtProblemasEncontrados);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 160;
        gridBagConstraints.ipady = 50;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnIniciarTestes.setText("Iniciar Testes");
        getContentPane().add(btnIniciarTestes, new java.awt.GridBagConstraints());

        pack();
    }//GEN-END:initComponents

    /**
     * Blocks until the modal dialog closes, then returns whatever status holds at that moment.
     */
    public static int showDialog() {
        TestarBIsFrame suite = new TestarBIsFrame(MainFrame.getInstance(), true);
        suite.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        suite.setLocationRelativeTo(null);
        suite.setVisible(true);
        return suite.status;
    }

    @Override
    public void actionPerformed(ActionEvent e) { 
        new Thread() {
            @Override
            public void run() {
                testarClassesBD();
            }
        
        }.start();
    }
    /**
     * The service receives the text area itself under "txtLog", along with the logged-in company
     * and user.
     */
    private void testarClassesBD() {
        try {
            txtProblemasEncontrados.clear();
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("txtLog", txtProblemasEncontrados);
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            List<ErrorLog> found = (List<ErrorLog>) ServiceFactory.getServiceBusinessIntelligence().execute(cq, "validarBIsRepositorio");
            // Any returned ErrorLog makes the run ERRO, and an empty list makes it OK; the same
            // completion message is shown in both cases.
            if (found.size() > 0) {
                status = ERRO;
            } else {
                status = OK;
            }
            DialogsHelper.showInfo("Teste finalizado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possivel validar os dados." + ex.getMessage());
            // -1 is the same value as ERRO.
            status = -1;
        }
    }    // Declaracao dos componentes//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnIniciarTestes;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTextArea txtProblemasEncontrados;
    // Fim da declaracao//GEN-END:variables
}
