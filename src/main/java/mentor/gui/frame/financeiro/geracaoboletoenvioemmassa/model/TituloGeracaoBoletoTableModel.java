package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import java.util.List;

import mentor.gui.frame.financeiro.titulo.titulomodel.TituloTableModel;

/**
 * The titles whose boletos are generated show as any list of titles does.
 */
public class TituloGeracaoBoletoTableModel extends TituloTableModel {

    public TituloGeracaoBoletoTableModel(List objects) {
        super(objects);
    }
}
