/*
 * Turns request attributes into calls on the order DAO and returns what it gives back, with two
 * exceptions that do real work here. Each request method reads named attributes from a
 * CoreRequestContext and casts them to the expected types. The reads and the DAO signatures have
 * to match: the attribute key, the cast type and the argument position. getTotalizadoresQtdItens
 * totals an order's item quantities in memory, by product and by grade color.
 * salvarPedidoOldAndPedidoNew saves a new and an old order one after the other through the shared
 * database session, reserving stock for each between two saves.
 */
package mentor.service.impl.pedido;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.RotaClientePedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaopedidos.ExceptionValidacaoPedidos;

import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.frame.vendas.pedido_1.util.UtilPedido;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.Service;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.pedido.UtilReservaEstoque;

import org.apache.log4j.Logger;

public class PedidoService extends Service {

    private static Logger logger = Logger.getLogger(PedidoService.class);
    /**
     * Each constant holds the exact name of one public method of this class, so renaming a method
     * without its constant, or the reverse, puts them out of step.
     */
    public static final String FIND_MANUTENCAO_PED = "findManutencaoPed";
    public static final String FIND_MANUTENCAO_PED_ROTA_PEDIDOS = "findManutencaoPedRotaPedidos";
    public static final String FIND_DADOS_PEDIDOS_OBS = "findDadosPedidosObs";
    public static final String GET_QTD_PRODUTO_PEDIDO = "getQtdProdutoPedido";
    public static final String FIND_ULT_PRECO_VENDA_PRODUTO = "findUltPrecoVendaProduto";
    public static final String FIND_ULT_PRECO_VENDA_PROD_CLIENTE = "findUltPrecoVendaProdCliente";
    public static final String FIND_PEDIDO_BLOQUEADOS = "findPedidoBloqueados";
    public static final String QTDE_ITENS_PED_NAO_FATURADO = "qtdeItensPedidosNaoFaturados";
    public static final String QTDE_ITENS_PED_NAO_TRANSFORMADOS_EM_NOTAS_OU_CUPONS = "qtdeItensPedidosNaoTransformadosEmCuponsOuNotasFiscais";
    public static final String FIND_VALORES_PREV_GR_SIT_PED = "findValoresPrevGrSitPed";
    public static final String FIND_PEDIDO_COMISSAO = "findPedidoComissao";
    public static final String ATUALIZAR_SITUACAO_PEDIDO = "atualizarSituacaoPedido";
    public static final String GET_TOTALIZADORES_QTD_ITENS = "getTotalizadoresQtdItens";
    public static final String FIND_TOTAL_PEDIDOS_POR_GRUPO_SITUACAO = "findTotalPedidosPorGrupoSituacao";
    public static final String REPROCESSAR_PEDIDOS_ESPECIAIS = "reprocessarPedidosEspeciais";
    public static final String SALVAR_PEDIDO_OLD_AND_PEDIDO_NEW = "salvarPedidoOldAndPedidoNew";
    public static final String GERAR_NR_SEQUENCIAL_PEDIDO_FILHO_FROM_PEDIDO_PAI = "gerarNrSequencialPedidoFilhoFromPedidoPai";

    /**
     * Reads nine attributes by key, and each must hold the type it is cast to: tipoData and
     * filtrarData must be Short, or the cast throws ClassCastException.
     */
    public Object findManutencaoPed(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        SituacaoPedidos situacaoPedido = (SituacaoPedidos) request.getAttribute("situacaoPedido");
        Representante representante = (Representante) request.getAttribute("representante");
        Short tipoData = (Short) request.getAttribute("tipoData");
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        RamoAtividade ramoAtividadeInicial = (RamoAtividade) request.getAttribute("ramoAtividadeInicial");
        RamoAtividade ramoAtividadeFinal = (RamoAtividade) request.getAttribute("ramoAtividadeFinal");
        // The DAO expects tipoData right after situacaoPedido and filtrarData after representante,
        // an order different from the reads above, so keep the argument positions when editing.
        return DAOFactory.getInstance().getPedidoDAO().findManutencaoPed(dataInicial, dataFinal, situacaoPedido, tipoData, empresa, representante,
                filtrarData, ramoAtividadeInicial, ramoAtividadeFinal);
    }

