/*
 * Lists the BI repository versions that are not yet published and lets the user preview or publish
 * them. The "Carregar BI" button runs carregarBi, which queries versions with publicado 0 and
 * fills the table. Right-clicking opens a menu. Its view action imports the selected version's
 * binary content and opens it in the BI registration screen. Its publish action marks the selected
 * rows as published with the current user and date, saves them, and reloads. A button column at
 * index 9 lets the user attach a DocRelatoriosRev found through a finder.
 */
package mentor.gui.frame.businessintelligence.publicarbi;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.DocRelatoriosRev;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.businessintelligence.publicarbi.model.CarregarBiColumnModel;
import mentor.gui.frame.businessintelligence.publicarbi.model.CarregarBiTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.service.impl.saldocontabil.ServiceSaldoConta;
import mentorcore.utilities.CoreUtilityFactory;

public class PainelLiberacaoBIFrame extends javax.swing.JPanel implements ActionListener {

    private contato.swing.ContatoButton btnCarregarBI;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblCarregarBi;

    public PainelLiberacaoBIFrame() {
        initComponents();
        initFields();
    }

    /**
     * Must run after initComponents, because initTable replaces the model and column model of the
     * table created there.
     */
    private void initFields() {
        initTable();
        btnCarregarBI.addActionListener(this);
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnCarregarBI = new ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblCarregarBi = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        btnCarregarBI.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarBI.setText("Carregar BI");
        btnCarregarBI.setMaximumSize(new java.awt.Dimension(130, 20));
        btnCarregarBI.setMinimumSize(new java.awt.Dimension(130, 20));
        btnCarregarBI.setPreferredSize(new java.awt.Dimension(130, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(btnCarregarBI, gridBagConstraints);

        // This default model is replaced in initTable, which the constructor calls right after
        // initComponents.
        tblCarregarBi.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblCarregarBi);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel1, gridBagConstraints);
    }

    private void initTable() {
        // The model starts with an empty list; rows arrive only through carregarBi.
        tblCarregarBi.setModel(new CarregarBiTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }
        });
        tblCarregarBi.setColumnModel(new CarregarBiColumnModel());
        tblCarregarBi.setAutoKeyEventListener(true);
        tblCarregarBi.setReadWrite();

        tblCarregarBi.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                // Only the right button (BUTTON3) opens the menu; both menu actions work on
                // whatever rows are already selected.
                if (evt.getButton() == MouseEvent.BUTTON3) {
                    tblProventoMouseClickedAct(evt);
                }
            }

            private void tblProventoMouseClickedAct(MouseEvent event) {
                JPopupMenu j = new JPopupMenu();
                JMenuItem visualizar = new JMenuItem("Visualizar BI?");
                JMenuItem publicar = new JMenuItem("Publicar BI?");

                visualizar.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        visutalizaBI();
                    }
                });

                publicar.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        liberarBIs();
                    }
                });

                j.add(visualizar);
                j.add(publicar);
                // The popup appears at the click point, in the table's own coordinates.
                j.show(tblCarregarBi, event.getX(), event.getY());
            }
        });
        tblCarregarBi.setAutoCreateRowSorter(false);
        // Places a "Pesquisar" button in column 9 of the table.
        ContatoButtonColumn btn = new ContatoButtonColumn(tblCarregarBi, 9, "Pesquisar");

        btn.setButtonColumnListener((table, row, column) -> {
            // Reads the table's selected object rather than the clicked row and does nothing when
            // there is no selection. The chosen revision is only set in memory; it is saved when
            // that row is later published, because liberarBIs saves the selected objects.
            VersaoRepositorioBI gr = (VersaoRepositorioBI) tblCarregarBi.getSelectedObject();
            if (gr != null) {
                gr.setDocRelatoriosRev((DocRelatoriosRev) FinderFrame.find(DAOFactory.getInstance().getDAODocRelatoriosRev()));
            }
        });
    }

    /**
     * Each selected version gets publicado 1, the current user and the current date, and all of
     * them are saved in one collection call. With no rows selected, the loop does nothing, and the
     * empty list is still passed to the save and the success message shown. The reload afterwards
     * queries only publicado 0, so the rows just published are no longer returned.
     */
    private void liberarBIs() {
        try {
            List<VersaoRepositorioBI> sel = tblCarregarBi.getSelectedObjects();
            for (VersaoRepositorioBI ver : sel) {
                ver.setPublicado((short) 1);
                ver.setUsuarioLiberacao(StaticObjects.getUsuario());
                ver.setDataLiberacao(new Date());
            }
            Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOVersaoRepositorioBI(), sel);
            DialogsHelper.showInfo("BI' liberados.");
            carregarBi();
        } catch (ExceptionService ex) {
            ServiceSaldoConta.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void carregarBi() {
        try {
            // Filters on the field publicado equal to 0, so only versions not yet released are
            // returned.
            List repositorios = (List) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOVersaoRepositorioBI(), "publicado", (short) 0, 0, null, true);
            if (repositorios != null && !repositorios.isEmpty()) {
                tblCarregarBi.addRows(repositorios, false);
            } else {
                // A null or empty result clears the table before informing the user, so rows from
                // an earlier load do not linger.
                tblCarregarBi.clear();
                DialogsHelper.showInfo("Não existem BI's' a serem carregados");
            }
        } catch (ExceptionService ex) {
            ServiceSaldoConta.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Does nothing without a selection. Otherwise it imports the version's binary content for the
     * logged company into a BusinessIntelligence and opens BusinessIntelligenceFrame with that
     * object as current, in state 2.
     */
    private void visutalizaBI() {
        VersaoRepositorioBI ver = (VersaoRepositorioBI) tblCarregarBi.getSelectedObject();
        if (ver != null) {
            try {
                LinkClass l = new LinkClass(BusinessIntelligenceFrame.class);
                l.setState(2);
                BusinessIntelligence bu = CoreUtilityFactory.getUtilityImportExportBI().importBIBinario(ver.getConteudoBI(), StaticObjects.getLogedEmpresa());
                l.setCurrentObject(bu);
                MenuDispatcher.gotToResource(l);
            } catch (ExceptionService ex) {
                // An import failure is logged and only a generic message is shown, so the details
                // are found in the log.
                ServiceSaldoConta.logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao importar o BI.");
            }
        }
    }

    /**
     * btnCarregarBI is the only source this listener is registered on, so every action event
     * reloads the table.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        carregarBi();
    }
}
