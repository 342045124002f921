/*
 * Builds invoices from a client's data rows and fills in their titles, accounting entries,
 * commissions and linked notes. For each invoice the DAO returns rows as HashMaps with the keys
 * idNotaPropria, planoConta, valorTotal, rep and percComissao. The grand total of valorTotal
 * drives title creation. The per-account and per-representative sums are then split evenly over
 * the titles created. The date overload builds one FaturaTitulos per client and runs the
 * per-invoice path on each one.
 */
package mentor.service.impl.faturatitulos;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.FaturaTituloNF;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.utilities.CoreUtilityFactory;

class UtilGeraFaturaTitulos {

    /**
     * Each invoice gets the client's payment condition, the current time as its registration date
     * and the logged-in company. An empty client list gives an empty result, and a client whose
     * getFaturamento() is null throws a NullPointerException.
     */
    List<FaturaTitulos> gerarFaturaTitulos(Date dataFatura, OpcoesFinanceiras op) throws ExceptionDatabase, ExceptionGeracaoTitulos {
        List clientes = DAOFactory.getInstance().getDAOFaturaTitulos().getClientesFatura(dataFatura);
        List faturas = new ArrayList();
        for (Object o : clientes) {
            Cliente c = (Cliente) o;
            FaturaTitulos f = new FaturaTitulos();
            f.setCliente(c);
            f.setCondicoesPagamento(c.getFaturamento().getCondicaoPagamento());
            f.setDataCadastro(new Date());
            f.setDataFatura(dataFatura);
            f.setEmpresa(StaticObjects.getLogedEmpresa());
            faturas.add(gerarFaturaTitulos(f, op));
        }
        return faturas;
    }

    /**
     * setTitulos must run first because the commission and accounting steps loop over
     * vo.getTitulos() and divide by its size. With an empty title list those loops do nothing, so
     * no division by zero happens.
     */
    FaturaTitulos gerarFaturaTitulos(FaturaTitulos vo, OpcoesFinanceiras op) throws ExceptionDatabase, ExceptionGeracaoTitulos {
        List dados = DAOFactory.getInstance().getDAOFaturaTitulos().getDadosFatCliente(vo.getCliente(), vo.getDataFatura());
        double valorTotal = getValorTotal(dados);
        setTitulos(vo, valorTotal, op);
        setComissaoTitulos(vo, dados);
        setLancamentosGerenciais(dados, vo);
        setNotasProprias(dados, vo);
        return vo;
    }

    /**
     * Creates one FaturaTituloNF per data row, each loaded by primary key, even when several rows
     * share a note id. The resulting list replaces whatever vo held before.
     */
    private void setNotasProprias(List dados, FaturaTitulos vo) throws ExceptionDatabase {
        List res = new ArrayList();
        for (Object o : dados) {
            HashMap h = (HashMap) o;
            Long id = (Long) h.get("idNotaPropria");
            FaturaTituloNF f = new FaturaTituloNF();
            f.setFaturaTitulos(vo);
            f.setNotaFiscalPropria((NotaFiscalPropria) DAOFactory.getInstance().getNotaFiscalPropriaDAO().findByPrimaryKey(id));
            res.add(f);
        }
        vo.setFaturaTituloNF(res);
    }