    /**
     * Route-based variant of the maintenance search: it filters by route, representative and
     * activity range, with no dates, situation or company.
     */
    public Object findManutencaoPedRotaPedidos(CoreRequestContext request) {
        RotaClientePedido rota = (RotaClientePedido) request.getAttribute("rota");
        Representante representante = (Representante) request.getAttribute("representante");
        RamoAtividade ramoAtividadeInicial = (RamoAtividade) request.getAttribute("ramoAtividadeInicial");
        RamoAtividade ramoAtividadeFinal = (RamoAtividade) request.getAttribute("ramoAtividadeFinal");

        return DAOFactory.getInstance().getPedidoDAO().findManutencaoPedRota(rota, representante, ramoAtividadeInicial, ramoAtividadeFinal);
    }

    /**
     * Goes through getDAOPedido rather than getPedidoDAO, and reads the invoice under the key
     * "nota".
     */
    public Object findDadosPedidosObs(CoreRequestContext request) {
        NotaFiscalPropria nf = (NotaFiscalPropria) request.getAttribute("nota");
        return DAOFactory.getInstance().getDAOPedido().findDadosPedidosObs(nf);
    }

    /**
     * Método que retorna a quantidade/qtdPlanejada do produto existente no
     * pedido
     *
     * @param request
     * @return
     */
    public Object getQtdProdutoPedido(CoreRequestContext request) {
        Pedido pedido = (Pedido) request.getAttribute("pedido");
        Produto produto = (Produto) request.getAttribute("produto");
        return DAOFactory.getInstance().getPedidoDAO().getQtdProdutoPedido(pedido, produto);
    }

    /**
     * Retorna o valor da ultima venda do produto enviado.
     *
     * @param request
     * @return
     */
    public Object findUltPrecoVendaProduto(CoreRequestContext request) {
        Produto produto = (Produto) request.getAttribute("produto");
        return DAOFactory.getInstance().getPedidoDAO().findUltPrecoVendaProduto(produto);
    }

    public Object findUltPrecoVendaProdCliente(CoreRequestContext request) {
        UnidadeFatCliente uf = (UnidadeFatCliente) request.getAttribute("unidadeFatCliente");
        Produto prod = (Produto) request.getAttribute("produto");
        return DAOFactory.getInstance().getPedidoDAO().findUltPrecoVendaProdCliente(uf, prod);
    }

    /**
     * Returns the situation the DAO finds through findSitPedidosOld for the order stored under
     * "pedido"; no name constant above refers to this method.
     */
    public Object findSituacaoPedidoAtual(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getPedidoDAO().findSitPedidosOld((Pedido) request.getAttribute("pedido"));
    }

    public Object findPedidoBloqueados(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idClienteInicial = (Long) request.getAttribute("idClienteInicial");
        Long idClienteFinal = (Long) request.getAttribute("idClienteFinal");
        Double valorMaxLibPedido = (Double) request.getAttribute("valorMaxLibPedido");
        // The attribute key is "filtrarCliente" while the local is filtraCliente, so callers must
        // use the key as written here.
        Short filtraCliente = (Short) request.getAttribute("filtrarCliente");
        Short filtraData = (Short) request.getAttribute("filtrarData");
        Short exibirCancelados = (Short) request.getAttribute("exibirCancelados");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getPedidoDAO().findPedidoBloqueados(filtraData, dataInicial, dataFinal, filtraCliente,
                idClienteInicial, idClienteFinal, valorMaxLibPedido, exibirCancelados, empresa);
    }

