/*
 * Edits a GNREUF record made of three lists: states, products and GNRE models. Each list sits in
 * its own tab with Adicionar and Remover buttons, and a finder on the tab's DAO supplies the
 * records to add. currentObjectToScreen loads the record's lists into the tables, and
 * screenToCurrentObject writes copies of the table contents back into the record.
 * isValidBeforeSave then requires all three lists to be non-empty.
 */
package mentor.gui.frame.dadosbasicos.gnreuf;

import com.touchcomp.basementor.model.vo.GNREUF;
import com.touchcomp.basementor.model.vo.ModeloGNRE;
import com.touchcomp.basementor.model.vo.ModeloGNREUF;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.gnreuf.model.ModeloGNREUFColumnModel;
import mentor.gui.frame.dadosbasicos.gnreuf.model.ModeloGNREUFTableModel;
import mentor.gui.frame.dadosbasicos.gnreuf.model.UFGNREColumnModel;
import mentor.gui.frame.dadosbasicos.gnreuf.model.UFGNRETableModel;
import mentor.gui.frame.fiscal.importarnfe.model.ProdutoColumnModel;
import mentor.gui.frame.fiscal.importarnfe.model.ProdutoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * GNRE by federative units: the states and products a set of GNRE models applies to. Invoicing
 * (GNREUtilities) takes, for the client's state and each product, the models marked to generate
 * a guide, with their percentage.
 */
public class GNREUFFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTable tblUfs = new ContatoTable();
    private final ContatoTable tblProdutos = new ContatoTable();
    private final ContatoTable tblModelos = new ContatoTable();

    public GNREUFFrame() {
        // The identifier is shown only, never typed.
        txtIdentificador.setEditable(false);
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        tblUfs.setModel(new UFGNRETableModel(new ArrayList()));
        tblUfs.setColumnModel(new UFGNREColumnModel());
        tblProdutos.setModel(new ProdutoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new ProdutoColumnModel());
        tblModelos.setModel(new ModeloGNREUFTableModel(new ArrayList()));
        tblModelos.setColumnModel(new ModeloGNREUFColumnModel());
        // Only the model table is made read-write, since its percentage and flags are edited in
        // the cells.
        tblModelos.setReadWrite();
        JTabbedPane abas = new JTabbedPane();
        abas.addTab("Unidades Federativas", aba(tblUfs, CoreDAOFactory.getInstance().getDAOUnidadeFederativa()));
        abas.addTab("Produtos", aba(tblProdutos, CoreDAOFactory.getInstance().getDAOProduto()));
        abas.addTab("Modelos GNRE", aba(tblModelos, DAOFactory.getInstance().getModeloGNREDAO()));
        // The tabs sit below the identifier and span two columns.
        Celulas.addArea(this, null, abas, 0, 1, 2);
    }

    /**
     * A tab with the table and the buttons that add what the finder picks and remove the selected
     * rows.
     */
    private ContatoPanel aba(ContatoTable tabela, CoreBaseDAO dao) {
        ContatoPanel p = new ContatoPanel();
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        // The finder opens on the tab's DAO at each click, and its result, possibly null, goes to
        // adicionar.
        adicionar.addActionListener(e -> adicionar(tabela, FinderFrame.find(dao)));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        // Removes the rows selected in this tab's table.
        remover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(p, null, adicionar, 0, 0);
        Celulas.add(p, null, remover, 1, 0);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tabela);
        Celulas.addArea(p, null, scroll, 0, 1, 3);
        return p;
    }

    /**
     * Adds the picked records the table does not hold yet; a GNRE model comes in as a new model of
     * this record, generating guides, at 0%.
     */
    private void adicionar(ContatoTable tabela, List escolhidos) {
        // A null pick, as when the finder returns nothing, adds no rows.
        if (escolhidos == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : escolhidos) {
            // A GNRE model is wrapped in a new ModeloGNREUF. Duplicates are judged by the wrapped
            // model through contemModelo, which scans the rows already in the model table.
            if (o instanceof ModeloGNRE) {
                if (!contemModelo((ModeloGNRE) o)) {
                    ModeloGNREUF m = new ModeloGNREUF();
                    m.setModeloGNRE((ModeloGNRE) o);
                    m.setPercentual(0.0);
                    m.setGerarGuia((short) 1);
                    m.setNaoDestacado((short) 0);
                    m.setFundoPobrezaST((short) 0);
                    novos.add(m);
                }
            } else if (!tabela.getObjects().contains(o) && !novos.contains(o)) {
                novos.add(o);
            }
        }
        // All accepted records are added in one call.
        tabela.addRows(novos, true);
    }

    private boolean contemModelo(ModeloGNRE modelo) {
        for (Object o : tblModelos.getObjects()) {
            // Every row of the model table must be a ModeloGNREUF with its model set, or this cast
            // and call fail.
            if (((ModeloGNREUF) o).getModeloGNRE().equals(modelo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record nothing is loaded.
        GNREUF vo = (GNREUF) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        // The three lists of the record are put into their tables, which then hold what
        // screenToCurrentObject reads back.
        tblUfs.addRows(vo.getUfs(), false);
        tblProdutos.addRows(vo.getProdutos(), false);
        tblModelos.addRows(vo.getModelosGNRE(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // The loaded record is reused, so its identifier and any other values stay and only the
        // three lists are replaced. The new ArrayLists keep the record from sharing list objects
        // with the tables.
        GNREUF vo = currentObject instanceof GNREUF ? (GNREUF) currentObject : new GNREUF();
        vo.setUfs(new ArrayList(tblUfs.getObjects()));
        vo.setProdutos(new ArrayList(tblProdutos.getObjects()));
        vo.setModelosGNRE(new ArrayList(tblModelos.getObjects()));
        currentObject = vo;
    }

    /**
     * Guides are only found for a state, a product and a model together, so each is required.
     */
    @Override
    public boolean isValidBeforeSave() {
        GNREUF vo = (GNREUF) currentObject;
        String erro = null;
        // A null record is reported as a missing state. Checks run in order, and only the first
        // failure is shown: with no products and no models, only the product message appears.
        if (vo == null || vo.getUfs().isEmpty()) {
            erro = "Informe ao menos uma Unidade Federativa.";
        } else if (vo.getProdutos().isEmpty()) {
            erro = "Informe ao menos um Produto.";
        } else if (vo.getModelosGNRE().isEmpty()) {
            erro = "Informe ao menos um Modelo de GNRE.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getGNREUFDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the states table, the first list checked.
        tblUfs.requestFocus();
    }
}
