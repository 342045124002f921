package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelCentroCustoIndiceGerencialColumnModel extends StandardColumnModel {
}
