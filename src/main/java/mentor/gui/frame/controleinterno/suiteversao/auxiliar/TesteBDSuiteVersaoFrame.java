/*
 * Validates the version's database classes from a modal dialog, showing progress and listing any
 * problems found. The dialog passes itself as a ListenerValidacaoVersao to the version utility,
 * which reports progress through the two callbacks that drive the stage and item progress bars.
 * Found errors are appended to the text area, and the overall result is kept in status, which
 * showDialog returns after the dialog closes. The button starts the validation on a new thread, so
 * the callbacks and the final status come from that thread while showDialog waits on the modal
 * dialog.
 */
package mentor.gui.frame.controleinterno.suiteversao.auxiliar;

import com.touchcomp.basementor.model.impl.ErrorLog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.versaomentor.listener.ListenerValidacaoVersao;

import org.apache.log4j.Logger;

public class TesteBDSuiteVersaoFrame extends javax.swing.JDialog implements ActionListener, ListenerValidacaoVersao {

    Logger logger = Logger.getLogger(getClass());
    /**
     * Starts at ERRO, so a dialog closed before any run has finished returns -1.
     */
    private int status = -1;
    public static final int ERRO = -1;
    public static final int OK = 1;

    public TesteBDSuiteVersaoFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btnIniciarTestes.addActionListener(this);
        // Turning on painted strings lets the messages set in the two callbacks appear on the
        // bars.
        progressItem.setStringPainted(true);
        progressEtapa.setStringPainted(true);
    }

    /**
     * The stage bar sits on grid row 1, the item bar on row 2 and the problem list on row 3, which
     * takes all extra space through its weights.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jScrollPane1 = new javax.swing.JScrollPane();
        txtProblemasEncontrados = new contato.swing.ContatoTextArea();
        btnIniciarTestes = new contato.swing.ContatoButton();
        progressItem = new contato.swing.ContatoProgressBar();
        progressEtapa = new contato.swing.ContatoProgressBar();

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

        progressItem.setMinimumSize(new java.awt.Dimension(146, 25));
        progressItem.setPreferredSize(new java.awt.Dimension(146, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        getContentPane().add(progressItem, gridBagConstraints);

        progressEtapa.setMinimumSize(new java.awt.Dimension(146, 25));
        progressEtapa.setPreferredSize(new java.awt.Dimension(146, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        getContentPane().add(progressEtapa, gridBagConstraints);

        pack();
    }//GEN-END:initComponents

    /**
     * Blocks until the modal dialog closes, then returns the status left by the last completed
     * run, or -1.
     */
    public static int showDialog() {
        TesteBDSuiteVersaoFrame suite = new TesteBDSuiteVersaoFrame(MainFrame.getInstance(), true);
        suite.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        suite.setLocationRelativeTo(null);
        suite.setVisible(true);
        return suite.status;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Keeps the event thread free while the validation runs; each button press starts a
        // separate thread.
        new Thread() {
            @Override
            public void run() {
                testarClassesBD();
            }
        }.start();

    }

    @Override
    public void etapaValidacaoMentor(int etapa, int total, String msg) {
        // Multiplying by 1.0 forces floating-point division, so stage 3 of 4 gives 0.75 * 100 =
        // 75, where integer division would give 0 for any stage below the total. With a total of 0
        // the division yields NaN or infinity rather than throwing.
        progressEtapa.setValue(new Double(((etapa * 1.0) / total) * 100).intValue());
        progressEtapa.setString(msg);
    }

    @Override
    public void itemValidacaoMentor(int item, int total, String msg) {
        // Same percentage formula as the stage bar: item 5 of 20 gives 0.25 * 100 = 25.
        progressItem.setValue(new Double(((item * 1.0) / total) * 100).intValue());
        progressItem.setString(msg);
    }

    /**
     * Clears the previous output, runs the validation with this dialog as progress listener, lists
     * each error and sets status; on a service error it logs, shows the message and sets status
     * back to -1.
     */
    private void testarClassesBD() {
        try {
            txtProblemasEncontrados.clear();
            List<ErrorLog> found = CoreUtilityFactory.getUtilityVersaoMentor().validaVersaoMentor(this);
            for (ErrorLog err : found) {
                // Each error is shown as "type - message", followed by a blank line to separate
                // entries.
                txtProblemasEncontrados.append(err.getErrorType() + " - " + err.getErrorMessage() + "\n\n");
            }
            // Any error found makes the run ERRO, and an empty list makes it OK; the completion
            // message is shown either way.
            if (found.size() > 0) {
                status = ERRO;
            } else {
                status = OK;
            }
            DialogsHelper.showInfo("Teste finalizado com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possivel validar os dados." + ex.getMessage());
            status = -1;
        }
    }    // Declaracao dos componentes//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnIniciarTestes;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoProgressBar progressEtapa;
    private contato.swing.ContatoProgressBar progressItem;
    private contato.swing.ContatoTextArea txtProblemasEncontrados;
    // Fim da declaracao//GEN-END:variables
}
