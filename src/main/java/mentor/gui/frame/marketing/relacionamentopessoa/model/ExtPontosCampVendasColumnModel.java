package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class ExtPontosCampVendasColumnModel extends StandardColumnModel {
}
