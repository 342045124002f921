package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class FechamOrdemServicoColetaTableModel extends StandardTableModel {

    public FechamOrdemServicoColetaTableModel(List objects) {
        super(objects);
    }
}
