/*
 * Lays out the six columns for the XML item table served by ItemRecepcaoXMLTableModel: code,
 * product, unit, quantity, a purchase-order column at index 4 and the "Fechado" flag.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ItemRecepcaoXMLColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(ItemRecepcaoXMLColumnModel.class);

    public ItemRecepcaoXMLColumnModel() {
        addColumn(criaColuna(0, 50, false, "Código"));
        addColumn(criaColuna(1, 120, false, "Produto"));
        addColumn(criaColuna(2, 20, false, "Unid. Med."));
        addColumn(criaColuna(3, 50, false, "Qtde"));
        addColumn(getOrdemCompraColumn());
        addColumn(criaColuna(5, 50, false, "Fechado"));
    }

    /**
     * Column 4 is built by hand as a ContatoTableColumn with model index 4. That is the index
     * whose cell class is ContatoButtonColumn and whose clicks ItemRecepcaoXMLTableModel.action
     * handles. It gets its own minimum and preferred widths instead of going through criaColuna.
     */
    private TableColumn getOrdemCompraColumn(){
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        t.setMinWidth(60);
        t.setPreferredWidth(80);
        t.setHeaderValue("O.C.");
        return t;
    }
}
