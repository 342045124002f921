package mentorcore.service.impl.transfprodativos;

import mentorcore.service.CoreService;

public class ServiceTransfProdAtivos extends CoreService {
}
