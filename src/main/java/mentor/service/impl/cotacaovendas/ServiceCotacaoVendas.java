/*
 * Request handlers for sales quotations, each reading named attributes from the CoreRequestContext
 * and passing them to the quotation DAO, a listing utility or the document-archiving service. The
 * status update and the desistance lookup go straight to the DAO. The listing gathers report
 * filters and builds a JasperPrint. Document linking either unlinks and deletes an archived
 * document or saves one and links it to the quotation. No state is kept between calls.
 */
package mentor.service.impl.cotacaovendas;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.utilities.cotacaovendas.CotacaoVendasUtilities;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.arquivamentodocumentos.ServiceArquivamentoDoc;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceCotacaoVendas extends CoreService {

    public static final String ATUALIZAR_SITUACAO_COT_VENDAS = "atualizarSituacaoCotacaoVendas";
    public static final String GERAR_LISTAGEM_COTACAO_VENDAS = "gerarListagemCotacaoVendas";
    public static final String FIND_MOTIVO_DESISTENCIA_COTACAO_VENDAS = "findMotivoDesistenciaCotacaoVendas";
    public static final String VINCULAR_DOCUMENTOS_COTACAO_VENDAS = "vincularDocumentosCotacaoVendas";

    /**
     * Returns TRUE once the DAO call finishes; exceptions from the DAO propagate instead of
     * producing FALSE.
     */
    public Boolean atualizarSituacaoCotacaoVendas(CoreRequestContext request) throws ExceptionService {
        SituacaoCotacaoVendas situacaoCotacaoVendas = (SituacaoCotacaoVendas) request.getAttribute("situacaoCotacaoVendas");
        CotacaoVendas cotacaoVendas = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        DAOFactory.getInstance().getDAOCotacaoVendas().atualizarSituacaoCotacaoVendas(cotacaoVendas, situacaoCotacaoVendas);
        return Boolean.TRUE;
    }

    /**
     * Each filter group is a Short flag plus an initial/final range, some with matching names.
     * Missing attributes arrive as null and are passed on as they are.
     */
    public JasperPrint gerarListagemCotacaoVendas(CoreRequestContext request) throws ExceptionService {

        // This handler uses uppercase attribute keys, unlike the camelCase keys in the other
        // handlers, so callers must set exactly these names.
        Short filtrarCliente = (Short) request.getAttribute("FILTRAR_CLIENTE");
        Long clienteInicial = (Long) request.getAttribute("CLIENTE_INICIAL");
        Long clienteFinal = (Long) request.getAttribute("CLIENTE_FINAL");
        String nomeClienteInicial = (String) request.getAttribute("NOME_CLIENTE_INICIAL");
        String nomeClienteFinal = (String) request.getAttribute("NOME_CLIENTE_FINAL");

        Short filtrarRepresentante = (Short) request.getAttribute("FILTRAR_REPRESENTANTE");
        Long representanteInicial = (Long) request.getAttribute("REPRESENTANTE_INICIAL");
        Long representanteFinal = (Long) request.getAttribute("REPRESENTANTE_FINAL");
        String nomeRepresentanteInicial = (String) request.getAttribute("NOME_REPRESENTANTE_INICIAL");
        String nomeRepresentanteFinal = (String) request.getAttribute("NOME_REPRESENTANTE_FINAL");

        Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Short tipoData = (Short) request.getAttribute("TIPO_DATA");

        Short filtrarEmpresa = (Short) request.getAttribute("FILTRAR_EMPRESA");
        Long empresaInicial = (Long) request.getAttribute("EMPRESA_INICIAL");
        Long empresaFinal = (Long) request.getAttribute("EMPRESA_FINAL");

        Short filtrarSitCotacaoVendas = (Short) request.getAttribute("FILTRAR_SIT_COT_VENDAS");
        Long sitCotacaoVendasInicial = (Long) request.getAttribute("SIT_COT_VENDAS_INICIAL");
        Long sitCotacaoVendasFinal = (Long) request.getAttribute("SIT_COT_VENDAS_FINAL");
        String nomeSitCotVendasInicial = (String) request.getAttribute("NOME_SIT_COT_VENDAS_INICIAL");
        String nomeSitCotVendasFinal = (String) request.getAttribute("NOME_SIT_COT_VENDAS_FINAL");

        String ordenacao = (String) request.getAttribute("ORDENACAO");
        String fecho = (String) request.getAttribute("FECHO");
        Short tipoCotacao = (Short) request.getAttribute("TIPO_COTACAO");

        // All 25 values are passed by position, so their order must match the utility's parameter
        // list exactly.
        return new CotacaoVendasUtilities().gerarListagemCotacaoVendas(filtrarCliente, clienteInicial, clienteFinal, nomeClienteInicial, nomeClienteFinal,
                filtrarRepresentante, representanteInicial, representanteFinal, nomeRepresentanteInicial, nomeRepresentanteFinal,
                filtrarData, dataInicial, dataFinal, tipoData, filtrarEmpresa, empresaInicial, empresaFinal,
                filtrarSitCotacaoVendas, sitCotacaoVendasInicial, sitCotacaoVendasFinal, nomeSitCotVendasInicial, nomeSitCotVendasFinal, ordenacao, fecho, tipoCotacao);
    }

    /**
     * The date range is passed through unchecked, including nulls.
     */
    public List findMotivoDesistenciaCotacaoVendas(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getDAOCotacaoVendas().findMotivoDesistencia(dataInicial, dataFinal);
    }

    public Object vincularDocumentosCotacaoVendas(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        CotacaoVendas cv = (CotacaoVendas) request.getAttribute("cotacaoVendas");
        ArquivamentoDoc doc = cv.getArquivoDoc();
        // The flag is unboxed in the test below, so the "excluir" attribute must be present; a
        // null value throws NullPointerException.
        Boolean excluir = (Boolean) request.getAttribute("excluir");
        if (excluir) {
            // The link is cleared and persisted before the archive is deleted, so the stored
            // quotation no longer refers to the document when it is removed. The deletion gets the
            // same request, so its attributes decide what is deleted.
            cv.setArquivoDoc(null);
            DAOFactory.getInstance().getDAOCotacaoVendas().atualizaArquivoDocumento(cv);
            ((ServiceArquivamentoDoc) (Object) CoreServiceFactory.getServiceArquivamentoDoc()).deletarArquivamentoDoc(request);
        } else {
            // The archive service is invoked by operation name with the same request, and the
            // document it returns is linked before the quotation is saved.
            doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
            cv.setArquivoDoc(doc);
            cv = (CotacaoVendas) DAOFactory.getInstance().getDAOCotacaoVendas().saveOrUpdate(cv);
        }
        // The delete branch returns the in-memory quotation with its document cleared; the save
        // branch returns the saved instance.
        return cv;
    }

}
