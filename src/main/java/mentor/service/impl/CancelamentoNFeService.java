/*
 * Answers three yes/no checks about a NotaFiscalPropria, which the method names tie to boletos,
 * borderos and baixas. Each method reads the invoice from attribute "notaPropria" and returns the
 * Boolean from the same DAO, reached through getCancelamentoCTeDAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class CancelamentoNFeService extends Service {

    private Logger logger = Logger.getLogger(getClass());
    public static final String SEND_EMAIL_CANCELAMENTO = "sendEmailCancelamento";
    public static final String VERIFICAR_NOTAS_BOLETO = "verificarNotasBoleto";
    public static final String VERIFICAR_NOTAS_BORDERO = "verificarNotasBordero";
    public static final String VERIFICAR_NOTAS_BAIXA = "verificarNotasBaixa";

    /**
     * The three checks differ only in which DAO query they call, so a new check can follow the
     * same two-line pattern.
     */
    public Boolean verificarNotasBoleto(CoreRequestContext r) {
        NotaFiscalPropria notaPropria = (NotaFiscalPropria) r.getAttribute("notaPropria");
        return DAOFactory.getInstance().getCancelamentoCTeDAO().verificarNotasBoleto(notaPropria);
    }

    public Boolean verificarNotasBordero(CoreRequestContext r) {
        NotaFiscalPropria notaPropria = (NotaFiscalPropria) r.getAttribute("notaPropria");
        return DAOFactory.getInstance().getCancelamentoCTeDAO().verificarNotasBordero(notaPropria);
    }

    public Boolean verificarNotasBaixa(CoreRequestContext r) {
        NotaFiscalPropria notaPropria = (NotaFiscalPropria) r.getAttribute("notaPropria");
        return DAOFactory.getInstance().getCancelamentoCTeDAO().verificarNotasBaixa(notaPropria);
    }
}
