/*
 * Builds, saves and removes the accounting integration of ProvisaoFerias provisions for a company
 * and period. provisaoFeriasPorPeriodoAndEmpresa loads the provisions, requires that payroll was
 * integrated for each provision's month, and hangs an unsaved LoteContabil on every provision that
 * yields entries. salvarIntegracao later gives those lots consecutive numbers, saves them and then
 * saves the IntegracaoProvisaoFerias. apagarRegistros reverses this by deleting each lot and then
 * the integration. The constants carry the method names for callers that pass the operation by
 * name.
 */
package mentor.service.impl.integracaoprovisaoferias;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.IntegracaoProvisaoFerias;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoFerias;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.provisoes.UtilCalculoProvisaoFerias;
import mentorcore.service.impl.rh.provisoes.UtilLancamentoProvisaoFerias;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ServiceIntegracaoProvisaoFerias extends Service {

    private Logger logger = Logger.getLogger(this.getClass());
    public static final String PROVISAO_FERIAS_POR_PERIODO_AND_EMPRESA = "provisaoFeriasPorPeriodoAndEmpresa";
    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String SALVAR_INTEGRACA0 = "salvarIntegracao";

    /**
     * Takes periodoInicial, periodoFinal, empresa and empresaRh from the request; the two
     * empresaRh flags are passed on to contabilizarProvisaoFerias. Provisions for which no lot is
     * produced are left out of the result. A single info message reports this after the loop,
     * however many were left out.
     */
    public List provisaoFeriasPorPeriodoAndEmpresa(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionPlanoContaEventoNotFound, SQLException {
        boolean contabiliza = true;
        List contabilizadas = new ArrayList();
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
        List provisoes = new UtilCalculoProvisaoFerias().findProvisaoFeriasPorPeriodoAndEmpresa(periodoInicial, periodoFinal, empresa);
        for (Object o : provisoes) {
            ProvisaoFerias vo = (ProvisaoFerias) o;
            // One provision whose month lacks payroll integration stops the whole call with
            // ExceptionService, discarding any provisions already processed. The message gives its
            // period as dd/MM/yyyy.
            if (validarPeriodo(vo)) {
                LoteContabil lote = new UtilLancamentoProvisaoFerias().contabilizarProvisaoFerias(vo, empresaRh.getAjustarContaInssProvisao(), empresaRh.getPossuiDesoneracao());
                if (lote != null) {
                    // Nothing is saved at this point; the new lot lives only on the evicted
                    // provision until salvarIntegracao persists it.
                    CoreDAOFactory.getInstance().getDAOProvisaoFerias().evict(vo);
                    vo.setLoteContabil(lote);
                    contabilizadas.add(vo);
                } else {
                    contabiliza = false;
                }
            } else {
                throw new ExceptionService("Existem Folhas de Pagamento não integradas no Periodo: " + DateUtil.dateToStr(vo.getPeriodo(), "dd/MM/yyyy"));
            }
        }
        if (contabiliza == false) {
            DialogsHelper.showInfo("Algumas provisões não foram adicionadas pois não existem lançamentos para as mesmas.");
        }
        return contabilizadas;
    }

    /**
     * Order matters here. Each provision's lot is first passed to deleteLoteInProvisao and then
     * deleted, and the integration itself is removed only once all lots are gone.
     */
    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoProvisaoFerias vo = (IntegracaoProvisaoFerias) request.getAttribute("integracao");
        for (Object o : vo.getProvisaoFerias()) {
            ProvisaoFerias provisao = (ProvisaoFerias) o;
            new UtilCalculoProvisaoFerias().deleteLoteInProvisao(provisao.getLoteContabil());
            DAOFactory.getInstance().getLoteContabilDAO().delete(provisao.getLoteContabil());
        }
        DAOFactory.getInstance().getDAOIntegracaoProvisaoFerias().delete(vo);
    }

    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoProvisaoFerias vo = (IntegracaoProvisaoFerias) request.getAttribute("integracao");
        // Numbers are handed out in sequence from the next free lot number: a start of 50 gives
        // three provisions lots 50, 51 and 52. Every provision needs a lot already attached, or
        // setNumeroLote throws NullPointerException.
        long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        for (Object o : vo.getProvisaoFerias()) {
            ProvisaoFerias provisao = (ProvisaoFerias) o;
            LoteContabil lote = provisao.getLoteContabil();
            provisao.setLoteContabil(null);
            lote.setNumeroLote(nr);
            nr = nr + 1;
            // The provision keeps the instance returned by saveOrUpdate. The integration is saved
            // after the loop, so it points at lots that are already saved.
            lote = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(lote);
            provisao.setLoteContabil(lote);
        }
        vo = (IntegracaoProvisaoFerias) DAOFactory.getInstance().getDAOIntegracaoProvisaoFerias().saveOrUpdate(vo);
        return vo;
    }

    /**
     * Looks up the payroll accounting integration on the first day of the provision's month; for
     * example, 20/07 is checked as 01/07. Only a result equal to 1 is accepted, and a null result
     * throws NullPointerException on unboxing.
     */
    private boolean validarPeriodo(ProvisaoFerias vo) {
        Date periodoInicial = DateUtil.getDateFirstMonthDay(vo.getPeriodo());
        Integer ret = new UtilCalculoProvisaoFerias().verificarExistenciaIntegContFolha(periodoInicial);
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }
}
