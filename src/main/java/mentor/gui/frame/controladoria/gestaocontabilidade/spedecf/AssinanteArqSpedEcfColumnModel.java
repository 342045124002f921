package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import mentor.gui.components.table.StandardColumnModel;

public class AssinanteArqSpedEcfColumnModel extends StandardColumnModel {
}
