package mentor.service.impl.integracaocomunicadoproducao;

import mentor.service.Service;

import org.apache.log4j.Logger;

/**
 * Classe criada para o Comunicado de Producao. Todos os metodos necessarios do comunicado de producao devem ser criados aqui.
 */
public class ServiceIntegracaoComunicadoProducao extends Service {

    /**
     * Uses the runtime class, so subclasses log under their own name.
     */
    private Logger logger = Logger.getLogger(this.getClass());
}
