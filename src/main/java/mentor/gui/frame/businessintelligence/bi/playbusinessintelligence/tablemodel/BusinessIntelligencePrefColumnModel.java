package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import mentor.gui.components.table.StandardColumnModel;

public class BusinessIntelligencePrefColumnModel extends StandardColumnModel {
}
