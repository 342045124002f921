package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.estoque.requisicao.model.LoteFabricacaoCellEditorRequisicao;

/**
 * Grades of the asset consumption item with the stock balance, for internal movements. The lot
 * is chosen in a combo that lists only open lots when somenteLotesAberto.
 */
public class GradeItemConsumoAtivoSaldoColumnModel extends StandardColumnModel {

    private boolean somenteLotesAbertos = true;

    public GradeItemConsumoAtivoSaldoColumnModel(boolean somenteLotesAberto) {
        // Set before getColumnLoteFab, whose editor copies the flag when it is built.
        somenteLotesAbertos = somenteLotesAberto;
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Id. Lote"));
        addColumn(criaColuna(2, 15, true, "Lote Pesq."));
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
        t.setCellEditor(l);
        return t;
    }
}
