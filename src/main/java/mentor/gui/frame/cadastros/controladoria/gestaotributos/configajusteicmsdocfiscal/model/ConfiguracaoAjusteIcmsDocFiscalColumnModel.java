package mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfiguracaoAjusteIcmsDocFiscalColumnModel extends StandardColumnModel {
}
