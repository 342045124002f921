package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FluxoCaixaSimplesTableModel extends StandardTableModel {

    public FluxoCaixaSimplesTableModel(List objects) {
        super(objects);
    }
}
