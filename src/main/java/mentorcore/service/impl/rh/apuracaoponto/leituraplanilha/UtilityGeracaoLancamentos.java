package mentorcore.service.impl.rh.apuracaoponto.leituraplanilha;

public class UtilityGeracaoLancamentos {
}
