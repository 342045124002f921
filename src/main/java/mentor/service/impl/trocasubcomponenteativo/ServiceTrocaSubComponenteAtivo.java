package mentor.service.impl.trocasubcomponenteativo;

import mentor.service.Service;

public class ServiceTrocaSubComponenteAtivo extends Service {
}
