package mentor.gui.frame.locacao.grupoapuraco.Model;

import java.util.List;

import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoTableModel;

/**
 * The contract calculations of a group show as the calculation's own do.
 */
public class GrupoApuracaoTableModel extends ApuracaoLocacaoContratoTableModel {

    public GrupoApuracaoTableModel(List objects) {
        super(objects);
    }
}
