package mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntervaloContGerColumnModel extends StandardColumnModel {
}
