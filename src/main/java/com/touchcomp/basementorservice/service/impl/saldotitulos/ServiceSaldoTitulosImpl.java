/*
 * Computes the open balance of payable or receivable titles for a person or a person group at a
 * date. The balance is the total value of matching titles issued up to that date, less what was
 * settled on them with liquidation up to the same date. Both queries share one filter string and
 * one parameter map built from the optional arguments, so titles and their settlements are
 * selected by identical conditions.
 */
package com.touchcomp.basementorservice.service.impl.saldotitulos;

import com.touchcomp.basementor.constants.enums.saldotitulos.EnumConstSaldoTitPagRec;
import com.touchcomp.basementor.constants.enums.saldotitulos.EnumConstSaldoTitPessoaGrupoPessoa;
import com.touchcomp.basementor.model.impl.SaldoFinanceiroPessoa;
import com.touchcomp.basementorservice.service.impl.ServiceGenericImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoTitulos;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.hibernate.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceSaldoTitulosImpl extends ServiceGenericImpl implements ServiceSaldoTitulos {

    @Override
    public SaldoFinanceiroPessoa getSaldoAbertoPessoa(Date dataSaldo, Long idEmpresa, Long idPessoa, Long idGrupoPessoas, Date dataVencimentoInicial,
            Date dataVencimentoFinal, Date dataEmissaoInicial, Date dataEmissaoFinal, Short provisao, Long idGrupoEmpresa,
            EnumConstSaldoTitPagRec pagRec, EnumConstSaldoTitPessoaGrupoPessoa pessoaGrupo) {
        Map<String, Object> params = new HashMap<>();
        StringBuilder filtro = new StringBuilder(" where t.pagRec = :pagRec and t.dataEmissao <= :dataSaldo");
        params.put("pagRec", pagRec.value);
        params.put("dataSaldo", dataSaldo);
        // The group filter is used only when group mode is requested and a group id is given;
        // otherwise the balance is per person.
        if (pessoaGrupo == EnumConstSaldoTitPessoaGrupoPessoa.TIPO_PESSOA || idGrupoPessoas == null) {
            filtro.append(" and t.pessoa.identificador = :idPessoa");
            params.put("idPessoa", idPessoa);
        } else {
            filtro.append(" and t.pessoa.grupoPessoas.identificador = :idGrupoPessoas");
            params.put("idGrupoPessoas", idGrupoPessoas);
        }
        // A null company, company group or provisao adds no condition.
        igual(filtro, params, "t.empresa.identificador", "idEmpresa", idEmpresa);
        igual(filtro, params, "t.empresa.empresaDados.grupoEmpresa.identificador", "idGrupoEmpresa", idGrupoEmpresa);
        igual(filtro, params, "t.provisao", "provisao", provisao);
        // Each date range applies only when both bounds are given; a single bound is ignored. The
        // issue range is applied in addition to the issue date <= dataSaldo condition.
        if (dataVencimentoInicial != null && dataVencimentoFinal != null) {
            filtro.append(" and t.dataVencimento between :vencInicial and :vencFinal");
            params.put("vencInicial", dataVencimentoInicial);
            params.put("vencFinal", dataVencimentoFinal);
        }
        if (dataEmissaoInicial != null && dataEmissaoFinal != null) {
            filtro.append(" and t.dataEmissao between :emisInicial and :emisFinal");
            params.put("emisInicial", dataEmissaoInicial);
            params.put("emisFinal", dataEmissaoFinal);
        }
        double valor = soma("select sum(t.valor) from Titulo t" + filtro, params);
        // This query reuses the same parameters; the extra condition binds the dataSaldo already
        // in the map, so no new entry is needed. Settlements liquidated after the date stay in the
        // open balance.
        double baixado = soma("select sum(b.valor) from BaixaTitulo b join b.titulo t" + filtro
                + " and b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao <= :dataSaldo", params);
        SaldoFinanceiroPessoa ret = new SaldoFinanceiroPessoa();
        // Example: titles worth 1000 with 400 settled up to the date leave an open balance of 600.
        ret.setValorSaldo(valor - baixado);
        return ret;
    }

    private static void igual(StringBuilder filtro, Map<String, Object> params, String campo, String nome, Object valor) {
        if (valor != null) {
            filtro.append(" and ").append(campo).append(" = :").append(nome);
            params.put(nome, valor);
        }
    }

    private double soma(String hql, Map<String, Object> params) {
        Query<Double> q = getSession().createQuery(hql, Double.class);
        params.forEach(q::setParameter);
        // A sum over no matching rows is null and becomes 0.
        Double ret = q.uniqueResult();
        return ret != null ? ret : 0.0;
    }
}
