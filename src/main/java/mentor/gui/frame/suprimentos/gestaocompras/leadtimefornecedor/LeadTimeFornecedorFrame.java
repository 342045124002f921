/*
 * Edits one LeadTimeFornecedor: a supplier billing unit picked through a finder, plus a table of
 * LeadTimeFornProduto rows, one per product grade. Picking products adds each of their grades the
 * table lacks, with lead time 0 and no preference, and selected rows can be removed.
 * currentObjectToScreen and screenToCurrentObject copy data between the screen and the object, and
 * the second also relinks each row to its parent. isValidBeforeSave then requires a unit and a
 * lead time on every row.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.LeadTimeFornecedor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeProdColumnModel;
import mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model.LeadTimeProdTableModel;
import mentor.utilities.gradecor.GradeCorUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * The lead times of a supplier's billing unit: for each grade of the products it supplies, the
 * days it takes and whether it is the preferred acquisition. The quotations made from purchase
 * needs offer the units that list the need's grade.
 */
public class LeadTimeFornecedorFrame extends BasePanel {

    private static final Logger logger = Logger.getLogger(LeadTimeFornecedorFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtUnidadeFat = new ContatoTextField();
    private final ContatoTable tblProdutos = new ContatoTable();
    /**
     * The chosen unit is kept here rather than read back from the text field, which only shows a
     * label; screenToCurrentObject copies it into the object.
     */
    private UnidadeFatFornecedor unidadeFat;

    public LeadTimeFornecedorFrame() {
        txtIdentificador.setEditable(false);
        txtUnidadeFat.setEditable(false);
        tblProdutos.setModel(new LeadTimeProdTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new LeadTimeProdColumnModel());
        tblProdutos.setReadWrite();
        ContatoButton pesquisarUnidade = new ContatoButton();
        pesquisarUnidade.setText("Pesquisar");
        pesquisarUnidade.addActionListener(e -> {
            UnidadeFatFornecedor u = (UnidadeFatFornecedor) FinderFrame.findOne(DAOFactory.getInstance().getUnidadeFatFornecedorDAO());
            // A null result leaves the current unit as it was.
            if (u != null) {
                setUnidadeFat(u);
            }
        });
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        // The finder result, which may be null, goes to adicionarProdutos, which returns at once
        // on null.
        adicionar.addActionListener(e -> adicionarProdutos(FinderFrame.find(CoreDAOFactory.getInstance().getDAOProduto())));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tblProdutos.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Unidade de Faturamento do Fornecedor", txtUnidadeFat, 1, 0, 350);
        Celulas.add(this, null, pesquisarUnidade, 2, 0);
        Celulas.add(this, null, adicionar, 0, 1);
        Celulas.add(this, null, remover, 1, 1);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblProdutos);
        Celulas.addArea(this, "Produtos", scroll, 0, 2, 3);
    }

    private void setUnidadeFat(UnidadeFatFornecedor u) {
        unidadeFat = u;
        // The label is the unit's supplier, then " - ", then the unit itself, each in its string
        // form; null empties the field.
        txtUnidadeFat.setText(u != null ? u.getFornecedor() + " - " + u : null);
    }

    /**
     * Every grade of each picked product that the list does not hold yet, at lead time 0.
     */
    private void adicionarProdutos(List produtos) {
        if (produtos == null) {
            return;
        }
        // New rows are gathered first and added to the table in one call after the loop.
        List novos = new ArrayList();
        try {
            for (Object o : produtos) {
                for (GradeCor g : GradeCorUtilities.findGradeCor((Produto) o)) {
                    boolean existe = false;
                    // Each grade is compared with equals against the grade of every row already in
                    // the table.
                    for (Object l : tblProdutos.getObjects()) {
                        existe = existe || g.equals(((LeadTimeFornProduto) l).getGradeCor());
                    }
                    if (!existe) {
                        LeadTimeFornProduto l = new LeadTimeFornProduto();
                        l.setGradeCor(g);
                        l.setLeadTime(0);
                        l.setAquisicaoPreferencial((short) 0);
                        novos.add(l);
                    }
                }
            }
        } catch (ExceptionService ex) {
            // On a lookup failure the error is logged and shown, but the rows gathered before it
            // are still added below.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as grades do produto.\n" + ex.getMessage());
        }
        tblProdutos.addRows(novos, true);
    }

    @Override
    public void currentObjectToScreen() {
        // Nothing is shown when there is no current object.
        LeadTimeFornecedor vo = (LeadTimeFornecedor) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        setUnidadeFat(vo.getUnidadeFatFornecedor());
        tblProdutos.addRows(vo.getProdutos(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current object when it is a LeadTimeFornecedor, so edits update it in place;
        // otherwise a new one is started.
        LeadTimeFornecedor vo = currentObject instanceof LeadTimeFornecedor ? (LeadTimeFornecedor) currentObject : new LeadTimeFornecedor();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setUnidadeFatFornecedor(unidadeFat);
        // The product list is rebuilt from the table, so rows removed on screen leave the object.
        // Each row is pointed back at this parent before it is added.
        vo.getProdutos().clear();
        for (Object o : tblProdutos.getObjects()) {
            ((LeadTimeFornProduto) o).setLeadTimeFornecedor(vo);
            vo.getProdutos().add((LeadTimeFornProduto) o);
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        setUnidadeFat(null);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object, not the screen, so the screen must have been copied into it first.
        LeadTimeFornecedor vo = (LeadTimeFornecedor) currentObject;
        if (vo.getUnidadeFatFornecedor() == null) {
            DialogsHelper.showError("Informe a unidade de faturamento do fornecedor.");
            return false;
        }
        // Lead time 0, as set on new rows, passes; only a missing value fails.
        for (LeadTimeFornProduto l : vo.getProdutos()) {
            if (l.getLeadTime() == null) {
                DialogsHelper.showError("Informe o lead time de cada produto.");
                return false;
            }
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLeadTimeFornecedor();
    }

    @Override
    public void getFirstFocus() {
        tblProdutos.requestFocus();
    }
}
