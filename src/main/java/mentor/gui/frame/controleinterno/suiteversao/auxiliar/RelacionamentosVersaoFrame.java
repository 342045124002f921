/*
 * Shows, in a modal dialog, the person-contact relationships linked to one version, lets the user
 * edit each one's technical description, and on Close saves the rows and asks a service for a
 * report file, which showDialog returns. showDialog builds the dialog, fills the table through
 * putRelacionamentos and then blocks in setVisible until the dialog is disposed. The Close
 * button's actionPerformed stores the report in the file field before disposing, so showDialog can
 * read it. Selecting a row copies its description into the text area, and each caret change in
 * that area writes the text back onto the selected row object, which is what
 * getFileRelacionamentos later saves.
 */
package mentor.gui.frame.controleinterno.suiteversao.auxiliar;

import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.event.CaretEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controleinterno.versao.model.RelPessoaContVersaoColumnModel;
import mentor.gui.frame.controleinterno.versao.model.RelPessoaContVersaoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class RelacionamentosVersaoFrame extends javax.swing.JDialog implements ActionListener {

    /**
     * Read only by getVersao, which takes the database type for the version lookup from it.
     */
    private SuiteVersaoItem item;
    /**
     * Version whose relationships are listed; it is passed to the service calls as their search
     * key.
     */
    private VersaoMentor versaoMentor;
    Logger logger = Logger.getLogger(getClass());
    /**
     * Result handed back by showDialog; it is set only in actionPerformed and is null when report
     * generation fails or the window is closed without the Close button.
     */
    private File file;

    /**
     * initComponents must run before initFields, because initFields attaches listeners and models
     * to the components created there.
     */
    public RelacionamentosVersaoFrame(Frame parent, boolean modal, SuiteVersaoItem suiteItem, VersaoMentor versao) {
        super(parent, modal);
        initComponents();
        this.item = suiteItem;
        this.versaoMentor = versao;
        initFields();

    }

    private void initFields() {
        btnFechar.addActionListener(this);
        // Replaces the four-row placeholder model set in initComponents with the relationship
        // table and column models, so rows can then be added as relationship objects.
        tblRelacionamentos.setModel(new RelPessoaContVersaoTableModel(null));
        tblRelacionamentos.setColumnModel(new RelPessoaContVersaoColumnModel());
        // The null check means clearing the selection leaves the text area showing the last
        // description instead of emptying it.
        tblRelacionamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblRelacionamentos.getSelectedObject() != null) {
                    exibirDescTecnica();
                }
            }
        });
    }


    /**
     * Lays out the content pane as a grid: the Close button on row 0, the tabbed pane with the
     * relationship table and the closing-text panel on rows 1 to 8, the label on row 9 and the
     * description area on row 10.
     */
    private void initComponents() {

        btnFechar = new contato.swing.ContatoButton();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblRelacionamentos = new contato.swing.ContatoTable();
        contatoPanel2 = new contato.swing.ContatoPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        contatoLabel1 = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtDescricaoTecnica = new contato.swing.ContatoTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnFechar.setText("Fechar");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        getContentPane().add(btnFechar, gridBagConstraints);

        // Placeholder data only; initFields swaps in the real model right after construction.
        tblRelacionamentos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblRelacionamentos);

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints1);

        contatoTabbedPane1.addTab("Relacionamentos", contatoPanel3);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel2.add(completaFechoRelatorioFrame1, gridBagConstraints1);

        contatoTabbedPane1.addTab("Fecho", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Descrição técnica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 4;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(250, 300));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(250, 300));

        txtDescricaoTecnica.setColumns(20);
        txtDescricaoTecnica.setRows(5);
        // Each caret event, whether from typing or moving the cursor, is routed to the no-argument
        // handler, which copies the whole text to the selected relationship.
        txtDescricaoTecnica.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtDescricaoTecnicaCaretUpdate(evt);
            }
        });
        jScrollPane1.setViewportView(txtDescricaoTecnica);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }

    /**
     * Adapter that drops the event and delegates to the overload that does the work.
     */
    private void txtDescricaoTecnicaCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtDescricaoTecnicaCaretUpdate
        txtDescricaoTecnicaCaretUpdate();
    }//GEN-LAST:event_txtDescricaoTecnicaCaretUpdate


    /**
     * Returns the generated report file, or null when none was produced; the call does not return
     * until the modal dialog is closed.
     */
    public static File showDialog(SuiteVersaoItem suiteItem, VersaoMentor versao) {
        RelacionamentosVersaoFrame suite = new RelacionamentosVersaoFrame(MainFrame.getInstance(), true, suiteItem, versao);
        suite.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        suite.setLocationRelativeTo(null);
        // Rows are loaded before setVisible because, with a modal dialog, setVisible blocks and
        // nothing after it runs until the dialog closes.
        suite.putRelacionamentos();
        suite.setVisible(true);
        return suite.file;
    }

    /**
     * Asks the relationship service for the relationships of versaoMentor and appends them to the
     * table; on a service error it logs and shows a message, and the table keeps whatever rows it
     * had.
     */
    private void putRelacionamentos() {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("versao", versaoMentor);

            List relacionados = (List) ServiceFactory.getRelPessoaContatoService().execute(requestContext, "findRelacionadosVersao");
            tblRelacionamentos.addRows(relacionados, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os relacionamentos.");
        }
    }

    /**
     * Persists every table row first, so the descriptions edited in the text area are stored, then
     * passes the saved list and the closing text from the "Fecho" tab to the report service. It
     * returns null after logging and showing an error if either call fails.
     */
    private File getFileRelacionamentos() {
        try {
            // The list returned by the save, not the raw table objects, is what goes to the
            // report.
            List relacionamentos = (List) Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAORelPessoaContato(), tblRelacionamentos.getObjects());
            CoreRequestContext requestContext = new CoreRequestContext();
            requestContext.setAttribute("relacionamentos", relacionamentos);
            requestContext.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());

            return (File) ServiceFactory.getRelPessoaContatoService().execute(requestContext, "gerarRelatorioRelacionamentoVersao");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio com os relacionamentos.");
            return null;
        }
    }

    /**
     * Looks up the version-control entry for this version and the item's database type; service
     * errors propagate to the caller.
     */
    private VersaoMentorControle getVersao() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("versaoMentor", versaoMentor);
        cq.setAttribute("tipoBD", item.getTipoBDVersao());
        return (VersaoMentorControle) ServiceFactory.getVersoesMentorService().execute(cq, "findVersaoTipoBD");
    }
    // Declaracao dos componentes

    private contato.swing.ContatoButton btnFechar;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoTable tblRelacionamentos;
    private contato.swing.ContatoTextArea txtDescricaoTecnica;
    // Fim da declaracao

    @Override
    public void actionPerformed(ActionEvent e) {
        // The file must be set before dispose, since dispose ends the modal wait in showDialog,
        // which then reads this field.
        file = getFileRelacionamentos();
        dispose();
    }

    /**
     * With a row selected, the whole text replaces that row's description; with none, every caret
     * event shows the info prompt instead.
     */
    private void txtDescricaoTecnicaCaretUpdate() {
        RelPessoaContato relacionamento = (RelPessoaContato) tblRelacionamentos.getSelectedObject();
        if (relacionamento != null) {
            relacionamento.setDescricaoTecnica(txtDescricaoTecnica.getText());
        } else {
            DialogsHelper.showInfo("Selecione um relacionamento.");
        }
    }

    /**
     * Reached from the selection listener only when a row is selected, so from there the clear
     * branch does not run.
     */
    private void exibirDescTecnica() {
        RelPessoaContato relacionamento = (RelPessoaContato) tblRelacionamentos.getSelectedObject();
        if (relacionamento != null) {
            txtDescricaoTecnica.setText(relacionamento.getDescricaoTecnica());
        } else {
            txtDescricaoTecnica.clear();
        }
    }
}
