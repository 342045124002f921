package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import java.util.List;

import mentor.gui.frame.contabilidadegerencial.controlegerencial.model.VariavelCentroCustoControleGerencialTableModel;

/**
 * The cost-centre variables of the goals (VARIAVEL and the CentroCusto chosen as VALOR), as in the
 * managerial control.
 */
public class VariavelCentroCustoMetaControleGerencialTableModel extends VariavelCentroCustoControleGerencialTableModel {

    public VariavelCentroCustoMetaControleGerencialTableModel(List objects) {
        super(objects);
    }
}
