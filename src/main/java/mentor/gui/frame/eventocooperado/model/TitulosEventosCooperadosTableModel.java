package mentor.gui.frame.eventocooperado.model;

import java.util.List;

import mentor.gui.frame.financeiro.titulo.titulomodel.TituloTableModel;

/**
 * The titles of a cooperative's event show as any list of titles does.
 */
public class TitulosEventosCooperadosTableModel extends TituloTableModel {

    public TitulosEventosCooperadosTableModel(List objects) {
        super(objects);
    }
}
