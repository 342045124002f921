/*
 * Shows a wizard step listing earlier inbound NFe queries that are still active and not
 * manifested, so the user can pick one to import. The constructor builds the layout, and the real
 * table model replaces a placeholder. Each time the step is shown, afterShow loads the rows and
 * may start a background query to the tax authority webservice. A right-click menu lets the user
 * activate or inactivate rows, add rows found with a finder, or force a new query. When the step
 * closes, the selected row is handed on under the key "consultaNFe".
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDest;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDestNFe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model.NFeAutDownloadColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model.NFeAutDownloadTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

import org.apache.log4j.Logger;

public class NFeConsultadasFrame extends JPanel implements AfterShow, WizardInterface {

    private static Logger logger = Logger.getLogger(NFeConsultadasFrame.class);
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblInfo;
    private ContatoTable tblNotasConsultadas;

    /**
     * The order matters here: initComponents installs a placeholder DefaultTableModel, and
     * initTable must run after it to replace that model with the NFe table and column models.
     */
    public NFeConsultadasFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblNotasConsultadas = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        lblInfo = new ContatoLabel();

        setLayout(new GridBagLayout());

        // This 4x4 "Title" model is only a placeholder; initTable overwrites it in the
        // constructor.
        tblNotasConsultadas.setModel(
                new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}
        },
                        new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        // Every mouse click is routed here, but only right-clicks open the popup menu.
        tblNotasConsultadas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent evt) {
                tblNotasConsultadasMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblNotasConsultadas);

        // The table's scroll pane sits on grid row 2 and spans two columns with fill BOTH, so the
        // nonzero weights make it take the panel's spare space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Clique com o botão direito sobre a tabela para inativar, reativar os dados  da consulta.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("As notas previamente consultadas e ativas são exibidas aqui para importação. Caso deseje importar pela chave/Danfe que já tenha em mão, clique em próximo.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(lblInfo, gridBagConstraints);

        // With default constraints the instruction panel takes the next relative grid cell and
        // keeps its preferred size.
        add(contatoPanel1, new GridBagConstraints());

    }

    private void tblNotasConsultadasMouseClicked(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            inativar(evt);
        }
    }

    private void initTable() {
        tblNotasConsultadas.setModel(new NFeAutDownloadTableModel(null));
        tblNotasConsultadas.setColumnModel(new NFeAutDownloadColumnModel());
        tblNotasConsultadas.setDontController();
    }

    /**
     * The rows are loaded first. A failure there is wrapped in FrameDependenceException, so the
     * automatic webservice query below is skipped when the load fails.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            ServiceConsultaNFeDestNFe service = (ServiceConsultaNFeDestNFe) ConfApplicationContext.getBean(ServiceConsultaNFeDestNFe.class);
            List<ConsultaNFeDestNFe> consultas = service.getNFeConsultadasSemManifesto();
            tblNotasConsultadas.addRows(consultas, false);
        } catch (Exception ex) {
            throw new FrameDependenceException(ex);
        }
        consultaNotasEmitidas(false);
    }

    /**
     * The wizard map and index are ignored. Showing the step only reruns afterShow, converting its
     * exception into the wizard's exception type.
     */
    @Override
    public void showPanel(HashMap hm, int i) throws ContatoWizardException {
        try {
            afterShow();
        } catch (FrameDependenceException ex) {
            throw new ContatoWizardException(ex.getMessage(), ex);
        }
    }

    /**
     * The next step reads whatever row is selected from this map under "consultaNFe".
     */
    @Override
    public HashMap closePanel(int i) throws ContatoWizardException {
        ConsultaNFeDestNFe sel = (ConsultaNFeDestNFe) tblNotasConsultadas.getSelectedObject();
        HashMap h = new HashMap();
        h.put("consultaNFe", sel);
        return h;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "NFe Consultadas";
    }

    /**
     * A new popup is built on every right-click and shown at the cursor. Each action reads the
     * table selection when the item is chosen, not when the menu opens.
     */
    private void inativar(final MouseEvent evt) {
        JPopupMenu j = new JPopupMenu();
        JMenuItem ativar = new JMenuItem("Ativar");
        JMenuItem inativar = new JMenuItem("Inativar");
        JMenuItem pesquisar = new JMenuItem("Pesquisar");
        JMenuItem consDocumentos = new JMenuItem("Consultar Documentos");
        ativar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ativarItens(tblNotasConsultadas.getSelectedObjects(), true);
            }
        });
        inativar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ativarItens(tblNotasConsultadas.getSelectedObjects(), false);
            }
        });
        pesquisar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                pesquisarItens();
            }
        });
        consDocumentos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                consultaNotasEmitidas(true);
            }
        });
        j.add(ativar);
        j.add(inativar);
        j.add(pesquisar);
        j.add(consDocumentos);
        j.show(tblNotasConsultadas, evt.getX(), evt.getY());
    }

    private void ativarItens(final List<ConsultaNFeDestNFe> selectedObjects, final boolean enable) {
        try {
            // The inactive flag is stored as a short. "Ativar" passes true, which gives 0, and
            // "Inativar" passes false, which gives 1.
            short op = enable
                    ? (short) 0 : (short) 1;
            for (ConsultaNFeDestNFe sel : selectedObjects) {
                sel.setInativo(op);
            }
            // All selected rows are saved in one call, then afterShow reloads the table. The flags
            // are set before saving, so if the save fails the objects in memory keep the new value
            // while the error is logged and shown.
            Service.simpleSaveCollection(DAOFactory.getInstance().getDAOConsultaNFeDestNFe(), selectedObjects);
            afterShow();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o status.\n" + ex.getMessage());
        }
    }

    /**
     * Opens the finder on the same DAO and appends each returned record unless the stream check
     * matches a row already in the table.
     */
    private void pesquisarItens() {
        List<ConsultaNFeDestNFe> sel = FinderFrame.find(DAOFactory.getInstance().getDAOConsultaNFeDestNFe());
        List<ConsultaNFeDestNFe> all = tblNotasConsultadas.getObjects();
        for (ConsultaNFeDestNFe cons : sel) {
            Optional<ConsultaNFeDestNFe> found = all.stream().filter(i -> i.getConsultaNFeDest() != null && i.getConsultaNFeDest().equals(cons)).findFirst();
            if (!found.isPresent()) {
                tblNotasConsultadas.addRow(cons);
            }
        }
    }

    /**
     * A forced query, from the "Consultar Documentos" menu item, skips the time check. Otherwise a
     * query run less than 30 minutes ago suppresses a new one. For example, a last query at 10:00
     * checked at 10:20 gives a difference of 20 and returns, while at 10:31 it proceeds.
     */
    private void consultaNotasEmitidas(final boolean forcarConsulta) {
        ServiceConsultaNFeDest service = (ServiceConsultaNFeDest) ConfApplicationContext.getBean(ServiceConsultaNFeDest.class);
        if (!forcarConsulta) {
            Date ultimaConsulta = service.getDataUltimaConsulta();
            if (ToolDate.calcularDifMinutos(ultimaConsulta, new Date()) < 30) {
                return;
            }
        }
        // The query runs as a MentorRunnable registered with the main frame, labeled with this
        // class name and a progress message, instead of blocking the wizard.
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando por novos documentos.") {
            @Override
            public void run() {
                try {
                    // A new query record stamped with the current time and the logged company is
                    // saved first. The instance returned by saveOrUpdate is the one placed in the
                    // request context.
                    ConsultaNFeDest cons = new ConsultaNFeDest();
                    cons.setDataCadastro(new Date());
                    cons.setDataConsulta(new Date());
                    cons.setEmpresa(StaticObjects.getLogedEmpresa());
                    cons = (ConsultaNFeDest) service.saveOrUpdate(cons);

                    // The Sefaz service receives the saved query, company, user and configured NFe
                    // version through these context attribute keys.
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("consultaNfeDest", cons);
                    c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    c.setAttribute("usuario", StaticObjects.getUsuario());
                    c.setAttribute("versaoNFe", StaticObjects.getOpcoesFaturamento().getVersaoNFe());

                    ThreadExecuteWithWait.setMessage("Conectando e consultando informações no webservice");
                    // The "distribuicaoNFeDest" operation returns an AuxRetornoSefaz whose
                    // processed message is shown in lblInfo.
                    AuxRetornoSefaz e = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "distribuicaoNFeDest");
                    lblInfo.setText(e.getMsgProcessada());
                    // The table is reloaded so that documents brought in by the query appear.
                    afterShow();

                } catch (Exception ex) {
                    // A failure is logged and shown only as text in lblInfo, with no dialog, and
                    // the table is not reloaded.
                    logger.error(ex.getClass(), ex);
                    lblInfo.setText("Erro ao consultar documentos: " + ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }
}
