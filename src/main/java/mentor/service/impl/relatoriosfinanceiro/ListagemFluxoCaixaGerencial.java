/*
 * Builds the data for a managerial cash-flow report as a map with two lists: "saldos", one balance
 * per selected account, and "titulos", entries grouped by date. Accounts flagged for cash-flow
 * balance printing are loaded through Hibernate criteria and can be narrowed by a company id range
 * and by the accounts of the chosen billing portfolios. Each account is then priced at either its
 * emission or its compensation balance. Titles come from a native SQL query over
 * saldo_titulos_proc joined with managerial ledger entries. They are re-sorted by date and plan
 * code, then folded into one MovimentosTitulos per distinct date holding payable/receivable and
 * provisioned/realized totals.
 */
package mentor.service.impl.relatoriosfinanceiro;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ContaValores;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.MovimentosTitulos;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;

import mentorcore.database.mentor.AliasToUpperCaseMapResultTransformer;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

class ListagemFluxoCaixaGerencial {

    /**
     * Runs the account lookup, the balance lookup and the title grouping separately. It returns
     * them in a raw HashMap under the keys "saldos" and "titulos"; the two lists are not linked to
     * each other.
     */
    public HashMap gerarFluxoCaixa(Date dataIn, Date dataFim, Short tipoData, Short filtrarEmpresa, Long empInicial, Long empFinal, Date dataListagem, Short tipoSaldo,
                                   Short provisaoInicial, Short provisaoFinal, List<CarteiraCobranca> listCarteira, Short tipoRelatorio) throws ExceptionDatabase, ExceptionService {
        HashMap paramsRel = new HashMap();
        List instituicoes = findInstituicaoFinanceiraFluxoCaixa(filtrarEmpresa, empInicial, empFinal, listCarteira);
        List saldos = putSaldos(instituicoes, dataListagem, tipoSaldo);
        List titulos = getDadosFluxo(dataIn, dataFim, tipoData, dataListagem, filtrarEmpresa, empInicial, empFinal,
                provisaoInicial, provisaoFinal, listCarteira, tipoRelatorio);
        paramsRel.put("saldos", saldos);
        paramsRel.put("titulos", titulos);
        return paramsRel;
    }

    /**
     * Joins each ContaValores through its agency to the company. The company range applies only
     * when filtrarEmpresa is 1, and between includes both ends.
     */
    List findInstituicaoFinanceiraFluxoCaixa(Short filtrarEmpresa, Long empInicial, Long empFinal, List<CarteiraCobranca> listCarteira) {
        List<ContaValores> listContas = new ArrayList<ContaValores>();
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(DAOFactory.getInstance().getDAOContaValores().getVOClass());
        c.createAlias("agenciaValor", "agValor");
        c.createAlias("agValor.empresa", "emp");
        c.add(Restrictions.eq("imprimirSaldoFluxoCaixa", (short) 1));
        if (filtrarEmpresa != null && filtrarEmpresa == 1) {
            c.add(Restrictions.between("emp.identificador", empInicial, empFinal));
        }
        List l = c.list();
        // An empty portfolio list means no portfolio filter, so the raw query result is returned
        // as is.
        if (listCarteira.isEmpty()) {
            return l;
        } else {
            // Keeps only the accounts that at least one selected portfolio points to, in query
            // order. The contains check stops an account being added twice when two portfolios
            // share it.
            for (Object o : l) {
                ContaValores cv = (ContaValores) o;
                for (CarteiraCobranca cc : listCarteira) {
                    if (cc.getContaValor().equals(cv)) {
                        if (!listContas.contains(cv)) {
                            listContas.add(cv);
                        }
                    }
                }
            }
            return listContas;
        }
    }

