/*
 * Reads the managerial chart of accounts and sums its entries into balances.
 * findNextGerencialAnalitica derives the next account code below a group from the highest code
 * already under it. The two balance queries share one where clause, which filtros builds and bind
 * fills. Both helpers test filtrarCentroCusto the same way, so every named parameter in the text
 * gets a value. findSaldoBalanceteGerencial yields the per-account balance, and
 * findCentroCustoPlanoConta takes that result and splits the same sums by cost centre, keeping
 * only the accounts in it.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Managerial chart of accounts and the balances of its entries (LancamentoCtbGerencial). In the
 * balance filters the entry date is the forecast date (dataPrevista) when tipoData is 1 and the
 * registration date (dataCadastro) otherwise.
 */
public class PlanoContaGerencialDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoContaGerencial.class;
    }

    private Session session() {
        return CoreBdUtil.getInstance().getSession();
    }

    /**
     * The accounts with this code.
     */
    public Collection findPlanoContaGerencial(String codigo) {
        Query q = session().createQuery("from PlanoContaGerencial p where p.codigo = :codigo order by p.identificador");
        q.setString("codigo", codigo);
        return q.list();
    }

    /**
     * The code after the highest code below the group (same length, plus one), null when the
     * group has no account below it.
     */
    public String findNextGerencialAnalitica(String grupo) {
        // The like pattern takes every code that starts with the group, and the inequality drops
        // the group itself. max compares codes as strings, so with mixed lengths it picks the
        // lexicographically greatest, e.g. 0102 over 01019.
        Query q = session().createQuery("select max(p.codigo) from PlanoContaGerencial p where p.codigo like :prefixo and p.codigo <> :grupo");
        q.setString("prefixo", grupo + "%");
        q.setString("grupo", grupo);
        String ultimo = (String) q.uniqueResult();
        if (ultimo == null) {
            return null;
        }
        // Adding one goes through BigInteger, so a code with any non-digit character raises
        // NumberFormatException; leading zeros are lost here and restored below.
        String proximo = new java.math.BigInteger(ultimo).add(java.math.BigInteger.ONE).toString();
        StringBuilder codigo = new StringBuilder(proximo);
        // Pads back to the old length: 0199 gives 200 and becomes 0200, while 999 gives 1000 and
        // stays four digits, since padding never shortens.
        while (codigo.length() < ultimo.length()) {
            codigo.insert(0, '0');
        }
        return codigo.toString();
    }

    /**
     * The clause starts with a space because callers append it right after the join alias. The
     * extra text must end with a space because group by follows it directly.
     */
    private String filtros(Short tipoData, Integer filtrarCentroCusto, String extra) {
        String data = tipoData != null && tipoData == 1 ? "l.dataPrevista" : "l.dataCadastro";
        String hql = " where l.empresa.identificador between :empInicial and :empFinal and l.provRealizado between :provInicial and :provFinal "
                + "and l.tipoLancamento = :tipoLancamento and " + data + " between :dataInicial and :dataFinal ";
        // The cost-centre range goes in only when filtrarCentroCusto is 1, the same test bind
        // uses; if the two tests diverged, a named parameter would be left unbound or unknown and
        // the query would fail.
        if (filtrarCentroCusto != null && filtrarCentroCusto == 1) {
            hql += "and l.centroCusto.identificador between :ccInicial and :ccFinal ";
        }
        return hql + extra;
    }

    private void bind(Query q, Long idEmpInicial, Long idEmpFinal, Short provisaoInicial, Short provisaoFinal, Short tipoLancamento,
            Date dataInicial, Date dataFinal, Integer filtrarCentroCusto, Long ccInicial, Long ccFinal) {
        // setLong and setShort take primitives, so a null bound passed in, such as a null
        // idEmpInicial, throws NullPointerException on unboxing.
        q.setLong("empInicial", idEmpInicial);
        q.setLong("empFinal", idEmpFinal);
        q.setShort("provInicial", provisaoInicial);
        q.setShort("provFinal", provisaoFinal);
        q.setShort("tipoLancamento", tipoLancamento);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        if (filtrarCentroCusto != null && filtrarCentroCusto == 1) {
            q.setLong("ccInicial", ccInicial);
            q.setLong("ccFinal", ccFinal);
        }
    }

    /**
     * Balance per account with code between codigoInicial and codigoFinal: ID_PLANO_CONTA,
     * CODIGO, DESCRICAO and VALOR; ordered by description when ordem is 1, else by code.
     */
    public Collection findSaldoBalanceteGerencial(Integer grau, Integer ordem, Long idEmpInicial, Long idEmpFinal, Short provisaoInicial,
            Short provisaoFinal, Short tipoLancamento, Short tipoData, Date dataInicial, Date dataFinal, Integer filtrarCentroCusto,
            Long ccInicial, Long ccFinal, String codigoInicial, String codigoFinal) {
        // Codes are compared as strings, so 0101 lies between 01 and 02. Only accounts with at
        // least one matching entry appear, since each row is a sum over entries.
        String hql = "select p.identificador as ID_PLANO_CONTA, p.codigo as CODIGO, p.descricao as DESCRICAO, sum(l.valor) as VALOR "
                + "from LancamentoCtbGerencial l inner join l.planoContaGerencial p"
                + filtros(tipoData, filtrarCentroCusto, "and p.codigo between :codigoInicial and :codigoFinal ")
                + "group by p.identificador, p.codigo, p.descricao order by " + (ordem != null && ordem == 1 ? "p.descricao" : "p.codigo");
        Query q = session().createQuery(hql);
        bind(q, idEmpInicial, idEmpFinal, provisaoInicial, provisaoFinal, tipoLancamento, dataInicial, dataFinal, filtrarCentroCusto, ccInicial, ccFinal);
        q.setString("codigoInicial", codigoInicial);
        q.setString("codigoFinal", codigoFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * The balance split by cost centre: one map per cost centre (ID_CENTRO_CUSTO, CODIGO,
     * CENTRO_CUSTO) with its account lines (CONTAS: ID_PLANO_CONTA, CODIGO, DESCRICAO, VALOR),
     * limited to the accounts of the balance given.
     */
    public Collection findCentroCustoPlanoConta(Collection balancete, Integer filtrarCentroCusto, Long ccInicial, Long ccFinal, Short tipoData,
            Date dataInicial, Date dataFinal, Short provisaoInicial, Short provisaoFinal, Short tipoLancamento, Long idEmpInicial, Long idEmpFinal) {
        // Collects the IDs of the accounts in the given balance; an empty balance leaves this
        // empty, so every row below is skipped.
        Set contas = new HashSet();
        for (Object o : balancete) {
            contas.add(((Map) o).get("ID_PLANO_CONTA"));
        }
        // The centre code is aliased CODIGO_CC because CODIGO already names the account code in
        // the same row. The inner join on centroCusto leaves out entries without a cost centre.
        String hql = "select c.identificador as ID_CENTRO_CUSTO, c.codigo as CODIGO_CC, c.nome as CENTRO_CUSTO, p.identificador as ID_PLANO_CONTA, "
                + "p.codigo as CODIGO, p.descricao as DESCRICAO, sum(l.valor) as VALOR "
                + "from LancamentoCtbGerencial l inner join l.centroCusto c inner join l.planoContaGerencial p"
                + filtros(tipoData, filtrarCentroCusto, "")
                + "group by c.identificador, c.codigo, c.nome, p.identificador, p.codigo, p.descricao order by c.codigo, p.codigo";
        Query q = session().createQuery(hql);
        bind(q, idEmpInicial, idEmpFinal, provisaoInicial, provisaoFinal, tipoLancamento, dataInicial, dataFinal, filtrarCentroCusto, ccInicial, ccFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List centros = new ArrayList();
        HashMap atual = null;
        for (Object o : q.list()) {
            Map linha = (Map) o;
            // A centre whose rows all fall outside the balance never gets a map, since maps are
            // opened only for kept rows.
            if (!contas.contains(linha.get("ID_PLANO_CONTA"))) {
                continue;
            }
            // Rows are sorted by centre code, so a centre's lines arrive together, and a change of
            // ID_CENTRO_CUSTO from the previous kept row opens a new centre map. With balance
            // accounts {5,7} and rows (cc1,5), (cc1,9), (cc2,7), the result is cc1 holding account
            // 5 and cc2 holding account 7.
            if (atual == null || !atual.get("ID_CENTRO_CUSTO").equals(linha.get("ID_CENTRO_CUSTO"))) {
                atual = new HashMap();
                atual.put("ID_CENTRO_CUSTO", linha.get("ID_CENTRO_CUSTO"));
                // The centre's code is stored under CODIGO in its own map, apart from the CODIGO
                // each account map keeps.
                atual.put("CODIGO", linha.get("CODIGO_CC"));
                atual.put("CENTRO_CUSTO", linha.get("CENTRO_CUSTO"));
                atual.put("CONTAS", new ArrayList());
                centros.add(atual);
            }
            HashMap conta = new HashMap();
            conta.put("ID_PLANO_CONTA", linha.get("ID_PLANO_CONTA"));
            conta.put("CODIGO", linha.get("CODIGO"));
            conta.put("DESCRICAO", linha.get("DESCRICAO"));
            conta.put("VALOR", linha.get("VALOR"));
            ((List) atual.get("CONTAS")).add(conta);
        }
        return centros;
    }
}
