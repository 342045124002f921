/*
 * Defines the four headers for the productive-function-group table: group id, group name, active
 * and quantity. Their order matches the four column indexes served by
 * GrupoFuncoesProdutivasTableModel.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoFuncoesProdutivasColumnModel extends StandardColumnModel{

    public GrupoFuncoesProdutivasColumnModel() {
        
        addColumn(this.criaColuna(0, 10, true, "Id. Grupo Funções Prod."));
        addColumn(this.criaColuna(1, 10, true, "Grupo Funções Prod."));
        addColumn(this.criaColuna(2, 10, true, "Ativo"));
        addColumn(this.criaColuna(3, 10, true, "Quantidade"));

    }
}
