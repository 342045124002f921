package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class LancEventoCooperadoColumnModel extends StandardColumnModel {
}
