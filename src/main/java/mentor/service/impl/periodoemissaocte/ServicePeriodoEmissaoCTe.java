package mentor.service.impl.periodoemissaocte;

import mentor.service.Service;

public class ServicePeriodoEmissaoCTe extends Service {
}
