/*
 * Builds JasperReports pay envelopes (payslips) from payroll movements. getEnvelopePagamento loads
 * movements with a dynamically built HQL query, and getEnvelopePagamentoPorAlocador takes them
 * from an allocator's items instead. Each movement then goes through the same steps in a fixed
 * order: sort its items, copy salary and function onto the collaborator, and turn the movement
 * into one or more page maps. A page map holds company, collaborator, tax and total fields plus an
 * "eventos" list of event rows padded to a fixed size. Each page is repeated once per requested
 * copy, and the resulting list of maps is the report's data source.
 */
package mentor.service.impl.movimentofolha;

import com.touchcomp.basementor.model.vo.AlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorBancoHoras;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ItemAlocadorTomadorServico;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

public class UtilEnvelopePagamento {

    /**
     * Entry point for the filtered report. The filter flags filtrarData, filtrarColaborador and
     * filtrarCentroCusto are compared as int, so they must be non-null. When folhaInteira is 0,
     * movements are paged 13 events per page into OUTROS_ENVELOPE_PAGAMENTO.jasper; any other
     * value pages 28 per page into the full-screen template. Both templates receive the same two
     * parameters: the folha type description and the tabelaInformativa flag.
     */
    public JasperPrint getEnvelopePagamento(Integer filtrarData, Date dataInicialInicioPeriodo, Date dataFinalFinalPeriodo, Integer filtrarColaborador, Integer colaboradorInicial, Integer colaboradorFinal, Integer tipoColaborador, Integer filtrarCentroCusto, String centroCustoInicial, String centroCustoFinal, Integer tipoFolha, Integer nrCopias, Long empresa, Integer funcDemitidos, Integer folhaInteira, String descricaoTipoFolha, final Short utilizarNomeFantasia, Integer tabelaInformativa, Long agrupamentoCC) throws JRException, ExceptionService {
        List<MovimentoFolha> aux = new ArrayList();// actually holds the report rows (HashMaps)
        JasperPrint j = null;
        List movFolha = getMovimentosFolha(filtrarData, dataInicialInicioPeriodo, dataFinalFinalPeriodo, filtrarColaborador, colaboradorInicial, colaboradorFinal, tipoColaborador, filtrarCentroCusto, centroCustoInicial, centroCustoFinal, tipoFolha, empresa, funcDemitidos, agrupamentoCC);
        for (Object o : movFolha) {
            MovimentoFolha m = (MovimentoFolha) o;
            // The order matters here: sorting must happen before paging, and setSalarioPeriodo
            // must run before populateHash, which reads the collaborator's salarioPeriodo and
            // funcao.
            ordenarEventosMovFolha(m);
            setSalarioPeriodo(m.getColaborador(), m.getAberturaPeriodo().getDataFinal(), m);
            if (folhaInteira == 0) {
                aux.addAll(getHashDados(m, nrCopias, utilizarNomeFantasia, tabelaInformativa));
            } else {
                aux.addAll(getHashDadosFolhaInteira(m, nrCopias, utilizarNomeFantasia, tabelaInformativa));
            }
        }
        HashMap h = new HashMap();
        h.put("DESCRICAO_TIPO_FOLHA", descricaoTipoFolha);
        h.put("TABELA_INFORMATIVA", tabelaInformativa);
        if (folhaInteira == 0) {
            return RelatorioService.getJasperPrintDataSource(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getNewPathOutros() + "OUTROS_ENVELOPE_PAGAMENTO.jasper", h, aux, 7);
        } else {
            return RelatorioService.getJasperPrintDataSource(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getNewPathOutros() + "outros_envelope_pagamento_tela_cheia.jasper", h, aux, 7);
        }
    }

