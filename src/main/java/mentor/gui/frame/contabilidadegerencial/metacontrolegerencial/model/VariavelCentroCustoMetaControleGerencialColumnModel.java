package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelCentroCustoControleGerencialColumnModel;

/**
 * The columns of the cost-centre variables of the goals, as in the managerial control.
 */
public class VariavelCentroCustoMetaControleGerencialColumnModel extends VariavelCentroCustoControleGerencialColumnModel {
}
