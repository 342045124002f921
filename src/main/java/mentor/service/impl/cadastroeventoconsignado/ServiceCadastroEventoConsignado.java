package mentor.service.impl.cadastroeventoconsignado;

import mentor.service.Service;

public class ServiceCadastroEventoConsignado extends Service {
}
