package mentor.gui.frame.businessintelligence.sincronizabi.model;

import mentor.gui.components.table.StandardColumnModel;

public class SincBIColumnModel extends StandardColumnModel {
}
