/*
 * Recomputes the unit cost of production reports for every sub-order whose closing date falls in a
 * given range. For each sub-order it loads its events and adds a labour cost, hours times the
 * cell's cost per hour, to a material cost, the average stock value times each requisitioned
 * quantity. It divides that sum by the total quantity reported and writes the result as the unit
 * value on every grade item of those reports. All queries and saves use the session from
 * CoreBdUtil, so the caller's transaction decides when changes are committed.
 */
package mentor.service.impl.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Query;
import org.hibernate.Session;

class UtilProcessaCustoOSSubOS {

    public void processaCustoOSSubOS(Date dataInicial, Date dataFinal) throws ExceptionService, ExceptionDatabase {
        List subOS = getSubOS(dataInicial, dataFinal);
        processarSubdivisoes(subOS);
    }

    private List getSubOS(Date dataInicial, Date dataFinal) {
        Session session = CoreBdUtil.getInstance().getSession();
        // Casting the closing timestamp to date drops the time, and between is inclusive, so a
        // sub-order closed at any hour of the final day is included.
        Query query = session.createQuery("select s from SubdivisaoOSProdLinhaProd s " +
                "where cast(s.dataFechamento as date) between :dataInicial and :dataFinal");
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        return query.list();
    }

    private void processarSubdivisoes(List<SubdivisaoOSProdLinhaProd> subOS) throws ExceptionService, ExceptionDatabase {
        for (SubdivisaoOSProdLinhaProd sub : subOS) {
            List eventos = getEventosSubOS(sub);
            double vlrTotalCel = getVlrTotalCel(eventos);
            double vlrTotalMat = getVlrTotalMat(eventos);
            double qtdApontada = getQtdApontada(eventos);
            // Skips sub-orders with nothing reported, which avoids a division by zero that would
            // store Infinity or NaN, and leaves their existing values untouched.
            if (qtdApontada == 0) {
                continue;
            }
            // Example: 2 hours at 50 per hour gives 100, and 3 units at an average value of 10
            // give 30; with 26 units reported the unit cost is 130 / 26 = 5.0.
            double custo = (vlrTotalCel + vlrTotalMat) / qtdApontada;
            setValorCustoComProd(custo, eventos);
        }
    }

    private List getEventosSubOS(SubdivisaoOSProdLinhaProd sub) {
        Session session = CoreBdUtil.getInstance().getSession();
        Query query = session.createQuery("select s from EventoOsProducaoLinhaProd s " +
                "where s.subdivisaoOSProd  = :subdivisaoOSProd");
        // Binds the sub-order as an entity, so events are matched by its identity.
        query.setEntity("subdivisaoOSProd", sub);
        return query.list();
    }

    private double getVlrTotalCel(List<EventoOsProducaoLinhaProd> eventos) {
        double total = 0;
        for (EventoOsProducaoLinhaProd evento : eventos) {
            // Each event needs a productive phase with a cell; its hours are weighted by that
            // cell's cost per hour.
            total += (evento.getHoraEvento() * evento.getFaseProdutiva().getCelulaProdutiva().getValorCustoHora());
        }
        return total;
    }

    private double getVlrTotalMat(List<EventoOsProducaoLinhaProd> eventos) throws ExceptionService {
        double total = 0;
        for (EventoOsProducaoLinhaProd evento : eventos) {
            Requisicao requisicao = evento.getRequisicao();
            if (requisicao != null) {
                for (ItemRequisicao itemRequisicao : requisicao.getItensRequisicao()) {
                    for (GradeItemRequisicao gradeItem : itemRequisicao.getGradeItemRequisicao()) {
                        // A grade item without a colour grade gives a null product, and the null
                        // grade is still passed to the balance lookup.
                        Produto produto = gradeItem.getGradeCor() != null ? gradeItem.getGradeCor().getProdutoGrade().getProduto() : null;
                        SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(
                                produto,
                                gradeItem.getGradeCor(),
                                gradeItem.getDataMovimentacao(),
                                gradeItem.getLoteFabricacao(),
                                itemRequisicao.getCentroEstoque(),
                                requisicao.getEmpresa(),
                                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                                (short) 9,
                                itemRequisicao.getCentroEstoque() != null ? itemRequisicao.getCentroEstoque().getTipoEstProprioTerceiros().shortValue() : (short) 1,
                                null
                        );
                        // When no balance is found, the item adds nothing to the material cost and
                        // no error is raised.
                        if (saldo != null) {
                            total += (saldo.getValorMedio() * gradeItem.getQuantidade());
                        }
                    }
                }
            }
        }
        return total;
    }

    private double getQtdApontada(List<EventoOsProducaoLinhaProd> eventos) {
        double qtd = 0;
        for (EventoOsProducaoLinhaProd evento : eventos) {
            ComunicadoProducao comunicado = evento.getComunicadoProducao();
            if (comunicado != null) {
                for (ItemComunicadoProducao itemComunicado : comunicado.getItemComunicadoProducao()) {
                    // Counts each report item's total quantity; events without a report add
                    // nothing.
                    qtd += itemComunicado.getQuantidadeTotal();
                }
            }
        }
        return qtd;
    }

    private void setValorCustoComProd(double custo, List<EventoOsProducaoLinhaProd> eventos) throws ExceptionDatabase {
        for (EventoOsProducaoLinhaProd evento : eventos) {
            ComunicadoProducao comunicado = evento.getComunicadoProducao();
            if (comunicado != null) {
                for (ItemComunicadoProducao itemComunicado : comunicado.getItemComunicadoProducao()) {
                    for (GradeItemComunicadoProducao gradeItem : itemComunicado.getGradeItemComunicadoProducao()) {
                        // Every grade item of every event's report gets the same unit cost,
                        // whatever its own product or quantity.
                        gradeItem.setValorUnitario(custo);
                    }
                }
            }
            // Each event is saved, including those with no report.
            DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO().saveOrUpdate(evento);
        }
    }
}