    /**
     * Builds the HQL string one optional filter at a time. Whichever filter comes first opens the
     * WHERE clause and also adds the funcDemitidos/recisao condition; later filters only append
     * "and". A null tipoColaborador means no type filter. The payroll type and company conditions
     * are always added.
     */
    private List getMovimentosFolha(Integer filtrarData, Date dataInicialInicioPeriodo, Date dataFinalFinalPeriodo, Integer filtrarColaborador, Integer colaboradorInicial, Integer colaboradorFinal, Integer tipoColaborador, Integer filtrarCentroCusto, String centroCustoInicial, String centroCustoFinal, Integer tipoFolha, Long empresa, Integer funcDemitidos, Long agrupamentoCC) {
        int haveWhere = 0;

        // A null grouping becomes 0, which switches off the grouping subquery below. The same
        // value is bound to :agrupamentoCC.
        agrupamentoCC = agrupamentoCC == null ? 0 : agrupamentoCC;

        String query = "from MovimentoFolha m ";
        if (filtrarColaborador == 1) {
            // When :funcDemitidos is 1, movements whose statusFolha code equals :recisao (bound to
            // 3) are excluded. Any other value, including a null that becomes 0, keeps them.
            query += " where (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and m.colaborador.identificador between :colaboradorInicial and :colaboradorFinal   ";
            haveWhere = 1;
        }
        //filtra por periodo
        if (filtrarData == 1) {
            if (filtrarColaborador == 1) {
                query += " and ";
            } else {
                query += " where  (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and ";
                haveWhere = 1;
            }
            query += " m.aberturaPeriodo.dataInicio between :dataInicialInicioPeriodo and :dataFinalFinalPeriodo ";
        }

        //filtra por tipo colaborador
        if (tipoColaborador != null) {
            if ((filtrarColaborador == 1) || (filtrarData == 1)) {
                query += " and ";
            } else {
                query += " where (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and ";
                haveWhere = 1;
            }
            query += " m.colaborador.tipoColaborador.identificador = :tipoColaborador ";
        }

        //filtra por centro custo
        if (filtrarCentroCusto == 1) {
            if ((filtrarColaborador == 1) || (filtrarData == 1) || tipoColaborador != null) {
                query += " and ";
            } else {
                query += " where (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and ";
                haveWhere = 1;
            }
            query += " m.colaborador.centroCusto.codigo between :centroCustoInicial and :centroCustoFinal ";
        }

        // haveWhere is 0 only when no optional filter was applied, so the fixed conditions have to
        // open the WHERE clause themselves.
        if (haveWhere == 0) {
            query += " where (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and ";
        } else {
            query += " and ";
        }
        query += "m.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha and m.empresa.identificador = :empresa ";

        // When :agrupamentoCC is nonzero, a movement is kept only if its cost center appears in an
        // ItemAgrupamentoCentroCusto of that grouping.
        query += " and  (:agrupamentoCC = 0  or exists(from ItemAgrupamentoCentroCusto i "
                + "         where         i.agrupamento.identificador = :agrupamentoCC "
                + "         and         i.centroCusto = m.centroCusto))";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        // With a grouping selected and no cost-center range, results are ordered by cost center
        // code first, so the envelopes come out grouped by cost center. Otherwise they are ordered
        // by collaborator name and then period start.
        if (agrupamentoCC != 0 && filtrarCentroCusto != 1) {
            q = s.createQuery(query + " order by m.centroCusto.codigo, m.colaborador.pessoa.nome,m.aberturaPeriodo.dataInicio");
        } else {
            q = s.createQuery(query + " order by m.colaborador.pessoa.nome,m.aberturaPeriodo.dataInicio");
        }

        // Each binding below matches a clause that was appended only under the same condition.
        // Hibernate rejects named parameters that are not in the query, so conditions and bindings
        // must be changed together.
        if (filtrarColaborador == 1) {
            q.setInteger("colaboradorInicial", colaboradorInicial);
            q.setInteger("colaboradorFinal", colaboradorFinal);
        }
        if (filtrarData == 1) {
            q.setDate("dataInicialInicioPeriodo", dataInicialInicioPeriodo);
            q.setDate("dataFinalFinalPeriodo", dataFinalFinalPeriodo);
        }
        if (tipoColaborador != null) {
            q.setInteger("tipoColaborador", tipoColaborador);
        }

        if (filtrarCentroCusto == 1) {
            q.setString("centroCustoInicial", centroCustoInicial);
            q.setString("centroCustoFinal", centroCustoFinal);
        }
        q.setShort("recisao", (short) 3);
        q.setLong("empresa", empresa);
        q.setInteger("tipoFolha", tipoFolha);

        q.setLong("agrupamentoCC", agrupamentoCC);
        q.setInteger("funcDemitidos", funcDemitidos == null ? 0 : funcDemitidos);

        return q.list();
    }

