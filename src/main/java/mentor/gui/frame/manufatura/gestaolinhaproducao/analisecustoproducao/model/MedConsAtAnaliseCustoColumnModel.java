/*
 * Declares four columns for asset consumption measures: identifier, description, initial value and
 * an edited value with a decimal editor.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Asset consumption measures of the cost analysis.
 */
public class MedConsAtAnaliseCustoColumnModel extends StandardColumnModel {

    public MedConsAtAnaliseCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Medida Consumo Ativo"));
        addColumn(criaColuna(2, 12, true, "Valor Inicial"));
        addColumn(criaColuna(3, 12, true, "Valor", new ContatoDoubleTextField(2)));
    }
}
