package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import mentor.gui.components.table.StandardColumnModel;

public class FormatoGerBIColumnModel extends StandardColumnModel {
}
