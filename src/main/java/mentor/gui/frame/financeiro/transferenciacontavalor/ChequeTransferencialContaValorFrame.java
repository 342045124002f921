package mentor.gui.frame.financeiro.transferenciacontavalor;

public class ChequeTransferencialContaValorFrame {
}
