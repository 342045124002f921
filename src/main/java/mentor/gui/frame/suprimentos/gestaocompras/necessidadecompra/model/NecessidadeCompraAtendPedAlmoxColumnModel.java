/*
 * Defines the eight-column layout of a table listing purchase needs with their cost centre, from
 * identifier and auxiliary code to the registration and need dates.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraAtendPedAlmoxColumnModel
        extends
        StandardColumnModel {

    // Colunas
    public NecessidadeCompraAtendPedAlmoxColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id."));//0
        addColumn(criaColuna(1, 15, true, "Código auxiliar"));//1
        addColumn(criaColuna(2, 170, true, "Produto"));//2
        addColumn(criaColuna(3, 170, true, "Id. Centro Custo"));//3
        addColumn(criaColuna(4, 170, true, "Centro Custo"));
        // Quantity is the only column here handed a ContatoDoubleTextField; the rest use the
        // four-argument criaColuna form.
        addColumn(criaColuna(5, 30, true, "Quantidade", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 35, true, "Data Cadastro"));
        addColumn(criaColuna(7, 40, true, "Data Necessidade"));

    }

}
