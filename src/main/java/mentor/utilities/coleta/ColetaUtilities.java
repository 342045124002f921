/*
 * Static helpers for readings (Coleta) of an equipment's control point type. They create new
 * readings, link each to the last stored reading and number it, compute accumulated values, check
 * date and value order, and save or delete readings through the core Coleta service. They also
 * fetch the maintenance plans tied to a reading's asset and control point. Each service call puts
 * named attributes on a fresh CoreRequestContext and names the operation as a string.
 * setColetaAnterior has to run before calculaValorAcumulado and the two validators, because they
 * read the previous reading it sets.
 */
package mentor.utilities.coleta;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.LogColeta;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementor.model.vo.TrocaSubComponenteAtivo;
import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class ColetaUtilities {

    /**
     * Used only by the plan methods, which log a failure and show an error dialog instead of
     * throwing.
     */
    private static Logger logger = Logger.getLogger(ColetaUtilities.class);

    /**
     * Returns whatever the "findColetaAnterior" operation gives for this equipment and type;
     * callers read null as "no earlier reading".
     */
    public static Coleta findUltimaColeta(Equipamento equipamento, TipoPontoControle tipoPontoControle) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);
        request.setAttribute("tipoPontoControle", tipoPontoControle);
        return (Coleta) CoreServiceFactory.getServiceColeta().execute(request, "findColetaAnterior");
    }

    /**
     * Returns a map with the keys "logColeta" and "coleta" for the last stored reading, or null
     * when none exists; deleteColetas reads the "coleta" key back from such maps.
     */
    public static HashMap createLogColetaLastColeta(Equipamento equipamento, TipoPontoControle tipoPontoControle) throws ExceptionService {
        Coleta coleta = findUltimaColeta(equipamento, tipoPontoControle);
        // Loads the reading's related objects one level deep, so the getters used below (asset,
        // previous reading, control point type) can be read.
        initializeColeta(coleta);
        if (coleta != null) {
            HashMap map = new HashMap();
            LogColeta log = new LogColeta();
            // The asset text joins code and name with a dash, for example code 10 and name "Pump"
            // give "10-Pump".
            log.setAtivo(coleta.getAtivo().getCodigo() + "-" + coleta.getAtivo().getNome());
            log.setColeta(coleta.getNumeroColeta().toString());
            // The first reading of a series has no previous reading, so the log's previous-reading
            // field stays unset.
            if (coleta.getColetaAnterior() != null) {
                log.setColetaAnterior(coleta.getColetaAnterior().getNumeroColeta().toString());
            }
            // The registration date is the moment the log is built, while the reading's own
            // date-time is copied separately below.
            log.setDataCadastro(new Date());
            log.setDataHoraColeta(coleta.getDataHoraColeta());
            log.setEmpresa(coleta.getEmpresa());
            log.setTipoPontoControle(coleta.getTipoPontoControle().getDescricao());
            log.setValorAcumulado(coleta.getValorAcumulado());
            log.setValorColeta(coleta.getValorColeta());
            map.put("logColeta", log);
            map.put("coleta", coleta);
            return map;
        }
        return null;
    }

    private static void initializeColeta(Coleta coleta) throws ExceptionService {
        Service.initialize(CoreDAOFactory.getInstance().getDAOColeta(), coleta, 1);
    }

    /**
     * Collects the "coleta" entry of every map and deletes them all in one "deleteColeta" call
     * under the single attribute "coleta"; an empty list still sends the request.
     */
    public static void deleteColetas(List<HashMap> logsColeta) throws ExceptionService {
        List<Coleta> coletas = new ArrayList<Coleta>();
        for (HashMap h : logsColeta) {
            coletas.add((Coleta) h.get("coleta"));
        }
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("coleta", coletas);
        CoreServiceFactory.getServiceColeta().execute(request, "deleteColeta");
    }

    public static Coleta saveColeta(Coleta coleta) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("coleta", coleta);
        return (Coleta) CoreServiceFactory.getServiceColeta().execute(request, "saveColeta");
    }

    /**
     * The attribute here is "coletas", while the single-save operation reads "coleta".
     */
    public static List<Coleta> saveColetas(List<Coleta> coletas) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("coletas", coletas);
        return (List<Coleta>) CoreServiceFactory.getServiceColeta().execute(request, "saveColetas");
    }

    /**
     *
     * Método responsável em calcular o valor acumulado para cada coleta
     *
     * @param coletas
     */
    public static void calculaValorAcumulado(List<Coleta> coletas) {
        // Accumulated value = current value - previous value + previous accumulated, all truncated
        // with intValue. Example: previous value 1200 with accumulated 500, current 1350 gives
        // 1350 - 1200 + 500 = 650. Readings without a previous one keep their accumulated value
        // unchanged.
        for (Coleta c : coletas) {
            Coleta coletaAnterior = c.getColetaAnterior();
            if (coletaAnterior != null) {
                c.setValorAcumulado(c.getValorColeta().intValue() - coletaAnterior.getValorColeta().intValue() + coletaAnterior.getValorAcumulado().intValue());
            }
        }
    }

    /**
     *
     * Método responsável em setar a coleta anterior e o número da coleta na
     * lista de coletas
     *
     * @param coletas
     * @throws ExceptionService
     */
    public static void setColetaAnterior(List<Coleta> coletas) throws ExceptionService {
        // The previous reading comes from the service separately for each reading, not from the
        // other entries of this list.
        for (Coleta coleta : coletas) {
            Coleta coletaAnterior = findUltimaColeta(coleta.getAtivo(), coleta.getTipoPontoControle());
            coleta.setColetaAnterior(coletaAnterior);
            // Setando o número da coleta
            if (coleta.getColetaAnterior() != null) {
                // Numbering continues the series: a previous number of 7 gives 8; with no previous
                // reading the series starts at 1.
                coleta.setNumeroColeta(coleta.getColetaAnterior().getNumeroColeta() + 1L);
            } else {
                coleta.setNumeroColeta(1L);
            }
        }
    }

    /**
     * Builds an unsaved reading stamped with the current date and the logged-in company. Number,
     * previous reading and value are left unset for the caller and setColetaAnterior.
     */
    public static Coleta createColeta(Equipamento equipamento, TipoPontoControle tipoPontoControle) {
        Coleta coleta = new Coleta();
        coleta.setDataCadastro(new Date());
        coleta.setEmpresa(StaticObjects.getLogedEmpresa());
        coleta.setAtivo(equipamento);
        coleta.setTipoPontoControle(tipoPontoControle);
        coleta.setDescricao("Nova coleta para Ativo: " + equipamento.getIdentificador() + "-" + equipamento.getNome());
        return coleta;
    }

    /**
     *
     * Método responsável em retornar as coletas de um determinado ponto de
     * controle de um ativo
     *
     * @param equipamento
     * @param tipoPontoControle
     * @return
     */
    public static List<Coleta> findColetas(Equipamento equipamento, TipoPontoControle tipoPontoControle) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("equipamento", equipamento);
        request.setAttribute("tipoPontoControle", tipoPontoControle);
        return (List<Coleta>) CoreServiceFactory.getServiceColeta().execute(request, "findColetasPorEquipamentoTipoPonto");
    }

    /**
     * Uses the application ServiceFactory, not CoreServiceFactory as the Coleta operations do.
     */
    public static ViradaTrocaMedidor saveViradaTrocaMedidor(ViradaTrocaMedidor viradaTrocaMedidor) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("viradaTrocaMedidor", viradaTrocaMedidor);
        return (ViradaTrocaMedidor) ServiceFactory.getServiceViradaTrocaMedidor().execute(request, "saveViradaTrocaMedidor");
    }

    public static TrocaSubComponenteAtivo saveTrocaSubComponenteAtivo(TrocaSubComponenteAtivo trocaSubComponenteAtivo) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("trocaSubComponenteAtivo", trocaSubComponenteAtivo);
        return (TrocaSubComponenteAtivo) ServiceFactory.getServiceTrocaSubComponenteAtivo().execute(request, "saveTrocaSubComponenteAtivo");
    }

    /**
     *
     * Retorna verdadeiro se existir tipo de ponto de controle ativo
     *
     * @param equipamento
     * @return
     */
    public static boolean validaTipoPontoControle(Equipamento equipamento) {
        // Only whether the list is empty matters: true as soon as one link has the active flag 1,
        // false when no link has it or the equipment has no links.
        List<TipoPontoControle> tipoPontoControle = new ArrayList<TipoPontoControle>();
        for (TipoPontoControleAtivo tipoPontoControleAtivo : equipamento.getTipoPontoControleAtivo()) {
            if (tipoPontoControleAtivo.getAtivo() == 1) {
                tipoPontoControle.add(tipoPontoControleAtivo.getTipoPontoControle());
            }
        }
        if (tipoPontoControle.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     *
     * Retorna verdadeiro se existir tipo de controle ativo
     *
     * @param tiposPontoControleAtivo
     * @param tipoPontoControle
     * @return falso se não existir tipo de controle ativo
     */
    public static boolean containsTipoPontoControle(List<TipoPontoControleAtivo> tiposPontoControleAtivo, TipoPontoControle tipoPontoControle) {
        // A link matches only when its type is equal to the given one and its active flag is 1; an
        // empty list gives false.
        for (TipoPontoControleAtivo tipoPontoControleAtivo : tiposPontoControleAtivo) {
            if (tipoPontoControleAtivo.getTipoPontoControle().equals(tipoPontoControle) && (tipoPontoControleAtivo.getAtivo() == 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Failures are logged and shown in a dialog but not rethrown, so the caller cannot tell
     * whether the save succeeded.
     */
    public static void saveListPlanoManutencaoAtivo(List<PlanoManutencaoAtivo> planos) {
        try {
            Service.simpleSaveCollection(DAOFactory.getInstance().getDAOPlanoManutencaoAtivo(), planos);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao salvar os Planos de Manutenção");
        }
    }

    /**
     * Runs "findPlanoManutencaoAcumulativo" once per reading with its asset and control point
     * type. A failure shows a dialog and moves on to the next reading. Readings that share an
     * asset and type add the same plans again.
     */
    public static List<PlanoManutencaoAtivo> getPlanosVinculadosColeta(List<Coleta> coletas) {
        List<PlanoManutencaoAtivo> planos = new ArrayList<PlanoManutencaoAtivo>();
        for (Coleta coleta : coletas) {
            try {
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("ativo", coleta.getAtivo());
                request.setAttribute("tipoPontoControle", coleta.getTipoPontoControle());
                planos.addAll((Collection<? extends PlanoManutencaoAtivo>) CoreServiceFactory.getServicePlanoManutencaoAtivo()
                        .execute(request, "findPlanoManutencaoAcumulativo"));
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Planos de Manutenção vinculado ao Ativo da Coleta!");
            }
        }
        return planos;
    }

    /**
     * Single-reading form of the lookup above; returns an empty list when the service fails.
     */
    public static List<PlanoManutencaoAtivo> getPlanosVinculadosColeta(Coleta coleta) {
        List<PlanoManutencaoAtivo> planos = new ArrayList<PlanoManutencaoAtivo>();
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("ativo", coleta.getAtivo());
            request.setAttribute("tipoPontoControle", coleta.getTipoPontoControle());
            planos.addAll((Collection<? extends PlanoManutencaoAtivo>) CoreServiceFactory.getServicePlanoManutencaoAtivo()
                    .execute(request, "findPlanoManutencaoAcumulativo"));
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Planos de Manutenção vinculado ao Ativo da Coleta!");
        }
        return planos;
    }

    /**
     * False when any previous reading's date-time is equal to or later than its successor's, for
     * example 10:00 followed by 10:00. Readings without a previous one pass, and an empty list
     * gives true.
     */
    public static Boolean validarDataHoraColetaAnterior(List<Coleta> coletas) {
        for (Coleta c : coletas) {
            if (c.getColetaAnterior() != null) {
                if (c.getColetaAnterior().getDataHoraColeta().equals(c.getDataHoraColeta())
                        || c.getColetaAnterior().getDataHoraColeta().after(c.getDataHoraColeta())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares truncated int values: previous 1200 and current 1200 gives false, 1200 and 1201
     * passes. Readings without a previous one are skipped.
     */
    public static Boolean validarValorColetaAnterior(List<Coleta> coletas) {
        for (Coleta c : coletas) {
            if (c.getColetaAnterior() != null) {
                if (c.getColetaAnterior().getValorColeta().intValue() >= c.getValorColeta().intValue()) {
                    return false;
                }
            }
        }
        return true;
    }
}
