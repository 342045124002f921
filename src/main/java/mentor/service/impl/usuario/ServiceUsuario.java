package mentor.service.impl.usuario;

import mentor.service.Service;

public class ServiceUsuario extends Service {
}
