/*
 * Lets a user pick a node, load the BI imports recorded for it, and drill down from an import to
 * its repositories and from a repository to its versions. From there the user can switch their
 * inactive flags, save, or write a version's content to a file. The three tables form a chain:
 * choosing a node in pnlNodo runs buscarVersoes, which fills tblImportacoes from the business
 * intelligence service. A selection there fills tblRepositorios from that import's repositories,
 * and a selection there fills tblVersoes from that repository's versions. Each button is routed
 * through actionPerformed to one handler, and service errors in the handlers are logged and
 * reported in a dialog instead of being thrown further.
 */
package mentor.gui.frame.businessintelligence.publicarbi;

import com.touchcomp.basementor.model.vo.ImportacaoBi;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RepositorioBi;
import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.publicarbi.model.ImportacaoBIColumnModel;
import mentor.gui.frame.businessintelligence.publicarbi.model.ImportacaoBITableModel;
import mentor.gui.frame.businessintelligence.publicarbi.model.RepositorioBIColumnModel;
import mentor.gui.frame.businessintelligence.publicarbi.model.RepositorioBITableModel;
import mentor.gui.frame.businessintelligence.publicarbi.model.VersaoBIColumnModel;
import mentor.gui.frame.businessintelligence.publicarbi.model.VersaoBITableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

/**
 * Acts as its own listener for every button and for node changes in pnlNodo, so all user actions
 * enter through actionPerformed or objectChanged.
 */
public class PainelManutencaoBIFrame extends JPanel implements ActionListener, EntityChangedListener {

    /**
     * Named after the runtime class, so a subclass would log under its own name.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * initComponents must run before initFields: the table, button and pnlNodo fields are null
     * until initComponents creates them, and initFields then replaces the placeholder table models
     * that initComponents installed.
     */
    public PainelManutencaoBIFrame() {
        initComponents();
        initFields();
    }

