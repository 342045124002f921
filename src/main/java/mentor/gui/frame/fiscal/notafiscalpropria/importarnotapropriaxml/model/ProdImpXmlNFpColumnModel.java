/*
 * Builds the four columns of the product grid used when importing own invoices from XML. Product
 * id, auxiliary code and name sit at model indexes 0 to 2, and the fiscal model sits at index 3;
 * these are the same indexes that ProdImpXmlNFpTableModel reads and edits. Only the fiscal model
 * column gets a combo editor.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class ProdImpXmlNFpColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(ProdImpXmlNFpColumnModel.class);

    public ProdImpXmlNFpColumnModel() {
        addColumn(criaColuna(0, 50, false, "Identificador"));
        addColumn(criaColuna(1, 50, false, "Código auxiliar"));
        addColumn(criaColuna(2, 100, false, "Produto"));
        addColumn(getModeloFiscalColumn());
    }

    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setMinWidth(180);
        // The minimum width is set first, so Swing clamps this preferred width up to the minimum:
        // 120 becomes 180.
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");

        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModFiscalItemNPropriaEditor(cb));

        return t;
    }
}
