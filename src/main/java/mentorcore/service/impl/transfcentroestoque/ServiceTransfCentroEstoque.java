package mentorcore.service.impl.transfcentroestoque;

import mentorcore.service.CoreService;

public class ServiceTransfCentroEstoque extends CoreService {
}
