package mentor.service.impl.viradatrocamedidor;

import mentor.service.Service;

public class ServiceViradaTrocaMedidor extends Service {
}
