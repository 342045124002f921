/*
 * Builds the data for payroll pay envelopes: it loads payroll movements that match the report
 * parameters and turns each one into one or more page maps for printing. The flow runs init, then
 * isValidData, then processData: init reads the parameters into fields, isValidData checks them,
 * and processData queries the movements through getMovimentosFolha. For each movement,
 * getEnvelopePagamento sorts its items, stores the period salary and function on its employee, and
 * splits its event lines into fixed-size pages. Each page carries employer and employee headers,
 * tax bases, and totals, and is copied once per requested copy.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceColaboradorSalario;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.hibernate.Query;

public class BIEnvelopePagamento extends BaseBICode {

    /**
     * Flag fields are compared with 1 or 0 after unboxing, so each must be non-null before it is
     * used in a comparison.
     */
    private Integer P_FILTRAR_DATA;
    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;
    private Short P_FILTRAR_TIPO_COLABORADOR;
    private Long P_ID_TIPO_COLABORADOR;
    private Integer P_FILTRAR_COLABORADOR;
    private Short P_FILTRAR_CENTRO_CUSTO;
    private String P_COD_CENTRO_CUSTO_INICIAL;
    private String P_COD_CENTRO_CUSTO_FINAL;
    private Short P_FILTRAR_TIPO_FOLHA;
    private Long P_TIPO_FOLHA;
    private Integer P_NR_COPIAS;
    private Long P_ID_EMPRESA;
    private Long P_ID_COLABORADOR_INICIAL;
    private Long P_ID_COLABORADOR_FINAL;
    private Short P_AGRUPAR_CENTRO_CUSTO;
    private Long P_ID_AGRUPAMENTO_CENTRO_CUSTO;
    private Integer P_FOLHA_INTEIRA;
    private Short P_UTILIZAR_NOME_FANTASIA;
    private Short P_FUNCIONARIOS_DEMITIDOS;

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_FILTRAR_DATA, new Object[]{this.getDialogMsg("P_FILTRAR_DATA")});
        if (P_FILTRAR_DATA == 1) {
            validDefMsg(P_DATA_INICIAL, new Object[]{this.getDialogMsg("P_DATA_INICIAL")});
            validDefMsg(P_DATA_FINAL, new Object[]{this.getDialogMsg("P_DATA_FINAL")});
        }

        validDefMsg(P_FILTRAR_COLABORADOR, new Object[]{this.getDialogMsg("P_FILTRAR_COLABORADOR")});
        if (P_FILTRAR_COLABORADOR == 1) {
            validDefMsg(P_ID_COLABORADOR_INICIAL, new Object[]{this.getDialogMsg("P_ID_COLABORADOR_INICIAL")});
            validDefMsg(P_ID_COLABORADOR_FINAL, new Object[]{this.getDialogMsg("P_ID_COLABORADOR_FINAL")});
        }

        validDefMsg(P_FILTRAR_CENTRO_CUSTO, new Object[]{this.getDialogMsg("P_FILTRAR_CENTRO_CUSTO")});
        if (P_FILTRAR_CENTRO_CUSTO == 1) {
            validDefMsg(P_COD_CENTRO_CUSTO_INICIAL, new Object[]{this.getDialogMsg("P_COD_CENTRO_CUSTO_INICIAL")});
            validDefMsg(P_COD_CENTRO_CUSTO_FINAL, new Object[]{this.getDialogMsg("P_COD_CENTRO_CUSTO_FINAL")});
        }

        validDefMsg(P_FILTRAR_TIPO_FOLHA, new Object[]{this.getDialogMsg("P_FILTRAR_TIPO_FOLHA")});
        if (P_FILTRAR_TIPO_FOLHA == 1) {
            validDefMsg(P_TIPO_FOLHA, new Object[]{this.getDialogMsg("P_TIPO_FOLHA")});
        }

        validDefMsg(P_NR_COPIAS, new Object[]{this.getDialogMsg("P_NR_COPIAS")});

        validDefMsg(P_ID_EMPRESA, new Object[]{this.getDialogMsg("P_ID_EMPRESA")});

        validDefMsg(P_AGRUPAR_CENTRO_CUSTO, new Object[]{this.getDialogMsg("P_AGRUPAR_CENTRO_CUSTO")});
        if (P_AGRUPAR_CENTRO_CUSTO == 1) {
            validDefMsg(P_ID_AGRUPAMENTO_CENTRO_CUSTO, new Object[]{this.getDialogMsg("P_ID_AGRUPAMENTO_CENTRO_CUSTO")});
        }

        validDefMsg(P_FOLHA_INTEIRA, new Object[]{this.getDialogMsg("P_FOLHA_INTEIRA")});
        validDefMsg(P_UTILIZAR_NOME_FANTASIA, new Object[]{this.getDialogMsg("P_UTILIZAR_NOME_FANTASIA")});

        validDefMsg(P_FILTRAR_TIPO_COLABORADOR, new Object[]{this.getDialogMsg("P_FILTRAR_TIPO_COLABORADOR")});
        if (P_FILTRAR_TIPO_COLABORADOR == 1) {
            validDefMsg(P_ID_TIPO_COLABORADOR, new Object[]{this.getDialogMsg("P_ID_TIPO_COLABORADOR")});
        }

        validDefMsg(P_FUNCIONARIOS_DEMITIDOS, new Object[]{this.getDialogMsg("P_FUNCIONARIOS_DEMITIDOS")});
    }

    /**
     * Must run before isValidData and processData, because both read the fields set here.
     */
    public void init() {
        P_FILTRAR_TIPO_FOLHA = this.getParamAsShort("P_FILTRAR_TIPO_FOLHA");
        P_FILTRAR_DATA = this.getParamAsInt("P_FILTRAR_DATA");
        // Widens the range to whole months, so a start of the 17th becomes the 1st of that month
        // and an end of the 3rd becomes the last day of its month.
        P_DATA_INICIAL = ToolDate.getDateFirstMonthDay(this.getParamAsDate("P_DATA_INICIAL"));
        P_DATA_FINAL = ToolDate.getDateLastMonthDay(this.getParamAsDate("P_DATA_FINAL"));
        P_FILTRAR_COLABORADOR = this.getParamAsInt("P_FILTRAR_COLABORADOR");
        P_FILTRAR_CENTRO_CUSTO = this.getParamAsShort("P_FILTRAR_CENTRO_CUSTO");
        P_COD_CENTRO_CUSTO_INICIAL = this.getParamAsString("P_COD_CENTRO_CUSTO_INICIAL");
        P_COD_CENTRO_CUSTO_FINAL = this.getParamAsString("P_COD_CENTRO_CUSTO_FINAL");
        P_TIPO_FOLHA = this.getParamAsLong("P_TIPO_FOLHA");
        P_NR_COPIAS = this.getParamAsInt("P_NR_COPIAS");
        P_ID_EMPRESA = this.getParamAsLong("P_ID_EMPRESA");
        P_ID_AGRUPAMENTO_CENTRO_CUSTO = this.getParamAsLong("P_ID_AGRUPAMENTO_CENTRO_CUSTO");
        P_FOLHA_INTEIRA = this.getParamAsInt("P_FOLHA_INTEIRA");
        P_FILTRAR_TIPO_FOLHA = this.getParamAsShort("P_FILTRAR_TIPO_FOLHA");
        P_UTILIZAR_NOME_FANTASIA = this.getParamAsShort("P_UTILIZAR_NOME_FANTASIA");
        P_ID_COLABORADOR_INICIAL = this.getParamAsLong("P_ID_COLABORADOR_INICIAL");
        P_ID_COLABORADOR_FINAL = this.getParamAsLong("P_ID_COLABORADOR_FINAL");
        P_FILTRAR_TIPO_COLABORADOR = this.getParamAsShort("P_FILTRAR_TIPO_COLABORADOR");
        P_ID_TIPO_COLABORADOR = this.getParamAsLong("P_ID_TIPO_COLABORADOR");
        P_FUNCIONARIOS_DEMITIDOS = this.getParamAsShort("P_FUNCIONARIOS_DEMITIDOS");
        P_AGRUPAR_CENTRO_CUSTO = this.getParamAsShort("P_AGRUPAR_CENTRO_CUSTO");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        // The list holds the page maps built in getEnvelopePagamento, not entities, and
        // DataResultBI receives them unchanged.
        List data = getEnvelopePagamento();
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    /**
     * Movements arrive ordered by employee name and period start, or by cost centre first (see
     * getMovimentosFolha), and their pages are appended in that order. A movement with no
     * printable lines adds no pages.
     */
    List<MovimentoFolha> getEnvelopePagamento() {
        List<MovimentoFolha> aux = new ArrayList<>();

        List movFolha = getMovimentosFolha(P_FILTRAR_DATA, P_DATA_INICIAL, P_DATA_FINAL,
                P_FILTRAR_COLABORADOR, P_ID_COLABORADOR_INICIAL, P_ID_COLABORADOR_FINAL, P_FILTRAR_TIPO_COLABORADOR, P_ID_TIPO_COLABORADOR, P_FILTRAR_CENTRO_CUSTO,
                P_COD_CENTRO_CUSTO_INICIAL, P_COD_CENTRO_CUSTO_FINAL,
                P_FILTRAR_TIPO_FOLHA, P_TIPO_FOLHA, P_ID_EMPRESA, P_FUNCIONARIOS_DEMITIDOS, P_AGRUPAR_CENTRO_CUSTO, P_ID_AGRUPAMENTO_CENTRO_CUSTO);

        for (Object o : movFolha) {
            MovimentoFolha m = (MovimentoFolha) o;
            // Sorting changes the entity's own item list in place, and processItensMovFolha relies
            // on that order later.
            ordenarEventosMovFolha(m);
            // This has to come before page building, because populateHash reads the salary and
            // function that are set here. The lookup date is the final date of the movement's
            // period.
            setSalarioPeriodo(
                    ((MovimentoFolha) o).getColaborador(),
                    ((MovimentoFolha) o).getAberturaPeriodo().getDataFinal(),
                    (MovimentoFolha) o);
            // Zero gives pages of 13 event lines. Any other value gives pages of up to 28 lines.
            if (P_FOLHA_INTEIRA == 0) {
                aux.addAll(getHashDados(m, P_NR_COPIAS, P_UTILIZAR_NOME_FANTASIA));
            } else {
                aux.addAll(getHashDadosFolhaInteira(m, P_NR_COPIAS, P_UTILIZAR_NOME_FANTASIA));
            }
        }
        return aux;
    }

    private List getMovimentosFolha(Integer filtrarData, Date dataInicialInicioPeriodo, Date dataFinalFinalPeriodo,
            Integer filtrarColaborador,
            Long colaboradorInicial, Long colaboradorFinal,
            Short filtrarTipoColaborador, Long tipoColaborador,
            Short filtrarCentroCusto, String centroCustoInicial, String centroCustoFinal,
            Short filtrarTipoFolha, Long tipoFolha, Long empresa, Short funcDemitidos, Short agruparCC, Long idAgrupamentoCentroCusto) {
        // Set to 1 once any optional filter has opened the where clause, so the required clauses
        // later are joined with " and " instead of starting a new where.
        int haveWhere = 0;

        // A null grouping id becomes 0, so it can be bound as a long and used in the ordering test
        // below.
        idAgrupamentoCentroCusto = (idAgrupamentoCentroCusto == null) ? 0 : idAgrupamentoCentroCusto;

        // Whichever optional filter comes first adds "where" together with the status clause, and
        // later filters add " and ". When funcDemitidos is 1, movements whose status code equals
        // the bound value 3 are excluded. Example: collaborator and cost-centre filters off, date
        // filter on, gives where (status clause) and dataInicio between the bounds, followed by
        // the required clauses.
        String query = "from MovimentoFolha m ";
        if (filtrarColaborador == 1) {
            query += " where (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and m.colaborador.identificador between :colaboradorInicial and :colaboradorFinal   ";
            haveWhere = 1;
        }
        if (filtrarData == 1) {
            if (filtrarColaborador == 1) {
                query += " and ";
            } else {
                query += " where  (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and ";
                haveWhere = 1;
            }
            query += " m.aberturaPeriodo.dataInicio between :dataInicialInicioPeriodo and :dataFinalFinalPeriodo ";
        }
        if (filtrarTipoColaborador == 1) {
            if (filtrarColaborador == 1 || filtrarData == 1) {
                query += " and ";
            } else {
                query += " where (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and ";
                haveWhere = 1;
            }
            query += " m.colaborador.tipoColaborador.identificador = :tipoColaborador ";
        }
        if (filtrarCentroCusto == 1) {
            if (filtrarColaborador == 1 || filtrarData == 1 || filtrarTipoColaborador == 1) {
                query += " and ";
            } else {
                query += " where (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and ";
                haveWhere = 1;
            }
            query += " m.colaborador.centroCusto.codigo between :centroCustoInicial and :centroCustoFinal ";
        }

        // If no optional filter ran, the status clause is added here, so it appears exactly once
        // in every query.
        if (haveWhere == 0) {
            query += " where (:funcDemitidos <> 1 or m.statusFolha.codigo != :recisao ) and ";
        } else {
            query += " and ";
        }

        // The payroll-type and cost-centre-group clauses are always present. They are switched on
        // by binding their flags instead of by changing the string: a flag of 0 makes the clause
        // true for every row.
        query += " (:filtrarTipoFolha = 0 or m.aberturaPeriodo.tipoCalculo.identificador = :tipoFolha) and m.empresa.identificador = :empresa ";

        // When agruparCC is not 0, only movements whose own cost centre is an item of the chosen
        // group are kept.
        query += " and  (:agruparCC = 0  or exists(from ItemAgrupamentoCentroCusto i "
                + "        where "
                + "        i.agrupamento.identificador = :idAgrupamentoCentroCusto "
                + "        and "
                + "        i.centroCusto = m.centroCusto))";

        Query q = null;
        // Ordering by cost-centre code first happens only when a group id is given and the
        // cost-centre range filter is off. Otherwise the order is employee name, then period
        // start.
        if (idAgrupamentoCentroCusto != 0 && filtrarCentroCusto != 1) {
            q = queryHql(query + " order by m.centroCusto.codigo, m.colaborador.pessoa.nome,m.aberturaPeriodo.dataInicio");
        } else {
            q = queryHql(query + " order by m.colaborador.pessoa.nome,m.aberturaPeriodo.dataInicio");
        }

        // Each optional name is bound only when its clause was appended, which keeps the bindings
        // in step with the query string.
        if (filtrarColaborador == 1) {
            q.setLong("colaboradorInicial", colaboradorInicial);
            q.setLong("colaboradorFinal", colaboradorFinal);
        }
        if (filtrarData == 1) {
            q.setDate("dataInicialInicioPeriodo", dataInicialInicioPeriodo);
            q.setDate("dataFinalFinalPeriodo", dataFinalFinalPeriodo);
        }
        if (filtrarTipoColaborador == 1) {
            q.setLong("tipoColaborador", tipoColaborador);
        }
        if (filtrarCentroCusto == 1) {
            q.setString("centroCustoInicial", centroCustoInicial);
            q.setString("centroCustoFinal", centroCustoFinal);
        }

        // These names appear in every query, so they are always bound. Null payroll type and null
        // funcDemitidos become 0. filtrarTipoFolha, agruparCC and empresa are unboxed and must not
        // be null.
        q.setShort("recisao", (short) 3);
        q.setLong("empresa", empresa);
        q.setLong("tipoFolha", (tipoFolha == null ? 0L : tipoFolha));
        q.setShort("filtrarTipoFolha", filtrarTipoFolha);
        q.setLong("idAgrupamentoCentroCusto", idAgrupamentoCentroCusto);
        q.setLong("agruparCC", agruparCC);
        q.setInteger("funcDemitidos", (funcDemitidos == null ? 0 : funcDemitidos));

        return q.list();
    }

    /**
     * Both sorts reorder the same list. The second comparator orders by event type and then by
     * event code, so the list ends up in that order. Type and code must be non-null, because they
     * are unboxed by compareTo and equals.
     */
    private void ordenarEventosMovFolha(MovimentoFolha m) {
        Collections.sort(m.getItensMovimentoFolha(), new Comparator<ItemMovimentoFolha>() {
            @Override
            public int compare(ItemMovimentoFolha o1, ItemMovimentoFolha o2) {
                return o1.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento()
                        .compareTo(o2.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento());
            }
        });
        Collections.sort(m.getItensMovimentoFolha(), new Comparator<ItemMovimentoFolha>() {
            @Override
            public int compare(ItemMovimentoFolha o1, ItemMovimentoFolha o2) {
                Short tipoEvento1 = o1.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
                Short tipoEvento2 = o2.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
                Long codigo1 = o1.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
                Long codigo2 = o2.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
                if (tipoEvento1.equals(tipoEvento2)) {
                    return codigo1.compareTo(codigo2);
                } else {
                    return tipoEvento1.compareTo(tipoEvento2);
                }
            }
        });
    }

    private void setSalarioPeriodo(Colaborador c, Date periodo, MovimentoFolha m) {
        // Gets the highest salary and the function for that date from the service. It writes them
        // onto the employee object reached through the movement, which is the object populateHash
        // reads.
        Double salarioBase = ((ServiceColaboradorSalario) getBean(ServiceColaboradorSalario.class)).getMaiorVrSalarioColaboradorNoPeriodo(c, periodo);
        Funcao func = ((ServiceColaboradorSalario) getBean(ServiceColaboradorSalario.class)).findFuncaoColaboradorNoPeriodo(c, periodo);
        m.getColaborador().setSalarioPeriodo(salarioBase);
        m.getColaborador().setFuncao(func);
    }

    /**
     * Splits the printable lines into pages of 13. Example: 30 lines give pages of 13, 13 and 4,
     * and the last page is padded to 13 by completarHashEventos. Every page holds the full header
     * and the same whole-movement totals. With no lines, h stays null and the result is empty.
     */
    private List getHashDados(MovimentoFolha m, int nrCopias, Short utilizarNomeFantasia) {
        List<HashMap> toRet = new LinkedList<>();
        HashMap h = null;

        List movFolhaProcess = processItensMovFolha(m);

        for (int i = 0; i < movFolhaProcess.size(); i++) {
            HashMap item = (HashMap) movFolhaProcess.get(i);
            if (h == null) {
                h = populateHash(m, utilizarNomeFantasia);
                toRet.add(h);
                calcularProvDesc(m, h);
            } else if (i % 13 == 0) {
                h = populateHash(m, utilizarNomeFantasia);
                toRet.add(h);
                calcularProvDesc(m, h);
            }
            ((List) h.get("eventos")).add(item);
        }

        // Page numbers start at 1, and every page records the total page count, for example page 2
        // of 3.
        int pages = 1;
        int nrPaginas = toRet.size();
        for (HashMap has : toRet) {
            has.put("pagina", pages);
            has.put("paginas", nrPaginas);
            completarHashEventos(has);
            pages++;
        }

        // The do-while adds at least one copy of each page even when nrCopias is 0 or negative.
        // Copies of one page are placed next to each other. new HashMap copies only the top level,
        // so all copies share the same events list.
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
     * The company name is the registered name when utilizarFantasia is 0 and the trade name
     * otherwise. The salary and function come from values set by setSalarioPeriodo. The "eventos"
     * list starts empty and is filled by the caller.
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
        h.put("tipoFolha", m.getAberturaPeriodo().getTipoCalculo().getDescricao());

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

        h.put("eventos", new ArrayList());
        return h;
    }

    /**
     * Pads the events list with empty maps until it has 13 entries, so each printed page has a
     * fixed number of rows. A list that already has 13 or more entries is left as it is.
     */
    private void completarHashEventos(HashMap h) {
        List eventos = (List) h.get("eventos");
        int size = eventos.size();

        for (int i = 0; i < (13 - size); i++) {
            eventos.add(new HashMap());
        }
    }

    /**
     * Keeps only items with a positive value, in their sorted order. It then appends up to five
     * tax lines, each with no event code and type 1. INSS on salary and on vacation is merged into
     * one line with the salary rate as its reference. Example: 250 on salary plus 50 on vacation
     * gives one INSS line of 300.
     */
    private List processItensMovFolha(MovimentoFolha m) {
        List toRet = new ArrayList();
        for (ItemMovimentoFolha it : m.getItensMovimentoFolha()) {
            if (it.getValor() > 0) {
                toRet.add(getHashItem(it, m));
            }
        }
        HashMap it = new HashMap();
        if (m.getVrInss13Sal() > 0) {
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqInss13Sal());
            it.put("valor", m.getVrInss13Sal());
            it.put("descricaoEvento", "INSS 13o SALÁRIO");
            it.put("tipoEvento", (short) 1);
            toRet.add(it);
        }
        if (m.getVrInssFerias() > 0 || m.getVrInssSalario() > 0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqInssSalario());
            it.put("valor", m.getVrInssFerias() + m.getVrInssSalario());
            it.put("descricaoEvento", "INSS");
            it.put("tipoEvento", (short) 1);
            toRet.add(it);
        }
        if (m.getVrIrrf13Sal() > 0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqIrrf13Sal());
            it.put("valor", m.getVrIrrf13Sal());
            it.put("descricaoEvento", "IRRF 13o SALÁRIO");
            it.put("tipoEvento", (short) 1);
            toRet.add(it);
        }
        if (m.getVrIrrfFerias() > 0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqIrrfFerias());
            it.put("valor", m.getVrIrrfFerias());
            it.put("descricaoEvento", "IRRF FÉRIAS");
            it.put("tipoEvento", (short) 1);
            toRet.add(it);
        }
        if (m.getVrIrrfSalario() > 0) {
            it = new HashMap();
            it.put("codigoEvento", null);
            it.put("referenciaEvento", m.getAliqIrrfSalario());
            it.put("valor", m.getVrIrrfSalario());
            it.put("descricaoEvento", "IRRF SALÁRIO");
            it.put("tipoEvento", (short) 1);
            toRet.add(it);
        }
        return toRet;
    }

    /**
     * Every item map also repeats the movement's tax values and rates, so the page can read them
     * from any row.
     */
    private Object getHashItem(ItemMovimentoFolha item, MovimentoFolha m) {
        HashMap it = new HashMap();
        it.put("codigoEvento", item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo());
        it.put("referenciaEvento", item.getReferencia());
        it.put("valor", item.getValor());
        it.put("descricaoEvento", item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
        it.put("tipoEvento", item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento());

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
     * Totals every item on the movement, including items with zero or negative value that
     * processItensMovFolha leaves off the page. Type 0 counts as earnings, any other non-null type
     * counts as a deduction, and a null type is skipped. Example: earnings 3000, item deductions
     * 200, INSS 300 and IRRF 100 give deductions of 600 and a net of 2400.
     */
    private void calcularProvDesc(MovimentoFolha mov, HashMap h) {
        double proventos = 0;
        double descontos = 0;
        Short tipoEvento;
        Double valor;
        for (Object o : mov.getItensMovimentoFolha()) {
            ItemMovimentoFolha item = (ItemMovimentoFolha) o;
            tipoEvento = item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
            valor = item.getValor();
            if (tipoEvento != null) {
                if (tipoEvento == 0) {
                    proventos += valor;
                } else {
                    descontos += valor;
                }
            }
        }
        // The six INSS and IRRF values are added here because they exist only as fields on the
        // movement, not as items.
        descontos += mov.getVrInss13Sal() + mov.getVrInssFerias() + mov.getVrInssSalario() + mov.getVrIrrf13Sal() + mov.getVrIrrfFerias() + mov.getVrIrrfSalario();
        h.put("proventos", proventos);
        h.put("descontos", descontos);
        h.put("liquido", (proventos - descontos));
    }

    /**
     * Same as getHashDados, but breaks pages at i = 28, 56 and so on. completarHashEventos still
     * pads only up to 13, so a page here with 13 to 28 lines is left as it is and a shorter page
     * grows to 13. The result holds page maps, even though its declared element type is
     * MovimentoFolha.
     */
    private Collection<? extends MovimentoFolha> getHashDadosFolhaInteira(MovimentoFolha m, Integer nrCopias, Short utilizarNomeFantasia) {
        List<HashMap> toRet = new LinkedList<>();
        HashMap h = null;

        List movFolhaProcess = processItensMovFolha(m);
        for (int i = 0; i < movFolhaProcess.size(); i++) {
            HashMap item = (HashMap) movFolhaProcess.get(i);
            if (h == null) {
                h = populateHash(m, utilizarNomeFantasia);
                toRet.add(h);
                calcularProvDesc(m, h);
            } else {
                if (i % 28 == 0) {
                    h = populateHash(m, utilizarNomeFantasia);
                    toRet.add(h);
                    calcularProvDesc(m, h);
                }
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
        // Unlike getHashDados, the counter is incremented on a separate line, but the effect is
        // the same: at least one copy of each page, with all copies sharing one events list.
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
     * Returns the CNPJ only when it has exactly 14 characters, and returns the CEI code otherwise.
     * The CNPJ must be non-null, because its length is read directly.
     */
    private Object getCnpjCeiEmpresa(Complemento complemento) {
        if (complemento.getCnpj().length() == 14) {
            return complemento.getCnpj();
        }
        return complemento.getCodCei();
    }

}
