/*
 * Edits one filter node of a business-intelligence query tree in a Swing form. setNode passes in
 * the JTree, its Swing node, the WhereNodeBI and the BI definition, and the panel loads the node's
 * operation and its two parameter values into its controls. Edits go back into the node when the
 * operation combo changes, when a value field loses focus, or before any button acts, and the tree
 * model is then told the node changed. The search buttons open a finder over the entity class that
 * the node's attribute path reaches from the BI model class. The value of the chosen record's
 * attribute is copied into the first or second parameter. An OpFinder looked up by the node's
 * class name supplies the operations and the string conversion used in both directions, and
 * flagCurrentObjectToScreen stops events raised during loading from writing back.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.auxiliargui;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;
import mentorcore.finder.queryfieldfinder.finderrestrictions.RestrictionOption;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * The panel listens to its own combo, buttons and value fields, and each handler dispatches on the
 * event source.
 */
public class ObjetosPanel extends JPanel implements ItemListener, FocusListener, ActionListener {

    /**
     * Exceptions from loading and searching are logged here rather than rethrown.
     */
    private static Logger logger = Logger.getLogger(ObjetosPanel.class);

    /**
     * Tree that shows the node; its model gets nodeChanged after each write-back, so
     * screenToCurrent needs it set by setNode first.
     */
    private JTree jtree;
    /**
     * Swing node that wraps the edited WhereNodeBI in jtree; it is the node passed to nodeChanged
     * so that row is redrawn.
     */
    private DefaultMutableTreeNode treeNode;
    /**
     * The filter being edited; it is null until setNode, and screenToCurrent and setObject expect
     * it to be set.
     */
    private WhereNodeBI node;
    /**
     * Provides the root model class that both searches start from; a search returns without acting
     * when this, its objects or its model class is null.
     */
    private BusinessIntelligence businessIntelligence;
    /**
     * True while currentObjectToScreen fills the controls; screenToCurrent returns at once while
     * it is set, so replacing the combo model and selecting the stored operation do not rewrite
     * the node.
     */
    private boolean flagCurrentObjectToScreen = false;

    /**
     * Creates new form ObjetosPanel
     */
    public ObjetosPanel() {
        // initComponents must run first because initFields registers listeners on the components
        // it creates.
        initComponents();
        initFields();
        initEnterDefaults();
    }

