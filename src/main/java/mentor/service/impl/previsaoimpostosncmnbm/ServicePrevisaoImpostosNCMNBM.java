package mentor.service.impl.previsaoimpostosncmnbm;

import mentor.service.Service;

public class ServicePrevisaoImpostosNCMNBM extends Service {
}
