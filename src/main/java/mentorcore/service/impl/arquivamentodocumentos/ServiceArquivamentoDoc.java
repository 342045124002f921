package mentorcore.service.impl.arquivamentodocumentos;

public class ServiceArquivamentoDoc {
}
