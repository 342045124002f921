package mentorcore.service.impl.rh.provisoes;

public class UtilCalculoProvisaoFerias {
}
