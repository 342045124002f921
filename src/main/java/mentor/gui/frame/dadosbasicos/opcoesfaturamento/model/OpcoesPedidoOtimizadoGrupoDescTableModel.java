package mentor.gui.frame.dadosbasicos.opcoesfaturamento.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class OpcoesPedidoOtimizadoGrupoDescTableModel extends StandardTableModel {

    public OpcoesPedidoOtimizadoGrupoDescTableModel(List objects) {
        super(objects);
    }
}
