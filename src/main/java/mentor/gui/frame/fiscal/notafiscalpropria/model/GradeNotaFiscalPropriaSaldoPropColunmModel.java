/*
 * Defines the eight columns of the lot balance grid for own-invoice grades. Column 3, the
 * manufacturing lot, gets a lot editor set up with the open-lots-only flag and the stock center
 * given to the constructor. The stock and quantity columns use double text fields built with the
 * argument 4.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class GradeNotaFiscalPropriaSaldoPropColunmModel extends StandardColumnModel {

    private boolean somenteLotesAbertos = true;
    CentroEstoque centroEstoque;

    public GradeNotaFiscalPropriaSaldoPropColunmModel(boolean somenteLotesAberto, CentroEstoque centroEstoque) {
        // Both fields must be set before the columns are added, because getColumnLoteFab reads
        // them. The field initializer's true is always overwritten here.
        somenteLotesAbertos = somenteLotesAberto;
        this.centroEstoque = centroEstoque;

        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Id.Lote  "));
        addColumn(criaColuna(2, 15, true, "Lote Pesq."));
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(4, 15, true, "Dt. Fab."));
        addColumn(criaColuna(5, 15, true, "Dt. Val."));
        addColumn(criaColuna(6, 15, true, "Estoque", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(4)));
    }

    /**
     * The editor receives the flag and stock center once, at build time, and no other code in this
     * class passes them on later.
     */
    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(3, 15, true, "Lote Fabricação");
        LoteFabricacaoCellEditorNotaPropria l = new LoteFabricacaoCellEditorNotaPropria(new ContatoComboBox());
        l.setListarSomenteLotesAberto(somenteLotesAbertos);
        l.setCentroEstoque(centroEstoque);
        t.setCellEditor(l);
        return t;
    }
}
