/*
 * Exposes purchase-order queries and three inconsistency reports as request handlers. Each method
 * reads typed attributes from a CoreRequestContext, casts them, and forwards them either to the
 * order DAO obtained from DAOFactory or, for the reports, to UtilInconsistenciaOrdemCompra in the
 * same package. Every public static String constant sits above the method whose exact name it
 * holds as a string, so a constant and its method must be renamed together. No state is kept
 * between calls: each call reaches the DAO or the report builder anew.
 */
package mentor.service.impl.ordemcompra;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

public class OrdemCompraService extends Service {

    public static String FIND_ORDEM_COMPRAS_ABERTAS = "findOrdemComprasAbertas";

    /**
     * Unlike most handlers here, this passes the whole request to the DAO, so the attribute keys
     * it needs are read inside the DAO, not here.
     */
    public Object findOrdemComprasAbertas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        List objects = DAOFactory.getInstance().getOrdemCompraDAO().findOrdensComprasAbertas(request);
        return objects;
    }

    public static String FIND_ORDEM_COMPRAS_BLOQUEADAS = "findOrdemComprasBloqueadas";

    public Object findOrdemComprasBloqueadas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // Each attribute must hold exactly the cast type, or a ClassCastException is thrown here.
        // The values are handed on in the DAO's order (valor, tipoLiberacao, empresa, usuario),
        // which differs from the order they are read.
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short tipoLiberacao = (Short) request.getAttribute("tipoLiberacao");
        Double valor = (Double) request.getAttribute("valor");
        Usuario usuario = (Usuario) request.getAttribute("usuario");
        List objects =
                DAOFactory.getInstance().getOrdemCompraDAO().findOrdensComprasBloqueadas(valor, tipoLiberacao, empresa, usuario);
        return objects;
    }

    public static String GET_JASPER_NOTA_TERCEIROS_SEM_ORDEM_COMPRA = "getJasperNotasSemOrdemCompra";

    public JasperPrint getJasperNotasSemOrdemCompra(CoreRequestContext request) throws ExceptionService {
        // The three report handlers read the same four keys (dataInicial, dataFinal, idEmpresa,
        // fecho) and pass them on unchanged. idEmpresa only filters the queried rows, because the
        // utility takes its header parameters and report path from the logged company.
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        String fecho = (String) request.getAttribute("fecho");
        return UtilInconsistenciaOrdemCompra.getJasperNotasSemOrdemCompra(dataInicial, dataFinal, idEmpresa, fecho);
    }

    public static String GET_JASPER_ORDENS_COMPRA_SEM_COTACOES = "getJasperOrdensCompraSemCotacaoes";

    public JasperPrint getJasperOrdensCompraSemCotacaoes(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        String fecho = (String) request.getAttribute("fecho");
        return UtilInconsistenciaOrdemCompra.getJasperOrdensCompraSemCotacao(dataInicial, dataFinal, idEmpresa, fecho);
    }

    public static String GET_JASPER_ORDENS_COMPRA_AQUISICAO_PREFERENCIAL = "getJasperOrdensCompraAquisicaoPreferencial";

    public JasperPrint getJasperOrdensCompraAquisicaoPreferencial(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        String fecho = (String) request.getAttribute("fecho");
        return UtilInconsistenciaOrdemCompra.getJasperOrdensCompraAquisicaoPreferencial(dataInicial, dataFinal, idEmpresa, fecho);
    }

    public static String QTDE_ITENS_ORDENS_ABERTAS = "qtdeItensOrdensAbertas";

    public Double qtdeItensOrdensAbertas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // Returns the DAO's Double untouched. The product and color grade both come straight from
        // the request, with no checks.
        Produto produto = (Produto) request.getAttribute("produto");
        GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
        return DAOFactory.getInstance().getOrdemCompraDAO().qtdeItensOrdensAbertas(produto, gradeCor);
    }

    public static String FIND_QTD_RECEPCIONADA = "findQtdRecepcionada";

    public Object findQtdRecepcionada(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // The key is gradeRecepcao, so callers must store a GradeItemRecepcaoMercadorias under
        // that exact name.
        GradeItemRecepcaoMercadorias g = (GradeItemRecepcaoMercadorias) request.getAttribute("gradeRecepcao");
        return DAOFactory.getInstance().getOrdemCompraDAO().qtdeItensRecepcionado(g);
    }

    public static String FIND_ORDEM_COMPRAS_ABERTAS_POR_PRODUTO = "findOrdensComprasAbertasPorProduto";

    public Object findOrdensComprasAbertasPorProduto(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Produto produto = (Produto) request.getAttribute("produto");
        // The DAO takes fornecedor, produto and empresa in that order, which differs from the
        // order the attributes are read here.
        List objects = DAOFactory.getInstance().getOrdemCompraDAO().findOrdensComprasAbertasPorProduto(fornecedor, produto, empresa);
        return objects;
    }

    public static String FIND_ORDEM_COMPRA_ABERTA_POR_NR_SEQUENCIAL_AND_NR_ORDEM = "findOrdemCompraAbertaPorNrSequencialAndNrOrdem";

    public Object findOrdemCompraAbertaPorNrSequencialAndNrOrdem(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // The key nrOrdem must hold a Long and nrSequencial an Integer. An Integer order number or
        // a Long sequence fails the cast.
        Long nrOrdemCompra = (Long) request.getAttribute("nrOrdem");
        Integer nrSequencial = (Integer) request.getAttribute("nrSequencial");
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getOrdemCompraDAO().findOrdemCompraAbertaPorNrSequencialAndNrOrdem(nrOrdemCompra, nrSequencial, fornecedor, empresa);
    }

    public static String FIND_GRADES_ORDEM_COMPRAS_ABERTAS = "findGradesOrdemComprasAbertas";

    public Object findGradesOrdemComprasAbertas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        // Like findOrdemComprasAbertas, this hands the whole request to a separate DAO query and
        // returns its list as an Object.
        List objects = DAOFactory.getInstance().getOrdemCompraDAO().findGradesOrdensComprasAbertas(request);
        return objects;
    }

    public static String PESQUISAR_ULTIMOS_PRECOS_COMPRA = "pesquisarUltimosPrecoCompra";

    public Object pesquisarUltimosPrecoCompra(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        // qtdeItensPesquisados must be stored as a Short. For example, a value of 5 stored as an
        // autoboxed Integer would throw ClassCastException on this cast.
        Short qtde = (Short) request.getAttribute("qtdeItensPesquisados");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getOrdemCompraDAO().pesquisarUltimosPrecoCompra(produto, qtde, empresa);
    }
}
