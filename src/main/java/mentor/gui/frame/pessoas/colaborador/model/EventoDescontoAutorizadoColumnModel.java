package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

public class EventoDescontoAutorizadoColumnModel extends StandardColumnModel {
}
