package mentor.utilities.saldoestoqueterceiros;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.Date;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * The open balances of third-party stock: what a movement to or from a partner (the mother record
 * of its grade) still holds, less the grades of the movements that returned it up to the date.
 */
public class SaldoEstoqueTerceirosUtilities {

    /**
     * The open balance of the third-party movement of the note's grade.
     */
    public static Double findSaldoEstoqueTerceiros(Integer tipoEstoque, Pessoa parceiro, GradeItemNotaTerceiros grade, Date dataMovimento) throws ExceptionService {
        return findSaldoEstoqueTerceirosGradeCor(grade.getGradeCor(), tipoEstoque, null, parceiro, grade, dataMovimento);
    }

    /**
     * The balance of the note grade's colour and batch in the company's own stock centres (or in
     * the centre given) at the date.
     */
    public static Double findSaldoInternoEstoqueTerceiros(GradeItemNotaTerceiros grade, Date dataMovimento, CentroEstoque centroEstoque) throws ExceptionService {
        SaldoEstoqueGeral saldo = ConfApplicationContext.getBean(ServiceSaldoEstoque.class).findSaldoGradeCentroEstoqueLote(
                grade.getGradeCor().getProdutoGrade().getProduto(), grade.getGradeCor(), dataMovimento, StaticObjects.getLogedEmpresa(),
                grade.getLoteFabricacao(), centroEstoque, EnumConstSaldoEstTipoSaldo.TIPO_SALDO_LOTE_FABRICACAO, EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO,
                EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO, null);
        return saldo == null || saldo.getQuantidade() == null ? 0.0 : saldo.getQuantidade();
    }

    /**
     * The open balance of the third-party movement of the mother grade (of an own or a
     * third-party note): its quantity less the quantities of the movements that point to it as
     * their mother, dated up to the date and not deactivated.
     */
    public static Double findSaldoEstoqueTerceirosGradeCor(GradeCor gradeCor, Number tipoEstoque, Integer tipoMovimento, Pessoa parceiro, Object estoqueMae,
            Date dataMovimento) throws ExceptionService {
        EstoqueTerceiros mae;
        double saldo;
        if (estoqueMae instanceof GradeItemNotaTerceiros) {
            mae = ((GradeItemNotaTerceiros) estoqueMae).getEstoqueTerceiros();
            saldo = quantidade(((GradeItemNotaTerceiros) estoqueMae).getQuantidade());
        } else if (estoqueMae instanceof GradeItemNotaFiscalPropria) {
            mae = ((GradeItemNotaFiscalPropria) estoqueMae).getEstoqueTerceiros();
            saldo = quantidade(((GradeItemNotaFiscalPropria) estoqueMae).getQuantidade());
        } else {
            return 0.0;
        }
        if (mae == null || mae.getIdentificador() == null) {
            return saldo;
        }
        BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOEstoqueTerceiros().getVOClass());
        b.and().equal("estoqueTerceirosMae", mae);
        if (dataMovimento != null) {
            b.and().lessEqual("data", dataMovimento);
        }
        for (Object o : Service.executeSearch(b)) {
            EstoqueTerceiros filho = (EstoqueTerceiros) o;
            if (Short.valueOf((short) 1).equals(filho.getDesativaMovTerceiros())) {
                continue;
            }
            if (filho.getGradeItemNotaPropria() != null) {
                saldo -= quantidade(filho.getGradeItemNotaPropria().getQuantidade());
            } else if (filho.getGradeItemNotaTerceiros() != null) {
                saldo -= quantidade(filho.getGradeItemNotaTerceiros().getQuantidade());
            }
        }
        return saldo;
    }

    private static double quantidade(Double q) {
        return q == null ? 0.0 : q;
    }
}
