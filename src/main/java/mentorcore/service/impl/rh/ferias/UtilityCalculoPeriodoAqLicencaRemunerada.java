package mentorcore.service.impl.rh.ferias;

public class UtilityCalculoPeriodoAqLicencaRemunerada {
}
