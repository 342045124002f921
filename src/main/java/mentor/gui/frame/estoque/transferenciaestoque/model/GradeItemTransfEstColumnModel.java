/*
 * Builds the eight-column layout for the grid of per-colour, per-lot transfer items, using the
 * same column indexes that GradeItemTransfEstTableModel serves. Only the lot column (index 3) gets
 * a custom editor: a combo box filled from the stock centre given at construction. That centre is
 * copied into the editor once, so assigning this field later does not change what the editor
 * lists.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class GradeItemTransfEstColumnModel extends StandardColumnModel {

    protected static final org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(GradeItemTransfEstColumnModel.class);
    CentroEstoque centroEstoque;

    public GradeItemTransfEstColumnModel(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Id.Lote  "));
        addColumn(criaColuna(2, 15, true, "Lote Pesq."));
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(4, 15, true, "Dt. Fab."));
        addColumn(criaColuna(5, 15, true, "Dt. Val."));
        addColumn(criaColuna(6, 15, true, "Estoque", new ContatoDoubleTextField(3)));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

    /**
     * Builds column 3, which edits the LoteFabricacao object itself (the table model returns and
     * accepts that object for index 3). The constructor assigns the centre before calling this;
     * without that order the editor would get null and use the lookup that ignores the centre.
     */
    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(3, 15, true, "Lote Fabricação");
        LoteFabricacaoCellEditoTransfEstoque l = new LoteFabricacaoCellEditoTransfEstoque(new ContatoComboBox());
        l.setCentroEstoque(centroEstoque);
        t.setCellEditor(l);
        return t;
    }

}
