/*
 * A search bar for the main window that finds entries in the application's menu tree as the user
 * types, shows the matches in a pop-up list and opens the one chosen, plus a combo box for
 * switching the active company. Each caret change in the text field calls initMenuList, which
 * filters a cached flat list of menu entries (built once from the menu tree's root), wraps each
 * match with HTML bold highlighting, sorts them and shows them in a borderless window under the
 * field. Arrow keys move a tracked index, and Enter or a click hands the entry to MenuDispatcher.
 * Changing the company drops the cached entries and last search so the next search rebuilds them
 * for the new company.
 */
package mentor.gui.frame.framework.main;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.fusohorario.CompFusoHorario;

import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.model.NodoMenuTree;
import mentor.model.impl.EmpresaLogin;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;
import org.jdesktop.xswingx.PromptSupport;

public class ListFindMenuFrame extends JPanel implements MouseListener, ListSelectionListener, KeyListener, FocusListener {

    private boolean flagMouseClicked;
    private static ListFindMenuFrame instance = null;
    /**
     * Pop-up that holds listMenu; created on the first showPopup and reused after that, and
     * disposed (not nulled) when closed.
     */
    private JWindow currentWindow;
    private ContatoList listMenu = new ContatoList();
    private Empresa currentEmpresa;
    /**
     * Index moved by the arrow keys; initMenuList sets it to -1 so the first Down press selects
     * row 0.
     */
    private Integer selectedIndex = 0;
    private static final Logger logger = Logger.getLogger(ListFindMenuFrame.class);
    /**
     * Flat list of the menu tree's searchable entries, built lazily by getNodes; null means it
     * must be rebuilt.
     */
    private LinkedList<NodoGrupo> nodes;
    /**
     * Text of the last filter run, compared case-insensitively so a caret move without a text
     * change reuses lastSearchNodes.
     */
    private String lastSearch = "";
    private java.util.List lastSearchNodes;
    private JComboBox cmbEmpresa;
    private ContatoLabel lblIcone;
    private ContatoLabel lblUsuario;
    private ContatoPanel pnlFind;
    private ContatoPanel pnlMain;
    private ContatoPanel pnlUsuario;
    private ContatoTextField txtFind;

    /**
     * The components must exist before the listeners, company list and label text are set up,
     * since those steps use them.
     */
    private ListFindMenuFrame() {
        initComponents();
        initListeners();
        initEmpresas();
        initFields();
    }

