package mentor.gui.frame.financeiro.chequeproprio;

public class ChequeProprioFrame {
}
