package mentor.gui.frame.dadosbasicos.opcoesfaturamento.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class OpcoesPedidoOtimizadoGrupoDescMasterTableModel extends StandardTableModel {

    public OpcoesPedidoOtimizadoGrupoDescMasterTableModel(List objects) {
        super(objects);
    }
}
