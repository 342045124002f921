package mentor.gui.frame.pessoas.colaborador.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class EventoDescontoAutorizadoTableModel extends StandardTableModel {

    public EventoDescontoAutorizadoTableModel(List objects) {
        super(objects);
    }
}
