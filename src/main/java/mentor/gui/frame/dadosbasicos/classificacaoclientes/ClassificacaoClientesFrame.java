package mentor.gui.frame.dadosbasicos.classificacaoclientes;

public class ClassificacaoClientesFrame {
}
