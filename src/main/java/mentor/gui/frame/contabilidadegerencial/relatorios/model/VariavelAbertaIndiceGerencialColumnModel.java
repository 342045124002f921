package mentor.gui.frame.contabilidadegerencial.relatorios.model;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelAbertaControleGerencialColumnModel;

/**
 * The columns of the open variables of the index listing, as in the managerial control.
 */
public class VariavelAbertaIndiceGerencialColumnModel extends VariavelAbertaControleGerencialColumnModel {
}
