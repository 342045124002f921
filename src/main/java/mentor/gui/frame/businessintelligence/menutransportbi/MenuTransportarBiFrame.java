/*
 * Shows a modal picker in which the user chooses a menu resource, browses the BI imports a remote
 * repository service offers for it, and downloads one version as the result of showDialog. Picking
 * a Nodo in the menu tree (MenuListener) starts buscarNodosRelacionados, which fills the imports
 * table. Selecting an import loads its repositories, and selecting a repository loads its versions
 * and description. The "Capturar BI" button runs selecionarBI, which reads the three selected
 * rows, stores the download in contentBI and disposes the dialog so the blocked showDialog call
 * returns it. Typing in the search field swaps the tree for a list of matching nodes; picking one
 * swaps the tree back and selects that node, which starts the same tree flow.
 */
package mentor.gui.frame.businessintelligence.menutransportbi;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPBICompleto;
import com.touchcomp.touchvomodel.webservices.touch.output.TEMPImportacaoBI;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.businessintelligence.menutransportbi.model.ImportacaoBITranspColumnModel;
import mentor.gui.frame.businessintelligence.menutransportbi.model.ImportacaoBITranspTableModel;
import mentor.gui.frame.businessintelligence.menutransportbi.model.RepositorioBITranspColumnModel;
import mentor.gui.frame.businessintelligence.menutransportbi.model.RepositorioBITranspTableModel;
import mentor.gui.frame.businessintelligence.menutransportbi.model.VersaoBITranspColumnModel;
import mentor.gui.frame.businessintelligence.menutransportbi.model.VersaoBITranspTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.modulos.MenuTreeFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.properties.NetworkProperties;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * Implements ListSelectionListener for the search-result list only: getListMenu registers this
 * instance on that list, while the three tables use their own anonymous listeners.
 */
public class MenuTransportarBiFrame extends JDialog implements ListSelectionListener {

    /**
     * Written by MenuListener just before buscarNodosRelacionados runs; the background task reads
     * it through getSelectedNodo to build its request.
     */
    private Nodo selectedNodo;
    /**
     * Log entries go under the MenuTreeFrame logger category, not under this class.
     */
    private static Logger logger = Logger.getLogger(MenuTreeFrame.class);
    /**
     * Created lazily by getListMenu, so it stays null until the first non-blank search.
     */
    private ContatoList menuList;
    /**
     * Filled only by a successful selecionarBI; it stays null when the dialog is closed any other
     * way, and showDialog returns it as is.
     */
    private TEMPBICompleto contentBI;

    // Variables declaration - do not modify
    private ContatoButton contatoButton5;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTextArea contatoTextArea1;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblStatus;
    private JScrollPane scrollMenu;
    private ContatoTable tblImportacoes;
    private ContatoTable tblRepositorios;
    private ContatoTable tblVersoesRep;
    private ContatoTree treeMenu;
    private ContatoTextField txtDescricaoRecurso;
    // End of variables declaration 

    public MenuTransportarBiFrame() {
        // initComponents must run first because it creates every widget the following calls
        // configure.
        initComponents();
        treeMenu.setEnableAndDrop(true);
        treeMenu.putClientProperty("ACCESS", 1);
        initTree();
        // These three calls replace the placeholder DefaultTableModel that initComponents gave
        // each table with the domain table and column models, and they attach the selection
        // listeners that chain imports to repositories to versions.
        initTableImportacao();

        initTableRepositorios();

        initTableVersoes();

        // The area shows the selected repository's description and is for reading only.
        contatoTextArea1.setEditable(false);
        setTitle("Repositorio BI | Northwind");

    }

