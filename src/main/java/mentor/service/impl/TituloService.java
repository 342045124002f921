/*
 * Serves requests about titles: each public method reads named attributes from a
 * CoreRequestContext, then either passes a query or update to the title DAO or builds report data
 * and hands it to RelatorioService. The duplicate-printing methods turn each Titulo into a flat
 * HashMap by merging maps from the private getHashMap helpers for the title, its company, the
 * customer person, the fiscal note or RPS, the service order and the vehicle. The note and RPS
 * helpers write the same keys, so whichever is merged last wins. The listing methods fetch rows
 * from the DAO, copy filter values into report parameters under uppercase keys, and export a
 * compiled .jasper listing using the output option from the request. The class keeps no instance
 * state, so each call works only from its own request.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Veiculo;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Extends Service, whose static saveOrUpdateCollection is used by salvarTitulos; apart from
 * FIND_IDLIBERACAO_POR_TITULO, the public static name constants are not final.
 */
public class TituloService extends Service {

    /**
     * Most of these strings match the name of a public method below, but not always the constant's
     * own name: FIND_TITULOS_RESTRICTIONS holds "findTitulosByDatesFields" and
     * VERIFICAR_TITULOS_ABERTOS holds "findTitulosAbertosCliente".
     */
    public static String FIND_TITULOS_RESTRICTIONS = "findTitulosByDatesFields";
    public static String GERAR_LISTAGEM_SALDO_TITULOS_ABERTOS_ANALITICOS = "gerarListagemSaldoTitulosAbertos";
    public static String GERAR_LISTAGEM_SALDO_TITULOS_ABERTOS_SINTETICOS = "gerarListagemSaldoTitulosAbertosSinteticos";
    public static String GERAR_LISTAGEM_TITULOS_PAGAR_RECEBER = "gerarListagemTitulosPagarReceber";
    public static String GERAR_LISTAGEM_TITULOS_ABERTOS_POR_CIDADE = "gerarListagemTitulosAbertosPorCidade";
    public static String GERAR_LISTAGEM_RAZAO_ANALITICO_TITULOS = "gerarListagemRazaoAnalitico";
    public static String GERAR_LISTAGEM_TITULOS_PR_POR_DATA_PR = "gerarListagemTitulosPRPorDataPR";
    public static String FIND_TITULOS_EM_ABERTO = "findTitulosEmAberto";
    public static String SALVAR_TITULOS = "salvarTitulos";
    public static String VERIFICAR_TITULOS_ABERTOS = "findTitulosAbertosCliente";
    public static String GERAR_DUPLICATAS = "gerarDuplicatas";
    public static String GERAR_DUPLICATAS_TODOS_TITULOS = "gerarDuplicatasTodosTitulos";
    public static String GERAR_DUPLICATAS_TITULOS = "gerarDuplicatasTitulo";
    public static String GERAR_DUPLICATAS_OS = "gerarDuplicatasOS";
    public static String FIND_TITULOS_COMISSAO = "findTitulosComissao";
    public static String VERIFICAR_EXISTE_NOTA = "verificarExisteNota";
    public static String UPDATE_COMISSAO_TITULO = "updateComissaoTitulo";
    public static String BUSCAR_TITULO_REPRESENTANTE = "buscarTituloRepresentante";
    public static String FIND_PEDIDO_NOTA = "findPedidoNota";
    public static String UPDATE_PEDIDO_NOTA = "updatePedidoNota";
    public static String FIND_TITULO_PEDIDO = "findTituloPedido";
    public static String FIND_ITEM_AGENDA = "findItemAgenda";
    public static String FIND_TITULOS_NAO_LIBERADOS = "findTitulosNaoLiberados";
    public static String FIND_TITULOS_POR_LIBERACAO = "findTitulosPorLiberacao";

