/*
 * Swing panel that lists user connection log entries and lets the user search them, optionally
 * limited to a login date range. The constructor builds the widgets in initComponents and then
 * installs the real table and column models in initFields. The search button, and any ActionEvent
 * delivered to the panel itself, run filtrarLogs. That method checks the dates, asks the user
 * service for the entries and appends them to the table.
 */
package mentor.gui.frame.framework.gerencimantobd;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.gerencimantobd.model.LogUsuariosConnectBDTableModel;
import mentor.gui.frame.framework.gerencimantobd.model.LogUsuariosConnectBdColumnModel;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class LogConexoesUsuariosFrame extends JPanel implements ActionListener {

    /**
     * Log4j logger named after the runtime class; filtrarLogs writes service failures here before
     * showing its error dialog.
     */
    Logger logger = Logger.getLogger(this.getClass());
    private ContatoButton btnPesquisarLogs;
    private ContatoCheckBox chcFiltrarDataLogin;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlData;
    private ContatoPanel pnlLogConexoes;
    private ContatoTable tblLogConexoes;
    private ContatoDateTimeTextField txtPeriodoFinal;
    private ContatoDateTimeTextField txtPeriodoInicial;

    /**
     * initComponents must run first: initFields dereferences the checkbox, date panel and table
     * created there and would throw NullPointerException otherwise.
     */
    public LogConexoesUsuariosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the placeholder model with the log model, built from null instead of a list, and
     * attaches the five-column model so model indices 0-4 line up with their headers.
     */
    private void initFields() {
        // Hands the date panel to the checkbox; the period fields inside it are the ones
        // filtrarLogs requires when the box is ticked.
        chcFiltrarDataLogin.addComponentToControlVisibility(pnlData);
        tblLogConexoes.setModel(new LogUsuariosConnectBDTableModel(null));
        tblLogConexoes.setColumnModel(new LogUsuariosConnectBdColumnModel());
        tblLogConexoes.setGetOutTableLastCell(false);
        tblLogConexoes.setProcessFocusFirstCell(false);
    }

    private void initComponents() {

        pnlLogConexoes = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLogConexoes = new ContatoTable();
        btnPesquisarLogs = new ContatoButton();
        pnlData = new ContatoPanel();
        txtPeriodoInicial = new ContatoDateTimeTextField();
        txtPeriodoFinal = new ContatoDateTimeTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        chcFiltrarDataLogin = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Placeholder 4x4 model with generic titles, replaced by initFields right after this
        // method returns, so edits here never reach the screen.
        tblLogConexoes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblLogConexoes.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane2.setViewportView(tblLogConexoes);

        // BOTH fill with non-zero weights lets the scrolled table take the spare space while other
        // controls keep their preferred size; gridy 9 keeps it below the date panel (row 1) and
        // search button (row 3).
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlLogConexoes.add(jScrollPane2, gridBagConstraints);

        btnPesquisarLogs.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarLogs.setText("Pesquisar");
        // Clicks reach filtrarLogs through btnPesquisarLogsActionPerformed rather than through
        // this panel's own actionPerformed.
        btnPesquisarLogs.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarLogsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlLogConexoes.add(btnPesquisarLogs, gridBagConstraints);

        txtPeriodoInicial.setMinimumSize(new java.awt.Dimension(100, 18));
        txtPeriodoInicial.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtPeriodoInicial, gridBagConstraints);

        txtPeriodoFinal.setMinimumSize(new java.awt.Dimension(100, 18));
        txtPeriodoFinal.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtPeriodoFinal, gridBagConstraints);

        contatoLabel1.setText("Período Inicial");
        pnlData.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Período Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlLogConexoes.add(pnlData, gridBagConstraints);

        chcFiltrarDataLogin.setText("Filtrar por data login");
        pnlLogConexoes.add(chcFiltrarDataLogin, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlLogConexoes, gridBagConstraints);
    }

    private void btnPesquisarLogsActionPerformed(java.awt.event.ActionEvent evt) {
        filtrarLogs();
    }

    /**
     * Lets the panel act as an ActionListener; any event it receives runs the same search as the
     * button, and the event's details are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        filtrarLogs();
    }

    /**
     * Both period fields are required only when the date filter is ticked; the first empty one
     * gets an error dialog and focus, and the method returns before any service call.
     */
    private void filtrarLogs() {
        try {
            if (chcFiltrarDataLogin.isSelected()) {
                if (txtPeriodoInicial.getDate() == null) {
                    DialogsHelper.showError("Informe o período inicial.");
                    txtPeriodoInicial.requestFocus();
                    return;
                }
                if (txtPeriodoFinal.getDate() == null) {
                    DialogsHelper.showError("Informe o período final.");
                    txtPeriodoFinal.requestFocus();
                    return;
                }
            }

            // The flag and both dates are always sent as read, so with the filter off the dates
            // may still be set or be null.
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("filtrarData", chcFiltrarDataLogin.isSelectedFlag());
            cq.setAttribute("dataInicial", txtPeriodoInicial.getDate());
            cq.setAttribute("dataFinal", txtPeriodoFinal.getDate());
            // The result is an untyped List whose elements LogUsuariosConnectBDTableModel casts to
            // LogUsuariosConectados, so any other element type fails with ClassCastException when
            // the table renders.
            List result = (List) ServiceFactory.getServiceUsuario().execute(cq, "findLogUsuariosConectados");
            tblLogConexoes.addRows(result, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os logs de conexões");
        }
    }
}
