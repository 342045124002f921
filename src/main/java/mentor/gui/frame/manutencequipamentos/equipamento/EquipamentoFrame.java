package mentor.gui.frame.manutencequipamentos.equipamento;

public class EquipamentoFrame {
}
