package mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ConfiguracaoAjusteIcmsDocFiscalTableModel extends StandardTableModel {

    public ConfiguracaoAjusteIcmsDocFiscalTableModel(List objects) {
        super(objects);
    }
}
