/*
 * Builds the column layout of a product grid for a base price table, where seven display flags and
 * a decimal count choose which optional columns appear. Each column keeps a fixed model index from
 * 0 to 20 even when earlier ones are left out, so hiding a column never shifts the data later
 * columns read. Identifier, auxiliary code, name, cost, minimum value, sale price, maximum value,
 * margin, commission, previous sale price and active are always added.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoTabBaseColumnModel extends StandardColumnModel {

    public ProdutoTabBaseColumnModel() {
        // Default layout: six decimals, the validity date column shown, and no unit, species,
        // sub-species, manufacturer, bonus or min/max percentage columns.
        this(false, false, false, 6 , false, false, false, true);

    }

    public ProdutoTabBaseColumnModel(boolean exibirEspecie, boolean exibirSubEspecie, boolean exibirFabricante, int nrCasasDecimais,
            boolean exibirMinMax, boolean exibirUnidMedida, boolean exibirBonus, boolean exibirDataValidade) {

        // A single editor with nrCasasDecimais decimals is shared by every value column: cost,
        // minimum, sale and maximum.
        ContatoDoubleTextField campoDecimal = new ContatoDoubleTextField(nrCasasDecimais);
        
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        if (exibirUnidMedida)
            addColumn(criaColuna(3, 5, true, "Un. Medida"));
        if (exibirEspecie)
            addColumn(criaColuna(4, 30, true, "Especie"));
        if (exibirSubEspecie)
            addColumn(criaColuna(5, 30, true, "Sub-Especie"));
        if (exibirFabricante)
            addColumn(criaColuna(6, 30, true, "Fabricante"));
        addColumn(criaColuna(7, 10, true, "Valor Custo", campoDecimal));
        // This one flag adds four columns in total: the minimum and maximum price percentages, and
        // the minimum and maximum commission percentages below.
        if (exibirMinMax)
            addColumn(criaColuna(8, 10, true, "%.Mínimo"));
        addColumn(criaColuna(9, 10, true, "Vlr Mínimo", campoDecimal));
        addColumn(criaColuna(10, 10, true, "Preço Venda", campoDecimal));
        addColumn(criaColuna(11, 10, true, "Vlr Máximo", campoDecimal));
        if (exibirMinMax)
            addColumn(criaColuna(12, 10, true, "%.Máximo"));
        addColumn(criaColuna(13, 10, true, "%.Margem Lucro"));
        if (exibirMinMax)
            addColumn(criaColuna(14, 10, true, "% Min Comissao"));
        addColumn(criaColuna(15, 10, true, "Comissão"));
        if (exibirMinMax)
            addColumn(criaColuna(16, 10, true, "% Max Comissao"));
        if (exibirBonus)
            addColumn(criaColuna(17, 10, true, "% Bonus"));

        addColumn(criaColuna(18, 10, true, "Preço Venda Anterior"));
        
        addColumn(criaColuna(19, 10, true, "Ativo"));

        if (exibirDataValidade)
            addColumn(criaColuna(20, 10, true, "Dt. Validade"));
    }

}
