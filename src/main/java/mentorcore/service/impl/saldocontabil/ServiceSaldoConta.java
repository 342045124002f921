package mentorcore.service.impl.saldocontabil;

public class ServiceSaldoConta {
}
