package mentorcore.service.impl.arquivamentodocumentos;

import mentorcore.service.CoreService;

public class ServiceArquivamentoDoc extends CoreService {
}
