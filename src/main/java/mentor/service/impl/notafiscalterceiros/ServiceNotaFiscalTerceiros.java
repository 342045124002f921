/*
 * Service operations for third-party fiscal notes (entry invoices). Most public methods take a
 * CoreRequestContext, read typed attributes from it by string key, cast them, and pass them on to
 * a DAO from DAOFactory or CoreDAOFactory, or to a helper object created for the call.
 * reprocessarPeriodo loads a page of notes and keeps those with at least one item set for
 * accounting. When asked, it recomputes their accounts through atualizarPlanosConta, then
 * regenerates each note's accounting lot. The last group of methods runs HQL directly on the
 * shared session. Two of them share ultimoItemEntrada and read its row by column position, so the
 * select list and those readers must change together.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.jdom2.Document;

/**
 * Besides the DAO calls, the class uses the inherited static Service.initialize in findCNPJ; it
 * keeps no instance state, so one instance can serve any number of calls.
 */
public class ServiceNotaFiscalTerceiros extends Service {

    /**
     * Most of these constants hold exactly the name of a public method below that takes a
     * CoreRequestContext, so keep a constant and its method name in step when renaming either.
     */
    public static final String FIND_NOTA_CTRC = "findNotaCTRC";
    public static final String VERIFICAR_EXISTENCIA_NOTA = "verificarExistenciaNota";
    public static final String FIND_SOMA_CTRC = "findSomaCTRC";
    public static final String GERAR_LISTAGEM_NOTA_SEM_ORDEM_COMPRA = "gerarListagemNotaSemOrdemCompra";
    public static final String DELETE_LOTE_EM_NOTA = "deleteLoteEmNota";
    public static final String FIND_DADOS_ULT_CONHEC_TRANSP = "findDadosUltConhecTransp";
    public static final String GET_VALOR_TOT_DUPLICATA = "getValorTotDuplicata";
    public static final String TROCAR_PLANO_CONTAS = "trocarPlanoContas";
    public static final String FIND_DADOS_NOTAS = "findDadosNotas";
    public static final String FIND_BLOQUEIO_NOTAS = "findbloqueioNotas";
    public static final String DELETAR_NOTA_TERCEIROS = "deletarNotaTerceiros";
    public static final String PRINT_RELATORIO_NOTAS_XML = "printRelatorioNotasXML";
    public static final String FIND_BLOQUEIO_LANCAMENTO_CTRC_CTE = "findBloqueioLancamentoCtrcCte";
    public static final String REPROCESSAR_PERIODO = "reprocessarPeriodo";
    public static final String FIND_NUMERO_NOTA_TERCEIRO_TITULO = "findNumeroNotaTerceiroTitulo";
    /**
     * Only findCNPJ writes to this logger, when initializing the supplier fails.
     */
    private static Logger logger = Logger.getLogger(ServiceNotaFiscalTerceiros.class);
    public static final String IMPORTAR_NOTA = "importarNota";
    public static final String IMPORTAR_NOTA_TERC_CTE_FROM_XML = "importarNotaTercCTeFromXML";
    public static final String FIND_ULTIMA_NATUREZA_FRETE_USADA = "findUltimaNaturezaFreteUsada";
    public static final String existeIntegracaoRequisicaoNotaTerceiros = "existeIntegracaoRequisicaoNotaTerceiros";
    public static final String FIND_XML_NOTAS_PASSIVEIS_LANCAMENTO = "findXMLNotasPassiveisLancamento";
    public static final String DOWNLOAD_SAVE_XML_NFE = "downloadSaveXMLNFe";
    public static final String FIND_ULT_PRECO_CUSTO_GRADE_COR = "findUltPrecoCustoGradeCor";
    public static final String GET_DADOS_NOTAS_TERCEIROS_LIVRO_FISCAL_ENTRADA = "getDadosNotasTerceirosLivroFiscalEntrada";
    public static final String FIND_ITEM_NOTA_BEM = "findItemNotaBem";
    public static final String FIND_NOTAS_NAO_LIBERADAS_QUALIDADE = "findNotasNaoLiberadasQualidade";
    public static final String FIND_NOTAS_NAO_LIBERADAS_FINANCEIRO = "findNotasNaoLiberadasFinanceiro";
    public static final String FIND_NOTAS_NAO_LIBERADAS_ESTOQUE = "findNotasNaoLiberadasEstoque";
    public static final String FIND_NOTAS_NAO_LIBERADAS_FISCAL = "findNotasNaoLiberadasFiscal";

