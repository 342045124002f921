package mentor.service.impl.nfse;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.List;

import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The RPS and service invoices (NFS-e).
 */
public class ServiceNFSE extends Service {

    public static final String REPROCESSAR_CONTABILIDADE_RPS = "reprocessarContabilidadeRps";
    public static final String GERAR_PRE_RPS_TRANSPORTE_XML_NFE = "gerarPreRpsTransporteXMLNFe";

    /**
     * Deletes and recreates the accounting entries of every RPS issued from "dataInicial" to
     * "dataFinal" that has a service invoice number.
     */
    public void reprocessarContabilidadeRps(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        List<Rps> rps = CoreBdUtil.getInstance().getSession()
                .createQuery("from Rps r where r.dataEmissao between :dataInicial and :dataFinal and r.numeroNFse is not null")
                .setDate("dataInicial", dataInicial).setDate("dataFinal", dataFinal).list();
        for (Rps r : rps) {
            CoreServiceFactory.getServiceLancamento().execute(CoreRequestContext.newInstance().setAttribute("rps", r), "gerarLancamentosRps");
        }
    }

    /**
     * The transport pré RPS of the NF-e in "xmlNota".
     */
    public Object gerarPreRpsTransporteXMLNFe(CoreRequestContext request) throws ExceptionService {
        return new UtilGerarPreRPSTransporteXMLNFe().gerarRpsFromXMLNFSe((XMLNota) request.getAttribute("xmlNota"));
    }
}
