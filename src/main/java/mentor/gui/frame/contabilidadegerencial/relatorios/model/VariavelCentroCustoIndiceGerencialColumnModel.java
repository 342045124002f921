package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelCentroCustoControleGerencialColumnModel;

/**
 * The columns of the cost-centre variables of the index listing, as in the managerial control.
 */
public class VariavelCentroCustoIndiceGerencialColumnModel extends VariavelCentroCustoControleGerencialColumnModel {
}
