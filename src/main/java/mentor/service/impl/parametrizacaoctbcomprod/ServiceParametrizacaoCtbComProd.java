package mentor.service.impl.parametrizacaoctbcomprod;

import mentor.service.Service;

public class ServiceParametrizacaoCtbComProd extends Service {
}
