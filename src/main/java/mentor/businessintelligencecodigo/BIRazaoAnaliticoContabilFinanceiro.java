/*
 * Builds the rows of an analytic accounting ledger report for a BI dataset: one map per
 * analytic-level account, each carrying its balances and the entries posted to it in the period.
 * init copies the request parameters into the P_ fields, isValidData checks them, and processData
 * uses them. Those fields are assigned only in init, so it must run before the other methods.
 * processData takes the account balances from ServiceSaldoConta, runs one Criteria query per
 * account for its entries, then optionally drops accounts that have no entries.
 */
package mentor.businessintelligencecodigo;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoConta;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class BIRazaoAnaliticoContabilFinanceiro extends BaseBICode {

    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;
    private String P_CONTA_INICIAL;
    private String P_CONTA_FINAL;
    private Short P_TIPO_SALDO;
    private Long P_ID_CENTRO_RESULTADO_INICIAL;
    private Long P_ID_CENTRO_RESULTADO_FINAL;
    private Long P_GRUPO_EMPRESA;
    private Short P_NR_PAGINA_INICIAL;
    private Short P_ORDENACAO;
    private Short P_TIPO_EXIBICAO;
    private Short P_SOMENTE_CONTAS_MOV;
    private String FECHO;

    /**
     * Looked up once, when the instance is created, and shared by every buildData call on this
     * instance.
     */
    final ServiceSaldoConta service = (ServiceSaldoConta) getBean(ServiceSaldoConta.class);

    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg(P_DATA_INICIAL, getDialogMsg("P_DATA_INICIAL"));
        validDefMsg(P_DATA_FINAL, getDialogMsg("P_DATA_FINAL"));
        validDefMsg(P_CONTA_INICIAL, getDialogMsg("P_CONTA_INICIAL"));
        validDefMsg(P_CONTA_FINAL, getDialogMsg("P_CONTA_FINAL"));
        validDefMsg(P_TIPO_SALDO, getDialogMsg("P_TIPO_SALDO"));
        validDefMsg(P_ID_CENTRO_RESULTADO_INICIAL, getDialogMsg("P_ID_CENTRO_RESULTADO_INICIAL"));
        validDefMsg(P_ID_CENTRO_RESULTADO_FINAL, getDialogMsg("P_ID_CENTRO_RESULTADO_FINAL"));
        validDefMsg(P_GRUPO_EMPRESA, getDialogMsg("P_GRUPO_EMPRESA"));
        validDefMsg(P_NR_PAGINA_INICIAL, getDialogMsg("P_NR_PAGINA_INICIAL"));
        validDefMsg(P_ORDENACAO, getDialogMsg("P_ORDENACAO"));
        validDefMsg(P_TIPO_EXIBICAO, getDialogMsg("P_TIPO_EXIBICAO"));
        validDefMsg(P_SOMENTE_CONTAS_MOV, getDialogMsg("P_SOMENTE_CONTAS_MOV"));
    }

    public void init() {
        P_DATA_INICIAL = getParamAsDate("P_DATA_INICIAL");
        P_DATA_FINAL = getParamAsDate("P_DATA_FINAL");
        P_CONTA_INICIAL = getParamAsString("P_CONTA_INICIAL");
        P_CONTA_FINAL = getParamAsString("P_CONTA_FINAL");
        P_TIPO_SALDO = getParamAsShort("P_TIPO_SALDO");
        P_ID_CENTRO_RESULTADO_INICIAL = getParamAsLong("P_ID_CENTRO_RESULTADO_INICIAL");
        P_ID_CENTRO_RESULTADO_FINAL = getParamAsLong("P_ID_CENTRO_RESULTADO_FINAL");
        P_GRUPO_EMPRESA = getParamAsLong("P_GRUPO_EMPRESA");
        P_NR_PAGINA_INICIAL = getParamAsShort("P_NR_PAGINA_INICIAL");
        P_ORDENACAO = getParamAsShort("P_ORDENACAO");
        P_TIPO_EXIBICAO = getParamAsShort("P_TIPO_EXIBICAO");
        P_SOMENTE_CONTAS_MOV = getParamAsShort("P_SOMENTE_CONTAS_MOV");
        FECHO = getParamAsString("FECHO");
    }

    public DataResultBI processData() throws ExceptionBuildBI {
        List<Map> data = buildData();
        data = filtrarDados(data);
        DataResultBI da = new DataResultBI(data);
        return da;
    }

    /**
     * The map keys (F_ID_PLANO_CONTA, F_LANCAMENTOS and so on) are the field names the report
     * reads. Their order follows whatever order the service returns for the chosen sorting,
     * because a LinkedList keeps insertion order. The flag value 1 narrows the service to accounts
     * with some value or a non-zero balance; any other value requests all balances.
     */
    public List<Map> buildData() {
        EnumConstantsTipoSaldoRetorno tp = EnumConstantsTipoSaldoRetorno.TODOS_SALDOS;
        if (P_SOMENTE_CONTAS_MOV == 1) {
            tp = EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0;
        }
        List<SaldoContaContabil> data = service.findSaldosConta(P_ID_CENTRO_RESULTADO_INICIAL, P_ID_CENTRO_RESULTADO_FINAL, P_CONTA_INICIAL, P_CONTA_FINAL, P_DATA_INICIAL, P_DATA_FINAL, P_GRUPO_EMPRESA, tp, getTipoSaldo(), EnumConstantsNivelContaRet.CONTAS_NIVEL_ANALITICO, getOrdenacao());
        List<Map> ret = new LinkedList<>();
        data.forEach((s) -> {
            HashMap h = new HashMap<>();
            h.put("F_ID_PLANO_CONTA", s.getIdPlanoConta());
            h.put("F_CODIGO", s.getCodigoPlanoConta());
            h.put("F_DESCRICAO", s.getDescricaoPlanoConta());
            h.put("F_MARCA", s.getMarca());
            h.put("F_SALDO_ANTERIOR", s.getSaldoAnterior());
            h.put("F_SALDO_ATUAL", s.getSaldoAtual());
            // One extra query per account, so the cost grows with the number of analytic accounts
            // in the range.
            h.put("F_LANCAMENTOS", getLancamentos(s.getIdPlanoConta()));
            ret.add(h);
        });
        return ret;
    }

    /**
     * Returns a list of maps keyed by the F_ aliases below, for entries whose lot date lies in the
     * period (BETWEEN includes both ends) and whose company belongs to P_GRUPO_EMPRESA. Lot,
     * company, company data and group use inner joins, so an entry missing any of them is left
     * out. Cost centre and both accounts use left joins, so an entry with only a debit or only a
     * credit account can still match through the OR below.
     */
    private List getLancamentos(Long idPlanoConta) {
        Criteria c = criteria(Lancamento.class);
        c.createAlias("loteContabil", "l");
        c.createAlias("l.empresa", "emp");
        c.createAlias("emp.empresaDados", "ed");
        c.createAlias("ed.grupoEmpresa", "gr");
        c.createAlias("l.centroResultadoContFin", "centro", JoinType.LEFT_OUTER_JOIN);
        c.createAlias("planoContaDeb", "pcDeb", JoinType.LEFT_OUTER_JOIN);
        c.createAlias("planoContaCred", "pcCred", JoinType.LEFT_OUTER_JOIN);
        ProjectionList fields = Projections.projectionList();
        fields.add(Projections.alias(Projections.property("identificador"), "F_ID_LANCAMENTO"));
        fields.add(Projections.alias(Projections.property("valor"), "F_VALOR_LANCAMENTO"));
        fields.add(Projections.alias(Projections.property("historico"), "F_HISTORICO"));
        fields.add(Projections.alias(Projections.property("pcCred.codigo"), "F_CODIGO_CRED"));
        fields.add(Projections.alias(Projections.property("pcDeb.codigo"), "F_CODIGO_DEB"));
        fields.add(Projections.alias(Projections.property("l.dataLote"), "F_DATA_LOTE"));
        fields.add(Projections.alias(Projections.property("l.numeroLote"), "F_NUMERO_LOTE"));
        fields.add(Projections.alias(Projections.property("centro.descricao"), "F_CENTRO_RESULTADO"));
        c.setProjection(fields);
        c.add(Restrictions.between("l.dataLote", P_DATA_INICIAL, P_DATA_FINAL));
        c.add(Restrictions.eq("gr.identificador", P_GRUPO_EMPRESA));
        // The cost-centre range applies only for the per-cost-centre balance type. Because centro
        // is a left join, this BETWEEN also drops entries whose lot has no cost centre.
        if (P_TIPO_SALDO.shortValue() == EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO.getValue()) {
            c.add(Restrictions.between("centro.identificador", P_ID_CENTRO_RESULTADO_INICIAL, P_ID_CENTRO_RESULTADO_FINAL));
        }
        c.add(Restrictions.or(
                Restrictions.eq("pcDeb.identificador", idPlanoConta),
                Restrictions.eq("pcCred.identificador", idPlanoConta)
        ));
        // Rows come back in ascending lot date. Entries on the same date have no further order set
        // here.
        c.addOrder(Order.asc("l.dataLote"));
        // Turns each projected row into a Map keyed by the aliases above, such as
        // F_VALOR_LANCAMENTO, instead of an Object array.
        c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return c.list();
    }

    /**
     * Only the alphabetical code selects alphabetical order; any other P_ORDENACAO value falls
     * back to numeric order.
     */
    public EnumConstantsOrdenacao getOrdenacao() {
        if (EnumConstantsOrdenacao.ORDEM_ALFABETICA.value == P_ORDENACAO.shortValue()) {
            return EnumConstantsOrdenacao.ORDEM_ALFABETICA;
        } else {
            return EnumConstantsOrdenacao.ORDEM_NUMERICA;
        }
    }

    /**
     * Only the cost-centre code selects TIPO_SALDO_CENTRO_RESULTADO; every other P_TIPO_SALDO
     * value is treated as the general balance.
     */
    public EnumConstantsTipoSaldo getTipoSaldo() {
        if (EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO.getValue() == P_TIPO_SALDO.shortValue()) {
            return EnumConstantsTipoSaldo.TIPO_SALDO_CENTRO_RESULTADO;
        } else {
            return EnumConstantsTipoSaldo.TIPO_SALDO_GERAL;
        }
    }

    /**
     * With the flag at 1, keeps only accounts whose F_LANCAMENTOS list is non-empty. Take an
     * account with a non-zero balance but no entries dated in the period: the service returns it,
     * and this step then drops it. With any other flag value the list is returned unchanged.
     */
    private List<Map> filtrarDados(List<Map> data) {
        if (P_SOMENTE_CONTAS_MOV == 1) {
            List<Map> aux = new LinkedList<>();
            data.forEach((lanc) -> {
                List temp = (List) lanc.get("F_LANCAMENTOS");
                if (temp != null && temp.size() > 0) {
                    aux.add(lanc);
                }
            });
            return aux;
        }
        return data;
    }
}
