/*
 * Reads named attributes from a CoreRequestContext and runs operations on own-issued fiscal notes
 * (NotaFiscalPropria). Most methods cast those attributes and hand them, or the whole request, to
 * a DAO, then return the DAO's result unchanged. Saving and deleting share the session held by
 * CoreBdUtil, which some methods clear, flush or evict around their DAO calls.
 * salvarNotaFromPedidoComercio links commercial orders to a note and then either saves and
 * contabilises the note through the service factory or saves the note directly. Two other paths
 * build nested report data for Jasper, and the grade lookups give grade items a default
 * manufacturing lot.
 */
package mentor.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ServiceNotaFiscalPropria extends Service {

    private static Logger logger = Logger.getLogger(ServiceNotaFiscalPropria.class);
    /**
     * Each value is a request key for execute, as salvarNotaFromPedidoComercio shows with
     * SALVAR_NOTA_AND_CONTABILIZAR. Most values repeat a method name here letter for letter, case
     * included (findbloqueioNotas, gerarRelarioRelFatLei12546), so renaming either side means
     * checking the other.
     */
    public static final String LISTAGEM_RASTREABILIDADE_FATURAMENTO = "listagemRastreabilidadeFaturamento";
    public static final String DELETE_LOTE_EM_NOTA = "deleteLoteEmNota";
    public static final String FIND_NOTA_POR_DATA = "findNotaPorData";
    public static final String FIND_NOTAS_FAT_PERIODO = "findNotasFatPeriodo";
    public static final String TROCAR_PLANO_CONTAS = "trocarPlanoContas";
    public static final String FIND_DADOS_NOTAS = "findDadosNotas";
    public static final String FIND_BLOQUEIO_NOTAS = "findbloqueioNotas";
    public static final String FIND_ULT_NOTA = "findUltNota";
    public static final String SALVAR_NOTA_AND_CONTABILIZAR = "salvarNotaAndContabilizar";
    public static final String FIND_CTE_CTRC_NOTA_PROPRIA = "findCteCtrcNotaPropria";
    public static final String FIND_NUMERO_NOTA_PROPRIA_TITULO = "findNumeroNotaPropriaTitulo";
    public static final String PESQUISAR_NOTAS_PROPRIAS = "pesquisarNotasProprias";
    public static final String DELETAR_NOTA = "deletarNota";
    public static final String GERAR_RELATORIO_REL_FAT_LEI12546 = "gerarRelarioRelFatLei12546";
    public static final String FIND_GRADE_NOTA_FISCAL_PROPRIA_BY_PRODUTO = "findGradeItemNotaFiscalPropriaByProduto";
    public static final String FIND_GRADE_NOTA_PROPRIA_BY_PRODUTO_EXC = "findGradeItemNotaPropriaByProdutoExc";
    public static final String BUSCAR_NFE_EMPRESA = "buscarNfeEmpresa";
    public static final String PESQUISAR_EVENTOS_NFE = "pesquisarEventosNFe";
    public static final String GET_DADOS_NOTAS_PROPRIAS_LIVRO_FISCAL_ENTRADA = "getDadosNotasPropriasLivroFiscalEntrada";
    public static final String FIND_NOTA_SERIE_NUMERO_TIPO = "findNotaSerieNumeroTipo";
    public static final String SALVAR_NOTA_FROM_PEDIDOS_COMERCIO = "salvarNotaFromPedidoComercio";
    public static final String BUSCAR_NFE_CHAVE = "buscarNfeChave";
    public static final String DESVINCULAR_NFE_PRE_FATURAMENTO = "desvincularNfePreFaturamento";

    /**
     * Searches by serie, the number range numeroInicial to numeroFinal, document model and
     * empresa, and passes all five straight to the DAO.
     */
    public List pesquisarNotasProprias(CoreRequestContext c) {
        String serie = (String) c.getAttribute("serie");
        Long numeroInicial = (Long) c.getAttribute("numeroInicial");
        Long numeroFinal = (Long) c.getAttribute("numeroFinal");
        ModeloDocFiscal modeloDocFiscal = (ModeloDocFiscal) c.getAttribute("modeloDocFiscal");
        Empresa empresa = (Empresa) c.getAttribute("empresa");

        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().pesquisarNotasProprias(serie, numeroInicial, numeroFinal, modeloDocFiscal, empresa);
    }

    /**
     * Clearing the session first drops every object it currently holds, so the delete runs against
     * the passed vo alone. The flush then writes the deletion now instead of waiting for a later
     * commit.
     */
    public void deletarNota(CoreRequestContext c) throws ExceptionDatabase {
        NotaFiscalPropria vo = (NotaFiscalPropria) c.getAttribute("vo");
        CoreBdUtil.getInstance().getSession().clear();
        DAOFactory.getInstance().getDAONotaFiscalPropria().delete(vo);
        CoreBdUtil.getInstance().getSession().flush();

    }

    /**
     * The DAO result is cast to Boolean, so the DAO must return a Boolean or null for
     * ID_NOTA_PROPRIA.
     */
    public Boolean findCteCtrcNotaPropria(CoreRequestContext request) {
        Long idNotaPropria = (Long) request.getAttribute("ID_NOTA_PROPRIA");
        return (Boolean) DAOFactory.getInstance().getNotaFiscalPropriaDAO().findCteCtrcNotaPropria(idNotaPropria);
    }

    /**
     * Builds the accounting lot from the note before saving anything, then saves the note with
     * that lot attached. It returns the instance handed back by saveOrUpdate, not the object read
     * from the request.
     */
    public Object salvarNotaAndContabilizar(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {

        NotaFiscalPropria vo = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");

        LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalPropria(vo);

        // Runs only when the note already carries a lot. It saves the note as it stands, flushes,
        // and evicts the returned copy, so the second save below works on a detached object.
        if (vo.getLoteContabil() != null) {
            CoreBdUtil.getInstance().getSession().clear();
            vo = (NotaFiscalPropria) DAOFactory.getInstance().getNotaFiscalPropriaDAO().saveOrUpdate(vo);
            CoreBdUtil.getInstance().getSession().flush();
            DAOFactory.getInstance().getNotaFiscalPropriaDAO().evict(vo);
        }
        // The lot from integrarNotaFiscalPropria replaces whatever lot the note had before.
        vo.setLoteContabil(lote);
        CoreBdUtil.getInstance().getSession().clear();
        // This second save is not flushed here, unlike the first one.
        vo = (NotaFiscalPropria) DAOFactory.getInstance().getNotaFiscalPropriaDAO().saveOrUpdate(vo);
        return vo;
    }

    /**
     * Reads no attribute from the request; the DAO decides which note counts as the last invoiced
     * one.
     */
    public Object findUltNota(CoreRequestContext r) throws ExceptionService {

        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findUltNotaFaturada();
    }

    /**
     * Passes the accounts to the DAO in the order old then new. It returns true once the DAO call
     * returns; any failure reaches the caller as an exception instead.
     */
    public Object trocarPlanoContas(CoreRequestContext r) throws ExceptionService {
        Pessoa pessoa = (Pessoa) r.getAttribute("pessoa");
        PlanoConta pcNew = (PlanoConta) r.getAttribute("pcNew");
        PlanoConta pcOld = (PlanoConta) r.getAttribute("pcOld");
        Integer tipoConta = (Integer) r.getAttribute("tipoConta");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");

        DAOFactory.getInstance().getNotaFiscalPropriaDAO().trocarPlanoContas(pessoa, pcOld, pcNew, tipoConta, dataInicial, dataFinal);

        return true;
    }

    /**
     * Hands the whole request to the DAO, which reads its own attributes from it.
     */
    public Object findNotasFatPeriodo(CoreRequestContext r) throws ExceptionService {

        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasFatPeriodo(r);

    }

    /**
     * Builds three nested levels of maps (client, then its notes, then each note's titles) as the
     * data source of the rastreabilidade report. The three totals are declared outside the client
     * loop and never reset, so each client map holds running sums. For example, if client A has
     * titles worth 100 and client B titles worth 50, A's somaTitulos is 100 and B's is 150.
     */
    public void listagemRastreabilidadeFaturamento(CoreRequestContext request) throws JRException, ExceptionService {

        Double valorTotalTitulos = 0.0;
        Double valorTotalRecebido = 0.0;
        Double valorTotalDocumento = 0.0;

        List dados = new ArrayList();
        // Each row is an Object[] with the client id at index 0 and the client name at index 1.
        Collection clientes = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findClienteDaNotaParaRastreabilidade(request);
        for (Object o : clientes) {
            Long idCliente;
            Object cliente[] = (Object[]) o;
            idCliente = (Long) cliente[0];
            // Each note row holds the id at 0, the number (Integer) at 1, the serie at 2 and the
            // emission date at 3.
            List notas = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasParaRastreabilidade(request, idCliente);

            List notasCliente = new ArrayList();

            for (Object ob : notas) {
                // Reset for every note, this sums only that note's title values and becomes its
                // valorTotal.
                Double valorTotalNota = 0.0;
                Long idNota;
                Object nota[] = (Object[]) ob;
                idNota = (Long) nota[0];
                // Each title row holds the id at 0, the value (Double) at 1, the emission date at
                // 2, the due date at 3 and the institution at 4.
                List titulos = DAOFactory.getInstance().getTituloDAO().findTitulosDasNotasParaRastreabilidade(idNota);

                List titulosNota = new ArrayList();

                for (Object obj : titulos) {
                    Long idTitulo;
                    Object titulo[] = (Object[]) obj;
                    idTitulo = (Long) titulo[0];

                    valorTotalNota += (Double) titulo[1];

                    // A null result means no write-off was found. The title map then shows 0.0 and
                    // nothing is added to the received total.
                    BigDecimal baixa = (BigDecimal) DAOFactory.getInstance().getTituloDAO().findBaixaTitulos(idTitulo.intValue());

                    HashMap h = new HashMap();
                    h.put("idTitulo", (Long) titulo[0]);
                    h.put("valor", (Double) titulo[1]);
                    h.put("dataEmissao", (Date) titulo[2]);
                    h.put("dataVencimento", (Date) titulo[3]);
                    h.put("instituicao", (String) titulo[4]);
                    if (baixa != null) {
                        h.put("valorBaixa", baixa.doubleValue());
                    } else {
                        h.put("valorBaixa", 0.0);
                    }

                    titulosNota.add(h);

                    valorTotalTitulos += (Double) titulo[1];
                    if (baixa != null) {
                        valorTotalRecebido += baixa.doubleValue();
                    }
                }
                // valorTotalNota is the sum of the same title values added to valorTotalTitulos,
                // so somaNotas ends equal to somaTitulos.
                valorTotalDocumento += valorTotalNota;
                HashMap i = new HashMap();
                i.put("numeroNota", (Integer) nota[1]);
                i.put("serie", (String) nota[2]);
                i.put("dataEmissao", (Date) nota[3]);
                i.put("valorTotal", valorTotalNota);
                i.put("titulos", titulosNota);

                notasCliente.add(i);
            }

            HashMap j = new HashMap();
            j.put("idCliente", idCliente);
            j.put("nomeCliente", cliente[1]);
            j.put("notas", notasCliente);

            j.put("somaTitulos", valorTotalTitulos);
            j.put("somaBaixas", valorTotalRecebido);
            j.put("somaNotas", valorTotalDocumento);

            dados.add(j);

        }

        // OPCAO is both a report parameter and the output option passed to the report build and
        // export calls below.
        HashMap params = new HashMap();
        params.put("DATA_INICIAL", request.getAttribute("dataInicial"));
        params.put("DATA_FINAL", request.getAttribute("dataFinal"));
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));

        Integer OPCAO = (Integer) request.getAttribute("opcao");

        // The report file is read from the listagens path, and dados supplies its rows.
        JasperPrint jp = RelatorioService
                .getJasperPrintDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_RASTREABILIDADE_FATURAMENTO.jasper", params, dados, OPCAO);

        RelatorioService.export(OPCAO, jp);

    }

    /**
     * Returns whatever the DAO finds for the date range; the cast to List changes nothing.
     */
    public List findNotaPorData(CoreRequestContext request) {

        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        List idNotas = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasPorData(dataInicial, dataFinal);

        return (List) idNotas;

    }

    public Object findDadosNotas(CoreRequestContext request) {

        Long idNota = (Long) request.getAttribute("idNota");

        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findDadosNota(idNota);

    }

    /**
     * Unlike the other methods, this one reads upper-case attribute keys. It creates a new
     * UtilRelatorioRelFatLei12546 for each call and returns its result.
     */
    public Object gerarRelarioRelFatLei12546(CoreRequestContext request) throws ExceptionService {

        List ncm = (List) request.getAttribute("NCM");
        List cfop = (List) request.getAttribute("CFOP");
        Date dataIn = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFim = (Date) request.getAttribute("DATA_FINAL");
        Integer tipoRel = (Integer) request.getAttribute("TIPO_RELATORIO");
        Integer opcao = (Integer) request.getAttribute("OPCAO");
        Empresa emp = (Empresa) request.getAttribute("EMPRESA");
        HashMap params = (HashMap) request.getAttribute("PARAMS");
        Nodo nodo = (Nodo) request.getAttribute("NODO");

        return new UtilRelatorioRelFatLei12546().gerarRelatorioRelFatLei12546(ncm, cfop, dataIn, dataFim, tipoRel, opcao, emp, params, nodo);
    }

    /**
     * The DAO takes the emission date first and the empresa second, the reverse of the order the
     * attributes are read here.
     */
    public Boolean findbloqueioNotas(CoreRequestContext request) {

        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");

        return (Boolean) DAOFactory.getInstance().getNotaFiscalPropriaDAO().findBloqueioNotaPropria(dataEmissao, empresa);
    }

    /**
     * The DAO reads its filters from the request. Lot defaults are then filled into the returned
     * grades unless setLote is explicitly false, because a missing attribute counts as true.
     */
    public Object findGradeItemNotaFiscalPropriaByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List list = DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria().findGradeItemEstNotaByProduto(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        CentroEstoque centroEstoque = (CentroEstoque) request.getAttribute("centroEstoque");
        if (setLote == null || setLote) {
            setDefaultLoteFab(list, empresa, centroEstoque);
        }

        return list;
    }

    /**
     * Changes list entries in place and fills only grades with no loteFabricacao, so lots already
     * set are kept. A product whose loteUnico is non-null and not 1 (for example 0) gets the best
     * lot found for the stock centre. A null or 1 gets the product's unique lot from
     * LoteFabricacaoUtilities.
     */
    private void setDefaultLoteFab(List list, Empresa empresa, CentroEstoque centroEstoque) throws ExceptionDatabase, ExceptionService {
        // With no stock centre given, the own/third-party type passed to the lot search defaults
        // to 1.
        Short tipoCentroEstPropTerc = centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : (short) 1;
        for (Object o : list) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            if (g.getLoteFabricacao() == null) {
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != 1) {
                    // The date and empresa come from the grade's note when the grade has an item.
                    // Otherwise they are the current time and the empresa from the request.
                    g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLotePorCentroEstoque(
                            g.getGradeCor(),
                            g.getItemNotaFiscalPropria() != null ? g.getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEntradaSaida() : new Date(),
                            g.getItemNotaFiscalPropria() != null ? g.getItemNotaFiscalPropria().getNotaFiscalPropria().getEmpresa() : empresa,
                            centroEstoque,
                            tipoCentroEstPropTerc));
                } else {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                }
            }
        }
    }

    /**
     * Same flow as findGradeItemNotaFiscalPropriaByProduto, except for the DAO query, and it
     * shares setDefaultLoteFab with it.
     */
    public Object findGradeItemNotaPropriaByProdutoExc(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List list = DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria().findGradeItemEstNotaByProdutoExc(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        CentroEstoque centroEstoque = (CentroEstoque) request.getAttribute("centroEstoque");
        if (setLote == null || setLote) {
            setDefaultLoteFab(list, empresa, centroEstoque);
        }

        return list;
    }

    /**
     * Passes the whole note to the DAO and returns its result unchanged.
     */
    public Object findNumeroNotaPropriaTitulo(CoreRequestContext r) {
        NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNumeroNotaPropriaTitulo(notaFiscalPropria);
    }

    /**
     * Looks the note up by NFe serie, NFe number and empresa.
     */
    public NotaFiscalPropria buscarNfeEmpresa(CoreRequestContext request) {
        String serieNfe = (String) request.getAttribute("serieNfe");
        Long numeroNfe = (Long) request.getAttribute("numeroNfe");
        Empresa empresa = (Empresa) request.getAttribute("empresa");

        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().buscarNfeEmpresa(serieNfe, numeroNfe, empresa);
    }

    /**
     * Returns the DAO's event list for the note given in the request.
     */
    public List pesquisarEventosNFe(CoreRequestContext request) {
        NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) request.getAttribute("notaFiscalPropria");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().pesquisarEventosNFe(notaFiscalPropria);
    }

    /**
     * Here the empresa attribute is read as a Long id, not as an Empresa object as in the other
     * methods.
     */
    public List<HashMap> getDadosNotasPropriasLivroFiscalEntrada(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Long idEmpresa = (Long) r.getAttribute("empresa");
        return (List<HashMap>) DAOFactory.getInstance().getNotaFiscalPropriaDAO().getDadosNotasPropriasLivroFiscalEntrada(dataInicial, dataFinal, idEmpresa);
    }

    /**
     * The DAO reads serie, number and type from the request itself.
     */
    public Object findNotaSerieNumeroTipo(CoreRequestContext r) {
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotaSerieNumeroTipo(r);
    }

    /**
     * salva Pedidos, setando o nota propria no pedido
     */
    public Object salvarNotaFromPedidoComercio(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        List<PedidoComercio> pedidos = (List<PedidoComercio>) r.getAttribute("pedidos");
        NotaFiscalPropria notaPropria = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");
        // This branch runs only when the nota's empresa is the configured accounting company and
        // getLancNotaPropria() is 0. Pedidos are saved first, and the nota is then saved and
        // contabilised from the reference held by the first saved pedido. Each pedido is linked to
        // the notaFiscalPropria attribute before it is saved.
        if (StaticObjects.getEmpresaContabil() != null && (notaPropria.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) && StaticObjects.getEmpresaContabil().getLancNotaPropria() == 0) {
            for (PedidoComercio pedido : pedidos) {
                pedido.setNotaFiscalPropria(notaPropria);
                // The old collection is emptied before it is replaced, so any other holder of that
                // same list object also sees it empty.
                pedido.getTitulos().clear();
                pedido.setTitulos(new ArrayList<>());
            }
            // The returned collection replaces the request's list, so the lookup below uses the
            // saved pedidos.
            pedidos = DAOFactory.getInstance().getDAOPedidoComercio().saveOrUpdateCollection(pedidos);
            //salva a nota
            CoreRequestContext request = new CoreRequestContext();
            // An empty pedidos list throws IndexOutOfBoundsException here. The nota used is the
            // saved copy of the request's nota that the first pedido points to.
            request.setAttribute("notaFiscalPropria", pedidos.get(0).getNotaFiscalPropria());
            // The result of SALVAR_NOTA_AND_CONTABILIZAR replaces notaPropria, so the caller gets
            // the note returned by that save.
            notaPropria = (NotaFiscalPropria) ServiceFactory.getServiceNotaFiscalPropria().execute(request, ServiceNotaFiscalPropria.SALVAR_NOTA_AND_CONTABILIZAR);
        } else {
            //salva a nota
            for (PedidoComercio pedido : pedidos) {
                pedido.setNotaFiscalPropria(notaPropria);
                pedido.getTitulos().clear();
                pedido.setTitulos(new ArrayList<>());
            }
            // On this path the pedidos are attached to the note and only the note is passed to
            // simpleSave. No accounting lot is built.
            notaPropria.setPedidosComercio(pedidos);
            notaPropria = (NotaFiscalPropria) Service.simpleSave(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), notaPropria);
        }
        return notaPropria;
    }

    public NotaFiscalPropria buscarNfeChave(CoreRequestContext request) {
        String chaveNotaPropria = (String) request.getAttribute("CHAVE_NOTA_PROPRIA");

        // Looks the note up by the access key in CHAVE_NOTA_PROPRIA.
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().buscarNfeChave(chaveNotaPropria);
    }

    public void desvincularNfePreFaturamento(CoreRequestContext request) throws ExceptionDatabase {
        NotaFiscalPropria vo = (NotaFiscalPropria) request.getAttribute("vo");
        // Changes the passed object itself, then saves it through CoreDAOFactory without clearing
        // or flushing the session.
        vo.setPreFaturamentoNF(null);
	CoreDAOFactory.getInstance().getDAONotaFiscalPropria().saveOrUpdate(vo);
    }
}
