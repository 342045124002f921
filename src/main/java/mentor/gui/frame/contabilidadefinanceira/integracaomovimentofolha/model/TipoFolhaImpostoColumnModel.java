/*
 * Declares the single payroll-type column at index 0, which TipoFolhaImpostoTableModel fills with
 * the type's description.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoFolhaImpostoColumnModel extends StandardColumnModel {
    
    public TipoFolhaImpostoColumnModel() {

        addColumn(criaColuna(0, 30, true, "Tipo de Folha"));
    }
}
