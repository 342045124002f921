/*
 * Edits a PrevVendasUf: a description, the chosen sales forecast, and a table of ItemPrevVendasUf
 * rows, one per federative unit. Picking states with Adicionar creates rows stamped with the
 * forecast's summed quantity, and picking another forecast in the search panel restamps every row
 * through objectFindChanged. currentObjectToScreen fills the fields from the entity, and
 * screenToCurrentObject writes them back and rebuilds the item list from the table.
 * isValidBeforeSave checks that result, so it must run after screenToCurrentObject.
 */
package mentor.gui.frame.vendas.prevvendasuf;

import com.touchcomp.basementor.model.vo.ItemPrevVendasUf;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.PrevVendasProdutoProduto;
import com.touchcomp.basementor.model.vo.PrevVendasUf;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.prevvendasuf.model.PrevVendasUfColumnModel;
import mentor.gui.frame.vendas.prevvendasuf.model.PrevVendasUfTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * A sales forecast (PrevVendasProduto) split by federative unit: each state's percentage, and the
 * quantity it gives of the forecast's total quantity.
 */
public class PrevVendasUfFrame extends BasePanel implements EntityChangedListener {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();
    private final SearchEntityFrame pnlPrevisao = new SearchEntityFrame();
    private final ContatoTable tblUfs = new ContatoTable();

    public PrevVendasUfFrame() {
        // The identifier comes from the saved entity and is only shown.
        txtIdentificador.setEditable(false);
        pnlPrevisao.setBaseDAO(DAOFactory.getInstance().getPrevVendasProdutoDAO());
        pnlPrevisao.getLblCustom().setText("Previsão de Vendas");
        // Registering this panel is what makes objectFindChanged refresh the rows' quantities when
        // the forecast changes.
        pnlPrevisao.addEntityChangedListener(this);
        tblUfs.setModel(new PrevVendasUfTableModel(new ArrayList()));
        tblUfs.setColumnModel(new PrevVendasUfColumnModel());
        tblUfs.setReadWrite();
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        // The finder's picked states, or null, go straight to adicionar.
        adicionar.addActionListener(e -> adicionar(FinderFrame.find(CoreDAOFactory.getInstance().getDAOUnidadeFederativa())));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tblUfs.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Descrição", txtDescricao, 1, 0, 300);
        Celulas.addArea(this, null, pnlPrevisao, 0, 1, 3);
        Celulas.add(this, null, adicionar, 0, 2);
        Celulas.add(this, null, remover, 1, 2);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblUfs);
        Celulas.addArea(this, "Unidades Federativas", scroll, 0, 3, 3);
    }

    /**
     * Adds one row per picked state not yet in the table; for example, with SP already listed,
     * picking SP and RJ adds only RJ. New rows start at 0% and carry the current forecast total. A
     * null list changes nothing.
     */
    private void adicionar(List ufs) {
        if (ufs == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : ufs) {
            boolean tem = false;
            // tem stays true once any existing row holds a state equal to the picked one.
            for (Object i : tblUfs.getObjects()) {
                tem |= o.equals(((ItemPrevVendasUf) i).getUf());
            }
            if (!tem) {
                ItemPrevVendasUf item = new ItemPrevVendasUf();
                item.setUf((UnidadeFederativa) o);
                item.setPorcentagem(0.0);
                item.setQuantidadeTotal(quantidadeTotal());
                novos.add(item);
            }
        }
        tblUfs.addRows(novos, true);
    }

    /**
     * The forecast's quantity: of its product classifications or of its products, as its type says.
     */
    private Integer quantidadeTotal() {
        // Adds up the quantities of both the classification lines and the product lines, treating
        // null lists and null quantities as zero, then rounds. For example, lines of 2.4 and 3.3
        // give 5.7, returned as 6. With no forecast chosen the result is 0.
        PrevVendasProduto p = (PrevVendasProduto) pnlPrevisao.getCurrentObject();
        double total = 0;
        if (p != null && p.getPrevVendasClassProd() != null) {
            for (PrevVendasClassProd c : p.getPrevVendasClassProd()) {
                total += c.getQuantidade() != null ? c.getQuantidade() : 0;
            }
        }
        if (p != null && p.getPrevVendasProdutoProduto() != null) {
            for (PrevVendasProdutoProduto c : p.getPrevVendasProdutoProduto()) {
                total += c.getQuantidade() != null ? c.getQuantidade() : 0;
            }
        }
        return (int) Math.round(total);
    }

    @Override
    public void objectChanged(Object currentObject, Object source) {
    }

    /**
     * Another forecast gives the states its quantity.
     */
    @Override
    public void objectFindChanged(Object currentObject, Object source) {
        // The total is computed once and written into every row, then the table is repainted
        // because the rows were changed outside the model.
        Integer total = quantidadeTotal();
        for (Object i : tblUfs.getObjects()) {
            ((ItemPrevVendasUf) i).setQuantidadeTotal(total);
        }
        tblUfs.repaint();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is.
        PrevVendasUf vo = (PrevVendasUf) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        pnlPrevisao.setAndShowCurrentObject(vo.getPrevVendasProduto());
        // The entity's items are shown as saved, each with the quantity it stored.
        tblUfs.addRows(vo.getItens(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the entity being edited so its identifier is kept; a new PrevVendasUf is made
        // only when there is none.
        PrevVendasUf vo = currentObject instanceof PrevVendasUf ? (PrevVendasUf) currentObject : new PrevVendasUf();
        vo.setDescricao(txtDescricao.getText());
        vo.setPrevVendasProduto((PrevVendasProduto) pnlPrevisao.getCurrentObject());
        // The item list is emptied and refilled from the table, so rows removed on screen leave
        // the entity and every kept row points back to it.
        vo.getItens().clear();
        for (Object o : tblUfs.getObjects()) {
            ((ItemPrevVendasUf) o).setPrevVendasUf(vo);
            vo.getItens().add((ItemPrevVendasUf) o);
        }
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having run first, so currentObject is a PrevVendasUf.
        // The checks run in order and only the first failure is reported.
        PrevVendasUf vo = (PrevVendasUf) currentObject;
        String erro = null;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            erro = "Campo descrição é obrigatório.";
        } else if (vo.getPrevVendasProduto() == null) {
            erro = "Informe a previsão de vendas.";
        } else if (vo.getItens().isEmpty()) {
            erro = "Informe ao menos uma Unidade Federativa.";
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPrevVendasUfDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }
}
