/*
 * Works out the installment reference of a payroll consignment discount for one employee's
 * movement. findReferenciaAnteriorConsignado finds the latest reference already paid on a
 * consignment event active in the movement's period and moves it forward by one. When there is
 * none, or it is not positive, getPrimeiraReferencia derives a first reference from the
 * consignment's start month and installment count. Both queries count a consignment as active when
 * its discount span lies wholly inside the period or wholly covers it.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOCadastroEventoConsignado extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CadastroEventoConsignado.class;
    }
    
    /**
     * The movement must have an employee and an opened period with both a start and an end date.
     */
    public Double findReferenciaAnteriorConsignado(MovimentoFolha mov){

        Colaborador c = mov.getColaborador();
        Date periodoInicial = mov.getAberturaPeriodo().getDataInicio();
        Date periodoFinal = mov.getAberturaPeriodo().getDataFinal();

        // Grouping by reference and payment date makes max() equal that group's date. Ordering
        // by that date makes the row taken as last at the end the most recent payment.
        String hql = " select item.referencia as referencia , "
                + " max(item.movimentoFolha.aberturaPeriodo.dataPagamento) as maxData"
                + " from ItemMovimentoFolha item "
                + " where  item.movimentoFolha.colaborador.identificador = :colaborador"
                + " and  item.eventoColaborador.tipoCalculoEvento in "
                + " (select consignado.eventoConsignado "
                + "                                               from CadastroEventoConsignado consignado "
                + "                                               where "
                + "                                               consignado.colaborador.identificador = :colaborador "
                + "                                               and "
                + "                                               ((consignado.dataInicioDesconto >= :periodoInicial "
                + "                                               and "
                + "                                               consignado.dataFinalDesconto <= :periodoFinal) "
                + "                                                or "
                + "                                               (consignado.dataInicioDesconto <= :periodoInicial "
                + "                                               and "
                + "                                               consignado.dataFinalDesconto >= :periodoFinal)))"
                + " group by item.referencia, item.movimentoFolha.aberturaPeriodo.dataPagamento"
                + " order by item.movimentoFolha.aberturaPeriodo.dataPagamento";

        // The employee id is bound once and serves both the outer query and the subquery.
        List lista = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setLong("colaborador", c.getIdentificador())
                .setDate("periodoInicial", periodoInicial)
                .setDate("periodoFinal", periodoFinal)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .list();

        if (lista == null || lista.isEmpty()){
            return getPrimeiraReferencia(c,
                    periodoInicial,
                    periodoFinal);
        } else {
            // The last row is the one with the latest payment date.
            HashMap h = (HashMap) lista.get(lista.size() - 1);
            Double referencia = (Double) h.get("referencia");

            // Adding 1 moves the installment part forward: 3.12 becomes 4.12, the fourth of
            // twelve. A zero or negative reference is handled as if there were no history.
            return (referencia > 0) ? referencia + 1
                    : getPrimeiraReferencia(c,
                    periodoInicial,
                    periodoFinal);
        }
    }
        
    /**
     * Encodes "start.count" as a double with both parts padded to two digits, start being the
     * installment that the period's month is, counted from the month the discount starts. For
     * example, a discount from January of 12 installments gives "03.12" in March, which is 3.12. A
     * count of 5 gives ".05", so it stays distinct from 50. More than one matching consignment
     * makes uniqueResult throw.
     */
    private Double getPrimeiraReferencia(Colaborador c, Date periodoInicial, Date periodoFinal) {
        
        String hql = "   select consignado.dataInicioDesconto as iniParcela , consignado.nrParcelas as nrParcela "
                + "      from CadastroEventoConsignado consignado "
                + "      where "
                + "      consignado.colaborador = :colaborador "
                + "      and "
                + "      ((consignado.dataInicioDesconto >= :periodoInicial "
                + "      and "
                + "      consignado.dataFinalDesconto <= :periodoFinal) "
                + "       or "
                + "      (consignado.dataInicioDesconto <= :periodoInicial "
                + "      and "
                + "      consignado.dataFinalDesconto >= :periodoFinal))";

        HashMap h = (HashMap) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", c)
                .setDate("periodoInicial", periodoInicial)
                .setDate("periodoFinal", periodoFinal)
                .setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE)
                .uniqueResult();
        
        if (h != null){
            Date iniParcela = (Date) h.get("iniParcela");
            // Counts months from the start month to the period month, with the start month as 1: a
            // January start and a March period in the same year give 0*12 + 3 - 1 + 1 = 3, and a
            // March period in the following year gives 1*12 + 3 - 1 + 1 = 15.
            Integer inicio = (DateUtil.yearFromDate(periodoInicial) - DateUtil.yearFromDate(iniParcela)) * 12
                    + DateUtil.monthFromDate(periodoInicial) - DateUtil.monthFromDate(iniParcela) + 1;
            Integer fim = (Integer) h.get("nrParcela");
            
            String in = (inicio < 10) ? "0" + inicio.toString() : inicio.toString();
            
            String fi = (fim < 10) ? "0" + fim.toString() : fim.toString();
            
            String aux = in + "." + fi;
            
            return Double.valueOf(aux);
            
        } else {
            // With no active consignment the result is 0, and findReferenciaAnteriorConsignado
            // returns that 0 as is.
            return 0d;
        }
    }
}
