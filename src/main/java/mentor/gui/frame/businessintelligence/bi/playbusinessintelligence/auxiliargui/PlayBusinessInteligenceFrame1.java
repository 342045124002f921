/*
 * Shows a list of BI entries and, for the selected one, a tree with three branches: filter
 * objects, additional data and generation formats. Clicking a node opens its editor below a
 * profile panel. Selecting an entry loads its BI from the database if needed and asks the profile
 * panel for a default profile. Profile changes reported through perfilChanged rebuild the tree.
 * The generate button reads the profile, the objects and additional-data branches and the chosen
 * format on the event thread, then runs a background task that saves the profile and passes the BI
 * and format to the BIPlayGenerateListener. The clear button deletes the stored user preferences
 * and rebuilds the BI from the defaults.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntPrefUser;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.FormatoGeracaoBI;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntPrefUser;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.PerfilPlayBIFrame;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.listener.BIPlayGenerateListener;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.model.BIPlayTreeNode;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The panel is its own listener for the list, the tree, both buttons and the profile panel. Each
 * handler checks the event source, because a single method can serve several components.
 */
public class PlayBusinessInteligenceFrame1 extends javax.swing.JPanel implements ActionListener, ItemListener, ListSelectionListener, TreeSelectionListener, TreeExpansionListener, PerfilPlayBIFrame.PerfilListener {

    private static final Logger logger = Logger.getLogger(PlayBusinessInteligenceFrame1.class);
    /**
     * This single instance is reused for every objects node. clearPanel removes it and addPanel
     * puts it back, so its state carries from one click to the next.
     */
    private final ObjetosPanel pnlObjetosPanel = new ObjetosPanel();
    private final DadosAdicionaisPanel pnldadosAdicionaisPanel = new DadosAdicionaisPanel();
    /**
     * The chosen output format. It is set by setFirstFormato from the profile or by clicking a
     * format node. TreeRenderer reads it to bold the matching row, and gerarBIThread copies it for
     * the task. It can stay null when no profile or released format supplied one.
     */
    private FormatoGeracaoBI formatoSaidaSel;
    private final BIPlayGenerateListener listener;
    /**
     * This becomes the first element of the parameter array in buildDefParamsObject, so it must be
     * set before a BI is built for it to take effect.
     */
    private Object objectToPrint;

    /**
     * This starts with the profile panel's default, changes through perfilChanged, and is replaced
     * by the saved copy after generation only if the user has not switched profile meanwhile.
     */
    private BusinessIntelligencePref currentPerfil = null;
    /**
     * This is forwarded to the profile panel in initFields and again by setTipoPreferencia, so the
     * panel and this field stay in step.
     */
    private EnumConstBusinessIntelligencePref tipoPreferencia = EnumConstBusinessIntelligencePref.PREF_POR_USUARIO;

    /**
     * Creates new form PlayBusinessInteligenceFrame1
     */
    public PlayBusinessInteligenceFrame1(BIPlayGenerateListener listener) {
        // The components must exist before initFields registers listeners on them and before
        // pnlPerfis is given this panel as its listener.
        initComponents();
        this.listener = listener;
        initFields();
        setDefaultSize();
        initEnterDefaults();
        pnlPerfis.addListener(this);
    }

    private void initEnterDefaults() {
        // The current forward keys are copied into a new set so Enter can be added and the whole
        // set passed back. After that, Enter moves focus forward like Tab for descendants that
        // keep the inherited keys.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    private void setDefaultSize() {
        // This takes the main frame's on-screen size less 50 pixels of height, for example
        // 1366x768 becomes 1366x718. It is used as the size, preferred size and minimum size, so
        // the layout does not shrink the panel below it.
        Dimension d = MainFrame.getInstance().getMainFrameSizeOnScreen();
        d.setSize(d.getWidth(), d.getHeight() - 50);
        setSize(d);
        setPreferredSize(d);
        setMinimumSize(d);

    }

