/*
 * Swing panel that ties a production communication (ComunicadoProducao) to the material
 * requisitions of its items, for one productive phase and one production-line service-order
 * subdivision. The upper table lists the grade rows of every comunicado item. Selecting a row
 * makes the matching requisition current: the first one of the row's item, or the comunicado's own
 * requisition for internal dismantling production. That requisition's grade rows fill the lower
 * table. Buttons edit both object graphs in place: removing rows, duplicating a requisition grade,
 * adding requisition items from the formula or as loose products, and setting lots and stock
 * centers in bulk. Validation and the "open" dialogs go through one embedded comunicado frame and
 * one embedded requisition frame, created once and reused.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.constants.enums.tipoproducaosped.EnumConstTipoProducaoSped;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.comunicadoproducao.ComunicadoProducaoFrame;
import mentor.gui.frame.estoque.comunicadoproducao.OutrosCustosPanel;
import mentor.gui.frame.estoque.requisicao.RequisicaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.ItemGradeComProdColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.ItemGradeComProdTableModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.ItemReqGradeColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.ItemReqGradeTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Holds no persistence logic of its own: every edit changes the entities reachable from
 * comunicadoProducao, and callers save them through their own flow after isValidBeforeSave.
 */
public class ComunicadoProdReqEvtOSLinhaFrame2 extends javax.swing.JPanel implements ActionListener {

    /**
     * Root of the edited object graph; most actions walk its items and their requisitions, and
     * several dereference it without a null check, so they need a comunicado to be loaded.
     */
    private ComunicadoProducao comunicadoProducao;
    /**
     * Kept so btnAdicionarItemRequisicao can pass the phase's productive cell when building
     * requisition items; the tables read the same cell only when setFaseProdutiva rebuilds them.
     */
    private FaseProdutiva faseProdutiva;
    /**
     * Supplies the cost center for loose items and the formula searched by
     * findGradeFormulaProduto, so it must be set before the add-item buttons are used.
     */
    private SubdivisaoOSProdLinhaProd subdivisao;
    /**
     * Embedded frames used both to show the comunicado or requisition in a dialog and to run their
     * isValidBeforeSave checks; each keeps the last object assigned to it.
     */
    private ComunicadoProducaoFrame pnlComunicadoProducaoFrame;
    private RequisicaoFrame pnlRequisicaoFrame;

    protected Logger logger = Logger.getLogger(this.getClass());

    /**
     * Requisition whose grades are shown in the lower table; null when the selected comunicado
     * item has none. showItensGradesRequisicao and btnRemoverGradesRequisicao do nothing while it
     * is null.
     */
    private Requisicao currentRequisicao;

    /**
     * The order matters: initTable needs the table widgets built by initComponents, and initFields
     * then sets options on the models that initTable installed.
     */
    public ComunicadoProdReqEvtOSLinhaFrame2() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Sets table behavior, creates the embedded frames and wires seven buttons to actionPerformed;
     * the three lot and stock-center buttons get their own anonymous listeners in initComponents
     * instead.
     */
    private void initFields() {
        tblGradesItemComunicado.setProcessFocusFirstCell(false);
        tblGradesItemRequisicao.setProcessFocusFirstCell(false);
        tblGradesItemComunicado.setGetOutTableLastCell(false);
        tblGradesItemRequisicao.setGetOutTableLastCell(false);

        // Created once here and reused by every dialog and validation call, so their afterShow
        // must be run through this panel's afterShow before use.
        pnlComunicadoProducaoFrame = new ComunicadoProducaoFrame();
        pnlRequisicaoFrame = new RequisicaoFrame();

        txtIdComunicado.setReadOnly();
        txtIdRequisicao.setReadOnly();

        btnVerComunicado.addActionListener(this);
        btnVerRequisicao.addActionListener(this);
        btnRemoverGradeComunicado.addActionListener(this);
        btnAddGradeRequisicao.addActionListener(this);
        btnRemoverGradeRequisicao.addActionListener(this);
        btnAdicionarItemRequisicaoAvulso.addActionListener(this);
        btnAdicionarItemRequisicao.addActionListener(this);

        btnVerComunicado.setDontController();
        btnVerRequisicao.setDontController();
        // Replaces the fixed 1000-pixel divider from initComponents with the main frame width
        // minus 100. This leaves about 100 pixels for the other-costs pane on the right until the
        // user drags or expands it.
        contatoSplitPane1.setDividerLocation(MainFrame.getInstance().getMainFrameSizeOnScreen().width - 100);
    }

    /**
     * Installs both table models with no phase (and so no productive cell); setFaseProdutiva later
     * rebuilds them with the real cell.
     */
    private void initTable() {
        initTableComunicado(null);
        initTableRequisicao(null);
        // The loose-item button stays visible only when the PCP option equals exactly 1; a null
        // option or any other value hides it.
        if (StaticObjects.getOpcoesPCP().getPermInfItensAvulEvtOSLinProd() == null || StaticObjects.getOpcoesPCP().getPermInfItensAvulEvtOSLinProd() != 1) {
            this.btnAdicionarItemRequisicaoAvulso.setVisible(false);
        }
    }

