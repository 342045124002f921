package mentor.service.impl.cupomfiscal;

public class ServiceCupomFiscal {
}
