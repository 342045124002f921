package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelCentroCustoMetaControleGerencialColumnModel extends StandardColumnModel {
}
