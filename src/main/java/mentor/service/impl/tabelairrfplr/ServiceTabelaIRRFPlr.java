package mentor.service.impl.tabelairrfplr;

import mentor.service.Service;

public class ServiceTabelaIRRFPlr extends Service {
}
