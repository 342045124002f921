package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class AberturaPeriodoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AberturaPeriodo.class;
    }

    /**
     * The start of the latest period opened by the company, null when it has none.
     */
    public Date buscarUltimasDatas(Empresa empresa) {
        return (Date) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(a.dataInicio) from AberturaPeriodo a where a.empresa = :empresa")
                .setEntity("empresa", empresa).uniqueResult();
    }

    /**
     * Net salary advances (payroll type 4) paid to the employee of the sheet in its period.
     */
    public Double buscarValorPagamentoAdiantamento(MovimentoFolha mov) {
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(m.vrSalarioLiquido) from MovimentoFolha m where m.colaborador = :colaborador "
                        + "and m.aberturaPeriodo.tipoCalculo.tipoFolha = :adiantamento "
                        + "and m.aberturaPeriodo.dataInicio >= :dataInicio and m.aberturaPeriodo.dataFinal <= :dataFinal")
                .setEntity("colaborador", mov.getColaborador())
                .setShort("adiantamento", (short) 4)
                .setDate("dataInicio", mov.getAberturaPeriodo().getDataInicio())
                .setDate("dataFinal", mov.getAberturaPeriodo().getDataFinal())
                .uniqueResult();
        return n == null ? 0.0 : n.doubleValue();
    }

    /**
     * The company's active employees admitted by the end of the period and not dismissed before its
     * start, of one cost centre when its identifier is given (the screen gives 0 for none), by name.
     */
    public List findColaboradoresIntegracaoPonto(Date periodoInicial, Date periodoFinal, Empresa empresa, Long idCentroCusto) {
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from Colaborador c where c.empresa = :empresa and c.ativo = 1 and c.dataAdmissao <= :periodoFinal "
                        + "and (c.dataDemissao is null or c.dataDemissao >= :periodoInicial) "
                        + (idCentroCusto != null && idCentroCusto > 0 ? "and c.centroCusto.identificador = :idCentroCusto " : "")
                        + "order by c.pessoa.nome")
                .setEntity("empresa", empresa)
                .setDate("periodoInicial", periodoInicial)
                .setDate("periodoFinal", periodoFinal);
        if (idCentroCusto != null && idCentroCusto > 0) {
            q.setLong("idCentroCusto", idCentroCusto);
        }
        return q.list();
    }

    /**
     * The employee's 13th-salary advance items not yet carried into a sheet.
     */
    public List findItemMovPagamentoAdiantamento13(MovimentoFolha mov) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemMovimentoFolhaDec i where i.eventoColaborador.colaborador = :colaborador and (i.lancado is null or i.lancado = 0)")
                .setEntity("colaborador", mov.getColaborador()).list();
    }

    /**
     * The rescission items not yet posted of the employee of the sheet whose rescission left in
     * the period.
     */
    public List findItemMovRecisao(MovimentoFolha mov, Date dataInicial, Date dataFinal) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemMovimentoRescisao i where i.recisao.colaborador = :colaborador and i.recisao.dataAfastamento between :dataInicial and :dataFinal and (i.lancado is null or i.lancado = 0)")
                .setEntity("colaborador", mov.getColaborador())
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal).list();
    }

    /**
     * The items of the holidays of the employee of the sheet enjoyed within the period and not yet
     * in a sheet, by holidays.
     */
    public List findItemMovFerias(MovimentoFolha mov, Date dataInicial, Date dataFinal) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ItemMovimentoFerias i where i.ferias.periodoAqFeriasColab.colaborador = :colaborador and i.ferias.dataGozoInicial <= :dataFinal and i.ferias.dataGozoFinal >= :dataInicial and i.ferias.itemMovimentoFolha is null order by i.ferias.dataGozoInicial, i.ferias.identificador, i.identificador")
                .setEntity("colaborador", mov.getColaborador())
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal).list();
    }

    /**
     * The employee's rounding carried from an earlier sheet and not yet used.
     */
    public Object findPreEventoColaborador(MovimentoFolha mov) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from PreEventoColaborador p where p.eventoColaborador.colaborador = :colaborador and p.itemDestino is null order by p.identificador desc")
                .setEntity("colaborador", mov.getColaborador()).setMaxResults(1).uniqueResult();
    }

    public List findTipoCalculoAbertura() {
        return CoreBdUtil.getInstance().getSession().createQuery("from TipoCalculo t order by t.identificador").list();
    }

    /**
     * The bases and amounts of INSS and IRRF of the employee's rescissions that left in the period,
     * the complementary ones or the others: BC_INSS, BC_INSS_DEC, VLR_INSS, VLR_INSS_DEC, BC_IRRF,
     * BC_IRRF_DEC, BC_IRRF_FERIAS, VLR_IRRF, VLR_IRRF_DEC, VLR_IRRF_FERIAS and
     * VLR_IRRF_FERIAS_GOZADAS, zero when there is none.
     */
    public HashMap findValorImpostoRescisao(Colaborador colaborador, Date dataInicial, Date dataFinal, boolean complementar) {
        String[] chaves = {"BC_INSS", "BC_INSS_DEC", "VLR_INSS", "VLR_INSS_DEC", "BC_IRRF", "BC_IRRF_DEC", "BC_IRRF_FERIAS", "VLR_IRRF", "VLR_IRRF_DEC", "VLR_IRRF_FERIAS", "VLR_IRRF_FERIAS_GOZADAS"};
        Object[] r = (Object[]) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(r.bcInssSalario), sum(r.bcInss13), sum(r.vlrInssSalario), sum(r.vlrInss13), sum(r.bcIrrf), sum(r.bcIrrf13), "
                        + "sum(r.bcIrrfFerias), sum(r.vrlIrrf), sum(r.vlrIrrf13), sum(r.vlrIrrfFerias), sum(r.vlrIrrfFeriasGozadas) from Recisao r "
                        + "where r.colaborador = :colaborador and r.dataAfastamento between :dataInicial and :dataFinal and "
                        + (complementar ? "r.recisaoComplementar = 1" : "(r.recisaoComplementar is null or r.recisaoComplementar <> 1)"))
                .setEntity("colaborador", colaborador)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal).uniqueResult();
        HashMap h = new HashMap();
        for (int i = 0; i < chaves.length; i++) {
            h.put(chaves[i], r[i] == null ? 0.0 : ((Number) r[i]).doubleValue());
        }
        return h;
    }

    /**
     * Whether the payment date lies in the validity of an INSS table and of an IRRF table.
     */
    public Boolean verificarDataPagamentoEntreIrrfEInss(Date dataPagamento) {
        Number inss = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(t) from TabelaINSS t where :data between t.dataInicial and t.dataFinal")
                .setDate("data", dataPagamento).uniqueResult();
        Number irrf = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(t) from TabelaIRRF t where :data between t.dataInicial and t.dataFinal")
                .setDate("data", dataPagamento).uniqueResult();
        return inss.longValue() > 0 && irrf.longValue() > 0;
    }
}