    /**
     * Relies on the list being sorted so that equal dates are next to each other; a new
     * MovimentosTitulos starts whenever the date changes. For example, dates 05, 05, 06 give two
     * entries: 05 with two titles and 06 with one.
     */
    private List getDadosFluxo(Date dataIn, Date dataFim, Short tipoData, Date dataBase, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal,
                               Short provisaoInicial, Short provisaoFinal, List<CarteiraCobranca> listCarteira, Short tipoRelatorio) throws ExceptionDatabase {
        List result = new LinkedList();
        List titulos = findTitulosFluxoCaixa(tipoData, dataIn, dataFim, dataBase, filtrarEmpresa, empresaInicial, empresaFinal, provisaoInicial, provisaoFinal, listCarteira, tipoRelatorio);
        order(titulos, tipoData);
        Date last = null;
        // tipoData 0 groups by due date. Every other value groups by compensation date, including
        // the registration-date filter selected by values other than 0 and 1.
        String tipoDT = tipoData == 0 ? "DATA_VENCIMENTO" : "DATA_COMPENSACAO";
        MovimentosTitulos m = null;
        for (Object o : titulos) {
            HashMap a = (HashMap) o;
            Date current = (Date) a.get(tipoDT);
            Integer pagRec = ((Number) a.get("PAG_REC")).intValue();
            Integer provisao = ((Number) a.get("PROVISAO")).intValue();
            Number valorBig = (Number) a.get("VALOR");
            // A null VALOR counts as 0.0. The map entry is replaced by the Double so that the
            // totals and the stored row use the same value.
            Double valor = valorBig == null ? 0.0D : valorBig.doubleValue();
            a.put("VALOR", valor);
            if (last == null || !current.equals(last)) {
                last = current;
                m = new MovimentosTitulos();
                m.setData(last);
                result.add(m);
            }
            // PAG_REC 0 feeds the pag totals and any other value the rec totals. Within each,
            // PROVISAO 0 goes to provisionado and any other value to realizado.
            if (pagRec == 0) {
                if (provisao == 0) {
                    m.setPagProvisionado(valor + m.getPagProvisionado());
                } else {
                    m.setPagRealizado(valor + m.getPagRealizado());
                }
            } else {
                if (provisao == 0) {
                    m.setRecProvisionado(valor + m.getRecProvisionado());
                } else {
                    m.setRecRealizado(valor + m.getRecRealizado());
                }
            }
            // The raw row map is kept under its date entry as the detail line.
            m.getTitulos().add(a);
        }
        return result;
    }