    private void initEnterDefaults() {
        // getFocusTraversalKeys returns an unmodifiable set, so the current keys are copied before
        // Enter is added; Tab and the other existing keys keep working.
        HashSet conj = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        // After this, pressing Enter inside the panel moves focus forward the way Tab does.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    private void initFields() {
        // The panel is its own listener; itemStateChanged and actionPerformed tell the sources
        // apart.
        cmbOp.addItemListener(this);
        btnPesquisar1.addActionListener(this);
        btnPesquisar2.addActionListener(this);
        btnRemover1.addActionListener(this);
        btnRemover2.addActionListener(this);
        // The lock checkbox and the observation are display-only; currentObjectToScreen fills them
        // from the node.
        chcAlterarValor.setEnabled(false);
        txtObservacao.setEnabled(false);

        // Losing focus on either value field commits the operation and both parameters through
        // focusLost.
        txtValor.addFocusListener(this);
        txtValor1.addFocusListener(this);

        // The auxiliary fields only show the toString of the record picked by a search.
        txtDescricaoAuxiliar1.setEnabled(false);
        txtDescricaoAuxiliar2.setEnabled(false);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblValor1 = new ContatoLabel();
        lblValor2 = new ContatoLabel();
        cmbOp = new ContatoComboBox();
        lblOp = new ContatoLabel();
        txtDescricao = new ContatoMaskTextField();
        lblCampos = new ContatoLabel();
        chcAlterarValor = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar1 = new ContatoButton();
        btnRemover1 = new ContatoDeleteButton();
        contatoPanel2 = new ContatoPanel();
        btnPesquisar2 = new ContatoButton();
        btnRemover2 = new ContatoDeleteButton();
        txtDescricaoAuxiliar2 = new ContatoTextField();
        txtDescricaoAuxiliar1 = new ContatoTextField();
        txtValor = new mentor.gui.components.swing.mutablecomp.MutableComponent();
        txtValor1 = new mentor.gui.components.swing.mutablecomp.MutableComponent();

        // Rows of the grid from top to bottom: field label and description, lock checkbox,
        // operation label and combo, first value with its buttons, first auxiliary description,
        // second value with its buttons, second auxiliary description, then observation.
        setLayout(new java.awt.GridBagLayout());

        // lblValor1 reads "2º.Conteúdo" and sits on row 10 above txtValor1, while lblValor2 reads
        // "1º.Conteúdo" on row 7 above txtValor.
        lblValor1.setText("2º.Conteúdo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 5);
        add(lblValor1, gridBagConstraints);

        lblValor2.setText("1º.Conteúdo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 5);
        add(lblValor2, gridBagConstraints);

        cmbOp.setToolTipText("Selecione uma Opção");
        cmbOp.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        cmbOp.setMinimumSize(new java.awt.Dimension(110, 20));
        cmbOp.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 5);
        add(cmbOp, gridBagConstraints);

        lblOp.setText("Opção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 5);
        add(lblOp, gridBagConstraints);

        txtDescricao.setEditable(false);
        txtDescricao.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtDescricao.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtDescricao.setMinimumSize(new java.awt.Dimension(250, 20));
        txtDescricao.setPreferredSize(new java.awt.Dimension(250, 20));
        txtDescricao.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 2);
        add(txtDescricao, gridBagConstraints);

        lblCampos.setText("Campos de pesquisa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 5);
        add(lblCampos, gridBagConstraints);

        chcAlterarValor.setText("Bloquear informar valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(chcAlterarValor, gridBagConstraints);

        contatoLabel1.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(166, 96));

        txtObservacao.setEditable(false);
        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // These weights make the observation scroll pane take the panel's extra space.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnPesquisar1.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar1.setToolTipText("Pesquisar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnPesquisar1, gridBagConstraints);

        btnRemover1.setText("");
        btnRemover1.setToolTipText("Limpar completamente o campo");
        btnRemover1.setMinimumSize(new java.awt.Dimension(51, 25));
        btnRemover1.setPreferredSize(new java.awt.Dimension(51, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnRemover1, gridBagConstraints);

        // Each button panel sits in column 1 on the row of the value field it serves:
        // contatoPanel1 beside txtValor on row 8, contatoPanel2 beside txtValor1 on row 11.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        add(contatoPanel1, gridBagConstraints);

        btnPesquisar2.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar2.setToolTipText("Pesquisar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnPesquisar2, gridBagConstraints);

        btnRemover2.setText("");
        btnRemover2.setToolTipText("Limpar completamente o campo");
        btnRemover2.setMinimumSize(new java.awt.Dimension(51, 25));
        btnRemover2.setPreferredSize(new java.awt.Dimension(51, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(btnRemover2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        add(contatoPanel2, gridBagConstraints);

        txtDescricaoAuxiliar2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtDescricaoAuxiliar2.setText("Descrição Auxiliar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 3, 0);
        add(txtDescricaoAuxiliar2, gridBagConstraints);

        txtDescricaoAuxiliar1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtDescricaoAuxiliar1.setText("Descrição Auxiliar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 3, 0);
        add(txtDescricaoAuxiliar1, gridBagConstraints);

        txtValor.setMinimumSize(new java.awt.Dimension(300, 25));
        txtValor.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 0);
        add(txtValor, gridBagConstraints);

        txtValor1.setMinimumSize(new java.awt.Dimension(300, 25));
        txtValor1.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 2, 0);
        add(txtValor1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The state change is not checked, so deselection events also reach processItem and trigger a
     * write-back.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbOp)) {
            processItem();
        }
    }

    public WhereNodeBI getNode() {
        return node;
    }

    /**
     * The four references are stored before loading because currentObjectToScreen reads node and
     * jtree; clear runs first so nothing from the previous node is left in the controls.
     */
    public void setNode(DefaultMutableTreeNode treeNode, WhereNodeBI wh, BusinessIntelligence businessIntelligence, JTree jtree) {
        this.treeNode = treeNode;
        this.node = wh;
        this.jtree = jtree;
        this.businessIntelligence = businessIntelligence;
        clear();
        enableBtnPesquisar();
        currentObjectToScreen();
    }

    /**
     * Index -1 means an empty combo or no selection; nothing is written then, so screenToCurrent
     * never casts a null item.
     */
    private void processItem() {
        int index = cmbOp.getSelectedIndex();
        if (index >= 0) {
            screenToCurrent();
        }
    }

    /**
     * Commits the screen to the node: the selected operation, then both parameters, then a tree
     * refresh so the node's label shows the new values.
     */
    private void screenToCurrent() {
        if (flagCurrentObjectToScreen) {
            return;
        }
        RestrictionOption r = (RestrictionOption) cmbOp.getSelectedItem();
        // The restriction's value is narrowed to short and stored as the operation code;
        // setSelectedIndex compares against this code when the node is loaded again.
        node.setOperacao((short) r.getRestriction().value);
        setObject();
        ((DefaultTreeModel) jtree.getModel()).nodeChanged(treeNode);
    }

    /**
     * Loads the node into the controls; any exception is logged and the panel is left as far as it
     * got.
     */
    private void currentObjectToScreen() {
        flagCurrentObjectToScreen = true;
        try {
            // Without a node the panel is emptied and its inputs disabled.
            if (node == null) {
                clear();
                enableField(false);
                return;
            }
            // Only a node whose opcao is 99 is loaded; any other value leaves the panel cleared
            // and disabled.
            if (node.getOpcao().shortValue() != 99) {
                clear();
                enableField(false);
                return;
            }
            if (node.getTravarFiltro() != null && node.getTravarFiltro() == 1) {
                clear();
                enableField(false);
            } else {
                clear();
                enableField(false);
            }
            // Inputs are enabled while loading; the final state is decided after loading from the
            // lock checkbox.
            enableField(true);
            txtDescricao.setText(node.getDescricao());
            txtObservacao.setText(node.getObservacao());
            // The checkbox mirrors the node's lock flag, which then governs whether the value
            // inputs stay editable.
            chcAlterarValor.setSelectedFlag(node.getTravarFiltro());

            // Builds the operation list for the node's class and selects the stored operation.
            setSelectedIndex(getOPFinder(node.getClasse()));
            ((DefaultTreeModel) jtree.getModel()).nodeChanged(treeNode);

            // showField rebuilds the combo, sets the value types and fills both values from the
            // stored parameter strings.
            showField();

            // With the flag still set, this call reaches screenToCurrent and returns without
            // writing.
            processItem();
            // A checked lock leaves the values visible but disables the value fields, search
            // buttons and combo.
            enableField(!chcAlterarValor.isSelected());

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
        }
        flagCurrentObjectToScreen = false;
    }

    /**
     * The factory is asked afresh on each call, keyed by the node's class name.
     */
    private OpFinder getOPFinder(final String classe) {
        OpFinder op = FinderRestrictionsFactory.getRestrictions(classe);
        return op;
    }

    /**
     * A DefaultComboBoxModel built from a non-empty array starts with its first element selected,
     * so when the node has no operation or none matches, the first restriction stays selected. For
     * example, a stored operation 3 matching the restriction at index 2 selects index 2 and stops
     * the loop.
     */
    private void setSelectedIndex(final OpFinder op) {
        DefaultComboBoxModel d = new DefaultComboBoxModel(op.getRestrictions().toArray());
        cmbOp.setModel(d);
        for (int i = 0; i < d.getSize(); i++) {
            RestrictionOption r = (RestrictionOption) d.getElementAt(i);
            if ((node.getOperacao() != null)) {
                if (r.getRestriction().value == node.getOperacao()) {
                    cmbOp.setSelectedIndex(i);
                    break;
                }
            }
        }
    }

    /**
     * Switches the value fields, both search buttons and the operation combo together.
     */
    private void enableField(boolean b) {
        txtValor.setEnabled(b);
        txtValor1.setEnabled(b);
        btnPesquisar1.setEnabled(b);
        btnPesquisar2.setEnabled(b);
        cmbOp.setEnabled(b);
    }

    /**
     * Empties the Contato components held in this panel.
     */
    private void clear() {
        ContatoClearUtil.clearContainerContatoComponents(this);
    }

    private void enableBtnPesquisar() {
    }

    /**
     * Picks a record for the first parameter; when a guard reference is null it returns with no
     * message.
     */
    private void pesquisarBI1() {
        try {
            if ((node == null) || (businessIntelligence == null)
                    || (businessIntelligence.getBusinessIntelligenceObjetos() == null)
                    || (businessIntelligence.getBusinessIntelligenceObjetos().getClasseModeloBI() == null)) {
                return;
            }
            String pathAtt = node.getFullPathAtributo();
            String clazz = null;
            if ((pathAtt != null) && (pathAtt.length() != 0)) {
                // A trailing dot is removed before the path is resolved, for example
                // "cliente.endereco." becomes "cliente.endereco"; a path without one is used as
                // is.
                if ((pathAtt.lastIndexOf(".") >= 0) && (pathAtt.lastIndexOf(".") == (pathAtt.length() - 1))) {
                    pathAtt = pathAtt.substring(0, (pathAtt.length() - 1));
                }
                // Resolves the entity class reached by the attribute path from the BI model class;
                // an empty or null path falls back to the model class itself.
                clazz = ToolReflections.getClassEntityFromPath(businessIntelligence.getBusinessIntelligenceObjetos().getClasseModeloBI().getClasse(), pathAtt);
            } else {
                clazz = businessIntelligence.getBusinessIntelligenceObjetos().getClasseModeloBI().getClasse();
            }
            Class model = Class.forName(clazz);
            // findOne opens the finder over the generic DAO for that class and returns the record
            // the user picks.
            Object pesqFound = FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCoreGenericDAO(model));
            // The node's attribute is read from the picked record through its getter; that value
            // becomes the parameter, while the record's own toString fills the auxiliary
            // description.
            Object found = ToolReflections.getFieldValueFromGetMethod(node.getAtributo(), pesqFound);
            if (found != null) {
                txtValor.setValue(found);
                // The parameter is set from toString here, not through the OpFinder conversion
                // that setObject uses.
                node.setParametro1(found.toString());
                txtDescricaoAuxiliar1.setText(pesqFound.toString());
            }
        } catch (Exception ex) {
            // Failures from class loading, reflection or the finder are logged and shown in an
            // error dialog with their message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os registros.\n" + ex.getMessage());
        }
    }

    /**
     * Does the same as pesquisarBI1 but fills txtValor1, the second parameter and the second
     * auxiliary description.
     */
    private void pesquisarBI2() {
        try {
            if ((node == null) || (businessIntelligence == null)
                    || (businessIntelligence.getBusinessIntelligenceObjetos() == null)
                    || (businessIntelligence.getBusinessIntelligenceObjetos().getClasseModeloBI() == null)) {
                return;
            }
            String pathAtt = node.getFullPathAtributo();
            String clazz = null;
            if ((pathAtt != null) && (pathAtt.length() != 0)) {
                if ((pathAtt.lastIndexOf(".") >= 0) && (pathAtt.lastIndexOf(".") == (pathAtt.length() - 1))) {
                    pathAtt = pathAtt.substring(0, (pathAtt.length() - 1));
                }
                clazz = ToolReflections.getClassEntityFromPath(businessIntelligence.getBusinessIntelligenceObjetos().getClasseModeloBI().getClasse(), pathAtt);
            } else {
                clazz = businessIntelligence.getBusinessIntelligenceObjetos().getClasseModeloBI().getClasse();
            }
            Class model = Class.forName(clazz);
            Object pesqFound = FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOCoreGenericDAO(model));
            Object found = ToolReflections.getFieldValueFromGetMethod(node.getAtributo(), pesqFound);
            if (found != null) {
                txtValor1.setValue(found);
                node.setParametro2(found.toString());
                txtDescricaoAuxiliar2.setText(pesqFound.toString());
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os registros.\n" + ex.getMessage());
        }
    }

    public void actionPerformed(ActionEvent e) {
        // The current screen values are saved into the node before any button acts. The search or
        // remove then overwrites only its own parameter. setObject reads node.getClasse(), so it
        // is skipped when no node is set.
        if (node != null) {
            setObject();
        }
        if (e.getSource().equals(btnPesquisar1)) {
            pesquisarBI1();
        } else if (e.getSource().equals(btnPesquisar2)) {
            pesquisarBI2();
        } else if (e.getSource().equals(btnRemover1)) {
            remover1();
        } else if (e.getSource().equals(btnRemover2)) {
            remover2();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Fires for either value field; the operation and both parameters are committed before
     * loadAndShowObject runs.
     */
    public void focusLost(FocusEvent e) {
        screenToCurrent();
        loadAndShowObject();
    }

    /**
     * Both parameters are always overwritten from the two fields, each converted to its stored
     * string form by the OpFinder of the node's class.
     */
    private void setObject() {
        final OpFinder op = getOPFinder(node.getClasse());
        node.setParametro1(op.convertValueToStringNative(txtValor.getValue()));
        node.setParametro2(op.convertValueToStringNative(txtValor1.getValue()));

    }

    /**
     * The value type is set on each field before its value is assigned, so the converted values
     * are handled with the type that the node's class calls for.
     */
    private void showField() {
        final OpFinder op = getOPFinder(node.getClasse());
        cmbOp.setModel(new DefaultComboBoxModel(op.getRestrictions().toArray()));
        txtValor.setClazzToProcess(op.getConverterClass());
        txtValor1.setClazzToProcess(op.getConverterClass());
        // The stored parameter strings are converted back into typed values for display.
        txtValor.setValue(op.convertStrNativeValue(node.getParametro1()));
        txtValor1.setValue(op.convertStrNativeValue(node.getParametro2()));
        setSelectedIndex(op);
    }

    /**
     * actionPerformed has already run setObject, so nulling the first parameter afterwards makes
     * the clear stick in the node.
     */
    private void remover1() {
        if (node == null) {
            return;
        }
        txtValor.setValue(null);
        node.setParametro1(null);
    }

    /**
     * Clears the second value and parameter the same way as remover1.
     */
    private void remover2() {
        if (node == null) {
            return;
        }
        txtValor1.setValue(null);
        node.setParametro2(null);
    }

    private void loadAndShowObject() {
        if (node == null) {
            return;
        }
        // A null or non-1 isEntity flag means the node is not treated as an entity and nothing
        // more is done.
        if (node.getIsEntity() == null || node.getIsEntity().shortValue() != 1) {
            return;
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("entidade", node.getClasse());
        cq.setAttribute("atributo", node.getAtributo());
        cq.setAttribute("valor", node.getParametro1());
    }

    // <editor-fold defaultstate="collapsed" desc="Variables declaration">//GEN-BEGIN:variables
    private ContatoButton btnPesquisar1;
    private ContatoButton btnPesquisar2;
    private ContatoDeleteButton btnRemover1;
    private ContatoDeleteButton btnRemover2;
    private ContatoCheckBox chcAlterarValor;
    private ContatoComboBox cmbOp;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblCampos;
    private ContatoLabel lblOp;
    private ContatoLabel lblValor1;
    private ContatoLabel lblValor2;
    private ContatoMaskTextField txtDescricao;
    private ContatoTextField txtDescricaoAuxiliar1;
    private ContatoTextField txtDescricaoAuxiliar2;
    private ContatoTextArea txtObservacao;
    /**
     * txtValor and txtValor1 are MutableComponents whose value type is set per node by showField.
     */
    private mentor.gui.components.swing.mutablecomp.MutableComponent txtValor;
    private mentor.gui.components.swing.mutablecomp.MutableComponent txtValor1;
    // End of variables declaration//GEN-END:variables

}
