/*
 * Swing form for editing an AtivoCentroEstoque record, which holds a centro estoque chosen at one
 * fixed level, an asset of a rental contract, and a table of items, one per analytic centro
 * estoque under that choice. Picking a centro estoque in the finder, or pressing Carregar, asks
 * the centro estoque service for its analytic centers and appends a row for each one not already
 * in the table. The base panel drives the record cycle through currentObjectToScreen,
 * screenToCurrentObject and isValidBeforeSave. The contract panel set through
 * setPnlContratoLocExpressa is called before confirm and delete, and on new and clone. Cloning
 * keeps the old items in a shared list so that the next load can copy their GradeCor onto the new
 * rows.
 */
package mentor.gui.frame.cadastros.locacao;

import com.touchcomp.basementor.model.vo.AtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.PrecosProdMaqExpressas;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.locacao.model.AtivoCentroEstoqueColumnModel;
import mentor.gui.frame.cadastros.locacao.model.AtivoCentroEstoqueTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

/**
 * ActionListener serves the three item buttons and EntityChangedListener serves the centro estoque
 * finder. The remaining interfaces give the base panel hooks around confirm, delete, show and
 * sub-resource actions.
 */
public class AtivoCentroEstoqueFrame extends BasePanel implements ActionListener, EntityChangedListener, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, AfterShow {

    /**
     * Read from the loaded record and written back unchanged by screenToCurrentObject. clearScreen
     * resets it to null so that a new record does not carry the previous one's value.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(AtivoCentroEstoqueFrame.class);

    private List<PrecosProdMaqExpressas> listPrecos;
    /**
     * Contract panel used by the hooks below. confirmBeforeAction, deleteBeforeAction and
     * cloneObject call it without a null check, so it must be set through
     * setPnlContratoLocExpressa before those actions run. newAction skips it when it is null.
     */
    private ContratoLocMaqExpressasFrame pnlContratoLocExpressa;
    private ContatoButton btnCarregar;
    private ContatoButton btnDuplicar;
    private ContatoButton btnRemoveItemAtivoCentroEstoque;
    private ContatoComboBox cmbAtivos;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel6;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane5;
    private SearchEntityFrame pnlCentroEstoqueSintetico;
    private ContatoPanel pnlbuttonsItemAtivo;
    private MentorTable tblItemAtivoCentroEstoque;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters here. initComponents creates every widget the later steps use, initTable swaps
     * the placeholder table model for the real one, and the toolbar is bound to this panel last.
     */
    public AtivoCentroEstoqueFrame() {
        initComponents();
        initFields();
        initTable();
        initButtons();
        contatoToolbarItens1.setBasePanel(this);
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }

    /**
     * Lays out a single GridBag column. Row 0 holds the toolbar, rows 1 and 2 the Identificador
     * label and field, rows 3 and 4 the contract asset label and combo, and row 5 the centro
     * estoque finder. Row 6 holds a panel with the Carregar, Duplicar and Remover buttons above
     * the item table, and only row 6 takes extra space through its 1.0 weights.
     */
    private void initComponents() {

        pnlCentroEstoqueSintetico = new SearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        pnlbuttonsItemAtivo = new ContatoPanel();
        btnRemoveItemAtivoCentroEstoque = new ContatoButton();
        btnDuplicar = new ContatoButton();
        btnCarregar = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblItemAtivoCentroEstoque = new MentorTable();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        cmbAtivos = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCentroEstoqueSintetico, gridBagConstraints);

        contatoPanel6.setMinimumSize(new Dimension(252, 223));
        contatoPanel6.setPreferredSize(new Dimension(252, 223));

        pnlbuttonsItemAtivo.setMinimumSize(new Dimension(100, 20));
        pnlbuttonsItemAtivo.setPreferredSize(new Dimension(100, 20));

        btnRemoveItemAtivoCentroEstoque.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveItemAtivoCentroEstoque.setText("Remover");
        btnRemoveItemAtivoCentroEstoque.setMaximumSize(new Dimension(99, 20));
        btnRemoveItemAtivoCentroEstoque.setMinimumSize(new Dimension(99, 20));
        btnRemoveItemAtivoCentroEstoque.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlbuttonsItemAtivo.add(btnRemoveItemAtivoCentroEstoque, gridBagConstraints);

        btnDuplicar.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnDuplicar.setText("Duplicar");
        btnDuplicar.setMaximumSize(new Dimension(99, 20));
        btnDuplicar.setMinimumSize(new Dimension(99, 20));
        btnDuplicar.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttonsItemAtivo.add(btnDuplicar, gridBagConstraints);

