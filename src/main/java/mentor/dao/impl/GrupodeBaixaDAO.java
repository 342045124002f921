package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.HashMap;

import mentor.dao.BaseDAO;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class GrupodeBaixaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoDeBaixa.class;
    }

    /**
     * Part of the title's embedded fine not yet covered by its settlements, 0 when none is left.
     */
    public Double saldoMultaEmbutida(Titulo titulo) {
        return saldoEmbutido(titulo, "valorMultaEmbutida");
    }

    /**
     * Part of the title's embedded interest not yet covered by its settlements.
     */
    public Double saldoJurosEmbutido(Titulo titulo) {
        return saldoEmbutido(titulo, "valorJurosEmbutido");
    }

    private Double saldoEmbutido(Titulo titulo, String campo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select coalesce(t." + campo + ", 0) - (select coalesce(sum(b." + campo + "), 0) from BaixaTitulo b where b.titulo = t) "
                + "from Titulo t where t = :titulo");
        q.setEntity("titulo", titulo);
        Double saldo = (Double) q.uniqueResult();
        return (saldo == null || saldo < 0) ? 0.0 : saldo;
    }

    /**
     * Once a card title is settled, its managerial entries are no longer a forecast: they become
     * realized (provRealizado 0) on the settlement date.
     */
    public void atualizarContasGerenciaisTituloCartao(BaixaTitulo baixa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update LancamentoCtbGerencial l set l.provRealizado = :realizado, l.dataPrevista = :data "
                + "where l in (select lc from Titulo t inner join t.lancCtbGerencial lc where t = :titulo)");
        q.setShort("realizado", (short) 0);
        q.setDate("data", baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao());
        q.setEntity("titulo", baixa.getTitulo());
        q.executeUpdate();
    }

    /**
     * Count ("QUANTIDADE") and total ("VALOR") of the person's settlements in the payment form,
     * of titles payable (pagRec 0) or receivable (1).
     */
    public HashMap findTotalOperacaoByFormaPagamentoPessoa(Pessoa pessoa, FormaPagamentoBaixa formaPagamento, Short pagRec) {
        return totalizar("b.titulo.pessoa = :alvo", pessoa, formaPagamento, pagRec);
    }

    /**
     * The same totals over every person of the group.
     */
    public HashMap findTotalOperacaoByFormaPagamentoGrupoPessoa(GrupoPessoas grupoPessoas, FormaPagamentoBaixa formaPagamento, Short pagRec) {
        return totalizar("b.titulo.pessoa.grupoPessoas = :alvo", grupoPessoas, formaPagamento, pagRec);
    }

    private HashMap totalizar(String filtro, Object alvo, FormaPagamentoBaixa formaPagamento, Short pagRec) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(b), coalesce(sum(b.valor), 0) from BaixaTitulo b inner join b.grupoDeBaixaFormas gbf "
                + "where " + filtro + " and gbf.formaPagamento = :forma and b.titulo.pagRec = :pagRec");
        q.setEntity("alvo", alvo);
        q.setShort("forma", formaPagamento.getCodigo());
        q.setShort("pagRec", pagRec);
        Object[] r = (Object[]) q.uniqueResult();
        HashMap h = new HashMap();
        h.put("QUANTIDADE", r[0]);
        h.put("VALOR", r[1]);
        return h;
    }
}
