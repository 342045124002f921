/*
 * Thin service for ICMS apuração: each public method forwards to the ICMS apuração DAO from
 * DAOFactory and returns its result unchanged. The first seven pass the whole request context
 * through, leaving attribute reading to the DAO, while the last two read typed attributes
 * themselves. Beyond the name constants, the static logger is its only field, so calls share no
 * state.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ApuracaoIcmsService extends Service {

    private static Logger logger = Logger.getLogger(ApuracaoIcmsService.class);

    /**
     * Each constant spells the name of a public method below.
     */
    public static final String VALIDAR_APURACAO_DATA = "validarApuracaoData";
    public static final String CALCULAR_FRETE_ICMS_ST = "calcularFreteIcmsST";
    public static final String VALIDAR_APURACAO_INTERVALO_DATA = "validarApuracaoIntervaloData";
    public static final String PEGAR_ULTIMOS_PERIODOS = "pegarUltimosPeriodos";
    public static final String VALIDAR_ULTIMO_REGISTRO = "validarUltimoRegistro";
    public static final String CALCULAR_DEB_CRED_ICMS_NORMAL = "calcularDebCredIcms";
    public static final String CALCULAR_DEB_CRED_ICMS_ST = "calcularDebCredIcmsSt";
    public static final String FIND_OBRIG_IMCS_MES_ANTERIOR = "findObrigIcmsMesAnterior";
    public static final String FIND_OBRIG_SUB_APURACAO_IMCS_MES_ANTERIOR = "findObrigIcmsSubApuracaoMesAnterior";

    /**
     * Like the six methods after it, this hands the request context to the DAO without reading any
     * attribute.
     */
    public Object validarApuracaoData(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().validarApuracaoData(request);
    }

    public Object calcularFreteIcmsST(CoreRequestContext request)       throws ExceptionService {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().calcularFreteIcmsST(request);
    }

    /**
     * Delegates to the DAO's validarApuracaoAnterior, not to a method of the same name.
     */
    public Object validarApuracaoIntervaloData(CoreRequestContext request)       throws ExceptionService {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().validarApuracaoAnterior(request);
    }

    public Object pegarUltimosPeriodos(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().pegarUltimosPeriodos(request);
    }

    public Object validarUltimoRegistro(CoreRequestContext request) {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().validarUltimoRegistro(request);
    }

    /**
     * The normal and ST variants call separate DAO methods and return their results as Object.
     */
    public Object calcularDebCredIcms(CoreRequestContext request) {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().valoresApuracaoIcmsNormal(request);
    }

    public Object calcularDebCredIcmsSt(CoreRequestContext request) {
        return DAOFactory.getInstance().getApuracaoIcmsDAO().valoresApuracaoIcmsST(request);
    }

    /**
     * The request must hold a Short under tipoApuracao and a String under codReceita, otherwise
     * the casts throw.
     */
    public Object findObrigIcmsMesAnterior(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");
        Short tipoApuracao = (Short) request.getAttribute("tipoApuracao");
        String codReceita = (String) request.getAttribute("codReceita");
        return DAOFactory.getInstance().getApuracaoIcmsDAO().findObrigIcmsMesAnterior(empresa, uf, tipoApuracao, codReceita);
    }

    /**
     * Only empresa and codReceita are read here; no uf or tipoApuracao is passed to the DAO.
     */
    public Object findObrigIcmsSubApuracaoMesAnterior(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        String codReceita = (String) request.getAttribute("codReceita");
        return DAOFactory.getInstance().getApuracaoIcmsDAO().findObrigSubApuracaoIcmsMesAnterior(empresa, codReceita);
    }
}
