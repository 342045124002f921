/*
 * Builds a tree of filter conditions for a BI model class and keeps it in step with a form. The
 * left tree lists the getter-backed attributes of an entity class, found by reflection and loaded
 * one level at a time when a node is clicked. The right tree holds WhereNodeBI objects: and-groups
 * (opcao 0), or-groups (opcao 1) and field restrictions (opcao 99) added from the left tree
 * through popup menus. Selecting a restriction runs showField, which copies the node into the
 * "Dados Campo" widgets while the preenchendo flag is set. Edits flow back through
 * screenToCurrentWhereNode and the caret and action handlers. setWhereNodes loads a saved
 * condition list, and getWhereNodes rebuilds each node's filhos list from the tree shape before
 * returning the top level.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.persistence.Entity;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Transient;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import mentor.dao.BaseDAO;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.InformarExpressaoWhereBIFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.finder.queryfieldfinder.finderrestrictions.FinderRestrictionsFactory;
import mentorcore.finder.queryfieldfinder.finderrestrictions.OpFinder;
import mentorcore.finder.queryfieldfinder.finderrestrictions.RestrictionOption;

import org.apache.log4j.Logger;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

/**
 * Registers itself as ItemListener for the "use expression" checkbox and as FocusListener for both
 * value components, so either event writes the form back into the current node.
 */
public class WhereNodeFrame extends javax.swing.JPanel implements AfterShow, ItemListener, FocusListener {

    private static Logger logger = Logger.getLogger(WhereNodeFrame.class);
    /**
     * Description given to the first and-group that montarArvorePrincipalSelecao places under the
     * root of the selection tree.
     */
    private final String ALIAS_PRINCIPAL = "aux_0";
    /**
     * Node currently selected in the selection tree and the target of every write from the form.
     * Only showField assigns it, before it checks opcao, so it can hold a group node as well as a
     * restriction. When the selection is empty or is the root it keeps its previous value.
     */
    private WhereNodeBI whereNodeBI;
    /**
     * True only while preencheRestricions fills the widgets. The setters fire item, caret and
     * focus events, and screenToCurrentWhereNode returns early on this flag so that half-filled
     * widget values are not written back into the node.
     */
    private boolean preenchendo;

    public WhereNodeFrame() {
        initComponents();
        // Adds a second mouse listener next to the popup handler, so a click on an entity
        // attribute also loads that entity's own attributes under it.
        treeFiltros.addMouseListener(new NodeSelecaoListener(treeFiltros));
        treeFiltros.putClientProperty("ACCESS", 1);
        treeSelecionadaFiltros.putClientProperty("ACCESS", 1);
        txtCampo.setReadOnly();
        txtCaminho.setReadOnly();
        txtCampo.setReadOnly();
        // Toggling the checkbox reaches itemStateChanged, which stores the flag on the current
        // node through screenToCurrentWhereNode.
        chcUsarExpressao.addItemListener(this);
        btnInformar.addActionListener(cmbOp);
        txtObservacao.setColuns(800);
        // Leaving either value component stores both values, converted to their native strings, on
        // the current restriction.
        txtValor.addFocusListener(this);
        txtValor1.addFocusListener(this);
    }

