package mentor.gui.frame.inspecaoveicular.laudoruido.model;

import java.util.List;
import mentor.gui.components.table.StandardTableModel;

public class TesteLaudoRuidoTableModel extends StandardTableModel {

    public TesteLaudoRuidoTableModel(List objects) {
        super(objects);
    }
}
