/*
 * Builds, saves and removes the accounting integration of ProvisaoDec provisions for a company and
 * period. provisaoDecPorPeriodoAndEmpresa comes first: it loads the provisions and checks that
 * payroll was integrated for each provision's month. It then attaches an unsaved LoteContabil to
 * each provision that produces entries. salvarIntegracao numbers and persists those lots and then
 * saves the IntegracaoProvisaoDec that holds the provisions, while apagarRegistros deletes each
 * lot and then the integration. The string constants hold the method names, so callers can pass
 * them as the operation name.
 */
package mentor.service.impl.integracaoprovisaodec;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.IntegracaoProvisaoDec;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoDec;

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
import mentorcore.service.impl.rh.provisoes.UtilCalculoProvisaoDecimoTerceiro;
import mentorcore.service.impl.rh.provisoes.UtilLancamentoProvisaoDec;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class ServiceIntegracaoProvisaoDec extends Service {

    private Logger logger = Logger.getLogger(this.getClass());
    public static final String PROVISAO_DEC_POR_PERIODO_AND_EMPRESA = "provisaoDecPorPeriodoAndEmpresa";
    public static final String APAGAR_REGISTROS = "apagarRegistros";
    public static final String SALVAR_INTEGRACA0 = "salvarIntegracao";

    /**
     * Reads periodoInicial, periodoFinal, empresa and empresaRh from the request; empresaRh
     * supplies the getAjustarContaInssProvisao and getPossuiDesoneracao flags for lot generation.
     * The returned list holds only the provisions that got a lot. Those without one are skipped,
     * and the user sees one info message after the loop, however many were skipped.
     */
    public List provisaoDecPorPeriodoAndEmpresa(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionPlanoContaEventoNotFound, SQLException {
        boolean contabiliza = true;
        List contabilizadas = new ArrayList();
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
        List provisoes = new UtilCalculoProvisaoDecimoTerceiro().findProvisaoDecPorPeriodoAndEmpresa(periodoInicial, periodoFinal, empresa);
        for (Object o : provisoes) {
            ProvisaoDec vo = (ProvisaoDec) o;
            // A single provision whose month fails the check aborts the whole call with
            // ExceptionService, so nothing is returned even for provisions already processed. The
            // message shows that provision's period as dd/MM/yyyy.
            if (validarPeriodo(vo)) {
                LoteContabil lote = new UtilLancamentoProvisaoDec().gerarLancamentos(vo, empresaRh.getAjustarContaInssProvisao(), empresaRh.getPossuiDesoneracao());
                if (lote != null) {
                    // The lot is not persisted here; it rides on the evicted provision until
                    // salvarIntegracao saves it.
                    CoreDAOFactory.getInstance().getDAOProvisaoDecimoTerceiro().evict(vo);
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
     * Deletes in dependency order. For each provision, the lot first goes through
     * deleteLoteInProvisao and is then deleted; the integration record is deleted only after all
     * lots.
     */
    public void apagarRegistros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoProvisaoDec vo = (IntegracaoProvisaoDec) request.getAttribute("integracao");
        for (Object o : vo.getProvisaoDec()) {
            ProvisaoDec provisao = (ProvisaoDec) o;
            new UtilCalculoProvisaoDecimoTerceiro().deleteLoteInProvisao(provisao.getLoteContabil());
            DAOFactory.getInstance().getLoteContabilDAO().delete(provisao.getLoteContabil());
        }
        DAOFactory.getInstance().getDAOIntegracaoProvisaoDec().delete(vo);
    }

    public Object salvarIntegracao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        IntegracaoProvisaoDec vo = (IntegracaoProvisaoDec) request.getAttribute("integracao");
        // Lot numbers run consecutively from the next free number: if findNextNewNrLote returns
        // 50, three provisions get lots 50, 51 and 52. Each provision must already carry a lot, as
        // set by provisaoDecPorPeriodoAndEmpresa, or setNumeroLote throws NullPointerException.
        long nr = DAOFactory.getInstance().getLoteContabilDAO().findNextNewNrLote();
        for (Object o : vo.getProvisaoDec()) {
            ProvisaoDec provisao = (ProvisaoDec) o;
            LoteContabil lote = provisao.getLoteContabil();
            provisao.setLoteContabil(null);
            lote.setNumeroLote(nr);
            nr = nr + 1;
            // The provision is given the instance returned by saveOrUpdate. The integration is
            // saved only after every lot, so it refers to the saved lots.
            lote = (LoteContabil) DAOFactory.getInstance().getLoteContabilDAO().saveOrUpdate(lote);
            provisao.setLoteContabil(lote);
        }
        vo = (IntegracaoProvisaoDec) DAOFactory.getInstance().getDAOIntegracaoProvisaoDec().saveOrUpdate(vo);
        return vo;
    }

    /**
     * Checks the payroll accounting integration for the first day of the provision's month; for
     * example, a period of 15/03 checks 01/03. Only a result of exactly 1 passes, and a null
     * result would throw NullPointerException when unboxed.
     */
    private boolean validarPeriodo(ProvisaoDec vo) {
        Date periodoInicial = DateUtil.getDateFirstMonthDay(vo.getPeriodo());
        Integer ret = new UtilCalculoProvisaoDecimoTerceiro().verificarExistenciaIntegContFolha(periodoInicial);
        if (ret == 1) {
            return true;
        } else {
            return false;
        }
    }
}
