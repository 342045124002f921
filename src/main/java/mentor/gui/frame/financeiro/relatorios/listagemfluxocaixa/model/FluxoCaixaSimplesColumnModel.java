package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class FluxoCaixaSimplesColumnModel extends StandardColumnModel {
}
