package mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * 
 * Objeto para definição das propriedades da tabela de Ncms.
 * 
 * 
 */
public class NcmColumnModel extends StandardColumnModel{

	/**
	 * Declares two columns in index order: 0 for Código, then 1 for Ncm.
	 */
	public NcmColumnModel() {
		addColumn(criaColuna(0, 10, true, "Código"));
		addColumn(criaColuna(1, 25, true, "Ncm"));
	}
	
}
