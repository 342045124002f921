/*
 * Edits the items of a stock transfer through a toolbar: picking a product loads its colour grades
 * into an editable grade table, and the item table below mirrors the whole item list. The transfer
 * screen sets the movement date, the centre used for balances and lots, and the origin and
 * destination. The grade model is rebuilt when the centre changes, keeping its rows, while the
 * date is pushed into the existing model. Saving keeps only the grades with a positive quantity,
 * links them to the item and stamps the date on them. Persistence is left to the record that holds
 * the items.
 */
package mentor.gui.frame.estoque.transferenciaestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.GradeItemTransfEstTableModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstColumnModel;
import mentor.gui.frame.estoque.transferenciaestoque.model.ItemTransfEstTableModel;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.transferenciaestoque.GradeItemTransfEstSaldoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The items of a stock transfer: a product and, for each of its colour grades, the lot and the
 * quantity moved from the origin centre to the destination, with the balance of the lot in the
 * origin on the movement date. The transfer screen hands in the date and the centres.
 */
public class ItemTransferenciaEstoqueFrame extends BasePanel implements EntityChangedListener {

    private static final Logger logger = Logger.getLogger(ItemTransferenciaEstoqueFrame.class);

    /**
     * Passed to the grade model for balances and stamped on each kept grade; newAction refuses to
     * start an item while it is null.
     */
    private Date dataMovimentacao;
    /**
     * Centre whose balances and lots the grade table uses; it is kept apart from origem and
     * destino, which are only copied onto the item.
     */
    private CentroEstoque centroEstoque;
    private CentroEstoque origem;
    private CentroEstoque destino;

    private ContatoToolbarItens contatoToolbarItens;
    private ProdutoSearchFrame pnlProduto;
    private ContatoLabel lblQuantidadeTotal;
    private ContatoDoubleTextField txtQuantidadeTotal;
    protected ContatoTable tblGradeItem;
    private ContatoTable tblItens;

