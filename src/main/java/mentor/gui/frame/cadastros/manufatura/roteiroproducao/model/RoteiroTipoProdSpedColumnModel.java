/*
 * Defines a two-column layout of id and description, with the description column created with
 * width 15 instead of 10.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class RoteiroTipoProdSpedColumnModel extends StandardColumnModel{

    public RoteiroTipoProdSpedColumnModel() {
        
        ContatoDoubleTextField cdt = new ContatoDoubleTextField(6);
        addColumn(this.criaColuna(0, 10, true, "Id"));
        addColumn(this.criaColuna(1, 15, true, "Descrição"));
    
    }
}
