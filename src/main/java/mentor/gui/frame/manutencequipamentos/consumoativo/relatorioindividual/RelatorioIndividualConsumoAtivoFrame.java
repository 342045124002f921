package mentor.gui.frame.manutencequipamentos.consumoativo.relatorioindividual;

public class RelatorioIndividualConsumoAtivoFrame {
}