    /**
     * Builds native SQL, not HQL. VALOR scales the ledger amount by the outstanding share of the
     * title. For example, an entry of 300 on a title of 1000 with a balance of 400 gives 300 * 0.4
     * = 120. Titles whose value is not positive divide by 1 instead. DATA_COMPENSACAO is the due
     * date plus the portfolio's compensation days.
     */
    private List findTitulosFluxoCaixa(Short tipoData, Date dataIn, Date dataFim, Date dataBase, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal,
                                       Short provisaoInicial, Short provisaoFinal, List<CarteiraCobranca> listCarteira, Short tipoRelatorio) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select "
                + " s.id_titulo as IDENTIFICADOR, ger.codigo as CODIGO, ger.descricao as DESCRICAO, t.pag_rec as PAG_REC, p.nome as NOME, T.id_empresa AS ID_EMPRESA, T.provisao AS PROVISAO, T.data_vencimento AS DATA_VENCIMENTO, s.valor_titulo as VALOR_TITULO, "
                + " (l.valor * (s.valor_saldo/(CASE WHEN s.valor_titulo > 0 THEN s.valor_titulo ELSE 1 END))) as VALOR, T.data_vencimento+C.dias_conpensacao as DATA_COMPENSACAO, "
                + " cc.nome     AS CENTRO_CUSTO, "
                + " s.DATA_EMISSAO AS DATA_EMISSAO "
                + " from saldo_titulos_proc(:TIPO,:DATA_SALDO,:DATA_BASE_EMISSAO,  null,null,null,null,:DATA_INICIAL, :DATA_FINAL,:ID_EMPRESA_INICIAL,:ID_EMPRESA_FINAL,:PROVISAO_INICIAL,:PROVISAO_FINAL, :DATA_COMP_INICIAL,:DATA_COMP_FINAL,:PAG_REC_INICIAL,:PAG_REC_FINAL,:DATA_CADASTRO_INI,:DATA_CADASTRO_FIN,null) s "
                + " inner join titulo t on t.id_titulo = s.id_titulo inner join titulo_lanc_ctb_gerencial tl on tl.id_titulo = t.id_titulo inner join lancamento_ctb_gerencial l on l.id_lancamento_ctb_gerencial = tl.id_lancamento_ctb_gerencial "
                + " inner join pessoa p on p.id_pessoa = t.id_pessoa "
                + " INNER JOIN carteira_cobranca C ON C.id_carteira_cobranca = T.id_carteira_cobranca "
                + " inner join SITUACAO_COBRANCA ss on c.ID_SITUACAO_COBRANCA = ss.ID_SITUACAO_COBRACA "
                + " inner join plano_conta_gerencial ger on ger.id_plano_conta_gerencial = l.id_plano_conta_gerencial "
                + " left join centro_custo cc on cc.id_centro_custo = l.id_centro_custo "
                + " where ss.TIPO_COBRANCA <>:SITUACAO_DESCONTADA";
        // Appends the portfolio ids as literals in an IN list. count tracks how many ids remain so
        // the last one closes the parenthesis; ids 3 and 7 give "in ( 3,7 ) ".
        if (!listCarteira.isEmpty()) {
            hql += " and C.id_carteira_cobranca in ( ";
            int count = listCarteira.size();
            for (CarteiraCobranca cc : listCarteira) {
                hql += cc.getIdentificador().toString();
                if (count == 1) {
                    hql += " ) ";
                    break;
                } else {
                    hql += ",";
                }
                count--;
            }
        }
        // This database order is not the final one; order() re-sorts the rows by date first.
        hql += " order by ger.codigo";
        Query q = s.createSQLQuery(hql);
        q.setDate("DATA_SALDO", dataBase);
        q.setShort("TIPO", tipoRelatorio);
        q.setDate("DATA_BASE_EMISSAO", null);
        // Drops titles whose collection situation has TIPO_COBRANCA equal to 1.
        q.setShort("SITUACAO_DESCONTADA", (short) 1);
        q.setShort("PROVISAO_INICIAL", provisaoInicial);
        q.setShort("PROVISAO_FINAL", provisaoFinal);
        // A range of 0 to 1 keeps both payable and receivable titles.
        q.setShort("PAG_REC_INICIAL", (short) 0);
        q.setShort("PAG_REC_FINAL", (short) 1);
        if (filtrarEmpresa == 1) {
            q.setLong("ID_EMPRESA_INICIAL", empresaInicial);
            q.setLong("ID_EMPRESA_FINAL", empresaFinal);
        } else {
            // Without the company filter, the range 0 to 99999 is passed to the procedure instead.
            q.setLong("ID_EMPRESA_INICIAL", 0L);
            q.setLong("ID_EMPRESA_FINAL", 99999L);
        }
        // Binds exactly one date window per tipoData: 0 uses the due date, 1 the compensation
        // date, and any other value the registration date. The two unused pairs are bound to null.
        if (tipoData == 0) {
            q.setDate("DATA_INICIAL", dataIn);
            q.setDate("DATA_FINAL", dataFim);
            q.setDate("DATA_COMP_INICIAL", null);
            q.setDate("DATA_COMP_FINAL", null);
            q.setDate("DATA_CADASTRO_INI", null);
            q.setDate("DATA_CADASTRO_FIN", null);
        } else if (tipoData == 1) {
            q.setDate("DATA_INICIAL", null);
            q.setDate("DATA_FINAL", null);
            q.setDate("DATA_CADASTRO_INI", null);
            q.setDate("DATA_CADASTRO_FIN", null);
            q.setDate("DATA_COMP_INICIAL", dataIn);
            q.setDate("DATA_COMP_FINAL", dataFim);
        } else {
            q.setDate("DATA_INICIAL", null);
            q.setDate("DATA_FINAL", null);
            q.setDate("DATA_CADASTRO_INI", dataIn);
            q.setDate("DATA_CADASTRO_FIN", dataFim);
            q.setDate("DATA_COMP_INICIAL", null);
            q.setDate("DATA_COMP_FINAL", null);
        }
        // Turns each row into a map keyed by its upper-case alias, which getDadosFluxo and order
        // read by name.
        q.setResultTransformer(AliasToUpperCaseMapResultTransformer.INSTANCE);
        List qu = q.list();
        return qu;
    }

    /**
     * Sorts in place by the chosen date, then by CODIGO. CODIGO is compared as a string, so "10"
     * comes before "9".
     */
    private void order(List titulos, final Short tipoData) {
        Collections.sort(titulos, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                HashMap h = (HashMap) o1;
                HashMap h1 = (HashMap) o2;
                if (tipoData == 0) {
                    Date d = (Date) h.get("DATA_VENCIMENTO");
                    Date d1 = (Date) h1.get("DATA_VENCIMENTO");
                    String cod = (String) h.get("CODIGO");
                    String cod1 = (String) h1.get("CODIGO");
                    if (d.equals(d1)) {
                        return cod.compareTo(cod1);
                    }
                    return d.compareTo(d1);
                } else {
                    Date d = (Date) h.get("DATA_COMPENSACAO");
                    Date d1 = (Date) h1.get("DATA_COMPENSACAO");
                    String cod = (String) h.get("CODIGO");
                    String cod1 = (String) h1.get("CODIGO");
                    if (d.equals(d1)) {
                        return cod.compareTo(cod1);
                    }
                    return d.compareTo(d1);
                }
            }
        });
    }

    /**
     * Returns one balance per account, in the same order as instituicoes. tipoSaldo 0 uses the
     * emission-date balance and any other value the compensation-date balance.
     */
    List putSaldos(List instituicoes, Date dataListagem, Short tipoSaldo) throws ExceptionService {
        List saldos = new ArrayList();
        for (Object o : instituicoes) {
            if (tipoSaldo.equals(Short.valueOf("0"))) {
                saldos.add(AgenciaValorUtilities.findSaldoContaEmissao(dataListagem, (ContaValores) o));
            } else {
                saldos.add(AgenciaValorUtilities.findSaldoContaCompensacao(dataListagem, (ContaValores) o));
            }
        }
        return saldos;
    }
}
