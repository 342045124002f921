/*
 * Headers for ConfiguracaoAjusteIcmsDocFiscalTableModel: column 0 shows the configuration's
 * identifier and column 1 its text.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConfiguracaoAjusteIcmsDocFiscalColumnModel extends StandardColumnModel {

    public ConfiguracaoAjusteIcmsDocFiscalColumnModel() {
        addColumn(criaColuna(0, 12, true, "Id. Configuração"));
        addColumn(criaColuna(1, 40, true, "Configuração"));
    }
}