    /**
     * Sorts the movement's item list in place by the string code of each event's eSocial rubric
     * type. The second sort uses that same code as both its primary and its tie-break key.
     */
    private void ordenarEventosMovFolha(MovimentoFolha m) {

        Collections.sort(m.getItensMovimentoFolha(), new Comparator<ItemMovimentoFolha>() {
            @Override
            public int compare(ItemMovimentoFolha o1, ItemMovimentoFolha o2) {
                return (o1.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo()).compareTo(o2.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo());
            }
        });

        Collections.sort(m.getItensMovimentoFolha(), new Comparator<ItemMovimentoFolha>() {
            @Override
            public int compare(ItemMovimentoFolha o1, ItemMovimentoFolha o2) {
                String tipoEvento1 = o1.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();
                String tipoEvento2 = o2.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();

                String codigo1 = o1.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();
                String codigo2 = o2.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();

                if (tipoEvento1.equals(tipoEvento2)) {
                    return codigo1.compareTo(codigo2);
                } else {
                    return tipoEvento1.compareTo(tipoEvento2);
                }
            }
        });

    }

    /**
     * Uses the hourly value when the collaborator's salary type code is "5" and the nominal salary
     * otherwise. The chosen value and the movement's function are written onto the collaborator
     * entity, so the envelope shows the values in force for that movement rather than the
     * collaborator's current ones.
     */
    private void setSalarioPeriodo(Colaborador c, Date periodo, MovimentoFolha m) throws ExceptionService {
        if (m.getColaborador().getTipoSalario().getCodigo().equals("5")) {
            m.getColaborador().setSalarioPeriodo(m.getValorHora());
        } else {
            m.getColaborador().setSalarioPeriodo(m.getValorSalarioNominal());
        }
        m.getColaborador().setFuncao(m.getFuncao());
    }

    /**
     * Splits the event rows into pages of 13. The first row creates a page, and a new page starts
     * at every index that is a multiple of 13. For example, 30 rows give pages starting at indexes
     * 0, 13 and 26, holding 13, 13 and 4 rows. If there are no rows, no page is created and the
     * movement adds nothing to the report.
     */
    private List getHashDados(MovimentoFolha m, int nrCopias, Short utilizarNomeFantasia, Integer tabelaInformativa) {
        List<HashMap> toRet = new LinkedList<HashMap>();
        HashMap h = null;
        List movFolhaProcess = processItensMovFolha(m, tabelaInformativa);
        for (int i = 0; i < movFolhaProcess.size(); i++) {
            HashMap item = (HashMap) movFolhaProcess.get(i);
            if (h == null) {
                h = populateHash(m, utilizarNomeFantasia);
                toRet.add(h);
                // Every page of the same movement gets the same totals, because they are computed
                // from the whole movement and not from the rows on the page.
                calcularProvDesc(m, h);
            } else if (i % 13 == 0) {
                h = populateHash(m, utilizarNomeFantasia);
                toRet.add(h);
                calcularProvDesc(m, h);
            }
            ((List) h.get("eventos")).add(item);
        }
        // The page number and the page count are written after paging, because the count is known
        // only once every row has been placed.
        int pages = 1;
        int nrPaginas = toRet.size();
        for (HashMap has : toRet) {
            has.put("pagina", pages);
            has.put("paginas", nrPaginas);
            completarHashEventos(has);
            pages++;
        }
        // Each page is copied nrCopias times. Because the loop is do-while, a value of 0 or less
        // still yields one copy. The copies are shallow, so they share the same "eventos" list.
        List aux = new LinkedList();
        for (HashMap has : toRet) {
            int i = 0;
            do {
                aux.add(new HashMap(has));
            } while (++i < nrCopias);
        }
        return aux;
    }

