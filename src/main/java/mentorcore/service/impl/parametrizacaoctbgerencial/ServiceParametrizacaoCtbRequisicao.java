package mentorcore.service.impl.parametrizacaoctbgerencial;

public class ServiceParametrizacaoCtbRequisicao {
}
