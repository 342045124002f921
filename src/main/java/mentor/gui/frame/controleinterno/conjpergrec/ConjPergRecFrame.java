/*
 * Edits a set of questions and answers tied to a node, shown as a read-only identifier, a node
 * search panel and a one-column table of ConjPergRecItem rows. The Adicionar button runs a finder
 * over the questions and passes the picked ones to adicionar, which wraps each new one in an item.
 * Remover drops the selected rows. currentObjectToScreen and screenToCurrentObject move the node
 * and the item list between currentObject and the screen, and isValidBeforeSave then requires a
 * node.
 */
package mentor.gui.frame.controleinterno.conjpergrec;

import com.touchcomp.basementor.model.vo.ConjPergRec;
import com.touchcomp.basementor.model.vo.ConjPergRecItem;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PerguntasRespostas;

import contato.swing.ContatoButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.conjpergrec.model.ConjPergRecItemColumnModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The set of questions and answers of a menu node (ConjPergRec): the module test print
 * (IndividualProvaModuloFrame) lists the questions of the set of each node of the module.
 */
public class ConjPergRecFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final SearchEntityFrame pnlNodo = new SearchEntityFrame();
    private final ContatoTable tblItens = new ContatoTable();

    public ConjPergRecFrame() {
        // The identifier is only displayed; screenToCurrentObject never reads it back.
        txtIdentificador.setEditable(false);
        pnlNodo.setBaseDAO(CoreDAOFactory.getInstance().getDAONodo());
        pnlNodo.getLblCustom().setText("Nodo (recurso)");
        // The single column shows the description of each item's question, or an empty string when
        // the item has none.
        tblItens.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 1;
            }

            @Override
            public Object getValueAt(int row, int column) {
                PerguntasRespostas p = ((ConjPergRecItem) getObject(row)).getPerguntasRespostas();
                return p != null ? p.getDescricao() : "";
            }
        });
        tblItens.setColumnModel(new ConjPergRecItemColumnModel());
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        // The finder's result goes to adicionar, which ignores a null result.
        adicionar.addActionListener(e -> adicionar(FinderFrame.find(DAOFactory.getInstance().getPerguntasRespostasDAO())));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel(true));
        // Celulas places each part by column and row: the identifier at the top, the node panel
        // across three columns, the two buttons side by side, and the item table across three
        // columns at the bottom.
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.addArea(this, null, pnlNodo, 0, 1, 3);
        Celulas.add(this, null, adicionar, 0, 2);
        Celulas.add(this, null, remover, 1, 2);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);
        Celulas.addArea(this, "Perguntas e Respostas", scroll, 0, 3, 3);
    }

    /**
     * The questions picked that the set does not hold yet come in as its items.
     */
    private void adicionar(List escolhidas) {
        // A null list, meaning nothing was picked, leaves the table unchanged.
        if (escolhidas == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : escolhidas) {
            // tem becomes true once any row already holds this question, compared with equals, and
            // the loop does not stop early. With rows for A and B, picking B and C adds only C.
            boolean tem = false;
            for (Object i : tblItens.getObjects()) {
                tem |= o.equals(((ConjPergRecItem) i).getPerguntasRespostas());
            }
            if (!tem) {
                ConjPergRecItem item = new ConjPergRecItem();
                item.setPerguntasRespostas((PerguntasRespostas) o);
                novos.add(item);
            }
        }
        // All new items are added in one call after the loop.
        tblItens.addRows(novos, true);
    }

    @Override
    public void currentObjectToScreen() {
        ConjPergRec vo = (ConjPergRec) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlNodo.setAndShowCurrentObject(vo.getNodo());
        // A set with a null item list shows an empty table.
        tblItens.addRows(vo.getConjPergRecitem() != null ? vo.getConjPergRecitem() : new ArrayList(), false);
    }

    @Override
    public void screenToCurrentObject() {
        ConjPergRec vo = currentObject instanceof ConjPergRec ? (ConjPergRec) currentObject : new ConjPergRec();
        // The node comes from the search panel and is null when none is chosen, which
        // isValidBeforeSave rejects.
        vo.setNodo((Nodo) pnlNodo.getCurrentObject());
        // The record gets a copy of the table's list, so rows added or removed later do not reach
        // the record until the next copy.
        vo.setConjPergRecitem(new ArrayList(tblItens.getObjects()));
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The node is read from currentObject, so this checks what screenToCurrentObject last
        // copied, not the screen.
        ConjPergRec vo = (ConjPergRec) currentObject;
        if (vo.getNodo() == null) {
            DialogsHelper.showError("Informe o nodo.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOConjPergRec();
    }

    @Override
    public void getFirstFocus() {
        pnlNodo.requestFocus();
    }
}
