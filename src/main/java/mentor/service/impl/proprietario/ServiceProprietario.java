package mentor.service.impl.proprietario;

import mentor.service.Service;

public class ServiceProprietario extends Service {
}