    /**
     * Lays everything out on a GridBagLayout. The attribute tree fills the left column across 40
     * grid rows. In the right column the selection tree spans rows 1 to 26 and the scrollable
     * detail panel starts at row 27, spanning 14 rows. Inside the detail panel, gridy sets the
     * top-to-bottom order: path, description, key, field, operator, first and second value,
     * reflection value, expression controls, then notes.
     */
    private void initComponents() {

        jScrollPane6 = new javax.swing.JScrollPane();
        treeFiltros = new javax.swing.JTree();
        jScrollPane1 = new javax.swing.JScrollPane();
        treeSelecionadaFiltros = new contato.swing.ContatoTree();
        contatoScrollPane1 = new contato.swing.ContatoScrollPane();
        contatoPanel6 = new contato.swing.ContatoPanel();
        lblCampos = new contato.swing.ContatoLabel();
        txtCampo = new contato.swing.ContatoMaskTextField();
        lblValor2 = new contato.swing.ContatoLabel();
        cmbOp = new contato.swing.ContatoComboBox();
        lblOp = new contato.swing.ContatoLabel();
        lblValor1 = new contato.swing.ContatoLabel();
        lblCampos1 = new contato.swing.ContatoLabel();
        txtCaminho = new contato.swing.ContatoMaskTextField();
        lblCampos2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoMaskTextField();
        chcTravarFiltro = new contato.swing.ContatoCheckBox();
        chcUsarExpressao = new contato.swing.ContatoCheckBox();
        btnInformar = new contato.swing.ContatoButton();
        contatoLabel1 = new contato.swing.ContatoLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();
        lblCampos3 = new contato.swing.ContatoLabel();
        txtChave = new contato.swing.ContatoMaskTextField();
        lblCampos4 = new contato.swing.ContatoLabel();
        txtValorInfReflection = new contato.swing.ContatoMaskTextField();
        txtValor = new mentor.gui.components.swing.mutablecomp.MutableComponent();
        txtValor1 = new mentor.gui.components.swing.mutablecomp.MutableComponent();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane6.setMinimumSize(new java.awt.Dimension(500, 23));
        jScrollPane6.setPreferredSize(new java.awt.Dimension(500, 23));

        // Placeholder root shown until montarArvorePrincipalSelecao installs a model built from a
        // real class.
        treeFiltros.setModel(new javax.swing.tree.DefaultTreeModel(
            new javax.swing.tree.DefaultMutableTreeNode("Mentor")
        ));
        // A click on the attribute tree may open the "Adicionar" popup; see showPopupTreeSelecao
        // for the leaf rule.
        treeFiltros.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                treeFiltrosMouseClicked(evt);
            }
        });
        // Each selection change in the attribute tree re-expands the whole selection tree.
        treeFiltros.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                treeFiltrosValueChanged(evt);
            }
        });
        jScrollPane6.setViewportView(treeFiltros);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 40;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane6, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 260));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 260));

        treeSelecionadaFiltros.setModel(new javax.swing.tree.DefaultTreeModel(
            new javax.swing.tree.DefaultMutableTreeNode("Mentor")
        ));
        // A click on the selection tree opens the popup with remove, and-group and or-group
        // entries.
        treeSelecionadaFiltros.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                treeSelecionadaFiltrosMouseClicked(evt);
            }
        });
        // Moving the selection in this tree is what loads a restriction into the form through
        // showField.
        treeSelecionadaFiltros.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                treeSelecionadaFiltrosValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(treeSelecionadaFiltros);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 26;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 4);
        add(jScrollPane1, gridBagConstraints);

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados Campo"));

        lblCampos.setText("Valor sugerido(Reflection). Apenas para usuários avançados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(lblCampos, gridBagConstraints);

        txtCampo.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtCampo.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtCampo.setMinimumSize(new java.awt.Dimension(350, 20));
        txtCampo.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 5);
        contatoPanel6.add(txtCampo, gridBagConstraints);

        lblValor2.setText("1º.Conteúdo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(lblValor2, gridBagConstraints);

        cmbOp.setToolTipText("Selecione uma Opção");
        cmbOp.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        cmbOp.setMinimumSize(new java.awt.Dimension(110, 20));
        cmbOp.setPreferredSize(new java.awt.Dimension(110, 20));
        // The operator choice is written back on every item event. The handler ignores events
        // where no index is selected.
        cmbOp.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbOpItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 5);
        contatoPanel6.add(cmbOp, gridBagConstraints);

        lblOp.setText("Opção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(lblOp, gridBagConstraints);

        lblValor1.setText("2º.Conteúdo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(lblValor1, gridBagConstraints);

        lblCampos1.setText("Caminho atributo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(lblCampos1, gridBagConstraints);

        txtCaminho.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtCaminho.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtCaminho.setMinimumSize(new java.awt.Dimension(350, 20));
        txtCaminho.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 5);
        contatoPanel6.add(txtCaminho, gridBagConstraints);

        lblCampos2.setText("Chave/Relatorio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(lblCampos2, gridBagConstraints);

        txtDescricao.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtDescricao.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtDescricao.setMinimumSize(new java.awt.Dimension(350, 20));
        txtDescricao.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        // Every caret move copies the description text into the current node, so the tree label
        // follows while the user types.
        txtDescricao.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtDescricaoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 5);
        contatoPanel6.add(txtDescricao, gridBagConstraints);

        chcTravarFiltro.setText("Travar filtro");
        chcTravarFiltro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcTravarFiltroActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(chcTravarFiltro, gridBagConstraints);

        chcUsarExpressao.setText("Usar expressão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel6.add(chcUsarExpressao, gridBagConstraints);

        btnInformar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnInformar.setText("Informar");
        btnInformar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInformarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel6.add(btnInformar, gridBagConstraints);

        contatoLabel1.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoLabel1, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        // Notes are copied into the current node on each caret move, in the same way as the
        // description.
        txtObservacao.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtObservacaoCaretUpdate(evt);
            }
        });
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        lblCampos3.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(lblCampos3, gridBagConstraints);

        txtChave.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtChave.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtChave.setMinimumSize(new java.awt.Dimension(350, 20));
        txtChave.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        // The key text is copied into the current node on each caret move.
        txtChave.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtChaveCaretUpdate(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 5);
        contatoPanel6.add(txtChave, gridBagConstraints);

        lblCampos4.setText("Campo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel6.add(lblCampos4, gridBagConstraints);

        txtValorInfReflection.setToolTipText("Informe o primeiro conteúdo para pesquisa");
        txtValorInfReflection.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtValorInfReflection.setMinimumSize(new java.awt.Dimension(350, 20));
        txtValorInfReflection.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        // Each key release writes the whole form back into the current restriction, not only this
        // field.
        txtValorInfReflection.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtValorInfReflectionKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 5);
        contatoPanel6.add(txtValorInfReflection, gridBagConstraints);

        txtValor.setMinimumSize(new java.awt.Dimension(350, 25));
        txtValor.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(txtValor, gridBagConstraints);

        txtValor1.setMinimumSize(new java.awt.Dimension(350, 25));
        txtValor1.setPreferredSize(new java.awt.Dimension(350, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(txtValor1, gridBagConstraints);

        // The detail panel sits inside its own scroll pane so that the long field list can scroll
        // under the selection tree.
        contatoScrollPane1.setViewportView(contatoPanel6);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        add(contatoScrollPane1, gridBagConstraints);
    }//GEN-END:initComponents

    private void treeFiltrosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_treeFiltrosMouseClicked
        // Delegates to showPopupTreeSelecao, which opens the menu only when a leaf is selected.
        showPopupTreeSelecao(evt);

    }//GEN-LAST:event_treeFiltrosMouseClicked

    private void treeFiltrosValueChanged(javax.swing.event.TreeSelectionEvent evt) {//GEN-FIRST:event_treeFiltrosValueChanged
        // Keeps every branch of the selection tree open while the user browses attributes on the
        // left.
        expandAll(treeSelecionadaFiltros, true);
    }//GEN-LAST:event_treeFiltrosValueChanged

    private void cmbOpItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbOpItemStateChanged
        // getSelectedIndex is -1 while the combo has no selection, for example during a model
        // swap. Those events are ignored, which leaves the stored operation unchanged.
        int index = cmbOp.getSelectedIndex();
        if (index >= 0) {
            screenToCurrentWhereNode();
        }

    }//GEN-LAST:event_cmbOpItemStateChanged

    private void treeSelecionadaFiltrosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_treeSelecionadaFiltrosMouseClicked
        showPopupTreeSelectSelecao(evt);
    }//GEN-LAST:event_treeSelecionadaFiltrosMouseClicked

    private void treeSelecionadaFiltrosValueChanged(javax.swing.event.TreeSelectionEvent evt) {//GEN-FIRST:event_treeSelecionadaFiltrosValueChanged
        // Selection changes drive showField, which decides whether the form is enabled and filled.
        showField();
    }//GEN-LAST:event_treeSelecionadaFiltrosValueChanged

    private void txtDescricaoCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtDescricaoCaretUpdate
        updateDesc();
    }//GEN-LAST:event_txtDescricaoCaretUpdate

    private void chcTravarFiltroActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcTravarFiltroActionPerformed
        chcTravarFiltroActionPerformed();
    }//GEN-LAST:event_chcTravarFiltroActionPerformed

    private void btnInformarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInformarActionPerformed
        informarExpressao();
    }//GEN-LAST:event_btnInformarActionPerformed

    private void txtObservacaoCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtObservacaoCaretUpdate
        txtObservacaoCaretUpdate();
    }//GEN-LAST:event_txtObservacaoCaretUpdate

    private void txtChaveCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtChaveCaretUpdate
        updateChave();
    }//GEN-LAST:event_txtChaveCaretUpdate

    private void txtValorInfReflectionKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtValorInfReflectionKeyReleased
        screenToCurrentWhereNode();
    }//GEN-LAST:event_txtValorInfReflectionKeyReleased

    /**
     * Rebuilds both trees for a class. The left root gets the class descriptor and its first level
     * of attributes. The right tree is reset to a single root holding a new descriptor of the same
     * class. Row 0 (that root) is then selected, which must happen first because addFather needs a
     * selected node and would otherwise show an error. Finally an and-group named aux_0 is added
     * under the root.
     */
    public void montarArvorePrincipalSelecao(Class cl) {
        DefaultMutableTreeNode d = new DefaultMutableTreeNode();
        WhereNodeBI fat = getCheckNodeFather(cl);
        d.setUserObject(fat);
        montarArvore(cl, d);
        DefaultTreeModel model = new DefaultTreeModel(d);
        treeFiltros.setModel(model);
        expandAll(treeFiltros, true);

        treeSelecionadaFiltros.setModel(new DefaultTreeModel(new DefaultMutableTreeNode(getCheckNodeFather(cl))));
        expandAll(treeSelecionadaFiltros, true);
        treeSelecionadaFiltros.setSelectionRow(0);
        addFather((short) 0, ALIAS_PRINCIPAL);

    }

    private boolean isValidToAdd(Method m, Class classe) {
        if (m.getAnnotation(Transient.class) != null) {
            return false;
        }
        if (!m.getName().startsWith("get")) {
            return false;
        }
        Field[] f = classe.getDeclaredFields();
        for (Field fi : f) {
            if (m.getName().toLowerCase().contains(fi.getName().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private String clear(String nomeAtributo) {
        // Passes the name through the shared XML special-character cleaner and then removes every
        // dot, so that a class description cannot look like an attribute path.
        return ToolString.clearSpecialCharacXML(nomeAtributo).replace(".", "");
    }

    /**
     * Root descriptor for either tree. Only descricao and classe are set and opcao stays unset,
     * which is why addFather and showField test for the root before calling getOpcao().
     */
    private WhereNodeBI getCheckNodeFather(Class classe) {
        WhereNodeBI fat = new WhereNodeBI();
        fat.setDescricao(clear(ToolReflections.getDescName(classe)));
        fat.setClasse(classe.getCanonicalName());
        return fat;
    }

    /**
     * Drops the three-character "get" prefix and lowercases the next letter. For example,
     * getValorTotal becomes "valorTotal". The method name must be longer than "get" for the
     * substring calls to work.
     */
    private String transformerMetodoEmAtributo(Method m) {
        String nomeMetodo = m.getName();
        String nomeAtributo = nomeMetodo.substring(3, nomeMetodo.length());
        nomeAtributo = nomeAtributo.substring(0, 1).toLowerCase() + nomeAtributo.substring(1, nomeAtributo.length());
        return nomeAtributo;
    }

    /**
     * Resolves the type an attribute leads to, checking in order OneToOne, ManyToOne, OneToMany,
     * and otherwise the plain return type. The result's canonical name is stored as the node's
     * classe and later chooses both the operator list and whether the node can be expanded.
     */
    private Class getRetornos(Method m) {
        Class cl = getAnnotationOneToOne(m);
        if (cl != null) {
            return cl;
        }
        cl = getAnnotationManyToOne(m);
        if (cl != null) {
            return cl;
        }
        cl = getAnnotationOneToMany(m);
        if (cl != null) {
            return cl;
        }
        return m.getReturnType();
    }

    private Class getAnnotationOneToOne(Method m) {
        OneToOne o = m.getAnnotation(OneToOne.class);
        if (o != null) {
            // targetEntity defaults to void.class, which has a null class loader. In that case the
            // declared return type is used instead, so only an explicitly given entity class
            // overrides the getter's type.
            Class c = o.targetEntity();
            if (c.getClassLoader() != null) {
                return c;
            } else {

                return m.getReturnType();
            }
        }
        return null;
    }

    private Class getAnnotationManyToOne(Method m) {
        ManyToOne o = m.getAnnotation(ManyToOne.class);
        if (o != null) {
            Class c = o.targetEntity();
            if (c.getClassLoader() != null) {
                return c;
            } else {
                return m.getReturnType();
            }
        }
        return null;
    }

    private Class getAnnotationOneToMany(Method m) {
        OneToMany o = m.getAnnotation(OneToMany.class);
        // Applies only to getters whose generic return type is the JDK's own parameterized type
        // implementation, such as List<Item>. Raw collection types fall through to the plain
        // return type in getRetornos.
        if (o != null && m.getGenericReturnType() instanceof ParameterizedTypeImpl) {
            Class c = o.targetEntity().getClass();
            if (c.getClassLoader() != null) {
                return c;
            } else {
                // Takes the first type argument as the element entity. For example,
                // List<ItemPedido> yields ItemPedido. The cast assumes a concrete class, not a
                // wildcard or type variable.
                ParameterizedTypeImpl p = (ParameterizedTypeImpl) m.getGenericReturnType();
                if (p.getActualTypeArguments() != null) {
                    if (p.getActualTypeArguments()[0] != null) {
                        Class cc = (Class) p.getActualTypeArguments()[0];
                        return cc;
                    }
                }
            }
        }
        return null;
    }

    private void expandAll(JTree tree, boolean expand) {
        // Starts the recursive expand or collapse from the model root.
        TreeNode root = (TreeNode) tree.getModel().getRoot();
        expandAll(tree, new TreePath(root), expand);

    }

    private void expandAll(JTree tree, TreePath parent, boolean expand) {
        // Traverse children
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        if (node.getChildCount() >= 0) {
            for (Enumeration e = node.children(); e.hasMoreElements();) {
                TreeNode n = (TreeNode) e.nextElement();
                // Each child's path is built by extending the parent path, so expandPath always
                // receives a full path from the root.
                TreePath path = parent.pathByAddingChild(n);
                expandAll(tree, path, expand);
            }
        }
        // Expansion or collapse must be done bottom-up
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }

    private TreeNode getDisjunction() {
        WhereNodeBI campo = new WhereNodeBI();
        campo.setOpcao((short) 1);
        campo.setFilhos(new ArrayList());
        DefaultMutableTreeNode d = new DefaultMutableTreeNode(campo);
        return d;
    }

    /**
     * Adds a group node (opcao 0 for and, 1 for or) as the last child of the selected node. A
     * selection is required. If the selected node is not the root and is a restriction (opcao 99),
     * the call returns silently, so groups can only nest under the root or other groups. The new
     * node starts with an empty filhos list, which getWhereNodes later replaces.
     */
    private void addFather(short opcao, String txt) {
        DefaultMutableTreeNode ob = (DefaultMutableTreeNode) treeSelecionadaFiltros.getLastSelectedPathComponent();
        DefaultTreeModel d = (DefaultTreeModel) treeSelecionadaFiltros.getModel();
        if ((d.getRoot() != null) && (ob == null)) {
            DialogsHelper.showError("Selecione um nodo para adicionar a opção");
            return;
        }
        WhereNodeBI aux = (WhereNodeBI) ob.getUserObject();
        if (!d.getRoot().equals(ob) && d.getRoot() != null) {
            if (aux.getOpcao().shortValue() == 99) {
                return;
            }
        }
        WhereNodeBI w = new WhereNodeBI();
        w.setDescricao(txt);
        w.setOpcao(opcao);
        w.setFilhos(new ArrayList());
        DefaultMutableTreeNode da = new DefaultMutableTreeNode(w);

        // Only a model without a root takes the new group as its root; otherwise it is appended
        // under the selected node.
        if (d.getRoot() == null) {
            d.setRoot(da);
        } else {
            ob.add(da);
        }
        ((DefaultTreeModel) treeSelecionadaFiltros.getModel()).reload();
        expandAll(treeSelecionadaFiltros, true);
        // After a full expand, the last row is the final node in display order. That row is the
        // new group only when it was appended to the last branch; otherwise another node ends up
        // selected.
        TreePath p = treeSelecionadaFiltros.getPathForRow(treeSelecionadaFiltros.getRowCount() - 1);
        treeSelecionadaFiltros.setSelectionPath(p);

    }

    /**
     * Removes the selected node together with its whole subtree through the model, so the tree is
     * notified. The root can never be removed, and nothing happens without a selection.
     */
    private void removerFatherNode() {
        DefaultTreeModel m = (DefaultTreeModel) treeSelecionadaFiltros.getModel();
        DefaultMutableTreeNode o = (DefaultMutableTreeNode) treeSelecionadaFiltros.getLastSelectedPathComponent();
        if (o != null) {
            if (!o.equals(m.getRoot())) {
                DefaultTreeModel d = (DefaultTreeModel) treeSelecionadaFiltros.getModel();
                d.removeNodeFromParent(o);
            }
        }

    }

    private void showPopupTreeSelecao(java.awt.event.MouseEvent e) {
        // The menu only appears after a node has been selected by the click, which keeps the
        // Adicionar action tied to an existing attribute.
        if (treeFiltros.getLastSelectedPathComponent() == null) {
            return;
        }
        DefaultMutableTreeNode d = (DefaultMutableTreeNode) treeFiltros.getLastSelectedPathComponent();
        // Only leaves can be added. Entity attributes whose children have not been loaded yet are
        // leaves too, so they can also be added as restrictions.
        if (!d.isLeaf()) {
            return;
        }
        JMenuItem j = new JMenuItem("Adicionar");
        j.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                montarArvoreSelecionadaFiltros();
            }
        });

        JPopupMenu jp = new JPopupMenu();
        jp.add(j);
        jp.show(treeFiltros, e.getX() + 20, e.getY());
    }

    /**
     * Offers the same three actions for any selected node, restrictions included. addFather then
     * ignores group requests made on a restriction.
     */
    private void showPopupTreeSelectSelecao(java.awt.event.MouseEvent e) {
        if (treeSelecionadaFiltros.getLastSelectedPathComponent() == null) {
            return;
        }
        DefaultMutableTreeNode d = (DefaultMutableTreeNode) treeSelecionadaFiltros.getLastSelectedPathComponent();
        if (d == null) {
            return;
        }
        JPopupMenu jp = new JPopupMenu();

        JMenuItem j = new JMenuItem("Remover");
        j.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removerFatherNode();
            }
        });
        jp.add(j);

        j = new JMenuItem("Juncao (E/and)");
        j.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addFather((short) 0, "Juncao (E/and)");
            }
        });
        jp.add(j);

        j = new JMenuItem("Disjuncao (Ou/or)");
        j.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addFather((short) 1, "Disjuncao (Ou/or)");
            }
        });
        jp.add(j);

        jp.show(treeSelecionadaFiltros, e.getX() + 20, e.getY());
    }

    /**
     * Copies the selected attribute descriptor into a new restriction node (opcao 99) under the
     * selected group. The restriction starts with default parameters and the first operator.
     * Copying rather than reusing the left tree's object lets the same attribute be added several
     * times with independent values.
     */
    private void montarArvoreSelecionadaFiltros() {
        DefaultMutableTreeNode cFiltro = (DefaultMutableTreeNode) treeFiltros.getLastSelectedPathComponent();
        DefaultMutableTreeNode cSelectFiltro = (DefaultMutableTreeNode) treeSelecionadaFiltros.getLastSelectedPathComponent();
        if (cFiltro == null) {
            DialogsHelper.showError("Primeiro selecione campo!");
            return;
        }
        if (cSelectFiltro == null) {
            DialogsHelper.showError("Primeiro selecione uma operação de conjunção/disjunção para acrescentar o filtro selecionado!");
            return;
        }

        WhereNodeBI wFiltro = (WhereNodeBI) cFiltro.getUserObject();
        WhereNodeBI wSelectFiltro = (WhereNodeBI) cSelectFiltro.getUserObject();

        if (wSelectFiltro.getOpcao().shortValue() != 99) {
            try {
                /**
                 * Adiciona um nodo que se coloca dentro do pai
                 */
                int[] selecedRow = treeSelecionadaFiltros.getSelectionRows();
                WhereNodeBI aux = new WhereNodeBI();
                aux.setAtributo(wFiltro.getAtributo());
                aux.setClasse(wFiltro.getClasse());
                aux.setDescricao(wFiltro.getDescricao());
                aux.setFullPathAtributo(wFiltro.getFullPathAtributo());
                aux.setOpcao((short) 99);
                // May throw ClassNotFoundException; the catch below logs it and reports the error,
                // and the node is not added.
                setParametros(aux);
                cSelectFiltro.add(new DefaultMutableTreeNode(aux));
                ((DefaultTreeModel) treeSelecionadaFiltros.getModel()).reload();
                expandAll(treeSelecionadaFiltros, true);
                treeSelecionadaFiltros.setSelectionRows(selecedRow);
            } catch (ClassNotFoundException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao adicionar o campo a lista de restrições.");
            }

        } else {
            DialogsHelper.showError("Primeiro selecione uma operação de conjunção/disjunção para acrescentar o filtro selecionado!");
        }
    }

    /**
     * Fills the form from a restriction node. The node's class picks an OpFinder, which sets the
     * converter of both value components and supplies the operator list for a new combo model. The
     * stored operation is matched by its BaseEnumCriteria value. When nothing matches, the model's
     * default selection, its first element, remains. Non-restriction nodes and restrictions
     * without a class leave the form untouched.
     */
    private void preencheRestricions(WhereNodeBI c) throws ClassNotFoundException {
        if (c.getOpcao().shortValue() == 99) {
            if (c.getClasse() != null) {
                OpFinder op = getOPFinder(c.getClasse());
                txtValor.setClazzToProcess(op.getConverterClass());
                txtValor1.setClazzToProcess(op.getConverterClass());
                txtCaminho.setText(c.getFullPathAtributo());
                txtDescricao.setText(c.getDescricao());
                txtChave.setText(c.getChave());
                txtObservacao.setText(c.getObservacao());
                txtValorInfReflection.setText(c.getValorInfReflection());
                txtCampo.setText(c.getAtributo());
                chcTravarFiltro.setSelectedFlag(c.getTravarFiltro());
                chcUsarExpressao.setSelectedFlag(c.getUsarExpressao());
                DefaultComboBoxModel d = new DefaultComboBoxModel(op.getRestrictions().toArray());
                cmbOp.setModel(d);

                if (c.getOperacao() != null) {
                    for (int i = 0; i < d.getSize(); i++) {
                        RestrictionOption r = (RestrictionOption) d.getElementAt(i);
                        // Compares enum constants by identity after converting the stored short
                        // code back to its enum through valueOfByValue.
                        if (r.getRestriction() == BaseEnumCriteria.valueOfByValue(c.getOperacao().intValue())) {
                            cmbOp.setSelectedIndex(i);
                            break;
                        }
                    }
                }
                // Stored parameters are strings, so each is converted to the component's native
                // type before display, the reverse of screenToCurrentWhereNode.
                txtValor.setValue(op.convertStrNativeValue(c.getParametro1()));
                txtValor1.setValue(op.convertStrNativeValue(c.getParametro2()));
            }
        }

    }

    /**
     * Disables the operator and value widgets when nothing is selected, when the root is selected,
     * or when a group is selected. Only for a restriction does it enable them and fill the form
     * with preenchendo set. The finally block clears the flag even if filling fails, so later
     * edits are saved again.
     */
    private void showField() {
        DefaultMutableTreeNode d = (DefaultMutableTreeNode) treeSelecionadaFiltros.getLastSelectedPathComponent();
        if (d == null) {
            setEnabledRestrictions(false);
            return;
        }
        if (((DefaultTreeModel) treeSelecionadaFiltros.getModel()).getRoot().equals(d)) {
            setEnabledRestrictions(false);
            return;
        }
        whereNodeBI = (WhereNodeBI) d.getUserObject();
        if (whereNodeBI.getOpcao().shortValue() != 99) {
            setEnabledRestrictions(false);
            return;
        }
        try {
            setEnabledRestrictions(true);
            preenchendo = true;
            preencheRestricions(whereNodeBI);
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar o campo de restrição.");
        } finally {
            preenchendo = false;
        }
    }

    /**
     * Toggles only the operator combo and the two value components; the text fields and checkboxes
     * are left as they are.
     */
    private void setEnabledRestrictions(boolean b) {
        cmbOp.setEnabled(b);
        txtValor.setEnabled(b);
        txtValor1.setEnabled(b);
    }

    /**
     * Resets both trees to placeholder roots whose user object is a String. After this,
     * getWhereNodes returns an empty list until a class is loaded again.
     */
    public void clearScreen() {
        treeFiltros.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Mentor")));
        treeSelecionadaFiltros.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Mentor")));
    }

    /**
     * Walks from the given node up to, but not including, the root, putting each atributo in front
     * followed by a dot. For children of the root the result is "". For the children of a node
     * cliente that sits under the root it is "cliente.". For one level deeper under endereco it is
     * "cliente.endereco.".
     */
    private String getFullPathAtributo(DefaultMutableTreeNode c, String nomeAtributo) {
        String st = "";
        DefaultMutableTreeNode aux = c;
        while (aux.getParent() != null) {
            WhereNodeBI ch = (WhereNodeBI) aux.getUserObject();
            st = ch.getAtributo() + "." + st;
            aux = (DefaultMutableTreeNode) aux.getParent();
        }

        return st;
    }

    private OpFinder getOPFinder(String classe) {
        // Builds a new OpFinder for the given class name on every call, with the date-time pattern
        // passed for conversions; nothing is cached here.
        OpFinder op = FinderRestrictionsFactory.getRestrictions(classe, "dd/MM/yyyy hh:mm");
        return op;
    }

    /**
     * Sets both parameters to the finder's default value, in native string form, and the operation
     * to the first restriction option. The option list must not be empty, or get(0) throws.
     */
    private void setParametros(WhereNodeBI aux) throws ClassNotFoundException {
        OpFinder o = getOPFinder(aux.getClasse());
        aux.setParametro1(o.convertValueToStringNative(o.getDefaultValue()));
        aux.setParametro2(o.convertValueToStringNative(o.getDefaultValue()));
        RestrictionOption first = (RestrictionOption) o.getRestrictions().get(0);
        aux.setOperacao((short) first.getRestriction().value);
    }

    /**
     * Collects attribute descriptors from the class and then each superclass up to Object, using
     * that level's declared methods and fields. The combined list is sorted by description, so
     * inherited attributes are mixed in with the class's own, and the result is appended under the
     * given node.
     */
    private void montarArvore(Class classe, DefaultMutableTreeNode principal) {
        List<WhereNodeBI> chec = new ArrayList<WhereNodeBI>();
        Class aux = classe;
        while (aux != null) {
            Method[] m = aux.getDeclaredMethods();
            chec.addAll(getCheckNodes(m, aux, principal));
            aux = aux.getSuperclass();
        }
        // ordena a lista com base na descricao.
        Collections.sort(chec, new Comparator() {
            public int compare(Object t, Object t1) {
                WhereNodeBI c = (WhereNodeBI) t;
                WhereNodeBI c1 = (WhereNodeBI) t1;
                return c.getDescricao().compareTo(c1.getDescricao());
            }
        });
        for (WhereNodeBI ch : chec) {
            DefaultMutableTreeNode filho = new DefaultMutableTreeNode(ch);
            principal.add(filho);
        }
    }

    /**
     * Builds one descriptor per accepted getter. The description comes from the getter, the classe
     * from getRetornos, and the full path from the node the attributes are being attached to.
     */
    private List<WhereNodeBI> getCheckNodes(Method[] m, Class classe, DefaultMutableTreeNode principal) {
        List<WhereNodeBI> toRet = new ArrayList<WhereNodeBI>();
        for (int i = 0; i < m.length; i++) {
            if (isValidToAdd(m[i], classe)) {
                String descricao = ToolReflections.getDescName(m[i]);
                String nomeAtributo = transformerMetodoEmAtributo(m[i]);
                WhereNodeBI ch = new WhereNodeBI();
                ch.setDescricao(descricao);
                ch.setClasse(getRetornos(m[i])
                        .getCanonicalName());
                // The path is taken from principal, the parent node the new attributes go under,
                // and does not include this attribute's own name.
                ch.setFullPathAtributo(getFullPathAtributo(principal, nomeAtributo));
                ch.setAtributo(nomeAtributo);
                toRet.add(ch);
            }
        }
        return toRet;
    }

    public void afterShow() throws FrameDependenceException {
    }

    private void updateDesc() {
        // The edit is skipped until some node has been selected. It can also land on a group node,
        // since showField stores groups in whereNodeBI as well.
        if (whereNodeBI != null) {
            whereNodeBI.setDescricao(txtDescricao.getText());
            // Repaints so the tree redraws the node with its new description straight away.
            treeSelecionadaFiltros.repaint();
        }
    }

    private void updateChave() {
        if (whereNodeBI != null) {
            // Stores the key text exactly as typed, empty text included.
            whereNodeBI.setChave(txtChave.getText());
        }
    }

    private void chcTravarFiltroActionPerformed() {
        if (whereNodeBI != null) {
            // Also written by screenToCurrentWhereNode; this handler saves the lock flag on its
            // own action.
            whereNodeBI.setTravarFiltro(chcTravarFiltro.isSelectedFlag());
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // Reached from the "use expression" checkbox; stores the whole form, including that flag.
        screenToCurrentWhereNode();
    }

    /**
     * Only losing focus matters; gaining focus changes nothing.
     */
    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        screenToCurrentWhereNode();
    }

    /**
     * Allows expression entry only when a node is selected, its class name equals java.util.Date's
     * canonical name (ignoring case), and its usarExpressao flag is 1. The first two failures also
     * uncheck the checkbox. The last one leaves the checkbox alone, because the flag on the node
     * is written only when the form is saved.
     */
    private boolean checarPossibilidadeUsarExpressao() {
        if (whereNodeBI == null) {
            DialogsHelper.showInfo("Selecione um nodo para informar a expressão.");
            chcUsarExpressao.setSelected(false);
            return false;
        }
        if (!Date.class.getCanonicalName().equalsIgnoreCase(whereNodeBI.getClasse())) {
            DialogsHelper.showInfo("Para utilizar expressões, o campo selecionado deve ser do tipo data.");
            chcUsarExpressao.setSelected(false);
            return false;
        }
        if (whereNodeBI.getUsarExpressao() == null
                || whereNodeBI.getUsarExpressao().shortValue() != 1) {
            DialogsHelper.showInfo("Deve estar marcado para Utilizar Expressão.");
            return false;
        }
        return true;

    }

    private void informarExpressao() {
        if (!checarPossibilidadeUsarExpressao()) {
            return;
        }
        // Opens the expression dialog with the current expression and stores whatever it returns.
        // The returned expression is then linked back to this node so both sides reference each
        // other.
        whereNodeBI.setExpressao(InformarExpressaoWhereBIFrame.show(whereNodeBI.getExpressao()));
        whereNodeBI.getExpressao().setWhereNodeBI(whereNodeBI);
    }

    private void txtObservacaoCaretUpdate() {
        // Copies the notes on every caret move while a node is selected.
        if (whereNodeBI != null) {
            whereNodeBI.setObservacao(txtObservacao.getText());
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnInformar;
    private contato.swing.ContatoCheckBox chcTravarFiltro;
    private contato.swing.ContatoCheckBox chcUsarExpressao;
    private contato.swing.ContatoComboBox cmbOp;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoScrollPane contatoScrollPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane6;
    private contato.swing.ContatoLabel lblCampos;
    private contato.swing.ContatoLabel lblCampos1;
    private contato.swing.ContatoLabel lblCampos2;
    private contato.swing.ContatoLabel lblCampos3;
    private contato.swing.ContatoLabel lblCampos4;
    private contato.swing.ContatoLabel lblOp;
    private contato.swing.ContatoLabel lblValor1;
    private contato.swing.ContatoLabel lblValor2;
    /**
     * Source tree of entity attributes; its children are loaded on demand by NodeSelecaoListener.
     */
    private javax.swing.JTree treeFiltros;
    /**
     * Condition tree whose user objects are the WhereNodeBI instances returned by getWhereNodes.
     */
    private contato.swing.ContatoTree treeSelecionadaFiltros;
    private contato.swing.ContatoMaskTextField txtCaminho;
    private contato.swing.ContatoMaskTextField txtCampo;
    private contato.swing.ContatoMaskTextField txtChave;
    private contato.swing.ContatoMaskTextField txtDescricao;
    private contato.swing.ContatoTextArea txtObservacao;
    /**
     * Value components whose input type is switched per restriction through setClazzToProcess.
     */
    private mentor.gui.components.swing.mutablecomp.MutableComponent txtValor;
    private mentor.gui.components.swing.mutablecomp.MutableComponent txtValor1;
    private contato.swing.ContatoMaskTextField txtValorInfReflection;
    // End of variables declaration//GEN-END:variables

    class NodeSelecaoListener extends MouseAdapter {

        /**
         * Tree whose clicked row is resolved to a path and loaded on demand.
         */
        JTree tree;

        NodeSelecaoListener(JTree tree) {
            this.tree = tree;
        }

        public void mouseClicked(MouseEvent e) {
            int x = e.getX();
            int y = e.getY();
            // getRowForLocation returns -1 when the click misses every row. getPathForRow(-1) then
            // gives null, which expandCreateTree ignores.
            int row = tree.getRowForLocation(x, y);
            TreePath path = tree.getPathForRow(row);
            expandCreateTree(path);
        }
    }

    private void expandCreateTree(TreePath path) {
        if (path != null) {
            try {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                WhereNodeBI ch = (WhereNodeBI) node.getUserObject();
                Class cl = ToolReflections.toModelVOClass(ch.getClasse());
                if (node.getChildCount() == 0 && cl.getAnnotation(Entity.class
                ) != null) {
                    montarArvore(cl, node);
                    treeFiltros.expandPath(path);
                }
            } catch (ClassNotFoundException e) {
            }
        }
    }

    /**
     * **************************
     * Conversões da Estrutura *****************************
     */
    private void screenToCurrentWhereNode() {
        // Writes nothing when no node is selected or the form is being filled by
        // preencheRestricions.
        if (whereNodeBI == null || preenchendo) {
            return;
        }
        // Only restrictions carry operators and parameters; group nodes are left untouched.
        if (whereNodeBI.getOpcao().shortValue() != 99) {
            return;
        }
        OpFinder op = getOPFinder(whereNodeBI.getClasse());
        RestrictionOption r = (RestrictionOption) cmbOp.getSelectedItem();
        // The selected item is null while the combo model is empty; the stored operation is then
        // kept.
        if (r != null) {
            whereNodeBI.setOperacao((short) r.getRestriction().value);
        }
        whereNodeBI.setValorInfReflection(txtValorInfReflection.getText());
        whereNodeBI.setTravarFiltro(chcTravarFiltro.isSelectedFlag());
        whereNodeBI.setUsarExpressao(chcUsarExpressao.isSelectedFlag());
        // Values go through the same OpFinder conversion as setParametros, so the stored strings
        // can later be read back by convertStrNativeValue.
        whereNodeBI.setParametro1(op.convertValueToStringNative(txtValor.getValue()));
        whereNodeBI.setParametro2(op.convertValueToStringNative(txtValor1.getValue()));
    }

    /**
     * Resolves the model class by name, rebuilds both trees, and replaces the root's children with
     * the saved condition list. That replacement also drops the aux_0 group created by
     * montarArvorePrincipalSelecao, so the saved list alone defines the conditions. A class that
     * cannot be found is logged and shown as an error, and the trees stay as last built.
     */
    public void setWhereNodes(ClasseModeloBI classeModeloBI) {
        try {
            Class cl = ToolReflections.toModelVOClass(classeModeloBI.getClasse());
            montarArvorePrincipalSelecao(cl);
            construirArvoreSelecionados(classeModeloBI.getNodosCondicao());
            expandAll(treeSelecionadaFiltros, true);
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao analisar os campos da entidade.");
        }

    }

    /**
     * Starts a new condition tree for a class with no saved nodes, leaving the root and its aux_0
     * and-group as the starting point.
     */
    public void setWhereNodes(Class classeModeloBI) {
        montarArvorePrincipalSelecao(classeModeloBI);
        expandAll(treeSelecionadaFiltros, true);
    }

    /**
     * Clears every child of the current root before rebuilding, so a second call never duplicates
     * nodes.
     */
    private void construirArvoreSelecionados(List<WhereNodeBI> nodosSelecao) {
        DefaultTreeModel d = (DefaultTreeModel) treeSelecionadaFiltros.getModel();
        DefaultMutableTreeNode m = (DefaultMutableTreeNode) d.getRoot();
        m.removeAllChildren();
        construir(m, nodosSelecao);
        d.reload();
        expandAll(treeSelecionadaFiltros, true);
    }

    /**
     * Wraps each saved node in a tree node and recurses into its filhos. The tree holds the same
     * instances as the list, so edits made in the form change the loaded objects directly.
     * Service.initialize runs for each node before its filhos are read, and a failure there is
     * only logged before the loop continues.
     */
    private void construir(DefaultMutableTreeNode m, List<WhereNodeBI> nodosSelecao) {
        for (WhereNodeBI c : nodosSelecao) {
            DefaultMutableTreeNode a = new DefaultMutableTreeNode(c);
            m.add(a);
            try {
                Service.initialize(BaseDAO.GENERIC_DAO, c, 1);
            } catch (ExceptionService ex) {
                java.util.logging.Logger.getLogger(CheckNodeFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
            if (c.getFilhos() != null && c.getFilhos().size() > 0) {
                construir(a, c.getFilhos());
            }
        }
    }

    /**
     * Rebuilds the filhos lists from the current tree shape and returns the root's list, the
     * top-level groups and restrictions. When the root's user object is not a WhereNodeBI, as
     * after clearScreen or before any class is loaded, it returns a new empty list.
     */
    public List getWhereNodes() {
        /**
         * pega o roll..
         */
        DefaultTreeModel m = (DefaultTreeModel) treeSelecionadaFiltros.getModel();
        DefaultMutableTreeNode d = (DefaultMutableTreeNode) m.getRoot();
        if (!(d.getUserObject() instanceof WhereNodeBI)) {
            return new ArrayList();
        }
        WhereNodeBI c = (WhereNodeBI) d.getUserObject();
        addToCheckFields(c, d);
        return c.getFilhos();
    }

    /**
     * Recursively assigns each node's children, in display order, to its filhos, replacing any
     * earlier list. Leaves, including empty groups, get an empty LinkedList. For example, a tree
     * root → aux_0 → [A, or-group → [B]] yields root.filhos = [aux_0], aux_0.filhos = [A,
     * or-group], or-group.filhos = [B], and empty lists for A and B.
     */
    private void addToCheckFields(WhereNodeBI c, DefaultMutableTreeNode d) {
        Enumeration e = d.children();
        List toRet = new ArrayList();
        while (e.hasMoreElements()) {
            // Reusing d is fine because the enumeration was taken from the original node before
            // the loop started.
            d = (DefaultMutableTreeNode) e.nextElement();
            WhereNodeBI aux = (WhereNodeBI) d.getUserObject();
            toRet.add(aux);
            if (!d.isLeaf()) {
                addToCheckFields(aux, d);
            } else {
                aux.setFilhos(new LinkedList());
            }
        }
        c.setFilhos(toRet);
    }

}
