package mentor.gui.frame.contabilidadegerencial.indicegerencial.model;

import mentor.gui.components.table.StandardColumnModel;

public class LinhaListagemColumnModel extends StandardColumnModel {
}
