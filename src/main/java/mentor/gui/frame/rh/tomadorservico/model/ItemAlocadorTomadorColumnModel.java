package mentor.gui.frame.rh.tomadorservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAlocadorTomadorColumnModel extends StandardColumnModel {
}
