package mentor.gui.frame.cadastros.inspecaoveicular.motivoinspecao.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class ItemInspecaoMotivoInspTableModel extends StandardTableModel {

    public ItemInspecaoMotivoInspTableModel(List objects) {
        super(objects);
    }
}
