/*
 * First step of the order-splitting wizard, where an order is chosen and its item grades are
 * listed with a typed quantity for the new order. Choosing an order refills the grade table and
 * resets every typed quantity. isValidNext checks that each quantity is between zero and the
 * grade's quantity and that at least one is above zero. Then closePanel, for origin 1, clones the
 * order, gives each grade of the clone the typed quantity, and removes grades and items left
 * empty. It stores both orders in the shared wizard map for later steps.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.divisorpedidos_1.model.GradeDivisorPedidoColumnModel;
import mentor.gui.frame.vendas.divisorpedidos_1.model.GradeDivisorPedidoTableModel;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * First step of the order divider: the order to divide and, for each grade of its items, the
 * quantity that goes to the new order. Leaving the step puts in the parameters the order
 * ("pedidoOld") and the new order ("pedidoNew"): a copy of it holding only those quantities, each
 * item pointing to the item it came from, and with no payment information nor titles, which are
 * made for it when it is saved.
 */
public class ItensDivisorPedidoWizardFrame extends ContatoPanel implements WizardInterface, ContatoClearComponent, EntityChangedListener {

    private static final Logger logger = Logger.getLogger(ItensDivisorPedidoWizardFrame.class);
    /**
     * Parameter map shared by the wizard's steps; closePanel adds the two orders to it.
     */
    private HashMap map;
    private SearchEntityFrame pnlPedido;
    private ContatoScrollPane scrollGrades;
    private ContatoTable tblGrades;

    /**
     * initComponents must run first, because it creates the search panel and the table that the
     * following lines configure.
     */
    public ItensDivisorPedidoWizardFrame() {
        initComponents();
        pnlPedido.setBaseDAO(DAOFactory.getInstance().getPedidoDAO());
        pnlPedido.addEntityChangedListener(this);
        // The table starts empty and is filled only when an order is chosen in the search panel.
        tblGrades.setModel(new GradeDivisorPedidoTableModel(new ArrayList()));
        tblGrades.setColumnModel(new GradeDivisorPedidoColumnModel());
        tblGrades.setReadWrite();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlPedido = new SearchEntityFrame();
        scrollGrades = new ContatoScrollPane();
        tblGrades = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        pnlPedido.setBorder(BorderFactory.createTitledBorder("Pedido"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlPedido, gridBagConstraints);

        scrollGrades.setMinimumSize(new java.awt.Dimension(600, 300));
        scrollGrades.setPreferredSize(new java.awt.Dimension(600, 300));
        scrollGrades.setViewportView(tblGrades);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(scrollGrades, gridBagConstraints);
    }

    /**
     * A changed order and a found order are handled the same way: the grade list is rebuilt for
     * it.
     */
    @Override
    public void objectChanged(Object currentObject, Object source) {
        mostrarGrades((Pedido) currentObject);
    }

    @Override
    public void objectFindChanged(Object currentObject, Object source) {
        mostrarGrades((Pedido) currentObject);
    }

    private void mostrarGrades(Pedido pedido) {
        // Typed quantities are keyed by grade, so they are cleared here so that values typed for
        // the previous order do not carry over.
        getModel().clearQuantidades();
        List grades = new ArrayList();
        if (pedido != null) {
            // The grades of all items are put into one flat list, item by item, so each table row
            // is one grade.
            for (ItemPedido item : pedido.getItemPedido()) {
                grades.addAll(item.getGradeItemPedido());
            }
        }
        tblGrades.addRows(grades, false);
    }

    private GradeDivisorPedidoTableModel getModel() {
        return (GradeDivisorPedidoTableModel) tblGrades.getModel();
    }

    @Override
    public void showPanel(HashMap parameters, int origin) throws ContatoWizardException {
        map = parameters;
    }

    @Override
    public HashMap closePanel(int origin) throws ContatoWizardException {
        // The new order is built only when origin is 1; for any other origin the map is returned
        // as it is.
        if (origin != 1) {
            return map;
        }
        Pedido pedidoOld = (Pedido) pnlPedido.getCurrentObject();
        Pedido pedidoNew;
        try {
            // A clone failure is logged and rethrown as ContatoWizardException, so the wizard
            // stays on this step.
            pedidoNew = (Pedido) new CloneAction().clone(pedidoOld);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException(ex.getMessage());
        }
        // The copy keeps the order of the items and of their grades.
        for (int i = 0; i < pedidoOld.getItemPedido().size(); i++) {
            ItemPedido itemOld = pedidoOld.getItemPedido().get(i);
            ItemPedido itemNew = pedidoNew.getItemPedido().get(i);
            // Each new item keeps a transient link to the item it was copied from.
            itemNew.setItemOrigTransient(itemOld);
            for (int j = 0; j < itemOld.getGradeItemPedido().size(); j++) {
                // The clone's grade at the same position gets the typed quantity, or 0 if none was
                // typed. For example, a grade of 10 with 4 typed becomes 4 in the new order.
                itemNew.getGradeItemPedido().get(j).setQuantidade(getModel().getQuantidadeNovoPedido(itemOld.getGradeItemPedido().get(j)));
            }
            // Grades given nothing are dropped. This happens after the inner loop, so the indexes
            // j still match the original grades while quantities are set.
            itemNew.getGradeItemPedido().removeIf(g -> g.getQuantidade() <= 0);
        }
        // Empty items are removed in a separate pass after the indexed loop, so the indexes i stay
        // aligned between the two orders. The iterator's remove avoids a
        // ConcurrentModificationException.
        for (Iterator<ItemPedido> it = pedidoNew.getItemPedido().iterator(); it.hasNext();) {
            if (it.next().getGradeItemPedido().isEmpty()) {
                it.remove();
            }
        }
        // Like a copied order, the new one carries no payment information, expeditions or
        // transfers: its titles are made on its own value when it is saved.
        pedidoNew.getInfPagamentoPedido().clear();
        pedidoNew.setExpedicao(new ArrayList<>());
        pedidoNew.setTransferencias(new ArrayList<>());
        // The original order is stored as it was loaded; none of its quantities are changed in
        // this step.
        map.put("pedidoOld", pedidoOld);
        map.put("pedidoNew", pedidoNew);
        return map;
    }

    /**
     * An order must be chosen, and some of its quantity go to the new order, no grade giving more
     * than it holds.
     */
    @Override
    public boolean isValidNext() throws ContatoWizardException {
        if (pnlPedido.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione o Pedido.");
            return false;
        }
        // Becomes true once any grade has a quantity above zero for the new order.
        boolean algum = false;
        for (Object o : tblGrades.getObjects()) {
            GradeItemPedido g = (GradeItemPedido) o;
            Double qtde = getModel().getQuantidadeNovoPedido(g);
            // For example, a grade holding 5 with 6 typed, or with -1 typed, stops the step with
            // this message.
            if (qtde < 0 || qtde > g.getQuantidade()) {
                DialogsHelper.showError("A quantidade do novo pedido deve estar entre zero e a quantidade da grade.");
                return false;
            }
            algum = algum || qtde > 0;
        }
        if (!algum) {
            DialogsHelper.showError("Informe a quantidade de ao menos uma grade para o novo pedido.");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Itens";
    }

    @Override
    public void clear() {
        // Clears the order, the typed quantities and the rows, so a reused panel starts empty.
        pnlPedido.clear();
        getModel().clearQuantidades();
        tblGrades.clearTable();
    }
}
