package mentorcore.service.impl.listagensFinanceiro;

public class ServiceListagensFinanceiro {
}
