package mentor.gui.frame.financeiro.transferenciacontavalor.modelo;

import mentor.gui.components.table.StandardColumnModel;

public class MovimentoBancarioColumnModel extends StandardColumnModel {
}
