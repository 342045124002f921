/*
 * Saves, prints and deletes expedicao records. salvarExpedicao reuses the incoming request to save
 * the linked pedido through the pedido service. It then links the expedicao into the pedido's
 * expedicao collection and onto its nota fiscal própria before saving it. imprimirRomaneio fills a
 * Jasper romaneio report from a parameter map and exports it. excluirExpedicao detaches every
 * packing from the expedicao and saves it before deleting the expedicao itself.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;

import contato.exception.ContatoOpenToolsException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ExpedicaoService extends Service {

    final static Logger logger = Logger.getLogger(ExpedicaoService.class);
    public static final String SALVAR_EXPEDICAO = "salvarExpedicao";
    public static final String IMPRIMIR_ROMANEIO = "imprimirRomaneio";
    public static final String GET_VOLUME_TOTAL_EXPEDICAO = "getVolumeTotalExpedicao";
    public static final String EXCLUIR_EXPEDICAO = "excluirExpedicao";

    public Object salvarExpedicao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Expedicao e = (Expedicao) request.getAttribute("expedicao");
        // salvarPedido reads the pedido from this shared request attribute. It is called before
        // the null check below, so it runs even when the expedicao has no pedido.
        request.setAttribute("pedido", e.getPedido());
        ServiceFactory.getServicePedido().salvarPedido(request);
        if (e.getPedido() != null) {
            // Links both sides in memory before the single save at the end.
            e.getPedido().getExpedicao().add(e);
        }
        if (e.getNotaFiscalPropria() != null) {
            // Sets the nota fiscal's back-reference to this expedicao.
            e.getNotaFiscalPropria().setExpedicao(e);
        }
        // The instance returned by saveOrUpdate replaces e and is what the caller gets back.
        e = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(e);
        return e;
    }

    public Object imprimirRomaneio(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ContatoOpenToolsException {
        // The PARAMETRO attribute must be a HashMap of report parameters.
        HashMap parametros = (HashMap) request.getAttribute("PARAMETRO");

        // The report file is resolved under the directory returned by
        // CoreReportUtil.getPathOutros().
        JasperPrint jp = RelatorioService.getJasperPrintSQL(CoreReportUtil.getPathOutros() + "OUTROS_ROMANEIO_EXPEDICAO.jasper", parametros);
        RelatorioService.export(7, jp);
        return true;
    }

    @SuppressWarnings("unchecked")
    public Object getVolumeTotalExpedicao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ContatoOpenToolsException {
        NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) request.getAttribute("notaPropria");
        // Reads the notaPropria attribute and returns the volume total the DAO computes for that
        // nota fiscal.
        return DAOFactory.getInstance().getExpedicaoDAO().getVolumeTotalExpedicao(notaFiscalPropria);
    }
    
    public Boolean excluirExpedicao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Expedicao e = (Expedicao) request.getAttribute("expedicao");
        
        // The packing list must be non-null. Each packing has its reference cleared and is saved
        // before the delete, so no saved packing still points at the removed expedicao.
        List<PackingEmbalagemProducaoOS> packings = e.getPackingEmbalagemProducaoOS();
        for (PackingEmbalagemProducaoOS p : packings) {
            p.setExpedicao(null);
            DAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS().saveOrUpdate(p);
        }
        // The expedicao carries an empty packing list into delete, so the packings just saved are
        // no longer in its collection.
        e.setPackingEmbalagemProducaoOS(new ArrayList<PackingEmbalagemProducaoOS>());
        
        DAOFactory.getInstance().getExpedicaoDAO().delete(e);
        // Returns true on every path that reaches the end; failures arrive as exceptions from the
        // DAO calls.
        return true;
    }
}
