package mentor.service.impl.apuracaolocacao;

import mentor.service.Service;

/**
 * The invoicing of the rental calculations.
 */
public class ServiceApuracaoLocacao extends Service {

    public static final String GERAR_RPS_UNICO = "gerarRPSUnico";
}
