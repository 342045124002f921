/*
 * Exposes CT-e import operations as request handlers. Each one reads its inputs from named
 * CoreRequestContext attributes, casts them and hands them to UtilCriarCtePorImportacaoCteXml or
 * the CT-e DAO. The three string constants equal the three public method names. Building CT-es
 * from spreadsheet rows and authorized XMLs, handling cancellation and correction event XMLs for a
 * company, and saving a batch are separate calls, and the save step takes whatever list arrives
 * under LIST_CTE.
 */
package mentor.service.impl.importarcte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.TipoOperacao;

import cteapplication2.versao300.model.ProcEventoCTe;

import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceImportarCte extends Service {

    public static final String CRIAR_CTE_POR_IMPORTACAO_CTE_XML = "criarCtePorImportacaoCteXml";
    public static final String VERIFICAR_CTE_CANCELADOS = "verificarCteCancelados";
    public static final String SALVAR_CTE_IMPORTADOS = "salvarCteImportados";

    /**
     * Attribute casts are unchecked, and an absent key yields null, which is passed on unchanged.
     * CALCULAR_IMPOSTOS must hold a Short and TIPO_OPERACAO a TipoOperacao, or the cast throws
     * ClassCastException.
     */
    public List<Cte> criarCtePorImportacaoCteXml(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, JAXBException, Exception {
        List<HashMap> listPlanilha = (List) request.getAttribute("LIST_PLANILHA");
        List<HashMap> listXmlAutorizados = (List) request.getAttribute("LIST_XML_AUTORIZADOS");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");
        OpcoesFaturamentoTransp opcoesFaturamentoTransp = (OpcoesFaturamentoTransp) request.getAttribute("OPCOES_FATURAMENTO_TRANSP");
        Short calcularImpostos = (Short) request.getAttribute("CALCULAR_IMPOSTOS");
        TipoOperacao tipoOperacao = (TipoOperacao) request.getAttribute("TIPO_OPERACAO");

        return new UtilCriarCtePorImportacaoCteXml().criarCtePorImportacaoCteXml(listPlanilha, listXmlAutorizados, empresa, opcoesFaturamentoTransp, calcularImpostos, tipoOperacao);
    }

    public List<Cte> verificarCteCancelados(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        // Both attributes are forwarded unchanged; a list holding anything other than
        // ProcEventoCTe fails only when its elements are read.
        List<ProcEventoCTe> listXmlCanceladosCartaCorrecao = (List) request.getAttribute("LIST_XML_CANCELADOS_CARTA_CORRECAO");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA");

        return new UtilCriarCtePorImportacaoCteXml().verificarCteCancelados(listXmlCanceladosCartaCorrecao, empresa);
    }

    /**
     * The whole list is saved in one call, and the result of that call is returned; the XML each
     * imported CT-e came with is then kept for it.
     */
    public List<Cte> salvarCteImportados(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List<Cte> listCte = (List) request.getAttribute("LIST_CTE");
        List<Cte> salvos = CoreDAOFactory.getInstance().getDAOCte().saveOrUpdateCollection(listCte);
        // Runs after the save, so a DAO failure propagates before any XML is stored.
        UtilCriarCtePorImportacaoCteXml.guardarXMLImportados(salvos);
        return salvos;
    }
}
