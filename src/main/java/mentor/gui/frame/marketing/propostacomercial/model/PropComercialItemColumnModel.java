package mentor.gui.frame.marketing.propostacomercial.model;

import mentor.gui.components.table.StandardColumnModel;

public class PropComercialItemColumnModel extends StandardColumnModel {
}
