package mentor.gui.frame.controleinterno.suiteversao.model;

import mentor.gui.components.table.StandardColumnModel;

public class SuiteVersaoItemColumnModel extends StandardColumnModel {
}
