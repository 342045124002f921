package mentor.gui.frame.cadastros.inspecaoveicular.metodoensaio.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TipoInspecaoMetodoEnsaioTableModel extends StandardTableModel {

    public TipoInspecaoMetodoEnsaioTableModel(List objects) {
        super(objects);
    }
}
