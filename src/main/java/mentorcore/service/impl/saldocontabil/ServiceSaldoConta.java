package mentorcore.service.impl.saldocontabil;

import org.apache.log4j.Logger;

public class ServiceSaldoConta {

    public static final Logger logger = Logger.getLogger(ServiceSaldoConta.class);
}
