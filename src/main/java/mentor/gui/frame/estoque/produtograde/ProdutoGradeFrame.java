/*
 * Edits the colour rows (GradeCor) of one product's ProdutoGrade record inside the BasePanel save
 * cycle. setProduto must be called before produtoToScreen. produtoToScreen looks up the product's
 * grade records through getDAO, takes the first one by identificador or builds a new record for
 * the logged company, and makes it the current object. Colours picked in the finder are appended
 * as new rows. screenToCurrentObject gathers every table row back into the record and links each
 * row to it. isValidBeforeSave reads the record's list rather than the table, so it only sees
 * table edits after screenToCurrentObject has run.
 */
package mentor.gui.frame.estoque.produtograde;

import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.produtograde.model.GradeCorColumnModel;
import mentor.gui.frame.estoque.produtograde.model.GradeCorTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The grades (colours) of a product: the product's grade record with one row a colour; colours
 * are added from the colour registry, and saving keeps the product's grade record with them.
 */
public class ProdutoGradeFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(ProdutoGradeFrame.class);
    private final ContatoTextField txtProduto = new ContatoTextField();
    private final ContatoTable tblGrades = new ContatoTable();
    private final ContatoButton btnAdicionarCor = new ContatoButton();
    /**
     * Set only by setProduto and read only by produtoToScreen; loading a record does not update
     * it.
     */
    private Produto produto;

    public ProdutoGradeFrame() {
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        add(new ContatoLabel("Produto"), c);
        txtProduto.setReadOnly();
        txtProduto.setColumns(50);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.WEST;
        add(txtProduto, c);
        btnAdicionarCor.setText("Adicionar Cores");
        btnAdicionarCor.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarCor.addActionListener(e -> adicionarCores());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.WEST;
        add(btnAdicionarCor, c);
        tblGrades.setModel(new GradeCorTableModel(new ArrayList()));
        tblGrades.setColumnModel(new GradeCorColumnModel());
        tblGrades.setReadWrite();
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(new JScrollPane(tblGrades), c);
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * Loads the product's grade record, or starts one for it, and shows it.
     */
    public void produtoToScreen() {
        // With no product set there is nothing to look up, so the panel is left unchanged.
        if (produto == null) {
            return;
        }
        try {
            // The records are sorted by identificador. When the product has several records, the
            // first in that order is the one edited and the others are not shown.
            List grades = Service.simpleFindByCriteria(getDAO(), "produto", produto, 0, "identificador", true);
            ProdutoGrade pg;
            // When no record exists yet, a new one is built in memory for the product and the
            // logged company. It gets an empty colour list, so currentObjectToScreen and
            // isValidBeforeSave have a list to iterate.
            if (grades.isEmpty()) {
                pg = new ProdutoGrade();
                pg.setProduto(produto);
                pg.setEmpresa(StaticObjects.getLogedEmpresa());
                pg.setDataCadastro(new Date());
                pg.setGradesCores(new ArrayList<>());
            } else {
                pg = (ProdutoGrade) grades.get(0);
            }
            // The record must become currentObject first, because currentObjectToScreen reads it
            // from there.
            setCurrentObject(pg);
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto.\n" + ex.getMessage());
        }
    }

    private void adicionarCores() {
        List cores = FinderFrame.find(DAOFactory.getInstance().getCorDAO());
        List novas = new ArrayList();
        // Each picked colour is compared by equals against the Cor of every table row. The |=
        // keeps scanning but stays true once any row matches, and matched colours are dropped.
        // Example: if the table holds Azul and the finder returns Azul and Verde, only Verde is
        // added.
        for (Object o : cores) {
            boolean existe = false;
            for (Object g : tblGrades.getObjects()) {
                existe |= o.equals(((GradeCor) g).getCor());
            }
            if (!existe) {
                // A new row starts active, not principal, and with indice 1.0. It gets its
                // ProdutoGrade link only in screenToCurrentObject.
                GradeCor g = new GradeCor();
                g.setCor((Cor) o);
                g.setAtivo((short) 1);
                g.setGradePrincipal((short) 0);
                g.setIndice(1.0);
                novas.add(g);
            }
        }
        // The rows are added in one call after the loop, so the check above compares only against
        // rows that were already in the table before this call.
        tblGrades.addRows(novas, true);
    }

    @Override
    public void currentObjectToScreen() {
        ProdutoGrade pg = (ProdutoGrade) currentObject;
        if (pg != null) {
            txtProduto.setText(pg.getProduto().getIdentificador() + " - " + pg.getProduto().getNome());
            // A record with a null colour list is shown as an empty table instead of failing.
            tblGrades.addRows(pg.getGradesCores() != null ? pg.getGradesCores() : new ArrayList(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        ProdutoGrade pg = (ProdutoGrade) currentObject;
        if (pg != null) {
            List<GradeCor> grades = new ArrayList<>();
            // Rebuilds the record's list from the table rows in table order and points each row
            // back at the record. This is where rows added through adicionarCores get their parent
            // link.
            for (Object o : tblGrades.getObjects()) {
                GradeCor g = (GradeCor) o;
                g.setProdutoGrade(pg);
                grades.add(g);
            }
            pg.setGradesCores(grades);
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        ProdutoGrade pg = (ProdutoGrade) currentObject;
        // Rejects both cases: no record loaded, and a record without a product.
        if (pg == null || pg.getProduto() == null) {
            DialogsHelper.showError("Primeiro, informe o produto.");
            return false;
        }
        int principais = 0;
        // Counts the rows whose principal flag equals 1. Example: flags 1, 0 and 1 give a count of
        // 2 and the save is refused; flags 0, 0 give 0, which passes because having no principal
        // row is allowed.
        for (GradeCor g : pg.getGradesCores()) {
            principais += (g.getGradePrincipal() != null) && (g.getGradePrincipal() == 1) ? 1 : 0;
        }
        if (principais > 1) {
            DialogsHelper.showError("Só pode haver uma grade principal.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // produtoToScreen uses this DAO to find the product's existing grade records.
        return CoreDAOFactory.getInstance().getDAOProdutoGrade();
    }

    @Override
    public void getFirstFocus() {
        tblGrades.requestFocus();
    }
}
