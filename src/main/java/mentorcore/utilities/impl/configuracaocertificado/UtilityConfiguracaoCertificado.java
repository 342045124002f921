package mentorcore.utilities.impl.configuracaocertificado;

public class UtilityConfiguracaoCertificado {
}