        btnCarregar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregar.setText("Carregar");
        btnCarregar.setMaximumSize(new Dimension(99, 20));
        btnCarregar.setMinimumSize(new Dimension(99, 20));
        btnCarregar.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttonsItemAtivo.add(btnCarregar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(pnlbuttonsItemAtivo, gridBagConstraints);

        // Placeholder four-by-four model; initTable replaces it with AtivoCentroEstoqueTableModel
        // and its column model.
        tblItemAtivoCentroEstoque.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblItemAtivoCentroEstoque.setMaximumSize(new Dimension(100, 64));
        jScrollPane5.setViewportView(tblItemAtivoCentroEstoque);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        txtIdentificador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtIdentificadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbAtivos, gridBagConstraints);

        contatoLabel2.setText("Ativo Contrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
    }

    private void txtIdentificadorActionPerformed(ActionEvent evt) {
    }

    /**
     * The finder offers only centro estoque whose level number is one less than the company's
     * configured number of levels. For example, with 3 levels configured, the filter is
     * nivelCodigoCentEst equal to 2. The short result is rebuilt as a Short for the filter.
     */
    private void initFields() {
        int nivel = StaticObjects.getLogedEmpresa().getEmpresaDados().getNumeroNiveisCentroEstoque().shortValue();
        nivel = nivel - 1;
        pnlCentroEstoqueSintetico.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("nivelCodigoCentEst", BaseEnumCriteria.EQUAL, new Short(String.valueOf(nivel)))}));
        // Registering this panel makes objectFindChanged run a load each time a centro estoque is
        // picked.
        pnlCentroEstoqueSintetico.addEntityChangedListener(this);
    }

    /**
     * All three buttons share actionPerformed, which tells them apart by event source.
     */
    private void initButtons() {
        btnDuplicar.addActionListener(this);
        btnRemoveItemAtivoCentroEstoque.addActionListener(this);
        btnCarregar.addActionListener(this);
    }

    /**
     * Columns 4 and 6 become "Pesquisar" button columns whose clicks go to the table model itself,
     * so that model must implement ContatoButtonColumnListener or the casts fail. setReadWrite is
     * applied only after both models are in place.
     */
    private void initTable() {
        tblItemAtivoCentroEstoque.setModel(new AtivoCentroEstoqueTableModel(new ArrayList<>()));
        tblItemAtivoCentroEstoque.setColumnModel(new AtivoCentroEstoqueColumnModel());

        ContatoButtonColumn btnProduto = new ContatoButtonColumn(tblItemAtivoCentroEstoque, 4, "Pesquisar");
        btnProduto.setButtonColumnListener(((ContatoButtonColumnListener) tblItemAtivoCentroEstoque.getModel()));

        ContatoButtonColumn btnFormulacao = new ContatoButtonColumn(tblItemAtivoCentroEstoque, 6, "Pesquisar");
        btnFormulacao.setButtonColumnListener(((ContatoButtonColumnListener) tblItemAtivoCentroEstoque.getModel()));

        tblItemAtivoCentroEstoque.setReadWrite();
    }

    /**
     * With a null currentObject nothing changes. The combo gets a fresh model holding only the
     * record's own asset, so a loaded record offers no other contract asset until buscarAtivoBens
     * rebuilds the model.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            AtivoCentroEstoque vo = (AtivoCentroEstoque) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCentroEstoqueSintetico.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoqueSintetico.currentObjectToScreen();
            tblItemAtivoCentroEstoque.addRows(vo.getItemAtivoCentroEstoque(), false);
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getAtivoBem());
            cmbAtivos.setModel(d);

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call. Identificador is set only when the field has
        // text, so a new record leaves it for the save to fill; empresa is the logged one.
        AtivoCentroEstoque vo = new AtivoCentroEstoque();
        if (txtIdentificador.getText() != null && txtIdentificador.getText().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoqueSintetico.getCurrentObject());
        vo.setItemAtivoCentroEstoque(this.getItemAtivosToObject(vo));
        // Only the selected asset is stored; an empty combo gives a null selection, which is
        // stored as null.
        vo.setAtivoBem((ContratoLocacaoBem) cmbAtivos.getSelectedItem());
        currentObject = vo;
    }

    /**
     * Points every table row back at the new parent vo before the rows are handed to it. Without
     * this, items would keep a reference to whatever parent they had before, such as the record a
     * clone came from.
     */
    private List<ItemAtivoCentroEstoque> getItemAtivosToObject(AtivoCentroEstoque vo) {
        for (Object o : tblItemAtivoCentroEstoque.getObjects()) {
            ((ItemAtivoCentroEstoque) o).setAtivoCentroEstoque(vo);
        }
        return tblItemAtivoCentroEstoque.getObjects();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAtivoCentroEstoque();
    }

    /**
     * Focus starts on the centro estoque finder rather than on the Identificador field.
     */
    @Override
    public void getFirstFocus() {
        pnlCentroEstoqueSintetico.requestFocus();
    }

    /**
     * Base clearing runs first, and the timestamp is reset here because it is a plain field
     * outside the widgets.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Expects screenToCurrentObject to have filled currentObject. A missing centro estoque shows
     * its error and sets the result to false, but the item checks still run, so two messages can
     * appear. Item checks stop at the first failure: GradeCor is checked first, and the maximum
     * quantity is demanded only when the item has no GradeFormulaProduto. For example, an item
     * with a formula and quantity 0 passes, while one without a formula and quantity 0 fails. An
     * empty item list passes when the centro estoque is set.
     */
    @Override
    public boolean isValidBeforeSave() {
        AtivoCentroEstoque vo = (AtivoCentroEstoque) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retValue) {
            DialogsHelper.showError("Campo Centro Estoque é obrigatório!");
        }

        for (ItemAtivoCentroEstoque itensAtivo : vo.getItemAtivoCentroEstoque()) {

            if (itensAtivo.getGradeCor() == null) {
                DialogsHelper.showError("É obrigatório cadastrar os Produtos nos campos em aberto!");
                return false;
            }

            if ((itensAtivo.getGradeFormulaProduto() == null) && (itensAtivo.getQuantidadeMaxima() <= 0)) {
                DialogsHelper.showError("É obrigatório cadastrar as Quantidades Maximas dos Produtos nos campos em aberto!");
                return false;
            }
        }

        return retValue;
    }

    /**
     * Events from any other source fall through all branches and are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregar)) {
            carregarCentrosEstoqueMaquina();
        } else if (e.getSource().equals(btnRemoveItemAtivoCentroEstoque)) {
            removeItemAtivoCentroEstoque();
        } else if (e.getSource().equals(btnDuplicar)) {
            duplicarCentroEstoque();
        }
    }

    /**
     * Reruns the same load a finder pick does, for the centro estoque already chosen. This can
     * bring back rows removed with Remover, while rows already present are skipped.
     */
    private void carregarCentrosEstoqueMaquina() {
        pesquisarCentroEstoque((CentroEstoque) pnlCentroEstoqueSintetico.getCurrentObject());
    }

    /**
     * Removes the selected rows from the table only. Saving takes the remaining table rows, so
     * removed items are left out of the record passed to the DAO.
     */
    private void removeItemAtivoCentroEstoque() {
        tblItemAtivoCentroEstoque.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Only changes from the centro estoque finder trigger a load. The change argument is ignored,
     * and the finder's current object is read instead.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCentroEstoqueSintetico)) {
            pesquisarCentroEstoque((CentroEstoque) pnlCentroEstoqueSintetico.getCurrentObject());
        }
    }

    /**
     * A null centro estoque does nothing. Otherwise the service returns the analytic centers for
     * it, and a new item with only its centro estoque set is built for each one the table does not
     * yet contain. Service failures are logged and shown, and the table is then left as it was.
     */
    private void pesquisarCentroEstoque(CentroEstoque centroEstoque) {
        try {
            if (centroEstoque != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("centroEstoque", centroEstoque);
                List<CentroEstoque> listCentroEstoque = (List<CentroEstoque>) CoreServiceFactory.getServiceCentroEstoque().execute(r, "findCentroEstoqueAnalitico");
                aux = aux;
                List<ItemAtivoCentroEstoque> listItemAtivoCentroEstoque = new ArrayList<>();
                for (CentroEstoque c : listCentroEstoque) {
                    if (!existeCentroEstoque(c)) {
                        ItemAtivoCentroEstoque i = new ItemAtivoCentroEstoque();
                        i.setCentroEstoque(c);
                        listItemAtivoCentroEstoque.add(i);
                    }
                }

                // Copies the GradeCor of the cloned record's items onto the new items, in order
                Integer cont = 0;
                // The copy is positional and bounded by the cloned list size. With 2 cloned items
                // and 3 new ones, the first two new items get the GradeCor of cloned items 0 and
                // 1, and the third gets none here, so isValidBeforeSave will ask for its product.
                Integer tam = aux.size();
                for (ItemAtivoCentroEstoque itemNovo : listItemAtivoCentroEstoque) {
                    if (cont < tam) {
                        ItemAtivoCentroEstoque ii = (ItemAtivoCentroEstoque) aux.get(cont);
                        itemNovo.setGradeCor(ii.getGradeCor());
                        cont++;
                    }
                }

                tblItemAtivoCentroEstoque.addRows(listItemAtivoCentroEstoque, true);
                // Emptied after use, so only the first load after a clone copies GradeCor and
                // later loads copy nothing.
                aux = new ArrayList();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Linear search by equals on each row's centro estoque. Rows made by Duplicar share a center
     * with their source, so they match too, and a reload adds no row for a center already present
     * one or more times.
     */
    private boolean existeCentroEstoque(CentroEstoque c) {
        for (Object obj : tblItemAtivoCentroEstoque.getObjects()) {
            ItemAtivoCentroEstoque item = (ItemAtivoCentroEstoque) obj;
            if (item.getCentroEstoque().equals(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds another row for the selected row's centro estoque with nothing else copied, so the same
     * center can carry several items. The new row needs its own product data to pass
     * isValidBeforeSave.
     */
    private void duplicarCentroEstoque() {
        ItemAtivoCentroEstoque item = (ItemAtivoCentroEstoque) tblItemAtivoCentroEstoque.getSelectedObject();
        if (item == null) {
            DialogsHelper.showInfo("Selecione um Produto.");
            return;
        }
        ItemAtivoCentroEstoque novo = new ItemAtivoCentroEstoque();
        novo.setCentroEstoque(item.getCentroEstoque());
        tblItemAtivoCentroEstoque.addRow(novo);
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public List<PrecosProdMaqExpressas> getListPrecos() {
        return listPrecos;
    }

    public void setListPrecos(List<PrecosProdMaqExpressas> listPrecos) {
        this.listPrecos = listPrecos;
    }

    /**
     * Assets from all contract items are gathered into one list, and the combo model is rebuilt
     * from it. The exception fires when no item of the contract has assets, including a contract
     * with no items, and the combo is then left empty.
     */
    public void buscarAtivoBens(ContratoLocacao c) throws FrameDependenceException {
        List<ContratoLocacaoBem> listContratoLocacaoBem = new ArrayList<>();
        for (ItemContratoLocacao i : c.getItensContratoLocacao()) {
            listContratoLocacaoBem.addAll(i.getContratoLocacaoBem());
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(listContratoLocacaoBem.toArray());
        cmbAtivos.setModel(model);
        if (listContratoLocacaoBem.isEmpty()) {
            throw new FrameDependenceException("Nenhum Ativo cadastrado para este Contrato de Locação!");
        }
    }

    /**
     * Hook run before confirm; it delegates to the contract panel's enableDisableDados, so that
     * panel must already be set.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        pnlContratoLocExpressa.enableDisableDados();
    }

    public ContratoLocMaqExpressasFrame getPnlContratoLocExpressa() {
        return pnlContratoLocExpressa;
    }

    public void setPnlContratoLocExpressa(ContratoLocMaqExpressasFrame pnlContratoLocExpressa) {
        this.pnlContratoLocExpressa = pnlContratoLocExpressa;
    }

    /**
     * Same delegation as confirmBeforeAction, run before a delete.
     */
    @Override
    public void deleteBeforeAction() throws Exception {
        pnlContratoLocExpressa.enableDisableDados();
    }

    /**
     * Skipped when no contract panel is set; otherwise the contract panel's buscarAtivoBens runs.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (pnlContratoLocExpressa != null) {
            pnlContratoLocExpressa.buscarAtivoBens();
        }
    }

    /**
     * Items of the record being cloned, held from cloneObject until the next
     * pesquisarCentroEstoque copies their GradeCor and replaces this list with an empty one. It is
     * raw-typed, and entries are cast to ItemAtivoCentroEstoque when read.
     */
    List aux = new ArrayList();

    /**
     * The item list is taken before super.cloneObject, so it comes from the record being copied.
     * The table and the finder are then cleared, so the clone starts with no items and no centro
     * estoque. Choosing a centro estoque afterwards rebuilds the rows and pre-fills their GradeCor
     * from the saved list. pnlContratoLocExpressa must be set for this to run.
     */
    @Override
    public void cloneObject() throws Exception {
        AtivoCentroEstoque ativo = (AtivoCentroEstoque) currentObject;
        aux = ativo.getItemAtivoCentroEstoque();
        super.cloneObject();
        pnlContratoLocExpressa.buscarAtivoBens();
        tblItemAtivoCentroEstoque.clearTable();
        pnlCentroEstoqueSintetico.clearScreen();
        aux = aux;
    }

}
