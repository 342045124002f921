/*
 * Builds the eight columns of the lot-balance grid for requisition grade items, in the index order
 * the table model reads: color, lot id, lot search text, lot, manufacture and expiry dates, stock
 * and quantity. Only the lot column gets its own editor, a combo box set up with the open-lots
 * flag and the stock center passed to the constructor.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemRequisicaoSaldoPropColumnModel extends StandardColumnModel {

    private boolean somenteLotesAbertos = true;
    CentroEstoque centroEstoque;

    public GradeItemRequisicaoSaldoPropColumnModel(boolean somenteLotesAberto, CentroEstoque centroEstoque) {
        super();
        this.somenteLotesAbertos = somenteLotesAberto;
        this.centroEstoque = centroEstoque;
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Id.Lote  "));
        addColumn(criaColuna(2, 15, true, "Lote Pesq."));
        // Must run after the two fields are assigned above, because the editor copies their values
        // when it is created.
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(4, 15, true, "Dt. Fab."));
        addColumn(criaColuna(5, 15, true, "Dt. Val."));
        addColumn(criaColuna(6, 15, true, "Estoque", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(3, 15, true, "Lote Fabricação");
        LoteFabricacaoCellEditorRequisicao l = new LoteFabricacaoCellEditorRequisicao(new ContatoComboBox());
        l.setListarSomenteLotesAberto(somenteLotesAbertos);
        l.setCentroEstoque(centroEstoque);
        t.setCellEditor(l);
        return t;

    }

}