    private void setLancamentosGerenciais(List dados, FaturaTitulos vo) {
        // Sums valorTotal per PlanoContaGerencial. A null valorTotal makes the Double unboxing
        // throw a NullPointerException.
        HashMap map = new HashMap();
        for (Object o : dados) {
            HashMap h = (HashMap) o;
            PlanoContaGerencial pc = (PlanoContaGerencial) h.get("planoConta");
            double vlr = (Double) h.get("valorTotal");
            if (!map.containsKey(pc)) {
                map.put(pc, vlr);
            } else {
                map.put(pc, (Double) map.get(pc) + vlr);
            }
        }
        Set keys = map.keySet();
        // Each title gets one entry per account, carrying that account's sum divided by the number
        // of titles. For example, sums A=300 and B=100 over 2 titles give every title A=150 and
        // B=50.
        for (Titulo t : vo.getTitulos()) {
            List lanc = new ArrayList();
            for (Object k : keys) {
                LancamentoCtbGerencial l = new LancamentoCtbGerencial();
                l.setDataCadastro(vo.getDataCadastro());
                l.setDataPrevista(t.getDataVencimento());
                l.setDebCred((short) 1);
                l.setProvRealizado((short) 1);
                l.setEmpresa(vo.getEmpresa());
                l.setTipoLancamento((short) 0);
                l.setGerado((short) 1);
                l.setHistorico("Lancamento gerado por fatura de titulos");
                l.setPlanoContaGerencial((PlanoContaGerencial) k);
                l.setValor((Double) map.get(k) / vo.getTitulos().size());
                lanc.add(l);
            }
            t.setLancCtbGerencial(lanc);
        }
    }

    /**
     * Empty data yields 0.0, and a null valorTotal in any row throws on unboxing.
     */
    private double getValorTotal(List dados) {
        double valorTotal = 0.0;
        for (Object o : dados) {
            HashMap h = (HashMap) o;
            double vlr = (Double) h.get("valorTotal");
            valorTotal += vlr;
        }
        return valorTotal;
    }

    private void setComissaoTitulos(FaturaTitulos vo, List dados) {
        // Maps each representative to a summed valorTotal, a row count qtd and the plain mean of
        // percComissao. Null percentages count as 0, and rows are not weighted by their value.
        HashMap map = new HashMap();
        for (Object o : dados) {
            HashMap h = (HashMap) o;
            Representante pc = (Representante) h.get("rep");
            if (!map.containsKey(pc)) {
                Double percComissao = (Double) h.get("percComissao");
                percComissao = percComissao == null ? 0.0 : percComissao;
                HashMap internal = new HashMap();
                internal.put("percComissao", percComissao);
                internal.put("valorTotal", h.get("valorTotal"));
                internal.put("qtd", 1);
                map.put(pc, internal);
            } else {
                Double percComissao = (Double) h.get("percComissao");
                percComissao = percComissao == null ? 0.0 : percComissao;
                HashMap internal = (HashMap) map.get(pc);
                internal.put("valorTotal", ((Double) h.get("valorTotal")) + ((Double) internal.get("valorTotal")));
                int qtd = (Integer) internal.get("qtd");
                // Running mean, where new = (perc + old*qtd)/(qtd+1). Rows of 5, 3 and 7 give 5,
                // then (3+5)/2=4, then (7+8)/3=5.
                internal.put("percComissao", ((percComissao + ((Double) internal.get("percComissao")) * qtd) / (qtd + 1)));
                internal.put("qtd", qtd + 1);
            }
        }
        Set keys = map.keySet();
        for (Titulo t : vo.getTitulos()) {
            List lanc = new ArrayList();
            for (Object k : keys) {
                Representante r = (Representante) k;
                // Rows without a representative are accumulated under the null key but produce no
                // TituloRepresentante.
                if (r != null) {
                    HashMap internal = (HashMap) map.get(r);
                    TituloRepresentante l = new TituloRepresentante();
                    l.setPercComissao((Double) internal.get("percComissao"));
                    l.setRepresentante(r);
                    l.setTitulo(t);
                    // The commission base is the representative's summed value split evenly across
                    // the titles; for example, 900 over 3 titles gives 300 for each.
                    l.setVrBCComissao((Double) internal.get("valorTotal") / vo.getTitulos().size());
                    lanc.add(l);
                }
            }
            // The new entries are added to the title's existing representatives rather than
            // replacing them.
            t.getRepresentantes().addAll(lanc);
        }
    }

    private void setTitulos(FaturaTitulos vo, double valorTotal, OpcoesFinanceiras op) throws ExceptionGeracaoTitulos {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, valorTotal, op);
    }
}