    @SuppressWarnings("ConstantConditions")
    private void initComponents() {

        pnlMain = new ContatoPanel();
        pnlUsuario = new ContatoPanel();
        lblUsuario = new ContatoLabel();
        cmbEmpresa = new JComboBox();
        pnlFind = new ContatoPanel();
        txtFind = new ContatoTextField();
        lblIcone = new ContatoLabel();

        setFont(new java.awt.Font("Tahoma", 0, 12));
        setLayout(new java.awt.GridBagLayout());

        pnlMain.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        lblUsuario.setText("contatoLabel1");
        lblUsuario.setOpaque(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        pnlUsuario.add(lblUsuario, gridBagConstraints);

        cmbEmpresa.setMinimumSize(new java.awt.Dimension(400, 25));
        cmbEmpresa.setPreferredSize(new java.awt.Dimension(350, 25));
        cmbEmpresa.addItemListener(new java.awt.event.ItemListener() {

            @SuppressWarnings("synthetic-access")
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbEmpresaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlUsuario.add(cmbEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 9);
        pnlMain.add(pnlUsuario, gridBagConstraints);

        pnlFind.setBorder(new LineBorder(new java.awt.Color(163, 158, 158), 1, true));
        pnlFind.setForeground(new java.awt.Color(141, 141, 141));

        txtFind.setMinimumSize(new java.awt.Dimension(350, 32));
        txtFind.setPreferredSize(new java.awt.Dimension(350, 32));

        txtFind.addCaretListener(new javax.swing.event.CaretListener() {

            @SuppressWarnings("synthetic-access")
            @Override
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtFindCaretUpdate(evt);
            }
        });
        txtFind.addKeyListener(new KeyAdapter() {

            @SuppressWarnings("synthetic-access")
            @Override
            public void keyPressed(KeyEvent evt) {
                txtFindKeyPressed(evt);
            }

            @SuppressWarnings("synthetic-access")
            @Override
            public void keyReleased(KeyEvent evt) {
                txtFindKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFind.add(txtFind, gridBagConstraints);

        lblIcone.setBackground(new Color(62, 50, 50));
        lblIcone.setForeground(new Color(72, 66, 65));
        lblIcone.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        lblIcone.setLabelFor(txtFind);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlFind.add(lblIcone, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlMain.add(pnlFind, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlMain, gridBagConstraints);
    }

    /**
     * Fires on every caret move as well as on edits, so the result cache in
     * findResourcesWithDescription keeps pure cursor moves from filtering again.
     */
    private void txtFindCaretUpdate(CaretEvent evt) {
        initMenuList(txtFind.getText());
    }

    private void txtFindKeyReleased(KeyEvent evt) {
        // Key code 40 is Down: the list takes focus and the index moves one row, clamped at the
        // last row (with 3 rows, index 2 stays 2).
        if (evt.getKeyCode() == 40) {
            if (currentWindow != null && currentWindow.isVisible() && listMenu.getModel().getSize() > 0) {
                // Keeps the pop-up from taking window focus while the list inside it is given
                // keyboard focus.
                currentWindow.setFocusableWindowState(false);
                listMenu.requestFocus();
                selectedIndex = (((selectedIndex + 1) >= listMenu.getModel().getSize()) ? selectedIndex : selectedIndex + 1);
                listMenu.setSelectedIndex(selectedIndex);
            }
        } else if (evt.getKeyCode() == 38) {
            if (currentWindow != null && currentWindow.isVisible() && listMenu.getModel().getSize() > 0) {
                currentWindow.setFocusableWindowState(false);
                listMenu.requestFocus();
                selectedIndex = (((selectedIndex - 1) > 0) ? selectedIndex - 1 : 0);
                listMenu.setSelectedIndex(selectedIndex);
            }
        } else if (evt.getKeyCode() == 10) {
            if (currentWindow != null && currentWindow.isVisible() && listMenu.getModel().getSize() > 0) {
                changeResourceList();
                listMenu.setSelectedIndex(0);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            clearList();
        }
    }

    private void txtFindKeyPressed(KeyEvent evt) {
    }

    private void cmbEmpresaItemStateChanged(ItemEvent evt) {
        changeEmpresa();
    }

    /**
     * Returns the cached result when the text equals the previous search ignoring case, or when
     * the text is null; otherwise filters the full entry list and stores the result and text.
     */
    private java.util.List findResourcesWithDescription(String text) {
        if (text != null && !text.equalsIgnoreCase(lastSearch)) {
            java.util.List aux = getNodes();
            setLastSearchNodes(findResources(text, aux));
            lastSearch = text;
            return getLastSearchNodes();
        } else {
            return getLastSearchNodes();
        }
    }

    /**
     * Built on the first call by walking the whole menu tree from its root; setNodes(null) or
     * resetMenu makes the next call walk it again.
     */
    private java.util.List getNodes() {
        if (nodes == null) {
            nodes = new LinkedList<NodoGrupo>();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) ImagePanel.getInstance().getMenuTree().getModel().getRoot();
            findResources(node, nodes);
        }
        return nodes;
    }

    /**
     * Blank or whitespace-only text closes the pop-up; any other text rebuilds the list model and
     * shows the pop-up. txtFind must be on screen because getLocationOnScreen throws otherwise.
     */
    public void initMenuList(String text) {

        if (text == null || text.trim().length() < 1) {
            if (currentWindow != null && currentWindow.isVisible()) {
                currentWindow.dispose();
            }
        } else {
            java.util.List lista = findResourcesWithDescription(text);
            lista = menuTreeToMenuList(text, lista);
            orderLista(lista);
            DefaultListModel model = new DefaultListModel();
            for (Object o : lista) {
                model.addElement(o);
            }
            listMenu.setModel(model);
            // The pop-up's position is taken from the text field's screen position, and showPopup
            // places it 28 pixels lower.
            Point location = txtFind.getLocationOnScreen();
            showPopup(location.x, location.y);
        }
        // Runs on both paths, so arrow navigation always restarts from the top after the text
        // changes.
        selectedIndex = -1;
    }

    /**
     * Depth-first walk that adds an entry before its children. A group entry is kept only when its
     * frame class is non-null, not the literal text "null" in any case, and not blank; BI entries
     * are kept whenever they are not already present.
     */
    private void findResources(DefaultMutableTreeNode node, java.util.List nodos) {
        NodoMenuTree nodoMenu = (NodoMenuTree) node.getUserObject();

        if (nodoMenu.isNodoGrupo()) {
            NodoGrupo nodo = nodoMenu.getNodo();
            if (nodo.getNodo().getFrameClass() != null && !nodo.getNodo().getFrameClass().equalsIgnoreCase("null") && nodo.getNodo().getFrameClass().trim().length() > 0 && !isAlreadyAdded(nodoMenu, nodos)) {
                nodos.add(nodoMenu);
            }
        } else if (nodoMenu.isNodoBI() && !isAlreadyAdded(nodoMenu, nodos)) {
            nodos.add(nodoMenu);
        }

        for (int i = 0; i < node.getChildCount(); i++) {
            DefaultMutableTreeNode n = (DefaultMutableTreeNode) node.getChildAt(i);
            findResources(n, nodos);
        }

    }

    /**
     * Keeps each entry whose identifier followed by its description contains the text, ignoring
     * case. For example identifier 12 and description "Pedidos" give "12pedidos", which matches
     * "2ped". Entries with a null description never match.
     */
    private java.util.List<NodoMenuTree> findResources(String text,
        java.util.List<NodoMenuTree> nodos) {
        java.util.List<NodoMenuTree> temp = new LinkedList<NodoMenuTree>();
        for (NodoMenuTree nodoMenu : nodos) {
            if (nodoMenu.isNodoGrupo()) {
                NodoGrupo nodo = nodoMenu.getNodo();
                // indexOf returns -1 when there is no match, and the null-description case reuses
                // that value.
                int count = (nodo.getNodo().getDescricao() != null) ? (nodo.getNodo().getIdentificador() + nodo.getNodo().getDescricao()).toLowerCase().indexOf(text.toLowerCase()) : -1;

                if (count > -1 && !isAlreadyAdded(nodoMenu, temp)) {
                    temp.add(nodoMenu);
                }

            } else if (nodoMenu.isNodoBI()) {
                BusinessIntelligenceTemp nodo = nodoMenu.getBusinessIntelligenceTemp();
                int count = (nodo.getDescricao() != null) ? (nodo.getIdentificadorBI() + nodo.getDescricao()).toLowerCase().indexOf(text.toLowerCase()) : -1;
                if (count > -1 && !isAlreadyAdded(nodoMenu, temp)) {
                    temp.add(nodoMenu);
                }
            }
        }
        return temp;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(listMenu)) {
            changeResourceList();
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Uses the selected row, or falls back to the first row when nothing is selected and the model
     * has rows. Clearing the text fires a caret update, which reruns initMenuList with empty text.
     */
    @SuppressWarnings("rawtypes")
    public void changeResourceList() {
        ListMenuNodo n = null;
        if (listMenu.getSelectedIndex() > -1) {
            n = (ListMenuNodo) listMenu.getModel().getElementAt(listMenu.getSelectedIndex());
        }
        if (n == null) {
            // getVisibleRowCount is the list's configured number of visible rows, not the number
            // of items; the item count is checked separately.
            if (listMenu.getVisibleRowCount() > 0 && listMenu.getModel().getSize() > 0) {
                n = (ListMenuNodo) listMenu.getModel().getElementAt(0);
            }
        }
        if (n != null) {
            MenuDispatcher.getInstance().changeResource(n.getNodoMenuTree());
            txtFind.clear();
            closeCurrentWindow();
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        changeResourceList();
    }

    /**
     * Created on the first call, and that call runs every init step, including the company service
     * queries in initEmpresas.
     */
    public static ListFindMenuFrame getInstance() {
        if (instance == null) {
            instance = new ListFindMenuFrame();
        }
        return instance;
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Enter pressed while the list itself has focus opens the selected entry, the same action
        // as a mouse click.
        if (e.getSource().equals(listMenu)) {
            if (e.getKeyCode() == 10) {
                changeResourceList();
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    void requestFocusInList() {
    }

    /**
     * The window is sized and placed only while hidden, so repeated calls during typing keep its
     * first position. It is as wide as the text field and 300 pixels tall.
     */
    public void showPopup(int x, int y) {
        if (currentWindow == null) {
            JScrollPane scrollPane = new JScrollPane();
            scrollPane.setViewportView(listMenu);
            currentWindow = new JWindow(MainFrame.getInstance());
            currentWindow.setContentPane(scrollPane);
        }
        if (!currentWindow.isVisible()) {
            currentWindow.setPreferredSize(new Dimension(txtFind.getWidth(), 300));
            currentWindow.setSize(new Dimension(txtFind.getWidth(), 300));
            currentWindow.setLocation(x, y + 28);
            // Not focusable, so typed keys keep going to txtFind while the pop-up is shown.
            currentWindow.setFocusableWindowState(false);
            currentWindow.setFocusable(false);
            currentWindow.setVisible(true);
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (e.getSource().equals(listMenu)) {
            // When the list gains focus, row 0 is selected if the list is set to show at least one
            // row.
            if (listMenu.getVisibleRowCount() > 0) {
                listMenu.setSelectedIndex(0);
            }
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (currentWindow != null) {
            // Disposes the pop-up only when the event comes from the pop-up window itself.
            if (e.getSource().equals(currentWindow)) {
                currentWindow.dispose();
            }
        }
    }

    private void closeCurrentWindow() {
        if (currentWindow != null) {
            currentWindow.dispose();
        }
    }

    /**
     * A missing user, a user without a person record, or a user whose person is named "Master"
     * gets all active companies; any other user gets only the companies permitted to them. If the
     * service call fails, the combo holds just the logged-in company.
     */
    private void initEmpresas() {
        java.util.List empresas = new ArrayList();
        Usuario usuario = StaticObjects.getUsuario();
        if (usuario == null || usuario.getPessoa() == null || usuario.getPessoa().getNome().equalsIgnoreCase("Master")) {
            try {
                empresas.addAll((java.util.List) ServiceFactory.getEmpresa().execute(new CoreRequestContext(), "findEmpresaAtivoOrdenado"));
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                empresas.add(StaticObjects.getLogedEmpresa());
            }
        } else {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("usuario", StaticObjects.getUsuario());
                java.util.List l = (java.util.List) ServiceFactory.getEmpresa().execute(request, "findEmpresasPermitidas");
                empresas.addAll(l);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                empresas.add(StaticObjects.getLogedEmpresa());
            }
        }

        cmbEmpresa.setModel(new DefaultComboBoxModel(empresas.toArray()));
        // Assigned before the selection loop because setSelectedIndex fires itemStateChanged.
        // changeEmpresa then finds the same identifier and does not reload.
        currentEmpresa = StaticObjects.getLogedEmpresa();
        for (int i = 0; i < empresas.size(); i++) {
            // Entries that are not EmpresaLogin are skipped, so the combo keeps its default
            // selection when nothing matches.
            EmpresaLogin login = (empresas.get(i) instanceof EmpresaLogin) ? (EmpresaLogin) empresas.get(i) : null;
            if (login != null && currentEmpresa != null && login.getIdentificador().equals(currentEmpresa.getIdentificador())) {
                cmbEmpresa.setSelectedIndex(i);
                break;
            }
        }
        changeColor();
    }

    /**
     * Acts only when the selected identifier differs from the current company's identifier. It
     * loads the full company, drops the cached menu entries and the last search, switches the
     * logged-in company, closes all tabs and restarts the desktop.
     */
    private void changeEmpresa() {
        EmpresaLogin selected = (EmpresaLogin) cmbEmpresa.getSelectedItem();
        if (selected != null && !selected.getIdentificador().equals(currentEmpresa.getIdentificador())) {
            DialogsHelper.showInfo("Ao mudar de empresa, todas as janelas serão fechadas.");
            try {
                currentEmpresa = getEmpresaSelecionada();
                // Cleared here so the next search walks the menu tree again instead of reusing
                // entries gathered for the previous company.
                setNodes(null);
                setLastSearchNodes(null);
                lastSearch = "";
                StaticObjects.setLogedEmpresa(currentEmpresa);
                changeColor();
                StaticObjects.clear();
                MainFrame.getInstance().closeAllTabs();
                ImagePanel.getInstance().setLogo();
                MainFrame.getInstance().restartTabDesktop();
                MainFrame.getInstance().iniciarValidacao();
                CompFusoHorario.setFusoHorario(currentEmpresa);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Não foi possível carregar a empresa.");
            }
        }
    }

    /**
     * Loads the full company by primary key the first time and stores it on the EmpresaLogin, so
     * later selections of the same item skip the lookup.
     */
    private Empresa getEmpresaSelecionada() throws ExceptionService {
        EmpresaLogin empLogin = (EmpresaLogin) cmbEmpresa.getSelectedItem();
        if (empLogin != null && empLogin.getEmpresa() == null) {
            Empresa emp = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), empLogin.getIdentificador());
            empLogin.setEmpresa(emp);
        }
        return empLogin.getEmpresa();
    }

    private void initFields() {
        if (StaticObjects.getUsuario() != null) {
            // Builds the greeting from the person's name when present, for example a name followed
            // by ", você está conectado na empresa ", with the combo box beside it.
            lblUsuario.setText((StaticObjects.getUsuario().getPessoa() != null ? StaticObjects.getUsuario().getPessoa().getNome() + ", você" : "Você") + " está conectado na empresa ");
            txtFind.setToolTipText("Pesquisa Recursos do Sistema");
            PromptSupport.setPrompt("Pesquisar recurso", txtFind);
            // Reinstalls a copy of the panel's current forward focus traversal keys as an explicit
            // set.
            HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
            setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
        }
    }

    /**
     * The panel listens to the list for clicks, Enter and focus, and to the text field for focus
     * changes.
     */
    private void initListeners() {
        txtFind.addFocusListener(this);
        listMenu.addMouseListener(this);
        listMenu.addKeyListener(this);
        listMenu.addFocusListener(this);
    }

    /**
     * Escape clears the text and closes the pop-up, but only while the list is set to show at
     * least one row.
     */
    private void clearList() {
        if (listMenu.getVisibleRowCount() > 0) {
            txtFind.clear();
            closeCurrentWindow();
        }
    }

    /**
     * Sorts in place: menu group entries come before BI entries, group entries by their node
     * identifier and BI entries by their BI identifier.
     */
    private void orderLista(java.util.List lista) {

        Collections.sort(lista, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {

                ListMenuNodo n1 = (ListMenuNodo) o1;
                ListMenuNodo n2 = (ListMenuNodo) o2;

                if (n1.getNodoMenuTree().isNodoBI() && n2.getNodoMenuTree().isNodoGrupo()) {
                    return 1;
                } else if (n1.getNodoMenuTree().isNodoGrupo() && n2.getNodoMenuTree().isNodoBI()) {
                    return -1;
                } else if (n1.getNodoMenuTree().isNodoBI() && n2.getNodoMenuTree().isNodoBI()) {
                    return n1.getNodoMenuTree().getBusinessIntelligenceTemp().getIdentificadorBI().compareTo(n2.getNodoMenuTree().getBusinessIntelligenceTemp().getIdentificadorBI());
                } else {
                    return n1.getNodoMenuTree().getNodo().getNodo().getIdentificador().compareTo(n2.getNodoMenuTree().getNodo().getNodo().getIdentificador());
                }
            }
        });
    }

    void requestFocusTxtFind() {
        txtFind.requestFocus();
        txtFind.requestFocusInWindow();
    }

    /**
     * Wraps each match in an HTML label, bolding every case-insensitive occurrence of the text,
     * but only when the text has at least two characters. For example "Nota Fiscal" searched with
     * "no" becomes <html><b>No</b>ta Fiscal</html>, and the bolded part keeps the name's own case.
     */
    private java.util.List menuTreeToMenuList(String text, java.util.List<NodoMenuTree> lista) {
        java.util.List<ListMenuNodo> aux = new LinkedList<ListMenuNodo>();

        for (NodoMenuTree nd : lista) {
            String name = nd.toString();

            String nameStyled = "";
            if (text != null && text.length() > 1) {
                try {
                    int posIn = name.toLowerCase().indexOf(text.toLowerCase());
                    int startInd = 0;
                    // Each pass moves the unmatched prefix and the bolded match into nameStyled
                    // and cuts name down to the rest. Because name is cut each time, startInd
                    // stays 0 and the search always restarts at the front of what is left.
                    while (posIn >= 0) {
                        String start = name.substring(startInd, posIn);
                        String middle = name.substring(posIn, posIn + text.length());
                        name = name.substring(posIn + text.length());
                        nameStyled += start + "<b>" + middle + "</b>";
                        posIn = name.toLowerCase().indexOf(text.toLowerCase());
                    }
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }

            }
            nameStyled += name;
            nameStyled = "<html>" + nameStyled + "</html>";
            aux.add(new ListMenuNodo(nameStyled, nd));
        }
        return aux;
    }

    /**
     * Row item for the pop-up list: toString returns the HTML label that the list displays, and
     * the wrapped menu entry is what gets dispatched.
     */
    private class ListMenuNodo {

        private String descricao;
        private NodoMenuTree nodoMenuTree;

        public ListMenuNodo(String descricao, NodoMenuTree nodoMenuTree) {
            this.descricao = descricao;
            this.nodoMenuTree = nodoMenuTree;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public NodoMenuTree getNodoMenuTree() {
            return nodoMenuTree;
        }

        public void setNodoMenuTree(NodoMenuTree nodoMenuTree) {
            this.nodoMenuTree = nodoMenuTree;
        }

        @Override
        public String toString() {
            return descricao;
        }

        /**
         * Equal to a bare NodoMenuTree when the wrapped entry equals it; otherwise uses object
         * identity. The hash comes from the wrapped entry.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof NodoMenuTree) {
                return nodoMenuTree.equals(obj);
            } else {
                return super.equals(obj);
            }
        }

        @Override
        public int hashCode() {
            return nodoMenuTree.hashCode();
        }
    }

    /**
     * Linear scan that counts two entries as duplicates only when both are the same kind and their
     * BI object or group node is equal, so filling a list this way costs quadratic time.
     */
    private boolean isAlreadyAdded(NodoMenuTree nodoMenu,
        java.util.List<NodoMenuTree> nodos) {
        for (NodoMenuTree nodo : nodos) {
            if (nodoMenu.isNodoBI() && nodo.isNodoBI()
                && nodoMenu.getBusinessIntelligenceTemp().equals(nodo.getBusinessIntelligenceTemp())) {
                return true;
            } else if (nodoMenu.isNodoGrupo() && nodo.isNodoGrupo() && nodoMenu.getNodo().equals(nodo.getNodo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forces the next search to walk the menu tree again, for example after the menu has been
     * rebuilt.
     */
    void resetMenu() {
        setNodes(null);
    }

    /**
     * Colours the greeting label from the logged-in company's hex strings decoded with
     * Color.decode, such as "#FF0000". An empty or null value falls back to black text or the
     * panel's background. Any failure, such as a missing company or a malformed colour string, is
     * printed and the colours are left as they were.
     */
    private void changeColor() {
        try {
            String fore = StaticObjects.getLogedEmpresa().getEmpresaDados().getCorForeground();
            String background = StaticObjects.getLogedEmpresa().getEmpresaDados().getCorBackground();
            if (fore != null && fore.length() > 0) {
                lblUsuario.setForeground(Color.decode(fore));
            } else {
                lblUsuario.setForeground(Color.BLACK);
            }
            if (background != null && background.length() > 0) {
                lblUsuario.setBackground(Color.decode(background));
            } else {
                lblUsuario.setBackground(getBackground());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setNodes(LinkedList<NodoGrupo> nodes) {
        this.nodes = nodes;
    }

    /**
     * Never returns null: an empty list is created on first use or after setLastSearchNodes(null).
     */
    public java.util.List getLastSearchNodes() {
        if (lastSearchNodes == null) {
            lastSearchNodes = new LinkedList();
        }
        return lastSearchNodes;
    }

    public void setLastSearchNodes(java.util.List lastSearchNodes) {
        this.lastSearchNodes = lastSearchNodes;
    }
}
