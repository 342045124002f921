/*
 * Serves two operations on stock accuracy checks. The first reads the report's filter and grouping
 * options from the request context and passes them, unchanged, to the package utility that queries
 * and builds the printable listing. The second deletes one check only after unlinking the
 * pre-accuracy records attached to it, so those records stay in the database while their parent
 * goes away. Both operations read their input only from request attributes set by the caller.
 */
package mentor.service.impl.acuracidadeestoque;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;

import java.util.Date;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperPrint;

public class ServiceAcuracidadeEstoque extends CoreService {

    public static final String GERAR_LISTAGEM_ACURACIDADE_ESTOQUE = "gerarListagemAcuracidadeEstoque";
    public static final String EXCLUIR_ACURACIDADE_ESTOQUE = "excluirAcuracidadeEstoque";
    
    /**
     * Every key read here is also the name the utility later uses for the report parameter. Each
     * range comes as a flag plus a start and end value, and each grouping as a 0/1 flag. Note that
     * the sub-species values go out in the final-then-initial order the utility's signature
     * expects.
     */
    public JasperPrint gerarListagemAcuracidadeEstoque(CoreRequestContext request) throws ExceptionService {
        Short filtrarData = (Short) request.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Short filtrarProduto = (Short) request.getAttribute("FILTRAR_PRODUTO");
        Long produtoInicial = (Long) request.getAttribute("PRODUTO_INICIAL");
        Long produtoFinal = (Long) request.getAttribute("PRODUTO_FINAL");
        Short filtrarEspecie = (Short) request.getAttribute("FILTRAR_ESPECIE");
        Long especieInicial = (Long) request.getAttribute("ESPECIE_INICIAL");
        Long especieFinal = (Long) request.getAttribute("ESPECIE_FINAL");
        Short filtrarSubEspecie = (Short) request.getAttribute("FILTRAR_SUB_ESPECIE");
        Long subEspecieInicial = (Long) request.getAttribute("SUB_ESPECIE_INICIAL");
        Long subEspecieFinal = (Long) request.getAttribute("SUB_ESPECIE_FINAL");
        Short filtrarCentroEstoque = (Short) request.getAttribute("FILTRAR_CENTRO_ESTOQUE");
        Long centroEstoqueInicial = (Long) request.getAttribute("CENTRO_ESTOQUE_INICIAL");
        Long centroEstoqueFinal = (Long) request.getAttribute("CENTRO_ESTOQUE_FINAL");
        Short quebrarCentroEstoque = (Short) request.getAttribute("QUEBRAR_CENTRO_ESTOQUE");
        Short quebrarEspecie = (Short) request.getAttribute("QUEBRAR_ESPECIE");
        Short quebrarSubEspecie = (Short) request.getAttribute("QUEBRAR_SUB_ESPECIE");
        Short quebrarProduto = (Short) request.getAttribute("QUEBRAR_PRODUTO");
        String fecho = (String) request.getAttribute("FECHO");

        return UtilitiesAcuracidadeEstoque.gerarListagemAcuracidadeEstoque(
                filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal,
                filtrarEspecie, especieInicial, especieFinal, filtrarSubEspecie, subEspecieFinal,
                subEspecieInicial, filtrarCentroEstoque, centroEstoqueInicial, centroEstoqueFinal,
                quebrarCentroEstoque, quebrarEspecie, quebrarSubEspecie, quebrarProduto, fecho);
    }
   
    public void excluirAcuracidadeEstoque(CoreRequestContext cq) throws ExceptionDatabase {        
        ApuracidadeEstoque vo = (ApuracidadeEstoque) cq.getAttribute("vo");
        
        // Reloads by identifier so that the loop below walks the stored collection rather than
        // whatever came in with the request object; if nothing matches, the next line fails.
        vo = (ApuracidadeEstoque) DAOFactory.getInstance().getDAOApuracidadeEstoque().findByPrimaryKey(vo.getIdentificador());        
        // Each child loses its reference to the parent and is saved on its own, so it survives the
        // delete below.
        for (PreAcuracidadeEst p : vo.getPreAcuracidadeEstoque()) {
            p.setApuracidadeEstoque(null);
            DAOFactory.getInstance().getDAOApuracidadeEstoque().saveOrUpdate(p);
        }        
        // Out of the list, so the delete's cascade does not reach them.
        vo.getPreAcuracidadeEstoque().clear();
        
        DAOFactory.getInstance().getDAOApuracidadeEstoque().delete(vo);
    }
}