    /**
     * Creates the header map for one page. When utilizarFantasia is 0, the company's legal name is
     * used; any other value uses the trade name, and a null value fails on unboxing. The
     * collaborator's registration number is stored under both numeroRegistro and
     * matriculaColaborador. The map starts with an empty "eventos" list that the paging loop
     * fills.
     */
    private HashMap populateHash(MovimentoFolha m, Short utilizarFantasia) {
        HashMap h = new HashMap();
        h.put("nomeEmpresa", utilizarFantasia == 0 ? m.getEmpresa().getPessoa().getNome() : m.getEmpresa().getPessoa().getNomeFantasia());
        h.put("cnpjEmpresa", getCnpjCeiEmpresa(m.getEmpresa().getPessoa().getComplemento()));
        h.put("ruaEmpresa", m.getEmpresa().getPessoa().getEndereco().getLogradouro());
        h.put("bairroEmpresa", m.getEmpresa().getPessoa().getEndereco().getBairro());
        h.put("cidadeEmpresa", m.getEmpresa().getPessoa().getEndereco().getCidade().getDescricao());

        h.put("numeroRegistro", m.getColaborador().getNumeroRegistro());
        h.put("nomeColaborador", m.getColaborador().getPessoa().getNome());
        h.put("nomeCargo", m.getColaborador().getFuncao().getDescricao());
        h.put("codigoCargo", m.getColaborador().getFuncao().getCbo().getCodigo());

        h.put("codigoDepartamento", m.getColaborador().getCentroCusto().getCodigo());
        h.put("nomeDepartamento", m.getColaborador().getCentroCusto().getNome());

        h.put("matriculaColaborador", m.getColaborador().getNumeroRegistro());
        h.put("cpfColaborador", m.getColaborador().getPessoa().getComplemento().getCnpj());
        h.put("periodo", m.getAberturaPeriodo().getDataInicio());
        h.put("ctps", m.getColaborador().getCarteiraProfissional());

        h.put("vrInssSalario", m.getVrInssSalario());
        h.put("vrInssFerias", m.getVrInssFerias());
        h.put("vrInss13Sal", m.getVrInss13Sal());

        h.put("bcFgtsSalario", m.getBcFgtsSalario());
        h.put("bcFgtsFerias", m.getBcFgtsFerias());
        h.put("bcFgts13Sal", m.getBcFgts13Sal());

        h.put("bcInssSalario", m.getBcInssSalario());
        h.put("bcInssFerias", m.getBcInssFerias());
        h.put("bcInss13Sal", m.getBcInss13Sal());

        h.put("nrDepIrrf", m.getNrDepIrrf());

        h.put("vrFgtsSalario", m.getVrFgtsSalario());
        h.put("vrFgtsFerias", m.getVrFgtsFerias());
        h.put("vrFgts13Sal", m.getVrFgts13Sal());

        h.put("bcIrrfSalario", m.getBcIrrfSalario());
        h.put("bcIrrfFerias", m.getBcIrrfFerias());
        h.put("bcIrrf13Sal", m.getBcIrrf13Sal());

        h.put("vrIrrfSalario", m.getVrIrrfSalario());
        h.put("vrIrrfFerias", m.getVrIrrfFerias());
        h.put("vrIrrf13Sal", m.getVrIrrf13Sal());

        h.put("aliqIrrfSalario", m.getAliqIrrfSalario());
        h.put("aliqInssSalario", m.getAliqInssSalario());
        h.put("aliqFgtsSalario", m.getAliqFgtsSalario());

        h.put("aliqIrrfFerias", m.getAliqIrrfFerias());
        h.put("aliqInssFerias", m.getAliqInssFerias());
        h.put("aliqFgtsFerias", m.getAliqFgtsFerias());

        h.put("aliqIrrf13Sal", m.getAliqIrrf13Sal());
        h.put("aliqInss13Sal", m.getAliqInss13Sal());
        h.put("aliqFgts13Sal", m.getAliqFgts13Sal());
        h.put("salarioBase", m.getColaborador().getSalarioPeriodo());
        h.put("admissao", m.getColaborador().getDataAdmissao());
        h.put("eventos", new ArrayList<HashMap>());
        return h;
    }

