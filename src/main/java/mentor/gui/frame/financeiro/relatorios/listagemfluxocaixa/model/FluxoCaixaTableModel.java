package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FluxoCaixaTableModel extends StandardTableModel {

    public FluxoCaixaTableModel(List objects) {
        super(objects);
    }
}
