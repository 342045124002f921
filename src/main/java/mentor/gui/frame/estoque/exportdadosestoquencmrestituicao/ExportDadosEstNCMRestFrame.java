/*
 * Builds a Swing panel that collects a stock date and a table of NCM rows, then has a backend
 * export operation write a spreadsheet file, which it opens afterwards. The constructor lays out
 * the components and then replaces the table's placeholder model with the NCM table and column
 * models. The Add and Remove buttons edit the table rows in place. The Generate button registers a
 * background task that runs gerarArquivo. That method validates the date, asks for an xls
 * destination, packs the date, table rows, file and logged company into a request context, and
 * calls the export; service and file-opening errors are logged and shown in dialogs.
 */
package mentor.gui.frame.estoque.exportdadosestoquencmrestituicao;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.relatorios.model.RelFatLei12546NCMColumnModel;
import mentor.gui.frame.fiscal.relatorios.model.RelFatLei12546NCMTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ExportDadosEstNCMRestFrame extends javax.swing.JPanel {

    private Logger logger = Logger.getLogger(ExportDadosEstNCMRestFrame.class);

    public ExportDadosEstNCMRestFrame() {
        initComponents();
        // This must run after initComponents, which creates tblNCM and installs a four-column
        // placeholder model. Setting the models before it would fail on a null table, and the
        // placeholder would overwrite them.
        tblNCM.setModel(new RelFatLei12546NCMTableModel(null));
        tblNCM.setColumnModel(new RelFatLei12546NCMColumnModel());
        this.putClientProperty("ACCESS", -10);
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataEstoque = new ContatoDateTextField();

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblNCM = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionarNCM = new ContatoButton();
        btnRemoverNCM = new ContatoButton();

        btnGerarArquivo = new ContatoConfirmButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Data Estoque");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(contatoPanel2, gridBagConstraints);

        // The scroll pane gets a fixed 300x200 minimum and preferred size, so the table area holds
        // that size when the panel is laid out.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(300, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(300, 200));

        // This placeholder model is discarded by the constructor, so its columns and empty rows
        // never reach the user.
        tblNCM.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNCM);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        // The add button is placed in column 1 of the button panel and the remove button in the
        // row below it, beside the table, which spans two rows in column 0 of contatoPanel4.
        btnAdicionarNCM.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarNCM.setText("Adicionar");
        btnAdicionarNCM.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionarNCM.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAdicionarNCM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnAdicionarNCM, gridBagConstraints);

        btnRemoverNCM.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverNCM.setText("Remover");
        btnRemoverNCM.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverNCM.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRemoverNCM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(btnRemoverNCM, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        // The NCM table and its buttons form the only tab, placed in row 2 of the panel between
        // the date field and the Generate button.
        contatoTabbedPane1.addTab("NCM", contatoPanel4);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoTabbedPane1, gridBagConstraints);

        btnGerarArquivo.setText("Gerar");
        btnGerarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(btnGerarArquivo, gridBagConstraints);
    }

    private void btnAdicionarNCMActionPerformed(java.awt.event.ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    private void btnRemoverNCMActionPerformed(java.awt.event.ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    private void btnGerarArquivoActionPerformed(java.awt.event.ActionEvent evt) {
        btnGerarArquivoActionPerformed();
    }

    private void btnRemoverActionPerformed() {
        tblNCM.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Each new row is a map with both bounds set to Long zero, so it enters the table already
     * populated; the user then edits the values in the table.
     */
    private void btnAdicionarActionPerformed() {
        HashMap h = new HashMap();
        h.put("NCM_INICIAL", 0l);
        h.put("NCM_FINAL", 0l);
        tblNCM.addRow(h);
    }

    private void btnGerarArquivoActionPerformed() {

        // Registering the task with the main frame runs gerarArquivo as a tracked task instead of
        // directly inside the click handler.
        MentorRunnable mr = new MentorRunnable("ToolTipText", "ToolTipText") {

            public void run() {
                gerarArquivo();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Reads the inputs, validates them, asks where to save, and calls the export; if the date is
     * missing or no file is chosen, it stops early with a dialog.
     */
    private void gerarArquivo() {
        try {
            Date dataEstoque = txtDataEstoque.getDate();
            // The rows are read before the date is checked. An empty table is not rejected here,
            // and the list goes to the service as is.
            List ncms = tblNCM.getObjects();

            if (dataEstoque == null) {
                DialogsHelper.showError("Informe a data de consulta de estoque.");
                return;
            }

            String arquivo = "movimentos_estoque_ncm";
            // The chooser is seeded with a default name carrying the xls extension. The next line
            // normalises the chosen file to that extension, and the null check after it guards
            // that result.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "xls"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "xls");

            if (f == null) {
                DialogsHelper.showError("Informe o diretório onde será gerado os arquivos.");
                return;
            }

            // The four attributes travel under these exact keys to the export operation named in
            // the execute call. The company comes from the logged-in session rather than from this
            // panel.
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("dataConsultaEstoque", dataEstoque);
            cq.setAttribute("ncms", ncms);
            cq.setAttribute("file", f);
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            CoreServiceFactory.getServiceExportDadosEstNCMRest().execute(cq, "exportarDadosEstNCMEst");
            // The file is opened only after execute returns normally. If the export throws
            // ExceptionService, control skips straight to the first handler and nothing is opened.
            ContatoOpenToolsUtilities.openFile(f.getAbsolutePath());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o arquivo. \n" + ex.getMessage());
        } catch (ContatoOpenToolsException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o local do arquivo. Abra manualmente. \n" + ex.getMessage());
        }
    }

    /**
     * The components are created in initComponents; tblNCM and txtDataEstoque are the two whose
     * contents gerarArquivo reads.
     */
    private ContatoButton btnAdicionarNCM;
    private ContatoConfirmButton btnGerarArquivo;
    private ContatoButton btnRemoverNCM;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoTable tblNCM;
    private ContatoDateTextField txtDataEstoque;
}
