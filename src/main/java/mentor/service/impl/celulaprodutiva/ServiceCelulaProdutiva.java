package mentor.service.impl.celulaprodutiva;

import mentor.service.Service;

public class ServiceCelulaProdutiva extends Service {
}
