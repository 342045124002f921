package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal;

public class AuxApuracaoComissaoCupomFiscal {
}
