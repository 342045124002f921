package mentor.utilities.lotefabricacao;

public class LoteFabricacaoUtilities {
}