    private void initFields() {
        putClientProperty("ACCESS", -10);
        listWizards.addListSelectionListener(this);
        treeFiltros.addTreeSelectionListener(this);
        treeFiltros.addTreeExpansionListener(this);
        btnGerarBI.addActionListener(this);
        // The renderer is an inner class so that it can read formatoSaidaSel at paint time.
        treeFiltros.setCellRenderer(new TreeRenderer());
        btnLimparDadosPref.addActionListener(this);
        pnlPerfis.setTipoPreferencia(tipoPreferencia);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        groupTipoSaida = new contato.swing.ContatoButtonGroup();
        contatoSplitPane2 = new contato.swing.ContatoSplitPane();
        contatoSplitPane1 = new contato.swing.ContatoSplitPane();
        pnlViewPanel = new contato.swing.ContatoPanel();
        scrollList = new javax.swing.JScrollPane();
        listWizards = new contato.swing.ContatoList();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        treeFiltros = new contato.swing.ContatoTree();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoSplitPane3 = new contato.swing.ContatoSplitPane();
        pnlPanelDetalhes = new contato.swing.ContatoPanel();
        pnlPerfis = new PerfilPlayBIFrame();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnGerarBI = new contato.swing.ContatoButton();
        btnLimparDadosPref = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        contatoSplitPane2.setDividerLocation(700);

        scrollList.setMinimumSize(new java.awt.Dimension(200, 50));
        scrollList.setPreferredSize(new java.awt.Dimension(350, 250));

        listWizards.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        scrollList.setViewportView(listWizards);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlViewPanel.add(scrollList, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlViewPanel);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(200, 200));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(200, 50));

        // This placeholder root has no children. The node getters and showTreeNode expect the
        // model that buildDefaulTree installs, which a list selection puts in place.
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("root");
        treeFiltros.setModel(new DefaultTreeModel(rootNode));
        jScrollPane2.setViewportView(treeFiltros);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel1);

        contatoSplitPane2.setLeftComponent(contatoSplitPane1);

        // The vertical split puts the node editor above, at 400 pixels, and the profile panel
        // below it, both on the single Parameters tab.
        contatoSplitPane3.setDividerLocation(400);
        contatoSplitPane3.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        contatoSplitPane3.setLeftComponent(pnlPanelDetalhes);
        contatoSplitPane3.setRightComponent(pnlPerfis);

        contatoTabbedPane1.addTab("Parâmetros", contatoSplitPane3);

        contatoSplitPane2.setRightComponent(contatoTabbedPane1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane2, gridBagConstraints);

        btnGerarBI.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarBI.setText("Gerar BI");
        btnGerarBI.setMinimumSize(new java.awt.Dimension(110, 20));
        btnGerarBI.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(btnGerarBI, gridBagConstraints);

        btnLimparDadosPref.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparDadosPref.setText("Limpar dados/Preferencias");
        btnLimparDadosPref.setMinimumSize(new java.awt.Dimension(181, 20));
        btnLimparDadosPref.setPreferredSize(new java.awt.Dimension(181, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(btnLimparDadosPref, gridBagConstraints);

        add(contatoPanel2, new java.awt.GridBagConstraints());
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarBI)) {
            gerarBIThread();
        } else if (e.getSource().equals(btnLimparDadosPref)) {
            limparDadosPref();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Any change of the list selection rebuilds everything. That includes the programmatic
        // setSelectedIndex calls in showBIs and startTestBI.
        if (e.getSource().equals(listWizards)) {
            buildBI();
        }
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {
        if (e.getSource().equals(treeFiltros)) {
            showTreeNode(e);
        }
    }

    private void buildBI() {
        try {
            // The tree is reset first, so that an empty selection or a BI that cannot be loaded
            // shows only the three empty branches instead of the previous BI's nodes.
            buildDefaulTree();
            BusinessIntelligenceTemp b = getSelectedBI();
            if (b == null)
                return;
            // The database is queried only when the entry has no BI yet. Entries created by
            // startTestBI already carry theirs and skip the lookup.
            loadBIFromBD(b);
            // The BI is null when the primary-key lookup found no row. The tree then stays with
            // its empty branches.
            if (b.getBusinessIntelligence() == null)
                return;
            // The default profile may be null. buildBIInternal then skips the profile steps and
            // only fills the tree and default values.
            setCurrentPerfil(pnlPerfis.loadAndGetDefPerfil(b.getBusinessIntelligence()));
            // Errors from any step are reported in a dialog and not rethrown, so a failed BI
            // leaves the tree partly built. The profile's selection has built its nodes already
            // (perfilChanged): they are built once, anew.
            buildDefaulTree();
            buildBIInternal(b);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar/processar BI.\n" + ex.getMessage());
        }
    }

    /**
     * The profile is applied first so the format choice is settled before the format branch is
     * filled. With no profile, the previous format selection is left as it is. The two
     * default-value steps each catch their own errors and show a dialog, so a failure there does
     * not reach buildBI's handler.
     */
    private void buildBIInternal(BusinessIntelligenceTemp b) throws Exception {
        if (getCurrentPerfil() != null) {
            pnlPerfis.buildBIPref(b.getBusinessIntelligence(), getCurrentPerfil());
            //seta o formato de saída com o primeiro que está liberado e componentes para baixo
            //caso já exista uma preferência do usuário ele pega a selecionada pelo usuário em entã caso contrário get a primeira liberada.
            setFirstFormato(b, getCurrentPerfil().getFormatoSaidaSel());
        }
        //árvore de nodos
        buildNodesWhere(b, getNodeDadosObjects());
        buildNodesDadosAd(b, getNodeDadosAdicionais());
        buildNodesFormatoGer(b, getNodeFormato());
        //valores default
        buildExpressionsDefValues(b);
        buildDefParamsObject(b);
    }

    /**
     * This replaces the whole model, so nodes from an earlier build are no longer in the tree. The
     * insertion order fixes the child indexes that the three getNode methods rely on.
     */
    private void buildDefaulTree() {
        DefaultMutableTreeNode rootDF = new DefaultMutableTreeNode(new BIPlayTreeNode("Business Intelligence"));
        DefaultMutableTreeNode filtrosDF = new DefaultMutableTreeNode(new BIPlayTreeNode("Filtros(Objetos)"));
        DefaultMutableTreeNode dadosAdicionaisDF = new DefaultMutableTreeNode(new BIPlayTreeNode("Dados Adicionais"));
        DefaultMutableTreeNode formatoDF = new DefaultMutableTreeNode(new BIPlayTreeNode("Formato"));
        rootDF.add(filtrosDF);
        rootDF.add(dadosAdicionaisDF);
        rootDF.add(formatoDF);
        DefaultTreeModel model = new DefaultTreeModel(rootDF);
        treeFiltros.setModel(model);
    }

    /**
     * Each of the three getters reads a fixed child index of the current root: 0 is objects, 1 is
     * additional data and 2 is format. Each would throw on the childless placeholder root if
     * called before buildDefaulTree has run.
     */
    private DefaultMutableTreeNode getNodeDadosAdicionais() {
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) treeFiltros.getModel().getRoot();
        return (DefaultMutableTreeNode) df.getChildAt(1);
    }

    private DefaultMutableTreeNode getNodeDadosObjects() {
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) treeFiltros.getModel().getRoot();
        return (DefaultMutableTreeNode) df.getChildAt(0);
    }

    private DefaultMutableTreeNode getNodeFormato() {
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) treeFiltros.getModel().getRoot();
        return (DefaultMutableTreeNode) df.getChildAt(2);
    }

    /**
     * The result is stored back on the entry, so later selections of the same entry reuse it
     * instead of querying again.
     */
    private void loadBIFromBD(BusinessIntelligenceTemp b) throws ExceptionService {
        if (b.getBusinessIntelligence() != null)
            return;
        BusinessIntelligence found = (BusinessIntelligence) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBusinessIntelligence(), b.getIdentificadorBI());
        b.setBusinessIntelligence(found);
    }

    /**
     * Runs on the background task with the profile, nodes and format read on the event thread.
     */
    private void gerarBI(BusinessIntelligenceTemp sel, BusinessIntelligencePref perfil, DefaultMutableTreeNode nodeObjetos, DefaultMutableTreeNode nodeDadosAd, FormatoGeracaoBI formato) {
        if (!isValidBefore())
            return;
        try {
            // A save failure only shows a notice. Generation still goes on with the profile and
            // nodes captured at click time.
            BusinessIntelligencePref salvo = pnlPerfis.savarPerfil(perfil, sel.getBusinessIntelligence(), nodeObjetos, nodeDadosAd, formato);
            // The reference comparison keeps a newer choice. For example, if the user picks
            // profile B while profile A is being saved, perfilChanged has already set B, and the
            // saved A is discarded.
            if (getCurrentPerfil() == perfil)
                setCurrentPerfil(salvo);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Nao foi possivel salvar as preferencias de uso do BI.");
        }

        // formato may be null when no format was preselected and none was clicked.
        listener.doProcess(sel.getBusinessIntelligence(), formato);
    }

    /**
     * A node and a list entry must both be selected. The detail area is cleared before deciding,
     * so a format node or an unrecognised node leaves it empty.
     */
    private void showTreeNode(TreeSelectionEvent e) {
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) treeFiltros.getLastSelectedPathComponent();
        BusinessIntelligenceTemp b = (BusinessIntelligenceTemp) listWizards.getSelectedValue();
        if (df == null || b == null)
            return;
        //verifica o tipo e chama o método de setar
        BIPlayTreeNode node = (BIPlayTreeNode) df.getUserObject();
        clearPanel();
        if (node.ehNodoDadosAdicionais()) {
            doITDadosAdicinais(node, df);
        } else if (node.ehNodoObjetos()) {
            doITDadosObjetos(node, df, b.getBusinessIntelligence());
        } else if (node.ehNodoFormato()) {
            // Clicking a format only changes the selection. TreeRenderer shows it in bold the next
            // time the rows are painted.
            doITFormato(node);
        } else {
            return;
        }
    }

    private void clearPanel() {
        pnlPanelDetalhes.removeAll();
        pnlPanelDetalhes.repaint();
    }

    private void doITDadosAdicinais(BIPlayTreeNode node, DefaultMutableTreeNode df) {
        addPanel(pnldadosAdicionaisPanel);
        // The tree is passed along with the tree node and its additional-data object, so the panel
        // can act on the tree while editing.
        pnldadosAdicionaisPanel.setNode(df, node.getBINodeDadoAdicional(), treeFiltros);
    }

    private void doITDadosObjetos(BIPlayTreeNode node, DefaultMutableTreeNode df, BusinessIntelligence bi) {
        //Monta o painel com os filtros
        addPanel(pnlObjetosPanel);
        pnlObjetosPanel.setNode(df, node.getBIPlayNodeWhere(), bi, treeFiltros);
    }

    /**
     * Weights of 1 with the NORTHWEST anchor and no fill keep the editor at its preferred size in
     * the top-left corner, while the extra space goes around it.
     */
    private void addPanel(JPanel painel) {
        GridBagConstraints gw = new GridBagConstraints();
        gw.weightx = 1;
        gw.weighty = 1;
        gw.gridx = 0;
        gw.gridy = 0;
        gw.anchor = GridBagConstraints.NORTHWEST;
        pnlPanelDetalhes.add(painel, gw);
        pnlPanelDetalhes.repaint();
        repaint();
    }

    private void doITFormato(BIPlayTreeNode node) {
        //seta o formato
        formatoSaidaSel = node.getFormatoSaida().getFormatoGeracaoBI();
    }

    /**
     * There are two passes. The first looks for the profile's saved format whether or not it is
     * released. The second falls back to the first entry with liberar equal to 1. For example,
     * with formats A(0), B(1), C(1): a saved A gives A, a null saved format gives B, and if none
     * is released and nothing matches, formatoSaidaSel keeps its previous value.
     */
    private void setFirstFormato(BusinessIntelligenceTemp b, FormatoGeracaoBI previousSel) {
        BusinessIntelligenceFormGer found = null;
        for (BusinessIntelligenceFormGer aux : b.getBusinessIntelligence().getFormatosGeracao()) {
            if (previousSel != null && aux.getFormatoGeracaoBI().equals(previousSel)) {
                found = aux;
                break;
            }
        }
        if (found != null) {
            //se existe o mesmo formato
            formatoSaidaSel = found.getFormatoGeracaoBI();
            return;
        } else {
            //seta default do primeiro liberado
            for (BusinessIntelligenceFormGer aux : b.getBusinessIntelligence().getFormatosGeracao()) {
                if (aux.getLiberar() != null && aux.getLiberar() == 1) {
                    found = aux;
                    formatoSaidaSel = found.getFormatoGeracaoBI();
                    break;
                }
            }
        }
    }

    /**
     * The BI is wrapped in a new entry that already holds it, and it is shown as the only list
     * item. Selecting index 0 fires valueChanged, so buildBI runs without a database lookup.
     */
    public void startTestBI(BusinessIntelligence vo) {
        BusinessIntelligenceTemp t = new BusinessIntelligenceTemp(false);
        t.setDescricao(vo.getDescricao());
        t.setIdentificadorBI(vo.getIdentificador());
        t.setObservacao(vo.getObservacao());
        t.setBusinessIntelligence(vo);
        DefaultListModel df = new DefaultListModel();
        df.addElement(t);
        listWizards.setModel(df);
        listWizards.setSelectedIndex(0);
    }

    private boolean isValidBefore() {
        return true;
    }

    /**
     * Everything the task needs is read here on the event thread. The task name joins the class's
     * canonical name and the BI identifier, so each BI gets its own name.
     */
    private void gerarBIThread() {
        final BusinessIntelligenceTemp sel = (BusinessIntelligenceTemp) listWizards.getSelectedValue();
        if (sel == null)
            return;
        final BusinessIntelligencePref perfil = getCurrentPerfil();
        // These are the live branch nodes, not copies. A later rebuild installs new nodes, so the
        // task keeps working on the branches that existed when the button was clicked.
        final DefaultMutableTreeNode nodeObjetos = getNodeDadosObjects();
        final DefaultMutableTreeNode nodeDadosAd = getNodeDadosAdicionais();
        final FormatoGeracaoBI formato = formatoSaidaSel;
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName() + sel.getIdentificadorBI(), "Gerando BI") {

            @Override
            public void run() {
                gerarBI(sel, perfil, nodeObjetos, nodeDadosAd, formato);

            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * A fresh model drops the previous entries. Selecting index 0 triggers buildBI. With an empty
     * list nothing is selected, and the tree keeps whatever it showed.
     */
    private void showBIs(List l) {
        listWizards.setModel(new DefaultListModel());
        listWizards.addObjects(l);
        if (!l.isEmpty())
            listWizards.setSelectedIndex(0);
    }

    @Override
    public void treeExpanded(TreeExpansionEvent event) {
        processTreeExpansionEvent(event, true);
    }

    @Override
    public void treeCollapsed(TreeExpansionEvent event) {
        processTreeExpansionEvent(event, false);
    }

    private void processTreeExpansionEvent(TreeExpansionEvent event, boolean isExpanded) {
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) event.getPath().getLastPathComponent();
        final BIPlayTreeNode node = (BIPlayTreeNode) df.getUserObject();
    }

    public void afterShow(List<BusinessIntelligenceTemp> l) {
        showBIs(l);
    }

    /**
     * A single entry is wrapped in a one-element list so it goes through the same path as
     * afterShow(List).
     */
    public void afterShow(BusinessIntelligenceTemp l) {
        List<BusinessIntelligenceTemp> tmp = new LinkedList<BusinessIntelligenceTemp>();
        tmp.add(l);
        showBIs(tmp);
    }

    /**
     * This wraps each BIPlayTreeNode label in HTML and shows the format node equal to
     * formatoSaidaSel in bold. Nodes holding any other user object, such as the placeholder root's
     * string, keep the default rendering.
     */
    public class TreeRenderer extends DefaultTreeCellRenderer {

        @Override
        public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded,
            boolean leaf, int row, boolean hasFocus) {
            String sufixo = "";
            DefaultTreeCellRenderer comp = (DefaultTreeCellRenderer) super.getTreeCellRendererComponent(tree, value, selected, expanded,
                leaf, row, hasFocus);
            DefaultMutableTreeNode d = (DefaultMutableTreeNode) value;

            if (!(d.getUserObject() instanceof BIPlayTreeNode)) {
                return comp;
            }
            BIPlayTreeNode b = (BIPlayTreeNode) d.getUserObject();

            StringBuilder htmlForm = new StringBuilder();
            htmlForm.append("<html>");
            boolean flagNegrito = false;
            if (b.ehNodoFormato()) {
                // The format is compared with equals against formatoSaidaSel, so only the row
                // whose format equals the selection is shown in bold.
                if (b.getFormatoSaida().getFormatoGeracaoBI().equals(formatoSaidaSel)) {
                    flagNegrito = true;
                }
            }
            if (b.ehNodoDadosAdicionais()) {
                //não existe modo de saber se está preenchido pois o vo é own type.
            }
            if (b.ehNodoObjetos()) {
            }
            if (flagNegrito) {
                htmlForm.append("<b>");
                htmlForm.append(b.toString() + (sufixo.length() > 0 ? " : " + sufixo : ""));
                htmlForm.append("</b>");
            } else {
                htmlForm.append(b.toString() + (sufixo.length() > 0 ? " : " + sufixo : ""));
            }
            htmlForm.append("</html>");
            comp.setText(htmlForm.toString());

            return comp;
        }

    }

    /**
     * The array passed holds two elements: objectToPrint, which may be null, and the default
     * parameters for the logged-in company and user.
     */
    private void buildDefParamsObject(BusinessIntelligenceTemp b) {
        try {
            CompBIParamsDadosFromObj.buildBIDadosAdicionais(b.getBusinessIntelligence(), new Object[]{objectToPrint, CompBIParamsDadosFromObj.getDefParams(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario())});
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível setar o objeto corrente nos atributos.");
        }
    }

    /**
     * Errors are caught here and shown in a dialog, so buildBIInternal still goes on to
     * buildDefParamsObject.
     */
    private void buildExpressionsDefValues(BusinessIntelligenceTemp b) {
        try {
            CompBIDefaultParams.buildDefValuesParams(b.getBusinessIntelligence());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível setar o objeto corrente nos atributos: " + ex.getMessage());
        }
    }

    /**
     * Only the ExceptionService from loading or deleting is caught here. buildBI handles its own
     * errors with its own dialog.
     */
    private void limparDadosPref() {
        try {
            BusinessIntPrefUser pref = loadUserPreferences(getSelectedBI());
            // The delete runs only for an identifier above zero. A preference built by
            // newPreferences is not sent to the database as long as its identifier is unset.
            if (pref != null && pref.getIdentificador() != null && pref.getIdentificador() > 0) {
                Service.simpleDelete(CoreDAOFactory.getInstance().getDAOBusinessIntPrefUser(), pref);
            }
            //Após excluir carrega as preferências default
            buildBI();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível limpar as preferencias de uso.");
        }
    }

    private BusinessIntelligenceTemp getSelectedBI() {
        return (BusinessIntelligenceTemp) listWizards.getSelectedValue();
    }

    /**
     * Each link of the chain from the BI to its model class is checked. If any is missing, the
     * objects branch stays empty.
     */
    private void buildNodesWhere(BusinessIntelligenceTemp b, DefaultMutableTreeNode nodeDadosObjects) {
        if (b.getBusinessIntelligence() != null
            && b.getBusinessIntelligence().getBusinessIntelligenceObjetos() != null
            && b.getBusinessIntelligence().getBusinessIntelligenceObjetos().getClasseModeloBI() != null) {
            buildNodesWhere(b.getBusinessIntelligence().getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao(), nodeDadosObjects);
        } else {
            return;
        }

    }

    /**
     * This recurses depth first and keeps list order. For example, condition A with children A1
     * and A2 gives A under the objects branch, with A1 and A2 under A.
     */
    private void buildNodesWhere(List<WhereNodeBI> nodes, DefaultMutableTreeNode nodeDadosObjects) {
        for (WhereNodeBI node : nodes) {
            BIPlayTreeNode b = new BIPlayTreeNode(node);
            DefaultMutableTreeNode aux = new DefaultMutableTreeNode(b);
            nodeDadosObjects.add(aux);
            buildNodesWhere(node.getFilhos(), aux);
        }
    }

    private void buildNodesDadosAd(BusinessIntelligenceTemp b, DefaultMutableTreeNode root) {
        buildNodesDadosAd(b.getBusinessIntelligence().getDadosAdicionalBI(), root);
    }

    /**
     * This works the same way as buildNodesWhere: each additional-data item becomes a node, and
     * its child items are nested under it, depth first.
     */
    private void buildNodesDadosAd(List<DadoAdicionalBI> dados, DefaultMutableTreeNode root) {
        for (DadoAdicionalBI node : dados) {
            BIPlayTreeNode b = new BIPlayTreeNode(node);
            DefaultMutableTreeNode aux = new DefaultMutableTreeNode(b);
            root.add(aux);
            buildNodesDadosAd(node.getDadoAdicionalBIFilhos(), aux);
        }
    }

    /**
     * Only formats with liberar equal to 1 get a row. Others are skipped, although a tree node
     * object is created for each entry. The branch is then passed to the tree's
     * expandSelectedNodosTree.
     */
    private void buildNodesFormatoGer(BusinessIntelligenceTemp b, DefaultMutableTreeNode nodeFormato) {
        for (BusinessIntelligenceFormGer c : b.getBusinessIntelligence().getFormatosGeracao()) {
            BIPlayTreeNode bt = new BIPlayTreeNode(c);
            if (c.getLiberar() != null && c.getLiberar() == 1) {
                DefaultMutableTreeNode a = new DefaultMutableTreeNode(bt);
                nodeFormato.add(a);
            }
        }
        treeFiltros.expandSelectedNodosTree(nodeFormato);
    }

    @Override
    public void perfilChanged(BusinessIntelligencePref perfil) {
        try {
            // The profile is stored before the rebuild, because buildBIInternal reads it through
            // getCurrentPerfil.
            setCurrentPerfil(perfil);
            BusinessIntelligenceTemp b = getSelectedBI();
            // Rebuilds the tree with the new profile.
            buildDefaulTree();
            buildBIInternal(b);
            // Row 0 is the root, so selecting it routes through showTreeNode and clears the detail
            // area.
            treeFiltros.setSelectionRow(0);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os dados.\n" + ex.getMessage());
        }
    }

    /**
     * This builds an unsaved preference for the logged-in user and, when an entry is given, that
     * entry's BI.
     */
    private BusinessIntPrefUser newPreferences(BusinessIntelligenceTemp bu) {
        BusinessIntPrefUser pref = new BusinessIntPrefUser();
        pref.setBusinessIntelligence(bu != null ? bu.getBusinessIntelligence() : null);
        pref.setUsuario(StaticObjects.getUsuario());
        return pref;
    }

    /**
     * A new preference is returned when the entry or its BI identifier is missing, when the user
     * or its identifier is missing, or when the service finds none. So this method never returns
     * null.
     */
    private BusinessIntPrefUser loadUserPreferences(BusinessIntelligenceTemp bu) throws ExceptionService {
        Usuario usu = StaticObjects.getUsuario();
        if (bu == null || bu.getIdentificadorBI() == null)
            return newPreferences(bu);
        if (usu == null || usu.getIdentificador() == null)
            return newPreferences(bu);
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("usuario", usu);
        cq.setAttribute("businessIntelligence", bu.getBusinessIntelligence());
        // The service is taken from the Spring context and queried for the user's stored
        // preferences for this BI.
        BusinessIntPrefUser pref = ((ServiceBusinessIntPrefUser) ConfApplicationContext.getBean(ServiceBusinessIntPrefUser.class)).getUserPreferencesBI(bu.getBusinessIntelligence(), usu);
        if (pref == null) {
            return newPreferences(bu);
        }
        return pref;
    }

    public Object getObjectToPrint() {
        return objectToPrint;
    }

    /**
     * The new value is used only at the next build, when buildDefParamsObject reads it.
     */
    public void setObjectToPrint(Object objectToPrint) {
        this.objectToPrint = objectToPrint;
    }

    public BusinessIntelligencePref getCurrentPerfil() {
        return currentPerfil;
    }

    /**
     * This does not rebuild the tree. perfilChanged sets the profile and rebuilds the tree in one
     * step.
     */
    public void setCurrentPerfil(BusinessIntelligencePref currentPerfil) {
        this.currentPerfil = currentPerfil;
    }

    public EnumConstBusinessIntelligencePref getTipoPreferencia() {
        return tipoPreferencia;
    }

    public void setTipoPreferencia(EnumConstBusinessIntelligencePref tipoPreferencia) {
        this.tipoPreferencia = tipoPreferencia;
        pnlPerfis.setTipoPreferencia(tipoPreferencia);

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnGerarBI;
    private contato.swing.ContatoButton btnLimparDadosPref;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoSplitPane contatoSplitPane1;
    private contato.swing.ContatoSplitPane contatoSplitPane2;
    private contato.swing.ContatoSplitPane contatoSplitPane3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoButtonGroup groupTipoSaida;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoList listWizards;
    private contato.swing.ContatoPanel pnlPanelDetalhes;
    /**
     * This panel gets this frame as its PerfilListener in the constructor, and it supplies, builds
     * and saves the profiles used here.
     */
    private PerfilPlayBIFrame pnlPerfis;
    private contato.swing.ContatoPanel pnlViewPanel;
    private javax.swing.JScrollPane scrollList;
    private contato.swing.ContatoTree treeFiltros;
    // End of variables declaration//GEN-END:variables

}
