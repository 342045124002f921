/*
 * Accounts for title write-off groups (GrupoDeBaixa) and manages the integration record that ties
 * them together. baixasPorPeriodo loads the groups for a period and asks the posting service for a
 * LoteContabil for each payment form, returning only the forms that got one. salvarIntegracao
 * persists the integration. apagarRegistros and deleteLote undo postings by detaching each lote
 * from its form before deleting it. All input comes in as attributes of the CoreRequestContext.
 */
package mentor.service.impl.integracaobaixatitulos;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.IntegracaoBaixaTitulos;
import com.touchcomp.basementor.model.vo.LoteContabil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ServiceIntegracaoBaixaTitulos extends Service {

    private Logger logger = Logger.getLogger(this.getClass());
    /**
     * Each of these values equals the name of a method in this class.
     */
    public static final String BAIXAS_POR_PERIODO = "baixasPorPeriodo";
    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String SALVAR_INTEGRACAO = "salvarIntegracao";
    public static final String DELETE_LOTE = "deleteLote";

    public Object baixasPorPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List lista = null;
        List contabilizadas = new ArrayList();
        boolean contabiliza = true;
        lista = DAOFactory.getInstance().getBaixaTituloDAO().baixasPorPeriodo(request);
        for (Object o : lista){
            GrupoDeBaixa vo = (GrupoDeBaixa) o;
            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()){
                // Posts one payment form using the accounting and financial companies from
                // StaticObjects; a null lote means no entries existed for it, so the form is left
                // out of the result.
                LoteContabil lote = ServiceFactory.getServiceLancamento().integrarGrupoDeBaixa(gbf,StaticObjects.getEmpresaContabil(), StaticObjects.getEmpresaFinanceiro());
                HashMap h = new HashMap();
                h.put("grupoDeBaixaFormas", gbf);
                if (lote != null){
                    h.put("lote", lote);
                    contabilizadas.add(h);
                } else {
                    // The failure is only recorded here, so the info dialog is shown once after
                    // the loop however many forms failed.
                    contabiliza = false;
                }
            }
        }
        if (!contabiliza)
            DialogsHelper.showInfo("Alguma(s) baixas não foram adicionadas pois não existem lançamentos para a(s) mesma(s).");
        // A list of maps, each holding the form under the key grupoDeBaixaFormas and its posted
        // lote under the key lote.
        return contabilizadas;
    }

    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) request.getAttribute("integracao");
        // Returns the instance handed back by saveOrUpdate, not the one read from the request.
        vo = (IntegracaoBaixaTitulos) DAOFactory.getInstance().getIntegracaoBaixaTitulosDAO().saveOrUpdate(vo);
        return vo;
    }

    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoBaixaTitulos vo = (IntegracaoBaixaTitulos) request.getAttribute("integracao");
        for (Object o : vo.getGruposDeBaixa()){
            GrupoDeBaixa gr = (GrupoDeBaixa) o;
            for (GrupoDeBaixaFormas gbf : gr.getGrupoDeBaixaFormas()){
                // For each form the lote is detached before the LoteContabil itself is deleted,
                // and the integration record is deleted only after every group has been processed.
                DAOFactory.getInstance().getBaixaTituloDAO().deleteLoteInGrupoBaixa(gbf);
                if (gbf.getLoteContabil() != null)
                    DAOFactory.getInstance().getLoteContabilDAO().delete(gbf.getLoteContabil());
            }
        }
        DAOFactory.getInstance().getIntegracaoBaixaTitulosDAO().delete(vo);
    }

    /**
     * If the lookup fails, the error is logged and raised as an ExceptionService.
     */
    public Object pesquisarLote(CoreRequestContext request) throws ExceptionService {
        Object novoLote = new Object();
        try {
            novoLote = DAOFactory.getInstance().getLoteContabilDAO().findNextNewLote();
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
        return novoLote;
    }

    public void deleteLote(CoreRequestContext r) throws ExceptionDatabase {
        List grupoDeBaixa = (List) r.getAttribute("grupoDeBaixa");
        for (Object o : grupoDeBaixa) {
            Object[] ob = (Object[]) o;

            // Each row is an Object[] holding the GrupoDeBaixa at index 0 and a flag at index 1;
            // only rows whose flag equals Boolean false are processed, and all others are skipped.
            if(!ob[1].equals(false)) {
                continue;
            }

            GrupoDeBaixa g = (GrupoDeBaixa) ob[0];
            if ((g.getGrupoDeBaixaFormas() == null) || (g.getGrupoDeBaixaFormas().isEmpty())) {
                continue;
            }

            for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
                // Only lotes that carry an identifier are removed; forms without a lote, or with
                // one lacking an identifier, are left as they are.
                if (gbf.getLoteContabil() != null && gbf.getLoteContabil().getIdentificador() != null) {
                    DAOFactory.getInstance().getBaixaTituloDAO().deleteLoteInGrupoBaixa(gbf);
                    DAOFactory.getInstance().getLoteContabilDAO().delete(gbf.getLoteContabil());
                }
            }
        }
    }
}