    /**
     * Reads seventeen attributes and forwards them unchanged; a missing attribute arrives as null,
     * and an attribute of another type fails here with ClassCastException before any import work
     * starts.
     */
    public NotaFiscalTerceiros importarNota(CoreRequestContext request) throws ExceptionService {
        List dePara = (List) request.getAttribute("dePara");
        String xml = (String) request.getAttribute("xml");
        Short importarStRet = (Short) request.getAttribute("importarStRet");
        Short modoCalculoIcmsSt = (Short) request.getAttribute("modoCalculoIcmsSt");
        Short naoRatearVlrAcess = (Short) request.getAttribute("naoRatearVlrAcess");
        Short naoRatearVlrAgregado = (Short) request.getAttribute("naoRatearVlrAgregado");
        Short naoRatearVlrDesconto = (Short) request.getAttribute("naoRatearVlrDesconto");
        Short naoRatearVlrFrete = (Short) request.getAttribute("naoRatearVlrFrete");
        Short naoRatearVlrSeguro = (Short) request.getAttribute("naoRatearVlrSeguro");
        Short buscarValorInformadoNota = (Short) request.getAttribute("buscarValorInformadoNota");
        Short stInfluenciaTotNota = (Short) request.getAttribute("stInfluenciaTotNota");
        // The request key "pisCofinsIgNota" differs from the variable name, so callers must set
        // that key and not "igPisCofins".
        Short igPisCofins = (Short) request.getAttribute("pisCofinsIgNota");
        Short respeitarImpostos = (Short) request.getAttribute("respeitarImpostos");
        Short descartarTitulosXml = (Short) request.getAttribute("descartarTitulosXml");
        CondicoesPagamento condPag = (CondicoesPagamento) request.getAttribute("condicaoPagamento");
        Short respeitarValoresAcessorios = (Short) request.getAttribute("respeitarValoresAcessorios");
        Short respeitarLoteFabricacao = (Short) request.getAttribute("respeitarLoteFabricacao");

        // A new helper is built for every call. Arguments go by position, and several of them are
        // Shorts, so two flags swapped here would still compile and silently change the import.
        return new AuxImportarNotaTerceiros().importarNota(dePara, xml, importarStRet, modoCalculoIcmsSt, naoRatearVlrAcess, naoRatearVlrAgregado, naoRatearVlrDesconto, naoRatearVlrFrete, naoRatearVlrSeguro, buscarValorInformadoNota, stInfluenciaTotNota, igPisCofins, respeitarImpostos, descartarTitulosXml, condPag, respeitarValoresAcessorios, respeitarLoteFabricacao);
    }

    /**
     * Expects an already parsed JDOM Document under "document", not raw XML text, and takes the
     * entry date from the key "dataEntrada".
     */
    public Object importarNotaTercCTeFromXML(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Document doc = (Document) request.getAttribute("document");
        Produto produto = (Produto) request.getAttribute("produto");
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) request.getAttribute("unidadeFatFornecedor");
        ModeloFiscal modelo = (ModeloFiscal) request.getAttribute("modelo");
        NaturezaOperacao natureza = (NaturezaOperacao) request.getAttribute("natureza");
        CondicoesPagamento condicao = (CondicoesPagamento) request.getAttribute("condicao");
        NaturezaFrete naturezaFrete = (NaturezaFrete) request.getAttribute("naturezaFrete");
        NaturezaBCCredito naturezaBCCalcPisCofins = (NaturezaBCCredito) request.getAttribute("naturezaBCCalcPisCofins");
        Date data = (Date) request.getAttribute("dataEntrada");
        TipoFrete tipoFrete = (TipoFrete) request.getAttribute("tipoFrete");
        UnidadeFederativa ufPrestacao = (UnidadeFederativa) request.getAttribute("ufPrestacao");
        Cidade cidadePrestacao = (Cidade) request.getAttribute("cidadePrestacao");

