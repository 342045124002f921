package mentor.gui.frame.locacao.apuracaoleitura.model;

import java.util.List;

/**
 * The items of a reading calculation show as a machine's products do.
 */
public class ApuracaoLeituraProdAtvItemTableModel extends ApuracaoLeiProdAtvProdutosTableModel {

    public ApuracaoLeituraProdAtvItemTableModel(List objects) {
        super(objects);
    }
}