    /**
     * Pads "eventos" with empty maps up to 13 entries, so the report draws a fixed number of rows.
     * A list that already holds 13 or more entries is left unchanged.
     */
    private void completarHashEventos(HashMap h) {
        List eventos = (List) h.get("eventos");
        int size = eventos.size();
        for (int i = 0; i < 13 - size; i++) {
            eventos.add(new HashMap());
        }
    }

    /**
     * Creates the event rows in display order. First come the movement items with a value greater
     * than zero, in their sorted order. Then come synthetic rows with a null event code: INSS on
     * the 13th salary; INSS on vacation and salary combined; the optional hour-bank balance; and
     * IRRF on the 13th salary, on vacation and on salary. Each synthetic row is added only when
     * its amount is positive.
     */
    private List processItensMovFolha(MovimentoFolha m, Integer tabelaInformativa) {
        List toRet = new ArrayList();
        for (ItemMovimentoFolha it : m.getItensMovimentoFolha()) {
            if (it.getValor() > 0.0) {
                toRet.add(getHashItem(it, m));
            }
        }

        HashMap it = new HashMap();

        if (m.getVrInss13Sal() > 0.0) {
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqInss13Sal());
            it.put("valor", m.getVrInss13Sal());
            it.put("descricaoEvento", "INSS 13o SALÁRIO");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }
        // Vacation and salary INSS are shown as a single row whose amount is their sum, with the
        // salary INSS rate as the reference. For example, 40.00 on vacation and 250.00 on salary
        // give one "INSS" row of 290.00.
        if (m.getVrInssFerias() > 0.0 || m.getVrInssSalario() > 0.0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqInssSalario());
            it.put("valor", m.getVrInssFerias() + m.getVrInssSalario());
            it.put("descricaoEvento", "INSS");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }
        // The hour-bank row appears only when tabelaInformativa is 1 and a record matches the
        // period's end date. It is shown when positive hours, negative hours or the balance is
        // above zero. A positive balance gets type "3"; any other balance gets "4", so a zero or
        // negative balance still produces a row whenever hours exist.
        if (tabelaInformativa.equals(1)) {
            ColaboradorBancoHoras col = getColaboradorBancoHoras(m.getColaborador(), m.getAberturaPeriodo().getDataFinal());
            if (col != null && (col.getHorasPositivas() > 0 || col.getHorasNegativas() > 0 || col.getSaldoBanco() > 0)) {
                it = new HashMap();
                it.put("codigoEvento", null);
                it.put("referenciaEvento", 0.0);
                it.put("valor", col.getSaldoBanco());
                it.put("descricaoEvento", "SALDO BANCO DE HORAS");
                if (col.getSaldoBanco() > 0) {
                    it.put("tipoEvento", "3");
                } else {
                    it.put("tipoEvento", "4");
                }
                toRet.add(it);
            }
        }
        if (m.getVrIrrf13Sal() > 0.0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqIrrf13Sal());
            it.put("valor", m.getVrIrrf13Sal());
            it.put("descricaoEvento", "IRRF 13o SALÁRIO");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }
        if (m.getVrIrrfFerias() > 0.0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqIrrfFerias());
            it.put("valor", m.getVrIrrfFerias());
            it.put("descricaoEvento", "IRRF FÉRIAS");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }
        if (m.getVrIrrfSalario() > 0.0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqIrrfSalario());
            it.put("valor", m.getVrIrrfSalario());
            it.put("descricaoEvento", "IRRF SALÁRIO");
            it.put("tipoEvento", "2");
            toRet.add(it);
        }
        return toRet;
    }

    /**
     * Maps one movement item to a report row with the event code, reference, value, description
     * and rubric type code. It also repeats the movement-level INSS, FGTS and IRRF amounts and
     * rates on every row.
     */
    private Object getHashItem(ItemMovimentoFolha item, MovimentoFolha m) {
        HashMap it = new HashMap();
        it.put("codigoEvento", item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo());
        it.put("referenciaEvento", item.getReferencia());
        it.put("valor", item.getValor());
        it.put("descricaoEvento", item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
        it.put("tipoEvento", item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo());
        it.put("vrInssSalario", m.getVrInssSalario());
        it.put("vrInssFerias", m.getVrInssFerias());
        it.put("vrInss13Sal", m.getVrInss13Sal());

        it.put("vrFgtsSalario", m.getVrFgtsSalario());
        it.put("vrFgtsFerias", m.getVrFgtsFerias());
        it.put("vrFgts13Sal", m.getVrFgts13Sal());

        it.put("vrIrrfSalario", m.getVrIrrfSalario());
        it.put("vrIrrfFerias", m.getVrIrrfFerias());
        it.put("vrIrrf13Sal", m.getVrIrrf13Sal());

        it.put("aliqIrrfSalario", m.getAliqIrrfSalario());
        it.put("aliqInssSalario", m.getAliqInssSalario());
        it.put("aliqFgtsSalario", m.getAliqFgtsSalario());

        it.put("aliqIrrfFerias", m.getAliqIrrfFerias());
        it.put("aliqInssFerias", m.getAliqInssFerias());
        it.put("aliqFgtsFerias", m.getAliqFgtsFerias());

        it.put("aliqIrrf13Sal", m.getAliqIrrf13Sal());
        it.put("aliqInss13Sal", m.getAliqInss13Sal());
        it.put("aliqFgts13Sal", m.getAliqFgts13Sal());
        return it;
    }

    /**
     * Totals the items by rubric type code: "1" adds to proventos, "2" adds to descontos, and any
     * other code, including null, is ignored. The INSS and IRRF amounts, which are listed as
     * separate rows, are then added to descontos. For example, items of 3000.00 (type 1) and
     * 200.00 (type 2) with INSS 270.00 and IRRF 50.00 give descontos 520.00 and liquido 2480.00.
     */
    private void calcularProvDesc(MovimentoFolha mov, HashMap h) {
        double proventos = 0.0;
        double descontos = 0.0;
        for (Object o : mov.getItensMovimentoFolha()) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) o;
            String tipoEvento = item.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo();
            Double valor = item.getValor();
            if (tipoEvento != null) {
                if (tipoEvento.equals("2")) {
                    descontos += valor;
                } else if (tipoEvento.equals("1")) {
                    proventos += valor;
                }
            }
        }
        descontos += mov.getVrInss13Sal() + mov.getVrInssFerias() + mov.getVrInssSalario()
                + mov.getVrIrrf13Sal() + mov.getVrIrrfFerias() + mov.getVrIrrfSalario();
        h.put("proventos", proventos);
        h.put("descontos", descontos);
        h.put("liquido", proventos - descontos);
    }

    /**
     * Same paging as getHashDados, but with 28 rows per page. Padding still comes from
     * completarHashEventos, which fills only up to 13, so a page here ends up with between 13 and
     * 28 entries. The copy loop increments before the test, so it also yields at least one copy.
     */
    private Collection<? extends MovimentoFolha> getHashDadosFolhaInteira(MovimentoFolha m, Integer nrCopias, Short utilizarNomeFantasia, Integer tabelaInformativa) {
        List<HashMap> toRet = new LinkedList<HashMap>();
        HashMap h = null;
        List movFolhaProcess = processItensMovFolha(m, tabelaInformativa);
        for (int i = 0; i < movFolhaProcess.size(); i++) {
            HashMap item = (HashMap) movFolhaProcess.get(i);
            if (h == null) {
                h = populateHash(m, utilizarNomeFantasia);
                toRet.add(h);

                calcularProvDesc(m, h);
            } else if (i % 28 == 0) { //COMPACTO = 28 / TAMANHO NORMAL = 13
                h = populateHash(m, utilizarNomeFantasia);
                toRet.add(h);
                calcularProvDesc(m, h);
            }
            ((List) h.get("eventos")).add(item);
        }
        int pages = 1;
        int nrPaginas = toRet.size();
        for (HashMap has : toRet) {
            has.put("pagina", pages);
            has.put("paginas", nrPaginas);
            completarHashEventos(has);
            pages++;
        }
        List aux = new LinkedList();
        for (HashMap has : toRet) {
            int i = 0;
            do {
                aux.add(new HashMap(has));
                i++;
            } while (i < nrCopias);
        }
        return aux;
    }

    /**
     * Builds envelopes from the movements attached to the allocator's items, in item order. Each
     * uses one copy, the company's legal name (0) and no hour-bank row (0), and the description is
     * fixed. This path always uses the standard 13-row template and never sets TABELA_INFORMATIVA.
     */
    public JasperPrint getEnvelopePagamentoPorAlocador(AlocadorTomadorServico vo) throws JRException, ExceptionService {
        List<MovimentoFolha> aux = new ArrayList();
        List movFolha = new ArrayList();

        for (Object o : vo.getItemTomadores()) {
            ItemAlocadorTomadorServico item = (ItemAlocadorTomadorServico) o;
            MovimentoFolha m = item.getMovimentoFolha();
            ordenarEventosMovFolha(m);
            setSalarioPeriodo(m.getColaborador(), m.getAberturaPeriodo().getDataFinal(), m);
            aux.addAll(getHashDados(m, 1, (short) 0, 0));
        }
        HashMap h = new HashMap();
        h.put("DESCRICAO_TIPO_FOLHA", "FOLHA DE PAGAMENTO");
        return RelatorioService.getJasperPrintDataSource(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getNewPathOutros() + "OUTROS_ENVELOPE_PAGAMENTO.jasper", h, aux, 7);
    }

    /**
     * Shows the company's CNPJ when it has exactly 14 characters and its CEI code otherwise. The
     * CNPJ must be non-null, because its length is read.
     */
    private Object getCnpjCeiEmpresa(Complemento complemento) {
        if (complemento.getCnpj().length() == 14) {
            return complemento.getCnpj();
        }
        return complemento.getCodCei();
    }

    /**
     * Finds the collaborator's hour-bank record whose control calculation period equals the given
     * date, which is the period's end date. uniqueResult returns null when no record matches, and
     * Hibernate throws if more than one matches.
     */
    private ColaboradorBancoHoras getColaboradorBancoHoras(Colaborador colaborador, Date dataFinal) {
        String hql = " select c "
                + " from ColaboradorBancoHoras c "
                + " where "
                + " c.colaborador = :colaborador "
                + " and "
                + " c.controleBdHoras.periodoApuracao = :periodo ";

        return (ColaboradorBancoHoras) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", colaborador)
                .setDate("periodo", dataFinal).uniqueResult();
    }

}
