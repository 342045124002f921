/*
 * Shows the products read from a supplier's XML invoice and lets the user link each one to open
 * purchase-order grade items. Each row is a HashMap with the product's code, description, unit,
 * quantity and supplier, plus an "itens" list of maps. Those maps have the shape
 * ItemOrdemCompraTableModel reads ("gradeItemOrdemCompra" and "qtdeItemOrdemCompra"). Clicking the
 * column 4 button runs action, which opens OrdemCompraAbertasPanel and adds the chosen item to
 * that list with a suggested quantity. Column 5 then reports whether the linked quantities cover
 * the invoice quantity, and setValueAt never changes a row.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.OrdemCompraAbertasPanel;

import org.apache.log4j.Logger;

public class ItemRecepcaoXMLTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static Logger logger = Logger.getLogger(ItemRecepcaoXMLTableModel.class);

    public ItemRecepcaoXMLTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return String.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return Double.class;
            }
            case 4: {
                // Column 4 holds the button that triggers action; getValueAt returns null for it.
                return ContatoButtonColumn.class;
            }
            case 5: {
                return Boolean.class;
            }
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return (String) hash.get("codigoProduto");
            }
            case 1: {
                return (String) hash.get("descricaoProduto");
            }
            case 2: {
                return (String) hash.get("unidMedidaProduto");
            }
            case 3: {
                return (Double) hash.get("quantidade");
            }
            // Closed when the quantities assigned across all linked items reach the invoice
            // quantity. Invoice 10 with links of 6 and 4 gives true; a single link of 6 gives
            // false. An empty list sums to 0, which is false unless the quantity is 0. Every
            // linked map needs a non-null quantity or the sum throws.
            case 5: {
                List<HashMap> itens = (List) hash.get("itens");
                Double quantidade = (Double) hash.get("quantidade");
                Double qtdeOC = 0.0;
                for (HashMap h : itens) {
                    qtdeOC = qtdeOC + (Double) h.get("qtdeItemOrdemCompra");
                }
                if (qtdeOC >= quantidade) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return false;
            }
            case 1: {
                return false;
            }
            case 2: {
                return false;

            }
            case 3: {
                return false;
            }
            case 4: {
                // Column 4, the button column whose clicks reach action, is the only editable
                // column.
                return true;
            }
            case 5: {
                return false;
            }
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        Object obj = this.getObject(rowIndex);
        HashMap hash = (HashMap) obj;
        // The list is only used once an item has been picked; a null list then fails in the loop
        // below.
        List<HashMap> itens = (List) hash.get("itens");
        if (columnIndex == 4) {
            Fornecedor fornecedor = (Fornecedor) hash.get("fornecedor");
            String descricaoProduto = (String) hash.get("descricaoProduto");
            Double quantidade = (Double) hash.get("quantidade");
            // Returns the grade item picked in the panel; a null result leaves the row untouched.
            GradeItemOrdemCompra item = OrdemCompraAbertasPanel.showOrdemCompraAbertas(fornecedor, descricaoProduto, quantidade);
            boolean exists = false;
            if (item != null) {
                Double qtdeARecepcionar = 0.0;
                // One pass both totals the quantities already assigned and checks, by identifier,
                // whether the picked item is already linked. The loop does not stop on a match, so
                // the total covers the whole list.
                for (HashMap h : itens) {
                    GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) h.get("gradeItemOrdemCompra");
                    qtdeARecepcionar += (Double) h.get("qtdeItemOrdemCompra");
                    if (ioc.getIdentificador().equals(item.getIdentificador())) {
                        exists = true;
                    }
                }
                if (!exists) {
                    // If the invoice quantity is already covered, the item is still linked, but
                    // with 0 to receive.
                    if (qtdeARecepcionar >= quantidade) {
                        HashMap hh = new HashMap();
                        hh.put("gradeItemOrdemCompra", item);
                        hh.put("qtdeItemOrdemCompra", 0.0);
                        itens.add(hh);
                    } else {
                        HashMap hh = new HashMap();
                        hh.put("gradeItemOrdemCompra", item);
                        // Otherwise it suggests the uncovered remainder capped by the item's open
                        // balance. Invoice 10 with 6 already assigned leaves 4, so an item with 3
                        // left gets 3 and one with 5 left gets 4.
                        Double qtdeTemp = quantidade - qtdeARecepcionar;
                        Double saldoItem = getSaldoItemOC(item);
                        if (qtdeTemp > saldoItem) {
                            hh.put("qtdeItemOrdemCompra", saldoItem);
                        } else {
                            hh.put("qtdeItemOrdemCompra", qtdeTemp);
                        }
                        itens.add(hh);
                    }
                    // Puts back the same list that was modified in place.
                    hash.put("itens", itens);
                } else {
                    DialogsHelper.showError("O item não foi adicionado, pois ele já havia sido adicionado anteriormente!");
                }
            }
        }
    }

    /**
     * Ordered quantity of the grade item minus the sum of its reception records, the same balance
     * ItemOrdemCompraTableModel computes; for example, 20 ordered with 5 received gives 15.
     */
    private Double getSaldoItemOC(GradeItemOrdemCompra item) {
        Double qtdeRecepcionada = 0.0;
        for (GradeItemRecepcaoMercadorias i : item.getGradeItemRecepcaoMercadorias()) {
            qtdeRecepcionada += i.getQuantidade();
        }
        return item.getQuantidade() - qtdeRecepcionada;
    }
}