    /**
     * Builds one report row per title of every payment entry of the note in attribute "nota", so
     * the note must be non-null. Each row merges the title, the title's company, the note and the
     * title's person, in that order. Returns true once the export call returns.
     */
    public Object gerarDuplicatas(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {

        String reportPath = (String) r.getAttribute("reportPath");
        NotaFiscalPropria nf = (NotaFiscalPropria) r.getAttribute("nota");
        Integer op = (Integer) r.getAttribute("op");
        List toPrint = new ArrayList();

        for (InfPagamentoNfPropria i : nf.getInfPagamentoNfPropria()) {

            for (Titulo t : i.getTitulos()) {

                HashMap h = new HashMap();
                h.putAll(getHashMapTitulo(t));
                h.putAll(getHashMapEmpresa(t.getEmpresa()));
                h.putAll(getHashMapNota(nf));
                h.putAll(getHashMapPessoa(t.getPessoa()));
                toPrint.add(h);
            }

        }

        // An empty parameter map is passed because every printed field is already inside the row
        // maps; op is handed through as the export option.
        RelatorioService.exportDataSource(reportPath, new HashMap(), op, toPrint);

        return true;
    }

    /**
     * Prints a single title. The document keys come from the title's RPS if it has one, else from
     * the note reached through its payment entry, else from blank defaults. For example, a title
     * linked to both an RPS and a note shows only the RPS values, because the note branch is never
     * reached.
     */
    public Object gerarDuplicatasTitulo(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {

        String reportPath = (String) r.getAttribute("reportPath");
        Titulo t = (Titulo) r.getAttribute("titulo");
        HashMap h = new HashMap();
        NotaFiscalPropria nf;

        if (t.getRps() != null) {
            Rps rps = t.getRps();
            h.putAll(getHashMapRps(rps));
        } else if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            nf = t.getInfPagamentoNfPropria().getNotaFiscalPropria();
            h.putAll(getHashMapNota(nf));
        } else {
            // Blank defaults (null date, empty strings, 0 and 0.0) keep every document key
            // present, so the report finds the fields even for a title with no RPS or note.
            h.putAll(getHashMapNota(null));
        }

        Integer op = (Integer) r.getAttribute("op");
        List toPrint = new ArrayList();

        // Merged after the document map; title, company and person keys use names distinct from
        // the document keys, so nothing set above is overwritten.
        h.putAll(getHashMapTitulo(t));
        h.putAll(getHashMapEmpresa(t.getEmpresa()));
        h.putAll(getHashMapPessoa(t.getPessoa()));
        toPrint.add(h);

        RelatorioService.exportDataSource(reportPath, new HashMap(), op, toPrint);

        return true;
    }

    /**
     * Exports one separate report per title of the service order in attribute "os", each holding a
     * single row. The map h is created once and reused across passes. Every helper writes a fixed
     * set of keys, so each pass overwrites all of them, and the export inside the loop sees the
     * current title's values.
     */
    public Object gerarDuplicatasOS(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {

        String reportPath = (String) r.getAttribute("reportPath");
        OrdemServicoInspecao os = (OrdemServicoInspecao) r.getAttribute("os");
        HashMap h = new HashMap();
        for (Titulo t : os.getTitulos()) {
            NotaFiscalPropria nf;

            if (t.getRps() != null) {
                Rps rps = t.getRps();
                h.putAll(getHashMapRps(rps));
            } else if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
                nf = t.getInfPagamentoNfPropria().getNotaFiscalPropria();
                h.putAll(getHashMapNota(nf));
            } else {
                h.putAll(getHashMapNota(null));
            }

            // op and toPrint are rebuilt on each pass; toPrint holds only the current title's row.
            Integer op = (Integer) r.getAttribute("op");
            List toPrint = new ArrayList();

            // getHashMapOS reads the title's getTipoDoc().getNome() as payment form, so each title
            // needs a tipoDoc; getHashMapVeiculo likewise needs the order to have a vehicle.
            h.putAll(getHashMapOS(os, t));
            h.putAll(getHashMapVeiculo(os.getVeiculo()));
            h.putAll(getHashMapTitulo(t));
            h.putAll(getHashMapEmpresa(t.getEmpresa()));
            h.putAll(getHashMapPessoa(t.getPessoa()));
            toPrint.add(h);

            // Export runs inside the loop: an order with three titles produces three exports with
            // one row each.
            RelatorioService.exportDataSource(reportPath, new HashMap(), op, toPrint);

        }

        return true;
    }

    public static String GERAR_DUPLICATAS_RPS = "gerarDuplicatasRps";

    /**
     * Same row layout as gerarDuplicatas, but the document keys come from the RPS in attribute
     * "rps". Its getTitulos elements are iterated as Objects and cast to Titulo.
     */
    public Object gerarDuplicatasRps(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {

        String reportPath = (String) r.getAttribute("reportPath");
        Rps rps = (Rps) r.getAttribute("rps");
        Integer op = (Integer) r.getAttribute("op");
        List toPrint = new ArrayList();

        for (Object o : rps.getTitulos()) {
            Titulo t = (Titulo) o;
            HashMap h = new HashMap();
            h.putAll(getHashMapTitulo(t));
            h.putAll(getHashMapEmpresa(t.getEmpresa()));
            h.putAll(getHashMapRps(rps));
            h.putAll(getHashMapPessoa(t.getPessoa()));
            toPrint.add(h);
        }

        RelatorioService.exportDataSource(reportPath, new HashMap(), op, toPrint);

        return true;
    }

    /**
     * Prints all titles of one document in a single report. Unlike the other duplicate methods,
     * each row holds only title fields, while company, document and person data go into the report
     * parameter map. The source is the first non-null attribute in the order rps, nota, os;
     * otherwise the single "titulo" is used and must be present.
     */
    public Object gerarDuplicatasTodosTitulos(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {

        String reportPath = (String) r.getAttribute("reportPath");
        NotaFiscalPropria nf = (NotaFiscalPropria) r.getAttribute("nota");
        Titulo tit = (Titulo) r.getAttribute("titulo");
        Rps rps = (Rps) r.getAttribute("rps");
        OrdemServicoInspecao os = (OrdemServicoInspecao) r.getAttribute("os");
        Integer op = (Integer) r.getAttribute("op");
        List toPrint = new ArrayList();
        HashMap param = new HashMap();

        if (rps != null) {
            for (Object o : rps.getTitulos()) {
                Titulo t = (Titulo) o;
                HashMap h = new HashMap();
                h.putAll(getHashMapTitulo(t));
                toPrint.add(h);
            }
            param.putAll(getHashMapEmpresa(rps.getEmpresa()));
            param.putAll(getHashMapRps(rps));
            // The recipient comes from
            // rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa() rather than from
            // each title's person, so every row shares one recipient.
            param.putAll(getHashMapPessoa(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa()));
        } else if (nf != null) {
            for (InfPagamentoNfPropria i : nf.getInfPagamentoNfPropria()) {

                for (Titulo t : i.getTitulos()) {

                    HashMap h = new HashMap();
                    h.putAll(getHashMapTitulo(t));
                    toPrint.add(h);
                }
            }
            param.putAll(getHashMapEmpresa(nf.getEmpresa()));
            param.putAll(getHashMapNota(nf));
            // The recipient comes from the note's getUnidadeFatCliente().getCliente().getPessoa(),
            // so the note must have that chain filled in.
            param.putAll(getHashMapPessoa(nf.getUnidadeFatCliente().getCliente().getPessoa()));

        } else if (os != null) {
            for (Object o : os.getTitulos()) {
                Titulo t = (Titulo) o;

                HashMap h = new HashMap();
                h.putAll(getHashMapTitulo(t));
                toPrint.add(h);
            }
            param.putAll(getHashMapEmpresa(os.getEmpresa()));
            // nf is necessarily null in this branch, since the nota check above failed, so the
            // note keys get the blank defaults.
            param.putAll(getHashMapNota(nf));
            param.putAll(getHashMapPessoa(os.getTomadorPrestadorRps().getPessoa()));

        } else {
            HashMap h = new HashMap();
            // A title without payment info yields a null note, which then produces blank note
            // keys.
            nf = tit.getInfPagamentoNfPropria() != null ? tit.getInfPagamentoNfPropria().getNotaFiscalPropria() : null;
            rps = tit.getRps();
            h.putAll(getHashMapTitulo(tit));
            toPrint.add(h);
            param.putAll(getHashMapEmpresa(tit.getEmpresa()));
            param.putAll(getHashMapNota(nf));
            // The RPS map is merged after the note map and writes the same six keys. A title
            // linked to both therefore shows the RPS values; for example, numeroNota ends up as
            // rps.getNumero().
            if (rps != null) {
                param.putAll(getHashMapRps(rps));
            }
            param.putAll(getHashMapPessoa(tit.getPessoa()));

        }

        // Here param carries the shared document data, and the rows carry one title each.
        RelatorioService.exportDataSource(reportPath, param, op, toPrint);

        return true;
    }

    /**
     * The DAO reads its own filters from the same request, and the same request values are also
     * copied into report parameters under uppercase keys. The "opcao" value is used twice: as the
     * OPCAO parameter and as the output option for building and exporting the JasperPrint.
     */
    public void gerarListagemSaldoTitulosAbertos(CoreRequestContext request) throws ExceptionService, JRException {
        Collection tit = DAOFactory.getInstance().getTituloDAO().gerarListagemSaldoTitulos(request);
        Map params = new HashMap();
        params.put("DATA_EMISSAO", request.getAttribute("dataEmissao"));
        params.put("DATA_VENCIMENTO", request.getAttribute("dataVencimento"));
        params.put("ID_INICIAL", request.getAttribute("idInicial"));
        params.put("ID_FINAL", request.getAttribute("idFinal"));
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        // The cast requires "opcao" to be stored as an Integer.
        Integer OPCAO = (Integer) request.getAttribute("opcao");
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_SALDO_TITULOS_ABERTOS_MOV_BANCARIO.jasper", params, tit, OPCAO);
        RelatorioService.export(OPCAO, jp);
    }

    /**
     * Passes the whole request to the DAO, which picks its own filter attributes.
     */
    public Object findTitulosByDatesFields(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getTituloDAO().findTitulosByDatesFields(request);
    }

    public Boolean findTitulosAbertosCliente(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getTituloDAO().findTitulosAbertosCliente(request);
    }

    public Object findTitulosEmAberto(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getTituloDAO().findTitulosEmAberto(request);
    }

    /**
     * Same flow as gerarListagemSaldoTitulosAbertos, but the rows come from
     * gerarListagemSaldoTitulosSinteticos and are printed with the ..._SINTETICO.jasper layout.
     */
    public void gerarListagemSaldoTitulosAbertosSinteticos(CoreRequestContext request) throws JRException, ExceptionService {
        Collection tit = DAOFactory.getInstance().getTituloDAO().gerarListagemSaldoTitulosSinteticos(request);
        Map params = new HashMap();
        params.put("DATA_EMISSAO", request.getAttribute("dataEmissao"));
        params.put("DATA_VENCIMENTO", request.getAttribute("dataVencimento"));
        params.put("ID_INICIAL", request.getAttribute("idInicial"));
        params.put("ID_FINAL", request.getAttribute("idFinal"));
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        Integer OPCAO = (Integer) request.getAttribute("opcao");
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_SALDO_TITULOS_ABERTOS_MOV_BANCARIO_SINTETICO.jasper", params, tit, OPCAO);
        RelatorioService.export(OPCAO, jp);
    }

    /**
     * Builds one group row per carteira returned by findCarteirasCobranca. Each group holds
     * ID_CARTEIRA, CARTEIRA and the carteira's titles under TITULOS, and these groups become the
     * report data source.
     */
    public void gerarListagemTitulosPagarReceber(CoreRequestContext request) throws JRException, ExceptionService {
        Collection carteiras = DAOFactory.getInstance().getTituloDAO().findCarteirasCobranca(request);
        List lfinal = new ArrayList();
        for (Object o : carteiras) {
            HashMap aux = new HashMap();
            HashMap carteira = (HashMap) o;
            Long idCarteira = (Long) carteira.get("ID_CARTEIRA");
            String nomeCarteira = (String) carteira.get("CARTEIRA");
            // One title query per carteira, so N carteiras cost N + 1 DAO calls in total.
            Collection titulos = DAOFactory.getInstance().getTituloDAO().findTitulosPorCarteira(request, idCarteira);
            aux.put("ID_CARTEIRA", idCarteira);
            aux.put("CARTEIRA", nomeCarteira);
            aux.put("TITULOS", titulos);
            lfinal.add(aux);
        }
        Boolean listarTitulos = (Boolean) request.getAttribute("listarTitulosSemCartCobr");
        // A null flag counts as false. The extra group uses id 0L and queries titles with a null
        // carteira id. It is added only when that query returns at least one title, so no empty
        // group is printed.
        if (listarTitulos != null && listarTitulos) {
            HashMap aux = new HashMap();
            aux.put("ID_CARTEIRA", 0l);
            aux.put("CARTEIRA", "Títulos Sem Carteira de Cobrança");
            Collection titSemCart = DAOFactory.getInstance().getTituloDAO().findTitulosPorCarteira(request, null);
            if (titSemCart != null && !titSemCart.isEmpty()) {
                aux.put("TITULOS", titSemCart);
                lfinal.add(aux);
            }
        }
        Map params = new HashMap();
        // The request's dataEmissao and dataVencimento become DATA_INICIAL and DATA_FINAL here,
        // and idInicial/idFinal become the carteira range parameters.
        params.put("DATA_INICIAL", request.getAttribute("dataEmissao"));
        params.put("DATA_FINAL", request.getAttribute("dataVencimento"));
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        params.put("PAG_REC", request.getAttribute("pagamentoRecebimento"));
        params.put("ID_CARTEIRA_INICIAL", request.getAttribute("idInicial"));
        params.put("ID_CARTEIRA_FINAL", request.getAttribute("idFinal"));
        params.put("PROVISAO", request.getAttribute("realizadoProvisionado"));
        params.put("TIPO_DATA", request.getAttribute("tipoData"));
        Integer OPCAO = (Integer) request.getAttribute("opcao");
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_PAGAR_RECEBER_FINAL.jasper", params, lfinal, OPCAO);
        RelatorioService.export(OPCAO, jp);

    }

    /**
     * Builds a per-person report. Each person row gets an opening balance under "saldoInicial" and
     * a list of movement rows under "valores", and the person list is then exported as the data
     * source.
     */
    public void gerarListagemRazaoAnalitico(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Integer filtrarData = (Integer) request.getAttribute("filtrarData");
        Integer filtrarPessoa = (Integer) request.getAttribute("filtrarPessoa");
        Integer filtrarEmpresa = (Integer) request.getAttribute("filtrarEmpresa");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idInicial = (Long) request.getAttribute("idPessoaInicial");
        Long idFinal = (Long) request.getAttribute("idPessoaFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Long idEmpresaInicial = (Long) request.getAttribute("idEmpresaInicial");
        Long idEmpresaFinal = (Long) request.getAttribute("idEmpresaFinal");
        // The attribute keys are read exactly as written, including "DATA_IMPRESSO" in uppercase
        // and "fecho" in lowercase below, so callers must store them under these names.
        Integer dataImpresso = (Integer) request.getAttribute("DATA_IMPRESSO");

        HashMap map = new HashMap();
        map.put("FILTRAR_DATA", filtrarData);
        map.put("DATA_INICIAL", dataInicial);
        map.put("DATA_FINAL", dataFinal);
        map.put("FILTRAR_EMPRESA", filtrarEmpresa);
        map.put("ID_EMPRESA_INICIAL", idEmpresaInicial);
        map.put("ID_EMPRESA_FINAL", idEmpresaFinal);
        map.put("FILTRAR_PESSOA", filtrarPessoa);
        map.put("ID_PESSOA_INICIAL", idInicial);
        map.put("ID_PESSOA_FINAL", idFinal);
        map.put("DATA_IMPRESSO", dataImpresso);
        map.put("FECHO", request.getAttribute("fecho"));
        Integer opcao = (Integer) request.getAttribute("opcao");

        // Each element is a HashMap with at least "identificador". The loop adds keys to these
        // same maps, and the maps then serve directly as report rows.
        List pessoas = DAOFactory.getInstance().getPessoaDAO().findPessoasRazaoTitulos(idInicial, idFinal, dataInicial, dataFinal, pagRec, idEmpresaInicial, idEmpresaFinal, filtrarData, filtrarPessoa, filtrarEmpresa);
        for (Object ob : pessoas) {
            HashMap h = (HashMap) ob;
            Long id = (Long) h.get("identificador");
            // The opening balance uses only the person id, dataInicial and pagRec; the company
            // range does not apply to it.
            Double saldoEmAberto = DAOFactory.getInstance().getTituloDAO().findSaldoTitulosAbertos(id, dataInicial, pagRec);
            h.put("saldoInicial", saldoEmAberto);

            List datasMovimentos = DAOFactory.getInstance().getTituloDAO().datasMovimentosFinanceiros(id, dataInicial, dataFinal, pagRec, filtrarData);
            List toPrint = new ArrayList();
            // Movements are grouped by date in the DAO's order, with titles before baixa rows for
            // each date; for example, dates d1 and d2 give titles(d1), baixas(d1), titles(d2),
            // baixas(d2).
            for (Object o : datasMovimentos) {
                Date d = (Date) o;

                toPrint.addAll(DAOFactory.getInstance().getTituloDAO().findTitulosMov(id, d, pagRec, idEmpresaInicial, idEmpresaFinal, filtrarEmpresa));
                toPrint.addAll(DAOFactory.getInstance().getTituloDAO().findBaixaTitulosMov(id, d, pagRec, idEmpresaInicial, idEmpresaFinal, filtrarEmpresa));
            }

            h.put("valores", toPrint);

        }

        // The map holds the filter values as report parameters.
        RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_RAZAO_ANALITICO_TITULOS.jasper", map, opcao, pessoas);
    }

    /**
     * Saves or updates every element of the "titulos" list through the inherited static Service
     * helper.
     */
    public void salvarTitulos(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List titulos = (List) request.getAttribute("titulos");
        Service.saveOrUpdateCollection(titulos);
    }

    /**
     * Reads everything through the company's person, so the person, its address, the address's
     * city and UF, and its complement must all be present.
     */
    private HashMap getHashMapEmpresa(Empresa t) {
        HashMap h = new HashMap();
        h.put("logradouroEmpresa", t.getPessoa().getEndereco().getLogradouro());
        h.put("cepEmpresa", t.getPessoa().getEndereco().getCep());
        h.put("bairroEmpresa", t.getPessoa().getEndereco().getBairro());
        h.put("numeroEmpresa", t.getPessoa().getEndereco().getNumero());
        h.put("cidadeEmpresa", t.getPessoa().getEndereco().getCidade().getDescricao());
        h.put("ufEmpresa", t.getPessoa().getEndereco().getCidade().getUf().getSigla());
        h.put("cnpjEmpresa", t.getPessoa().getComplemento().getCnpj());
        h.put("inscricaoEstadualEmp", t.getPessoa().getComplemento().getInscEst());
        h.put("nomeEmpresa", t.getPessoa().getNome());
        h.put("foneEmpresa", t.getPessoa().getComplemento().getFone1());
        h.put("faxEmpresa", t.getPessoa().getComplemento().getFax1());
        return h;
    }

    /**
     * Copies vehicle fields for service-order duplicates; the vehicle must be non-null.
     */
    private HashMap getHashMapVeiculo(Veiculo v) {
        HashMap h = new HashMap();
        h.put("marcaModelo", v.getMarcaModelo());
        h.put("especieTipo", v.getEspecieTipo());
        h.put("placa", v.getPlaca());
        h.put("anoModelo", v.getAnoModelo());
        h.put("cor", v.getCorPredominante());
        h.put("chassi", v.getChassi());
        return h;
    }

    /**
     * Mixes order fields with the payment form of the specific title t, so one order gives
     * different formaPagamento values per title.
     */
    private HashMap getHashMapOS(OrdemServicoInspecao os, Titulo t) {
        HashMap h = new HashMap();
        h.put("observacaoOS", os.getObservacao());
        h.put("valorFatura", os.getValor());
        h.put("numeroOS", os.getNumeroOS());
        h.put("dataEmissaoOS", os.getDataEmissao());
        h.put("desconto", os.getDesconto());
        h.put("formaPagamento", t.getTipoDoc().getNome());
        return h;
    }

    /**
     * A null note yields the same six keys with blank values, for example numeroNota 0 and
     * valorTotalNota 0.0. Reports can therefore reference these fields whatever the source. The
     * written-out amount comes from ContatoFormatUtil.numeroPorExtensoReais applied to the note's
     * total.
     */
    private HashMap getHashMapNota(NotaFiscalPropria n) {
        HashMap h = new HashMap();
        if (n != null) {
            h.put("dataEmissaoNota", n.getDataEmissaoNota());
            h.put("valorTotalNotaExt", ContatoFormatUtil.numeroPorExtensoReais(n.getValoresNfPropria().getValorTotal()));
            h.put("valorTotalNota", n.getValoresNfPropria().getValorTotal());
            h.put("numeroNota", n.getNumeroNota());
            h.put("chaveNFe", n.getChaveNFE());
            h.put("serieNota", n.getSerie());
        } else {
            h.put("dataEmissaoNota", null);
            h.put("valorTotalNotaExt", "");
            h.put("valorTotalNota", 0.0d);
            h.put("numeroNota", 0);
            h.put("chaveNFe", "");
            h.put("serieNota", "");
        }
        return h;
    }

    /**
     * Fills exactly the keys of getHashMapNota, so report layouts print an RPS in the note fields.
     * The amount is getValorLiquidoNfse and chaveNFe is always empty.
     */
    private HashMap getHashMapRps(Rps rps) {
        HashMap h = new HashMap();
        if (rps != null) {
            h.put("dataEmissaoNota", rps.getDataEmissao());
            h.put("valorTotalNotaExt", ContatoFormatUtil.numeroPorExtensoReais(rps.getValorLiquidoNfse()));
            h.put("valorTotalNota", rps.getValorLiquidoNfse());
            h.put("numeroNota", rps.getNumero());
            h.put("chaveNFe", "");
            h.put("serieNota", rps.getSerie());
        } else {
            h.put("dataEmissaoNota", null);
            h.put("valorTotalNotaExt", "");
            h.put("valorTotalNota", 0.0d);
            h.put("numeroNota", 0);
            h.put("chaveNFe", "");
            h.put("serieNota", "");
        }
        return h;
    }

    /**
     * Customer fields from a Pessoa that must have a complement, an address and a city with UF.
     * municipioCliente and cidadeCliente both receive the city description.
     */
    private HashMap getHashMapPessoa(Pessoa t) {
        HashMap h = new HashMap();
        h.put("nomeCliente", t.getNome());
        h.put("inscricaoEstadualCliente", t.getComplemento().getInscEst());
        h.put("municipioCliente", t.getEndereco().getCidade().getDescricao());
        h.put("cnpjCliente", t.getComplemento().getCnpj());
        h.put("logradouroCliente", t.getEndereco().getLogradouro());
        h.put("numeroCliente", t.getEndereco().getNumero());
        h.put("complementoCliente", t.getEndereco().getComplemento());
        h.put("bairroCliente", t.getEndereco().getBairro());
        h.put("cidadeCliente", t.getEndereco().getCidade().getDescricao());
        h.put("ufCliente", t.getEndereco().getCidade().getUf().getSigla());
        h.put("cepCliente", t.getEndereco().getCep());
        return h;
    }

    /**
     * Title fields for one row; a missing financial discount is reported as 0.0 rather than null.
     */
    private HashMap getHashMapTitulo(Titulo t) {
        HashMap h = new HashMap();
        h.put("dataCadastro", t.getDataCadastro());
        h.put("valor", t.getValor());
        h.put("identificador", t.getIdentificador());
        h.put("numParcTituloEstnota", t.getNumParcTituloEstnota());
        h.put("dataVencimento", t.getDataVencimento());
        h.put("dataEmissao", t.getDataEmissao());
        h.put("observacao", t.getObservacao());
        // The written-out amount is value minus discount: valor 100.0 with descontoFinanceiro 10.0
        // passes 90.0, and a null discount passes the full 100.0.
        h.put("valorTotalTituloExt", ContatoFormatUtil.numeroPorExtensoReais(t.getValor() - (t.getDescontoFinanceiro() != null ? t.getDescontoFinanceiro() : 0.0d)));
        h.put("descontoFinanceiro", t.getDescontoFinanceiro() != null ? t.getDescontoFinanceiro() : 0.0d);
        return h;
    }

    /**
     * Reads nrNota and serie from the request and passes them to the DAO in the order serie,
     * nrNota.
     */
    @SuppressWarnings("unchecked")
    public List findTitulosComissao(CoreRequestContext request) {
        Long nrNota = (Long) request.getAttribute("nrNota");
        String serie = (String) request.getAttribute("serie");
        return DAOFactory.getInstance().getTituloDAO().findTitulosComissao(serie, nrNota);
    }

    /**
     * Only the note number is sent; no series is used in this check.
     */
    @SuppressWarnings("unchecked")
    public Boolean verificarExisteNota(CoreRequestContext request) {
        Long nrNota = (Long) request.getAttribute("nrNota");
        return DAOFactory.getInstance().getTituloDAO().verificarExisteNota(nrNota);
    }

    /**
     * Returns true once the DAO update returns without throwing.
     */
    public Object updateComissaoTitulo(CoreRequestContext request) {
        Long idTitulo = (Long) request.getAttribute("idTitulo");
        Double percComissao = (Double) request.getAttribute("percComissao");
        Long idRepresentante = (Long) request.getAttribute("idRepresentante");
        DAOFactory.getInstance().getTituloDAO().updateComissaoTitulo(idTitulo, percComissao, idRepresentante);
        return true;
    }

    @SuppressWarnings("unchecked")
    public List buscarTituloRepresentante(CoreRequestContext request) {
        Long idRepresentante = (Long) request.getAttribute("idRepresentante");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getTituloDAO().buscarTituloRepresentante(idRepresentante, dataInicial, dataFinal);

    }

    /**
     * "idNota" must be stored as a Long for the cast to succeed.
     */
    public Object findPedidoNota(CoreRequestContext request) {
        Long idNota = (Long) request.getAttribute("idNota");
        return DAOFactory.getInstance().getTituloDAO().findPedidoNota(idNota);

    }

    /**
     * idPedido is read as an Integer while idRepresentante is a Long; a caller storing them with
     * other types gets a ClassCastException.
     */
    public Object updatePedidoNota(CoreRequestContext request) {
        Integer idPedido = (Integer) request.getAttribute("idPedido");
        Long idRepresentante = (Long) request.getAttribute("idRepresentante");
        DAOFactory.getInstance().getTituloDAO().updatePedidoNota(idPedido, idRepresentante);
        return true;
    }

    /**
     * All five filters are passed unchanged to the DAO; idPessoa, pescData and pescForn must be
     * stored as Integer.
     */
    public List findTitulosNaoLiberados(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Integer idPessoa = (Integer) request.getAttribute("idPessoa");
        Integer pescData = (Integer) request.getAttribute("pescData");
        Integer pescForn = (Integer) request.getAttribute("pescForn");
        return DAOFactory.getInstance().getTituloDAO().findTitulosNaoLiberados(dataInicial, dataFinal, idPessoa, pescData, pescForn);
    }

    /**
     * Returns the titles of the liberacao whose id is stored under "idLiberacao" as a Long.
     */
    public List findTitulosPorLiberacao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Long idLiberacao = (Long) request.getAttribute("idLiberacao");
        return DAOFactory.getInstance().getTituloDAO().findTitulosPorLiberacao(idLiberacao);

    }

    public static String TITULO_ESTA_LIBERADO = "tituloEstaLiberado";

    /**
     * Passes the whole Titulo entity, not its id, to the DAO check.
     */
    public Boolean tituloEstaLiberado(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        return DAOFactory.getInstance().getTituloDAO().tituloEstaLiberado(titulo);
    }

    public static final String FIND_IDLIBERACAO_POR_TITULO = "findIdLiberacaoPorTitulo";

    /**
     * Here "idTitulo" is read as an Integer, whereas updateComissaoTitulo reads the same key as a
     * Long, so each caller must store the type its method expects.
     */
    public Long findIdLiberacaoPorTitulo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Integer idTitulo = (Integer) request.getAttribute("idTitulo");
        Long idLiberacao = DAOFactory.getInstance().getTituloDAO().findIdLiberacaoPorTitulo(idTitulo);
        return idLiberacao;
    }

    public static String UPDATE_TITULO_SET_LANC_GERANCIAL = "updateTituloSetLancGerencial";

    /**
     * Returns the DAO's Integer result unchanged.
     */
    public Integer updateTituloSetLancGerencial(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Integer idLancGeren = (Integer) request.getAttribute("idLancGeren");
        String historico = (String) request.getAttribute("historico");
        return DAOFactory.getInstance().getTituloDAO().updateTituloSetLancGerencial(idLancGeren, historico);
    }

    public static String VERIFICAR_EXISTENCIA_CARTEIRAS_ATIVAS = "verificarExistenciaCarteirasAtivas";

    /**
     * Walks carteira.getContaValor().getAgenciaValor().getInstituicaoValor(), so the carteira and
     * each link must be non-null. The DAO receives both the institution and the carteira.
     */
    public CarteiraCobranca verificarExistenciaCarteirasAtivas(CoreRequestContext request) throws ExceptionService {
        CarteiraCobranca carteira = (CarteiraCobranca) request.getAttribute("carteira");
        InstituicaoValores instValor = carteira.getContaValor().getAgenciaValor().getInstituicaoValor();
        return DAOFactory.getInstance().getTituloDAO().verificarExistenciaCarteirasAtivas(instValor, carteira);
    }

    public static String UPDATE_CATEIRA_COB_PAGAMENTO_CNAB = "updateCarteiraCobPagamentoCnab";

    /**
     * "pagamentoCnab" must be stored as a Short and "idCarteira" as a Long.
     */
    public void updateCarteiraCobPagamentoCnab(CoreRequestContext request) throws ExceptionService {
        Long idCarteira = (Long) request.getAttribute("idCarteira");
        Short pagamentoCnab = (Short) request.getAttribute("pagamentoCnab");
        DAOFactory.getInstance().getTituloDAO().updateCarteiraCobPagamentoCnab(idCarteira, pagamentoCnab);
    }

    public static String SALVAR_TITULO_AND_DESVINCULA_LIBERACAO_TITULO = "salvarTituloAndDesvinculaLiberacaoTitulo";

    /**
     * Detaches the title from the given liberacao and then saves the title with getDAOTitulo. The
     * title is saved even when no item of the liberacao matches it, and the entity returned by
     * saveOrUpdate is passed back.
     */
    public Titulo salvarTituloAndDesvinculaLiberacaoTitulo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        LiberacaoTitulos liberacao = (LiberacaoTitulos) request.getAttribute("liberacao");
        Titulo titulo = (Titulo) request.getAttribute("titulo");

        // Removes the titulo from the liberacao; deletes the liberacao when it is its only item
        for (ItemLiberacaoTitulo i : liberacao.getItemLiberacao()) {
            // Titles are matched with equals. The size check decides between deleting the whole
            // liberacao and removing only this item.
            if (i.getTitulo().equals(titulo) && liberacao.getItemLiberacao().size() == 1) {
                CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().delete(liberacao);
                // Stops right after the delete, so the loop reads nothing more from the deleted
                // liberacao.
                break;
            } else if (i.getTitulo().equals(titulo)) {
                // The break below is required: the for-each iterator must not advance after its
                // collection has been modified, and leaving at once also ensures only the first
                // matching item is removed.
                liberacao.getItemLiberacao().remove(i);
                CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().saveOrUpdate(liberacao);
                break;
            }
        }
        // Runs after the liberacao change, so the title is saved in its detached state.
        return (Titulo) DAOFactory.getInstance().getDAOTitulo().saveOrUpdate(titulo);
    }
}