    /**
     * Counts pending quantity for one product narrowed by one grade color; both are passed to the
     * DAO as read.
     */
    public Double qtdeItensPedidosNaoFaturados(CoreRequestContext request) throws ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
        return DAOFactory.getInstance().getPedidoDAO().qtdeItensPedidosNaoFaturados(produto, gradeCor);
    }

    public Double qtdeItensPedidosNaoTransformadosEmCuponsOuNotasFiscais(CoreRequestContext request) throws ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getPedidoDAO().qtdeItensPedidosNaoTransformadosEmCuponsOuNotasFiscais(produto, empresa);
    }

    /**
     * Unlike findManutencaoPed, tipoData is cast to Integer here, so a Short stored under this key
     * would throw ClassCastException.
     */
    public Double findValoresPrevGrSitPed(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long id = (Long) request.getAttribute("id");
        Integer tipoData = (Integer) request.getAttribute("tipoData");
        return DAOFactory.getInstance().getPedidoDAO().findValoresPrevGrSitPed(dataInicial, dataFinal, tipoData, id);
    }

    /**
     * Takes the invoice number as Long and returns the DAO's Integer result unchanged.
     */
    public Integer findPedidoComissao(CoreRequestContext request) {
        Long numeroNota = (Long) request.getAttribute("numeroNota");
        return DAOFactory.getInstance().getPedidoDAO().findPedidoComissao(numeroNota);
    }

    public void atualizarSituacaoPedido(Pedido p, SituacaoPedidos sit) {
        DAOFactory.getInstance().getDAOPedido().atualizarSituacaoPedido(p, sit);
    }

    /**
     * Request form of the method above: it reads the order from "pedido" and the new situation
     * from "sitPedido", then delegates.
     */
    public void atualizarSituacaoPedido(CoreRequestContext cq) {
        Pedido p = (Pedido) cq.getAttribute("pedido");
        SituacaoPedidos sit = (SituacaoPedidos) cq.getAttribute("sitPedido");
        atualizarSituacaoPedido(p, sit);
    }

    /**
     * Metodo utilizado para totalizar a quantidade de itens totais e também o
     * por grade.
     *
     * @param r
     * @return
     */
    public HashMap getTotalizadoresQtdItens(CoreRequestContext r) {

        // The result maps each Produto to a map holding "quantidade", a Double total, and
        // "grades", a map from GradeCor to Double; products are grouped by Produto's own equals
        // and hashCode.
        Pedido p = (Pedido) r.getAttribute("pedido");
        HashMap h = new HashMap();
        for (ItemPedido i : p.getItemPedido()) {
            HashMap valores = (HashMap) h.get(i.getProduto());
            if (valores == null) {
                valores = new HashMap();
                valores.put("quantidade", 0.0);
                valores.put("grades", new HashMap());
                h.put(i.getProduto(), valores);
            }

            HashMap gradesProduto = (HashMap) valores.get("grades");
            // Example: an item with quantidadeTotal 10 and fatorConversao 2 adds 20; a second item
            // of the same product with 5 and factor 1 raises the total to 25.
            valores.put("quantidade", (Double) valores.get("quantidade") + (i.getQuantidadeTotal() * i.getFatorConversao()));

            // Every grade color listed on the item is credited with its own quantity converted by
            // the item's factor. Repeated colors across items of the same product accumulate.
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                if (gradesProduto.get(g.getGradeCor()) == null) {
                    // A grade with quantity 4 on an item with factor 2 stores 8 for that color; a
                    // later grade of the same color adds to it in the branch below.
                    gradesProduto.put(g.getGradeCor(), g.getQuantidade() * i.getFatorConversao());
                } else {
                    gradesProduto.put(g.getGradeCor(), (Double) gradesProduto.get(g.getGradeCor()) + (g.getQuantidade() * i.getFatorConversao()));
                }
            }
        }

        return h;

    }

    /**
     * The pessoa attribute must be present because its identifier is read directly; only that
     * identifier and the situation group reach the DAO.
     */
    public Double findTotalPedidosPorGrupoSituacao(CoreRequestContext request) {
        GrupoDeSituacoes grupo = (GrupoDeSituacoes) request.getAttribute("grupoSituacoes");
        Pessoa p = (Pessoa) request.getAttribute("pessoa");
        return DAOFactory.getInstance().getPedidoDAO().findTotalPedidosPorGrupoSituacao(grupo, p.getIdentificador());
    }

    /**
     * Builds a new reprocessing helper for each call; its checked exceptions reach the caller as
     * thrown, without the wrapping used in the save method below.
     */
    public Object reprocessarPedidosEspeciais(CoreRequestContext request) throws ExceptionService, ProdutoSemTabPrecoException,
            ProdutoSemGradesException, ExceptionModeloFiscalNotFound, ExceptionValidacaoPedidos, ExceptionDatabase {
        Pedido p = (Pedido) request.getAttribute("pedido");
        OpcoesFaturamento opFat = (OpcoesFaturamento) request.getAttribute("opcoesFaturamento");
        OpcoesFinanceiras opFin = (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras");
        return new UtilReprocessamentoPedidoEspeciais().reprocessarPedido(p, opFat, opFin);
    }

    public Object salvarPedidoOldAndPedidoNew(CoreRequestContext request) throws ExceptionService {
        try {
            Pedido pedidoNew = (Pedido) request.getAttribute("pedidoNew");
            Pedido pedidoOld = (Pedido) request.getAttribute("pedidoOld");
            // Only the new order has its planned quantities recomputed; the old order is saved
            // without this step.
            new UtilPedido().atualizarQtdePlanejadas(pedidoNew);
            // Transfers are emptied before the first save, so the order is persisted with none
            // before the stock reservation runs.
            pedidoNew.getTransferencias().clear();
            pedidoNew = (Pedido) simpleSave(DAOFactory.getInstance().getPedidoDAO(), pedidoNew);
            // Flush writes the pending changes to the database, then clear detaches every entity
            // in the session, so the reservation works on the saved order rather than on cached
            // state.
            CoreBdUtil.getInstance().getSession().flush();
            CoreBdUtil.getInstance().getSession().clear();
            // Reserves against the order's own reserve stock center, passing null and zero for the
            // last two arguments; the order is then saved a second time to persist what the
            // reservation changed.
            new UtilReservaEstoque().reservarEstoque(pedidoNew, pedidoNew.getCentroEstoqueReserva(), null, (short) 0);
            pedidoNew = (Pedido) simpleSave(DAOFactory.getInstance().getPedidoDAO(), pedidoNew);
            
            // The old order goes through the same clear, save, flush, clear, reserve and save
            // sequence; the new order is handled completely first, so its reservations are already
            // flushed.
            pedidoOld.getTransferencias().clear();
            pedidoOld = (Pedido) simpleSave(DAOFactory.getInstance().getPedidoDAO(), pedidoOld);
            CoreBdUtil.getInstance().getSession().flush();
            CoreBdUtil.getInstance().getSession().clear();
            new UtilReservaEstoque().reservarEstoque(pedidoOld, pedidoOld.getCentroEstoqueReserva(), null, (short) 0);            
            pedidoOld = (Pedido) simpleSave(DAOFactory.getInstance().getPedidoDAO(), pedidoOld);

            // Returns both saved instances under the same keys they were read from, so the caller
            // can swap in the persisted versions.
            HashMap h = new HashMap();
            h.put("pedidoNew", pedidoNew);
            h.put("pedidoOld", pedidoOld);
            return h;
        } catch (Exception ex) {
            // Any failure, whether a cast, a null attribute, the DAO or the reservation, is
            // wrapped in ExceptionService with the original message and cause.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    public Object gerarNrSequencialPedidoFilhoFromPedidoPai(CoreRequestContext request) throws ExceptionService {
        // Reads the parent order from "pedidoPai" and returns the sequential number the DAO
        // generates for a child order.
        Pedido pedidoPai = (Pedido) request.getAttribute("pedidoPai");
        return DAOFactory.getInstance().getPedidoDAO().gerarNrSequencialPedidoFilhoFromPedidoPai(pedidoPai);
    }

}