    /**
     * Adds the behaviour to the components built by initComponents: the node finder gets its DAO
     * and a change listener, each table gets its real table and column models, and every button
     * reports to actionPerformed.
     */
    private void initFields() {
        putClientProperty("ACCESS", -10);
        // pnlNodo looks up Nodo entities through this DAO; registering this panel as listener
        // makes objectChanged reload the imports whenever the chosen node changes.
        pnlNodo.setBaseDAO(DAOFactory.getInstance().getDAONodo());
        pnlNodo.addEntityChangedListener(this);

        // The imports table starts from an empty list, while the repository and version tables
        // below start from models built with null and get rows only through the selection
        // listeners.
        tblImportacoes.setModel(new ImportacaoBITableModel(new ArrayList<ImportacaoBi>()));
        tblImportacoes.setColumnModel(new ImportacaoBIColumnModel());
        tblImportacoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // When the selected import changes, its repositories are shown in the repositories
                // table, and with no selection that table is cleared; the versions table is
                // refreshed only by the repositories table's own listener.
                ImportacaoBi imp = (ImportacaoBi) tblImportacoes.getSelectedObject();
                if (imp != null)
                    tblRepositorios.addRows(imp.getRepositorios(), false);
                else
                    tblRepositorios.clear();
            }
        });
        tblRepositorios.setModel(new RepositorioBITableModel(null));
        tblRepositorios.setColumnModel(new RepositorioBIColumnModel());
        tblRepositorios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Same drill-down one level lower: the selected repository's versions go to
                // tblVersoes, or the table is cleared when no repository is selected.
                RepositorioBi r = (RepositorioBi) tblRepositorios.getSelectedObject();
                if (r != null)
                    tblVersoes.addRows(r.getVersaosRepositorioBI(), false);
                else
                    tblVersoes.clear();
            }
        });

        tblVersoes.setModel(new VersaoBITableModel(null));
        tblVersoes.setColumnModel(new VersaoBIColumnModel());
        // All six buttons share actionPerformed, which tells them apart by the event source.
        btnBuscarVersao.addActionListener(this);
        btnInativarVersao.addActionListener(this);
        btnInativarImportacao.addActionListener(this);
        btnInativarRepositorio.addActionListener(this);
        btnSalvar.addActionListener(this);
        btnExportarBI.addActionListener(this);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel2 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblImportacoes = new ContatoTable();
        btnInativarImportacao = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblRepositorios = new ContatoTable();
        btnInativarRepositorio = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblExcluirBI2 = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblVersoes = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnInativarVersao = new ContatoButton();
        btnExportarBI = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        pnlNodo = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        btnBuscarVersao = new ContatoButton();
        btnSalvar = new ContatoButton();

        setLayout(new GridBagLayout());

        // The outer split is vertical, with its divider 300 pixels from the top: the upper part
        // holds the inner split (imports left, repositories right, divider 400 pixels from the
        // left) and the lower part holds the versions panel.
        contatoSplitPane2.setDividerLocation(300);
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        contatoSplitPane1.setDividerLocation(400);

        // Placeholder four-column model; initFields replaces both this model and the column model,
        // so editing it here changes nothing at run time.
        tblImportacoes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblImportacoes);

        // Row 2 with fill BOTH and weights of 1.0 gives all spare space in contatoPanel4 to the
        // table's scroll pane, while the button above it in row 1 keeps its own size.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        btnInativarImportacao.setText("(In)ativar Importação");
        btnInativarImportacao.setMaximumSize(new Dimension(140, 25));
        btnInativarImportacao.setMinimumSize(new Dimension(150, 25));
        btnInativarImportacao.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel4.add(btnInativarImportacao, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        tblRepositorios.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblRepositorios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        btnInativarRepositorio.setText("(In)ativar Repositório");
        btnInativarRepositorio.setMaximumSize(new Dimension(140, 25));
        btnInativarRepositorio.setMinimumSize(new Dimension(150, 25));
        btnInativarRepositorio.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        contatoPanel5.add(btnInativarRepositorio, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel5);

        contatoSplitPane2.setLeftComponent(contatoSplitPane1);

        tblExcluirBI2.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblExcluirBI2);

        contatoSplitPane2.setRightComponent(jScrollPane4);

        tblVersoes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblVersoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel6.add(jScrollPane5, gridBagConstraints);

        btnInativarVersao.setText("(In)ativar Versão");
        btnInativarVersao.setMaximumSize(new Dimension(140, 25));
        btnInativarVersao.setMinimumSize(new Dimension(150, 25));
        btnInativarVersao.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        contatoPanel7.add(btnInativarVersao, gridBagConstraints);

        btnExportarBI.setText("Exportar BI");
        btnExportarBI.setMaximumSize(new Dimension(140, 25));
        btnExportarBI.setMinimumSize(new Dimension(150, 25));
        btnExportarBI.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 3);
        contatoPanel7.add(btnExportarBI, gridBagConstraints);

        contatoPanel6.add(contatoPanel7, new GridBagConstraints());

        // The versions table with its two buttons becomes the lower half of the outer split.
        contatoSplitPane2.setRightComponent(contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoSplitPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(15, 5, 0, 0);
        // pnlNodo starts the header row, and the search and save buttons sit to its right in
        // contatoPanel3, above the split panes.
        contatoPanel1.add(pnlNodo, gridBagConstraints);

        btnBuscarVersao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarVersao.setText("Buscar Versões");
        btnBuscarVersao.setMaximumSize(new Dimension(130, 20));
        btnBuscarVersao.setMinimumSize(new Dimension(130, 20));
        btnBuscarVersao.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(btnBuscarVersao, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvar.setText("Salvar");
        btnSalvar.setMaximumSize(new Dimension(130, 20));
        btnSalvar.setMinimumSize(new Dimension(130, 20));
        btnSalvar.setPreferredSize(new Dimension(130, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(btnSalvar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        contatoPanel2.add(contatoPanel1, new GridBagConstraints());

        // The whole content sits in a single cell with fill BOTH and nonzero weights, so it
        // stretches as this panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnBuscarVersao;
    private ContatoButton btnExportarBI;
    private ContatoButton btnInativarImportacao;
    private ContatoButton btnInativarRepositorio;
    private ContatoButton btnInativarVersao;
    private ContatoButton btnSalvar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    /**
     * Node chooser whose current object drives buscarVersoes.
     */
    private SearchEntityFrame pnlNodo;
    private ContatoTable tblExcluirBI2;
    /**
     * Top-level table of the chain; its rows are the objects salvar writes back.
     */
    private ContatoTable tblImportacoes;
    private ContatoTable tblRepositorios;
    private ContatoTable tblVersoes;
    // End of variables declaration//GEN-END:variables

    public void actionPerformed(ActionEvent e) {
        // Sources are compared by equals against each button field in turn; a source matching none
        // of them does nothing.
        if (e.getSource().equals(btnBuscarVersao))
            buscarVersoes();
        else if (e.getSource().equals(btnInativarVersao))
            inativarVersao();
        else if (e.getSource().equals(btnInativarRepositorio))
            inativarRepositorio();
        else if (e.getSource().equals(btnInativarImportacao))
            inativarAtivarImportacao();
        else if (e.getSource().equals(btnSalvar))
            salvar();
        else if (e.getSource().equals(btnExportarBI))
            exportarBI();
    }

    /**
     * Loads the imports of the node chosen in pnlNodo through the BI service operation
     * findImportacoesBIPorNodo, which receives the node as the request attribute nodo. With no
     * node chosen, the imports table is emptied and the service is not called.
     */
    private void buscarVersoes() {
        try {
            if (pnlNodo.getCurrentObject() == null) {
                tblImportacoes.clear();
                return;
            }
            Nodo nodo = (Nodo) pnlNodo.getCurrentObject();
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("nodo", nodo);
            // The service result is cast unchecked to a list of ImportacaoBi; the elements are
            // only checked when rows are later read back and cast.
            List<ImportacaoBi> listVersoes = (List<ImportacaoBi>) CoreServiceFactory.getServiceBusinessIntelligence().execute(request, "findImportacoesBIPorNodo");
            tblImportacoes.addRows(listVersoes, false);
        } catch (ExceptionService ex) {
            // A service failure leaves the table as it was and shows the service's own message.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Marks the selected version inactive, recording the reason and the current user from
     * StaticObjects.getUsuario, and saves only that version. This handler only ever sets the flag
     * to 1.
     */
    private void inativarVersao() {
        try {
            VersaoRepositorioBI v = (VersaoRepositorioBI) tblVersoes.getSelectedObject();
            if (v == null) {
                DialogsHelper.showInfo("Selecione uma versão a ser inativada.");
            } else {
                String motivo = DialogsHelper.showInputDialog("Informe o motivo.", "");
                // The reason must be at least 10 characters: for example "obsoleto" (8 characters)
                // is refused with a prompt and nothing is saved, and a null result is refused the
                // same way.
                if (motivo == null || motivo.length() < 10) {
                    DialogsHelper.showInfo("Informe o motivo.");
                    return;
                }
                // v is changed in place before the save, so if simpleSave throws, the in-memory
                // object keeps the new values.
                v.setMotivoInativo(motivo);
                v.setUsuarioLiberacao(StaticObjects.getUsuario());
                v.setInativo((short) 1);
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOVersaoRepositorioBI(), v);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o status.");
        }
    }

    /**
     * Toggles the selected repository: an active one (inativo 0) needs a reason and becomes 1, and
     * any other value becomes 0. The new reason, or null when reactivating, is copied onto every
     * version of the repository, but the versions' own inactive flags are left untouched.
     */
    private void inativarRepositorio() {
        try {
            RepositorioBi v = (RepositorioBi) tblRepositorios.getSelectedObject();
            if (v == null) {
                DialogsHelper.showInfo("Selecione um repositorio a ser inativado.");
            } else {
                String motivo = null;
                short inativo = 1;
                if (v.getInativo() == 0) {
                    motivo = DialogsHelper.showInputDialog("Informe o motivo.", "");
                    if (motivo == null || motivo.length() < 10) {
                        DialogsHelper.showInfo("Informe o motivo.");
                        return;
                    }
                } else {
                    inativo = 0;
                }
                // Example: inactivating a repository with three versions and the reason "fora de
                // uso." writes that text on all three, and reactivating it later sets all three
                // reasons back to null.
                for (VersaoRepositorioBI ver : v.getVersaosRepositorioBI()) {
                    if (inativo == 1)
                        ver.setMotivoInativo(motivo);
                    else
                        ver.setMotivoInativo(null);
                }
                v.setInativo(inativo);
                // Only the repository is passed to simpleSave; the version changes made above
                // travel with it as part of its collection.
                Service.simpleSave(CoreDAOFactory.getInstance().getDAORepositorioBi(), v);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o status.");
        }
    }

    /**
     * Same toggle one level higher, cascading down: the new flag goes to every repository of the
     * import and the reason, or null, to every version of those repositories. After that, the
     * import alone is handed to simpleSave.
     */
    private void inativarAtivarImportacao() {
        try {
            ImportacaoBi v = (ImportacaoBi) tblImportacoes.getSelectedObject();
            if (v == null) {
                DialogsHelper.showInfo("Selecione uma importação a ser inativada.");
            } else {
                String motivo = null;
                short inativo = 1;
                if (v.getInativo() == 0) {
                    motivo = DialogsHelper.showInputDialog("Informe o motivo.", "");
                    if (motivo == null || motivo.length() < 10) {
                        DialogsHelper.showInfo("Informe o motivo.");
                        return;
                    }
                } else {
                    inativo = 0;
                }
                // Example: inactivating an import with 2 repositories of 3 versions each sets
                // inativo to 1 on the import and both repositories, and writes the reason on all 6
                // versions.
                for (RepositorioBi r : v.getRepositorios()) {
                    r.setInativo(inativo);
                    for (VersaoRepositorioBI ver : r.getVersaosRepositorioBI()) {
                        if (inativo == 1)
                            ver.setMotivoInativo(motivo);
                        else
                            ver.setMotivoInativo(null);
                    }
                }
                v.setInativo(inativo);
                Service.simpleSave(CoreDAOFactory.getInstance().getDAOImportacaoBi(), v);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o status.");
        }
    }

    /**
     * Any change of node in pnlNodo reloads the imports, including a change to no node, which
     * clears the imports table.
     */
    public void objectChanged(Object change, Object source) {
        buscarVersoes();
    }

    /**
     * Find events from pnlNodo are ignored; only objectChanged reacts.
     */
    public void objectFindChanged(Object change, Object source) {

    }

    /**
     * Saves every import currently in the table, not just the selected one, then refills the table
     * with the list the save returned. As a result, the table shows the objects the save produced.
     */
    private void salvar() {
        try {
            // Raw List casts: the table's objects are handed over as they are, and the returned
            // collection is assumed to be a List.
            List aux = (List) Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOImportacaoBi(), (List) tblImportacoes.getObjects());
            tblImportacoes.addRows(aux, false);
            DialogsHelper.showInfo("Dados salvos.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os dados.");
        }
    }

    /**
     * Writes the selected version's stored content to a .bi file chosen by the user; with no
     * version selected it returns without any message.
     */
    private void exportarBI() {
        try {
            VersaoRepositorioBI v = (VersaoRepositorioBI) tblVersoes.getSelectedObject();
            if (v == null) {
                return;
            }
            byte[] conteudoBI = v.getConteudoBI();
            // For example, stored bytes spelling the characters "4142" decode to the bytes 0x41
            // 0x42, giving "AB". The hex text is read with the platform default charset and the
            // decoded bytes are kept as they are. Content with an odd length or non-hex characters
            // makes decodeHex throw, which ends in the generic error dialog.
            byte[] msg = Hex.decodeHex(new String(conteudoBI).toCharArray());
            // The chooser is offered a default name built from export_bi with the bi extension,
            // and the chosen file passes through getFileName again with the same extension before
            // the null check.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("export_bi", "bi"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "bi");
            if (f == null) {
                DialogsHelper.showInfo("Primeiro informe o nome do arquivo e local.");
            } else {
                // msg holds the bytes that go to the file, so the file holds the decoded content
                // rather than the hex text.
                try (FileOutputStream out = new FileOutputStream(f)) {
                    IOUtils.write(msg, out);
                }
                DialogsHelper.showInfo("Exportado.");
            }
        } catch (Exception ex) {
            // Unlike the other handlers, this one catches Exception, so hex decoding errors and
            // file I/O errors are logged and reported in the same dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar o BI.");
        }
    }
}
