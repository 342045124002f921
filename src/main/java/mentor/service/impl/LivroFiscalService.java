/*
 * Runs fiscal-book jobs driven by request attributes: printing the withheld-taxes report,
 * regenerating fiscal book entries for invoices in a date and number range, and printing the
 * outflows-by-state listing. Each public method unpacks its attributes and delegates to
 * LivroFiscalDAO, RelatorioService or UtilListagemEntradaSaidaPorGI. The class also holds an
 * ordering for maps keyed DATA_LIVRO, NUMERO_NOTA and CONTADOR_CRZ, and a helper that sorts maps
 * by their SIGLA entry.
 */
package mentor.service.impl;

import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.livrofiscal.UtilListagemEntradaSaidaPorGI;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class LivroFiscalService extends Service {

    public static final String LISTAGEM_DOC_FISCAIS_PERIODO = "imprimirDocFiscaisPeriodo";
    public static final String LISTAGEM_IMPOSTOS_RETIDOS = "imprimirImpostosRetidos";
    public static final String REGERAR_LIVROS_FISCAIS_NOTAS = "regerarLivrosFiscaisNotas";
    public static final String LISTAGEM_SAIDAS_POR_UF_GI = "imprimirListagemSaidaPorUfGI";

    public Object imprimirImpostosRetidos(CoreRequestContext r) throws ExceptionService {
        // This map only feeds the report parameters; the DAO receives the whole request rather
        // than this map.
        HashMap h = new HashMap();
        h.put("FILTRAR_DATA", r.getAttribute("filtrarData"));
        h.put("DATA_INICIAL", r.getAttribute("dataInicial"));
        h.put("DATA_FINAL", r.getAttribute("dataFinal"));
        h.put("ORDENACAO", r.getAttribute("ordenacao"));
        h.put("IMPOSTO", r.getAttribute("imposto"));
        h.put("ENTRADA_SAIDA", r.getAttribute("entSai"));
        Integer op = (Integer) r.getAttribute("op");
        List list = DAOFactory.getInstance().getLivroFiscalDAO().listagemImpostosRetidos(r);
        // With no rows the user sees an error dialog and false is returned without any export;
        // otherwise true is returned after the export.
        if (list.isEmpty()) {
            DialogsHelper.showError("Relatório não contem páginas!");
            return false;
        }
        StringBuilder builder = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        // CoreReportUtil is set up for the logged company before getNewPathOutros() supplies the
        // folder that the .jasper name is appended to; op is passed to RelatorioService as an int.
        RelatorioService.exportDataSource(builder.append(CoreReportUtil.getNewPathOutros()).append("OUTROS_IMPOSTOS_RETIDOS_RECOLHIMENTO.jasper").toString(), h, op.intValue(), list);
        return true;
    }

    public Object regerarLivrosFiscaisNotas(CoreRequestContext r) throws ExceptionService, ExceptionDatabase, ExceptionAvaliadorExpressoes {
        Date dataIn = (Date) r.getAttribute("dataInicial");
        Date dataFim = (Date) r.getAttribute("dataFinal");
        Integer tipoNota = (Integer) r.getAttribute("tipoNota");
        Integer numeroInicial = (Integer) r.getAttribute("numeroInicial");
        Integer numeroFinal = (Integer) r.getAttribute("numeroFinal");
        // Returns true whenever the DAO call completes; failures surface only as the declared
        // exceptions.
        DAOFactory.getInstance().getLivroFiscalDAO().regerarLivrosFiscaisNotas(dataIn, dataFim, tipoNota, numeroInicial, numeroFinal);
        return true;
    }

    public Object imprimirDocFiscaisPeriodo(CoreRequestContext r) throws ExceptionService {
        return null;
    }

    public void imprimirListagemSaidaPorUfGI(CoreRequestContext request) throws ExceptionService {
        Integer filtrarData = (Integer) request.getAttribute("filtrarData");
        // Dates are read under dataIn and dataFim here, not the dataInicial and dataFinal keys the
        // other methods use.
        Date dataInicial = (Date) request.getAttribute("dataIn");
        Date dataFinal = (Date) request.getAttribute("dataFim");
        Integer quebra = (Integer) request.getAttribute("quebra");
        Integer tipo = (Integer) request.getAttribute("tipo");
        Integer op = (Integer) request.getAttribute("op");
        Integer ufInicial = (Integer) request.getAttribute("ufInicial");
        Integer ufFinal = (Integer) request.getAttribute("ufFinal");
        Integer filtrarEmpresa = (Integer) request.getAttribute("filtrarEmpresa");
        Integer empresaInicial = (Integer) request.getAttribute("empresaInicial");
        Integer empresaFinal = (Integer) request.getAttribute("empresaFinal");
        Short exibirCte = (Short) request.getAttribute("exibirCte");
        String fecho = (String) request.getAttribute("fecho");
        // Argument order matters: fecho sits between op and ufInicial, unlike the read order, and
        // most parameters are Integer, so swapping two of them would still compile.
        UtilListagemEntradaSaidaPorGI.imprimirListagemSaidaPorUfGI(filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
    }

    // Ordena por data do livro, depois por numero da nota e por fim pelo contador CRZ
    public int compare(Object o1, Object o2) {
        HashMap h = (HashMap) o1;
        HashMap h1 = (HashMap) o2;
        Integer n = (Integer) h.get("NUMERO_NOTA");
        Integer n1 = (Integer) h1.get("NUMERO_NOTA");
        Integer contCRZ = (Integer) h.get("CONTADOR_CRZ");
        Integer contCRZ1 = (Integer) h1.get("CONTADOR_CRZ");
        Date data = (Date) h.get("DATA_LIVRO");
        Date data1 = (Date) h1.get("DATA_LIVRO");
        // The note number or CRZ counter is consulted only when both dates exist and are equal;
        // differing dates decide the order alone.
        if (data != null && data1 != null) {
            if (data.equals(data1)) {
                // Same DATA_LIVRO with NUMERO_NOTA 5 versus 7 gives a negative result, so note 5
                // sorts first; a map without a note number sorts before one that has it.
                if ((n) != null && (n1) != null) {
                    return n.compareTo(n1);
                } else if (n == null && n1 != null) {
                    return -1;
                } else if (n != null && n1 == null) {
                    return 1;
                } else {
                    // Reached only when both note numbers are null, so CONTADOR_CRZ breaks the
                    // tie.
                    return contCRZ.compareTo(contCRZ1);
                }
            }
            return data.compareTo(data1);
        }
        // If either date is null the result is -1 whichever map comes first.
        return -1;
    }

    private List sortList(List dados) {
        Collections.sort(dados, new java.util.Comparator() {

            public int compare(Object o1, Object o2) {
                HashMap p1 = (HashMap) o1;
                HashMap p2 = (HashMap) o2;
                // Compares hash codes of the SIGLA values, so equal siglas end up adjacent and the
                // groups follow hash-code order; the list is sorted in place and also returned.
                return (p1.get("SIGLA").hashCode() < p2.get("SIGLA").hashCode() ? -1 : (p1.get("SIGLA").hashCode() > p2.get("SIGLA").hashCode() ? 1 : 0));
            }
        });
        return dados;
    }
}
