package mentorcore.utilities.impl.parametrizacaoctbmodfiscal;

public class UtilParametrizacaoCtbModeloFiscal {
}
