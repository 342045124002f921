/*
 * Finds, for one date, where each client's or supplier's accounting balance and open-title balance
 * disagree. processData runs the steps in order: findDadosPessoa loads one map per client or
 * supplier with its account, putSaldoContabil writes the account balances into those maps,
 * putSaldoFinanceiro writes the open-title balances, and filtrarDados merges and filters. All
 * steps share the same list of maps, keyed by the "F_" aliases, and each step adds keys to those
 * maps. Field values come from init, so init must run before isValidData and processData.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.constants.enums.saldotitulos.EnumConstSaldoTitPagRec;
import com.touchcomp.basementor.constants.enums.saldotitulos.EnumConstSaldoTitPessoaGrupoPessoa;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.impl.SaldoFinanceiroPessoa;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoConta;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoTitulos;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class BIInconsistenciasContabeis extends BaseBICode {

    private Date P_DATA_SALDO;

    /**
     * Value 0 selects clients and receivable titles; any other value selects suppliers and payable
     * titles.
     */
    private Short P_TIPO_DE_PESSOA;
    private Short P_FILTRAR_CLIENTE_FORN;
    private Long P_ID_CLIENTE_FORN_INICIAL;
    private Long P_ID_CLIENTE_FORN_FINAL;
    private Short P_AGLUTINAR_CNPJ;
    private Short P_FILTRAR_SALDO_DIF_CONT_FIN;

    private Long P_ID_GRUPO_EMPRESA;
    private String P_GRUPO_CONTA;

    /**
     * Compared against P_TIPO_DE_PESSOA both when choosing the entity to query and when choosing
     * receivable or payable titles.
     */
    private final short CLIENTE = 0;

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_DATA_SALDO, getDialogMsg("P_DATA_SALDO"));
        validDefMsg(P_TIPO_DE_PESSOA, getDialogMsg("P_TIPO_DE_PESSOA"));
        validDefMsg(P_FILTRAR_CLIENTE_FORN, getDialogMsg("P_FILTRAR_CLIENTE_FORN"));
        // The two range bounds are required only when the range filter is 1; otherwise they may
        // stay null.
        if (P_FILTRAR_CLIENTE_FORN != null && P_FILTRAR_CLIENTE_FORN.shortValue() == 1) {
            validDefMsg(P_ID_CLIENTE_FORN_INICIAL, getDialogMsg("P_ID_CLIENTE_FORN_INICIAL"));
            validDefMsg(P_ID_CLIENTE_FORN_FINAL, getDialogMsg("P_ID_CLIENTE_FORN_FINAL"));
        }
        validDefMsg(P_AGLUTINAR_CNPJ, getDialogMsg("P_AGLUTINAR_CNPJ"));
        validDefMsg(P_FILTRAR_SALDO_DIF_CONT_FIN, getDialogMsg("P_FILTRAR_SALDO_DIF_CONT_FIN"));
        validDefMsg(P_ID_GRUPO_EMPRESA, getDialogMsg("P_ID_GRUPO_EMPRESA"));
        validDefMsg(P_GRUPO_CONTA, getDialogMsg("P_GRUPO_CONTA"));
    }

    /**
     * Copies every request parameter into its field; until this runs, every field is null.
     */
    public void init() {
        P_DATA_SALDO = getParamAsDate("P_DATA_SALDO");
        P_TIPO_DE_PESSOA = getParamAsShort("P_TIPO_DE_PESSOA");
        P_FILTRAR_CLIENTE_FORN = getParamAsShort("P_FILTRAR_CLIENTE_FORN");
        P_ID_CLIENTE_FORN_INICIAL = getParamAsLong("P_ID_CLIENTE_FORN_INICIAL");
        P_ID_CLIENTE_FORN_FINAL = getParamAsLong("P_ID_CLIENTE_FORN_FINAL");
        P_AGLUTINAR_CNPJ = getParamAsShort("P_AGLUTINAR_CNPJ");
        P_FILTRAR_SALDO_DIF_CONT_FIN = getParamAsShort("P_FILTRAR_SALDO_DIF_CONT_FIN");
        P_ID_GRUPO_EMPRESA = getParamAsLong("P_ID_GRUPO_EMPRESA");
        P_GRUPO_CONTA = getParamAsString("P_GRUPO_CONTA");
    }

    public DataResultBI processData() throws ExceptionBuildBI {

        // Accounting balances must be written before financial ones: putSaldoContabil may add rows
        // that have no person, and putSaldoFinanceiro skips those rows.
        List dadosPessoas = findDadosPessoa(P_FILTRAR_CLIENTE_FORN, P_ID_CLIENTE_FORN_INICIAL, P_ID_CLIENTE_FORN_FINAL, P_TIPO_DE_PESSOA);
        putSaldoContabil(dadosPessoas, P_DATA_SALDO, P_ID_GRUPO_EMPRESA, P_GRUPO_CONTA);
        EnumConstSaldoTitPagRec pagRec = EnumConstSaldoTitPagRec.TIPO_TITULO_PAG;
        if (P_TIPO_DE_PESSOA.shortValue() == CLIENTE) {
            pagRec = EnumConstSaldoTitPagRec.TIPO_TITULO_REC;
        }
        putSaldoFinanceiro(dadosPessoas, P_DATA_SALDO, P_ID_GRUPO_EMPRESA, pagRec);
        dadosPessoas = filtrarDados(dadosPessoas, P_FILTRAR_SALDO_DIF_CONT_FIN, P_AGLUTINAR_CNPJ);

        DataResultBI da = new DataResultBI(dadosPessoas);

        return da;
    }

    /**
     * Inner joins on the person and its complement drop any client or supplier lacking either. The
     * left join on the account keeps those with no account, leaving their account keys null. The
     * optional range filter is inclusive on the client or supplier identifier, and rows are sorted
     * by person name.
     */
    private List findDadosPessoa(Short filtrarClienteFornP, Long idPessoaInicial, Long idPessoaFinal, Short tipoPessoa) {
        Criteria c;
        if (tipoPessoa.shortValue() == CLIENTE) {
            c = criteria(Cliente.class);
        } else {
            c = criteria(Fornecedor.class);
        }
        c.createAlias("pessoa", "p");
        c.createAlias("p.complemento", "c");
        c.createAlias("planoConta", "pc", JoinType.LEFT_OUTER_JOIN);

        ProjectionList list = Projections.projectionList();
        list.add(Projections.alias(Projections.property("identificador"), "F_ID_CLI_FORN"));
        list.add(Projections.alias(Projections.property("p.identificador"), "F_ID_PESSOA"));
        list.add(Projections.alias(Projections.property("p.nome"), "F_NOME_PESSOA"));
        list.add(Projections.alias(Projections.property("c.cnpj"), "F_CNPJ_PESSOA"));
        list.add(Projections.alias(Projections.property("pc.identificador"), "F_ID_PLANO_CONTA"));
        list.add(Projections.alias(Projections.property("pc.codigo"), "F_CODIGO_PLANO_CONTA"));
        list.add(Projections.alias(Projections.property("pc.descricao"), "F_DESC_PLANO_CONTA"));

        c.setProjection(list);

        if (filtrarClienteFornP != null && filtrarClienteFornP.shortValue() == 1) {
            c.add(Restrictions.between("identificador", idPessoaInicial, idPessoaFinal));
        }

        c.addOrder(Order.asc("p.nome"));
        c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List r = c.list();

        return r;
    }

    private void putSaldoContabil(List<Map> dadosPessoas, Date dataSaldo, Long idGrupoEmpresa, String grupoConta) {
        // The group prefix is widened into a full account range, for example "211" gives
        // "21100001" to "21199999", with the same date used as start and end.
        String contaInicial = grupoConta + "00001";
        String contaFinal = grupoConta + "99999";
        //Injeta o saldo contabil
        ServiceSaldoConta serviceSaldo = (ServiceSaldoConta) getBean(ServiceSaldoConta.class);
        List<SaldoContaContabil> ret = serviceSaldo.findSaldosConta(null, null, contaInicial, contaFinal, dataSaldo, dataSaldo, idGrupoEmpresa, EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        for (SaldoContaContabil saldo : ret) {
            Map found = null;
            // Only the first row with this account gets the balance, so when several people share
            // one account, the others keep no accounting balance.
            for (Map dadosPessoa : dadosPessoas) {
                Long idPlanoConta = (Long) dadosPessoa.get("F_ID_PLANO_CONTA");
                if (idPlanoConta != null && idPlanoConta.longValue() == saldo.getIdPlanoConta().longValue()) {
                    found = dadosPessoa;
                    break;
                }
            }
            // An account linked to no loaded row becomes a row with zero balances and no person.
            // It is kept only when no range filter is active; otherwise it is filled and then
            // discarded.
            if (found == null) {
                found = new HashMap<>();
                found.put("F_SALDO_FINANCEIRO", 0.0d);
                found.put("F_SALDO_CONTABIL", 0.0d);
                // With the client/supplier range on, the account may be of one outside the range.
                if (P_FILTRAR_CLIENTE_FORN == null || P_FILTRAR_CLIENTE_FORN.shortValue() != 1) {
                    dadosPessoas.add(found);
                }
            }
            found.put("F_ID_PLANO_CONTA", saldo.getIdPlanoConta());
            found.put("F_CODIGO_PLANO_CONTA", saldo.getCodigoPlanoConta());
            found.put("F_DESC_PLANO_CONTA", saldo.getDescricaoPlanoConta());
            found.put("F_SALDO_CONTABIL", saldo.getSaldoAtual());
        }
    }

    private void putSaldoFinanceiro(List<Map> dadosPessoas, Date dataSaldo, Long idGrupoEmp, EnumConstSaldoTitPagRec pagRec) {
        //Injeta os saldos financeiros por pessoa selecionada
        for (Map dado : dadosPessoas) {
            // Rows created by putSaldoContabil have no person id, so they keep the 0.0 financial
            // balance set there.
            Long idPessoa = (Long) dado.get("F_ID_PESSOA");
            if (idPessoa == null) {
                continue;
            }

            ServiceSaldoTitulos serviceSaldoTitulo = (ServiceSaldoTitulos) getBean(ServiceSaldoTitulos.class);
            SaldoFinanceiroPessoa saldo = serviceSaldoTitulo.getSaldoAbertoPessoa(dataSaldo, null, idPessoa, null, null, null, null, null, null, idGrupoEmp, pagRec, EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA);

            dado.put("F_SALDO_FINANCEIRO", saldo.getValorSaldo());
        }
    }

    private List filtrarDados(List dadosPessoas, Short filtrarDif, Short aglutinarCNPJ) {
        // Merging by company id must happen before the difference is computed, so the difference
        // uses the merged financial total.
        if (aglutinarCNPJ.equals((short) 1)) {
            processarCNPJ(dadosPessoas);
            dadosPessoas = aglutinarCnpj(dadosPessoas);
        }
        List newResult = new ArrayList();
        for (Object ob : dadosPessoas) {
            HashMap h = (HashMap) ob;
            Double valorCont = (Double) h.get("F_SALDO_CONTABIL");
            Double valorFinanc = (Double) h.get("F_SALDO_FINANCEIRO");
            valorCont = valorCont == null ? 0.0d : valorCont;
            valorFinanc = valorFinanc == null ? 0.0d : valorFinanc;
            // Signs are ignored, so an accounting balance of -1500.0 and a financial balance of
            // 1500.0 give a difference of 0 and count as matching.
            double diferenca = Math.abs(Math.abs(valorCont) - Math.abs(valorFinanc));
            h.put("F_DIFERENCA", diferenca);
            h.put("F_SALDO_CONTABIL", valorCont);
            h.put("F_SALDO_FINANCEIRO", valorFinanc);
            // A row is kept when the filter is 0, or when the filter is 1 and the difference
            // exceeds 0.01; with any other filter value no row is kept.
            if (filtrarDif.equals((short) 1) && diferenca > 0.01) {
                newResult.add(h);
            } else if (filtrarDif.equals((short) 0)) {
                newResult.add(h);
            }
        }
        return newResult;
    }

    /**
     * Keeps the first row for each "CNPJ" value. Later rows with the same non-null value add their
     * "F_SALDO_FINANCEIRO" into that first row and are dropped. Rows whose value is null are always
     * kept on their own.
     */
    private List aglutinarCnpj(List dadosPessoas) {
        List res = new ArrayList();
        for (Object ob : dadosPessoas) {
            HashMap h = (HashMap) ob;
            HashMap found = null;
            String cnpj = (String) h.get("CNPJ");
            for (Object oc : res) {
                HashMap h1 = (HashMap) oc;
                String cnpj1 = (String) h1.get("CNPJ");
                if (cnpj != null && cnpj.equals(cnpj1)) {
                    found = h1;
                    break;
                }
            }
            if (found != null) {
                //Aglutina
                found.put("F_SALDO_FINANCEIRO", ((Double) h.get("F_SALDO_FINANCEIRO")) + ((Double) found.get("F_SALDO_FINANCEIRO")));
            } else {
                res.add(h);
            }
        }
        return res;
    }

    /**
     * Writes the "CNPJ" key used by aglutinarCnpj. It is set only when the cleaned value has
     * exactly 14 characters, and it holds the first nine of them, so rows with other lengths get
     * no key and are never merged.
     */
    private void processarCNPJ(List dadosPessoas) {
        for (Object o : dadosPessoas) {
            HashMap h = (HashMap) o;
            String cnpj = (String) h.get("F_CNPJ_PESSOA");
            cnpj = ToolString.refina(cnpj);
            if (cnpj != null && cnpj.trim().length() == 14) {
                h.put("CNPJ", cnpj.substring(0, 9));
            }
        }
    }
}
