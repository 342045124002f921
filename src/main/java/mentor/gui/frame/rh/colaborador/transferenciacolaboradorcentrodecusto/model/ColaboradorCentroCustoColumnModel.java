package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColaboradorCentroCustoColumnModel extends StandardColumnModel {
}
