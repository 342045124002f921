package mentor.service.impl.cupomfiscal;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Lookups and lists of the fiscal coupons.
 */
public class ServiceCupomFiscal extends Service {

    public static final String FIND_CUPONS_FISCAIS_CONVENIO = "findCuponsFiscaisConvenio";

    /**
     * The coupons of the customer under "pessoa" issued from "dataInicial" to "dataFinal".
     */
    public List findCuponsFiscaisConvenio(CoreRequestContext request) {
        Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getCupomFiscalDAO().findCuponsFiscaisConvenio(pessoa, dataInicial, dataFinal);
    }

    /**
     * The grades of the product of the coupon; the coupon grades' service holds the rule.
     */
    public Object findGradeItemCupomFiscalByProdutoExcAll(CoreRequestContext request) throws Exception {
        return ServiceFactory.getServiceGradeItemCupomFiscal().findGradeItemCupomFiscalByProdutoExcAll(request);
    }

    /**
     * The PIS/COFINS of the coupon items within the request's filters, printed by option "OP" with
     * the company, dates and "FECHO" as parameters.
     */
    public List getListPisCofinsCupom(CoreRequestContext request) throws ExceptionService {
        List list = DAOFactory.getInstance().getCupomFiscalDAO().getListPisCofinsCupom(
                (Short) request.getAttribute("FILTRAR_DATA"), (Date) request.getAttribute("DATA_INICIAL"),
                (Date) request.getAttribute("DATA_FINAL"), (Short) request.getAttribute("FILTRAR_EMPRESA"),
                (Integer) request.getAttribute("EMPRESA_INICIAL"), (Integer) request.getAttribute("EMPRESA_FINAL"),
                (Short) request.getAttribute("FILTRAR_ESPECIE"), (Integer) request.getAttribute("ESPECIE_INICIAL"),
                (Integer) request.getAttribute("ESPECIE_FINAL"), (Short) request.getAttribute("FILTRAR_INC_PIS_COFINS"),
                (Integer) request.getAttribute("INC_PIS_COFINS_INICIAL"), (Integer) request.getAttribute("INC_PIS_COFINS_FINAL"));
        HashMap params = RelatorioService.getDefaultParams(null);
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("DATA_INICIAL", request.getAttribute("DATA_INICIAL"));
        params.put("DATA_FINAL", request.getAttribute("DATA_FINAL"));
        RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_PIS_COFINS_CUPOM_FISCAL.jasper", params,
                (Integer) request.getAttribute("OP"), list);
        return list;
    }
}