    /**
     * Sets up the repositories table; selecting a row loads that repository's versions into the
     * versions table, shows its description and selects the first version, so a version is already
     * chosen when selecionarBI runs.
     */
    private void initTableRepositorios() {
        tblRepositorios.setModel(new RepositorioBITranspTableModel(new ArrayList()));
        tblRepositorios.setColumnModel(new RepositorioBITranspColumnModel());
        tblRepositorios.setAutoKeyEventListener(true);
        tblRepositorios.setReadWrite();
        tblRepositorios.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // An empty selection clears the versions table; the description text keeps its
                // last value.
                if (tblRepositorios.getSelectedObject() != null) {
                    TEMPImportacaoBI.TempRepositorioBI imp = (TEMPImportacaoBI.TempRepositorioBI) tblRepositorios.getSelectedObject();
                    tblVersoesRep.addRows(imp.getVersoes(), false);
                    contatoTextArea1.setText(imp.getDescricao());
                    tblVersoesRep.setSelectRows(0, 0);
                } else {
                    tblVersoesRep.clear();
                }
            }
        });
    }

    /**
     * Sets up the imports table; selecting a row loads the repositories of that TEMPImportacaoBI
     * and selects the first one, and an empty selection clears the repositories table.
     */
    private void initTableImportacao() {
        tblImportacoes.setModel(new ImportacaoBITranspTableModel(new ArrayList()));
        tblImportacoes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblImportacoes.getSelectedObject() != null) {
                    TEMPImportacaoBI imp = (TEMPImportacaoBI) tblImportacoes.getSelectedObject();
                    tblRepositorios.addRows(imp.getRespositorios(), false);
                    tblRepositorios.setSelectRows(0, 0);
                } else {
                    tblRepositorios.clear();
                }
            }
        });
        tblImportacoes.setColumnModel(new ImportacaoBITranspColumnModel());
        tblImportacoes.setAutoKeyEventListener(true);
        tblImportacoes.setReadWrite();
    }

    /**
     * The versions table gets no selection listener; selecionarBI only reads its selected row.
     */
    private void initTableVersoes() {
        tblVersoesRep.setModel(new VersaoBITranspTableModel(new ArrayList()));
        tblVersoesRep.setColumnModel(new VersaoBITranspColumnModel());
        tblVersoesRep.setAutoKeyEventListener(true);
        tblVersoesRep.setReadWrite();
    }

    /**
     * Builds the widget tree on a GridBagLayout content pane: the button in row 0, the status
     * label in row 1, the search panel in row 5, the "Menu" label in row 6, and in row 7 the menu
     * tree (column 0) beside a vertical split pane (column 1). The top half of that split pane is
     * a horizontal split with imports on the left and repositories on the right; the bottom half
     * holds the versions table and the "Observação" area.
     */
    private void initComponents() {

        scrollMenu = new JScrollPane();
        treeMenu = new ContatoTree();
        contatoPanel1 = new ContatoPanel();
        txtDescricaoRecurso = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoButton5 = new ContatoButton();
        lblStatus = new ContatoLabel();
        jLabel4 = new ContatoLabel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblImportacoes = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblRepositorios = new ContatoTable();
        jLabel2 = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        jLabel3 = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        tblVersoesRep = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        contatoTextArea1 = new ContatoTextArea();

        getContentPane().setLayout(new GridBagLayout());

        scrollMenu.setMinimumSize(new Dimension(300, 277));
        scrollMenu.setPreferredSize(new Dimension(300, 277));
        // The tree is the default content of this scroll pane; menuListToFront and menuTreeToFront
        // later swap its viewport between the tree and the search-result list.
        scrollMenu.setViewportView(treeMenu);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(scrollMenu, gridBagConstraints);

        // A caret event fires on typing and also on plain caret moves, so the search in
        // txtDescricaoRecurso is redone on each such event.
        txtDescricaoRecurso.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtDescricaoRecursoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtDescricaoRecurso, gridBagConstraints);

        contatoLabel3.setText("Pesquisa de recursos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoPanel1.add(contatoPanel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // The button is the only way to finish with a result: it runs selecionarBI.
        contatoButton5.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        contatoButton5.setText("Capturar BI");
        contatoButton5.setMaximumSize(new Dimension(130, 20));
        contatoButton5.setMinimumSize(new Dimension(130, 20));
        contatoButton5.setPreferredSize(new Dimension(130, 20));
        contatoButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        getContentPane().add(contatoButton5, gridBagConstraints);

        lblStatus.setText("Status");
        lblStatus.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        getContentPane().add(lblStatus, gridBagConstraints);

        jLabel4.setText("Menu");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        getContentPane().add(jLabel4, gridBagConstraints);

        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Gives the imports side 350 pixels before the repositories side begins.
        contatoSplitPane1.setDividerLocation(350);

        jLabel1.setText("BI's Importados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(jLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(160, 200));
        jScrollPane1.setPreferredSize(new Dimension(160, 200));

        // This placeholder model is replaced in the constructor by initTableImportacao; the same
        // holds for the two other placeholder tables below.
        tblImportacoes.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane1.setViewportView(tblImportacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));

        tblRepositorios.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane2.setViewportView(tblRepositorios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        jLabel2.setText("Repósitorios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel5.add(jLabel2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoSplitPane1, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel6);

        jLabel3.setText("Versões");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(jLabel3, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(300, 200));
        jScrollPane3.setPreferredSize(new Dimension(300, 200));

        tblVersoesRep.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane3.setViewportView(tblVersoesRep);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        // Wraps the read-only area that shows the selected repository's description.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Observação"));

        contatoTextArea1.setColumns(20);
        contatoTextArea1.setLineWrap(true);
        contatoTextArea1.setRows(5);
        contatoTextArea1.setWrapStyleWord(true);
        jScrollPane4.setViewportView(contatoTextArea1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(contatoPanel3, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Weights of 0.1 in both directions let the split pane take the extra space beside the
        // tree.
        getContentPane().add(contatoSplitPane2, gridBagConstraints);

    }

    private void txtDescricaoRecursoCaretUpdate(CaretEvent evt) {
        txtDescricaoRecurso();
    }

    private void contatoButton5ActionPerformed(ActionEvent evt) {
        selecionarBI();
    }

    /**
     * Asks the menu service for the root under the operation "inicializarMenuTreeNodo". Later code
     * casts this root to DefaultMutableTreeNode, so the service must return that type. The
     * listener and the drag setting are applied inside the try, so when the call fails the tree
     * gets neither of them; the error is logged and shown.
     */
    private void initTree() {
        try {
            TreeNode root;
            root = (TreeNode) ServiceFactory.getMenuService().execute(new CoreRequestContext(), "inicializarMenuTreeNodo");
            DefaultTreeModel model = new DefaultTreeModel(root);
            treeMenu.setModel(model);
            treeMenu.addTreeSelectionListener(new MenuListener());
            treeMenu.setEditable(false);
            treeMenu.setDragEnabled(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao construir o Menu.");
        }
    }

    /**
     * Fires for selection changes in the search-result list, the only list this instance is
     * registered on.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        changeResourceList();
    }

    /**
     * Reacts to tree selection: only a node whose user object is a Nodo clears the imports table,
     * records the node and starts the remote lookup. A deselection, or any other kind of node,
     * leaves the tables as they are.
     */
    public class MenuListener implements TreeSelectionListener {

        @Override
        public void valueChanged(TreeSelectionEvent e) {

            ContatoTree tree = (ContatoTree) e.getSource();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            if (node != null) {
                Object obj = node.getUserObject();
                if (obj instanceof Nodo) {
                    tblImportacoes.clear();
                    setSelectedNodo((Nodo) obj);
                    buscarNodosRelacionados();
                }
            }
        }
    }

    /**
     * Text that is blank after trimming brings the tree back; any other text rebuilds the result
     * list and shows it in place of the tree.
     */
    private void txtDescricaoRecurso() {
        String text = txtDescricaoRecurso.getText();
        if (text != null && text.trim().length() > 0) {
            initMenuList(text);
            menuListToFront();
        } else {
            menuTreeToFront();
        }
    }

    private void menuTreeToFront() {
        scrollMenu.setViewportView(treeMenu);
    }

    /**
     * Builds a fresh list model on each call, so results never pile up between searches; calling
     * getListMenu here also guarantees that menuList exists before menuListToFront uses the field.
     */
    private void initMenuList(String text) {
        List lista = findResourcesWithDescription(text);
        DefaultListModel m = new DefaultListModel();
        for (Object o : lista) {
            m.addElement(o);
        }
        getListMenu().setModel(m);

    }

    /**
     * Creates the list once and registers this dialog as its listener once, so repeated searches
     * do not stack listeners.
     */
    private ContatoList getListMenu() {
        if (menuList == null) {
            menuList = new ContatoList();
            menuList.setMinimumSize(new Dimension(100, 200));
            menuList.addListSelectionListener(this);
        }
        return menuList;
    }

    /**
     * Reads the menuList field directly, so it depends on initMenuList having run first;
     * revalidate makes the scroll pane lay itself out again after the viewport swap.
     */
    private void menuListToFront() {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        scrollMenu.remove(treeMenu);
        scrollMenu.setViewportView(menuList);
        scrollMenu.revalidate();
    }

    /**
     * The search always starts from the tree's root node.
     */
    private List findResourcesWithDescription(String text) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        return findResources(node, text);
    }

    /**
     * Walks the tree depth-first in pre-order and collects each Nodo whose identifier and
     * description, joined and lowercased, contain the lowercased text and whose frame class is not
     * blank. For example, identifier "12", description "Vendas" and text "2ven" give "12vendas",
     * where indexOf returns 1, so the node matches if it has a frame class. A match can span the
     * join. A null description gives -1 and never matches. Children are searched whether or not
     * their parent matched.
     */
    private List findResources(DefaultMutableTreeNode node, String text) {
        List nodos = new ArrayList();
        if (node != null) {
            Object o = node.getUserObject();
            if (o instanceof Nodo) {
                Nodo nodo = (Nodo) o;
                int count = -1;
                if (nodo.getDescricao() != null) {
                    // Java string concatenation turns a null identifier into the text "null",
                    // which then takes part in the match.
                    count = (nodo.getIdentificador() + nodo.getDescricao()).toLowerCase().indexOf(text.toLowerCase());
                }
                if (count > -1 && nodo.getFrameClass() != null && nodo.getFrameClass().trim().length() > 0) {
                    nodos.add(nodo);
                }
            }
            for (int i = 0; i < node.getChildCount(); i++) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) node.getChildAt(i);
                nodos.addAll(findResources(n, text));
            }
        }

        return nodos;
    }

    /**
     * Shows a wait cursor on the list while it swaps back to the tree and selects the chosen node
     * there; that selection fires MenuListener, which starts the remote lookup.
     */
    private void changeResourceList() {
        getListMenu().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        JList lista = getListMenu();
        menuTreeToFront();
        setSelectInTreeMenu(lista.getSelectedValue());
        getListMenu().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * A null value, such as when no item is selected, does nothing. After the search, the field is
     * cleared so the next search starts empty.
     */
    private synchronized void setSelectInTreeMenu(Object selectedValue) {
        if (selectedValue == null) {
            return;
        }
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        index = 1;
        selectPath(node, selectedValue);
        txtDescricaoRecurso.clear();
    }
    private int index = 0;

    /**
     * Searches depth-first and compares with equals against each node's user object. The first
     * match becomes the tree selection, which fires MenuListener, and returning true stops the
     * walk. A node whose user object is null returns false without visiting its children, so
     * matches below such a node are not found.
     */
    private boolean selectPath(DefaultMutableTreeNode node, Object selectedValue) {
        if (selectedValue != null && node.getUserObject() != null) {
            Object aux = node.getUserObject();
            if (selectedValue.equals(aux)) {
                treeMenu.setSelectionPath(new TreePath(node.getPath()));
                return true;
            } else {
                for (int i = 0; i < node.getChildCount(); i++) {
                    index++;
                    if (selectPath((DefaultMutableTreeNode) node.getChildAt(i), selectedValue)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Because the dialog is modal, setVisible blocks until the dialog closes, either through
     * dispose in selecionarBI or through the window being closed. The dialog takes the main
     * frame's on-screen size and is centered on the screen.
     */
    public static TEMPBICompleto showDialog() {
        MenuTransportarBiFrame frame = new MenuTransportarBiFrame();
        frame.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        frame.setLocationRelativeTo(null);
        frame.setModal(true);
        frame.setVisible(true);
        return frame.contentBI;
    }

    public Nodo getSelectedNodo() {
        return selectedNodo;
    }

    public void setSelectedNodo(Nodo selectedNodo) {
        this.selectedNodo = selectedNodo;
    }

    /**
     * Runs the lookup through ThreadExecuteWithWait with a waiting message. The request carries
     * the selected Nodo and the service-desk server address and calls "buscarBisDisponiveisNodo".
     * A non-empty result selects the first row of each table and reports success in the status
     * label; an empty one reports that no BI is available.
     */
    private void buscarNodosRelacionados() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                List<TEMPImportacaoBI> retorno;
                try {
                    CoreRequestContext request = new CoreRequestContext();
                    // encontrar todos os Bis relacionados ao nodo.
                    request.setAttribute("nodo", getSelectedNodo());
                    request.setAttribute("servidorConexao", NetworkProperties.getInstance().getEnderecoServidorAtendimentos());
                    retorno = (List<TEMPImportacaoBI>) CoreServiceFactory.getServiceClienteRepositorioBi().execute(request, "buscarBisDisponiveisNodo");
                    tblImportacoes.addRows(retorno, true);
                    if (retorno.size() > 0) {
                        lblStatus.setText("BI'S carregados");
                        tblImportacoes.setSelectRows(0, 0);
                        tblRepositorios.setSelectRows(0, 0);
                        tblVersoesRep.setSelectRows(0, 0);
                    } else {
                        lblStatus.setText("Nenhum BI disponivel.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    lblStatus.setText(ex.getMessage());
                    return;
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Conectando ao servidor e carregando BI's disponíveis.");
    }

    /**
     * Checks the three selections in order (import, then repository, then version) and stops at
     * the first missing one with an info message. The download uses the import's serial and the
     * version numbers of both the repository and the version.
     */
    private void selecionarBI() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    TEMPImportacaoBI imp = (TEMPImportacaoBI) tblImportacoes.getSelectedObject();
                    TEMPImportacaoBI.TempRepositorioBI rep = (TEMPImportacaoBI.TempRepositorioBI) tblRepositorios.getSelectedObject();
                    TEMPImportacaoBI.TempRepositorioVersao ver = (TEMPImportacaoBI.TempRepositorioVersao) tblVersoesRep.getSelectedObject();
                    if (imp == null) {
                        DialogsHelper.showInfo("Primeiro, selecione um modelo de BI.");
                        return;
                    }
                    if (rep == null) {
                        DialogsHelper.showInfo("Primeiro, selecione um repositório BI.");
                        return;
                    }
                    if (ver == null) {
                        DialogsHelper.showInfo("Primeiro, selecione um versão BI.");
                        return;
                    }
                    String serialBI = imp.getSerialBI();
                    Long numeroVersaoRep = rep.getNumeroVersao();
                    Long numeroVersao = ver.getNumeroVersao();
                    // dispose ends the modal loop so showDialog can return contentBI; it is
                    // reached only after the download succeeded.
                    contentBI = getContentFromBI(serialBI, numeroVersaoRep, numeroVersao);
                    dispose();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    ShowErrorMsgLogFrame.showDialog(MainFrame.getInstance(),"Erro ao carregar o BI.\n",ex);
                }
            }
        };
        ThreadExecuteWithWait.execute(e, "Conectando ao servidor e realizando download do BI selecionado.");
    }

    /**
     * Puts the serial, both version numbers and the service-desk server address into one request
     * for "getRepositorioBICompleto". An ExceptionService is not caught here; it reaches
     * selecionarBI, which reports it.
     */
    private TEMPBICompleto getContentFromBI(String serialBI, Long numeroVersaoRep, Long numeroVersao) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("serialBI", serialBI);
        cq.setAttribute("numeroVersaoRep", numeroVersaoRep);
        cq.setAttribute("numeroVersao", numeroVersao);
        cq.setAttribute("servidorConexao", NetworkProperties.getInstance().getEnderecoServidorAtendimentos());
        TEMPBICompleto complete = (TEMPBICompleto) CoreServiceFactory.getServiceClienteRepositorioBi().execute(cq, "getRepositorioBICompleto");
        return complete;
    }
}
