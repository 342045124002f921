package mentorcore.service.impl.integracaocontabil.requisicao;

public class AuxCachePrecoMedioRequisicaoProd {
}
