/*
 * A read-only, two-column table over the links between a fiscal model and its ICMS adjustment
 * configurations. Each row is a link, but the cells show the linked configuration, not the link.
 */
package mentor.gui.frame.cadastros.controladoria.gestaotributos.configajusteicmsdocfiscal.model;

import com.touchcomp.basementor.model.vo.ConfigAjusteIcmsDocFiscalModFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The ICMS adjustment configurations a fiscal model creates on its documents.
 */
public class ConfiguracaoAjusteIcmsDocFiscalTableModel extends StandardTableModel {

    /**
     * Indexed by column, so only 0 and 1 are valid, matching getColumnCount; both entries are
     * false, which keeps the whole table read-only.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Long.class, String.class};

    public ConfiguracaoAjusteIcmsDocFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigAjusteIcmsDocFiscalModFiscal r = (ConfigAjusteIcmsDocFiscalModFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getConfiguracaoAjusteIcmsDocFiscal().getIdentificador();
            case 1:
                // The text is the configuration's toString, taken through String.valueOf.
                return String.valueOf(r.getConfiguracaoAjusteIcmsDocFiscal());
            default:
                return null;
        }
    }
}