    public ItemTransferenciaEstoqueFrame() {
        // Components must exist before the toolbar, listener and table setup below;
        // initTableGrades runs while the date and centre are still null.
        initComponents();
        contatoToolbarItens.setBasePanel(this);
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        pnlProduto.addEntityChangedListener(this);
        txtQuantidadeTotal.setReadOnly();
        initTableGrades();
        tblItens.setModel(new ItemTransfEstTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemTransfEstColumnModel());
        tblItens.setReadOnly();
        // Selecting a row shows that item only when the toolbar state is 0, the same state in
        // which objectChanged ignores product changes.
        tblItens.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Object obj = tblItens.getSelectedObject();
                if (contatoToolbarItens.getState() == 0 && obj != null) {
                    currentObject = obj;
                    currentIndex = tblItens.getSelectedRow();
                    currentObjectToScreen();
                }
            }
        });
    }

    private void initComponents() {
        contatoToolbarItens = new ContatoToolbarItens();
        pnlProduto = new ProdutoSearchFrame();
        lblQuantidadeTotal = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField(6);
        tblGradeItem = new ContatoTable();
        tblItens = new ContatoTable();

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlProduto, gridBagConstraints);

        // The grade table sits above the total, and the item list below takes the extra space
        // through its weights.
        JScrollPane scrollGrades = new JScrollPane(tblGradeItem);
        scrollGrades.setMinimumSize(new Dimension(750, 180));
        scrollGrades.setPreferredSize(new Dimension(750, 180));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(scrollGrades, gridBagConstraints);

        lblQuantidadeTotal.setText("Quantidade Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblQuantidadeTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtQuantidadeTotal, gridBagConstraints);

        JScrollPane scrollItens = new JScrollPane(tblItens);
        scrollItens.setMinimumSize(new Dimension(750, 150));
        scrollItens.setPreferredSize(new Dimension(750, 150));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(scrollItens, gridBagConstraints);
    }

    /**
     * The grade model reads the balances of the given centre on the movement date; each edit
     * updates the total shown.
     */
    private void initTableGrades() {
        // Rows are kept when the model is replaced; on the first call the table still has its
        // default model, so an empty list is used.
        List rows = tblGradeItem.getModel() instanceof GradeItemTransfEstTableModel ? tblGradeItem.getObjects() : new ArrayList();
        tblGradeItem.setModel(new GradeItemTransfEstTableModel(rows, dataMovimentacao) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // After the base model stores the edit, the total is recalculated so it follows
                // every change.
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }
        });
        ((GradeItemTransfEstTableModel) tblGradeItem.getModel()).setCentroEstoque(centroEstoque);
        // The column model is rebuilt as well, because it is constructed with the centre.
        tblGradeItem.setColumnModel(new GradeItemTransfEstColumnModel(centroEstoque));
        tblGradeItem.setReadWrite();
    }

    private void calcularQuantidadeTotal() {
        // Null quantities count as zero; for grades of 2.0, null and 3.5 the field shows 5.5.
        double total = 0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) o;
            total += g.getQuantidade() != null ? g.getQuantidade() : 0;
        }
        txtQuantidadeTotal.setDouble(total);
    }

    public void setDatamovimento(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
        ((GradeItemTransfEstTableModel) tblGradeItem.getModel()).setDataMovimentacao(dataMovimentacao);
    }

    /**
     * The centre whose balances the grades show; the lot editor lists the lots of this centre.
     */
    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
        // Rebuilds the grade model and column model for the new centre, keeping the rows already
        // loaded.
        initTableGrades();
    }

    public void setOrigem(CentroEstoque origem) {
        // Origin and destination are only stored here; they are copied onto the item in
        // screenToCurrentObject and checked in isValidBeforeSave.
        this.origem = origem;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
    }

    public void setProduto(Produto produto) {
        pnlProduto.setCurrentObject(produto);
        pnlProduto.currentObjectToScreen();
    }

    /**
     * The product's colour grades, each with the best lot of the centre.
     */
    protected void processProduto(Produto produto) {
        try {
            // The grades come from GradeItemTransfEstSaldoUtilities for the current centre.
            tblGradeItem.addRows(GradeItemTransfEstSaldoUtilities.findGradesImpTransfEst(produto, true, centroEstoque), false);
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // On either failure the grade table is emptied, so a previous product's grades do not
            // remain on screen.
            tblGradeItem.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar as grades do Produto.\n" + ex.getMessage());
            tblGradeItem.clear();
        }
        // Runs after both success and failure, so a failed lookup leaves the total at 0.
        calcularQuantidadeTotal();
    }

    /**
     * In the attendance of a warehouse request the product comes from the request.
     */
    public void buildFieldsAtendAlmox() {
        pnlProduto.setReadOnly();
    }

    @Override
    public void objectChanged(Object currentObject, Object source) {
        // Only changes from the product panel count, and only when the toolbar state is not 0.
        if (source == pnlProduto && contatoToolbarItens.getState() != 0) {
            processProduto((Produto) currentObject);
        }
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is.
        ItemTransfCentroEstoque vo = (ItemTransfCentroEstoque) currentObject;
        if (vo == null) {
            return;
        }
        pnlProduto.setCurrentObject(vo.getProduto());
        pnlProduto.currentObjectToScreen();
        tblGradeItem.addRows(vo.getGradeItemTransCentroEst(), false);
        // The total is taken from the stored item rather than recomputed from the grade rows.
        txtQuantidadeTotal.setDouble(vo.getQuantidadeTotal());
    }

    /**
     * Only the grades with a quantity are kept, each pointing at its item.
     */
    @Override
    public void screenToCurrentObject() {
        // An item being edited is changed in place, so the list keeps it.
        ItemTransfCentroEstoque vo = currentObject != null ? (ItemTransfCentroEstoque) currentObject : new ItemTransfCentroEstoque();
        // The product, origin and destination are read from the screen and the fields on each
        // save.
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setOrigem(origem);
        vo.setDestino(destino);
        List<GradeItemTransfCentroEstoque> grades = new ArrayList<GradeItemTransfCentroEstoque>();
        double total = 0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) o;
            // Zero or null quantities are dropped; for grades of 5, 0 and null only the first is
            // kept and the item total is 5.
            if (g.getQuantidade() != null && g.getQuantidade() > 0) {
                // Each kept grade gets a reference to its item and the movement date before it is
                // stored.
                g.setItemTransfCentroEst(vo);
                g.setDataTransferencia(dataMovimentacao);
                grades.add(g);
                total += g.getQuantidade();
            }
        }
        vo.setGradeItemTransCentroEst(grades);
        vo.setQuantidadeTotal(total);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the screen and the stored centres directly, not currentObject.
        if (pnlProduto.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o Produto.");
            pnlProduto.requestFocus();
            return false;
        }
        if (origem == null || destino == null) {
            DialogsHelper.showError("Informe os Centros de Estoque de origem e destino.");
            return false;
        }
        // Compared by equals, so two instances of the same centre are also rejected.
        if (origem.equals(destino)) {
            DialogsHelper.showError("Os Centros de Estoque de origem e destino devem ser diferentes.");
            return false;
        }
        boolean informado = false;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemTransfCentroEstoque g = (GradeItemTransfCentroEstoque) o;
            // Uses the same positive-quantity test as screenToCurrentObject, so a lot is required
            // only on the grades that will be moved.
            if (g.getQuantidade() != null && g.getQuantidade() > 0) {
                informado = true;
                if (g.getLoteFabricacao() == null) {
                    DialogsHelper.showError("Informe o Lote de Fabricação para a grade: " + g.getGradeCor());
                    return false;
                }
            }
        }
        if (!informado) {
            DialogsHelper.showError("Informe a quantidade de ao menos uma grade.");
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Throws to stop a new item until a date and an origin are set; the destination is only
        // checked on save.
        if (dataMovimentacao == null) {
            throw new ExceptionService("Primeiro, informe a Data da Transferência.");
        }
        if (origem == null) {
            throw new ExceptionService("Primeiro, informe o Centro de Estoque de origem.");
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Grades live in the table, not in the base fields, so the table is cleared here as well.
        tblGradeItem.clear();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // The item table is refilled from the whole list after each change, so it always mirrors
        // the list.
        tblItens.addRows(list, false);
    }

    @Override
    public void addCurrentObjectToList() {
        super.addCurrentObjectToList();
        tblItens.addRows(getList(), false);
    }

    @Override
    public void deleteFromList() {
        super.deleteFromList();
        tblItens.addRows(getList(), false);
    }

    /**
     * The items are kept in the list and saved with the record that holds them.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Nothing is deleted here; removal from the list is handled by deleteFromList.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // No DAO is returned, since the items are not saved through their own DAO.
        return null;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the product search.
        pnlProduto.requestFocus();
    }
}