    /**
     * Lays out a vertical split. The top pane holds the comunicado and requisition header boxes, a
     * horizontal split with the comunicado grade table and the other-costs panel, and the lot and
     * stock-center buttons. The bottom pane holds the requisition grade table.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        splitItens = new ContatoSplitPane();
        pnlItensComunicado = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdComunicado = new ContatoLongTextField();
        contatoPanel11 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnRemoverGradeComunicado = new ContatoDeleteButton();
        contatoPanel3 = new ContatoPanel();
        btnVerComunicado = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel6 = new ContatoLabel();
        txtIdRequisicao = new ContatoLongTextField();
        contatoPanel10 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnVerRequisicao = new ContatoButton();
        btnAdicionarItemRequisicao = new ContatoSearchButton();
        btnAdicionarItemRequisicaoAvulso = new ContatoSearchButton();
        contatoPanel9 = new ContatoPanel();
        btnAddGradeRequisicao = new ContatoSearchButton();
        btnRemoverGradeRequisicao = new ContatoDeleteButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel5 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblGradesItemComunicado = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        pnlOutrosCustos = new OutrosCustosPanel();
        contatoPanel12 = new ContatoPanel();
        btnSetarLoteUnico = new ContatoButton();
        btnSetarCentroEstoque = new ContatoButton();
        btnReplicarLote = new ContatoButton();
        contatoLabel2 = new ContatoLabel();
        pnlItensRequisicao = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblGradesItemRequisicao = new ContatoTable();

        setLayout(new GridBagLayout());

        splitItens.setDividerLocation(200);
        splitItens.setDividerSize(8);
        splitItens.setLeftComponent(pnlItensComunicado);
        // Orientation 0 is JSplitPane.VERTICAL_SPLIT, so the comunicado side sits above the
        // requisition side.
        splitItens.setOrientation(0);
        splitItens.setRightComponent(pnlItensRequisicao);
        splitItens.setMinimumSize(new Dimension(100, 100));
        splitItens.setOneTouchExpandable(true);
        splitItens.setPreferredSize(new Dimension(100, 100));

        contatoLabel1.setText("Id. Comunicado");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtIdComunicado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        contatoPanel2.add(contatoPanel11, gridBagConstraints);

        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Grade"));
        contatoPanel8.setMinimumSize(new Dimension(98, 48));
        contatoPanel8.setPreferredSize(new Dimension(98, 48));

        btnRemoverGradeComunicado.setText("");
        btnRemoverGradeComunicado.setToolTipText("Remover Grade Comunicado");
        btnRemoverGradeComunicado.setMinimumSize(new Dimension(40, 25));
        btnRemoverGradeComunicado.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel8.add(btnRemoverGradeComunicado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel8, gridBagConstraints);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Item"));

        btnVerComunicado.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnVerComunicado.setToolTipText("Abrir Comunicado");
        btnVerComunicado.setMinimumSize(new Dimension(40, 25));
        btnVerComunicado.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnVerComunicado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        pnlItensComunicado.add(contatoPanel2, new GridBagConstraints());

        contatoLabel6.setText("Id Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtIdRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        contatoPanel1.add(contatoPanel10, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Item"));

        btnVerRequisicao.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnVerRequisicao.setToolTipText("Abrir Requisição");
        btnVerRequisicao.setMinimumSize(new Dimension(40, 25));
        btnVerRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnVerRequisicao, gridBagConstraints);

        btnAdicionarItemRequisicao.setText("");
        btnAdicionarItemRequisicao.setToolTipText("Adicionar Item Requisição");
        btnAdicionarItemRequisicao.setMinimumSize(new Dimension(40, 25));
        btnAdicionarItemRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnAdicionarItemRequisicao, gridBagConstraints);

        btnAdicionarItemRequisicaoAvulso.setIcon(new ImageIcon(ImageProviderFact.get().getImageList()));
        btnAdicionarItemRequisicaoAvulso.setText("");
        btnAdicionarItemRequisicaoAvulso.setToolTipText("Adicionar Produto Requisição Avulso");
        btnAdicionarItemRequisicaoAvulso.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnAdicionarItemRequisicaoAvulso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Grade"));
        contatoPanel9.setMinimumSize(new Dimension(98, 48));
        contatoPanel9.setPreferredSize(new Dimension(98, 48));

        btnAddGradeRequisicao.setText("");
        btnAddGradeRequisicao.setToolTipText("Duplicar Grade Requisição");
        btnAddGradeRequisicao.setMinimumSize(new Dimension(40, 25));
        btnAddGradeRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel9.add(btnAddGradeRequisicao, gridBagConstraints);

        btnRemoverGradeRequisicao.setText("");
        btnRemoverGradeRequisicao.setToolTipText("Remover Grade Requisição");
        btnRemoverGradeRequisicao.setMinimumSize(new Dimension(40, 25));
        btnRemoverGradeRequisicao.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 3, 3);
        contatoPanel9.add(btnRemoverGradeRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        contatoPanel1.add(contatoPanel9, gridBagConstraints);

        // The requisition header with its id field and item and grade buttons is placed in the top
        // pane, next to the comunicado header, not above the requisition table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlItensComunicado.add(contatoPanel1, gridBagConstraints);

        // Overwritten in initFields with a width based on the main frame size.
        contatoSplitPane1.setDividerLocation(1000);
        contatoSplitPane1.setLeftComponent(contatoPanel5);
        contatoSplitPane1.setRightComponent(contatoPanel6);
        contatoSplitPane1.setOneTouchExpandable(true);

        contatoPanel5.setPreferredSize(new Dimension(800, 100));

        // Placeholder four-by-four model; initTableComunicado replaces it with
        // ItemGradeComProdTableModel before the panel is used.
        tblGradesItemComunicado.setModel(new DefaultTableModel(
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
        tblGradesItemComunicado.setPreferredSize(new Dimension(800, 120));
        jScrollPane3.setViewportView(tblGradesItemComunicado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(pnlOutrosCustos, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlItensComunicado.add(contatoSplitPane1, gridBagConstraints);

        // These three buttons act on the whole comunicado (or on the selected row), not only on
        // the current requisition.
        btnSetarLoteUnico.setText("Setar Lote Unico");
        btnSetarLoteUnico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSetarLoteUnicoActionPerformed(evt);
            }
        });
        contatoPanel12.add(btnSetarLoteUnico, new GridBagConstraints());

        btnSetarCentroEstoque.setText("Setar Centro Estoque");
        btnSetarCentroEstoque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSetarCentroEstoqueActionPerformed(evt);
            }
        });
        contatoPanel12.add(btnSetarCentroEstoque, new GridBagConstraints());

        btnReplicarLote.setText("Rep. Lote/Centro Estoque");
        btnReplicarLote.setMinimumSize(new Dimension(187, 25));
        btnReplicarLote.setPreferredSize(new Dimension(187, 25));
        btnReplicarLote.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnReplicarLoteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        contatoPanel12.add(btnReplicarLote, gridBagConstraints);

        contatoLabel2.setText("Outros Custos(Abra o painel)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        contatoPanel12.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlItensComunicado.add(contatoPanel12, gridBagConstraints);

        splitItens.setLeftComponent(pnlItensComunicado);

        jScrollPane4.setPreferredSize(new Dimension(100, 100));

        // Placeholder model; initTableRequisicao swaps in ItemReqGradeTableModel.
        tblGradesItemRequisicao.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblGradesItemRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlItensRequisicao.add(jScrollPane4, gridBagConstraints);

        splitItens.setRightComponent(pnlItensRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(splitItens, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Button handlers that only delegate, keeping the work in methods that can be called without
     * an event.
     */
    private void btnSetarLoteUnicoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSetarLoteUnicoActionPerformed
        setarLoteUnico();
    }//GEN-LAST:event_btnSetarLoteUnicoActionPerformed

    private void btnSetarCentroEstoqueActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSetarCentroEstoqueActionPerformed
        setarCentroEstoque();
    }//GEN-LAST:event_btnSetarCentroEstoqueActionPerformed

    private void btnReplicarLoteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnReplicarLoteActionPerformed
        replicarLoteCentroEstoque();
    }//GEN-LAST:event_btnReplicarLoteActionPerformed

    /**
     * Loads a comunicado into the upper table by flattening the grade rows of all its items, in
     * item order. Selecting row 0 fires the selection listener, which loads the first row's
     * requisition and other costs. Passing null clears every Contato component in the panel
     * instead, tables and id fields included.
     */
    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
        if (comunicadoProducao != null) {
            txtIdComunicado.setLong(comunicadoProducao.getIdentificador());
            List<GradeItemComunicadoProducao> grades = new LinkedList<GradeItemComunicadoProducao>();
            // Example: item A with grades A1 and A2 and item B with grade B1 give the rows A1, A2,
            // B1.
            comunicadoProducao.getItemComunicadoProducao().forEach(item -> grades.addAll(item.getGradeItemComunicadoProducao()));
            // Rows are added and row 0 is selected only when some item has grades; a comunicado
            // with no grades fills only the id field.
            if (!grades.isEmpty()) {
                tblGradesItemComunicado.addRows(grades, false);
                tblGradesItemComunicado.setSelectRows(0, 0);
            }
        } else {
            ContatoClearUtil.clearContainerContatoComponents(this);
        }
    }

    /**
     * Rebuilds the lower table from the current requisition's items each time it is called. Every
     * method that changes the requisition graph calls it afterwards to make the table match.
     */
    private void showItensGradesRequisicao() {
        if (getCurrentRequisicao() == null) {
            return;
        }
        List<GradeItemRequisicao> grades = new LinkedList<GradeItemRequisicao>();
        // Flattens grades item by item, so rows of one requisition item stay next to each other.
        getCurrentRequisicao().getItensRequisicao().forEach(item -> grades.addAll(item.getGradeItemRequisicao()));
        tblGradesItemRequisicao.addRows(grades, false);
    }

    /**
     * Sets the comunicado's final date and the date of every requisition of every item to the same
     * value, then reloads the tables so the new dates show. Nothing happens when no comunicado is
     * loaded.
     */
    public void updateDataComReq(Date data) {
        if (comunicadoProducao != null) {
            comunicadoProducao.setDataFinal(data);
            for (ItemComunicadoProducao itemC : comunicadoProducao.getItemComunicadoProducao()) {
                for (Requisicao req : itemC.getRequisicoes()) {
                    req.setDataRequisicao(data);
                }
            }
            this.setComunicadoProducao(comunicadoProducao);
        }
    }

    /**
     * The phase's productive cell decides the column models, so both tables are rebuilt.
     * Rebuilding leaves the models empty, so the current comunicado (which may be null) is loaded
     * again to refill them.
     */
    public void setFaseProdutiva(FaseProdutiva fase) {
        this.faseProdutiva = fase;
        initTableComunicado(fase);
        initTableRequisicao(fase);
        this.setComunicadoProducao(comunicadoProducao);
    }

    /**
     * Package-private accessor for the sibling frame that saves the edited comunicado.
     */
    ComunicadoProducao getComunicadoProducao() {
        return this.comunicadoProducao;
    }

    /**
     * A null comunicado counts as valid. Otherwise the comunicado is checked first, then every
     * requisition of every item in order, each through the embedded frame's own rules. The first
     * failure returns false at once, so later requisitions are not checked. Both embedded frames
     * are left holding the last object they checked.
     */
    boolean isValidBeforeSave(ComunicadoProducao com) {
        if (com == null) {
            return true;
        } else {
            pnlComunicadoProducaoFrame.setCurrentObject(com);
            if (!pnlComunicadoProducaoFrame.isValidBeforeSave()) {
                return false;
            }
            for (ItemComunicadoProducao item : com.getItemComunicadoProducao()) {
                for (Requisicao req : item.getRequisicoes()) {
                    pnlRequisicaoFrame.setCurrentObject(req);
                    if (!pnlRequisicaoFrame.isValidBeforeSave()) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Forwards afterShow to both embedded frames so they finish their own setup; any
     * FrameDependenceException reaches the caller.
     */
    void afterShow() throws FrameDependenceException {
        pnlComunicadoProducaoFrame.afterShow();
        pnlRequisicaoFrame.afterShow();
    }

    /**
     * Single listener for the seven buttons registered in initFields, dispatching on the event
     * source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnVerComunicado)) {
            abrirComunicado();
        } else if (e.getSource().equals(btnVerRequisicao)) {
            abrirRequisicao();
        } else if (e.getSource().equals(btnAddGradeRequisicao)) {
            btnAddGradesRequisicao();
        } else if (e.getSource().equals(btnRemoverGradeRequisicao)) {
            btnRemoverGradesRequisicao();
        } else if (e.getSource().equals(btnRemoverGradeComunicado)) {
            btnRemoverGradesComunicado();
        } else if (e.getSource().equals(btnAdicionarItemRequisicao)) {
            btnAdicionarItemRequisicao();
        } else if (e.getSource().equals(btnAdicionarItemRequisicaoAvulso)) {
            btnAdicionarItemRequisicaoAvulso();
        }
    }

    /**
     * Shows the loaded comunicado in a dialog the size of the main frame, after checking that a
     * comunicado exists and that the user may open the comunicado screen. Each call builds a new
     * dialog but reuses the same embedded frame.
     */
    private void abrirComunicado() {
        if (comunicadoProducao == null) {
            DialogsHelper.showInfo("Nenhum comunicado produção a ser exibido.");
            return;
        }
        if (!MenuDispatcher.canAcess(ComunicadoProducaoFrame.class)) {
            DialogsHelper.showInfo("Voce nao tem acesso ao comunicado de produção.");
            return;
        }
        pnlComunicadoProducaoFrame.setCurrentObject(comunicadoProducao);
        pnlComunicadoProducaoFrame.currentObjectToScreen();
        ContatoManageComponents.manageComponentsState(pnlComunicadoProducaoFrame, 0, false, 4);
        ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(pnlComunicadoProducaoFrame);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    /**
     * Opens the first requisition of the selected row's item, whatever currentRequisicao holds.
     * For dismantling production the lower table shows the comunicado's own requisition, which
     * this button does not open.
     */
    private void abrirRequisicao() {
        GradeItemComunicadoProducao i = (GradeItemComunicadoProducao) tblGradesItemComunicado.getSelectedObject();
        if (i == null) {
            DialogsHelper.showInfo("Selecione um item comunicado produção.");
            return;
        }
        // The null check comes before isEmpty, so an item with a null requisition list gets the
        // message instead of an exception.
        if (i.getItemComunicadoProducao().getRequisicoes() == null || i.getItemComunicadoProducao().getRequisicoes().isEmpty()) {
            DialogsHelper.showInfo("Item sem requisição.");
            return;
        }
        if (!MenuDispatcher.canAcess(RequisicaoFrame.class)) {
            DialogsHelper.showInfo("Voce nao tem acesso a requisição.");
            return;
        }
        Requisicao r = i.getItemComunicadoProducao().getRequisicoes().get(0);
        pnlRequisicaoFrame.setCurrentObject(r);
        pnlRequisicaoFrame.currentObjectToScreen();
        ContatoManageComponents.manageComponentsState(pnlRequisicaoFrame, 0, false, 4);
        ContatoDialog cd = new ContatoDialog();
        cd.setContentPane(pnlRequisicaoFrame);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    /**
     * Deletes the selected rows, then rebuilds the comunicado item list from the remaining rows,
     * one entry per item in the order of its first row. An item whose rows were all removed drops out of the
     * comunicado. Requires a non-null comunicado.
     */
    private void btnRemoverGradesComunicado() {
        List<GradeItemComunicadoProducao> removidas = tblGradesItemComunicado.getSelectedObjects();
        // The rows are first removed from their items' grade lists, so the entities drop them too,
        // not only the table.
        removidas.forEach(gr -> gr.getItemComunicadoProducao().getGradeItemComunicadoProducao().remove(gr));
        tblGradesItemComunicado.deleteSelectedRowsFromStandardTableModel();
        List<ItemComunicadoProducao> itens = new ArrayList<ItemComunicadoProducao>();
        // Example: rows A1, B1, A2 with B1 deleted leave A1, A2, so the comunicado keeps only item
        // A. Deleting A1 instead gives the order B, A.
        for (Object o : tblGradesItemComunicado.getObjects()) {
            GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
            if (!itens.contains(g.getItemComunicadoProducao())) {
                itens.add(g.getItemComunicadoProducao());
            }
        }
        comunicadoProducao.setItemComunicadoProducao(itens);
    }

    /**
     * Adds a copy of the selected requisition grade to the same requisition item, with quantity
     * zero, so the user can split a quantity across lots. Example: a grade of quantity 10 becomes
     * two rows of that item, 10 and 0. A cloning error is logged and shown, and nothing is added.
     */
    private void btnAddGradesRequisicao() {
        GradeItemRequisicao g = (GradeItemRequisicao) tblGradesItemRequisicao.getSelectedObject();
        if (g == null) {
            return;
        }
        try {
            GradeItemRequisicao g1 = (GradeItemRequisicao) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(g);
            // Sets the lot and the owning item on the copy directly, so it points at the same lot
            // and item objects as the original.
            g1.setLoteFabricacao(g.getLoteFabricacao());
            g1.setItemRequisicao(g.getItemRequisicao());
            g1.setQuantidade(0D);
            g.getItemRequisicao().getGradeItemRequisicao().add(g1);
            showItensGradesRequisicao();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao duplicar:\n" + ex.getMessage());
        }
    }

    /**
     * Removes the selected grade rows from their requisition items. An item left with no grades is
     * then dropped from the current requisition. Example: if item X has grades X1 and X2 and both
     * are selected, X is removed from the requisition; with only X1 selected, X stays with X2.
     */
    private void btnRemoverGradesRequisicao() {
        if (getCurrentRequisicao() == null) {
            return;
        }
        List<GradeItemRequisicao> grades = tblGradesItemRequisicao.getSelectedObjects();
        grades.forEach(gr -> gr.getItemRequisicao().getGradeItemRequisicao().remove(gr));
        getCurrentRequisicao().getItensRequisicao().removeIf(i -> i.getGradeItemRequisicao().isEmpty());
        showItensGradesRequisicao();
    }

    /**
     * Builds the upper table for a phase; with no phase the column model gets a null cell. Also
     * adds the selection listener that keeps the lower table and the other-costs panel in step
     * with the selected row.
     */
    private void initTableComunicado(FaseProdutiva fa) {
        CelulaProdutiva cel = null;
        if (fa != null) {
            cel = fa.getCelulaProdutiva();
        }
        tblGradesItemComunicado.setModel(new ItemGradeComProdTableModel(null));
        tblGradesItemComunicado.setColumnModel(new ItemGradeComProdColumnModel(cel));
        tblGradesItemComunicado.setReadWrite();
        // No row sorter, so view rows match model rows; setLoteCentroEstoqueReplicado relies on
        // that when it compares a row position with getSelectedRow.
        tblGradesItemComunicado.setRowSorter(null);

        tblGradesItemComunicado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // With no selection both dependent views are cleared, so they never show data from
                // a row that is no longer selected.
                GradeItemComunicadoProducao i = (GradeItemComunicadoProducao) tblGradesItemComunicado.getSelectedObject();
                if (i != null) {
                    showRequisicao(i);
                    pnlOutrosCustos.setItemComunicadoProducao(i.getItemComunicadoProducao());
                } else {
                    tblGradesItemRequisicao.clearTable();
                    pnlOutrosCustos.clear();
                }
            }
        });
    }

    /**
     * Chooses the requisition for a row. For dismantling production (by the comunicado's SPED
     * production type) every row shares the comunicado's own requisition. Otherwise the first
     * requisition of the row's item is used, or none when the item has no requisitions. Needs a
     * loaded comunicado with a production type.
     */
    private void showRequisicao(GradeItemComunicadoProducao i) {
        if (comunicadoProducao.getTipoProducaoSped().getCodigo().equals(EnumConstTipoProducaoSped.PRODUCAO_INTERNA_DESMANCHE.value)) {
            setCurrentRequisicao(comunicadoProducao.getRequisicao());
            showItensGradesRequisicao();
        } else {
            if (i.getItemComunicadoProducao().getRequisicoes().size() > 0) {
                setCurrentRequisicao(i.getItemComunicadoProducao().getRequisicoes().get(0));
                showItensGradesRequisicao();
            } else if (i.getItemComunicadoProducao().getRequisicoes().isEmpty()) {
                // The table is cleared and there is no current requisition.
                setCurrentRequisicao(null);
                tblGradesItemRequisicao.clearTable();
            }
        }
    }

    /**
     * Builds the lower table for a phase, using the phase's productive cell for the columns when
     * there is one.
     */
    private void initTableRequisicao(FaseProdutiva fa) {
        CelulaProdutiva cel = null;
        if (fa != null) {
            cel = fa.getCelulaProdutiva();
        }
        tblGradesItemRequisicao.setModel(new ItemReqGradeTableModel(null));
        tblGradesItemRequisicao.setColumnModel(new ItemReqGradeColumnModel(cel, true));
        tblGradesItemRequisicao.setReadWrite();
        tblGradesItemRequisicao.setRowSorter(null);
    }

    /**
     * Only stores the subdivision; it is read later, when items are added.
     */
    public void setSubdivisao(SubdivisaoOSProdLinhaProd subdivisao) {
        this.subdivisao = subdivisao;
    }

    /**
     * Adds hand-picked products to the selected item's requisition. Items with production type
     * code 1 are refused. The item's first requisition is reused, or a new one dated at the
     * comunicado's entry/exit date is created and attached. The user then picks a requisition
     * nature and any number of grade colors. Each color becomes one requisition item with one
     * grade.
     */
    private void btnAdicionarItemRequisicaoAvulso() {
        try {
            GradeItemComunicadoProducao gr = (GradeItemComunicadoProducao) tblGradesItemComunicado.getSelectedObject();
            if (gr == null) {
                return;
            }
            ItemComunicadoProducao item = gr.getItemComunicadoProducao();
            if (item.getTipoProducao().getTipo() == 1) {
                DialogsHelper.showInfo("Não é possível gerar requisão para um item de sobra.");
                return;
            }

            Requisicao r = null;
            // When the item has no requisition, the new one is added to the item's list at this
            // point, before the nature is chosen. It stays attached even if that choice is
            // cancelled below.
            if (item.getRequisicoes() == null || item.getRequisicoes().size() == 0) {
                r = OrdemServicoProdLinhaProdUtilities.novaRequisicao(null, item, comunicadoProducao.getDataEntradaSaida(), new ArrayList<>());
                r.setItemComunicadoProducao(item);
                item.getRequisicoes().add(r);
            } else {
                r = item.getRequisicoes().get(0);
            }

            NaturezaRequisicao nat =
                    (NaturezaRequisicao) FinderFrame.findOne(DAOFactory.getInstance().getDAONaturezaRequisicao());
            if (nat == null) {
                return;
            }

            List<GradeCor> grades = (List<GradeCor>) FinderFrame.find(CoreDAOFactory.getInstance().getDAOGradeCor());
            for (GradeCor gc : grades) {
                // Each new item uses the chosen nature and the subdivision's cost center, so
                // subdivisao must not be null here.
                ItemRequisicao ret = OrdemServicoProdLinhaProdUtilities.getItemRequisicao(gc, nat, subdivisao.getCentroCusto(), new ArrayList<>(), StaticObjects.getLogedEmpresa(), null);
                GradeItemRequisicao gir = OrdemServicoProdLinhaProdUtilities.newGradeItemRequisicao(gc, comunicadoProducao.getDataEntradaSaida());
                gir.setItemRequisicao(ret);
                // Links are set in both directions: grade to item, item to grade, item to
                // requisition and requisition to item.
                ret.getGradeItemRequisicao().add(gir);

                ret.setRequisicao(r);
                r.getItensRequisicao().add(ret);
            }
            this.showItensGradesRequisicao();
            // Gives the same requisition list to any entry in the comunicado's item list that
            // equals the edited item, so an equal but separate instance sees the same
            // requisitions.
            for (ItemComunicadoProducao i : comunicadoProducao.getItemComunicadoProducao()) {
                if (item.equals(i)) {
                    i.setRequisicoes(item.getRequisicoes());
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    /**
     * Adds requisition items taken from a product formula. The requisition is picked or created as
     * in the loose-item variant. findGradeFormulaProduto chooses the formula, and the user picks
     * one of its items. The utility builds the requisition items from the item's total and
     * reference quantities, the phase's cell and the subdivision. Errors, including a formula that
     * cannot be found, are logged and shown.
     */
    private void btnAdicionarItemRequisicao() {
        try {
            GradeItemComunicadoProducao gr = (GradeItemComunicadoProducao) tblGradesItemComunicado.getSelectedObject();
            if (gr == null) {
                return;
            }
            ItemComunicadoProducao item = gr.getItemComunicadoProducao();
            if (item.getTipoProducao().getTipo() == 1) {
                DialogsHelper.showInfo("Não é possível gerar requisição para um item de sobra.");
                return;
            }

            Requisicao r = null;
            if (item.getRequisicoes() == null || item.getRequisicoes().size() == 0) {
                r = OrdemServicoProdLinhaProdUtilities.novaRequisicao(null, item, comunicadoProducao.getDataEntradaSaida(), new ArrayList<>());
                r.setItemComunicadoProducao(item);
                item.getRequisicoes().add(r);
            } else {
                r = item.getRequisicoes().get(0);
            }

            GradeFormulaProduto gf = findGradeFormulaProduto(item);
            ItemGradeFormulaProduto ig =
                    (ItemGradeFormulaProduto) DialogsHelper.showInputDialog("Selecione um item", "", gf.getItemGradeFormulaProduto().toArray());
            if (ig == null) {
                return;
            }

            HashMap info = new HashMap();
            // The info map collects extra data from the builder and is then discarded; the null
            // arguments are optional inputs not used in this flow.
            List<ItemRequisicao> itensRequisicao = OrdemServicoProdLinhaProdUtilities.buildItensGradesRequisicaoLinhaProd(info, null, comunicadoProducao.getDataEntradaSaida(), ig, item.getQuantidadeTotal(), item.getQuantidadeTotalRef(), StaticObjects.getLogedEmpresa(), null, null, faseProdutiva.getCelulaProdutiva(), null, subdivisao);
            for (ItemRequisicao i : itensRequisicao) {
                i.setRequisicao(r);
            }
            r.getItensRequisicao().addAll(itensRequisicao);
            this.showItensGradesRequisicao();
            for (ItemComunicadoProducao i : comunicadoProducao.getItemComunicadoProducao()) {
                if (item.equals(i)) {
                    i.setRequisicoes(item.getRequisicoes());
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo(ex.getMessage());
        }
    }

    /**
     * Items with production type code 3 use the subdivision's own formula. For other items, the
     * loss/by-product entries of that formula are searched, and the first one whose product equals
     * the item's product supplies the formula. Example: an item of product P returns the formula
     * of the first loss entry whose grade color belongs to P. With no match an ExceptionService is
     * thrown, which the caller shows.
     */
    private GradeFormulaProduto findGradeFormulaProduto(ItemComunicadoProducao item) throws ExceptionService {
        if (item.getTipoProducao().getTipo() == 3) {
            return subdivisao.getGradeFormulaProduto();
        } else {
            for (ItemPerdaFormProduto itemPerda : subdivisao.getGradeFormulaProduto().getItemPerda()) {
                if (itemPerda.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().equals(item.getProduto())) {
                    return itemPerda.getGradeFormulaProduto();
                }
            }
        }
        throw new ExceptionService("Nenhum item encontrado, dentre os itens de refugo/perda/outros prdoutos para o item " + item.getProduto());
    }

    // <editor-fold defaultstate="collapsed" desc="Variaveis">
    private ContatoSearchButton btnAddGradeRequisicao;
    private ContatoSearchButton btnAdicionarItemRequisicao;
    private ContatoSearchButton btnAdicionarItemRequisicaoAvulso;
    private ContatoDeleteButton btnRemoverGradeComunicado;
    private ContatoDeleteButton btnRemoverGradeRequisicao;
    private ContatoButton btnReplicarLote;
    private ContatoButton btnSetarCentroEstoque;
    private ContatoButton btnSetarLoteUnico;
    private ContatoButton btnVerComunicado;
    private ContatoButton btnVerRequisicao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoPanel pnlItensComunicado;
    private ContatoPanel pnlItensRequisicao;
    /**
     * Shows and edits the other costs of the item of the selected upper-table row, and is cleared
     * when no row is selected.
     */
    private OutrosCustosPanel pnlOutrosCustos;
    private ContatoSplitPane splitItens;
    /**
     * Each row holds a GradeItemComunicadoProducao; selection drives the lower table through the
     * listener added in initTableComunicado.
     */
    private ContatoTable tblGradesItemComunicado;
    /**
     * Each row holds a GradeItemRequisicao of currentRequisicao and is refilled by
     * showItensGradesRequisicao.
     */
    private ContatoTable tblGradesItemRequisicao;
    private ContatoLongTextField txtIdComunicado;
    private ContatoLongTextField txtIdRequisicao;
    // End of variables declaration//GEN-END:variables

    private static class OptionItemComunicado {

        private short opcao;
        private String descricao;

        public OptionItemComunicado(short opcao, String descricao) {
            this.opcao = opcao;
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return descricao;
        }

        /**
         * Returns codes 1, 2 and 3 in that order as a raw list.
         */
        static List getOptions() {
            // var com opcoes traduzidas para se colocar em combo.
            LinkedList l = new LinkedList();
            l.add(new OptionItemComunicado((short) 1, "Producao"));
            l.add(new OptionItemComunicado((short) 2, "Refugo/Outros"));
            l.add(new OptionItemComunicado((short) 3, "Sobra"));
            return l;
        }
    }

    /**
     * Sets, on every requisition grade of every item of the comunicado, the single lot found for
     * its requisition item's product. It walks every requisition of each item, not just the one
     * shown, and leaves the tables unrepainted.
     */
    private void setarLoteUnico() {
        List<ItemComunicadoProducao> itens = this.comunicadoProducao.getItemComunicadoProducao();
        for (ItemComunicadoProducao item : itens) {
            for (Requisicao req : item.getRequisicoes()) {
                for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                    for (GradeItemRequisicao gradeItemRequisicao : itemReq.getGradeItemRequisicao()) {
                        this.setLoteUnicoGrade(gradeItemRequisicao, itemReq);
                    }
                }
            }
        }
    }

    /**
     * Looks up the product's single lot once per grade. A lookup error is logged and shown for
     * that grade, and the walk goes on with the next one, so one failing product can raise several
     * error dialogs.
     */
    private void setLoteUnicoGrade(GradeItemRequisicao gradeItemRequisicao, ItemRequisicao itemReq) {
        try {
            LoteFabricacao lt = LoteFabricacaoUtilities.findLoteUnico(itemReq.getProduto());
            gradeItemRequisicao.setLoteFabricacao(lt);
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(ComunicadoProdReqEvtOSLinhaFrame2.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao setar os lotes.");
        }
    }

    /**
     * Sets the chosen stock center on every requisition item of every comunicado item. Cancelling
     * changes nothing, and a lookup error is logged and shown.
     */
    private void setarCentroEstoque() {
        try {
            // Lists every stock center without a filter and offers them in a selection dialog.
            List<CentroEstoque> centros = (List<CentroEstoque>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCentroEstoque());
            CentroEstoque ce = (CentroEstoque) DialogsHelper.showInputDialog("Selecione", "ToolTipText", centros.toArray());
            if (ce == null) {
                return;
            }

            List<ItemComunicadoProducao> itens = comunicadoProducao.getItemComunicadoProducao();
            for (ItemComunicadoProducao item : itens) {
                for (Requisicao req : item.getRequisicoes()) {
                    for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                        // The stock center is set on the requisition item, not on each grade, so
                        // all grades of an item share it.
                        itemReq.setCentroEstoque(ce);
                    }
                }
            }
        } catch (ExceptionService ex) {
            java.util.logging.Logger.getLogger(ComunicadoProdReqEvtOSLinhaFrame2.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao pesquisar os centros de estoque.");
        }
    }

    /**
     * Copies lot and stock-center choices from the selected row's item to the other rows. For each
     * grade of the selected item's requisitions that already has a lot,
     * setLoteCentroEstoqueReplicado copies that lot, and the grade's item stock center, to every
     * grade of the same grade color under the other rows. Grades without a lot are not copied.
     */
    private void replicarLoteCentroEstoque() {
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) tblGradesItemComunicado.getSelectedObject();
        // The row index is read here so the copy step can skip the source row by position.
        int linhaSelecionada = tblGradesItemComunicado.getSelectedRow();
        if (g == null) {
            DialogsHelper.showError("Primeiro, selecione uma grade do comunicado que será replicada!");
            return;
        }
        ItemComunicadoProducao item = g.getItemComunicadoProducao();
        for (Requisicao req : item.getRequisicoes()) {
            for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                for (GradeItemRequisicao gradeItemRequisicao : itemReq.getGradeItemRequisicao()) {
                    if (gradeItemRequisicao.getLoteFabricacao() != null) {
                        this.setLoteCentroEstoqueReplicado(gradeItemRequisicao, linhaSelecionada);
                    }
                }
            }
        }
        // Repaints so lot and stock-center columns show the new values.
        tblGradesItemComunicado.repaint();
        DialogsHelper.showInfo("Processo realizado!");
    }

    /**
     * Walks the upper table's rows by position and skips the one at linhaSelecionada. Example:
     * with rows 0, 1, 2 and row 1 selected, only rows 0 and 2 are updated. Each other row's
     * requisition grades with the same grade color (by equals) get the source lot and the source
     * item's stock center. Rows that share an item visit the same grades more than once, writing
     * the same values.
     */
    private void setLoteCentroEstoqueReplicado(GradeItemRequisicao gradeItemRequisicao, int linhaSelecionada) {
        int count = 0;
        for (Object o : tblGradesItemComunicado.getObjects()) {
            if (count != linhaSelecionada) {
                GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) o;
                ItemComunicadoProducao item = g.getItemComunicadoProducao();
                for (Requisicao req : item.getRequisicoes()) {
                    for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                        for (GradeItemRequisicao gradeItemRequisicaoRep : itemReq.getGradeItemRequisicao()) {
                            if (gradeItemRequisicaoRep.getGradeCor().equals(gradeItemRequisicao.getGradeCor())) {
                                gradeItemRequisicaoRep.setLoteFabricacao(gradeItemRequisicao.getLoteFabricacao());
                                gradeItemRequisicaoRep.getItemRequisicao().setCentroEstoque(gradeItemRequisicao.getItemRequisicao().getCentroEstoque());
                            }
                        }
                    }
                }
            }
            count++;
        }
    }

    /**
     * Requisition shown in the lower table; null when the selected item has none.
     */
    public Requisicao getCurrentRequisicao() {
        return currentRequisicao;
    }

    /**
     * Keeps the read-only id field in step: the requisition's identifier, or empty text when null.
     */
    public void setCurrentRequisicao(Requisicao currentRequisicao) {
        this.currentRequisicao = currentRequisicao;
        if (currentRequisicao != null) {
            txtIdRequisicao.setLong(currentRequisicao.getIdentificador());
        } else {
            txtIdRequisicao.setText("");
        }
    }
}
