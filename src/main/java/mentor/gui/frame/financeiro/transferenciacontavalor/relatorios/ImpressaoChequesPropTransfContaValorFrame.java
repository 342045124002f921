package mentor.gui.frame.financeiro.transferenciacontavalor.relatorios;

public class ImpressaoChequesPropTransfContaValorFrame {
}