        // The helper takes unidadeFatFornecedor after naturezaFrete rather than in the order the
        // attributes were read, so follow the helper's signature when adding parameters.
        return new AuxImportaXMLCTe().importarNotaTercCTeFromXML(doc, produto, fornecedor, modelo, natureza, condicao, naturezaFrete, unidadeFatFornecedor, naturezaBCCalcPisCofins, data, tipoFrete, ufPrestacao, cidadePrestacao);
    }

    /**
     * Uses the CoreDAOFactory DAO, not the DAOFactory one used by most other methods here.
     */
    public Object findUltimaNaturezaFreteUsada(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        ModeloFiscal modelo = (ModeloFiscal) request.getAttribute("modelo");

        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltimaNaturezaFreteUsada(produto, fornecedor, modelo);
    }

    /**
     * Processes one page per call; the caller advances "first" between calls to walk the whole
     * period.
     */
    public Object reprocessarPeriodo(CoreRequestContext r) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        Date dataIn = (Date) r.getAttribute("dataIn");
        Date dataFim = (Date) r.getAttribute("dataFim");
        Integer first = (Integer) r.getAttribute("first");
        Short filtrarNumeroSerie = (Short) r.getAttribute("filtrarNumeroSerie");
        String serie = (String) r.getAttribute("serie");
        Integer numeroInicial = (Integer) r.getAttribute("numeroInicial");
        Integer numeroFinal = (Integer) r.getAttribute("numeroFinal");
        // Unboxing means "atualizarPlanosConta" must be present in the request; a missing value
        // throws NullPointerException here.
        boolean atualizarPlanosConta = (Boolean) r.getAttribute("atualizarPlanosConta");

        // The page size is fixed at 10 and "first" is the offset. The series and number range
        // apply only as the DAO applies filtrarNumeroSerie.
        List notasTerceiros = DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findNotasPeriodoPaginado(dataIn, dataFim, 10, first, filtrarNumeroSerie, serie, numeroInicial, numeroFinal);

        List notas = new ArrayList();
        for (Object o : notasTerceiros) {
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) o;

            // Counts the items whose fiscal model has accounting option 1. A single such item is
            // enough to keep the note, since only a count above zero is tested.
            Integer contabilizarNota = 0;
            for (Object itens : vo.getItemNotaTerceiros()) {
                ItemNotaTerceiros item = (ItemNotaTerceiros) itens;
                // Every item must have a fiscal model, and the model must have an accounting
                // option, or this comparison throws NullPointerException.
                if (item.getModeloFiscal().getOpcaoContabilizacao().equals((short) 1)) {
                    contabilizarNota++;
                }
            }

            if (contabilizarNota > 0) {
                notas.add(vo);
            }
        }

        // The returned list can be shorter than the page even when more pages follow. For example,
        // a page of 10 notes where 4 have no accountable item returns 6 notes.
        for (Object o : notas) {
            NotaFiscalTerceiros vo = (NotaFiscalTerceiros) o;

            // Accounts are recomputed before integration, so the new lot is built from the updated
            // credit, debit and managerial accounts.
            if (atualizarPlanosConta) {
                this.atualizarPlanosConta(vo);
            }
            // The result is discarded; the call only reaches the current lot's entries before the
            // lot is replaced below.
            if (vo.getLoteContabil() != null) {
                vo.getLoteContabil().getLancamentos();
            }
            // The lot returned by the integration replaces the note's lot on the object itself.
            // Nothing in this method saves the note.
            LoteContabil lote = CoreServiceFactory.getServiceLancamento().integrarNotaFiscalTerceiros(vo);
            vo.setLoteContabil(lote);
        }

        return notas;
    }

    /**
     * Returns true whenever the DAO call finishes; failures reach the caller only as exceptions.
     */
    public Object trocarPlanoContas(CoreRequestContext r) throws ExceptionService {
        Pessoa pessoa = (Pessoa) r.getAttribute("pessoa");
        PlanoConta pcNew = (PlanoConta) r.getAttribute("pcNew");
        PlanoConta pcOld = (PlanoConta) r.getAttribute("pcOld");
        Integer tipoConta = (Integer) r.getAttribute("tipoConta");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        DAOFactory.getInstance().getNotaFiscalTerceirosDAO().trocarPlanoContas(pessoa, pcOld, pcNew, tipoConta, dataInicial, dataFinal);
        return true;
    }

    /**
     * The parameter map feeds the report, while the note list comes from a DAO query that receives
     * the whole request. OPTION selects how exportDataSource outputs the result.
     */
    public Object printRelatorioNotasXML(CoreRequestContext r) throws Exception {
        Integer option = (Integer) r.getAttribute("OPTION");
        HashMap h = new HashMap();

        h.put("FECHO", r.getAttribute("FECHO"));
        h.put("DATA_INICIAL", r.getAttribute("DATA_INICIAL"));
        h.put("DATA_FINAL", r.getAttribute("DATA_FINAL"));
        h.put("NR_NOTA_INICIAL", r.getAttribute("NR_NOTA_INICIAL"));
        h.put("NR_NOTA_FINAL", r.getAttribute("NR_NOTA_FINAL"));
        h.put("ID_FORNECEDOR_INICIAL", r.getAttribute("ID_FORNECEDOR_INICIAL"));
        h.put("ID_FORNECEDOR_FINAL", r.getAttribute("ID_FORNECEDOR_FINAL"));
        h.put("FECHO", r.getAttribute("FECHO"));
        h.put("TIPO_RELATORIO", r.getAttribute("TIPO_RELATORIO"));

        List notas = DAOFactory.getInstance().getNotaFiscalTerceirosDAO().printRelatorioNotasXML(r);
        // The compiled report is loaded from the "outros" report folder, so the file name must
        // match a file deployed there.
        RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "OUTROS_NOTAS_TERCEIROS_XML.jasper", h, option, notas);
        return true;
    }

    /**
     * Removes the note's release record first, then the note, then the note's stored XML.
     */
    public Object deletarNotaTerceiros(CoreRequestContext r) throws ExceptionService, ExceptionDatabase, Exception {

        NotaFiscalTerceiros nf = (NotaFiscalTerceiros) r.getAttribute("nota");

        // Both sides of the link are cleared before the release is deleted, so neither object
        // still points to the other.
        if (nf.getLiberacaoNFTerceiros() != null) {
            LiberacaoNFTerceiros c = nf.getLiberacaoNFTerceiros();
            c.setNotaTerceiros(null);
            nf.setLiberacaoNFTerceiros(null);
            CoreDAOFactory.getInstance().getDAOLiberacaoNFTerceiros().delete(c);
        }

        // The XML is removed only after the database delete returns. If the delete throws, the
        // stored XML is kept.
        DAOFactory.getInstance().getNotaFiscalTerceirosDAO().delete(nf);
        UtilNotaFiscalTerceiros.deleteXMLNfeTerceiros(nf);

        return true;
    }

    /**
     * The DAO reads the request attributes itself, so the keys it expects are defined there.
     */
    public Double getValorTotDuplicata(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().getValorTotDuplicata(r);
    }

    public HashMap findDadosUltConhecTransp(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findDadosUltConhecTransp(r);
    }

    /**
     * Without a supplier the answer is false and no query runs. The other attributes may be null
     * and are passed on as they are.
     */
    public Boolean verificarExistenciaNota(CoreRequestContext req) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        Long identificador = (Long) req.getAttribute("identificador");
        String serie = (String) req.getAttribute("serie");
        Integer numeroNota = (Integer) req.getAttribute("numeroNota");
        ModeloDocFiscal mod = (ModeloDocFiscal) req.getAttribute("modeloDocFiscal");
        Fornecedor forn = (Fornecedor) req.getAttribute("fornecedor");
        Empresa empresa = (Empresa) req.getAttribute("empresa");

        if (forn == null) {
            return false;
        }

        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().verificarExistenciaNota(identificador, serie, numeroNota, mod, forn, empresa);
    }

    /**
     * Looks up a freight note by carrier, freight type, number and series; the DAO decides what a
     * missing match returns.
     */
    public NotaFiscalTerceiros findNotaCTRC(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        Transportador tr = (Transportador) r.getAttribute("transportador");
        TipoFrete tp = (TipoFrete) r.getAttribute("tipoFrete");
        Integer nr = (Integer) r.getAttribute("nrNota");
        String serie = (String) r.getAttribute("serie");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findNotaCTRC(tr, tp, nr, serie);
    }

    /**
     * The note is read under the key "nf", unlike the "nota" and "notaFiscalTerceiros" keys used
     * elsewhere in this class.
     */
    public Double findSomaCTRC(CoreRequestContext r) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        NotaFiscalTerceiros tr = (NotaFiscalTerceiros) r.getAttribute("nf");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findSomaCTRC(tr);
    }

    /**
     * Returns the first billing unit whose supplier's person has this CNPJ, or throws
     * ExceptionService naming the CNPJ when none exists.
     */
    public UnidadeFatFornecedor findCNPJ(String cnpj) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from UnidadeFatFornecedor i"
                + " where i.fornecedor.pessoa.complemento.cnpj = :cnpj ";
        Query q = s.createQuery(hql);
        q.setText("cnpj", cnpj);
        // Limiting the query to one row keeps uniqueResult from throwing when several units share
        // the CNPJ. With no ORDER BY, which of them comes back is not fixed.
        q.setMaxResults(1);

        UnidadeFatFornecedor frn = (UnidadeFatFornecedor) q.uniqueResult();
        if (frn == null)
            throw new ExceptionService("Fornecedor não encontrado na base de dados. " + "CNPJ: " + cnpj);

        // The unit is initialized with the value 2 and the supplier's person with 1. A failure
        // here is only logged, and the unit is still returned.
        try {
            Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), frn, Integer.valueOf(2));
            Service.initialize(DAOFactory.getInstance().getFornecedorDAO(), frn.getFornecedor().getPessoa(),
                    Integer.valueOf(1));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return frn;
    }

    /**
     * The DAO reads everything it needs from the request.
     */
    public void deleteLoteEmNota(CoreRequestContext request) throws ExceptionService {
        DAOFactory.getInstance().getNotaFiscalTerceirosDAO().deleteLoteInNota(request);
    }

    /**
     * "idNota" must be a Long identifier, not a note entity.
     */
    public Object findDadosNotas(CoreRequestContext request) {
        Long idNota = (Long) request.getAttribute("idNota");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findDadosNota(idNota);
    }

    /**
     * Uses the key "dataEntradaSaida" for the entry date, the same key as
     * findBloqueioLancamentoCtrcCte.
     */
    public Boolean findbloqueioNotas(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEntrada = (Date) request.getAttribute("dataEntradaSaida");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findBloqueioNotaTerceiros(dataEntrada, empresa);
    }

    public Boolean findBloqueioLancamentoCtrcCte(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEntradaSaida = (Date) request.getAttribute("dataEntradaSaida");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findBloqueioLancamentoCtrcCte(dataEntradaSaida,
                empresa);
    }

    /**
     * Both this method and the next read the note under "notaFiscalTerceiros".
     */
    public Object findNumeroNotaTerceiroTitulo(CoreRequestContext r) {
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) r.getAttribute("notaFiscalTerceiros");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findNumeroNotaTerceiroTitulo(notaFiscalTerceiros);
    }

    public Boolean existeIntegracaoRequisicaoNotaTerceiros(CoreRequestContext r) {
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) r.getAttribute("notaFiscalTerceiros");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO()
                .existeIntegracaoRequisicaoNotaTerceiros(notaFiscalTerceiros);
    }

    /**
     * The request is ignored; the query takes no filters.
     */
    public List findXMLNotasPassiveisLancamento(CoreRequestContext r) {
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findXMLNotasPassiveisLancamento();
    }

    /**
     * A new download helper is built per call for the given manifest event.
     */
    public Object downloadSaveXMLNFe(CoreRequestContext r) throws ExceptionService {
        EvtNFeManifestoDest c = (EvtNFeManifestoDest) r.getAttribute("evtNFeManifestoDest");
        return new AuxDownloadXMLNFe().downloadXMLNFe(c);
    }

    /**
     * The DAO computes this value itself, unlike findUltPrecoCustoProduto below, which computes
     * the cost from raw item columns.
     */
    public Double findUltPrecoCustoGradeCor(CoreRequestContext request) {
        GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltPrecoCusto(gradeCor, empresa);
    }

    /**
     * Unlike the other methods, "empresa" here is a Long identifier, not an Empresa entity.
     */
    public List<HashMap> getDadosNotasTerceirosLivroFiscalEntrada(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Long idEmpresa = (Long) r.getAttribute("empresa");

        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().getDadosNotasTerceirosLivroFiscalEntrada(dataInicial,
                dataFinal, idEmpresa);
    }

    /**
     * The whole request goes to the DAO, which reads its own filters.
     */
    public List findItemNotaBem(CoreRequestContext request) {
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findItemNotaBem(request);
    }

    /**
     * Recomputes every item's accounts, then rebuilds the note's fiscal book summaries from those
     * items. reprocessarPeriodo calls it before integrating a note.
     */
    public void atualizarPlanosConta(NotaFiscalTerceiros vo) throws ExceptionService,
            ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        for (ItemNotaTerceiros i : vo.getItemNotaTerceiros()) {
            // Accounts depend on the item's fiscal model, product and operation nature, on the
            // note's supplier and on the company group. The note must have a billing unit and
            // company data, or this line throws NullPointerException.
            UtilityPlanoConta.DadosContas dados = CoreUtilityFactory.getUtilityPlanoConta()
                    .getPlanoContasNfTerceiros(i.getModeloFiscal(), i.getProduto(),
                            vo.getUnidadeFatFornecedor().getFornecedor(), i.getNaturezaOperacao(),
                            vo.getEmpresa().getEmpresaDados().getGrupoEmpresa());
            i.setPlanoContaCred(dados.getPlanoContaCred());
            i.setPlanoContaDeb(dados.getPlanoContaDeb());
            i.setPlanoContaGerencial(dados.getPcGerencial());
        }

        // An empty list is passed as the second argument, so the summaries are built from the
        // items and the note's document model, situation and place of service alone.
        List livros = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(vo.getItemNotaTerceiros(),
                new ArrayList(), vo.getModeloDocFiscal(), vo.getSituacaoDocumento(), vo.getUfPrestacao(),
                vo.getCidadePrestacao());

        // Clearing and refilling keeps the same collection object the note already holds instead
        // of replacing it with a new list.
        vo.getLivrosFiscais().clear();
        vo.getLivrosFiscais().addAll(livros);
    }

    /**
     * This method and the three after it read the same four attributes and differ only in the DAO
     * query used.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasQualidade(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasNaoLiberadasQualidade(dataInicial,
                dataFinal, empresa, opcoesCompras);
    }

    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFinanceiro(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasNaoLiberadasFinanceiro(dataInicial,
                dataFinal, empresa, opcoesCompras);
    }

    public List<NotaFiscalTerceiros> findNotasNaoLiberadasEstoque(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasNaoLiberadasEstoque(dataInicial,
                dataFinal, empresa, opcoesCompras);
    }

    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFiscal(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasNaoLiberadasFiscal(dataInicial,
                dataFinal, empresa, opcoesCompras);
    }

    /**
     * The unit price of the product in the company's latest entry note, null when it has none.
     */
    public Double findUltPrecoCompraProduto(CoreRequestContext request) {
        // Column 0 of the row is the unit value; null means the company has no entry of this
        // product.
        Object[] i = ultimoItemEntrada(request);
        return i == null ? null : (Double) i[0];
    }

    /**
     * The unit cost of the product in the company's latest entry note: the item's value with its
     * freight and expenses and without its discount, by unit; null when it has none.
     */
    public Double findUltPrecoCustoProduto(CoreRequestContext request) {
        Object[] i = ultimoItemEntrada(request);
        // Returns null when there is no entry, when the item value is null, or when the quantity
        // is zero, which also prevents a division by zero.
        if (i == null || i[1] == null || ((Double) i[5]) == 0) {
            return null;
        }
        // Null freight, expense or discount counts as zero. For example, value 100, freight 10,
        // expenses 5, discount 15 and quantity 4 give (100 + 10 + 5 - 15) / 4 = 25.
        return (valor(i[1]) + valor(i[2]) + valor(i[3]) - valor(i[4])) / (Double) i[5];
    }

    /**
     * The latest entries of a product (ID_PRODUTO) in the company (ID_EMPRESA), newest first, at
     * most MAX_RESULTADOS of them.
     */
    public List<ItemNotaTerceiros> findUltimosCustosProduto(CoreRequestContext request) {
        // ID_PRODUTO and ID_EMPRESA must be Longs, and MAX_RESULTADOS must be present as an
        // Integer. Items on the same entry date are ordered by identifier, newest first.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemNotaTerceiros i where i.produto.identificador = :idProduto and i.notaFiscalTerceiros.empresa.identificador = :idEmpresa "
                        + "order by i.notaFiscalTerceiros.dataEntrada desc, i.identificador desc")
                .setLong("idProduto", (Long) request.getAttribute("ID_PRODUTO"))
                .setLong("idEmpresa", (Long) request.getAttribute("ID_EMPRESA"))
                .setMaxResults((Integer) request.getAttribute("MAX_RESULTADOS")).list();
    }

    /**
     * Row columns by position: 0 unit value, 1 item value, 2 freight, 3 accessory expenses, 4
     * discount, 5 total quantity. It uses the same filter and order as findUltimosCustosProduto,
     * so its single row is that list's first item. Null means no match.
     */
    private Object[] ultimoItemEntrada(CoreRequestContext request) {
        return (Object[]) CoreBdUtil.getInstance().getSession()
                .createQuery("select i.valorUnitario, i.vrProduto, i.valorFrete, i.valorDespAcessoria, i.valorDesconto, i.quantidadeTotal "
                        + "from ItemNotaTerceiros i where i.produto.identificador = :idProduto and i.notaFiscalTerceiros.empresa.identificador = :idEmpresa "
                        + "order by i.notaFiscalTerceiros.dataEntrada desc, i.identificador desc")
                .setLong("idProduto", (Long) request.getAttribute("ID_PRODUTO"))
                .setLong("idEmpresa", (Long) request.getAttribute("ID_EMPRESA"))
                .setMaxResults(1).uniqueResult();
    }

    /**
     * Turns a null numeric column into 0.0; any other value must be a Double.
     */
    private static double valor(Object d) {
        return d == null ? 0.0 : (Double) d;
    }
}
