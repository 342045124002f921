package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class VariavelAbertaControleGerencialColumnModel extends StandardColumnModel {
}
