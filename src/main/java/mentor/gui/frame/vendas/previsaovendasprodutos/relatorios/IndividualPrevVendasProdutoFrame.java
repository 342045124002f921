package mentor.gui.frame.vendas.previsaovendasprodutos.relatorios;

import com.touchcomp.basementor.model.vo.PrevVendasProduto;

import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;

/**
 * The individual report of the sales forecast open on the screen (the one given).
 */
public class IndividualPrevVendasProdutoFrame extends RelatorioIndividualFrame {

    public IndividualPrevVendasProdutoFrame(PrevVendasProduto previsao) {
    }
}
